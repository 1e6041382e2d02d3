package com.calvotro.app.pokealert.social.sharer;

import android.app.Activity;

import com.calvotro.app.pokealert.social.ShareMessageFormatter;

public class FacebookSharer extends AbstractSocialMediaSharer {

    public FacebookSharer(Activity activity) {
        super(activity, "com.facebook.katana");
    }

    @Override
    protected String getInviteMessage() {
        return ShareMessageFormatter.getFacebookRecommendAppContent(activity);
    }
}

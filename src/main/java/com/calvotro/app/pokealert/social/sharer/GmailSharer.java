package com.calvotro.app.pokealert.social.sharer;

import android.app.Activity;

import com.calvotro.app.pokealert.social.ShareMessageFormatter;

public class GmailSharer extends AbstractSocialMediaSharer {

    public GmailSharer(Activity activity) {
        super(activity, "com.google.android.gm");
    }

    @Override
    protected String getInviteMessage() {
        return ShareMessageFormatter.getEmailRecommendAppContent(activity);
    }
}

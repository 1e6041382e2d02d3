/*
 * Hands the base sharer the package name com.facebook.orca and, as its invite message, the text
 * ShareMessageFormatter.getMessengerRecommendAppContent builds for the activity.
 */
package com.calvotro.app.pokealert.social.sharer;

import android.app.Activity;

import com.calvotro.app.pokealert.social.ShareMessageFormatter;

public class MessengerSharer extends AbstractSocialMediaSharer {

    public MessengerSharer(Activity activity) {
        super(activity, "com.facebook.orca");
    }

    @Override
    protected String getInviteMessage() {
        return ShareMessageFormatter.getMessengerRecommendAppContent(activity);
    }
}

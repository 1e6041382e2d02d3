/*
 * Hands the base sharer the package name com.twitter.android and, as its invite message, the text
 * ShareMessageFormatter.getTwitterRecommendAppContent builds for the activity.
 */
package com.calvotro.app.pokealert.social.sharer;

import android.app.Activity;

import com.calvotro.app.pokealert.social.ShareMessageFormatter;

public class TwitterSharer extends AbstractSocialMediaSharer {

    public TwitterSharer(Activity activity) {
        super(activity, "com.twitter.android");
    }

    @Override
    protected String getInviteMessage() {
        return ShareMessageFormatter.getTwitterRecommendAppContent(activity);
    }
}

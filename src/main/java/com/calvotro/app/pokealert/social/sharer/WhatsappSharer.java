/*
 * Hands the base sharer the package name com.whatsapp and, as its invite message, the text
 * ShareMessageFormatter.getWhatsappRecommendAppContent builds for the activity.
 */
package com.calvotro.app.pokealert.social.sharer;

import android.app.Activity;

import com.calvotro.app.pokealert.social.ShareMessageFormatter;

public class WhatsappSharer extends AbstractSocialMediaSharer {

    public WhatsappSharer(Activity activity) {
        super(activity, "com.whatsapp");
    }

    @Override
    protected String getInviteMessage() {
        return ShareMessageFormatter.getWhatsappRecommendAppContent(activity);
    }
}

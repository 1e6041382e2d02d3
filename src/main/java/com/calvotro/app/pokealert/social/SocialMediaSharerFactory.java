/*
 * Maps a SocialMedia value to a new sharer bound to the stored activity. Each getSharerFromMedia
 * call builds a fresh instance, and EMAIL maps to GmailSharer.
 */
package com.calvotro.app.pokealert.social;

import android.app.Activity;

import com.calvotro.app.pokealert.social.sharer.FacebookSharer;
import com.calvotro.app.pokealert.social.sharer.GmailSharer;
import com.calvotro.app.pokealert.social.sharer.MessengerSharer;
import com.calvotro.app.pokealert.social.sharer.TwitterSharer;
import com.calvotro.app.pokealert.social.sharer.WhatsappSharer;

public class SocialMediaSharerFactory {

    /**
     * Static entry point; the constructor is protected, so other classes outside the package or
     * subclasses go through here.
     */
    public static SocialMediaSharerFactory create(Activity activity) {
        return new SocialMediaSharerFactory(activity);
    }

    private Activity activity;

    protected SocialMediaSharerFactory(Activity activity) {
        this.activity = activity;
    }

    public ISocialMediaSharer getSharerFromMedia(SocialMedia mediaType) {
        ISocialMediaSharer socialMediaSharer;

        // A null mediaType makes this enum switch throw NullPointerException before any case is
        // checked.
        switch (mediaType) {
            case FACEBOOK:
                socialMediaSharer = new FacebookSharer(activity);
                break;
            case MESSENGER:
                socialMediaSharer = new MessengerSharer(activity);
                break;
            case TWITTER:
                socialMediaSharer = new TwitterSharer(activity);
                break;
            case WHATSAPP:
                socialMediaSharer = new WhatsappSharer(activity);
                break;
            case EMAIL:
                socialMediaSharer = new GmailSharer(activity);
                break;
            default:
                // Not reached by any of the five current constants, since each has a case; it only
                // fires for a value without a case.
                throw new IllegalArgumentException("Unknown social media");
        }

        return socialMediaSharer;
    }
}

/*
 * Checks that, for each of the five SocialMedia values, the sharer from SocialMediaSharerFactory
 * sends an ACTION_SEND intent aimed at that network's app package: a link and the invite text as
 * plain-text EXTRA_TEXT, and a screenshot as an image/png EXTRA_STREAM URI. The media, packages
 * and invites arrays run in parallel, matched by index.
 */
package com.calvotro.app.pokealert.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharersTest {

    @Test
    public void eachSharerSendsToItsNetworksApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SocialMedia[] media = {SocialMedia.EMAIL, SocialMedia.FACEBOOK, SocialMedia.MESSENGER,
                SocialMedia.TWITTER, SocialMedia.WHATSAPP};
        String[] packages = {"com.google.android.gm", "com.facebook.katana", "com.facebook.orca",
                "com.twitter.android", "com.whatsapp"};
        String[] invites = {ShareMessageFormatter.getEmailRecommendAppContent(activity),
                ShareMessageFormatter.getFacebookRecommendAppContent(activity),
                ShareMessageFormatter.getMessengerRecommendAppContent(activity),
                ShareMessageFormatter.getTwitterRecommendAppContent(activity),
                ShareMessageFormatter.getWhatsappRecommendAppContent(activity)};
        // Guards the parallel arrays: adding a SocialMedia value without listing it here fails the
        // test rather than leaving that sharer untested.
        assertEquals(SocialMedia.values().length, media.length);
        // The test never creates this file; only the file URI built from its path is compared.
        File screenshot = new File(activity.getCacheDir(), "screenshot.png");

        for (int i = 0; i < media.length; i++) {
            ISocialMediaSharer sharer = SocialMediaSharerFactory.create(activity).getSharerFromMedia(media[i]);
            sharer.shareMessage("http://app.share-link.example/alert/1.5/2.5?rf=1");
            assertSent(activity, packages[i], "text/plain", Intent.EXTRA_TEXT, "http://app.share-link.example/alert/1.5/2.5?rf=1");
            sharer.inviteFriends();
            assertSent(activity, packages[i], "text/plain", Intent.EXTRA_TEXT, invites[i]);
            sharer.shareScreenshot(screenshot);
            assertSent(activity, packages[i], "image/png", Intent.EXTRA_STREAM, Uri.fromFile(screenshot));
        }
    }

    private static void assertSent(Activity activity, String packageName, String type, String extra, Object value) {
        // getNextStartedActivity removes the intent it returns, so each assertSent checks the one
        // started by the share call just before it.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(packageName, sent.getPackage());
        assertEquals(type, sent.getType());
        assertEquals(value, sent.getExtras().get(extra));
    }
}

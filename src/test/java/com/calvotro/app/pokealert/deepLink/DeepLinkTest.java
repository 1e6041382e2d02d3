/*
 * Builds a share link for a Pikachu sighting with PokeAlertDeepLinkFactory and checks it from both
 * ends. Android must resolve the link to DeepLinkActivity, which starts MapActivity with the
 * coordinates as double extras and then finishes; malformed links start nothing but still finish
 * the activity. DefaultDeepLinkParser must read back the action, the coordinate strings and the
 * referral for every DeepLinkReferral, and give UNKNOWN when rf is missing, non-numeric, 99 or
 * sent under another name.
 */
package com.calvotro.app.pokealert.deepLink;

import android.content.Intent;
import android.net.Uri;

import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.TestSupport;
import com.calvotro.app.pokealert.UI.activity.map.MapActivity;
import com.calvotro.app.pokealert.model.Pokedex;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * The coordinates set here reappear in the expected extras and argument strings below, so
     * changing them means changing those assertions too.
     */
    private static String sharedLink(DeepLinkReferral referral) {
        NearbyPokemon pikachu = new NearbyPokemon();
        pikachu.setPokemon(Pokedex.Pikachu);
        pikachu.setLatitude(39.9929);
        pikachu.setLongitude(-0.0675);
        return PokeAlertDeepLinkFactory.create().getShareNearbyPokemon(pikachu, referral);
    }

    private static DeepLinkActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setup() drives the activity through create, start and resume, so whatever
        // DeepLinkActivity does with the intent in those steps has happened before get returns.
        return Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
    }

    @Test
    public void sharedLinkOpensTheMapAtItsCoordinates() {
        String link = sharedLink(DeepLinkReferral.WHATSAPP);
        // Resolving with CATEGORY_BROWSABLE goes through the manifest's intent filters, so this
        // checks the link is routed to DeepLinkActivity, not just how the activity handles it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(DeepLinkActivity.class.getName(),
                TestSupport.app().getPackageManager().resolveActivity(view, 0).activityInfo.name);

        DeepLinkActivity activity = open(link);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), started.getComponent().getClassName());
        // A delta of 0 demands exact doubles, so the extras must hold the values parsed from the
        // link's text with no rounding.
        assertEquals(39.9929, started.getDoubleExtra("EXTRA_LATITUDE", 0), 0);
        assertEquals(-0.0675, started.getDoubleExtra("EXTRA_LONGITUDE", 0), 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void malformedLinksStartNothing() {
        // Each link breaks one thing: a non-numeric coordinate, only one coordinate, and an
        // unknown action.
        String[] links = {"http://app.share-link.example/alert/notanumber?rf=1",
                "http://app.share-link.example/alert/39.99?rf=1",
                "http://app.share-link.example/unknown/39.99/-0.07?rf=1"};
        for (String link : links) {
            DeepLinkActivity activity = open(link);
            assertNull(link, shadowOf(activity).getNextStartedActivity());
            assertTrue(link, activity.isFinishing());
        }
    }

    @Test
    public void parserReadsTheAppsOwnLinks() {
        String host = TestSupport.app().getString(R.string.app_host);
        DefaultDeepLinkParser parser = new DefaultDeepLinkParser(host);
        for (DeepLinkReferral referral : DeepLinkReferral.values()) {
            DeepLink deepLink = parser.getDeepLinkFromUrl(sharedLink(referral));
            assertEquals(PokeAlertDeepLinkConsts.Action.ACTION_ALERT, deepLink.getAction());
            // Arguments stay as the exact strings in the link, so the factory must write 39.9929
            // and -0.0675 without reformatting them.
            assertArrayEquals(new String[]{"39.9929", "-0.0675"}, deepLink.getArguments());
            assertEquals(referral, deepLink.getDeepLinkReferral());
        }
        for (String query : new String[]{"", "?rf=x", "?rf=99", "?ref=1"}) {
            DeepLink deepLink = parser.getDeepLinkFromUrl(host + "alert/1.5/2.5" + query);
            assertArrayEquals(query, new String[]{"1.5", "2.5"}, deepLink.getArguments());
            assertEquals(query, DeepLinkReferral.UNKNOWN, deepLink.getDeepLinkReferral());
        }
    }
}

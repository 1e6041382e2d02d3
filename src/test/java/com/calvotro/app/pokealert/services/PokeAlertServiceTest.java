/*
 * Starts PokeAlertService under Robolectric after the stub server is set up and location
 * permission granted, and watches the notifications it posts through the shadowed
 * NotificationManager. At the test location it must post three alerts, Charmander's with a large
 * icon; with the sprite host unreachable the alert is posted without one; where no preferred
 * Pokémon is near, existing notifications are cancelled. A last test calls PokeAlertManager
 * directly to show that default preferences keep one sighting per preferred species.
 */
package com.calvotro.app.pokealert.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.calvotro.app.pokealert.PokeAlertApplication;
import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.TestSupport;
import com.calvotro.app.pokealert.model.PokeAlertManager;
import com.calvotro.app.pokealert.model.PokemonManager;
import com.calvotro.app.pokealert.model.entity.DetectedAlert;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.calvotro.app.pokealert.model.entity.NearbyPokemonRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;

import static com.calvotro.app.pokealert.TestSupport.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PokeAlertServiceTest {

    /**
     * Its size is the number of notifications currently posted, which the tests poll with
     * idleUntil instead of sleeping.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        TestSupport.stubServer();
        TestSupport.grantLocationPermission();
        notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void notifiesPreferredPokemonNearWithImage() throws Exception {
        TestSupport.setDeviceLocation(TestSupport.LATITUDE, TestSupport.LONGITUDE);
        startService();
        TestSupport.idleUntil(() -> notifications.size() == 3);

        // Charmander's alert is looked up under id 4, the same number sighting uses as its Pokémon
        // id below.
        Notification charmander = notifications.getNotification(4);
        assertEquals(app().getString(R.string.STR_WILD_POKEMON_APPEARED, "Charmander"),
                charmander.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(charmander.getLargeIcon());
        // The base cache keeps the whole scan, all ten sightings, not only the three that raised
        // notifications.
        NearbyPokemonRequest last = PokeAlertApplication.getInstance().getBaseCache().getLastNearbyPokemonRequest();
        assertEquals(10, last.getNearbyPokemons().size());

        // With the sprite host unreachable the alert is still posted, without its image.
        app().getSystemService(NotificationManager.class).cancelAll();
        // Points the host at an address the test expects to be unreachable, then hands one
        // Charmander sighting straight to detectAlertFromNewData instead of waiting for a scan.
        System.setProperty("pokealert.host", "http://127.0.0.1:9");
        startService().detectAlertFromNewData(Arrays.asList(sighting(4, 1)));
        TestSupport.idleUntil(() -> notifications.size() == 1);
        assertNull(notifications.getNotification(4).getLargeIcon());
    }

    @Test
    public void cancelsNotificationsWhenNonePreferredIsNear() throws Exception {
        // A notification already posted under Charmander's id, so the test only passes if the
        // service cancels existing notifications.
        app().getSystemService(NotificationManager.class).notify(4, new Notification());
        assertEquals(1, notifications.size());
        // A location where the test expects no preferred Pokémon nearby.
        TestSupport.setDeviceLocation(40.0237, -0.0690);
        startService();
        TestSupport.idleUntil(() -> notifications.size() == 0);
    }

    @Test
    public void defaultPreferencesMatchOneSightingPerPreferredSpecies() {
        // Two Charmanders at different latitudes: the alert must keep only lastCharmander, the
        // later one in the list, plus Machop, and must drop Pikachu, which on its own gives no
        // detection at all.
        NearbyPokemon firstCharmander = sighting(4, 1);
        NearbyPokemon lastCharmander = sighting(4, 2);
        NearbyPokemon machop = sighting(66, 3);
        NearbyPokemon pikachu = sighting(25, 4);
        PokeAlertManager manager = PokeAlertManager.create();

        DetectedAlert alert = manager.getAlertFromNearbyPokemons(Arrays.asList(firstCharmander, machop, pikachu, lastCharmander));
        assertEquals(2, alert.getDetectedNearbyPokemons().size());
        assertTrue(alert.getDetectedNearbyPokemons().containsAll(Arrays.asList(lastCharmander, machop)));
        assertFalse(manager.getAlertFromNearbyPokemons(Arrays.asList(pikachu)).hasAnyDetection());
    }

    private PokeAlertService startService() {
        // startCommand(0, 1) passes no flags and start id 1; the service is returned so a test can
        // call its methods directly.
        return Robolectric.buildService(PokeAlertService.class).create().startCommand(0, 1).get();
    }

    /**
     * The latitude only tells sightings apart; longitude is left at its default.
     */
    private static NearbyPokemon sighting(int pokemonId, double latitude) {
        NearbyPokemon nearbyPokemon = new NearbyPokemon();
        nearbyPokemon.setPokemon(PokemonManager.create().getPokemonById(pokemonId));
        nearbyPokemon.setLatitude(latitude);
        return nearbyPokemon;
    }
}

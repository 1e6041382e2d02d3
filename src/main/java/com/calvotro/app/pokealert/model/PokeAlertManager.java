package com.calvotro.app.pokealert.model;

import com.calvotro.app.pokealert.ComponentsFactory;
import com.calvotro.app.pokealert.PokeAlertApplication;
import com.calvotro.app.pokealert.model.alerts.DefaultAlertDetector;
import com.calvotro.app.pokealert.model.entity.AlertPreferences;
import com.calvotro.app.pokealert.model.entity.DetectedAlert;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;

import java.util.List;

/**
 * Reads and stores the alert preferences in the app cache, and matches sightings against them.
 */
public class PokeAlertManager {

    public static PokeAlertManager create() {
        return new PokeAlertManager();
    }

    private PokeAlertManager() {
    }

    /**
     * Never null: the stored preferences, else the defaults.
     */
    public AlertPreferences getAlertPreferences() {
        AlertPreferences alertPreferences = PokeAlertApplication.getInstance().getBaseCache().getAlertPreferences();
        if (alertPreferences == null) {
            alertPreferences = ComponentsFactory.getDefaultAlertPreferences();
        }
        return alertPreferences;
    }

    public void setAlertPreferences(AlertPreferences alertPreferences) {
        PokeAlertApplication.getInstance().getBaseCache().saveAlertPreferences(alertPreferences);
    }

    public DetectedAlert getAlertFromNearbyPokemons(List<NearbyPokemon> nearbyPokemons) {
        return new DefaultAlertDetector(getAlertPreferences()).getAlert(nearbyPokemons);
    }
}

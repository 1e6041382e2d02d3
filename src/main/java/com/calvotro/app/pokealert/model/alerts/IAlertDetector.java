/*
 * Contract for turning a list of nearby Pokemon into a DetectedAlert, with a callback that swaps
 * the preferences deciding which sightings count.
 */
package com.calvotro.app.pokealert.model.alerts;

import com.calvotro.app.pokealert.model.entity.AlertPreferences;
import com.calvotro.app.pokealert.model.entity.DetectedAlert;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;

import java.util.List;

public interface IAlertDetector {
    void onAlertPreferencesChanged(AlertPreferences alertPreferences);
    DetectedAlert getAlert(List<NearbyPokemon> nearbyPokemons);
}

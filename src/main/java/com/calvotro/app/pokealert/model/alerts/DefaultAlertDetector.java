/*
 * Filters a list of nearby Pokemon down to those whose species appears in the current alert
 * preferences, and wraps the matches in a DetectedAlert. onAlertPreferencesChanged replaces the
 * stored preferences, so each getAlert call uses whichever preferences were set last.
 */
package com.calvotro.app.pokealert.model.alerts;

import com.calvotro.app.pokealert.model.entity.AlertPreferences;
import com.calvotro.app.pokealert.model.entity.DetectedAlert;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.calvotro.app.pokealert.model.entity.Pokemon;
import com.calvotro.app.pokealert.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultAlertDetector implements IAlertDetector {
    private AlertPreferences alertPreferences;

    public DefaultAlertDetector(AlertPreferences alertPreferences) {
        this.alertPreferences = alertPreferences;
    }
    @Override
    public void onAlertPreferencesChanged(AlertPreferences alertPreferences) {
        this.alertPreferences = alertPreferences;
    }

    @Override
    public DetectedAlert getAlert(List<NearbyPokemon> nearbyPokemons) {
        // Keyed by Pokemon, which compares by pokemonId only, so several sightings of one species
        // collapse into a single entry and the later one in the input wins. Example: two sightings
        // with id 16 leave only the second.
        Map<Pokemon, NearbyPokemon> detectedNearbyPokemons = new HashMap<>();
        for (NearbyPokemon nearbyPokemon: nearbyPokemons){
            if(this.alertPreferences.getPokemons().contains(nearbyPokemon.getPokemon())){
                LogUtils.d("DetectedAlert! " + nearbyPokemon);
                detectedNearbyPokemons.put(nearbyPokemon.getPokemon(),nearbyPokemon);
            }
        }

        // The values are copied into a new list in HashMap order, not input order; with no match
        // the list is empty rather than null, so hasAnyDetection returns false.
        return new DetectedAlert(new ArrayList<NearbyPokemon>(detectedNearbyPokemons.values()));

    }
}

/*
 * Serializable holder for the sightings that matched the alert preferences.
 */
package com.calvotro.app.pokealert.model.entity;

import java.io.Serializable;
import java.util.List;

public class DetectedAlert implements Serializable {
    private List<NearbyPokemon> detectedNearbyPokemons;

    /**
     * Leaves the list null; hasAnyDetection treats that the same as an empty list.
     */
    public DetectedAlert(){}

    public DetectedAlert(List<NearbyPokemon> detectedNearbyPokemons) {
        this.detectedNearbyPokemons = detectedNearbyPokemons;
    }

    public List<NearbyPokemon> getDetectedNearbyPokemons() {
        return detectedNearbyPokemons;
    }

    public void setDetectedNearbyPokemons(List<NearbyPokemon> detectedNearbyPokemons) {
        this.detectedNearbyPokemons = detectedNearbyPokemons;
    }

    public boolean hasAnyDetection(){
        // Both null and empty count as no detection, so callers need no separate null check.
        return this.detectedNearbyPokemons != null && this.detectedNearbyPokemons.size() > 0;
    }

    @Override
    public String toString() {
        return "DetectedAlert{" +
                "detectedNearbyPokemons=" + detectedNearbyPokemons +
                '}';
    }
}

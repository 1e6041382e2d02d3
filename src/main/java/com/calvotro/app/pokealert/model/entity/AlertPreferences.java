package com.calvotro.app.pokealert.model.entity;

import java.util.HashSet;
import java.util.Set;

/**
 * The species to alert on and how many may be chosen. Stored as JSON by AppCache; the private
 * fields behind the getters are filled back on load.
 */
public class AlertPreferences {

    private static final int INITIAL_AVAILABLE_ALERTS = 5;

    private Set<Pokemon> pokemons = new HashSet<>();
    private int availableAlerts = INITIAL_AVAILABLE_ALERTS;
    private boolean alertEnabled = true;

    public Set<Pokemon> getPokemons() {
        return pokemons;
    }

    public void setPokemons(Set<Pokemon> pokemons) {
        this.pokemons = pokemons;
    }

    public int getAvailableAlerts() {
        return availableAlerts;
    }

    public void addAvailableAlerts(int alerts) {
        this.availableAlerts += alerts;
    }

    public boolean isAlertEnabled() {
        return alertEnabled;
    }
}

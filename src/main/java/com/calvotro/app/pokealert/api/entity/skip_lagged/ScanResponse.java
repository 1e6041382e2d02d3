package com.calvotro.app.pokealert.api.entity.skip_lagged;

import java.util.List;

/**
 * Skip Lagged answer: the sightings, or an error text (null when absent).
 */
public class ScanResponse {

    private String error;
    private List<NearbyPokemonResponse> pokemons;

    public String getError() {
        return error;
    }

    public List<NearbyPokemonResponse> getPokemons() {
        return pokemons;
    }
}

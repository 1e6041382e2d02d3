package com.calvotro.app.pokealert.api.entity.skip_lagged;

/**
 * One Skip Lagged sighting; expires is in epoch seconds.
 */
public class NearbyPokemonResponse {

    private int pokemon_id;
    private double latitude;
    private double longitude;
    private long expires;

    public int getPokemon_id() {
        return pokemon_id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getExpires() {
        return expires;
    }
}

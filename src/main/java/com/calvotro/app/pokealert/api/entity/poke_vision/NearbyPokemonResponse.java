package com.calvotro.app.pokealert.api.entity.poke_vision;

/**
 * One PokeVision sighting; expiration_time is in epoch seconds.
 */
public class NearbyPokemonResponse {

    private int pokemonId;
    private double latitude;
    private double longitude;
    private long expiration_time;

    public int getPokemonId() {
        return pokemonId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getExpiration_time() {
        return expiration_time;
    }
}

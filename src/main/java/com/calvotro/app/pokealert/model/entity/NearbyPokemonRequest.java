/*
 * Groups the sightings returned for one lookup with the time and position at which the lookup was
 * made. Unlike the other entities here it is not Serializable and defines no equals, so instances
 * compare by identity.
 */
package com.calvotro.app.pokealert.model.entity;

import java.util.List;

public class NearbyPokemonRequest {
    private List<NearbyPokemon> nearbyPokemons;
    private long requestTimeInMillis;
    private double requestLatitude;
    private double requestLongitude;

    /**
     * Leaves the list null and the numeric fields zero until the setters run.
     */
    public NearbyPokemonRequest() {}

    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * getNearbyPokemons.
     */
    public NearbyPokemonRequest(List<NearbyPokemon> nearbyPokemons, long requestTimeInMillis, double requestLatitude, double requestLongitude) {
        this.nearbyPokemons = nearbyPokemons;
        this.requestTimeInMillis = requestTimeInMillis;
        this.requestLatitude = requestLatitude;
        this.requestLongitude = requestLongitude;
    }

    public List<NearbyPokemon> getNearbyPokemons() {
        return nearbyPokemons;
    }

    public void setNearbyPokemons(List<NearbyPokemon> nearbyPokemons) {
        this.nearbyPokemons = nearbyPokemons;
    }

    public long getRequestTimeInMillis() {
        return requestTimeInMillis;
    }

    public void setRequestTimeInMillis(long requestTimeInMillis) {
        this.requestTimeInMillis = requestTimeInMillis;
    }

    public double getRequestLatitude() {
        return requestLatitude;
    }

    public void setRequestLatitude(double requestLatitude) {
        this.requestLatitude = requestLatitude;
    }

    public double getRequestLongitude() {
        return requestLongitude;
    }

    public void setRequestLongitude(double requestLongitude) {
        this.requestLongitude = requestLongitude;
    }

    @Override
    public String toString() {
        // Fields print in reverse declaration order, with the possibly long list last.
        return "NearbyPokemonRequest{" +
                "requestLongitude=" + requestLongitude +
                ", requestLatitude=" + requestLatitude +
                ", requestTimeInMillis=" + requestTimeInMillis +
                ", nearbyPokemons=" + nearbyPokemons +
                '}';
    }
}

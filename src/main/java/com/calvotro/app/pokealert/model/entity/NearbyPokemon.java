/*
 * Serializable record of one sighting: which Pokemon, where, and when it expires. Equality and
 * hashing use the Pokemon and both coordinates but ignore expirationTime, so one sighting reported
 * again with a different expiry counts as equal.
 */
package com.calvotro.app.pokealert.model.entity;

import java.io.Serializable;

public class NearbyPokemon implements Serializable {
    private Pokemon pokemon;
    private long expirationTime;
    private double latitude;
    private double longitude;

    public Pokemon getPokemon() {
        return pokemon;
    }

    public void setPokemon(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NearbyPokemon that = (NearbyPokemon) o;

        // Coordinates are compared with exact double equality, so positions differing only in the
        // last digit count as different sightings.
        if (that.latitude != latitude) return false;
        if (that.longitude != longitude) return false;
        // Delegates to Pokemon.equals, which compares ids only; a null pokemon on this object
        // throws NullPointerException here, as it does in hashCode.
        return pokemon.equals(that.pokemon);

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = pokemon.hashCode();
        // Each double is folded to an int by XOR of its upper and lower 32 bits, then mixed with
        // multiplier 31 over the same three fields equals compares.
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "NearbyPokemon{" +
                "pokemon=" + pokemon +
                ", expirationTime=" + expirationTime +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}

/*
 * Base for converters that measure from a stored current position to a given latitude and
 * longitude, giving a number through convert and a labelled string through represent. Subclasses
 * read the origin through the getters, and setCurrentCoordinates moves it so one converter can be
 * reused.
 */
package com.calvotro.app.pokealert.model.distance;

public abstract class AbstractLatLonToDistanceConverter {
    private double currentLatitude;
    private double currentLongitude;

    public AbstractLatLonToDistanceConverter(double currentLatitude, double currentLongitude) {
        this.currentLatitude = currentLatitude;
        this.currentLongitude = currentLongitude;
    }

    public double getCurrentLatitude() {
        return currentLatitude;
    }

    public void setCurrentCoordinates(double latitude, double longitude) {
        this.currentLatitude = latitude;
        this.currentLongitude = longitude;
    }

    public double getCurrentLongitude() {
        return currentLongitude;
    }

    public abstract double convert(double latitude, double longitude);
    public abstract String represent(double latitude, double longitude);
}

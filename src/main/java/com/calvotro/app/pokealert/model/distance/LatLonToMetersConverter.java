/*
 * Computes the great-circle distance from the current position with the haversine formula on a
 * sphere of radius R kilometres, and returns it as whole metres.
 */
package com.calvotro.app.pokealert.model.distance;

public class LatLonToMetersConverter extends AbstractLatLonToDistanceConverter {
    private final static double R = 6378.137;// Radius of earth in KM

    public LatLonToMetersConverter(double currentLatitude, double currentLongitude) {
        super(currentLatitude, currentLongitude);
    }

    @Override
    public double convert(double latitude, double longitude) {
        // Coordinate differences are turned from degrees into radians before the trigonometry.
        double dLat = (this.getCurrentLatitude() - latitude) * Math.PI / 180;
        double dLon = (this.getCurrentLongitude() - longitude) * Math.PI / 180;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(this.getCurrentLatitude() * Math.PI / 180) * Math.cos(latitude * Math.PI / 180) *
                        Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d = R * c;
        // Kilometres times 1000 gives metres, rounded to the nearest whole metre; for example
        // 0.12345 km becomes 123.
        return Math.round(d * 1000);
    }
    @Override
    public String represent(double latitude, double longitude){
        // The value is already whole after rounding, so the int cast only drops the ".0" before
        // the unit is appended.
        return (int)convert(latitude, longitude) + "m";
    }

}

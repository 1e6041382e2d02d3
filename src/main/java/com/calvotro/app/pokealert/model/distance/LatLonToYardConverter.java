/*
 * Reuses the metre result and divides by metres per yard, so rounding happens in metres first.
 * Example: 100 m gives 109.36, shown as 109yd after the int cast truncates.
 */
package com.calvotro.app.pokealert.model.distance;

public class LatLonToYardConverter extends LatLonToMetersConverter {
    private final static double METERS_PER_YARD = 0.9144;
    public LatLonToYardConverter(double currentLatitude, double currentLongitude) {
        super(currentLatitude, currentLongitude);
    }
    @Override
    public double convert(double latitude, double longitude) {
        return super.convert(latitude, longitude) / METERS_PER_YARD;
    }

    @Override
    public String represent(double latitude, double longitude){
        return (int)convert(latitude, longitude) + "yd";
    }
}

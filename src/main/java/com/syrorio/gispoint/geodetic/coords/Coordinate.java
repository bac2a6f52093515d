package com.syrorio.gispoint.geodetic.coords;

/**
 * Result of the last coordinate conversion. Every field is static, so a value written through one
 * instance is read through any other: Y is the easting, X the northing, latitude and longitude are
 * in degrees.
 */
public class Coordinate {

    /**
     * These fields are boxed and static, so any setter may store null. Each conversion overwrites
     * the last, so read the results before the next one.
     */
    private static Double Y = 0.0;
    private static Double X = 0.0;
    private static Double latitude = 0.0;
    private static Double longitude = 0.0;

    public Double getY() {
        return Y;
    }

    public void setY(Double y) {
        Y = y;
    }

    public Double getX() {
        return X;
    }

    public void setX(Double x) {
        X = x;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double lat) {
        latitude = lat;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double lng) {
        longitude = lng;
    }
}

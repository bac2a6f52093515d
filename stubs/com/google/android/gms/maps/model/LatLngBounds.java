// Stand-in for the Google Maps Android API (play-services-maps), which no registry serves.
package com.google.android.gms.maps.model;

/**
 * A latitude/longitude box given by its south-west and north-east corners.
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * No check that south lies below north, unlike the real constructor.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * Grows a box around the points it is given.
     */
    public static final class Builder {

        private double south = Double.POSITIVE_INFINITY, west = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY, east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            if (south > north) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}

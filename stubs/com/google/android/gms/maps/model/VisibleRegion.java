// Stand-in for the Google Maps Android API (play-services-maps), which no registry serves.
package com.google.android.gms.maps.model;

/**
 * The part of the map the viewport shows.
 */
public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}

// Stand-in for the Google Maps Android API (play-services-maps), which no registry serves.
package com.google.android.gms.maps;

/**
 * Receives the map once SupportMapFragment has made it.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

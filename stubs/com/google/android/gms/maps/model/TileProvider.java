// Stand-in for the Google Maps Android API (play-services-maps), which no registry serves.
package com.google.android.gms.maps.model;

/**
 * Gives the tiles of a TileOverlay. The stand-in map asks it for none.
 */
public interface TileProvider {
}

/*
 * Lets tests act on and read a GoogleMap by using its fields directly: the tap methods call the
 * listeners the app registered, and the getters return the map's own lists and map type.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.TileOverlay;

import java.util.List;

/**
 * For tests: a user's taps on the map stand-in, and what the map holds.
 */
public final class MapAccess {

    private MapAccess() {
    }

    public static void tap(GoogleMap map, LatLng point) {
        // Throws NullPointerException if the app never set a click listener on this map.
        map.onMapClickListener.onMapClick(point);
    }

    public static void longTap(GoogleMap map, LatLng point) {
        map.onMapLongClickListener.onMapLongClick(point);
    }

    /**
     * Returns the listener's answer, which in the Maps API means the event was consumed.
     */
    public static boolean tapMarker(GoogleMap map, Marker marker) {
        return map.onMarkerClickListener.onMarkerClick(marker);
    }

    public static List<Marker> markers(GoogleMap map) {
        // The map's own list object, so later adds and removes show up in it.
        return map.markers;
    }

    public static List<Polyline> polylines(GoogleMap map) {
        return map.polylines;
    }

    public static List<Polygon> polygons(GoogleMap map) {
        return map.polygons;
    }

    public static List<TileOverlay> tileOverlays(GoogleMap map) {
        return map.tileOverlays;
    }

    public static int mapType(GoogleMap map) {
        return map.mapType;
    }
}

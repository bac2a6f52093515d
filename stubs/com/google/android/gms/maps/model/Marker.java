// Stand-in for the Google Maps Android API (play-services-maps), which no registry serves.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * A marker on a GoogleMap. It keeps its values and icon; remove() takes it off the map.
 */
public final class Marker {

    private final String id;
    private final List<Marker> map;
    private LatLng position;
    private String title;
    private String snippet;
    private final BitmapDescriptor icon;

    public Marker(String id, MarkerOptions options, List<Marker> map) {
        this.id = id;
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        // Anchor and visibility from the options are dropped; a real marker keeps them.
        icon = options.icon;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void remove() {
        map.remove(this);
    }
}

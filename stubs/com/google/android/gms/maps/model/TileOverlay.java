// Stand-in for the Google Maps Android API (play-services-maps), which no registry serves.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * A tile overlay on a GoogleMap; remove() takes it off the map.
 */
public final class TileOverlay {

    private final List<TileOverlay> map;
    private final TileProvider tileProvider;
    private float zIndex;

    public TileOverlay(TileOverlayOptions options, List<TileOverlay> map) {
        this.map = map;
        tileProvider = options.tileProvider;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        map.remove(this);
    }
}

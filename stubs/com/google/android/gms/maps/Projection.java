// Stand-in for the Google Maps Android API (play-services-maps), which no registry serves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.VisibleRegion;

/**
 * The map's projection at the moment GoogleMap.getProjection() was called.
 */
public final class Projection {

    /**
     * Holds only the visible region; the real projection also converts screen points.
     */
    private final VisibleRegion visibleRegion;

    Projection(VisibleRegion visibleRegion) {
        this.visibleRegion = visibleRegion;
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}

package com.syrorio.gispoint.route;

import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Told on the main thread how a routing request went.
 */
public interface RoutingListener {

    /**
     * Called when the service found no route or the request threw.
     */
    void onRoutingFailure();

    void onRoutingStart();

    /**
     * mPolyOptions holds the decoded overview line of the route.
     */
    void onRoutingSuccess(PolylineOptions mPolyOptions, Route route);
}

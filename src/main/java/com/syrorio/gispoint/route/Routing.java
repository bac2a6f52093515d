/*
 * Supplies AbstractRouting with its request text; the fetch, the parsing and the listener calls
 * all happen there.
 */
package com.syrorio.gispoint.route;

import com.google.android.gms.maps.model.LatLng;

/**
 * Routing through the Google Directions JSON API: execute(origin, destination).
 */
public class Routing extends AbstractRouting {

    public Routing(TravelMode travelMode) {
        super(travelMode);
    }

    @Override
    protected String constructURL(LatLng... points) {
        // points[0] is the origin and points[1] the destination, each written as
        // latitude,longitude; the mode comes from the TravelMode value.
        return "http://maps.googleapis.com/maps/api/directions/json?origin=" + points[0].latitude + "," + points[0].longitude
                + "&destination=" + points[1].latitude + "," + points[1].longitude + "&sensor=true&mode=" + travelMode.value;
    }
}

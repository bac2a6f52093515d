package com.syrorio.gispoint.route;

/**
 * A route found by the directions service: its length and travel time as the service wrote them.
 */
public class Route {

    private final String distanceText;
    /**
     * Taken from the leg's numeric distance value; distanceText is the service's own formatting.
     */
    private final int length;
    private final String durationText;

    /**
     * Package-private, so only the routing classes build a Route.
     */
    Route(String distanceText, int length, String durationText) {
        this.distanceText = distanceText;
        this.length = length;
        this.durationText = durationText;
    }

    /** The distance as text, e.g. "12.3 km". */
    public String getDistanceText() {
        return distanceText;
    }

    /** The travel time as text, e.g. "15 mins". */
    public String getDurationText() {
        return durationText;
    }

    /** The distance in metres. */
    public int getLength() {
        return length;
    }
}

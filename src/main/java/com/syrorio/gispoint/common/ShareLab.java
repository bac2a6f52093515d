package com.syrorio.gispoint.common;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

/**
 * Encodes one map item of a shared message; GoogleMapFragment.shareData joins the items with ']'.
 * Each item is ';'-separated and starts with its type: 0 line, 1 area ("type;lat lng lat lng ..."),
 * 2 point, 3 GIS ID label ("type;lat;lng;title;snippet"). Title and snippet are Uri-encoded, so
 * they hold no ';' or ']'; a receiver splits and reads them back with Uri.decode.
 */
public class ShareLab {

    public String decodePolylineOrPolygon(String type, List<LatLng> points) {
        StringBuilder item = new StringBuilder(type).append(';');
        for (int i = 0; i < points.size(); i++) {
            // There is no space before the first pair. For example, two points give "1;40.1 -3.5
            // 40.2 -3.6". An empty list gives just "1;".
            item.append(i == 0 ? "" : " ").append(points.get(i).latitude).append(' ').append(points.get(i).longitude);
        }
        return item.toString();
    }

    public String decodeMarkerAsPoint(Marker marker) {
        return decodeMarker("2", marker);
    }

    public String decodeMarkerAsGisID(Marker marker) {
        return decodeMarker("3", marker);
    }

    private String decodeMarker(String type, Marker marker) {
        // Coordinates are not encoded: Double.toString never yields ';' or ']'.
        return type + ";" + marker.getPosition().latitude + ";" + marker.getPosition().longitude + ";"
                + Uri.encode(marker.getTitle()) + ";" + Uri.encode(marker.getSnippet());
    }
}

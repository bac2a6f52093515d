package com.syrorio.gispoint.googlemaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the marker, line and area options drawn on the map and the ';' record kept in a marker's
 * snippet. Every builder copies the points it is given, so callers may clear their list afterwards.
 * Colours: work set (getRedColor...), collection set (getRedColor1...) and temporary set
 * (getRedColor2...) of MapSettingsDatas.
 */
public class GoogleMapLab {

    private MapSettingsDatas mapSettingsDatas = new MapSettingsDatas();

    /**
     * The 15-field record GisDataDialog reads: text;group;subgroup;third;date;time;lat;lng;Y;X;
     * hAccuracy;vAccuracy;datum;altitude;mode. A ';' in the text would shift the fields, so it
     * becomes ','.
     */
    public String setSnippet(String text, int group, int subgroup, int third, String date, String time,
                             String lat, String lng, double y, double x, double hAccuracy, double vAccuracy,
                             int datum, String altitude, String mode) {
        // Only the text is cleaned, so date, time, lat, lng, altitude and mode must hold no ';'.
        // For example, text "a;b" with group 1 starts the record as "a,b;1;".
        return text.replace(";", ",") + ";" + group + ";" + subgroup + ";" + third + ";" + date + ";" + time + ";"
                + lat + ";" + lng + ";" + y + ";" + x + ";" + hAccuracy + ";" + vAccuracy + ";"
                + datum + ";" + altitude + ";" + mode;
    }

    /** A point drawn as a filled circle of the given colour and radius (px), centred on the point. */
    public MarkerOptions getMarkerAsPoint(String title, LatLng position, String snippet, int red, int green, int blue, double radius) {
        // The diameter is rounded up and kept at least 1 px, because a bitmap needs positive
        // sides. Radius 4.3 gives 9 px and radius 0 gives 1 px.
        int size = Math.max(1, (int) Math.ceil(2 * radius));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(red, green, blue));
        // The radius is half the side, so the circle fills the bitmap, and the 0.5 anchor then
        // centres it on the point.
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return new MarkerOptions().position(position).title(title).snippet(snippet)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 0.5f);
    }

    /** A point of a line or area being drawn, in the temporary colour. */
    public MarkerOptions getMarkerAsPointTemp(String title, LatLng position, String snippet, double radius) {
        return getMarkerAsPoint(title, position, snippet, mapSettingsDatas.getRedColor2(),
                mapSettingsDatas.getGreenColor2(), mapSettingsDatas.getBlueColor2(), radius);
    }

    /** A copy of marker (title, position, snippet) drawn as a point of the given colour. */
    public MarkerOptions getMarkerAsPointToMap(Marker marker, int red, int green, int blue, double radius) {
        return getMarkerAsPoint(marker.getTitle(), marker.getPosition(), marker.getSnippet(), red, green, blue, radius);
    }

    /** A label: the title written in the given colour, fontSize in sp, centred on the point. */
    public MarkerOptions getMarkerAsGisId(String title, LatLng position, String snippet, int red, int green, int blue,
                                          int fontSize, Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(red, green, blue));
        // Converts sp to pixels using the font scale. For example, 12 sp at a scaled density of 2
        // gives 24 px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize,
                context.getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // At least 1 px, so an empty title still gives a valid bitmap.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(title)));
        // ascent is negative, so an ascent of -22 and a descent of 6 give 28 px.
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Putting the baseline at -ascent places the tops of the tallest glyphs at row 0 and the
        // descenders at the bottom.
        new Canvas(bitmap).drawText(title, 0, -metrics.ascent, paint);
        return new MarkerOptions().position(position).title(title).snippet(snippet)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 0.5f);
    }

    public PolylineOptions getPolylines(List<LatLng> points, int thickness, int red, int green, int blue) {
        // The copy keeps the options independent of later changes to points.
        return new PolylineOptions().addAll(new ArrayList<LatLng>(points)).color(Color.rgb(red, green, blue)).width(thickness);
    }

    /** The line being drawn, in the temporary colour. */
    public PolylineOptions getPolylinesTemp(List<LatLng> points, int thickness) {
        return getPolylines(points, thickness, mapSettingsDatas.getRedColor2(), mapSettingsDatas.getGreenColor2(),
                mapSettingsDatas.getBlueColor2());
    }

    public PolylineOptions getPolylinesSearch(List<LatLng> points, int width, int red, int green, int blue) {
        return getPolylines(points, width, red, green, blue);
    }

    /** An area: stroke in the colour, fill in the same colour at alpha 18 so the map shows through. */
    public PolygonOptions getPolygons(List<LatLng> points, int thickness, int red, int green, int blue) {
        // Alpha 18 of 255 is about 7 % opacity.
        PolygonOptions options = new PolygonOptions().strokeWidth(thickness).strokeColor(Color.rgb(red, green, blue))
                .fillColor(Color.argb(18, red, green, blue));
        // Points are added one by one, so the caller's list is not held.
        for (LatLng point : points) {
            options.add(point);
        }
        return options;
    }

    /** The area being drawn, in the temporary colour. */
    public PolygonOptions getPolygonsTemp(List<LatLng> points, int thickness) {
        return getPolygons(points, thickness, mapSettingsDatas.getRedColor2(), mapSettingsDatas.getGreenColor2(),
                mapSettingsDatas.getBlueColor2());
    }

    public PolygonOptions getPolygonsSearch(List<LatLng> points, int width, int red, int green, int blue) {
        return getPolygons(points, width, red, green, blue);
    }

    /** Index of the marker with this id in markers, or -1. */
    public int updateMarker(List<Marker> markers, String id) {
        // The scan is linear and the first match wins.
        for (int i = 0; i < markers.size(); i++) {
            if (markers.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Whether the background layer must be drawn again after a camera change from before to now.
     * Returns {"1" or "0", distance the centre moved in degrees}; the caller adds that distance to
     * moved, the total since its last redraw. Redraw when the zoom changed (the longitude span
     * differs) or the centre has moved, in total, more than one 256-px tile at this zoom.
     */
    public ArrayList<String> getValueForDrawMap(LatLngBounds now, LatLngBounds before, float zoom, double moved) {
        double nowSpan = now.northeast.longitude - now.southwest.longitude;
        double beforeSpan = before.northeast.longitude - before.southwest.longitude;
        // The centre shift is in degrees, treating latitude and longitude as equal units. Moves of
        // 0.003 and 0.004 give 0.005.
        double distance = Math.hypot(
                (now.northeast.latitude + now.southwest.latitude - before.northeast.latitude - before.southwest.latitude) / 2,
                (now.northeast.longitude + now.southwest.longitude - before.northeast.longitude - before.southwest.longitude) / 2);
        // A span change of over 1 % counts as a zoom. Spans of 0.40 and 0.41 differ by 0.01, which
        // is more than 0.004.
        boolean zoomChanged = Math.abs(nowSpan - beforeSpan) > nowSpan / 100;
        // 360 / 2^zoom is the longitude width of one tile, about 0.35° at zoom 10. A fractional
        // zoom gives a value in between.
        boolean draw = zoomChanged || moved + distance > 360 / Math.pow(2, zoom);
        ArrayList<String> result = new ArrayList<String>();
        result.add(draw ? "1" : "0");
        // Returned as text, which the caller parses before adding it to moved.
        result.add(String.valueOf(distance));
        return result;
    }
}

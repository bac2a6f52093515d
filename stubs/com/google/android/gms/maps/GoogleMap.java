// Stand-in for the Google Maps Android API (play-services-maps), which no registry serves.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * A map that draws nothing. It keeps the shapes, camera, map type, settings and listeners it is
 * given. The camera works on 256-px Web Mercator tiles in a fixed 1080x1920 px viewport, so the
 * visible region is a box around the camera target that shrinks as the zoom grows.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final int WIDTH = 1080, HEIGHT = 1920, TILE = 256;
    private static final float MIN_ZOOM = 2, MAX_ZOOM = 21;

    final List<Marker> markers = new ArrayList<Marker>();
    final List<Polyline> polylines = new ArrayList<Polyline>();
    final List<Polygon> polygons = new ArrayList<Polygon>();
    final List<TileOverlay> tileOverlays = new ArrayList<TileOverlay>();
    final UiSettings uiSettings = new UiSettings();
    int mapType = MAP_TYPE_NORMAL;
    boolean myLocationEnabled;
    /**
     * The map-click, long-click and marker-click listeners are only stored; nothing in this stub
     * ever calls them, whereas the real map calls them when the user taps the map or a marker.
     */
    OnMapClickListener onMapClickListener;
    OnMapLongClickListener onMapLongClickListener;
    OnMarkerClickListener onMarkerClickListener;
    OnCameraChangeListener onCameraChangeListener;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int nextMarkerId;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    GoogleMap(Context context) {
        this.context = context;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarkerId++, options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options, tileOverlays);
        tileOverlays.add(overlay);
        return overlay;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** The last GPS fix Android holds, or null while the my-location layer is off. */
    public Location getMyLocation() {
        if (!myLocationEnabled) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Moves the camera at once and tells the camera-change listener on the main thread, as the
     * real map does when its animation ends.
     */
    public void animateCamera(CameraUpdate update) {
        LatLng target = update.target;
        double zoom = update.zoom;
        // Bounds are fitted at once against the fixed viewport, while the real map throws an
        // IllegalStateException for this kind of update if its view has not yet been laid out.
        if (update.bounds != null) {
            double x1 = x(update.bounds.southwest.longitude), x2 = x(update.bounds.northeast.longitude);
            double y1 = y(update.bounds.northeast.latitude), y2 = y(update.bounds.southwest.latitude);
            double zoomX = Math.log((WIDTH - 2 * update.padding) / ((x2 - x1) * TILE)) / Math.log(2);
            double zoomY = Math.log((HEIGHT - 2 * update.padding) / ((y2 - y1) * TILE)) / Math.log(2);
            zoom = Math.min(zoomX, zoomY);
            target = new LatLng(latitude((y1 + y2) / 2), longitude((x1 + x2) / 2));
        }
        camera = new CameraPosition(target, (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), 0, 0);
        final CameraPosition position = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(position);
                }
            }
        });
    }

    /** A projection whose visible region is the viewport around the current camera. */
    public Projection getProjection() {
        double scale = TILE * Math.pow(2, camera.zoom);
        double x = x(camera.target.longitude), y = y(camera.target.latitude);
        double halfWidth = WIDTH / 2.0 / scale, halfHeight = HEIGHT / 2.0 / scale;
        // The x and y values are clamped to the world's edges, so the region stops at 180 degrees
        // of longitude and never wraps across the antimeridian as the real map's visible region
        // can.
        LatLng southwest = new LatLng(latitude(Math.min(1, y + halfHeight)), longitude(Math.max(0, x - halfWidth)));
        LatLng northeast = new LatLng(latitude(Math.max(0, y - halfHeight)), longitude(Math.min(1, x + halfWidth)));
        return new Projection(new VisibleRegion(new LatLngBounds(southwest, northeast)));
    }

    /** Web Mercator x of a longitude, 0 to 1 across the world. */
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Web Mercator y of a latitude, 0 at the north edge to 1 at the south edge. */
    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return Math.max(0, Math.min(1, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)));
    }

    private static double longitude(double x) {
        return x * 360 - 180;
    }

    private static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}

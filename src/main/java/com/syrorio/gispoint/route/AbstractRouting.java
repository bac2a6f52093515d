package com.syrorio.gispoint.route;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks a directions web service for a route between two points in the background and tells the
 * registered listener on the main thread. The task's result (get()) is the Route, or null when
 * the request failed or the service found no route.
 */
public abstract class AbstractRouting extends AsyncTask<LatLng, Void, Route> {

    /** How the route is travelled; value is the service's mode parameter. */
    public enum TravelMode {
        DRIVING("driving");

        protected final String value;

        TravelMode(String value) {
            this.value = value;
        }
    }

    protected final TravelMode travelMode;
    /**
     * Must be registered before execute(). onPreExecute and onPostExecute call it with no null
     * check.
     */
    private RoutingListener listener;
    // The route's line, set in the background before the Route is returned.
    private PolylineOptions polylineOptions;

    protected AbstractRouting(TravelMode travelMode) {
        this.travelMode = travelMode;
    }

    public void registerListener(RoutingListener listener) {
        this.listener = listener;
    }

    /** The service request for a route from points[0] to points[1]. */
    protected abstract String constructURL(LatLng... points);

    @Override
    protected void onPreExecute() {
        listener.onRoutingStart();
    }

    @Override
    protected Route doInBackground(LatLng... points) {
        HttpURLConnection connection = null;
        try {
            // constructURL runs inside the try, so an exception it throws (for example, fewer than
            // two points) is reported as a failure too.
            connection = (HttpURLConnection) new URL(constructURL(points)).openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder body = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                body.append(line).append('\n');
            }
            JSONObject json = new JSONObject(body.toString());
            // Any status other than "OK" returns null, so the listener hears onRoutingFailure.
            if (!"OK".equals(json.getString("status"))) {
                return null;
            }
            // Only the first route and its first leg are read. An empty routes or legs array
            // throws JSONException, which is caught below.
            JSONObject route = json.getJSONArray("routes").getJSONObject(0);
            JSONObject leg = route.getJSONArray("legs").getJSONObject(0);
            // Must be set before returning: AsyncTask runs onPostExecute after doInBackground
            // ends, and onPostExecute hands this field on.
            polylineOptions = new PolylineOptions().addAll(decodePolyline(route.getJSONObject("overview_polyline").getString("points")));
            return new Route(leg.getJSONObject("distance").getString("text"), leg.getJSONObject("distance").getInt("value"),
                    leg.getJSONObject("duration").getString("text"));
        } catch (Exception e) {
            // Network, parse and index errors all become null and so a failure.
            return null;
        } finally {
            if (connection != null) {
                // Runs on success and on failure alike, so the connection is released on every
                // path.
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Route route) {
        if (route == null) {
            listener.onRoutingFailure();
        } else {
            listener.onRoutingSuccess(polylineOptions, route);
        }
    }

    // Encoded polyline algorithm: per point, latitude then longitude as differences from the
    // previous point in 1e-5 degrees, zigzag-signed, in 5-bit chunks (0x20 = more follows) + 63.
    private static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> points = new ArrayList<LatLng>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] values = new int[2];
            for (int k = 0; k < 2; k++) {
                int result = 0;
                int shift = 0;
                int b;
                do {
                    // A string that ends in the middle of a value, or after a latitude with no
                    // longitude, throws StringIndexOutOfBoundsException. doInBackground catches
                    // it.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // Zigzag: odd results are negative. For example, 5 gives ~2 = -3, and 4 gives 2.
                values[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            // Running sums, since each point is stored as an offset from the one before.
            lat += values[0];
            lng += values[1];
            // For example, a sum of 3892000 gives 38.92 degrees.
            points.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }
}

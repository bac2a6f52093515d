// Stand-in for the two web services the app calls: the TKGM WFS (cbsservis.tkgm.gov.tr, parcel
// search and background parcel layer) and the Google Directions JSON API (maps.googleapis.com).
package webservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on 127.0.0.1 answering the app's WFS GetFeature and directions requests.
 * The app's URLs stay as written: the JVM's http.proxyHost / http.proxyPort point them here, so
 * request lines come in absolute form ("GET http://host/path?query HTTP/1.1"); origin form works
 * too. Features come from stubs/webservices/tkgm.gml, read relative to the working directory
 * (the project's root). Start: new WebServicesServer(0).start(), then getPort(); stop().
 */
public class WebServicesServer {

    private static final String DATA_FILE = "stubs/webservices/tkgm.gml";
    // One feature with the line break and indent before it, as laid out in the data file.
    private static final Pattern FEATURE = Pattern.compile("\\s*<gml:featureMember>.*?</gml:featureMember>", Pattern.DOTALL);
    private static final double EARTH_RADIUS = 6371000;
    private static final double SPEED = 50000.0 / 3600;

    private final HttpServer server;
    // The data file up to its first feature: XML declaration and FeatureCollection start tag.
    private final String header;
    private final List<String> features = new ArrayList<String>();

    public WebServicesServer(int port) throws IOException {
        String gml = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        Matcher matcher = FEATURE.matcher(gml);
        int first = -1;
        while (matcher.find()) {
            if (first < 0) {
                first = matcher.start();
            }
            features.add(matcher.group());
        }
        header = gml.substring(0, first);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/tkgm.ows/wfs", this::getFeature);
        server.createContext("/maps/api/directions/json", this::directions);
    }

    public void start() {
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the server on the port given as argument (0 or none: any free port) until killed. */
    public static void main(String[] args) throws IOException {
        WebServicesServer webServicesServer = new WebServicesServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        webServicesServer.start();
        System.out.println("WebServicesServer on 127.0.0.1:" + webServicesServer.getPort());
    }

    // WFS 1.0.0 GetFeature: TYPENAME, CQL_FILTER (name='value' clauses joined by "and"), sortBy,
    // MAXFEATURES. Parameters without "=" (e.g. a bare WITHIN(...)) are ignored, as a WFS does.
    private void getFeature(HttpExchange exchange) throws IOException {
        Map<String, String> params = parameters(exchange);
        List<String> found = new ArrayList<String>();
        for (String feature : features) {
            // An unknown or missing TYPENAME gives an empty collection here, where a WFS answers
            // with an exception report.
            if (feature.contains("<" + params.get("TYPENAME") + " ") && matchesFilter(feature, params.get("CQL_FILTER"))) {
                found.add(feature);
            }
        }
        String sortBy = params.get("SORTBY");
        if (sortBy != null) {
            // Sorts as text and ascending only; a direction suffix such as " D" makes every key
            // empty, so file order is kept.
            found.sort(Comparator.comparing(feature -> property(feature, sortBy)));
        }
        if (params.containsKey("MAXFEATURES")) {
            found = found.subList(0, Math.min(found.size(), Integer.parseInt(params.get("MAXFEATURES"))));
        }
        StringBuilder body = new StringBuilder(header);
        for (String feature : found) {
            body.append(feature);
        }
        body.append("\n</wfs:FeatureCollection>\n");
        send(exchange, "text/xml; subtype=gml/2.1.2", body.toString());
    }

    private static boolean matchesFilter(String feature, String filter) {
        if (filter == null) {
            return true;
        }
        // Only name='value' equality is understood; a clause with no "=" throws, where a WFS would
        // evaluate it or report an error.
        for (String clause : filter.trim().split("(?i)\\s+and\\s+")) {
            int eq = clause.indexOf('=');
            String value = clause.substring(eq + 1).trim().replaceAll("^'|'$", "");
            if (!value.equals(property(feature, clause.substring(0, eq).trim()))) {
                return false;
            }
        }
        return true;
    }

    // The text of the feature's element with this qualified name ("TKGM:adano"), "" if absent.
    private static String property(String feature, String name) {
        Matcher matcher = Pattern.compile("<" + Pattern.quote(name) + ">([^<]*)</").matcher(feature);
        return matcher.find() ? matcher.group(1) : "";
    }

    // A straight route: great-circle distance, duration at 50 km/h, the two points as the line.
    private void directions(HttpExchange exchange) throws IOException {
        Map<String, String> params = parameters(exchange);
        // A missing origin or destination, or a place name instead of "lat,lng", throws and the
        // connection closes; the real service answers with a status such as INVALID_REQUEST.
        String[] origin = params.get("ORIGIN").split(",");
        String[] destination = params.get("DESTINATION").split(",");
        double lat1 = Double.parseDouble(origin[0]);
        double lng1 = Double.parseDouble(origin[1]);
        double lat2 = Double.parseDouble(destination[0]);
        double lng2 = Double.parseDouble(destination[1]);
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        double metres = 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
        long distance = Math.round(metres);
        long seconds = Math.round(metres / SPEED);
        String distanceText = distance < 1000 ? distance + " m" : String.format(Locale.US, "%.1f km", metres / 1000);
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        String durationText = minutes % 60 == 0 ? "" : (minutes % 60) + " min" + (minutes % 60 == 1 ? "" : "s");
        if (minutes >= 60) {
            durationText = ((minutes / 60) + " hour" + (minutes / 60 == 1 ? "" : "s") + " " + durationText).trim();
        }
        StringBuilder points = new StringBuilder();
        encode(points, lat1, 0);
        encode(points, lng1, 0);
        encode(points, lat2, lat1);
        encode(points, lng2, lng1);
        send(exchange, "application/json; charset=UTF-8", "{\"routes\":[{\"legs\":[{"
                + "\"distance\":{\"text\":\"" + distanceText + "\",\"value\":" + distance + "},"
                + "\"duration\":{\"text\":\"" + durationText + "\",\"value\":" + seconds + "}}],"
                + "\"overview_polyline\":{\"points\":\"" + points.toString().replace("\\", "\\\\") + "\"}}],"
                + "\"status\":\"OK\"}");
    }

    // Encoded polyline algorithm: the difference from the previous value in 1e-5 degrees,
    // zigzag-signed, in 5-bit chunks (0x20 = more follows) + 63.
    private static void encode(StringBuilder out, double value, double previous) {
        long delta = Math.round(value * 1e5) - Math.round(previous * 1e5);
        long e = delta < 0 ? ~(delta << 1) : delta << 1;
        while (e >= 0x20) {
            out.append((char) ((0x20 | (e & 0x1f)) + 63));
            e >>= 5;
        }
        out.append((char) (e + 63));
    }

    // Query parameters by upper-case name (WFS names are case-insensitive), values decoded.
    private static Map<String, String> parameters(HttpExchange exchange) {
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq).toUpperCase(Locale.ROOT), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

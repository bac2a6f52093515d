/*
 * Exercises the map's services through the running app. It covers searching a parcel by WFS or in
 * an offline collection and saving it in several formats, navigation and its timers, the 1:25000
 * sheet, base maps and camera buttons, the autosave file, and real-time sharing. Before each test
 * a local web server starts on a free port and the HTTP proxy properties point at it, so the app's
 * HTTP requests reach it; after each test the server stops and the properties are cleared. Tests
 * click views, tap the map through MapAccess and idle the main looper, then read results from
 * GoogleMapFragment's static fields, the map, dialogs or written files.
 */
package com.syrorio.gispoint.googlemaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapAccess;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.syrorio.gispoint.AppRunner;
import com.syrorio.gispoint.MainActivity;
import com.syrorio.gispoint.R;
import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.GisCollectionsDatabase;
import com.syrorio.gispoint.databases.GisCollectionsListDatabase;
import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.syrorio.gispoint.formats.nmea.NMEAData;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import webservices.WebServicesServer;

/**
 * The map's services: find data (offline collection, TKGM WFS) with saving, navigation,
 * the 1:25000 sheet, base maps and camera buttons, autosave and real-time sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class MapServicesTest {

    private WebServicesServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, which the proxy setting then reads back.
        server = new WebServicesServer(0);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // A new process starts with no line or area under way.
        AppRunner.clearMapState();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void select(View root, int id, String item) {
        Spinner spinner = (Spinner) root.findViewById(id);
        // Matches the item's text exactly and idles, so lists that depend on this choice have
        // loaded before the next select.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // A missing item fails the test and reports how many items the list held.
        throw new AssertionError(item + " not in " + spinner.getCount());
    }

    /** Enters a WFS user in the map settings, as the TKGM search asks for one. */
    private static void setWfsUser(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.menuMapSettings);
        idle();
        ((EditText) activity.findViewById(R.id.msEdit3)).setText("surveyor");
        ((EditText) activity.findViewById(R.id.msEdit4)).setText("secret1");
        // The TKGM search needs these saved before it runs.
        click(activity, R.id.msImageButton2);
    }

    /** Chooses Adana / Seyhan / Cumhuriyet, block 101 parcel 5 in the find dialog, save ticked. */
    private static void findParcel(Activity activity) {
        findParcel(activity, "101", "5");
    }

    /** Chooses Adana / Seyhan / Cumhuriyet, that block and parcel in the find dialog, save ticked. */
    private static void findParcel(Activity activity, String block, String parcel) {
        AlertDialog find = openWfsFind(activity, "Adana", "Seyhan", "Cumhuriyet");
        ((EditText) find.findViewById(R.id.findEdit02)).setText(block);
        ((EditText) find.findViewById(R.id.findEdit03)).setText(parcel);
        ((CheckBox) find.findViewById(R.id.findSave)).setChecked(true);
        // With save ticked, a found parcel opens a save dialog, which the callers read as the
        // latest dialog.
        find.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the find dialog on the TKGM source and chooses that province, district and neighbourhood. */
    private static AlertDialog openWfsFind(Activity activity, String il, String ilce, String mahalle) {
        click(activity, R.id.mapImageButton9);
        AlertDialog find = (AlertDialog) ShadowDialog.getLatestDialog();
        View view = find.getWindow().getDecorView();
        ((Spinner) find.findViewById(R.id.findSpinner01)).setSelection(2);
        idle();
        select(view, R.id.findSpinner03, il);
        select(view, R.id.findSpinner04, ilce);
        select(view, R.id.findSpinner05, mahalle);
        return find;
    }

    private static Marker lastMarker() {
        List<Marker> markers = MapAccess.markers(GoogleMapFragment.googleMap);
        // The marker added last is taken to be the one for the found item; with no markers this
        // throws.
        return markers.get(markers.size() - 1);
    }

    private static String read(File file) throws Exception {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Deletes the file after reading it, so the next round or test cannot read a stale copy.
        file.delete();
        return text;
    }

    @Test
    public void findsAParcelThroughTheWfsAndSavesItAsKmlDxfOrGeoJson() throws Exception {
        Activity activity = AppRunner.startApp();
        setWfsUser(activity);
        String[] texts = new String[3];
        String[] extensions = {".kml", ".dxf", ".json"};
        // Format positions paired with the extensions above: 0 KML, 1 DXF, 3 GeoJSON.
        int[] positions = {0, 1, 3};
        for (int i = 0; i < 3; i++) {
            findParcel(activity);
            List<Polygon> polygons = MapAccess.polygons(GoogleMapFragment.googleMap);
            // Each round replaces the drawn parcel, so only one polygon is on the map.
            assertEquals(1, polygons.size());
            assertEquals(new LatLng(37.0, 35.31), polygons.get(0).getPoints().get(0));
            assertEquals("101 / 5", lastMarker().getTitle());
            AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
            AppRunner.first(save.getWindow().getDecorView(), Spinner.class).setSelection(positions[i]);
            idle();
            AppRunner.first(save.getWindow().getDecorView(), EditText.class).setText("mapservicestest");
            save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            texts[i] = read(new File(new CommonDatas().getLastDirectory(), "mapservicestest" + extensions[i]));
        }
        // KML writes longitude, latitude, altitude; DXF puts group code 10 before an X value;
        // GeoJSON writes [longitude, latitude].
        assertTrue(texts[0].contains("<name>101 / 5</name>") && texts[0].contains("35.31,37.0,0\n35.3104,37.0,0"));
        assertTrue(texts[1], texts[1].contains("ALAN\n10\n705550.2"));
        assertTrue(texts[2].contains("[[35.31, 37.0],\n            [35.3104, 37.0],"));
    }

    /** In the open save dialog: taps the row of that name, if given, then saves as GeoJSON. */
    private static void saveAsGeoJson(String tapped) {
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null name taps no row and leaves the folder as it is.
        AppRunner.tapFile(AppRunner.list(save.getWindow().getDecorView()), tapped);
        AppRunner.first(save.getWindow().getDecorView(), Spinner.class).setSelection(3);
        idle();
        AppRunner.first(save.getWindow().getDecorView(), EditText.class).setText("mapservicestest");
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void parcelKindsWithQuotesOrNoneAreSavedAsGeoJsonThatReadsBack() throws Exception {
        Activity activity = AppRunner.startApp();
        setWfsUser(activity);
        // A kind with a quote and a backslash, and an empty one; both must be escaped or kept so
        // the JSON parses back to the same text.
        String[] kinds = {"Bahçe \"Eski\" \\ Ahır", ""};
        for (int i = 0; i < kinds.length; i++) {
            // Parcels 1 and 2 of block 103 are expected to carry these two kinds.
            findParcel(activity, "103", String.valueOf(i + 1));
            saveAsGeoJson(null);
            JSONObject properties = new JSONObject(read(new File(new CommonDatas().getLastDirectory(), "mapservicestest.json")))
                    .getJSONArray("features").getJSONObject(0).getJSONObject("properties");
            assertEquals(kinds[i], properties.getString("Nitelik"));
        }
    }

    @Test
    public void aFileTappedAtTheStorageRootLeavesTheSaveFolderThere() throws Exception {
        File root = new File("/storage/emulated/0");
        File tapped = new File(root, "mapservicestest.txt");
        Files.write(tapped.toPath(), new byte[0]);
        // The save dialog starts at the storage root, and the tapped file there must not move the
        // folder away from it.
        new CommonDatas().setLastDirectory(root.getPath());
        try {
            Activity activity = AppRunner.startApp();
            setWfsUser(activity);
            findParcel(activity);
            saveAsGeoJson(tapped.getName());
            assertTrue(read(new File(root, "mapservicestest.json")).contains("[[35.31, 37.0],"));
        } finally {
            tapped.delete();
            // Puts back the GisPoint folder that later tests write to.
            new CommonDatas().setLastDirectory("/storage/emulated/0/GisPoint");
        }
    }

    @Test
    public void findsAParcelByItsNumberAloneWithNoRequestFromTheMainThread() throws Exception {
        Activity activity = AppRunner.startApp();
        setWfsUser(activity);
        // Android refuses network access on the main thread; each request is noted as it leaves.
        final List<URI> fromMainThread = new ArrayList<URI>();
        final ProxySelector proxies = ProxySelector.getDefault();
        // Wraps the default selector: each request asks it for a proxy, so the thread it asks from
        // is the thread the request leaves on.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (Looper.getMainLooper().isCurrentThread()) {
                    fromMainThread.add(uri);
                }
                return proxies.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                proxies.connectFailed(uri, address, e);
            }
        });
        try {
            AlertDialog find = openWfsFind(activity, "Adana", "Seyhan", "Cumhuriyet");
            ((EditText) find.findViewById(R.id.findEdit02)).setText("");
            ((EditText) find.findViewById(R.id.findEdit03)).setText("5");
            find.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        } finally {
            // Restored even on failure, so later tests use the original selector.
            ProxySelector.setDefault(proxies);
        }
        assertEquals("101 / 5", lastMarker().getTitle());
        assertEquals(new ArrayList<URI>(), fromMainThread);
    }

    @Test
    public void aServerLostDuringTheLookupIsReportedWithoutACrash() throws Exception {
        Activity activity = AppRunner.startApp();
        setWfsUser(activity);
        AlertDialog find = openWfsFind(activity, "Adana", "Seyhan", "Cumhuriyet");
        View view = find.getWindow().getDecorView();
        AppRunner.waitOutSnackbars();
        // Stopping the server makes the district lookup fail, and its message is checked next.
        server.stop();
        select(view, R.id.findSpinner04, "Ceyhan");
        assertTrue(AppRunner.texts(view).contains(activity.getString(R.string.site_not_available)));
        ((EditText) find.findViewById(R.id.findEdit02)).setText("101");
        ((EditText) find.findViewById(R.id.findEdit03)).setText("5");
        find.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The search after the lost server draws nothing.
        assertTrue(MapAccess.polygons(GoogleMapFragment.googleMap).isEmpty());
    }

    @Test
    public void kofcazListsItsOwnNeighbourhoods() throws Exception {
        Activity activity = AppRunner.startApp();
        setWfsUser(activity);
        // Passes only if each name is found in its list, which the select helper checks.
        openWfsFind(activity, "Kırklareli", "Kofçaz", "Yeni");
    }

    @Test
    public void findsInAnOfflineCollection() throws Exception {
        Activity activity = AppRunner.startApp();
        new GisCollectionsListDatabase(activity).addData("7", "Fields", "0", "0", "255", "1");
        // The collection id 7 ties the row to the list above; its eight numbers, read in pairs,
        // give four points, the last repeating the first.
        new GisCollectionsDatabase(activity).addData("7", "39.9", "32.8", "39.9 32.8 39.9 32.81 39.91 32.81 39.9 32.8",
                "Field 12", "", "1");
        click(activity, R.id.mapImageButton9);
        AlertDialog find = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) find.findViewById(R.id.findSpinner01)).setSelection(1);
        idle();
        select(find.getWindow().getDecorView(), R.id.findSpinner02, "Fields");
        ((EditText) find.findViewById(R.id.findEdit01)).setText("Field 12");
        find.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        List<Polygon> polygons = MapAccess.polygons(GoogleMapFragment.googleMap);
        assertEquals(1, polygons.size());
        assertEquals(4, polygons.get(0).getPoints().size());
        // The stored name has its space removed in the marker title.
        assertEquals("Field12", lastMarker().getTitle());
    }

    private static void setMyLocation(Activity activity) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The fix 37.0, 35.3 is the route start checked in the navigation test.
        here.setLatitude(37.0);
        here.setLongitude(35.3);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Live java.util.Timer threads, which the navigation's timers run on. */
    private static long timers() {
        // Counts threads named Timer- followed by digits, the default name of java.util.Timer
        // threads.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.isAlive() && thread.getName().matches("Timer-\\d+")).count();
    }

    @Test
    public void navigatesFromMyLocationToATappedPoint() throws Exception {
        Activity activity = AppRunner.startApp();
        setMyLocation(activity);
        click(activity, R.id.mapImageButtonNavi);
        MapAccess.tap(GoogleMapFragment.googleMap, new LatLng(37.0, 35.4));
        String expected = activity.getString(R.string.navigation_distance) + "8.9 km "
                + activity.getString(R.string.navigation_duration) + "11 " + activity.getString(R.string.minute);
        // Polls for up to 200 × 50 ms, ten seconds, because the route arrives from another thread.
        for (int i = 0; i < 200 && !expected.contentEquals(GoogleMapFragment.mapTextView7.getText()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(expected, GoogleMapFragment.mapTextView7.getText().toString());
        List<LatLng> route = GoogleMapFragment.naviPolyline.getPoints();
        assertEquals(new LatLng(37.0, 35.3), route.get(0));
        assertEquals(new LatLng(37.0, 35.4), route.get(route.size() - 1));
        assertTrue(MapAccess.polylines(GoogleMapFragment.googleMap).contains(GoogleMapFragment.naviPolyline));
        // Cancelling removes the route line from the map.
        click(activity, R.id.mapImageButton1);
        assertFalse(MapAccess.polylines(GoogleMapFragment.googleMap).contains(GoogleMapFragment.naviPolyline));
    }

    @Test
    public void navigationOutlivesAFailingRouteServiceAndEndsItsTimerOnCancel() throws Exception {
        Activity activity = AppRunner.startApp();
        setMyLocation(activity);
        // A new process has drawn no route yet.
        GoogleMapFragment.naviPolyline = null;
        try (ServerSocket closing = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread closer = new Thread(() -> {
                try {
                    while (true) {
                        // Accepts each connection and closes it at once, so every route request
                        // through the proxy fails.
                        closing.accept().close();
                    }
                } catch (IOException ignored) {
                }
            });
            closer.setDaemon(true);
            closer.start();
            // Only the port moves to the closing socket; the host stays the loopback address.
            System.setProperty("http.proxyPort", String.valueOf(closing.getLocalPort()));
            click(activity, R.id.mapImageButtonNavi);
            MapAccess.tap(GoogleMapFragment.googleMap, new LatLng(37.0, 35.4));
            MapAccess.tap(GoogleMapFragment.googleMap, new LatLng(37.0, 35.5));
            Thread.sleep(1000);
            idle();
            click(activity, R.id.mapImageButton1);
        }
        // Waits up to 40 × 50 ms, two seconds, for the timer threads to end after the cancel.
        for (int i = 0; i < 40 && timers() > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, timers());
    }

    @Test
    public void theParcelLayerAsksForTheWholeVisibleArea() throws Exception {
        Activity activity = AppRunner.startApp();
        GoogleMap map = GoogleMapFragment.googleMap;
        // Server 2 turns on the parcel layer; the finally puts back 0 for later tests.
        new MapSettingsDatas().setGisServer(2);
        try {
            MapAccess.tap(map, new LatLng(37.0, 35.3));
            // Zooms in until above 17, where the layer's request is expected.
            while (map.getCameraPosition().zoom <= 17) {
                click(activity, R.id.mapImageButton17);
            }
        } finally {
            new MapSettingsDatas().setGisServer(0);
        }
        LatLngBounds visible = map.getProjection().getVisibleRegion().latLngBounds;
        // %20 is an encoded space between the south-west corner's longitude and latitude in the
        // request.
        assertTrue(GoogleMapFragment.wfs, GoogleMapFragment.wfs.contains(
                visible.southwest.longitude + "%20" + visible.southwest.latitude));
    }

    @Test
    public void drawsThe25000SheetOfATappedPoint() throws Exception {
        Activity activity = AppRunner.startApp();
        click(activity, R.id.mapImageButton25000);
        MapAccess.tap(GoogleMapFragment.googleMap, new LatLng(39.93, 32.85));
        idle();
        // The tap at 39.93, 32.85 falls in the sheet spanning 39.875 to 40 N and 32.75 to 32.875
        // E, 0.125 degree on each side.
        assertEquals(Arrays.asList(new LatLng(39.875, 32.75), new LatLng(40, 32.75), new LatLng(40, 32.875),
                new LatLng(39.875, 32.875)), GoogleMapFragment.pPolygon.getPoints());
        // The label marker sits 0.005 degree below the sheet's top edge and 0.025 degree east of
        // its west edge.
        assertEquals(new LatLng(39.995, 32.775), GoogleMapFragment.pMarker.getPosition());
        GoogleMapFragment fragment = (GoogleMapFragment) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.mapFrame);
        assertEquals("I 29-b1", fragment.geoCalculate.PaftaAd);
    }

    @Test
    public void aMarkerTapInNavigationModeLeavesThe25000SheetDrawn() throws Exception {
        Activity activity = AppRunner.startApp();
        // A kept line gives the map a marker to tap in navigation mode.
        keepLine(activity, new LatLng(37.0, 35.4), new LatLng(37.1, 35.5));
        click(activity, R.id.mapImageButton25000);
        MapAccess.tap(GoogleMapFragment.googleMap, new LatLng(39.93, 32.85));
        idle();
        click(activity, R.id.mapImageButtonNavi);
        MapAccess.tapMarker(GoogleMapFragment.googleMap, GoogleMapFragment.markerList.get(0));
        idle();
        assertTrue(MapAccess.polygons(GoogleMapFragment.googleMap).contains(GoogleMapFragment.pPolygon));
    }

    @Test
    public void navigationWithoutAFixAndAFindWithoutAResultSayWhy() throws Exception {
        Activity activity = AppRunner.startApp();
        View screen = activity.getWindow().getDecorView();
        // Each wait clears older snackbars, so each message found comes from the step that
        // follows.
        AppRunner.waitOutSnackbars();
        click(activity, R.id.mapImageButtonNavi);
        MapAccess.tap(GoogleMapFragment.googleMap, new LatLng(37.0, 35.4));
        idle();
        // With no fix set, navigation has no start point.
        assertTrue(AppRunner.texts(screen).contains(activity.getString(R.string.navigation_data_not_found)));
        click(activity, R.id.mapImageButton9);
        AlertDialog find = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) find.findViewById(R.id.findSpinner01)).setSelection(0);
        idle();
        ((EditText) find.findViewById(R.id.findEdit01)).setText("999/9");
        AppRunner.waitOutSnackbars();
        find.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(AppRunner.texts(screen).contains(activity.getString(R.string.data_not_found)));
    }

    @Test
    public void findsAKeptAreaByItsLabel() throws Exception {
        Activity activity = AppRunner.startApp();
        new AppSettingsDatas().setShowInfo(false);
        click(activity, R.id.mapImageButton6);
        LatLng[] corners = {new LatLng(38.1, 33.1), new LatLng(38.1, 33.2), new LatLng(38.2, 33.2)};
        for (LatLng corner : corners) {
            MapAccess.tap(GoogleMapFragment.googleMap, corner);
        }
        // Tapping the first marker closes the area; the label typed next is the text the search
        // uses.
        MapAccess.tapMarker(GoogleMapFragment.googleMap, GoogleMapFragment.xMarkerList.get(0));
        click(activity, R.id.mapImageButton2);
        ((EditText) activity.findViewById(R.id.editTextID)).setText("318/24");
        click(activity, R.id.imageButtonID);
        click(activity, R.id.mapImageButton9);
        AlertDialog find = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) find.findViewById(R.id.findSpinner01)).setSelection(0);
        idle();
        ((EditText) find.findViewById(R.id.findEdit01)).setText("318/24");
        find.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, GoogleMapFragment.fPolygon.size());
        // The found area is drawn again with the same points as the kept one.
        assertEquals(GoogleMapFragment.polygonList.get(0).getPoints(), GoogleMapFragment.fPolygon.get(0).getPoints());
    }

    @Test
    public void baseMapItemsSetTheMapTypeOrTileOverlayAndButtonsMoveTheCamera() throws Exception {
        Activity activity = AppRunner.startApp();
        GoogleMap map = GoogleMapFragment.googleMap;
        int[] items = {R.id.menu_googlemap_street, R.id.menu_googlemap_terrain, R.id.menu_googlemap_satellite,
                R.id.menu_googlemap_hybrid, R.id.menu_googlemap_satellite_web, R.id.menu_googlemap_offline,
                R.id.menu_osmmap_default, R.id.menu_arcgis_topo, R.id.menu_osmmap_mapbox_satellite,
                R.id.menu_osmmap_mapbox_street};
        // Base map types for the first four items; each tile item leaves the type at 0 and adds
        // one overlay.
        int[] types = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_SATELLITE,
                GoogleMap.MAP_TYPE_HYBRID, 0, 0, 0, 0, 0, 0};
        // The URL for x 1, y 2, zoom 3 shows where each source puts the three values: OSM uses
        // zoom/x/y, the offline and ArcGIS ones zoom/y/x.
        String[] tiles = {null, null, null, null, "http://mt0.google.com/vt/lyrs=s@169000000&hl=en&x=1&y=2&z=3",
                "file:/storage/emulated/0/GisPoint/Google/Hybrid/3/2/1.png", "http://a.tile.openstreetmap.org/3/1/2.png",
                "http://services.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile/3/2/1.png",
                "https://api.mapbox.com/styles/v1/mapbox/satellite-streets-v9/tiles/256/3/1/2?access_token=YOUR_MAPBOX_ACCESS_TOKEN",
                "https://api.mapbox.com/styles/v1/mapbox/streets-v9/tiles/256/3/1/2?access_token=YOUR_MAPBOX_ACCESS_TOKEN"};
        for (int i = 0; i < items.length; i++) {
            click(activity, R.id.mapImageButton15);
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(items[i]));
            idle();
            assertEquals(types[i], MapAccess.mapType(map));
            assertEquals(tiles[i] == null ? 0 : 1, MapAccess.tileOverlays(map).size());
            if (tiles[i] != null) {
                assertEquals(tiles[i], GoogleMapFragment.mTileProvider.getTileUrl(1, 2, 3).toString());
            }
        }
        MapAccess.tap(map, new LatLng(38.0, 33.0));
        click(activity, R.id.mapImageButton17);
        float zoom = map.getCameraPosition().zoom;
        click(activity, R.id.mapImageButton18);
        // Zooming in and then out ends one level below the zoom read in between, assuming the
        // button zooms out by one.
        assertEquals(zoom - 1, map.getCameraPosition().zoom, 0.001);
        click(activity, R.id.mapImageButton16);
        // This button sets zoom 3 centred on the tapped point.
        assertEquals(3, map.getCameraPosition().zoom, 0.001);
        assertEquals(new LatLng(38.0, 33.0), map.getCameraPosition().target);
        new NMEAData().setRecLatitude(39.1);
        new NMEAData().setRecLongitude(32.2);
        // Centres on the receiver position set through NMEAData; the position is zeroed afterwards
        // so later tests do not start there.
        click(activity, R.id.mapImageButton13);
        assertEquals(new LatLng(39.1, 32.2), map.getCameraPosition().target);
        new NMEAData().setRecLatitude(0);
        new NMEAData().setRecLongitude(0);
    }

    @Test
    public void everyTenthGisIdWritesTheAutosaveFile() throws Exception {
        Activity activity = AppRunner.startApp();
        File autosave = new File("/storage/emulated/0/GisPoint/gispoint_autosave.kml");
        // Removed first, so the existence checks below see only this test's writes.
        autosave.delete();
        click(activity, R.id.mapImageButton14);
        ((EditText) activity.findViewById(R.id.editTextID)).setText("7");
        click(activity, R.id.imageButtonID);
        keepLine(activity, new LatLng(38.1, 33.1), new LatLng(38.2, 33.2));
        // The two points of the line do not yet write the file; the tap that follows does.
        assertFalse(autosave.exists());
        MapAccess.tap(GoogleMapFragment.googleMap, new LatLng(38.3, 33.3));
        String kml = read(autosave);
        assertTrue(kml, kml.contains("33.1,38.1"));
        assertTrue(kml, kml.contains("33.2,38.2"));
    }

    @Test
    public void sharesAKeptLineInRealTimeWithTheEnteredUser() throws Exception {
        Activity activity = AppRunner.startApp();
        shadowOf(activity).clickMenuItem(R.id.menuShare);
        idle();
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) share.findViewById(R.id.shareSpinner1)).setSelection(2);
        idle();
        ((EditText) share.findViewById(R.id.shareEdit1)).setText("ayse@field");
        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The shared value is stored under the part of the entered name before the @.
        DatabaseReference user = FirebaseDatabase.getInstance().getReference("users").child("ayse");
        keepLine(activity, new LatLng(38.1, 33.1), new LatLng(38.2, 33.2));
        // Items are separated by ']': the user item, the line's points, then one item per point.
        assertTrue(user.getValue().toString().startsWith("5&ayse]0;38.1 33.1 38.2 33.2]2;38.1;33.1;"));
        // A second line goes alone, without the first one's points.
        keepLine(activity, new LatLng(38.3, 33.3), new LatLng(38.4, 33.4));
        // Turns sharing off so later tests write nothing.
        new CommonDatas().setShareType(0);
        String[] items = user.getValue().toString().split("]");
        assertEquals(Arrays.asList("5&ayse", "0;38.3 33.3 38.4 33.4", "2;38.3;33.3", "2;38.4;33.4"),
                Arrays.asList(items[0], items[1], items[2].substring(0, 11), items[3].substring(0, 11)));
        assertEquals(4, items.length);
    }

    @Test
    public void realTimeSharingWithoutAUserNameStopsAndWritesNothing() throws Exception {
        Activity activity = AppRunner.startApp();
        new AppSettingsDatas().setShowInfo(true);
        shadowOf(activity).clickMenuItem(R.id.menuShare);
        idle();
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) share.findViewById(R.id.shareSpinner1)).setSelection(2);
        idle();
        ((EditText) share.findViewById(R.id.shareEdit1)).setText("");
        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Read before the line is kept, so the check below can show nothing was written.
        Object shared = MainActivity.xsFirebaseData.getValue();
        keepLine(activity, new LatLng(38.1, 33.1), new LatLng(38.2, 33.2));
        assertEquals(0, new CommonDatas().getShareType());
        assertEquals(shared, MainActivity.xsFirebaseData.getValue());
    }

    private static void keepLine(Activity activity, LatLng... points) {
        // Starts a line, taps its points, then keeps it with button 2.
        click(activity, R.id.mapImageButton5);
        for (LatLng point : points) {
            MapAccess.tap(GoogleMapFragment.googleMap, point);
        }
        click(activity, R.id.mapImageButton2);
    }
}

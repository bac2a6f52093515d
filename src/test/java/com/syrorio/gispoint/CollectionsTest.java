/*
 * Drives the collections screen from end to end under Robolectric. Each test starts the whole app,
 * writes KML, KMZ or GeoJSON files into the app's data folder and imports them through the add
 * button's file dialog. It then checks the rows read back from GisCollectionsDatabase and
 * GisCollectionsListDatabase, the dialogs and popups, and the map's camera, polygons and markers.
 * Background imports run on the calling thread, so a click followed by idle() sees the finished
 * result. Static app and map state is reset before each start.
 */
package com.syrorio.gispoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapAccess;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.GisCollectionsDatabase;
import com.syrorio.gispoint.databases.GisCollectionsListDatabase;
import com.syrorio.gispoint.geodetic.CalculateCoordinates;
import com.syrorio.gispoint.geodetic.coords.Coordinate;
import com.syrorio.gispoint.googlemaps.GoogleMapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * GIS collections: importing KML, KMZ and GeoJSON files as layers, the layer rows (zoom, parcel
 * list, delete) and the offline layer drawn on the map.
 *
 * The app reads its files from the absolute path /storage/emulated/0/GisPoint (CommonDatas); the
 * test writes its files there on this machine and removes them afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /**
     * This path is absolute on the test machine too; setUp creates it, and tearDown deletes only
     * the names in FILES, so the folder itself stays.
     */
    private static final File DIR = new File("/storage/emulated/0/GisPoint");
    /**
     * These are deleted in this order: c.dir/inner.kml must go before c.dir, because File.delete
     * removes a folder only when it is empty. doc.kml is never written by the test, yet the KMZ
     * layer shows up as DOC, so it is removed too.
     */
    private static final String[] FILES = {"ctest.kml", "ctest.kmz", "cjson.json", "doc.kml", "c.dir/inner.kml", "c.dir", "cnoext"};

    /** A point, a two-point line and a closed parcel, with KML's space-separated tuples. */
    private static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><name>doc</name>"
            + "<Placemark><name>P1</name><Point><coordinates>32.85,39.92,0</coordinates></Point></Placemark>"
            + "<Placemark><name>L1</name><LineString><coordinates>32.85,39.92,0 32.851,39.921,0</coordinates></LineString></Placemark>"
            + "<Placemark><name>101/5</name><description>Parcel</description><Polygon><outerBoundaryIs><LinearRing><coordinates>\n"
            + " 32.850,39.920,0 32.851,39.920,0 32.851,39.921,0 32.850,39.921,0 32.850,39.920,0\n"
            + "</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark></Document></kml>";

    /**
     * GeoJSON puts longitude first. In the expected rows the parcel's Ada 12 and ParselNo 7 give
     * the title 12./7, while the point and the line, which have no properties, are titled 1.
     */
    private static final String JSON = "{\"type\":\"FeatureCollection\",\"features\":["
            + "{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"Point\",\"coordinates\":[32.86,39.93]}},"
            + "{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[32.86,39.93],[32.861,39.931],[32.862,39.932]]}},"
            + "{\"type\":\"Feature\",\"properties\":{\"Ada\":\"12\",\"ParselNo\":\"7\"},\"geometry\":{\"type\":\"Polygon\",\"coordinates\":"
            + "[[[32.86,39.93],[32.861,39.93],[32.861,39.931],[32.86,39.93]]]}}]}";

    /**
     * Reassigned after recreate() in the rotation test; click() and layers() always use the
     * current one.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        DIR.mkdirs();
        write("ctest.kml", KML.getBytes("UTF-8"));
        write("cjson.json", JSON.getBytes("UTF-8"));
        // A KMZ is a zip archive; its single entry is named parcels.kml, not after the file, and
        // the layer it yields is expected as DOC.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(DIR, "ctest.kmz")))) {
            zip.putNextEntry(new ZipEntry("parcels.kml"));
            zip.write(KML.getBytes("UTF-8"));
        }
        // Static state as a new process has it.
        new CommonDatas().setLastDirectory(DIR.getPath());
        // Two decimals, which the corner popup check matches with %.2f.
        new AppSettingsDatas().setDecimalFormat("#0.00");
        // The map's lists and mode are static, so they would otherwise keep what the previous test
        // in the same JVM left.
        AppRunner.clearMapState();
        // Background work runs at once; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Returns the activity that follows the splash screen, with the files already in place.
        activity = AppRunner.startApp();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so no file leaks into the next test's file
        // dialog.
        for (String name : FILES) {
            new File(DIR, name).delete();
        }
        // A test that opens a subfolder can leave the remembered folder there; this puts it back
        // to DIR.
        new CommonDatas().setLastDirectory(DIR.getPath());
        // Undoes the map settings that the offline-layer test saves.
        MapSettingsTest.restoreSettings();
    }

    /**
     * name is relative to DIR and may include a subfolder, which must already exist; an existing
     * file is overwritten.
     */
    private static void write(String name, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(DIR, name))) {
            out.write(bytes);
        }
    }

    private static void idle() {
        // Runs every task waiting on the main looper, including the onPostExecute of an import
        // whose background part has already run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // findViewById searches the current activity, so the view must be part of the screen
        // shown.
        activity.findViewById(id).performClick();
        idle();
    }

    private static AlertDialog dialog() {
        // The dialog shown most recently; the cast throws ClassCastException if that dialog is not
        // an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }


    private static View row(ListView list, int i) {
        // getChildAt counts laid-out child views from the first visible row, which matches the
        // adapter position only while the list is scrolled to its top.
        return list.getChildAt(i);
    }

    /** The add button, the file chosen in the file dialog, OK; the import runs. */
    private List<String> importFile(String name) {
        click(R.id.colImageButton1);
        AlertDialog files = dialog();
        tap(files, name);
        // Read before OK, because OK closes the dialog; after the tap the dialog shows the chosen
        // file's full path.
        List<String> shown = AppRunner.texts(files.getWindow().getDecorView());
        files.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return shown;
    }

    /** Taps the row of that name in the file dialog's list; the names listed then. */
    private static List<String> tap(AlertDialog files, String name) {
        ListView list = AppRunner.list(files.getWindow().getDecorView());
        // A tap on a folder opens it, so the names gathered below are those of whatever folder is
        // listed afterwards.
        AppRunner.tapFile(list, name);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Every item is a File; the entry that leads back up is a File named with the arrow
            // character the dotted-folder test expects.
            names.add(((File) list.getItemAtPosition(i)).getName());
        }
        return names;
    }

    private ListView layers() {
        return (ListView) activity.findViewById(R.id.collectionsListView);
    }

    private List<String> features() {
        List<String> rows = new ArrayList<>();
        for (HashMap<String, String> row : new GisCollectionsDatabase(activity).gisDbList()) {
            rows.add(row.get("layer_no") + ":" + row.get("title") + ":" + row.get("ltype"));
        }
        return rows;
    }

    private static Coordinate grid(double lat, double lng) {
        // A Coordinate made after the conversion carries its result, so this call must come first;
        // the Coordinate is built with no arguments.
        new CalculateCoordinates().mapKoordinat_JeodezikKoordinat(lat, lng);
        return new Coordinate();
    }

    @Test
    public void kmlKmzAndGeoJsonFilesAreImportedAsLayers() {
        shadowOf(activity).clickMenuItem(R.id.menuCollections);
        idle();
        click(R.id.colImageButton1);
        // The format spinner is the first Spinner found in the add dialog.
        Spinner formats = AppRunner.first(dialog().getWindow().getDecorView(), Spinner.class);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < formats.getCount(); i++) {
            offered.add(formats.getItemAtPosition(i).toString());
        }
        assertEquals(Arrays.asList("kml", "kmz", "json"), offered);
        // Closed so that importFile's click opens a fresh dialog.
        dialog().dismiss();
        List<String> shown = importFile("ctest.kml");
        assertTrue(shown.toString(), shown.contains(DIR.getPath() + "/ctest.kml"));
        importFile("ctest.kmz");
        importFile("cjson.json");

        // Layers are named after the file or KML document, upper-cased: ctest.kml gives CTEST, and
        // the KMZ gives DOC.
        assertEquals(Arrays.asList("CTEST", "DOC", "CJSON"), AppRunner.texts(layers()));
        // layer_no counts imports from 0, so the KMZ's copies of the same three placemarks carry 1
        // and the GeoJSON features carry 2.
        assertEquals(Arrays.asList("0:P1:2", "0:L1:0", "0:101/5:1", "1:P1:2", "1:L1:0", "1:101/5:1",
                "2:1:2", "2:1:0", "2:12./7:1"), features());
        HashMap<String, String> parcel = new GisCollectionsDatabase(activity).gisDbList().get(2);
        // KML's lng,lat pairs are stored swapped as lat lng, keeping the source's three decimals.
        // Every pair, the last included, is followed by a space, and all five ring points stay,
        // closing repeat included.
        assertEquals("39.920 32.850 39.920 32.851 39.921 32.851 39.921 32.850 39.920 32.850 ",
                parcel.get("coordinates"));
    }

    @Test
    public void layerRowsZoomListParcelsAndDelete() {
        shadowOf(activity).clickMenuItem(R.id.menuCollections);
        idle();
        importFile("ctest.kml");
        importFile("cjson.json");

        // The second image on a layer row opens that layer's feature list.
        row(layers(), 0).findViewById(R.id.colImageView2).performClick();
        idle();
        AlertDialog parcels = dialog();
        ListView list = AppRunner.list(parcels.getWindow().getDecorView());
        assertEquals(Arrays.asList("P1", "L1", "101/5"), AppRunner.texts(list));
        ((EditText) parcels.findViewById(R.id.parcelCriteriaText)).setText("01/");
        idle();
        assertEquals(Arrays.asList("101/5"), AppRunner.texts(list));

        row(list, 0).findViewById(R.id.parcelButton1).performClick();
        idle();
        // Five lines, one per ring point, the closing repeat included.
        String[] corners = popupText().split("\n");
        Coordinate first = grid(39.920, 32.850);
        assertEquals(5, corners.length);
        // The first corner's grid Y and X with two decimals, on a line numbered 1.
        assertEquals(String.format(Locale.US, "1 %.2f   %.2f", first.getY(), first.getX()), corners[0].trim());
        row(list, 0).findViewById(R.id.parcelButton3).performClick();
        idle();
        String area = popupText();
        assertTrue(area, area.startsWith(activity.getString(R.string.area) + "\n") && area.endsWith("m\u00b2"));
        // At latitude 39.92, 0.001 degrees of longitude is about 85.37 m and 0.001 degrees of
        // latitude about 111.03 m, so the square is about 9478 m². The digits in the text are
        // compared to that within 20 m².
        assertEquals(85.37 * 111.03, Double.parseDouble(area.replaceAll("[^0-9.]", "")), 20);

        row(list, 0).findViewById(R.id.parcelButton2).performClick();
        idle();
        GoogleMap map = GoogleMapFragment.googleMap;
        // The parcel button adds its polygon last, so it is the final one in the map's list.
        Polygon drawn = MapAccess.polygons(map).get(MapAccess.polygons(map).size() - 1);
        assertEquals(Arrays.asList(new LatLng(39.920, 32.850), new LatLng(39.920, 32.851), new LatLng(39.921, 32.851),
                new LatLng(39.921, 32.850), new LatLng(39.920, 32.850)), drawn.getPoints());
        // The camera sits on the square's middle, 39.9205, 32.8505, which is half of 0.001 degrees
        // past the south-west corner.
        assertNear(new LatLng(39.9205, 32.8505), map.getCameraPosition().target);
        assertEquals(View.VISIBLE, MainActivity.googleMapsLayout.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.menuCollections);
        idle();
        row(layers(), 0).findViewById(R.id.colImageView2).performClick();
        idle();
        // The reopened list starts unfiltered, so row 0 is now the point P1, and the camera moves
        // onto its coordinates.
        row(AppRunner.list(dialog().getWindow().getDecorView()), 0).findViewById(R.id.parcelButton2).performClick();
        idle();
        assertNear(new LatLng(39.92, 32.85), map.getCameraPosition().target);

        shadowOf(activity).clickMenuItem(R.id.menuCollections);
        idle();
        // The first image on a layer row moves the map to the layer: here to 39.93, 32.86, CJSON's
        // point, at zoom 14.
        row(layers(), 1).findViewById(R.id.colImageView1).performClick();
        idle();
        assertEquals(new LatLng(39.93, 32.86), map.getCameraPosition().target);
        assertEquals(14, map.getCameraPosition().zoom, 0);
        assertEquals(View.VISIBLE, MainActivity.googleMapsLayout.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.menuCollections);
        idle();
        // Selects the CTEST row; colImageButton2 then deletes the selected layer together with its
        // features.
        layers().performItemClick(row(layers(), 0), 0, 0);
        click(R.id.colImageButton2);
        assertEquals(Arrays.asList("CJSON"), AppRunner.texts(layers()));
        // The remaining layer keeps its layer_no of 1; the numbers are not shifted down.
        assertEquals(Arrays.asList("1:1:2", "1:1:0", "1:12./7:1"), features());
    }

    private static void assertNear(LatLng expected, LatLng actual) {
        // A tolerance of 1e-6 degrees absorbs rounding in sums such as 39.93 + 0.0005.
        assertEquals(expected.latitude, actual.latitude, 1e-6);
        assertEquals(expected.longitude, actual.longitude, 1e-6);
    }

    /** A GeoJSON square of 0.001 degrees with its south-west corner at lat, lng. */
    private static String square(String type, double lat, double lng) {
        // Positions are written lng, lat, and five of them close the ring. For example, lat 39.93
        // and lng 32.86 give
        // [[32.860,39.930],[32.861,39.930],[32.861,39.931],[32.860,39.931],[32.860,39.930]].
        String ring = String.format(Locale.US, "[[%.3f,%.3f],[%.3f,%.3f],[%.3f,%.3f],[%.3f,%.3f],[%.3f,%.3f]]",
                lng, lat, lng + 0.001, lat, lng + 0.001, lat + 0.001, lng, lat + 0.001, lng, lat);
        // A Polygon holds a list of rings and a MultiPolygon a list of polygons, so the same ring
        // is wrapped in one or two more brackets.
        return "{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"" + type + "\",\"coordinates\":"
                + (type.equals("Polygon") ? "[" + ring + "]" : "[[" + ring + "]]") + "}}";
    }

    @Test
    public void geoJsonParcelsAreCentredOnTheirOwnPoints() throws Exception {
        // Three squares 0.012 degrees apart in longitude, with a MultiPolygon between two
        // Polygons.
        write("cjson.json", ("{\"type\":\"FeatureCollection\",\"features\":[" + square("Polygon", 39.93, 32.86) + ","
                + square("MultiPolygon", 39.93, 32.872) + "," + square("Polygon", 39.93, 32.884) + "]}").getBytes("UTF-8"));
        shadowOf(activity).clickMenuItem(R.id.menuCollections);
        idle();
        importFile("cjson.json");
        List<HashMap<String, String>> rows = new GisCollectionsDatabase(activity).gisDbList();
        double[] west = {32.86, 32.872, 32.884};
        for (int i = 0; i < west.length; i++) {
            // Each row's stored latitude and longitude must be its own square's middle, west +
            // 0.0005, not a neighbour's.
            assertNear(new LatLng(39.9305, west[i] + 0.0005), new LatLng(Double.parseDouble(rows.get(i).get("latitude")),
                    Double.parseDouble(rows.get(i).get("longitude"))));
        }
    }

    @Test
    public void geoJsonFeaturesAreStoredEachWithItsOwnPoints() throws Exception {
        // Covers null properties, a null geometry and a MultiLineString of two lines.
        write("cjson.json", ("{\"type\":\"FeatureCollection\",\"features\":["
                + "{\"type\":\"Feature\",\"properties\":null,\"geometry\":{\"type\":\"Point\",\"coordinates\":[32.86,39.93]}},"
                + "{\"type\":\"Feature\",\"properties\":{\"Ada\":\"3\"},\"geometry\":null},"
                + "{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"MultiLineString\",\"coordinates\":"
                + "[[[32.86,39.93],[32.861,39.931]],[[32.87,39.94],[32.871,39.941]]]}}]}").getBytes("UTF-8"));
        shadowOf(activity).clickMenuItem(R.id.menuCollections);
        idle();
        importFile("cjson.json");
        List<String> paths = new ArrayList<>();
        for (HashMap<String, String> row : new GisCollectionsDatabase(activity).gisDbList()) {
            paths.add(row.get("coordinates"));
        }
        // The feature without geometry gives no row, and the MultiLineString gives one row per
        // line; only the line paths end in a space.
        assertEquals(Arrays.asList("39.93 32.86", "39.93 32.86 39.931 32.861 ", "39.94 32.87 39.941 32.871 "), paths);
    }

    @Test
    public void aKmlFileRemovedBeforeOkIsImportedAsNothing() {
        shadowOf(activity).clickMenuItem(R.id.menuCollections);
        idle();
        click(R.id.colImageButton1);
        AlertDialog files = dialog();
        tap(files, "ctest.kml");
        // The file is removed after it is chosen but before OK; the import must then store nothing
        // and leave no dialog showing.
        new File(DIR, "ctest.kml").delete();
        files.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(new ArrayList<String>(), features());
        assertTrue(!dialog().isShowing());
    }

    @Test
    public void theFileDialogOpensDottedFoldersAndStaysBesideFilesWithoutExtension() throws Exception {
        // A folder whose name contains a dot, and a KML file without an extension.
        new File(DIR, "c.dir").mkdirs();
        write("c.dir/inner.kml", KML.getBytes("UTF-8"));
        write("cnoext", KML.getBytes("UTF-8"));
        shadowOf(activity).clickMenuItem(R.id.menuCollections);
        idle();
        click(R.id.colImageButton1);
        AlertDialog files = dialog();
        // Tapping the extensionless file leaves the dialog in DIR, still listing c.dir, and the
        // remembered folder unchanged.
        assertTrue(tap(files, "cnoext").contains("c.dir"));
        assertEquals(DIR.getPath(), new CommonDatas().getLastDirectory());
        // The dotted name is opened as a folder: its list holds the back entry and inner.kml.
        assertEquals(Arrays.asList("\u25C0", "inner.kml"), tap(files, "c.dir"));
        tap(files, "inner.kml");
        files.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The layer is named after inner.kml, upper-cased.
        assertEquals(Arrays.asList("INNER"), AppRunner.texts(layers()));
    }

    @Test
    public void turningTheScreenDuringAnImportStoresTheFileOnce() throws Exception {
        List<Runnable> tasks = new ArrayList<>();
        // Background work is queued instead of run, so the import is still pending when the
        // activity is recreated.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        shadowOf(activity).clickMenuItem(R.id.menuCollections);
        idle();
        importFile("ctest.kml");
        // Robolectric's controller, read by reflection, hands out the activity that recreate()
        // creates.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        activity.recreate();
        idle();
        activity = (Activity) controller.get();
        // A dialog is showing on the new activity while the import waits.
        assertTrue(dialog().isShowing());
        // An indexed loop that reads the size on each pass also runs tasks queued while earlier
        // ones run; a for-each loop would fail on the growing list.
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).run();
        }
        idle();
        // One layer and its three features: the pending import was stored once, not again for the
        // new activity.
        assertEquals(1, new GisCollectionsListDatabase(activity).gisDbList().size());
        assertEquals(3, features().size());
    }

    private static String popupText() {
        // The popup the application showed most recently; parcelButton1 and parcelButton3 both
        // write into parcelPopupText.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((TextView) popup.findViewById(R.id.parcelPopupText)).getText().toString();
    }

    @Test
    public void offlineLayerFeaturesInViewAreDrawnWhenZoomedIn() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.menuMapSettings);
        idle();
        ((Spinner) activity.findViewById(R.id.msSpinner4)).setSelection(1);
        int green = 0xFF4CAF50;
        MapSettingsTest.pick(activity, R.id.msImageButton31, green);
        click(R.id.msImageButton2);
        shadowOf(activity).clickMenuItem(R.id.menuCollections);
        idle();
        importFile("ctest.kml");
        importFile("cjson.json");
        // Moves to CTEST, whose placemarks lie around the tap point used below.
        row(layers(), 0).findViewById(R.id.colImageView1).performClick();
        idle();

        GoogleMap map = GoogleMapFragment.googleMap;
        MapAccess.tap(map, new LatLng(39.9205, 32.8505));
        idle();
        // Starting from the layer zoom of 14, four clicks reach 18.
        for (int i = 0; i < 4; i++) {
            click(R.id.mapImageButton17);
        }
        assertEquals(18, map.getCameraPosition().zoom, 0);
        List<String> titles = new ArrayList<>();
        for (Marker marker : MapAccess.markers(map)) {
            titles.add(marker.getTitle());
        }
        // CTEST's placemarks near the view get markers; CJSON's parcel 12./7, about 0.01 degrees
        // away, does not.
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("P1", "L1", "101/5")) && !titles.contains("12./7"));
        Polygon parcel = GoogleMapFragment.opolygonList.get(0);
        // Exactly one offline polygon is drawn, and it is also in the map's own polygon list.
        assertEquals(1, GoogleMapFragment.opolygonList.size());
        assertTrue(MapAccess.polygons(map).contains(parcel));
        assertEquals(5, parcel.getPoints().size());
        assertEquals(green, MapSettingsTest.field(parcel, "strokeColor"));
        // The line L1 as its two KML points, with latitude first.
        assertEquals(Arrays.asList(new LatLng(39.92, 32.85), new LatLng(39.921, 32.851)),
                GoogleMapFragment.opolylineList.get(0).getPoints());

        // After two clicks on mapImageButton18, the offline parcel is no longer on the map.
        click(R.id.mapImageButton18);
        click(R.id.mapImageButton18);
        assertTrue(!MapAccess.polygons(map).contains(parcel));
    }
}

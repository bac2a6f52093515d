/*
 * Exercises the map screen's collecting tools under Robolectric, reading GoogleMapFragment's
 * static lists and driving its map through MapAccess. Before each test the map state is cleared
 * and the app started. Tests press tool buttons, tap the map or markers, and answer the latest
 * dialog. They then compare the stored markers, snippets and shown texts with grid values computed
 * through CalculateCoordinates. fix() feeds GGA and GSA sentences so that a GNSS position exists
 * for the GNSS point and stake-out tests.
 */
package com.syrorio.gispoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapAccess;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.formats.nmea.NMEALab;
import com.syrorio.gispoint.geodetic.CalculateCoordinates;
import com.syrorio.gispoint.geodetic.coords.Coordinate;
import com.syrorio.gispoint.googlemaps.GoogleMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

/**
 * The map screen's collecting tools: GNSS, tapped and dialog points, their records, lines, areas,
 * the coordinate list and stake-out.
 */
@RunWith(RobolectricTestRunner.class)
public class MapCollectTest {

    /**
     * Corners of a small rectangle: A to B is 0.001° east, B to C 0.001° north, C to D back west.
     * At latitude 39.9 that is about 85.4 m east-west (111.32 km × cos 39.9° / 1000) and about 111
     * m north-south, the figures the line and area tests check.
     */
    private static final LatLng A = new LatLng(39.9, 32.8), B = new LatLng(39.9, 32.801),
            C = new LatLng(39.901, 32.801), D = new LatLng(39.901, 32.8);

    private Activity activity;
    private GoogleMap map;

    @Before
    public void start() throws Exception {
        AppRunner.clearMapState();
        activity = AppRunner.startApp();
        // The map held by the fragment after start; every MapAccess tap and lookup below acts on
        // it.
        map = GoogleMapFragment.googleMap;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each tap is followed by an idle, so the active tool's handler has run before the next tap.
     */
    private void tap(LatLng... points) {
        for (LatLng point : points) {
            MapAccess.tap(map, point);
            idle();
        }
    }

    private void tapMarker(Marker marker) {
        MapAccess.tapMarker(map, marker);
        idle();
    }

    /**
     * Looked up on every call, so once a new dialog opens this returns that one.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private static void fix() {
        NMEALab nmea = new NMEALab();
        // A GGA at 3954.000 N and 03248.000 E (39.9 and 32.8) with height 900.0, followed by a
        // GSA, gives NMEALab the position used as the GNSS point and as the stake-out start.
        nmea.getNMEASentences("$GPGGA,120000,3954.000,N,03248.000,E,1,08,0.9,900.0,M,36.0,M,,*47");
        nmea.getNMEASentences("$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39");
    }

    private static Coordinate grid(LatLng point) {
        // The conversion runs first and a fresh Coordinate then reads its result, so these two
        // calls must stay in this order.
        new CalculateCoordinates().mapKoordinat_JeodezikKoordinat(point.latitude, point.longitude);
        return new Coordinate();
    }

    private static Marker last(List<Marker> markers) {
        return markers.get(markers.size() - 1);
    }

    @Test
    public void gnssPointIsKeptWithItsRecordOrDroppedOnCancel() {
        fix();
        new AppSettingsDatas().setShowInfo(true);
        // fab opens the add dialog for the GNSS position; the positive button keeps the point at
        // 39.9 and 32.8.
        click(R.id.fab);
        assertEquals(activity.getString(R.string.dialog_add), shadowOf(dialog()).getTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        Marker point = last(GoogleMapFragment.markerList);
        assertEquals(39.9, point.getPosition().latitude, 1e-9);
        assertEquals(32.8, point.getPosition().longitude, 1e-9);
        // The snippet is a semicolon-separated record: field 6 begins with the latitude, field 8
        // holds grid Y, and fields 10 to 14 are checked against values that follow from fix().
        String[] record = point.getSnippet().split(";");
        assertEquals("39.9", record[6].substring(0, 4));
        assertEquals(grid(point.getPosition()).getY() + "", record[8]);
        assertEquals("13.0;21.0;0;900.0;4", record[10] + ";" + record[11] + ";" + record[12] + ";" + record[13] + ";" + record[14]);
        assertTrue(MapAccess.markers(map).contains(point));

        int drawn = MapAccess.markers(map).size();
        click(R.id.fab);
        // Cancelling a second GNSS dialog must leave both the drawn markers and markerList
        // unchanged.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(drawn, MapAccess.markers(map).size());
        assertEquals(1, GoogleMapFragment.markerList.size());
    }

    @Test
    public void tapAndDialogPointsAreKeptAndTheirRecordsEdited() {
        new AppSettingsDatas().setShowInfo(true);
        click(R.id.mapImageButton4);
        tap(A);
        // With mapImageButton4 on and info shown, a map tap opens the add dialog; the positive
        // button keeps the point at A, and mapTextView4 then shows its grid X.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(A, GoogleMapFragment.markerList.get(0).getPosition());
        assertEquals(grid(A).getX().toString(), text(R.id.mapTextView4));

        // mapImageButton7 opens a dialog where a point is typed as latitude and longitude in
        // gisEdit2 and gisEdit3; the marker must land on C with C's grid Y in field 8.
        click(R.id.mapImageButton7);
        ((EditText) dialog().findViewById(R.id.gisEdit2)).setText("39.901");
        ((EditText) dialog().findViewById(R.id.gisEdit3)).setText("32.801");
        press(DialogInterface.BUTTON_POSITIVE);
        Marker typed = GoogleMapFragment.markerList.get(1);
        assertEquals(C, typed.getPosition());
        assertEquals(grid(C).getY() + "", typed.getSnippet().split(";")[8]);

        // With mapImageButton12 on, a marker tap opens dialog_info; gisEdit1 rewrites the title
        // and gisEdit6 the snippet's first field.
        click(R.id.mapImageButton12);
        tapMarker(typed);
        assertEquals(activity.getString(R.string.dialog_info), shadowOf(dialog()).getTitle());
        ((EditText) dialog().findViewById(R.id.gisEdit1)).setText("well");
        ((EditText) dialog().findViewById(R.id.gisEdit6)).setText("north corner");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("well", typed.getTitle());
        assertTrue(typed.getSnippet().startsWith("north corner;"));
    }

    @Test
    public void typedGridCoordinatesAreKeptWhenSaveIsTappedFromTheXField() {
        Coordinate typed = grid(C);
        String y = typed.getY().toString(), x = typed.getX().toString();
        click(R.id.mapImageButton7);
        EditText yField = (EditText) dialog().findViewById(R.id.gisEdit4);
        EditText xField = (EditText) dialog().findViewById(R.id.gisEdit5);
        // Y gets focus and text, then X, and save is pressed while X still has focus; the typed
        // grid pair must map back to C within 1e-7 degrees.
        yField.requestFocus();
        yField.setText(y);
        xField.requestFocus();
        xField.setText(x);
        press(DialogInterface.BUTTON_POSITIVE);
        LatLng kept = last(GoogleMapFragment.markerList).getPosition();
        assertEquals(C.latitude, kept.latitude, 1e-7);
        assertEquals(C.longitude, kept.longitude, 1e-7);
    }

    @Test
    public void lineShowsItsLengthAndIsKept() {
        // With info off, taps place points without dialogs, so no dialog buttons are pressed in
        // the tests below.
        new AppSettingsDatas().setShowInfo(false);
        click(R.id.mapImageButton5);
        tap(A, B);
        // A to B is about 85.4 m east-west, so the length text starts with "85.".
        assertTrue(text(R.id.mapTextView7).startsWith(activity.getString(R.string.map_length) + " 85."));
        tap(C);
        // Adding C adds about 111 m north, a total near 196 m, hence the "19" prefix.
        assertTrue(text(R.id.mapTextView7).contains(activity.getString(R.string.map_total_length) + " 19"));
        // mapImageButton2 saves the line; its three vertices also stay as markers, and the status
        // text becomes map_updated.
        click(R.id.mapImageButton2);
        assertEquals(1, GoogleMapFragment.polylineList.size());
        assertEquals(3, GoogleMapFragment.polylineList.get(0).getPoints().size());
        assertTrue(MapAccess.polylines(map).contains(GoogleMapFragment.polylineList.get(0)));
        assertEquals(3, GoogleMapFragment.markerList.size());
        assertEquals(activity.getString(R.string.map_updated), text(R.id.mapTextView7));
    }

    @Test
    public void aSecondLineKeepsOnlyItsOwnPoints() {
        new AppSettingsDatas().setShowInfo(false);
        click(R.id.mapImageButton5);
        tap(A, B);
        click(R.id.mapImageButton2);
        // Points tapped after the first save start a new line, so each polyline gets only its own
        // two points while all four stay as markers in tap order.
        tap(C, D);
        click(R.id.mapImageButton2);
        assertEquals(2, GoogleMapFragment.polylineList.size());
        assertEquals(4, GoogleMapFragment.markerList.size());
        assertEquals(D, GoogleMapFragment.markerList.get(3).getPosition());
    }

    @Test
    public void aLinePointsRecordIsEditedInInfoMode() {
        new AppSettingsDatas().setShowInfo(false);
        click(R.id.mapImageButton5);
        tap(A, B);
        click(R.id.mapImageButton2);
        click(R.id.mapImageButton12);
        Marker vertex = GoogleMapFragment.markerList.get(1);
        // Line vertices saved as markers can be edited in info mode just like single points.
        tapMarker(vertex);
        ((EditText) dialog().findViewById(R.id.gisEdit1)).setText("fence end");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("fence end", vertex.getTitle());
    }

    @Test
    public void areaIsClosedMeasuredAndKeptWithItsParcelLabel() {
        new AppSettingsDatas().setShowInfo(false);
        click(R.id.mapImageButton6);
        tap(A, B, C, D);
        // Tapping the first corner's marker closes the ring, shows the area and draws one polygon.
        tapMarker(GoogleMapFragment.xMarkerList.get(0));
        String shown = text(R.id.mapTextView7);
        assertTrue(shown, shown.startsWith(activity.getString(R.string.area)));
        // Every character but digits and dots is stripped; 85.4 m × 111 m ≈ 9480 m², checked
        // within 60 m².
        double area = Double.parseDouble(shown.replaceAll("[^0-9.]", ""));
        assertEquals(85.4 * 111.0, area, 60);
        assertEquals(1, MapAccess.polygons(map).size());

        click(R.id.mapImageButton2);
        // Saving fills editTextID with a suggested parcel id of the form 101/n.
        String parcel = ((EditText) activity.findViewById(R.id.editTextID)).getText().toString();
        assertTrue(parcel, parcel.matches("101/\\d+"));
        click(R.id.imageButtonID);
        // The stored ring repeats its first point at the end, so 4 corners give 5 points.
        assertEquals(4, GoogleMapFragment.polygonList.get(0).getPoints().size() - 1);
        assertTrue(MapAccess.polygons(map).contains(GoogleMapFragment.polygonList.get(0)));
        Marker label = GoogleMapFragment.polygon_markerList.get(0);
        // The label marker's title is the id with spaces around the slash, and its snippet holds
        // the area value shown above.
        assertEquals(parcel.replace("/", " / "), label.getTitle());
        assertTrue(label.getSnippet().contains(shown.substring(activity.getString(R.string.area).length())));

        click(R.id.mapImageButton12);
        tapMarker(label);
        assertEquals(activity.getString(R.string.parcelInfo) + ":" + label.getTitle(), shadowOf(dialog()).getTitle());
    }

    @Test
    public void coordinateListShowsDeletesAndStakesOutPoints() {
        new AppSettingsDatas().setShowInfo(false);
        click(R.id.mapImageButton4);
        tap(A, B, C);
        // mapImageButton11 opens the coordinate list dialog, one row per point; row 1 is B,
        // showing its grid Y and X.
        click(R.id.mapImageButton11);
        ListView list = (ListView) dialog().findViewById(R.id.coordinateListView);
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals(grid(B).getY() + "", ((TextView) row.findViewById(R.id.coordText2)).getText().toString());
        assertEquals(grid(B).getX() + "", ((TextView) row.findViewById(R.id.coordText3)).getText().toString());
        // Checking B's row and pressing the negative button deletes B, leaving A and C both in
        // markerList and on the map.
        row.findViewById(R.id.coordCheckBox1).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, GoogleMapFragment.markerList.size());
        assertEquals(C, GoogleMapFragment.markerList.get(1).getPosition());
        assertEquals(2, MapAccess.markers(map).size());

        click(R.id.mapImageButton11);
        list = (ListView) dialog().findViewById(R.id.coordinateListView);
        // Row 1 is now C; its button starts stake-out, which shows mapAppLayout with C's grid Y.
        list.getChildAt(1).findViewById(R.id.coordButton1).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mapAppLayout).getVisibility());
        assertEquals(grid(C).getY().toString(), text(R.id.mapTextView11));
    }

    @Test
    public void aCheckedRowStaysCheckedWhenScrolledBackAndARowButtonWorksAfterRotation() {
        new AppSettingsDatas().setShowInfo(false);
        click(R.id.mapImageButton4);
        // 30 points spaced 0.001° north, more than the list shows at once, so only part of them
        // have row views.
        for (int i = 0; i < 30; i++) {
            tap(new LatLng(39.9 + i * 0.001, 32.8));
        }
        click(R.id.mapImageButton11);
        ListView list = (ListView) dialog().findViewById(R.id.coordinateListView);
        assertTrue(list.getChildCount() < 30);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.coordCheckBox1)).performClick();
        // The check on row 0 must still be set after scrolling to the end and back.
        list.setSelection(29);
        idle();
        list.setSelection(0);
        idle();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.coordCheckBox1)).isChecked());

        // After recreate the dialog is looked up again; its row button must still act and close
        // the dialog.
        activity.recreate();
        idle();
        list = (ListView) dialog().findViewById(R.id.coordinateListView);
        list.getChildAt(0).findViewById(R.id.coordButton1).performClick();
        idle();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void anAreaIdWithoutASlashOrAPointIdThatIsNoNumberIsRefusedWithAMessage() {
        new AppSettingsDatas().setShowInfo(false);
        View screen = activity.getWindow().getDecorView();
        click(R.id.mapImageButton6);
        tap(A, B, C);
        tapMarker(GoogleMapFragment.xMarkerList.get(0));
        click(R.id.mapImageButton2);
        ((EditText) activity.findViewById(R.id.editTextID)).setText("318");
        AppRunner.waitOutSnackbars();
        click(R.id.imageButtonID);
        assertTrue(AppRunner.texts(screen).contains(activity.getString(R.string.adaorparcel_cannot_be_empty)));
        assertEquals(0, GoogleMapFragment.polygonList.size());
        ((EditText) activity.findViewById(R.id.editTextID)).setText("318/24");
        click(R.id.imageButtonID);
        assertEquals("318 / 24", GoogleMapFragment.polygon_markerList.get(0).getTitle());

        // After mapImageButton14, a point id of 7a is not a number, so help_gis_id is shown and
        // mapButtonLayout3 stays visible.
        click(R.id.mapImageButton14);
        ((EditText) activity.findViewById(R.id.editTextID)).setText("7a");
        click(R.id.imageButtonID);
        assertTrue(AppRunner.texts(screen).contains(activity.getString(R.string.help_gis_id)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mapButtonLayout3).getVisibility());
    }

    @Test
    public void stakeOutShowsTheOffsetsAndAzimuthToThePoint() {
        // fix() puts the GNSS position at A, so the offsets shown run from A to C.
        fix();
        new AppSettingsDatas().setShowInfo(false);
        click(R.id.mapImageButton4);
        tap(C);
        // With mapImageButton8 on, tapping the point shows the grid Y and X offsets in
        // mapTextView8 and mapTextView9.
        click(R.id.mapImageButton8);
        tapMarker(GoogleMapFragment.markerList.get(0));
        // The azimuth is atan2 of the Y offset over the X offset, rounded to whole degrees, and
        // must equal what CommonDatas holds.
        double dx = grid(C).getY() - grid(A).getY(), dy = grid(C).getX() - grid(A).getX();
        assertEquals(dx, Double.parseDouble(text(R.id.mapTextView8)), 0.01);
        assertEquals(dy, Double.parseDouble(text(R.id.mapTextView9)), 0.01);
        assertEquals(Math.round(Math.toDegrees(Math.atan2(dx, dy))), new CommonDatas().getAzimuth(), 0);
        assertEquals(activity.getString(R.string.application_go_to_point), text(R.id.mapTextView7));

        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // A shadow orientation sensor lets the compass popup register one listener; its close
        // button must hide the popup and unregister that listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        click(R.id.mapImageButton21);
        PopupWindow compass = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(compass.isShowing());
        assertTrue(compass.getContentView().findViewById(R.id.compassCompass) != null);
        assertEquals(1, shadowOf(sensors).getListeners().size());
        compass.getContentView().findViewById(R.id.closeCompass).performClick();
        assertFalse(compass.isShowing());
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }
}

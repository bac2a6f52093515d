/*
 * Drives the map settings screen through Robolectric and checks what a save does. The values
 * written are read back by a freshly started app, the kept line and area and their markers take
 * the chosen colours and width, and the base map follows the list or the map's own menu. Each test
 * begins from a cleared map state and a new app start, and restoreSettings puts the map settings
 * back afterwards so the next test starts from the same values. The helpers click views, tap map
 * points through MapAccess and run the main looper after each step, because the app posts its
 * updates there.
 */
package com.syrorio.gispoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapAccess;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.syrorio.gispoint.googlemaps.GoogleMapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.xdty.preference.colorpicker.ColorPickerSwatch;

import java.lang.reflect.Field;

/**
 * Map settings: the values saved and read back after a restart, and the map's shapes and base
 * map after a save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapSettingsTest {

    /**
     * Four corners of a small square near 39.9 N, 32.8 E, 0.001 degree on a side; A to B is its
     * southern edge, and A, B, C, D in that order walk round it.
     */
    private static final LatLng A = new LatLng(39.9, 32.8), B = new LatLng(39.9, 32.801),
            C = new LatLng(39.901, 32.801), D = new LatLng(39.901, 32.8);
    /**
     * Opaque ARGB colours; each one must equal the background colour of a swatch in the picker, or
     * pick finds nothing to tap.
     */
    private static final int RED = 0xFFF44336, GREEN = 0xFF4CAF50, BLUE = 0xFF2196F3;

    private Activity activity;
    private GoogleMap map;

    @Before
    public void start() throws Exception {
        // Cleared before the app starts, so no line or area left by an earlier test is drawn
        // again.
        AppRunner.clearMapState();
        activity = AppRunner.startApp();
        map = GoogleMapFragment.googleMap;
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so a half-changed setting does not reach the next test.
        restoreSettings();
    }

    /** The map settings that a start with an empty table leaves as they are get their first values. */
    static void restoreSettings() {
        MapSettingsDatas settings = new MapSettingsDatas();
        // Three RGB triplets, one per colour button; together with the thickness, font size,
        // server and login, these are the values the tests expect at start.
        settings.setRedColor(0);
        settings.setGreenColor(0);
        settings.setBlueColor(255);
        settings.setRedColor1(100);
        settings.setGreenColor1(225);
        settings.setBlueColor1(237);
        settings.setRedColor2(255);
        settings.setGreenColor2(255);
        settings.setBlueColor2(0);
        settings.setThickness(3);
        settings.setFontSize(12);
        settings.setGisServer(0);
        settings.setUser("user");
        settings.setPassword("test");
    }

    private static void idle() {
        // Robolectric does not run the main looper by itself, so without this a click's posted
        // work would not yet have shown its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void tap(LatLng... points) {
        for (LatLng point : points) {
            // Idling after each tap lets the app handle one point before the next one arrives.
            MapAccess.tap(map, point);
            idle();
        }
    }

    /** Opens the colour picker of a settings button and taps the swatch of that colour. */
    static void pick(Activity activity, int button, int color) {
        activity.findViewById(button).performClick();
        idle();
        // The picker dialog's custom view; the swatches sit one or more levels below it.
        ViewGroup grid = (ViewGroup) ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow()
                .findViewById(android.R.id.custom);
        // Goes down through first children until a layer's first child is a swatch; that layer
        // holds the whole palette.
        while (!(grid.getChildAt(0) instanceof ColorPickerSwatch)) {
            grid = (ViewGroup) grid.getChildAt(0);
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            View swatch = grid.getChildAt(i);
            // Each swatch background must be a ColorDrawable or the cast throws; a colour missing
            // from the palette leaves the dialog open with nothing picked.
            if (((ColorDrawable) swatch.getBackground()).getColor() == color) {
                swatch.performClick();
            }
        }
        idle();
    }

    /** A value the map stand-in keeps without a getter (a shape's colour, a marker's icon). */
    static Object field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, so the name
        // must be declared there.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /** The colour of a marker's icon: its most opaque pixel. */
    private static int iconColour(Marker marker) throws Exception {
        Bitmap icon = (Bitmap) field(field(marker, "icon"), "bitmap");
        // Starts at transparent black, so the first pixel with any alpha replaces it; on equal
        // alpha the first one met, scanning column by column, is kept.
        int best = 0;
        for (int x = 0; x < icon.getWidth(); x++) {
            for (int y = 0; y < icon.getHeight(); y++) {
                if (Color.alpha(icon.getPixel(x, y)) > Color.alpha(best)) {
                    best = icon.getPixel(x, y);
                }
            }
        }
        // Forces full alpha so the result can equal the opaque test colours; an icon with no
        // visible pixel gives 0xFF000000.
        return best | 0xFF000000;
    }

    private Spinner spinner(Activity screen, int id) {
        return (Spinner) screen.findViewById(id);
    }

    private EditText edit(Activity screen, int id) {
        return (EditText) screen.findViewById(id);
    }

    @Test
    public void settingsAreSavedReadBackAfterARestartAndColourTheMap() throws Exception {
        new AppSettingsDatas().setShowInfo(false);
        // Draws and keeps a line A to B, then an area A to D closed by tapping its first marker,
        // and confirms the ID, so the save below has shapes to recolour.
        click(R.id.mapImageButton5);
        tap(A, B);
        click(R.id.mapImageButton2);
        click(R.id.mapImageButton6);
        tap(A, B, C, D);
        MapAccess.tapMarker(map, GoogleMapFragment.xMarkerList.get(0));
        idle();
        click(R.id.mapImageButton2);
        click(R.id.imageButtonID);

        // Opens the settings screen inside the same activity, so its fields are found there by id.
        shadowOf(activity).clickMenuItem(R.id.menuMapSettings);
        idle();
        spinner(activity, R.id.msSpinner1).setSelection(2);
        spinner(activity, R.id.msSpinner2).setSelection(2);
        spinner(activity, R.id.msSpinner4).setSelection(1);
        spinner(activity, R.id.msSpinner5).setSelection(3);
        // msEdit1 is the field the refusal test empties; msEdit2 becomes the line width, checked
        // below as 5f.
        edit(activity, R.id.msEdit1).setText("12");
        edit(activity, R.id.msEdit2).setText("5");
        edit(activity, R.id.msEdit3).setText("surveyor");
        edit(activity, R.id.msEdit4).setText("secret");
        ((CheckBox) activity.findViewById(R.id.mapCheckBox1)).setChecked(true);
        // The first colour is expected on the kept line, the area outline and both kinds of
        // marker, and the third on a line still being drawn.
        pick(activity, R.id.msImageButton3, RED);
        pick(activity, R.id.msImageButton31, GREEN);
        pick(activity, R.id.msImageButton32, BLUE);
        click(R.id.msImageButton2);

        // The save switches back to the map layout.
        assertEquals(View.VISIBLE, MainActivity.googleMapsLayout.getVisibility());
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, MapAccess.mapType(map));
        assertEquals(RED, field(GoogleMapFragment.polylineList.get(0), "color"));
        // The width comes back as a float, so the text 5 must arrive as 5f.
        assertEquals(5f, field(GoogleMapFragment.polylineList.get(0), "width"));
        assertEquals(RED, field(GoogleMapFragment.polygonList.get(0), "strokeColor"));
        assertEquals(RED, iconColour(GoogleMapFragment.markerList.get(0)));
        assertEquals(RED, iconColour(GoogleMapFragment.polygon_markerList.get(0)));
        // A new line under way, C to D, takes the third colour instead of the first.
        click(R.id.mapImageButton5);
        tap(C, D);
        assertEquals(BLUE, field(GoogleMapFragment.xPolyline, "color"));

        // A second start reads the settings from storage; the screens checked next belong to the
        // new activity.
        Activity restarted = AppRunner.startApp();
        shadowOf(restarted).clickMenuItem(R.id.menuMapSettings);
        idle();
        assertEquals(2, spinner(restarted, R.id.msSpinner1).getSelectedItemPosition());
        assertEquals(2, spinner(restarted, R.id.msSpinner2).getSelectedItemPosition());
        assertEquals(1, spinner(restarted, R.id.msSpinner4).getSelectedItemPosition());
        assertEquals(3, spinner(restarted, R.id.msSpinner5).getSelectedItemPosition());
        assertEquals("12 5 surveyor secret", edit(restarted, R.id.msEdit1).getText() + " "
                + edit(restarted, R.id.msEdit2).getText() + " " + edit(restarted, R.id.msEdit3).getText() + " "
                + edit(restarted, R.id.msEdit4).getText());
        assertTrue(((CheckBox) restarted.findViewById(R.id.mapCheckBox1)).isChecked());
        assertEquals(RED, ((ColorDrawable) restarted.findViewById(R.id.msImageButton3).getBackground()).getColor());
        assertEquals(GREEN, ((ColorDrawable) restarted.findViewById(R.id.msImageButton31).getBackground()).getColor());
        assertEquals(BLUE, ((ColorDrawable) restarted.findViewById(R.id.msImageButton32).getBackground()).getColor());
        // Base map position 2 still gives the normal map type after the restart.
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, MapAccess.mapType(GoogleMapFragment.googleMap));
    }

    @Test
    public void aSaveWithNoPointSizeIsRefusedAndTheScreenStays() {
        shadowOf(activity).clickMenuItem(R.id.menuMapSettings);
        idle();
        edit(activity, R.id.msEdit1).setText("");
        // Waits until earlier snackbars are gone, so the refusal text found below comes from this
        // save.
        AppRunner.waitOutSnackbars();
        click(R.id.msImageButton2);
        // The general layout stays visible, so the settings screen was not left.
        assertEquals(View.VISIBLE, MainActivity.generalLayout.getVisibility());
        assertTrue(AppRunner.texts(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.data_cannot_saved_map_settings)));
    }

    /** Saves the map settings with the base map at that position of the list. */
    private void saveBaseMap(int position) {
        shadowOf(activity).clickMenuItem(R.id.menuMapSettings);
        idle();
        // A negative position saves whatever the list already shows, which lets a test check the
        // value the screen loaded.
        if (position >= 0) {
            spinner(activity, R.id.msSpinner2).setSelection(position);
            idle();
        }
        click(R.id.msImageButton2);
    }

    private void chooseOnTheMap(int item) {
        click(R.id.mapImageButton15);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the menu item, the same path as a tap on that
        // entry.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    @Test
    public void aSaveKeepsTheBaseMapChosenOnTheMapAndReplacesTheTilesShown() {
        chooseOnTheMap(R.id.menu_googlemap_street);
        // The list opens on the base map chosen on the map, so saving it unchanged keeps the
        // normal type.
        saveBaseMap(-1);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, MapAccess.mapType(map));
        chooseOnTheMap(R.id.menu_googlemap_offline);
        saveBaseMap(-1);
        // The offline base map is one tile overlay; for x 1, y 2, zoom 3 its URL ends in
        // 3/2/1.png, so the path runs zoom, y, x.
        assertEquals(1, MapAccess.tileOverlays(map).size());
        assertEquals("file:/storage/emulated/0/GisPoint/Google/Hybrid/3/2/1.png",
                GoogleMapFragment.mTileProvider.getTileUrl(1, 2, 3).toString());
        // Position 5 and then 2: the second save drops the overlay left by the first and sets the
        // normal map type.
        saveBaseMap(5);
        saveBaseMap(2);
        assertEquals(0, MapAccess.tileOverlays(map).size());
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, MapAccess.mapType(map));
    }
}

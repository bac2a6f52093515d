/*
 * Shows and saves the app's map settings: base map, datum, three RGB colours, circle radius, line
 * thickness, GIS server, user, password, font size and a download flag. onActivityCreated reads
 * the first stored row from MapSettingsDatabase, fills the form and wires the listeners. Each
 * colour button opens a colour picker that writes into the nine colour fields. The save listener
 * reads those fields together with the form, copies the values into MapSettingsDatas and writes
 * them to the database. It then calls showPreviousScreen and updateGoogleMap, which restyles the
 * shapes and markers held in GoogleMapFragment's static lists.
 */
package com.syrorio.gispoint;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.MapSettingsDatabase;
import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.syrorio.gispoint.formats.nmea.NMEAData;
import com.syrorio.gispoint.googlemaps.GoogleMapFragment;
import com.syrorio.gispoint.googlemaps.GoogleMapLab;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.xdty.preference.colorpicker.ColorPickerDialog;
import org.xdty.preference.colorpicker.ColorPickerSwatch;

public class MapSettingsFragment extends Fragment {

    private ImageButton cancelButton;
    private ImageButton saveButton;
    GoogleMapFragment googleMapFragment;

    /**
     * Red, green and blue parts of the work colour, each 0–255. They start as blue, are replaced
     * by the stored row when the form loads and by each colour pick, and are only read back on
     * save.
     */
    int rColor =0;
    int gColor =0;
    int bColor =255;

    /**
     * Same 0–255 parts for the collection colour (suffix 1) and the temp colour (suffix 2). The
     * form loads them, the pickers change them and save reads them, exactly as for the work
     * colour.
     */
    int rColor1 =100;
    int gColor1 =225;
    int bColor1 =237;
    int rColor2 =255;
    int gColor2 =255;
    int bColor2 =0;

    /**
     * The background of each button shows the colour its fields currently hold, so the form
     * previews a pick before it is saved.
     */
    ImageButton workColorButton, collectionColorButton, tempColorButton;

    MainActivity mActivity = new MainActivity();
    CommonDatas commonDatas = new CommonDatas();
    MapSettingsDatas mapSettingsDatas = new MapSettingsDatas();
    AppSettingsDatas appSettingsDatas = new AppSettingsDatas();

    public MapSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments and puts no Bundle on the fragment, so all state comes from the database
     * when the fragment is shown.
     */
    public static MapSettingsFragment newInstance() {
        MapSettingsFragment fragment = new MapSettingsFragment();
        return fragment;
    }

    /**
     * Inflates without attaching (false); the container attaches the view. The views are looked up
     * later in onActivityCreated, after this layout is part of the activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_map_settings, container, false);
    }

    /**
     * Lifecycle step where the form is filled and every listener is set. It must run after
     * onCreateView, because the views are found through getActivity().findViewById, not through
     * the fragment's own view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(getString(R.string.screen_map_settings));
        // Final so the anonymous listeners below can use it; the save listener writes through this
        // same instance.
        final MapSettingsDatabase mapDb = new MapSettingsDatabase(getActivity());
        ArrayList<HashMap<String, String>> mapSettings;
        mapSettings = mapDb.mapSettingsList();
        // On an empty table a row of defaults is written and read back, so the form is bound to
        // it as to a stored row.
        if (mapSettings.size()==0){
            mapDb.addData("0","0","0","0","255","100","225","237","255","255","0","10","3","40.0334182", "32.8919539", "14","1","0","0","","","1","0");
            mapSettings = mapDb.mapSettingsList();
        }
        // Guard against a table that is still empty after the insert; in that case no field is
        // bound and no button gets a listener.
        if (mapSettings.size()>0) {
            final Spinner datumSpinner = (Spinner) getActivity().findViewById(R.id.msSpinner1);
            final Spinner mapTypeSpinner = (Spinner) getActivity().findViewById(R.id.msSpinner2);
            final Spinner gisServerSpinner = (Spinner) getActivity().findViewById(R.id.msSpinner4);
            final Spinner fontSizeSpinner = (Spinner) getActivity().findViewById(R.id.msSpinner5);
            workColorButton = (ImageButton) getActivity().findViewById(R.id.msImageButton3);
            collectionColorButton = (ImageButton) getActivity().findViewById(R.id.msImageButton31);
            tempColorButton = (ImageButton) getActivity().findViewById(R.id.msImageButton32);
            final EditText circleRadiusEdit = (EditText) getActivity().findViewById(R.id.msEdit1);
            final EditText thicknessEdit = (EditText) getActivity().findViewById(R.id.msEdit2);
            final EditText userEdit = (EditText) getActivity().findViewById(R.id.msEdit3);
            final EditText passwordEdit = (EditText) getActivity().findViewById(R.id.msEdit4);


            // Each stored colour value is parsed with Integer.valueOf, so it must be integer text
            // or the form fails to load; Color.rgb expects each part within 0–255.
            workColorButton.setBackgroundColor(Color.rgb(Integer.valueOf(mapSettings.get(0).get("rcolor")), Integer.valueOf(mapSettings.get(0).get("gcolor")), Integer.valueOf(mapSettings.get(0).get("bcolor"))));
            // The fields get the stored values too. A save without opening a picker writes the
            // stored colour back unchanged.
            rColor=Integer.valueOf(mapSettings.get(0).get("rcolor")); gColor=Integer.valueOf(mapSettings.get(0).get("gcolor")); bColor=Integer.valueOf(mapSettings.get(0).get("bcolor"));
            collectionColorButton.setBackgroundColor(Color.rgb(Integer.valueOf(mapSettings.get(0).get("rcolor1")), Integer.valueOf(mapSettings.get(0).get("gcolor1")), Integer.valueOf(mapSettings.get(0).get("bcolor1"))));
            rColor1=Integer.valueOf(mapSettings.get(0).get("rcolor1")); gColor1=Integer.valueOf(mapSettings.get(0).get("gcolor1")); bColor1=Integer.valueOf(mapSettings.get(0).get("bcolor1"));
            tempColorButton.setBackgroundColor(Color.rgb(Integer.valueOf(mapSettings.get(0).get("rcolor2")), Integer.valueOf(mapSettings.get(0).get("gcolor2")), Integer.valueOf(mapSettings.get(0).get("bcolor2"))));
            rColor2=Integer.valueOf(mapSettings.get(0).get("rcolor2")); gColor2=Integer.valueOf(mapSettings.get(0).get("gcolor2")); bColor2=Integer.valueOf(mapSettings.get(0).get("bcolor2"));

            // The stored numbers are used directly as spinner positions, so they must stay within
            // each spinner's item count. The base map is the one shown, which the map's own menu
            // may have changed since the last save.
            datumSpinner.setSelection(Integer.valueOf(mapSettings.get(0).get("datum")));
            mapTypeSpinner.setSelection(mapSettingsDatas.getMapType());
            gisServerSpinner.setSelection(Integer.valueOf(mapSettings.get(0).get("gisserver")));
            fontSizeSpinner.setSelection(Integer.valueOf(mapSettings.get(0).get("fontsize")));
            // Text values are shown exactly as stored; they are parsed again only on save.
            circleRadiusEdit.setText(mapSettings.get(0).get("circler"));
            thicknessEdit.setText(mapSettings.get(0).get("thickness"));
            userEdit.setText(mapSettings.get(0).get("user"));
            passwordEdit.setText(mapSettings.get(0).get("password"));
            final CheckBox googleDownloadCheckBox = (CheckBox) getActivity().findViewById(R.id.mapCheckBox1);
            // Checked only when the stored text starts with "1", so "1" checks the box while "0"
            // or "" leaves it clear. A missing key gives null, and startsWith then throws.
            if(mapSettings.get(0).get("gdownload").startsWith("1"))googleDownloadCheckBox.setChecked(true);else googleDownloadCheckBox.setChecked(false);

            /////////////////////////////////////////////////////////
            //  CheckBox Help
            /////////////////////////////////////////////////////////
            googleDownloadCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click only shows a help popup; the CheckBox toggles itself, and its state
                    // is read on save.
                    commonDatas.getHelpPopup(view, MapSettingsFragment.this.getString(R.string.help_google_hybrid_download), getActivity(), appSettingsDatas.getHelpPopup());
                }
            });
            /////////////////////////////////////////////////////////
            //  Work Color Select
            /////////////////////////////////////////////////////////
            workColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each colour button first shows its help popup, then opens the picker.
                    commonDatas.getHelpPopup(view, getString(R.string.help_color_work), getActivity(), appSettingsDatas.getHelpPopup());
                    int[] mColors = getResources().getIntArray(R.array.demo_colors);
                    // The picker offers the demo_colors palette and preselects Color.RED, not the
                    // colour currently held by the button.
                    ColorPickerDialog dialog = ColorPickerDialog.newInstance(R.string.dialog_color, mColors, Color.RED, 5, ColorPickerDialog.SIZE_SMALL);
                    dialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int color) {
                            // Color.red, green and blue take the 8-bit parts of the chosen colour.
                            // Only the fields and the preview change here; nothing is stored until
                            // save, and cancel discards the pick.
                            rColor = Color.red(color); gColor = Color.green(color);bColor = Color.blue(color);
                            workColorButton.setBackgroundColor(color);
                        }
                    });
                    // Shown through the activity's fragment manager, not this support fragment's;
                    // all three pickers use the same tag.
                    dialog.show(getActivity().getFragmentManager(), "color_dialog_test");
                }
            });
            /////////////////////////////////////////////////////////
            //  Collection Color Select
            /////////////////////////////////////////////////////////
            collectionColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonDatas.getHelpPopup(view, getString(R.string.help_color_collection), getActivity(), appSettingsDatas.getHelpPopup());
                    int[] mColors = getResources().getIntArray(R.array.demo_colors);
                    ColorPickerDialog dialog = ColorPickerDialog.newInstance(R.string.dialog_color, mColors, Color.RED, 5, ColorPickerDialog.SIZE_SMALL);
                    dialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int color) {
                            // Same handling as the work picker, but for the suffix-1 fields behind
                            // the collection button.
                            rColor1 = Color.red(color); gColor1 = Color.green(color);bColor1 = Color.blue(color);
                            collectionColorButton.setBackgroundColor(color);
                        }
                    });
                    dialog.show(getActivity().getFragmentManager(), "color_dialog_test");
                }
            });
            /////////////////////////////////////////////////////////
            //  Temp Color Select
            /////////////////////////////////////////////////////////
            tempColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonDatas.getHelpPopup(view, getString(R.string.help_color_temp), getActivity(), appSettingsDatas.getHelpPopup());
                    int[] mColors = getResources().getIntArray(R.array.demo_colors);
                    ColorPickerDialog dialog = ColorPickerDialog.newInstance(R.string.dialog_color, mColors, Color.RED, 5, ColorPickerDialog.SIZE_SMALL);
                    dialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int color) {
                            // Same handling again, for the suffix-2 fields behind the temp button.
                            rColor2 = Color.red(color); gColor2= Color.green(color);bColor2= Color.blue(color);
                            tempColorButton.setBackgroundColor(color);
                        }
                    });
                    dialog.show(getActivity().getFragmentManager(), "color_dialog_test");
                }
            });
            /////////////////////////////////////////////////////////
            // Save Button
            /////////////////////////////////////////////////////////
            saveButton = (ImageButton)getActivity().findViewById(R.id.msImageButton2);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    googleMapFragment = new GoogleMapFragment();
                    // The in-memory settings are set before the number parse below. If the parse
                    // fails, these values stay set in MapSettingsDatas while the database row is
                    // left unchanged.
                    mapSettingsDatas.setDatum(datumSpinner.getSelectedItemPosition());
                    mapSettingsDatas.setMapType(mapTypeSpinner.getSelectedItemPosition());

                    mapSettingsDatas.setRedColor(rColor); mapSettingsDatas.setGreenColor(gColor);mapSettingsDatas.setBlueColor(bColor);
                    mapSettingsDatas.setRedColor1(rColor1); mapSettingsDatas.setGreenColor1(gColor1);mapSettingsDatas.setBlueColor1(bColor1);
                    mapSettingsDatas.setRedColor2(rColor2); mapSettingsDatas.setGreenColor2(gColor2);mapSettingsDatas.setBlueColor2(bColor2);
                    // An empty or non-numeric radius or thickness stops the save before the
                    // database write.
                    try {
                        // Integer.valueOf accepts only plain integer text, so an empty field or "
                        // 5" fails and "+5" passes.
                        mapSettingsDatas.setCircleRadius(getActivity(), Integer.valueOf(circleRadiusEdit.getText().toString()));
                        mapSettingsDatas.setThickness(Integer.valueOf(thicknessEdit.getText().toString()));
                    } catch (NumberFormatException e) {
                        Snackbar.make(getView(), R.string.data_cannot_saved_map_settings, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                        return;
                    }
                    mapSettingsDatas.setGisServer(gisServerSpinner.getSelectedItemPosition());
                    mapSettingsDatas.setUser(userEdit.getText().toString()); mapSettingsDatas.setPassword(passwordEdit.getText().toString());
                    mapSettingsDatas.setFontSize(fontSizeSpinner.getSelectedItemPosition());
                    // chk holds the same "1"/"0" text that the loader tests with startsWith("1"),
                    // so the box comes back as it was saved.
                    String chk = "0";
                    if(googleDownloadCheckBox.isChecked()){mapSettingsDatas.setGoogleDownload(true);chk = "1";} else mapSettingsDatas.setGoogleDownload(false);
                    // Updates row 1, with the map type before the datum. Radius and thickness are
                    // written as typed: "07" is stored as "07", while MapSettingsDatas already
                    // holds 7.
                    mapDb.editDataOnSettingFrame(1,
                            String.valueOf(mapTypeSpinner.getSelectedItemPosition()),
                            String.valueOf(datumSpinner.getSelectedItemPosition()),
                            String.valueOf(rColor), String.valueOf(gColor), String.valueOf(bColor),
                            String.valueOf(rColor1), String.valueOf(gColor1), String.valueOf(bColor1),
                            String.valueOf(rColor2), String.valueOf(gColor2), String.valueOf(bColor2),
                            circleRadiusEdit.getText().toString(), thicknessEdit.getText().toString(), "0",
                            String.valueOf(gisServerSpinner.getSelectedItemPosition()),
                            userEdit.getText().toString(), passwordEdit.getText().toString(), String.valueOf(fontSizeSpinner.getSelectedItemPosition()), chk);
                    // The snackbar is attached to this fragment's view before the screen switches
                    // away. The map is restyled after the layouts are switched, using the values
                    // just set in MapSettingsDatas.
                    Snackbar.make(getView(), R.string.data_saved, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                    showPreviousScreen();
                    updateGoogleMap();
                }
            });
            /////////////////////////////////////////////////////////
            // Spinner click
            /////////////////////////////////////////////////////////
            datumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                    NMEAData nmeaData = new NMEAData();
                    switch (position) {
                        case 0:
                            nmeaData.setRecDatum("ITRF96 6°");
                            mapSettingsDatas.setDatum(0);
                            break;
                        case 1:
                            nmeaData.setRecDatum("ITRF96 3°");
                            mapSettingsDatas.setDatum(1);
                            break;
                        case 2:
                            nmeaData.setRecDatum("UTM");
                            mapSettingsDatas.setDatum(2);
                            break;
                        case 3:
                            nmeaData.setRecDatum("ED50(Mean)3°");
                            mapSettingsDatas.setDatum(3);
                            break;
                        case 4:
                            nmeaData.setRecDatum("Lat-Lon");
                            mapSettingsDatas.setDatum(4);
                            break;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) { }
            });/////////////////////////////////////////////////////////
            // Cancel button click
            /////////////////////////////////////////////////////////
            cancelButton = (ImageButton)getActivity().findViewById(R.id.msImageButton1);
            // Goes back without writing anything. Colour picks and edits live only in the fields
            // and views, and the form is reloaded from the database the next time it opens.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPreviousScreen();
                }
            });
        }
    }

    /**
     * Hides the settings layout and shows the screen recorded by commonDatas.getFragmentId(): 0
     * gives the map, 1 the status screen and 2 the corrections screen. Any other id leaves all of
     * them hidden and the title unchanged.
     */
    private void showPreviousScreen(){
        mActivity.generalLayout.setVisibility(View.GONE);
        if(commonDatas.getFragmentId() == 1){
            getActivity().setTitle(getString(R.string.screen_status));
            mActivity.statusLayout.setVisibility(View.VISIBLE);
        }
        if(commonDatas.getFragmentId() == 2){
            mActivity.correctionsLayout.setVisibility(View.VISIBLE);
            getActivity().setTitle(getString(R.string.screen_corrections));
        }
        if(commonDatas.getFragmentId() == 0){
            getActivity().setTitle(getString(R.string.screen_googlemap));
            mActivity.googleMapsLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Restyles every shape and marker in GoogleMapFragment's static lists with the work colour,
     * thickness, circle radius and font size taken from MapSettingsDatas. Any exception ends the
     * update where it happens without a report, and items already restyled keep their new look.
     */
    public void updateGoogleMap(){
        try {
            int k;

            GoogleMapLab googleLab = new GoogleMapLab();
            MapSettingsDatas mapSettingsDatas = new MapSettingsDatas();
            for(k=0;k<GoogleMapFragment.polylineList.size();k++){
                GoogleMapFragment.polylineList.get(k).setColor(Color.rgb(mapSettingsDatas.getRedColor(), mapSettingsDatas.getGreenColor(), mapSettingsDatas.getBlueColor()));
                GoogleMapFragment.polylineList.get(k).setWidth(mapSettingsDatas.getThickness());
            }

            for(k=0;k<GoogleMapFragment.polygonList.size();k++){

                // Polygons get a fill in the work colour with alpha 18 of 255, about 7% opaque, so
                // the map stays visible beneath. The stroke uses the same colour fully opaque.
                GoogleMapFragment.polygonList.get(k).setFillColor(Color.argb(18, mapSettingsDatas.getRedColor(), mapSettingsDatas.getGreenColor(), mapSettingsDatas.getBlueColor()));
                GoogleMapFragment.polygonList.get(k).setStrokeColor(Color.rgb(mapSettingsDatas.getRedColor(), mapSettingsDatas.getGreenColor(), mapSettingsDatas.getBlueColor()));
                GoogleMapFragment.polygonList.get(k).setStrokeWidth(mapSettingsDatas.getThickness());
            }
            MarkerOptions mo;
            for(k=0;k<GoogleMapFragment.markerList.size();k++){
                // A marker's icon is set when it is built, so each marker is removed and rebuilt
                // with its old title, position and snippet. The new marker replaces the old one at
                // the same index, which keeps the list length and order.
                GoogleMapFragment.markerList.get(k).remove();
                mo = googleLab.getMarkerAsPoint(GoogleMapFragment.markerList.get(k).getTitle(), GoogleMapFragment.markerList.get(k).getPosition(), GoogleMapFragment.markerList.get(k).getSnippet(), mapSettingsDatas.getRedColor(), mapSettingsDatas.getGreenColor(), mapSettingsDatas.getBlueColor(), mapSettingsDatas.getCircleRadius());
                GoogleMapFragment.markerList.set(k,GoogleMapFragment.googleMap.addMarker(mo));

            }
            for(k=0;k<GoogleMapFragment.polygon_markerList.size();k++){
                // Polygon label markers are rebuilt the same way, but through getMarkerAsGisId,
                // which also takes the font size and the activity.
                GoogleMapFragment.polygon_markerList.get(k).remove();
                // Font size here is the spinner position plus 12, so the first entry of fontSizeSpinner
                // gives 12 and the third gives 14.
                mo = googleLab.getMarkerAsGisId(GoogleMapFragment.polygon_markerList.get(k).getTitle(), GoogleMapFragment.polygon_markerList.get(k).getPosition(), GoogleMapFragment.polygon_markerList.get(k).getSnippet(), mapSettingsDatas.getRedColor(), mapSettingsDatas.getGreenColor(), mapSettingsDatas.getBlueColor(),(mapSettingsDatas.getFontSize()+12),getActivity());
                GoogleMapFragment.polygon_markerList.set(k,GoogleMapFragment.googleMap.addMarker(mo));
            }

            //  Set map type
            ((GoogleMapFragment) getFragmentManager().findFragmentById(R.id.mapFrame)).getMapLayer();
        }catch (Exception e){

        }
    }
}

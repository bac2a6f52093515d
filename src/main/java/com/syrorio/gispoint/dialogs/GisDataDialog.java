/*
 * Shows an editable form for one map point whose attributes arrive as a semicolon-separated
 * snippet, and reports the edited values back through a listener. newInstance stores the marker
 * id, title, snippet and dialog title as arguments. onCreateDialog splits the snippet by index
 * into text fields and spinners, locks coordinate input for some modes, and wires focus handlers
 * that convert between latitude/longitude and Y/X through CalculateCoordinates. On Save, onClick
 * rebuilds the snippet in the same field order and passes it, with the name and a LatLng, to
 * onGisDataChange; Close calls onGisDataChangeCancel. The group spinner's position decides which
 * subgroup list getListSubGroup supplies.
 */
package com.syrorio.gispoint.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrorio.gispoint.R;
import com.syrorio.gispoint.common.TextFormatLab;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.geodetic.CalculateCoordinates;
import com.syrorio.gispoint.geodetic.coords.Coordinate;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own button listener, so both Save and Close arrive in onClick below.
 */
public class GisDataDialog extends DialogFragment implements DialogInterface.OnClickListener{

    /**
     * Null until setGisDataListener is called; while it is null, onClick ignores every button and
     * the dialog just closes.
     */
    private OnGisDataDialogListener listener;
    private String mMarkerId, mTitle, mSnippet, mDialog;
    EditText nameEdit, latitudeEdit,longitudeEdit,yEdit,xEdit,descriptionEdit,heightEdit;
    Spinner groupSpinner, subgroupSpinner, sourceSpinner, datumSpinner;
    TextView   dateText, timeText, hAccuracyText, vAccuracyText;
    private TextFormatLab textFormat;
    AppSettingsDatas appSettingsDatas = new AppSettingsDatas();
    /**
     * Created anew in each onCreateDialog; all four focus handlers and the Save path call its two
     * conversion methods.
     */
    CalculateCoordinates calculateXYH;
    /**
     * After each conversion call, the focus handlers and the Save path copy Y, X, latitude or
     * longitude from this instance into the fields.
     */
    Coordinate coordinate = new Coordinate();
    /**
     * Copy of snippet field 14. It decides which fields are locked, is appended unchanged as the
     * last saved field, and is parsed into the int passed as HMode, so it must be an integer
     * string.
     */
    String mode="";
    /**
     * Set by any focus handler that ran a conversion and never cleared here. Once it is true, the
     * Save path skips its own latitude/longitude to Y/X step for the rest of this dialog.
     */
    boolean calculated = false;

    /**
     * Callbacks the host implements; onClick does not use the boolean results.
     */
    public interface OnGisDataDialogListener {
        boolean onGisDataChange (String markerId, String title, String data, LatLng latLng, int HMode);
        boolean onGisDataChangeCancel ();
    }

    /**
     * All four values go into the fragment's arguments so onCreateDialog can read them back,
     * including after the system recreates the fragment. The snippet must follow the 15-field
     * layout that onCreateDialog indexes.
     */
    public static GisDataDialog newInstance(String markerId, String title, String snippet, String dialog) {
        GisDataDialog frag = new GisDataDialog();
        Bundle args = new Bundle();
        args.putString("markerid", markerId);
        args.putString("title", title);
        args.putString("snippet", snippet);
        args.putString("dialog", dialog);
        frag.setArguments(args);
        return frag;
    }

    public void setGisDataListener(OnGisDataDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        calculateXYH = new CalculateCoordinates();
        textFormat = new TextFormatLab();
        mMarkerId = getArguments().getString("markerid");
        mTitle = getArguments().getString("title");
        mSnippet = getArguments().getString("snippet");
        mDialog = getArguments().getString("dialog");

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because AlertDialog.Builder.setView attaches it to the dialog.
        final View view = inflater.inflate(R.layout.dialog_gis_data, null);

        nameEdit = (EditText) view.findViewById(R.id.gisEdit1);
        latitudeEdit = (EditText) view.findViewById(R.id.gisEdit2);
        longitudeEdit = (EditText) view.findViewById(R.id.gisEdit3);
        yEdit = (EditText) view.findViewById(R.id.gisEdit4);
        xEdit = (EditText) view.findViewById(R.id.gisEdit5);
        descriptionEdit = (EditText) view.findViewById(R.id.gisEdit6);
        heightEdit = (EditText) view.findViewById(R.id.gisEdit7);

        groupSpinner = (Spinner) view.findViewById(R.id.gisSpinner1);
        subgroupSpinner = (Spinner) view.findViewById(R.id.gisSpinner2);
        sourceSpinner = (Spinner) view.findViewById(R.id.gisSpinner3);
        datumSpinner = (Spinner) view.findViewById(R.id.gisSpinner4);

        dateText = (TextView) view.findViewById(R.id.gisText1);
        timeText = (TextView) view.findViewById(R.id.gisText2);
        hAccuracyText = (TextView) view.findViewById(R.id.gisText3);
        vAccuracyText = (TextView) view.findViewById(R.id.gisText4);

        // String.split drops trailing empty strings, so the snippet needs 15 fields with a
        // non-empty mode at index 14, or the reads below throw ArrayIndexOutOfBoundsException. For
        // example, "d;0;2;1;date;time;39.9;32.8;y;x;1;2;0;850;4" gives 15 entries with mode "4".
        final String[] data = mSnippet.split(";");

        nameEdit.setText(mTitle);
        latitudeEdit.setText(data[6]);
        longitudeEdit.setText(data[7]);
        yEdit.setText(data[8]);
        xEdit.setText(data[9]);
        descriptionEdit.setText(data[0]);
        heightEdit.setText(data[13]);
        // Group, source and datum are stored as spinner positions in integer strings, so
        // Integer.valueOf throws NumberFormatException on any other text.
        groupSpinner.setSelection(Integer.valueOf(data[1]));
        // The subgroup adapter is built from the record's group before the group listener is
        // attached. The listener's first callback for that same position then finds data[1]
        // unchanged and keeps the record's subgroup list.
        subgroupSpinner.setAdapter(getListSubGroup(Integer.valueOf(data[1])));
        sourceSpinner.setSelection(Integer.valueOf(data[3]));
        datumSpinner.setSelection(Integer.valueOf(data[12]));

        dateText.setText(data[4]);
        timeText.setText(data[5]);
        hAccuracyText.setText(data[10]);
        vAccuracyText.setText(data[11]);

        // In modes 4, 7, 2 and 3 the coordinate fields and the datum spinner are locked, so the
        // saved values come only from the record.
        mode = data[14];

        if (mode.equals("4") || mode.equals("7") || mode.equals("2") || mode.equals("3")) {
            latitudeEdit.setEnabled(false);
            longitudeEdit.setEnabled(false);
            yEdit.setEnabled(false);
            xEdit.setEnabled(false);
            datumSpinner.setEnabled(false);
        }

        // Comparing against data[1], which is updated after each change, rebuilds the subgroup
        // list only when the group really changes. For example, switching a record from group 1 (7
        // subgroups) to group 4 gives a 3-item list reset to position 0, and data[1] becomes "4".
        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != Integer.valueOf(data[1])) {
                    subgroupSpinner.setAdapter(getListSubGroup(i));
                    subgroupSpinner.setSelection(0);
                    subgroupSpinner.invalidate();
                    data[1] = String.valueOf(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Runs after the adapter for the record's group is set, so the stored subgroup position
        // indexes that list. It must be below the list size, for example under 5 for group 0.
        subgroupSpinner.setSelection(Integer.valueOf(data[2]));
        subgroupSpinner.invalidate();

        // Runs when latitude loses focus (b false) and longitude is non-zero. Latitude 39.9 with
        // longitude 32.8 triggers a conversion, while a longitude of 0 leaves Y and X as they are.
        // Both fields must parse as doubles, because Double.valueOf throws on empty or non-numeric
        // text.
        latitudeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b && Double.valueOf(longitudeEdit.getText().toString()) != 0.0){
                    LatLng mLatLng = new LatLng(Double.valueOf(latitudeEdit.getText().toString()),
                            Double.valueOf(longitudeEdit.getText().toString()));
                    calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
                    yEdit.setText(coordinate.getY().toString());
                    xEdit.setText(coordinate.getX().toString());
                    calculated = true;
                }
            }
        });

        // Mirrors the latitude handler but is keyed on a non-zero latitude, so editing either
        // field refreshes Y and X once both hold values.
        longitudeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b && Double.valueOf(latitudeEdit.getText().toString()) != 0.0) {
                    LatLng mLatLng = new LatLng(Double.valueOf(latitudeEdit.getText().toString()),
                            Double.valueOf(longitudeEdit.getText().toString()));
                    calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
                    yEdit.setText(coordinate.getY().toString());
                    xEdit.setText(coordinate.getX().toString());
                    calculated = true;
                }
            }
        });

        // Converts the other way: when Y loses focus and X is non-zero,
        // jeodezikKoordinat_MapKoordinat receives Y then X, and the latitude and longitude fields
        // are overwritten from the coordinate object.
        yEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b && Double.valueOf(xEdit.getText().toString()) != 0.0) {
                    calculateXYH.jeodezikKoordinat_MapKoordinat(Double.valueOf(yEdit.getText().toString()),
                            Double.valueOf(xEdit.getText().toString()));
                    latitudeEdit.setText(String.valueOf(coordinate.getLatitude()));
                    longitudeEdit.setText(String.valueOf(coordinate.getLongitude()));
                    calculated = true;
                }
            }
        });

        // Same as the Y handler but keyed on a non-zero Y. It also sets calculated, so the Save
        // path will not derive Y and X again over the values typed here.
        xEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b && Double.valueOf(yEdit.getText().toString()) != 0.0) {
                    calculateXYH.jeodezikKoordinat_MapKoordinat(Double.valueOf(yEdit.getText().toString()),
                            Double.valueOf(xEdit.getText().toString()));
                    latitudeEdit.setText(String.valueOf(coordinate.getLatitude()));
                    longitudeEdit.setText(String.valueOf(coordinate.getLongitude()));
                    calculated = true;
                }
            }
        });

        // Both buttons use this fragment as their listener, and the dialog argument becomes the
        // window title.
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setTitle(mDialog)
                .setPositiveButton(R.string.save, this)
                .setNegativeButton(R.string.close, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (listener != null) {
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    // A button takes no focus on a touch screen, so the focused field's handler
                    // runs here, before the fields are read.
                    if (getDialog().getCurrentFocus() != null) {
                        getDialog().getCurrentFocus().clearFocus();
                    }

                    // If no focus handler has run, Y and X are derived from latitude and longitude
                    // so the saved record stays consistent, even when they were typed directly;
                    // locked fields keep the record's values.
                    if (!calculated && yEdit.isEnabled()){
                        // Latitude and longitude must parse as doubles here. yEdit is disabled
                        // only in the locked modes 4, 7, 2 and 3, so those modes skip this step.
                        LatLng mLatLng = new LatLng(Double.valueOf(latitudeEdit.getText().toString()),
                                Double.valueOf(longitudeEdit.getText().toString()));
                        calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
                        yEdit.setText(coordinate.getY().toString());
                        xEdit.setText(coordinate.getX().toString());
                    }

                    // Field order: 0 description, 1 group, 2 subgroup, 3 source, 4-5 date/time, 6
                    // lat, 7 lon, 8 Y, 9 X, 10-11 h/v accuracy, 12 datum, 13 height, 14 mode. It must
                    // match the indexes read in onCreateDialog.
                    String dataSend = descriptionEdit.getText().toString() + ";"
                         + String.valueOf(groupSpinner.getSelectedItemPosition()) + ";"
                         + String.valueOf(subgroupSpinner.getSelectedItemPosition()) + ";"
                         + String.valueOf(sourceSpinner.getSelectedItemPosition()) + ";"
                         + dateText.getText().toString() + ";" + timeText.getText().toString() + ";"
                         + latitudeEdit.getText().toString() + ";" + longitudeEdit.getText().toString() + ";"
                         + yEdit.getText().toString() + ";" + xEdit.getText().toString() + ";"
                         + hAccuracyText.getText().toString() + ";" + vAccuracyText.getText().toString() + ";"
                         + String.valueOf(datumSpinner.getSelectedItemPosition()) + ";"
                         + heightEdit.getText().toString() + ";" + mode;

                    // Built from the latitude and longitude fields after any conversion above, so
                    // it matches fields 6 and 7 of dataSend.
                    LatLng latlngX = new LatLng(Double.valueOf(latitudeEdit.getText().toString()),
                            Double.valueOf(longitudeEdit.getText().toString()));
                    // Integer.valueOf(mode) throws NumberFormatException if the record's mode is
                    // not an integer string. The boolean the listener returns is not used.
                    listener.onGisDataChange(mMarkerId, nameEdit.getText().toString(), dataSend, latlngX, Integer.valueOf(mode));
                    break;
                case Dialog.BUTTON_NEGATIVE:
                    // Close only notifies the host; AlertDialog dismisses itself after either
                    // button.
                    listener.onGisDataChangeCancel();
                    break;
                // Only Save and Close are set on the builder, so this branch runs only for other
                // button codes.
                default:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Returns the subgroup names for a group position: 0 gives 5 items, 1 gives 7, 2 gives 5, 3
     * gives 5, 4 gives 3, 5 gives 6 and 6 gives 4. Any other position yields an empty adapter. The
     * strings are read through getActivity(), so the fragment must be attached.
     */
    private ArrayAdapter getListSubGroup (int position){

        List<String> list = new ArrayList<String>();
        switch(position){
            case 0:
                list.add(getActivity().getString(R.string.subgroup_geodetic_01));
                list.add(getActivity().getString(R.string.subgroup_geodetic_02));
                list.add(getActivity().getString(R.string.subgroup_geodetic_03));
                list.add(getActivity().getString(R.string.subgroup_geodetic_04));
                list.add(getActivity().getString(R.string.subgroup_geodetic_05));
            break;
            case 1:
                list.add(getActivity().getString(R.string.subgroup_buildings_01));
                list.add(getActivity().getString(R.string.subgroup_buildings_02));
                list.add(getActivity().getString(R.string.subgroup_buildings_03));
                list.add(getActivity().getString(R.string.subgroup_buildings_04));
                list.add(getActivity().getString(R.string.subgroup_buildings_05));
                list.add(getActivity().getString(R.string.subgroup_buildings_06));
                list.add(getActivity().getString(R.string.subgroup_buildings_07));
                break;
            case 2:
                list.add(getActivity().getString(R.string.subgroup_transportation_01));
                list.add(getActivity().getString(R.string.subgroup_transportation_02));
                list.add(getActivity().getString(R.string.subgroup_transportation_03));
                list.add(getActivity().getString(R.string.subgroup_transportation_04));
                list.add(getActivity().getString(R.string.subgroup_transportation_05));
                break;
            case 3:
                list.add(getActivity().getString(R.string.subgroup_border_01));
                list.add(getActivity().getString(R.string.subgroup_border_02));
                list.add(getActivity().getString(R.string.subgroup_border_03));
                list.add(getActivity().getString(R.string.subgroup_border_04));
                list.add(getActivity().getString(R.string.subgroup_border_05));
                break;
            case 4:
                list.add(getActivity().getString(R.string.subgroup_cultur_01));
                list.add(getActivity().getString(R.string.subgroup_cultur_02));
                list.add(getActivity().getString(R.string.subgroup_cultur_03));
                break;
            case 5:
                list.add(getActivity().getString(R.string.subgroup_health_01));
                list.add(getActivity().getString(R.string.subgroup_health_02));
                list.add(getActivity().getString(R.string.subgroup_health_03));
                list.add(getActivity().getString(R.string.subgroup_health_04));
                list.add(getActivity().getString(R.string.subgroup_health_05));
                list.add(getActivity().getString(R.string.subgroup_health_06));
                break;
            case 6:
                list.add(getActivity().getString(R.string.subgroup_religion_01));
                list.add(getActivity().getString(R.string.subgroup_religion_02));
                list.add(getActivity().getString(R.string.subgroup_religion_03));
                list.add(getActivity().getString(R.string.subgroup_religion_04));
                break;
        }
        // simple_list_item_1 shows each name in a single text row.
        return new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1, list);
    }
}

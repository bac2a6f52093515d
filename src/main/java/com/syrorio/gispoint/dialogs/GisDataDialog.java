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
 * Edits the fields of one map marker. The snippet is a semicolon-separated record of at least 15
 * fields, and the Save button rebuilds it in the same order, so field positions must stay aligned
 * with both the parsing here and the concatenation in onClick.
 */
public class GisDataDialog extends DialogFragment implements DialogInterface.OnClickListener{

    private OnGisDataDialogListener listener;
    private String mMarkerId, mTitle, mSnippet, mDialog;
    EditText gisEdit1, gisEdit2,gisEdit3,gisEdit4,gisEdit5,gisEdit6,gisEdit7;
    Spinner gisSpinner1, gisSpinner2, gisSpinner3, gisSpinner4;
    TextView   gisText1, gisText2, gisText3, gisText4;
    private TextFormatLab textFormat;
    AppSettingsDatas appSettingsDatas = new AppSettingsDatas();
    CalculateCoordinates calculateXYH;
    Coordinate coordinate = new Coordinate();
    String mode="";
    boolean calculated = false;

    public interface OnGisDataDialogListener {
        /**
         * HMode receives the record's last field (index 14) parsed as an int, so that field must
         * hold an integer or Save throws.
         */
        boolean onGisDataChange (String markerId, String title, String data, LatLng latLng, int HMode);
        boolean onGisDataChangeCancel ();
    }

    /**
     * All four values travel in the arguments bundle, so onCreateDialog reads them again whenever
     * the dialog is recreated.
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
        final View view = inflater.inflate(R.layout.dialog_gis_data, null);

        gisEdit1 = (EditText) view.findViewById(R.id.gisEdit1);
        gisEdit2 = (EditText) view.findViewById(R.id.gisEdit2);
        gisEdit3 = (EditText) view.findViewById(R.id.gisEdit3);
        gisEdit4 = (EditText) view.findViewById(R.id.gisEdit4);
        gisEdit5 = (EditText) view.findViewById(R.id.gisEdit5);
        gisEdit6 = (EditText) view.findViewById(R.id.gisEdit6);
        gisEdit7 = (EditText) view.findViewById(R.id.gisEdit7);

        gisSpinner1 = (Spinner) view.findViewById(R.id.gisSpinner1);
        gisSpinner2 = (Spinner) view.findViewById(R.id.gisSpinner2);
        gisSpinner3 = (Spinner) view.findViewById(R.id.gisSpinner3);
        gisSpinner4 = (Spinner) view.findViewById(R.id.gisSpinner4);

        gisText1 = (TextView) view.findViewById(R.id.gisText1);
        gisText2 = (TextView) view.findViewById(R.id.gisText2);
        gisText3 = (TextView) view.findViewById(R.id.gisText3);
        gisText4 = (TextView) view.findViewById(R.id.gisText4);

        // The snippet needs at least 15 fields; a shorter string throws
        // ArrayIndexOutOfBoundsException below. Indexes 1, 2, 3 and 12 must be integers that are
        // valid positions in their spinners.
        final String[] data = mSnippet.split(";");

        gisEdit1.setText(mTitle);
        gisEdit2.setText(data[6]);
        gisEdit3.setText(data[7]);
        gisEdit4.setText(data[8]);
        gisEdit5.setText(data[9]);
        gisEdit6.setText(data[0]);
        gisEdit7.setText(data[13]);
        // The group must be selected before the subgroup adapter is built from it, because the
        // subgroup list depends on which group is chosen.
        gisSpinner1.setSelection(Integer.valueOf(data[1]));
        gisSpinner2.setAdapter(getListSubGroup(Integer.valueOf(data[1])));
        gisSpinner3.setSelection(Integer.valueOf(data[3]));
        gisSpinner4.setSelection(Integer.valueOf(data[12]));

        gisText1.setText(data[4]);
        gisText2.setText(data[5]);
        gisText3.setText(data[10]);
        gisText4.setText(data[11]);

        // In modes 4, 7, 2 and 3 the coordinate fields and the fourth spinner are locked, so the
        // saved values come only from the record.
        mode = data[14];

        if (mode.equals("4") || mode.equals("7") || mode.equals("2") || mode.equals("3")) {
            gisEdit2.setEnabled(false);
            gisEdit3.setEnabled(false);
            gisEdit4.setEnabled(false);
            gisEdit5.setEnabled(false);
            gisSpinner4.setEnabled(false);
        }

        gisSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Comparing with data[1] keeps the first selection callback, which fires after the
                // listener is attached, from replacing the adapter and losing the stored subgroup.
                // data[1] is then updated so later picks of the same group also leave it alone.
                if (i != Integer.valueOf(data[1])) {
                    gisSpinner2.setAdapter(getListSubGroup(i));
                    gisSpinner2.setSelection(0);
                    gisSpinner2.invalidate();
                    data[1] = String.valueOf(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // This runs after the listener is attached, so the stored subgroup index applies to the
        // adapter of the stored group.
        gisSpinner2.setSelection(Integer.valueOf(data[2]));
        gisSpinner2.invalidate();

        // When latitude loses focus and longitude is nonzero, projected Y and X are recomputed.
        // The result is read from the coordinate field, so the calculator must write into that
        // same object for the new values to show. Non-numeric text throws NumberFormatException.
        gisEdit2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b && Double.valueOf(gisEdit3.getText().toString()) != 0.0){
                    LatLng mLatLng = new LatLng(Double.valueOf(gisEdit2.getText().toString()),
                            Double.valueOf(gisEdit3.getText().toString()));
                    calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
                    gisEdit4.setText(coordinate.getY().toString());
                    gisEdit5.setText(coordinate.getX().toString());
                    calculated = true;
                }
            }
        });

        // Mirrors the latitude handler: it fires when longitude loses focus and latitude is
        // nonzero.
        gisEdit3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b && Double.valueOf(gisEdit2.getText().toString()) != 0.0) {
                    LatLng mLatLng = new LatLng(Double.valueOf(gisEdit2.getText().toString()),
                            Double.valueOf(gisEdit3.getText().toString()));
                    calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
                    gisEdit4.setText(coordinate.getY().toString());
                    gisEdit5.setText(coordinate.getX().toString());
                    calculated = true;
                }
            }
        });

        // This is the reverse direction: Y and X are turned back into latitude and longitude once
        // Y loses focus and X is nonzero.
        gisEdit4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b && Double.valueOf(gisEdit5.getText().toString()) != 0.0) {
                    calculateXYH.jeodezikKoordinat_MapKoordinat(Double.valueOf(gisEdit4.getText().toString()),
                            Double.valueOf(gisEdit5.getText().toString()));
                    gisEdit2.setText(String.valueOf(coordinate.getLatitude()));
                    gisEdit3.setText(String.valueOf(coordinate.getLongitude()));
                    calculated = true;
                }
            }
        });

        // Mirrors the Y handler: it fires when X loses focus and Y is nonzero.
        gisEdit5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b && Double.valueOf(gisEdit4.getText().toString()) != 0.0) {
                    calculateXYH.jeodezikKoordinat_MapKoordinat(Double.valueOf(gisEdit4.getText().toString()),
                            Double.valueOf(gisEdit5.getText().toString()));
                    gisEdit2.setText(String.valueOf(coordinate.getLatitude()));
                    gisEdit3.setText(String.valueOf(coordinate.getLongitude()));
                    calculated = true;
                }
            }
        });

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
                    if (!calculated && gisEdit4.isEnabled()){
                        LatLng mLatLng = new LatLng(Double.valueOf(gisEdit2.getText().toString()),
                                Double.valueOf(gisEdit3.getText().toString()));
                        calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
                        gisEdit4.setText(coordinate.getY().toString());
                        gisEdit5.setText(coordinate.getX().toString());
                    }

                    // Field order: 0 edit6, 1 group, 2 subgroup, 3 spinner3, 4-5 text1/2, 6 lat, 7
                    // lon, 8 Y, 9 X, 10-11 text3/4, 12 spinner4, 13 edit7, 14 mode. This must
                    // match the indexes read in onCreateDialog.
                    String dataSend = gisEdit6.getText().toString() + ";"
                         + String.valueOf(gisSpinner1.getSelectedItemPosition()) + ";"
                         + String.valueOf(gisSpinner2.getSelectedItemPosition()) + ";"
                         + String.valueOf(gisSpinner3.getSelectedItemPosition()) + ";"
                         + gisText1.getText().toString() + ";" + gisText2.getText().toString() + ";"
                         + gisEdit2.getText().toString() + ";" + gisEdit3.getText().toString() + ";"
                         + gisEdit4.getText().toString() + ";" + gisEdit5.getText().toString() + ";"
                         + gisText3.getText().toString() + ";" + gisText4.getText().toString() + ";"
                         + String.valueOf(gisSpinner4.getSelectedItemPosition()) + ";"
                         + gisEdit7.getText().toString() + ";" + mode;

                    LatLng latlngX = new LatLng(Double.valueOf(gisEdit2.getText().toString()),
                            Double.valueOf(gisEdit3.getText().toString()));
                    listener.onGisDataChange(mMarkerId, gisEdit1.getText().toString(), dataSend, latlngX, Integer.valueOf(mode));
                    break;
                case Dialog.BUTTON_NEGATIVE:
                    listener.onGisDataChangeCancel();
                    break;
                default:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Group positions 0 to 6 each have a fixed list of subgroups. Any other position gives an
     * empty adapter, so the subgroup selection becomes invalid.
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
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1, list);
        return adapter1;
    }
}

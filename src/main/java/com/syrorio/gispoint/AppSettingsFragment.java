/*
 * Edits the app's single settings record: number and coordinate formats, horizontal and vertical
 * accuracy, accuracy method, and the show-info and help flags. On open it reads applist(); if the
 * list is empty it seeds a default row, otherwise it fills the form from the first entry. Save
 * checks that both accuracy fields parse as integers, copies the form into an AppSettingsDatas,
 * and writes the row with id 1 through editData. Save and cancel then both call
 * showPreviousScreen, which hides the general layout and re-shows the main screen chosen by
 * CommonDatas' fragment id.
 */
package com.syrorio.gispoint;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.databases.AppSettingsDatabase;
import com.syrorio.gispoint.databases.AppSettingsDatas;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class AppSettingsFragment extends Fragment {

    /**
     * Takes no arguments; everything the screen shows comes from AppSettingsDatabase.
     */
    public static AppSettingsFragment newInstance() {
        AppSettingsFragment fragment = new AppSettingsFragment();
        return fragment;
    }

    private ImageButton saveButton, cancelButton;
    MainActivity mActivity = new MainActivity();
    String checked1="1";
    AppSettingsDatas appSettingsDatas = new AppSettingsDatas();
    /**
     * Supplies the fragment id that showPreviousScreen uses to pick the screen to return to.
     */
    CommonDatas commonDatas = new CommonDatas();

    public AppSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_app_settings, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle(R.string.screen_app_settings);

        final AppSettingsDatabase appDb = new AppSettingsDatabase(getActivity());
        ArrayList<HashMap<String, String>> appSettings = appDb.applist();
        final EditText numberFormatEdit = (EditText) getActivity().findViewById(R.id.appText1);
        final EditText latLonFormatEdit = (EditText) getActivity().findViewById(R.id.appText2);
        final EditText horizontalAccuracyEdit = (EditText) getActivity().findViewById(R.id.appText3);
        final EditText verticalAccuracyEdit = (EditText) getActivity().findViewById(R.id.appText4);
        final Spinner accuracyMethodSpinner = (Spinner) getActivity().findViewById(R.id.appSpinner1);
        final CheckBox showInfoCheckBox = (CheckBox) getActivity().findViewById(R.id.appCheckBox1);
        final CheckBox helpCheckBox = (CheckBox) getActivity().findViewById(R.id.appCheckBox2);

        // On first run this only inserts the default row. The form keeps its layout defaults for
        // that pass, and the stored values appear on the next open.
        if (appSettings.size() == 0) {
            appDb.addData("#0.00", "#0.00000000", "1", "0","0","10","10","0","","1");
        } else {
            numberFormatEdit.setText(appSettings.get(0).get("number_format"));
            latLonFormatEdit.setText(appSettings.get(0).get("latlon_format"));
            horizontalAccuracyEdit.setText(appSettings.get(0).get("accuracy_hor"));
            verticalAccuracyEdit.setText(appSettings.get(0).get("accuracy_ver"));
            accuracyMethodSpinner.setSelection(Integer.valueOf(appSettings.get(0).get("accuracy_method")));
            // A stored value counts as checked only when it starts with "1". Any other value
            // leaves the box unchecked, matching the "1"/"0" that save writes.
            if (appSettings.get(0).get("showinfo").startsWith("1")) {
                showInfoCheckBox.setChecked(true);
            } else {
                showInfoCheckBox.setChecked(false);
            }
            if (appSettings.get(0).get("help").startsWith("1")) {
                helpCheckBox.setChecked(true);
            } else {
                helpCheckBox.setChecked(false);
            }
        }

        saveButton = (ImageButton) getActivity().findViewById(R.id.asImageButton2);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String chk, chk1;

                appSettingsDatas.setDecimalFormat(numberFormatEdit.getText().toString());
                appSettingsDatas.setLatLngFormat(latLonFormatEdit.getText().toString());
                // Both fields must hold an integer; an empty or non-numeric entry saves nothing.
                try {
                    appSettingsDatas.setHorizontalAccuracy(Integer.valueOf(horizontalAccuracyEdit.getText().toString()));
                    appSettingsDatas.setVerticalAccuracy(Integer.valueOf(verticalAccuracyEdit.getText().toString()));
                } catch (NumberFormatException e) {
                    Snackbar.make(getView(), R.string.data_cannot_saved_accuracy, Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                    return;
                }
                // The accuracy method is kept as the spinner position, and loading restores it the
                // same way through setSelection.
                appSettingsDatas.setAccuracyMethod(accuracyMethodSpinner.getSelectedItemPosition());

                // The flags are stored as "1" or "0" strings. They are also set on
                // appSettingsDatas, but only chk and chk1 go to the database.
                if(showInfoCheckBox.isChecked()){
                    appSettingsDatas.setShowInfo(true);
                    chk="1";
                } else{
                    appSettingsDatas.setShowInfo(false);
                    chk="0";
                }
                if(helpCheckBox.isChecked()){
                    appSettingsDatas.setHelpPopup(true);
                    chk1="1";
                } else{
                    appSettingsDatas.setHelpPopup(false);
                    chk1="0";
                }

                // Always updates the row with id 1, while loading reads whatever entry comes
                // first. The license value is passed from appSettingsDatas as is; this form never
                // edits it.
                appDb.editData(1, numberFormatEdit.getText().toString(), latLonFormatEdit.getText().toString(), chk,
                        String.valueOf(appSettingsDatas.getHorizontalAccuracy()), String.valueOf(appSettingsDatas.getVerticalAccuracy()),
                        String.valueOf(appSettingsDatas.getAccuracyMethod()),
                        String.valueOf(appSettingsDatas.getLicense()), chk1);

                Snackbar.make(getView(), R.string.data_saved, Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();

               // Reached only when both accuracy values parsed, because the catch above returns
               // early.
               showPreviousScreen();
            }
        });
        cancelButton = (ImageButton) getActivity().findViewById(R.id.asImageButton1);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreviousScreen();
            }
        });
    }

    /**
     * Returns to a main screen without a fragment transaction. It toggles the static layouts held
     * on MainActivity: id 0 shows the map, 1 the status screen and 2 the corrections screen. Any
     * other id leaves generalLayout hidden with no main layout shown.
     */
    private void showPreviousScreen() {

        // The general frame holding this screen is hidden first, so only the chosen main layout
        // stays visible.
        MainActivity.generalLayout.setVisibility(View.GONE);

        if (commonDatas.getFragmentId() == 1) {
            getActivity().setTitle(getString(R.string.screen_status));
            MainActivity.statusLayout.setVisibility(View.VISIBLE);
        }
        if (commonDatas.getFragmentId() == 2) {
            MainActivity.correctionsLayout.setVisibility(View.VISIBLE);
            getActivity().setTitle(getString(R.string.screen_corrections));
        }
        if (commonDatas.getFragmentId() == 0){
            MainActivity.googleMapsLayout.setVisibility(View.VISIBLE);
            getActivity().setTitle(getString(R.string.screen_googlemap));
        }

    }
}

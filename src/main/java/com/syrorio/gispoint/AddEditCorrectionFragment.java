/*
 * Shows a form for creating or changing one correction entry stored in CorrectionsDatabase, and
 * fills it from the entry at xPos when one is given. When the host or port field loses focus, or
 * the mountpoint field gains it, the host and port are copied into a CorrectionDatas object,
 * NtripService is restarted and a connection is opened through the static ntrip object on
 * CorrectionsFragment. The mountpoints from the decoded source table are then offered in a spinner
 * that takes the place of the mountpoint text field. Saving checks the required fields, writes the
 * row with each checkbox stored as "1" or "0", returns to CorrectionsListFragment and copies the
 * form into correctionDatas. The fragment's arguments must be set, as newInstance does, because
 * onActivityCreated reads them without checking.
 */
package com.syrorio.gispoint;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrorio.gispoint.connections.ntrip.NtripData;
import com.syrorio.gispoint.connections.ntrip.NtripLab;
import com.syrorio.gispoint.connections.ntrip.NtripService;
import com.syrorio.gispoint.databases.CorrectionDatas;
import com.syrorio.gispoint.databases.CorrectionsDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each instance edits at most one database row. Which row, and whether it is a new one, is fixed
 * by the arguments read in onActivityCreated.
 */
public class AddEditCorrectionFragment extends Fragment {

    /**
     * When true, the save button inserts a new row through addData. When false, it updates the row
     * with id xId through editData.
     */
    private boolean xAdd = false;
    /**
     * Index into the list returned by correctionslist(). Any value above -1 fills the form from
     * that entry, and -1 leaves the fields empty.
     */
    private int xPos = -1;
    /**
     * Database id passed to editData. It is read on save only when xAdd is false, so it plays no
     * part for new entries.
     */
    private int xId = -1;

    /**
     * Its source table is cleared before each reconnect, and it is checked for content before the
     * spinner is rebuilt.
     */
    NtripData ntripData = new NtripData();
    /**
     * Receives the host and port on each reconnect and the whole form on save. A new instance is
     * created in onActivityCreated.
     */
    CorrectionDatas correctionDatas;
    CorrectionsDatabase db;
    /**
     * Rows of the corrections table as maps from column name to text, in the order
     * correctionslist() returns them; xPos indexes this order.
     */
    ArrayList<HashMap<String, String>> correctionsData;
    /**
     * The fragment found in correctionsFrame. Its ntripPrepareToConnect is called before each
     * Connect in this class.
     */
    CorrectionsFragment correctionsFragment;

    /**
     * Add and edit correction - TextViews
     */
    private TextView nameText, hostText, portText, mountpointText, userText;
    private TextView passwordText, latitudeText, longitudeText, heightText, attemptsText, delayText;

    private CheckBox authenticateCheck, fixedGgaCheck, reconnectCheck, autoNtripCheck, sendPositionCheck;
    private Spinner mountpointSpinner;

    /**
     * Puts the three values into the fragment's arguments so they are restored with the fragment.
     * For example, newInstance(-1, -1, true) opens an empty form that inserts, while
     * newInstance(2, id, false) fills the form from the third list entry and updates the row with
     * that id.
     */
    public static AddEditCorrectionFragment newInstance(int xPos, int xId, boolean xAdd) {
        AddEditCorrectionFragment frag = new AddEditCorrectionFragment();
        Bundle args = new Bundle();
        args.putInt("xPos", xPos);
        args.putInt("xId", xId);
        args.putBoolean("xAdd", xAdd);
        frag.setArguments(args);
        return frag;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_corrections_manager, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These reads throw if no arguments were set on the fragment.
        xPos = getArguments().getInt("xPos");
        xAdd = getArguments().getBoolean("xAdd");
        xId = getArguments().getInt("xId");

        //set title
        getActivity().setTitle(getString(R.string.screen_correction_details));

        //get correction datas
        correctionDatas = new CorrectionDatas();

        // Passing -1 for xPos skips the lookup by index below, so a new entry never reads
        // correctionsData.
        correctionsFragment = (CorrectionsFragment)getActivity().getSupportFragmentManager().findFragmentById(R.id.correctionsFrame);

        // The views are found through the activity, which works only once the inflated layout is
        // attached to it; that is the case by onActivityCreated.
        nameText = (TextView)getActivity().findViewById(R.id.corText1);
        hostText = (TextView)getActivity().findViewById(R.id.corText2);
        portText = (TextView)getActivity().findViewById(R.id.corText3);
        mountpointText = (TextView)getActivity().findViewById(R.id.corText4);
        userText = (TextView)getActivity().findViewById(R.id.corText5);
        passwordText = (TextView)getActivity().findViewById(R.id.corText6);
        latitudeText = (TextView)getActivity().findViewById(R.id.corText7);
        longitudeText = (TextView)getActivity().findViewById(R.id.corText8);
        heightText = (TextView)getActivity().findViewById(R.id.corText9);
        attemptsText = (TextView)getActivity().findViewById(R.id.corText11);
        delayText = (TextView)getActivity().findViewById(R.id.corText12);

        authenticateCheck = (CheckBox)getActivity().findViewById(R.id.corCheckBox1);
        fixedGgaCheck = (CheckBox)getActivity().findViewById(R.id.corCheckBox2);
        reconnectCheck = (CheckBox)getActivity().findViewById(R.id.corCheckBox3);
        autoNtripCheck = (CheckBox)getActivity().findViewById(R.id.corCheckBox4);
        sendPositionCheck = (CheckBox)getActivity().findViewById(R.id.corCheckBox5);
        mountpointSpinner = (Spinner)getActivity().findViewById(R.id.corSpinner01);

        /** get a list of corrections */
        db = new CorrectionsDatabase(getActivity().getApplicationContext());
        // Read once here. Saves made from this fragment do not reload the list.
        correctionsData = db.correctionslist();

        // Fills each text field from the entry's columns. Note that the mountpoint field reads the
        // "stream" column.
        if(xPos > -1) {
            nameText.setText(correctionsData.get(xPos).get("cor_name"));
            hostText.setText(correctionsData.get(xPos).get("host"));
            portText.setText(correctionsData.get(xPos).get("port"));
            mountpointText.setText(correctionsData.get(xPos).get("stream"));
            userText.setText(correctionsData.get(xPos).get("user"));
            passwordText.setText(correctionsData.get(xPos).get("password"));
            latitudeText.setText(correctionsData.get(xPos).get("latitude"));
            longitudeText.setText(correctionsData.get(xPos).get("longitude"));
            heightText.setText(correctionsData.get(xPos).get("height"));
            attemptsText.setText(correctionsData.get(xPos).get("attempts"));
            delayText.setText(correctionsData.get(xPos).get("delay"));

            sendPositionCheck = (CheckBox)getActivity().findViewById(R.id.corCheckBox5);
            // A value starting with "1" checks the box and an empty value clears it. Any other
            // value, such as "0", leaves the box as it is.
            if(correctionsData.get(xPos).get("send_pos").startsWith("1")) {
                sendPositionCheck.setChecked(true);
            } else if(correctionsData.get(xPos).get("send_pos").isEmpty() || correctionsData.get(xPos).get("send_pos") == null) {
                sendPositionCheck.setChecked(false);
            }

            /* Authenticate */
            if(correctionsData.get(xPos).get("authenticate").startsWith("1")) {
                authenticateCheck.setChecked(true);
                userText.setEnabled(true);
                passwordText.setEnabled(true);
            } else if(correctionsData.get(xPos).get("authenticate").isEmpty() || correctionsData.get(xPos).get("authenticate") == null) {
                authenticateCheck.setChecked(false);
                userText.setEnabled(false);
                passwordText.setEnabled(false);
            }

            /* Fixed GGA */
            if(correctionsData.get(xPos).get("fixed_gga").startsWith("1")) {
                fixedGgaCheck.setChecked(true);
                latitudeText.setEnabled(true);
                longitudeText.setEnabled(true);
                heightText.setEnabled(true);
            } else if(correctionsData.get(xPos).get("fixed_gga").isEmpty() || correctionsData.get(xPos).get("fixed_gga") == null) {
                fixedGgaCheck.setChecked(false);
                latitudeText.setEnabled(false);
                longitudeText.setEnabled(false);
                heightText.setEnabled(false);
            }

            /* Reconnect */
            if(correctionsData.get(xPos).get("reconnect").startsWith("1")) {
                reconnectCheck.setChecked(true);
                attemptsText.setEnabled(true);
                delayText.setEnabled(true);
            } else if(correctionsData.get(xPos).get("reconnect").isEmpty() || correctionsData.get(xPos).get("reconnect") == null) {
                reconnectCheck.setChecked(false);
                attemptsText.setEnabled(false);
                delayText.setEnabled(false);
            }

            /* Auto NTRIP */
            if(correctionsData.get(xPos).get("auto_ntrip").startsWith("1")) {
                autoNtripCheck.setChecked(true);
            } else {
                autoNtripCheck.setChecked(false);
            }
        }

        /** save */
        saveButton = (ImageButton)getActivity().findViewById(R.id.aeImageButton2);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, host, port and mountpoint must all be non-empty. If any is blank, a
                // snackbar is shown and nothing is written and no navigation happens.
                if(nameText.getText().toString().isEmpty() || hostText.getText().toString().isEmpty() || portText.getText().toString().isEmpty() || mountpointText.getText().toString().isEmpty()) {
                    // name, host, port and stream are required
                    Snackbar.make(getView(), R.string.data_cannot_saved_correction, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                } else {
                    // checkbox states are stored as "1" / "0"
                    String ch1, ch2, ch3, ch4, ch5;
                    // Checkbox states become "1" or "0", which is the form the loading code above
                    // tests with startsWith("1").
                    if(authenticateCheck.isChecked()) { ch1 = "1"; } else { ch1 = "0"; }
                    if(fixedGgaCheck.isChecked()) { ch2 = "1"; } else { ch2 = "0"; }
                    if(reconnectCheck.isChecked()) { ch3 = "1"; } else { ch3 = "0"; }
                    if(autoNtripCheck.isChecked()) { ch4 = "1"; } else { ch4 = "0"; }
                    if(sendPositionCheck.isChecked()) { ch5 = "1"; } else { ch5 = "0"; }

                    if(xAdd) {
                        // All whitespace is removed from the name, so "Base A 1" is stored as
                        // "BaseA1". After stream, the values follow in this order: authenticate,
                        // user, password, fixed GGA, latitude, longitude, height, send position,
                        // reconnect, attempts, delay, with auto NTRIP last.
                        db.addData(nameText.getText().toString().replaceAll("\\s+",""),
                                hostText.getText().toString(),
                                portText.getText().toString(),
                                mountpointText.getText().toString(),
                                ch1,
                                userText.getText().toString(),
                                passwordText.getText().toString(),
                                ch2,
                                latitudeText.getText().toString(),
                                longitudeText.getText().toString(),
                                heightText.getText().toString(),
                                ch5,
                                ch3,
                                attemptsText.getText().toString(),
                                delayText.getText().toString(),
                                ch4);

                        // Both branches go back to the list by replacing generalFrame. Adding the
                        // transaction to the back stack lets the back button return to this form.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.generalFrame, new CorrectionsListFragment()).addToBackStack(null).commit();
                    } else {
                        // Updates the row identified by xId, not by xPos, and passes the values in
                        // the same order as addData.
                        db.editData(xId,
                                nameText.getText().toString().replaceAll("\\s+",""),
                                hostText.getText().toString(),
                                portText.getText().toString(),
                                mountpointText.getText().toString(),
                                ch1,
                                userText.getText().toString(),
                                passwordText.getText().toString(),
                                ch2,
                                latitudeText.getText().toString(),
                                longitudeText.getText().toString(),
                                heightText.getText().toString(),
                                ch5,
                                ch3,
                                attemptsText.getText().toString(),
                                delayText.getText().toString(),
                                ch4);

                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.generalFrame, new CorrectionsListFragment()).addToBackStack(null).commit();
                    }
                    // commit() only schedules the transaction, so the form views still hold the
                    // entered values when they are copied here.
                    saveCorrectionDatas();
                    Snackbar.make(getView(), R.string.data_saved, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                }
            }
        });

        /** cancel */
        cancelButton = (ImageButton)getActivity().findViewById(R.id.aeImageButton1);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without writing anything, so any edits in the form are discarded.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.generalFrame, new CorrectionsListFragment()).addToBackStack(null).commit();
            }
        });

        /** TextView2 - Host */
        hostText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reconnects when the field loses focus, that is, after the host has been typed.
                // Any exception from the reconnect or the spinner setup is caught and ignored.
                if (!hasFocus) {
                    try {
                        setCorrectionsInputs();
                        prepareSpinnerAdapterFromSourceTable();
                    } catch (Exception e) {

                    }
                }
            }
        });

        /** TextView3 - Port */
        portText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same as the host field: losing focus reconnects using the port now in the field.
                if (!hasFocus) {
                    try {
                        setCorrectionsInputs();
                        prepareSpinnerAdapterFromSourceTable();
                    } catch (Exception e) {
                    }
                }
            }
        });

        /** TextView4 - Mountpoint */
        mountpointText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    // Runs when the mountpoint field gains focus, before anything is typed there,
                    // and then offers the fetched mountpoints in the spinner.
                    if (hasFocus) {
                        setCorrectionsInputs();
                        // If the service is bound, the old connection is closed and NtripService
                        // is stopped and started again; otherwise the service is just started.
                        // MOUNTPOINT is emptied before Connect in both cases.
                        if (CorrectionsFragment.ntrip.isBound()){
                            CorrectionsFragment.ntrip.Disconnect();
                            getActivity().stopService(new Intent(getActivity(), NtripService.class));
                            correctionsFragment.ntripPrepareToConnect();
                            CorrectionsFragment.ntrip.MOUNTPOINT = "";
                            getActivity().startService(new Intent(getActivity(), NtripService.class));
                            CorrectionsFragment.ntrip.Connect();
                        } else {
                            correctionsFragment.ntripPrepareToConnect();
                            getActivity().startService(new Intent(getActivity(), NtripService.class));
                            CorrectionsFragment.ntrip.MOUNTPOINT = "";
                            CorrectionsFragment.ntrip.Connect();
                        }

                        prepareSpinnerAdapterFromSourceTable();
                    }
                } catch (Exception e) {
                }
            }
        });

        /** SPINNER */
        mountpointSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored. Any other choice copies its text into the mountpoint
                // field and shows that field again in place of the spinner, undoing what
                // prepareSpinnerAdapterFromSourceTable set up.
                if(position > 0) {
                    mountpointText.setText(mountpointSpinner.getSelectedItem().toString());
                    mountpointText.setVisibility(View.VISIBLE);
                    mountpointSpinner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /** Authenticate */
        authenticateCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // User and password stay editable only while authentication is checked, the same
                // rule used when loading.
                if (((CheckBox)v).isChecked()) {
                    authenticateCheck.setChecked(true);
                    userText.setEnabled(true);
                    passwordText.setEnabled(true);
                } else {
                    authenticateCheck.setChecked(false);
                    userText.setEnabled(false);
                    passwordText.setEnabled(false);
                }
            }
        });

        /** Fixed GGA */
        fixedGgaCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The fixed position fields follow this box in the same way as when loading.
                if (((CheckBox)v).isChecked()) {
                    latitudeText.setEnabled(true);
                    longitudeText.setEnabled(true);
                    heightText.setEnabled(true);
                } else {
                    latitudeText.setEnabled(false);
                    longitudeText.setEnabled(false);
                    heightText.setEnabled(false);
                }
            }
        });

        /** Reconnect */
        reconnectCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Attempts and delay are editable only while reconnect is checked.
                if (((CheckBox)v).isChecked()) {
                    reconnectCheck.setChecked(true);
                    attemptsText.setEnabled(true);
                    delayText.setEnabled(true);
                } else {
                    reconnectCheck.setChecked(false);
                    attemptsText.setEnabled(false);
                    delayText.setEnabled(false);
                }
            }
        });
    }

    /** buton1 */
    private ImageButton saveButton;

    /** buton2 */
    private ImageButton cancelButton;

    /*
    *
    * Save correction data
    *
    * */
    public void saveCorrectionDatas() {
        // Copies the current form into correctionDatas and turns each checkbox into a boolean.
        try {
            correctionDatas.setHost(hostText.getText().toString());
            correctionDatas.setPort(portText.getText().toString());
            correctionDatas.setStream(mountpointText.getText().toString());

            if(authenticateCheck.isChecked()) {
                correctionDatas.setAuthenticate(true);
            } else {
                correctionDatas.setAuthenticate(false);
            }

            if(fixedGgaCheck.isChecked()) {
                correctionDatas.setUseFixedGGA(true);
            } else {
                correctionDatas.setUseFixedGGA(false);
            }

            if(reconnectCheck.isChecked()) {
                correctionDatas.setReconnect(true);
            } else {
                correctionDatas.setReconnect(false);
            }

            if(autoNtripCheck.isChecked()) {
                correctionDatas.setAutoNtrip(true);
            } else {
                correctionDatas.setAutoNtrip(false);
            }

            if(sendPositionCheck.isChecked()) {
                correctionDatas.setSendPosition(true);
            } else {
                correctionDatas.setSendPosition(false);
            }

            correctionDatas.setUserName(userText.getText().toString());
            correctionDatas.setPassword(passwordText.getText().toString());
            correctionDatas.setFixedLatitude(latitudeText.getText().toString());
            correctionDatas.setFixedLongitude(longitudeText.getText().toString());
            correctionDatas.setFixedHeight(heightText.getText().toString());
            // Integer.valueOf throws on a blank or non-numeric value, and the catch ignores it.
            // Setters that ran before keep their values and the later ones are skipped: with
            // attempts "" the delay is never set, and with attempts "3" and delay "x" only
            // attempts becomes 3.
            correctionDatas.setAttempts(Integer.valueOf(attemptsText.getText().toString()));
            correctionDatas.setDelay(Integer.valueOf(delayText.getText().toString()));

        } catch (Exception e) {
        }
    }

    /*
    *
    * Disconnect from current NTRIP, and connect to new NTRIP
    *
    * */
    private void setCorrectionsInputs(){
        try {
            // An empty host or port falls back to a fixed default value, so a connection is
            // attempted even before the user fills these fields in.
            if(hostText.getText().toString() == null || hostText.getText().toString().isEmpty()){
                correctionDatas.setHost("212.156.70.42");
            } else {
                correctionDatas.setHost(hostText.getText().toString());
            }
            if(portText.getText().toString() == null || portText.getText().toString().isEmpty()){
                correctionDatas.setPort("2101");
            } else {
                correctionDatas.setPort(portText.getText().toString());
            }

            // The previous caster's table is dropped, so only the one fetched now is offered.
            ntripData.setSourceTable("");
            // Both branches end with the service started, MOUNTPOINT emptied and Connect called.
            // The bound branch first disconnects and stops the running service.
            if (CorrectionsFragment.ntrip.isBound()){
                CorrectionsFragment.ntrip.Disconnect();
                correctionsFragment.ntripPrepareToConnect();
                getActivity().stopService(new Intent(getActivity(), NtripService.class));
                CorrectionsFragment.ntrip.MOUNTPOINT = "";
                getActivity().startService(new Intent(getActivity(), NtripService.class));
                CorrectionsFragment.ntrip.Connect();
            } else {
                correctionsFragment.ntripPrepareToConnect();
                getActivity().startService(new Intent(getActivity(), NtripService.class));
                CorrectionsFragment.ntrip.MOUNTPOINT = "";
                CorrectionsFragment.ntrip.Connect();
            }
        } catch (Exception e){}
    }

    /*
    *
    * Prepare Spinner Adapter
    *
    * */
    void prepareSpinnerAdapterFromSourceTable(){
        try {
            // Does nothing while the source table is empty, so the text field stays visible.
            // Otherwise the spinner takes the text field's place and is filled from the decoded
            // table.
            if(!ntripData.getSourceTable().isEmpty()) {
                mountpointText.setVisibility(View.GONE);
                mountpointSpinner.setVisibility(View.VISIBLE);
                mountpointSpinner.setAdapter(new NtripLab().DecodeNtripSourceTable(getActivity()));
            }
        } catch (Exception e){}
    }

}

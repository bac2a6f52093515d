/*
 * Lets the user add a receiver record or edit a stored one, then saves it through
 * ReceiversDatabase. newInstance packs the list position, row id and add flag into the arguments,
 * and onActivityCreated reads them back before wiring the form. When a position is given, the form
 * is filled from that row of receiverslist(). Save calls addData or editData and then replaces
 * generalFrame with ReceiversListFragment; cancel does the same swap without writing. Focusing the
 * address field opens BluetoothDevicesDialog with this fragment as listener, and
 * onBluetoothGPSFoundForConnection writes the chosen device address back into that field.
 */
package com.syrorio.gispoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syrorio.gispoint.connections.bluetooth.DeviceListActivity;
import com.syrorio.gispoint.databases.ReceiversDatabase;
import com.syrorio.gispoint.dialogs.BluetoothDevicesDialog;
import com.syrorio.gispoint.receivers.ReceiverConnector;
import com.syrorio.gispoint.receivers.ReceiverDatas;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddEditReceiverFragment extends Fragment implements BluetoothDevicesDialog.OnBluetoothDevicesListener {

    /**
     * Arguments go into the fragment's Bundle, so they survive recreation. xPos is the row index
     * in the receivers list, or -1 for none. xId is the row id passed to editData. xAdd: true adds
     * a receiver, false edits one.
     */
    public static AddEditReceiverFragment newInstance(int xPos, int xId, boolean xAdd) {
        AddEditReceiverFragment fragment = new AddEditReceiverFragment();
        Bundle args = new Bundle();
        args.putInt("xPos", xPos);
        args.putInt("xId", xId);
        args.putBoolean("xAdd", xAdd);
        fragment.setArguments(args);
        return fragment;
    }

    private String data0, data1, data2, data3;
    /**
     * Spinner items for the logo picker. Each value is matched in getCustomView to a receiver name
     * resource. The values are index-aligned with images, so both arrays must keep the same length
     * and order.
     */
    private String [] receiversData = {"1", "2", "3", "4", "5"};
    /**
     * Logo icons indexed by spinner position. The selected position is what gets saved as the
     * row's "logo" value.
     */
    private Integer [] images = {R.mipmap.ic_receiver0, R.mipmap.ic_receiver1, R.mipmap.ic_receiver2, R.mipmap.ic_receiver3, R.mipmap.ic_receiver4};
    private ImageButton saveButton, cancelButton;
    MainActivity mActivity = new MainActivity();
    private Spinner receiverSpinner;
    private boolean xAdd = false;
    private int xPos = -1;
    private int xId = -1;
    private int data4, data5, data6;
    ReceiversDatabase db;
    TextView aerText5;
    ArrayList<HashMap<String, String>> receiverData;
    ReceiverDatas receiverDatas = new ReceiverDatas();

    public AddEditReceiverFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_edit_receiver, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() is null unless the fragment came from newInstance, so building it any
        // other way fails here.
        xPos = getArguments().getInt("xPos");
        xAdd = getArguments().getBoolean("xAdd");
        xId = getArguments().getInt("xId");

        getActivity().setTitle(getString(R.string.screen_receiver_details));

        // Views are found through the activity, not getView(). That works because by
        // onActivityCreated this fragment's layout is already attached to the activity's view
        // tree.
        final TextView aerText1 = (TextView) getActivity().findViewById(R.id.aerText1);
        final TextView aerText2 = (TextView) getActivity().findViewById(R.id.aerText2);
        final TextView aerText3 = (TextView) getActivity().findViewById(R.id.aerText3);
        final TextView aerText4 = (TextView) getActivity().findViewById(R.id.aerText4);
        aerText5 = (TextView) getActivity().findViewById(R.id.aerText5);
        final Spinner aerSpinner2 = (Spinner) getActivity().findViewById(R.id.aerSpinner2);
        final Spinner aerSpinner3 = (Spinner) getActivity().findViewById(R.id.aerSpinner3);
        final Spinner aerSpinner4 = (Spinner) getActivity().findViewById(R.id.aerSpinner4);

        receiverSpinner = (Spinner) getActivity().findViewById(R.id.aerSpinner1);
        receiverSpinner.setAdapter(new SpinnerAdapter(getActivity(), R.layout.receiver_image_selector, receiversData));
        receiverSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
                if (position > -1) {
                    // Only in add mode does picking a logo refill the form. In edit mode a new
                    // selection changes just the logo value that gets saved.
                    if (xAdd) {
                        // Yeni alıcı ekle
                        ReceiverConnector receiverConnector = new ReceiverConnector();
                        // The fields below are read from the receiverDatas field of this fragment,
                        // not from a value returned by this call.
                        receiverConnector.getReceiverDatas(position, getActivity());
                        aerText1.setText(receiverDatas.getCompany());
                        aerText2.setText(receiverDatas.getProduct());
                        aerText3.setText(receiverDatas.getModel());
                        aerText4.setText(receiverDatas.getFirmware());
                        aerSpinner2.setSelection(receiverDatas.getConnectionType1());
                        aerSpinner3.setSelection(receiverDatas.getRtkType1());
                        aerSpinner4.setSelection(receiverDatas.getGpsStreamType1());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        db = new ReceiversDatabase(getActivity().getApplicationContext());
        // Each entry maps column names such as "company" or "btadress" to string values. xPos
        // indexes this list, while xId is the row id later passed to editData, so the two are
        // separate values.
        receiverData = db.receiverslist();
        Toast.makeText(getActivity(), String.valueOf(xPos), Toast.LENGTH_SHORT);
        // With xPos at -1 the form starts empty. Otherwise the stored index strings are parsed
        // with Integer.valueOf, which throws NumberFormatException if a stored value is not
        // numeric. Example: a stored "logo" of "2" selects the third spinner entry.
        if (xPos > -1){
            receiverSpinner.setSelection(Integer.valueOf(receiverData.get(xPos).get("logo")));
            aerText1.setText(receiverData.get(xPos).get("company"));
            aerText2.setText(receiverData.get(xPos).get("product"));
            aerText3.setText(receiverData.get(xPos).get("model"));
            aerText4.setText(receiverData.get(xPos).get("firmware"));
            aerText5.setText(receiverData.get(xPos).get("btadress"));
            aerSpinner2.setSelection(Integer.valueOf(receiverData.get(xPos).get("connection_type")));
            aerSpinner3.setSelection(Integer.valueOf(receiverData.get(xPos).get("rtk_type")));
            aerSpinner4.setSelection(Integer.valueOf(receiverData.get(xPos).get("gps_stream")));
        }

        saveButton = (ImageButton) getActivity().findViewById(R.id.aeImageButton2);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Company, product, model and Bluetooth address are required, while firmware may
                // be empty. If, say, the address is blank, the else branch only shows a snackbar
                // and nothing is written.
                if (!aerText1.getText().toString().isEmpty() && !aerText2.getText().toString().isEmpty()
                        && !aerText3.getText().toString().isEmpty() && !aerText5.getText().toString().isEmpty() ){

                    if (xAdd) {
                        // Every column is stored as a string. Spinner choices are saved as their
                        // positions, so the third logo is saved as "2", the same form the loading
                        // code parses back.
                        db.addData(String.valueOf(receiverSpinner.getSelectedItemPosition()), aerText1.getText().toString(), aerText2.getText().toString(), aerText3.getText().toString(),
                                aerText4.getText().toString(), String.valueOf(aerSpinner2.getSelectedItemPosition()), String.valueOf(aerSpinner3.getSelectedItemPosition()), String.valueOf(aerSpinner4.getSelectedItemPosition()),
                                aerText5.getText().toString());
                        // The list screen replaces this one and is pushed on the back stack, so
                        // Back returns to the form.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.generalFrame, new ReceiversListFragment()).addToBackStack(null).commit();
                    } else {
                        db.editData(xId, String.valueOf(receiverSpinner.getSelectedItemPosition()), aerText1.getText().toString(), aerText2.getText().toString(), aerText3.getText().toString(),
                                aerText4.getText().toString(), String.valueOf(aerSpinner2.getSelectedItemPosition()), String.valueOf(aerSpinner3.getSelectedItemPosition()), String.valueOf(aerSpinner4.getSelectedItemPosition()),
                                aerText5.getText().toString());
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.generalFrame, new ReceiversListFragment()).addToBackStack(null).commit();
                    }
                    Snackbar.make(getView(), R.string.data_saved, Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                } else{
                    Snackbar.make(getView(), R.string.data_cannot_saved_receiver, Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }

            }
        });
        cancelButton = (ImageButton) getActivity().findViewById(R.id.aeImageButton1);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards any edits and shows the receivers list the same way save does.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.generalFrame, new ReceiversListFragment()).addToBackStack(null).commit();
            }
        });

        aerText5.setHint(R.string.get_mac_address);
        aerText5.setHintTextColor(Color.parseColor("#EDE8E8"));
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard, since the address comes from the device dialog rather than from
        // typing.
        imm.hideSoftInputFromWindow(aerText5.getWindowToken(), 0);

        // Gaining focus is the only trigger for the dialog. Tapping the field again while it still
        // has focus does not reopen it.
        aerText5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    BluetoothDevicesDialog btDialog = BluetoothDevicesDialog.newInstance("2", "");
                    // Registering this fragment as listener routes the picked device to
                    // onBluetoothGPSFoundForConnection.
                    btDialog.setBluetoothDevicesListener(AddEditReceiverFragment.this);
                    btDialog.show(getFragmentManager(),"StatusFagment");
                }
            }
        });

    }

    @Override
    public boolean onBluetoothGPSFoundForConnection(Intent data) {
        // Copies the device address the dialog puts under DeviceListActivity.EXTRA_DEVICE_ADDRESS
        // into the address field, where save reads it.
        aerText5.setText(data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
        return true;
    }

    /**
     * Inner class, so it reads the fragment's receiversData and images arrays and uses getString
     * and getActivity. It therefore works only while the fragment is attached.
     */
    public class SpinnerAdapter extends ArrayAdapter<String> {

        public SpinnerAdapter(final Context context, final int textViewResourceId,final String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            return getCustomView(pos, convertView, parent);
        }

        /**
         * The closed spinner and its drop-down rows share this builder. It inflates a new row on
         * every call and ignores convertView. The label is the matching name resource plus a
         * trailing space, or "Receiver" when the value is not "1" to "5".
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            String receiverName;
            receiverName = "Receiver";

            if (receiversData[position].equals("1")) {
                receiverName = getString(R.string.receiver1) + " ";
            }
            if (receiversData[position].equals("2")) {
                receiverName = getString(R.string.receiver2) + " ";
            }
            if (receiversData[position].equals("3")) {
                receiverName = getString(R.string.receiver3) + " ";
            }
            if (receiversData[position].equals("4")) {
                receiverName = getString(R.string.receiver4) + " ";
            }
            if (receiversData[position].equals("5")) {
                receiverName = getString(R.string.receiver5) + " ";
            }

            LayoutInflater inflater = getActivity().getLayoutInflater();
            View row = inflater.inflate(R.layout.receiver_image_selector, parent, false);
            TextView label = (TextView) row.findViewById(R.id.receiverText);
            label.setText(receiverName);
            ImageView icon = (ImageView) row.findViewById(R.id.receiverImage);
            icon.setImageResource(images[position]);
            return row;
        }
    }
}

/*
 * Shows the stored GNSS receivers as a list and lets the user pick the active one, edit one, add
 * or delete one, or restart the connection to the active one. onActivityCreated wires the list and
 * four buttons, loads rows from ReceiversDatabase, and getAdapter copies each row into parallel
 * per-field lists plus one tab-joined string that ReceiverListArrayAdapter splits back into row
 * views. The list position is the shared key: the active-receiver setting, the id list used for
 * delete and edit, and the adapter rows all index by it, so the parallel lists must stay in the
 * same order. An empty database opens the add screen instead of a list.
 */
package com.syrorio.gispoint;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.databases.AppSettingsDatabase;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.DatabaseLab;
import com.syrorio.gispoint.databases.ReceiversDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class ReceiversListFragment extends Fragment {

    /**
     * One tab-joined string per receiver, the list handed to the adapter; it is cleared and
     * refilled in place by resetDatas and getAdapter.
     */
    final ArrayList<String> receiverArrayList = new ArrayList<>();
    /**
     * Local copy of the active receiver index, taken at start and again after each refresh.
     */
    int activeR;
    AddEditReceiverFragment aeFragment;
    ReceiversDatabase db;
    ArrayList<HashMap<String, String>> receiverData;
    private ListView receiverList;
    private ImageButton goBackButton;
    private ImageButton refreshButton;
    private View deleteButton;
    private ImageButton addButton;
    private ReceiverListArrayAdapter recDataAdapter = null;
    /**
     * Database ids in list order, so position i maps to id.get(i) when deleting or editing.
     */
    private ArrayList<Integer> id = new ArrayList<Integer>();
    /**
     * Logo number per row; its first digit picks the row icon, and a leading 0 blocks editing on
     * long click.
     */
    private ArrayList<Integer> avatar = new ArrayList<Integer>();
    private ArrayList<String> company = new ArrayList<String>();
    private ArrayList<String> product = new ArrayList<String>();
    private ArrayList<String> model = new ArrayList<String>();
    private ArrayList<String> firmware = new ArrayList<String>();
    private ArrayList<Integer> connectionType = new ArrayList<Integer>();
    private ArrayList<Integer> rtkType = new ArrayList<Integer>();
    private ArrayList<Integer> gpsStream = new ArrayList<Integer>();
    private ArrayList<String> btooth = new ArrayList<String>();
    MainActivity mActivity = new MainActivity();
    CommonDatas commonDatas = new CommonDatas();
    AppSettingsDatas appSettingsDatas = new AppSettingsDatas();

    public static ReceiversListFragment newInstance() {
        return new ReceiversListFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receiver_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(getString(R.string.navigation_menu_gnss_settings));

        // Read before any listener is set, so it reflects the setting as it was when the screen
        // opened.
        activeR = appSettingsDatas.getActiveReceiver();
        aeFragment = new AddEditReceiverFragment();

        receiverList = (ListView) getActivity().findViewById(R.id.receiverListView);
        //Simple click for list items in Receivers List screen. Selection receiver...
        //------------------------
        receiverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long rowId) {
                // The selection is stored twice: in memory through setActiveReceiver and, as text,
                // in settings row 1, so picking position 3 writes "3".
                appSettingsDatas.setActiveReceiver(position);
                Snackbar.make(view, getString(R.string.selected) + company.get(position) + " " + product.get(position) + " " + model.get(position), Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
                AppSettingsDatabase appDb = new AppSettingsDatabase(getActivity().getApplicationContext());
                appDb.editReceiverId(1, String.valueOf(position));
            }
        });

        //Long click for list items in Receivers List screen. Open Edit receiver screen...
        //------------------------
        receiverList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // Receivers whose logo starts with "0" can't be edited; logo 2 or 12 opens the
                // editor, logo 0 does nothing.
                if (!avatar.get(position).toString().startsWith("0")) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    // Passes the list position, the database id and false, where both add paths
                    // pass -1, -1 and true.
                    Fragment fragment = AddEditReceiverFragment.newInstance(position, id.get(position), false);
                    // Unlike the add path, this transaction goes on the back stack, so Back
                    // returns to the list.
                    ft.addToBackStack(null).replace(R.id.generalFrame, fragment);
                    ft.commit();
                }
                // Returning true consumes the long click, so the short-click handler doesn't also
                // select the row.
                return true;
            }
        });

        db = new ReceiversDatabase(getActivity().getApplicationContext());

        // Each map in the result is keyed by the column names that getAdapter reads, such as "id",
        // "logo" and "gps_stream".
        receiverData = db.receiverslist();

        // Needs receiverData loaded and receiverList found first, both done above.
        getAdapter();

        //Cancel button for this screen. Return to parent screen...
        //------------------------
        goBackButton = (ImageButton) getActivity().findViewById(R.id.rImageButton3);
        goBackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hides the general frame and shows the layout matching getFragmentId: 0 map, 1
                // status, 2 corrections; any other value leaves only the general frame hidden.
                MainActivity.generalLayout.setVisibility(View.GONE);
                if (commonDatas.getFragmentId() == 1) {
                    getActivity().setTitle(getString(R.string.screen_status));
                    MainActivity.statusLayout.setVisibility(View.VISIBLE);
                }
                if (commonDatas.getFragmentId() == 2) {
                    MainActivity.correctionsLayout.setVisibility(View.VISIBLE);
                    getActivity().setTitle(getString(R.string.screen_corrections));
                }
                if (commonDatas.getFragmentId() == 0) {
                    MainActivity.googleMapsLayout.setVisibility(View.VISIBLE);
                    getActivity().setTitle(getString(R.string.screen_googlemap));
                }
            }
        });

        //Delete button for this screen. Delete selected row from database...
        //------------------------
        deleteButton = getActivity().findViewById(R.id.rImageButton2);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData();
            }
        });

        //Add new button for this screen. Start Add Receiver screen...
        //------------------------
        addButton = (ImageButton) getActivity().findViewById(R.id.rImageButton1);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment fragment = AddEditReceiverFragment.newInstance(-1, -1, true);
                ft.replace(R.id.generalFrame, fragment);
                ft.commit();
            }
        });

        //Refresh button for this screen. Refresh selected receiver...
        //------------------------
        refreshButton = (ImageButton) getActivity().findViewById(R.id.rImageButton4);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Restarts the receiver chosen by the last row click, then resyncs the local copy.
                startSelectedReceiver(appSettingsDatas.getActiveReceiver());
                activeR = appSettingsDatas.getActiveReceiver();
            }
        });

        // A failure building the help popup is swallowed so the screen still opens.
        try {
            commonDatas.getHelpPopup(addButton, getString(R.string.help_receiver_list), getActivity(), appSettingsDatas.getHelpPopup());
        } catch (Exception e) {

        }

    }

    private void deleteData() {
        // Deletes by database id, not position: with active position 2 and ids [5, 8, 9], row id 9
        // is removed.
        db.deleteData(id.get(appSettingsDatas.getActiveReceiver()));
        receiverData = db.receiverslist();
        // The first row becomes the active receiver, stored as selecting a row does.
        appSettingsDatas.setActiveReceiver(0);
        new AppSettingsDatabase(getActivity().getApplicationContext()).editReceiverId(1, "0");
        // Must run before getAdapter, which appends; without it every old row would appear twice.
        resetDatas();
        getAdapter();
        // Replacing this screen with a fresh instance reruns onActivityCreated, which reloads the
        // list from the database.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.generalFrame, new ReceiversListFragment()).addToBackStack(null).commit();
        Snackbar.make(getView(), R.string.data_deleted, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
    }

    //Receiver list in receiverList view. Get datas for every field...
    //------------------------
    private void getAdapter() {
        //Get the datas for each important field in a list...
        if (!receiverData.isEmpty()) {
            //Get data from HashMap into Array()...
            for (int i = 0; i < receiverData.size(); i++) {
                // Integer.valueOf throws NumberFormatException if a numeric column holds
                // non-numeric text, which stops the list from filling.
                id.add(Integer.valueOf(receiverData.get(i).get("id")));
                avatar.add(Integer.valueOf(receiverData.get(i).get("logo")));
                company.add(receiverData.get(i).get("company"));
                product.add(receiverData.get(i).get("product"));
                model.add(receiverData.get(i).get("model"));
                firmware.add(receiverData.get(i).get("firmware"));
                connectionType.add(Integer.valueOf(receiverData.get(i).get("connection_type")));
                rtkType.add(Integer.valueOf(receiverData.get(i).get("rtk_type")));
                gpsStream.add(Integer.valueOf(receiverData.get(i).get("gps_stream")));
                btooth.add(receiverData.get(i).get("btadress"));
                // Field order here fixes the indices read in the adapter: 0 logo, 1 company, 2
                // product, 3 model, 4 firmware, 5 connection type, 6 RTK type, 7 GPS stream, each
                // ended by a tab. A row like "2 A B C 1.0 1 0 0" shows logo 2 over a Bluetooth icon
                // with "NMEA".
                receiverArrayList.add(avatar.get(i).toString() + "\t"
                        + (company.get(i)) + "\t"
                        + (product.get(i)) + "\t"
                        + (model.get(i)) + "\t"
                        + (firmware.get(i)) + "\t"
                        + connectionType.get(i).toString() + "\t"
                        + rtkType.get(i).toString() + "\t"
                        + gpsStream.get(i).toString() + "\t");
                // Each adapter wraps the same receiverArrayList, so the one set on the last pass
                // shows every row.
                recDataAdapter = new ReceiverListArrayAdapter(getActivity(), receiverArrayList);
                receiverList.setAdapter(recDataAdapter);
            }
        } else {
            //Receivers database is empty. Open Add Receivers...
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // The -1, -1, true arguments open the add screen with no position or id; it isn't put
            // on the back stack.
            Fragment fragment = AddEditReceiverFragment.newInstance(-1, -1, true);
            ft.replace(R.id.generalFrame, fragment);
            ft.commit();
        }
    }

    //-------------------------
    private void resetDatas() {
        // Clears every parallel list so the next getAdapter fills them again from index 0, keeping
        // positions aligned.
        id.clear();
        avatar.clear();
        company.clear();
        product.clear();
        model.clear();
        firmware.clear();
        connectionType.clear();
        rtkType.clear();
        gpsStream.clear();
        btooth.clear();
        receiverArrayList.clear();
        // ArrayAdapter.clear empties the list the adapter was built over and notifies the view.
        recDataAdapter.clear();
    }

    //Start selected receiver...
    //-------------------------
    public void startSelectedReceiver(int selectedReceiver) {

        try {

            // Looks up the status screen through statusFrame; if it isn't there the cast yields
            // null and the call at the end throws, which the catch swallows, so nothing is
            // restarted.
            StatusFragment statusFragment = (StatusFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.statusFrame);
            //First, close all connections...
            closeConnections();
            //Second, select new receiver...
            DatabaseLab databaseLab = new DatabaseLab();
            // Reloads the receiver databases so the selection reads current rows.
            databaseLab.getReceiverDatabases(getActivity());
            statusFragment.selectReceiverClass(selectedReceiver);

        } catch (Exception e) {
        }

    }

    //-------------------------
    private void closeConnections() {
        // Each step has its own try so a failure closing the NMEA listener doesn't stop the SPP
        // service from being stopped.
        StatusFragment statusFragment = (StatusFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.statusFrame);
        try {

            statusFragment.closeNmeaListener();

        } catch (Exception e) {
        }
        try {
            // The SPP service is a static field on StatusFragment, so it can be stopped here
            // without the fragment instance.
            if (StatusFragment.mSPPService != null) {
                StatusFragment.mSPPService.stop();
            }
        } catch (Exception e) {
        }
    }

    //Custom array adapter for Receivers List screen...
    public class ReceiverListArrayAdapter extends ArrayAdapter<String> {

        /**
         * Used only to get the layout inflater for each row.
         */
        private final Context context;
        private final ArrayList<String> values;

        public ReceiverListArrayAdapter(Context context, ArrayList<String> values) {
            super(context, R.layout.receiver_list, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, so convertView is never reused.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows are stored as tab-ended fields, so company, product, model and firmware keep
            // their spaces and an empty firmware keeps its place.
            String[] val = values.get(position).split("\t");
            View rowView = inflater.inflate(R.layout.receiver_list, parent, false);
            TextView firstLine1 = (TextView) rowView.findViewById(R.id.firstLine1);
            TextView firstLine2 = (TextView) rowView.findViewById(R.id.firstLine2);
            TextView firstLine3 = (TextView) rowView.findViewById(R.id.firstLine3);
            TextView secondLine1 = (TextView) rowView.findViewById(R.id.secondLine1);
            ImageView imageLeft = (ImageView) rowView.findViewById(R.id.leftIcon);
            ImageView imageConn = (ImageView) rowView.findViewById(R.id.connIcon);
            firstLine1.setText(val[1]);
            firstLine2.setText(val[2]);
            firstLine3.setText(val[3]);
            // Only the first character is checked, so logo "12" shows ic_receiver1; a first digit
            // from 5 to 9 leaves the layout's own image.
            if (val[0].startsWith("0")) {
                imageLeft.setImageResource(R.mipmap.ic_receiver0);
            } else if (val[0].startsWith("1")) {
                imageLeft.setImageResource(R.mipmap.ic_receiver1);
            } else if (val[0].startsWith("2")) {
                imageLeft.setImageResource(R.mipmap.ic_receiver2);
            } else if (val[0].startsWith("3")) {
                imageLeft.setImageResource(R.mipmap.ic_receiver3);
            } else if (val[0].startsWith("4")) {
                imageLeft.setImageResource(R.mipmap.ic_receiver4);
            }
            // Field 5 is the connection type: 0 swap, 1 Bluetooth, 2 Wi-Fi, 3 USB icon.
            if (val[5].startsWith("0")) {
                imageConn.setImageResource(R.drawable.ic_swap);
            } else if (val[5].startsWith("1")) {
                imageConn.setImageResource(R.drawable.ic_bluetooth);
            } else if (val[5].startsWith("2")) {
                imageConn.setImageResource(R.drawable.ic_network_wifi);
            } else if (val[5].startsWith("3")) {
                imageConn.setImageResource(R.drawable.ic_usb);
            }
            // Field 7 is the GPS stream: 0 shows "NMEA", 1 "NMEA1", and any other value keeps the
            // layout's text.
            if (val[7].startsWith("0")) {
                secondLine1.setText("NMEA");
            } else if (val[7].startsWith("1")) {
                secondLine1.setText("NMEA1");
            }
            return rowView;
        }
    }

}

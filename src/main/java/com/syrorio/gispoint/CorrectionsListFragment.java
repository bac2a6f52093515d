/*
 * Shows the stored NTRIP correction profiles as a list and lets the user select, edit, add, delete
 * or reconnect to one. Rows are read from CorrectionsDatabase as maps, flattened by getAdapter
 * into parallel id, line1 and line2 lists, and drawn by the inner adapter. The selected list
 * position is kept in appSettingsDatas as the active correction, and that same position indexes
 * correctionsData, the id list and the row read by saveCorrectionDatas, so all of them must stay
 * in the same order. The refresh button uses the copied fields and the sibling
 * CorrectionsFragment's ntrip object to restart the connection.
 */
package com.syrorio.gispoint;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.TextView;

import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.connections.ntrip.NtripService;
import com.syrorio.gispoint.databases.AppSettingsDatabase;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.CorrectionDatas;
import com.syrorio.gispoint.databases.CorrectionsDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class CorrectionsListFragment extends Fragment {


    public static CorrectionsListFragment newInstance() {
        return new CorrectionsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters; attachToRoot is false because the
        // fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_corrections_list, container, false);
    }

    AddEditCorrectionFragment corFragment;
    MainActivity mActivity = new MainActivity();
    CommonDatas commonDatas = new CommonDatas();
    CorrectionsDatabase db;
    ArrayList<HashMap<String, String>> correctionsData;
    AppSettingsDatas appSettingsDatas;
    private CorrectionDatas correctionDatas;
    CorrectionsFragment correctionsFragment;

    /**
     * One display string per row, built as name, a space, then the host line; the adapter wraps
     * this very list, so clearing or appending here changes what it shows.
     */
    final ArrayList<String> correctionsArrayList = new ArrayList<>();
    private ListView correctionsList;
    private CorrectionsListArrayAdapter recDataAdapter = null;

    /**
     * Database ids, names and host lines, indexed by list position; getAdapter only appends to
     * them and resetDatas empties them.
     */
    private ArrayList<Integer> id = new ArrayList<>();
    private ArrayList<String> line1 = new ArrayList<>();
    private ArrayList<String> line2 = new ArrayList<>();

    private ImageButton deleteButton;
    private ImageButton addButton;
    private ImageButton goBackButton;
    private ImageButton refreshButton;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        corFragment = new AddEditCorrectionFragment();
        appSettingsDatas = new AppSettingsDatas();
        correctionDatas = new CorrectionDatas();

        // Looked up by frame id rather than created here; the refresh button dereferences its
        // ntrip object, so that fragment must already be in correctionsFrame.
        correctionsFragment = (CorrectionsFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.correctionsFrame);

        getActivity().setTitle(R.string.screen_corrections_list);

        correctionsList = (ListView) getActivity().findViewById(R.id.correctionsListView);
        correctionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position becomes the active correction, is written through
                // editCorrectionsId, and the row's fields are copied into correctionDatas for
                // later connects.
                appSettingsDatas.setActiveCorrection(i);
                Snackbar.make(view, getString(R.string.connection_dialog_active_correction) + line1.get(i), Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
                AppSettingsDatabase appDb = new AppSettingsDatabase(getActivity().getApplicationContext());
                appDb.editCorrectionsId(1, String.valueOf(appSettingsDatas.getActiveCorrection()));
                saveCorrectionDatas();

            }
        });

        correctionsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

                appSettingsDatas.setActiveCorrection(i);
                Snackbar.make(view, getString(R.string.connection_dialog_active_correction) + line1.get(i), Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();

                AppSettingsDatabase appDb = new AppSettingsDatabase(getActivity().getApplicationContext());
                appDb.applist();
                appDb.editCorrectionsId(1, String.valueOf(appSettingsDatas.getActiveCorrection()));

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                // Opens the editor with both the list position and the database id at that
                // position, flag false, unlike the add button's true; the back-stack entry lets
                // Back return here.
                Fragment fragment = AddEditCorrectionFragment.newInstance(i, id.get(i), false);
                ft.addToBackStack(null).replace(R.id.generalFrame, fragment);
                ft.commit();

                return true;
            }
        });

        // correctionsData is loaded here, and again after a delete. Later indexing by the active
        // position assumes the row order still matches the list.
        db = new CorrectionsDatabase(getActivity().getApplicationContext());
        // correctionsData is loaded here, and again after a delete. Later indexing by the active
        // position assumes the row order still matches the list.
        correctionsData = db.correctionslist();

        // Fills the parallel lists and adapter from correctionsData, or opens the add form instead
        // when there are no rows.
        getAdapter();

        goBackButton = (ImageButton) getActivity().findViewById(R.id.corImageButton3);
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the shared general layout and shows the screen picked by
                // commonDatas.getFragmentId(): 0 the map, 1 status, 2 corrections, also restoring
                // that screen's title.
                mActivity.generalLayout.setVisibility(View.GONE);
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

        deleteButton = (ImageButton) getActivity().findViewById(R.id.corImageButton2);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deleteData already queues a fresh list fragment; resetDatas must run before
                // getAdapter because getAdapter appends and would otherwise duplicate every row.
                deleteData();
                resetDatas();
                getAdapter();

            }
        });

        addButton = (ImageButton) getActivity().findViewById(R.id.corImageButton1);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                // Uses -1 for both position and id with flag true, the same call getAdapter makes
                // for an empty list; this one adds no back-stack entry.
                Fragment fragment = AddEditCorrectionFragment.newInstance(-1, -1, true);
                ft.replace(R.id.generalFrame, fragment);
                ft.commit();

            }
        });

        refreshButton = (ImageButton) getActivity().findViewById(R.id.corImageButton4);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start ntrip service
                saveCorrectionDatas();
                // Both branches point the client at the active row's mount point and reconnect;
                // when already bound the old connection is dropped and the service stopped first,
                // otherwise the service is started.
                if (correctionsFragment.ntrip.isBound()) {
                    correctionsFragment.ntrip.Disconnect();
                    getActivity().stopService(new Intent(getActivity(), NtripService.class));
                    correctionsFragment.ntripPrepareToConnect();
                    // The mount point comes straight from the row map, while the host and port
                    // shown below come from correctionDatas as filled by saveCorrectionDatas just
                    // above.
                    correctionsFragment.ntrip.MOUNTPOINT = correctionsData.get(appSettingsDatas.getActiveCorrection()).get("stream");
                    correctionsFragment.ntrip.Connect();

                    final TextView correctionE2 = (TextView) getActivity().findViewById(R.id.correctionE2);
                    correctionE2.setText(getString(R.string.status_not_connected));
                    final TextView correctionE3 = (TextView) getActivity().findViewById(R.id.correctionE3);
                    final TextView correctionE4 = (TextView) getActivity().findViewById(R.id.correctionE4);
                    correctionE3.setText(correctionDatas.getHost() + ":" + correctionDatas.getPort());
                    correctionE4.setText(correctionDatas.getStream());
                } else {
                    correctionsFragment.ntripPrepareToConnect();
                    getActivity().startService(new Intent(getActivity(), NtripService.class));
                    correctionsFragment.ntrip.MOUNTPOINT = correctionsData.get(appSettingsDatas.getActiveCorrection()).get("stream");
                    correctionsFragment.ntrip.Connect();
                    final TextView correctionE2 = (TextView) getActivity().findViewById(R.id.correctionE2);
                    correctionE2.setText(getString(R.string.status_not_connected));
                    final TextView correctionE3 = (TextView) getActivity().findViewById(R.id.correctionE3);
                    final TextView correctionE4 = (TextView) getActivity().findViewById(R.id.correctionE4);
                    correctionE3.setText(correctionDatas.getHost() + ":" + correctionDatas.getPort());
                    correctionE4.setText(correctionDatas.getStream());
                }

            }
        });

        // Any exception from showing the help popup is swallowed so the list stays usable.
        try {
            commonDatas.getHelpPopup(addButton, getString(R.string.help_cors_list), getActivity(), appSettingsDatas.getHelpPopup());
        } catch (Exception e) {
        }

    }

    /**
     * Removes the active correction, resets the active position to 0 both in memory and in
     * settings, and replaces the list with a new instance so it rebuilds from the database.
     */
    private void deleteData() {
        // Deletes by the database id held at the active position, not by the position itself:
        // active 2 with ids [4, 7, 9] deletes id 9.
        db.deleteData(id.get(appSettingsDatas.getActiveCorrection()));
        correctionsData = db.correctionslist();
        // The first row becomes the active correction, stored as selecting a row does.
        appSettingsDatas.setActiveCorrection(0);
        new AppSettingsDatabase(getActivity().getApplicationContext()).editCorrectionsId(1, "0");

        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.generalFrame, new CorrectionsListFragment())
                .addToBackStack(null)
                .commit();

        Snackbar.make(getView(), R.string.data_deleted, Snackbar.LENGTH_SHORT)
                .setAction("Action", null).show();

    }

    /**
     * Appends one entry per row to each parallel list, so callers clear them first via resetDatas
     * when rebuilding.
     */
    private void getAdapter() {

        if (!correctionsData.isEmpty()) {
            for (int i = 0; i < correctionsData.size(); i++) {

                // Integer.valueOf throws NumberFormatException if a stored id is not numeric,
                // which ends the loop early.
                id.add(Integer.valueOf(correctionsData.get(i).get("id")));

                line1.add(String.valueOf((correctionsData.get(i).get("cor_name"))));

                line2.add(getString(R.string.correction_manager_host) + " " + correctionsData.get(i).get("host") + ":" + correctionsData.get(i).get("port"));

                correctionsArrayList.add(line1.get(i) + " " + line2.get(i));

                // A new adapter is set on every pass; only the last survives, and it shows every
                // row because it wraps the shared correctionsArrayList.
                recDataAdapter = new CorrectionsListArrayAdapter(getActivity(), correctionsArrayList);
                correctionsList.setAdapter(recDataAdapter);
            }
        } else {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment fragment = AddEditCorrectionFragment.newInstance(-1, -1, true);
            ft.replace(R.id.generalFrame, fragment);
            ft.commit();
        }

    }

    /**
     * Empties every parallel list so the next getAdapter starts from position 0 again.
     */
    private void resetDatas() {
        id.clear();
        line1.clear();
        line2.clear();
        correctionsArrayList.clear();
        // ArrayAdapter.clear also notifies the list view that its data changed.
        recDataAdapter.clear();
    }

    /**
     * Draws each display string as two text lines by splitting it back into tokens.
     */
    public class CorrectionsListArrayAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> values;

        public CorrectionsListArrayAdapter(Context context, ArrayList<String> values) {
            super(context, R.layout.corrections_list, values);
            this.context = context;
            this.values = values;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and ignores convertView, so no row views are reused.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Splits on runs of whitespace, e.g. "Base Host caster:2101" gives ["Base", "Host",
            // "caster:2101"]; this relies on the name and the host label each being a single word.
            final String[] val = values.get(position).split("\\s+");

            View rowView = inflater.inflate(R.layout.corrections_list, parent, false);
            TextView firstLine1 = (TextView) rowView.findViewById(R.id.corLText1);
            TextView secondLine1 = (TextView) rowView.findViewById(R.id.corLText2);

            firstLine1.setText(val[0]);
            // The second line rejoins the label token and the host:port token with one space.
            secondLine1.setText(val[1] + " " + val[2]);

            return rowView;
        }

    }

    /**
     * Copies every field of the row at the active position into correctionDatas. A flag counts as
     * true when its stored text starts with "1", so "1" or "10" gives true and "0" or "" gives
     * false. Any exception, such as an out-of-range position, a null flag or non-numeric attempts
     * or delay, is caught, so fields after the failing one keep their earlier values.
     */
    private void saveCorrectionDatas() {
        try {
            correctionDatas.setHost(correctionsData.get(appSettingsDatas.getActiveCorrection()).get("host"));
            correctionDatas.setPort(correctionsData.get(appSettingsDatas.getActiveCorrection()).get("port"));
            correctionDatas.setStream(correctionsData.get(appSettingsDatas.getActiveCorrection()).get("stream"));
            correctionDatas.setUserName(correctionsData.get(appSettingsDatas.getActiveCorrection()).get("user"));
            correctionDatas.setPassword(correctionsData.get(appSettingsDatas.getActiveCorrection()).get("password"));
            correctionDatas.setFixedLatitude(correctionsData.get(appSettingsDatas.getActiveCorrection()).get("latitude"));
            correctionDatas.setFixedLongitude(correctionsData.get(appSettingsDatas.getActiveCorrection()).get("longitude"));
            correctionDatas.setFixedHeight(correctionsData.get(appSettingsDatas.getActiveCorrection()).get("height"));
            correctionDatas.setAttempts(Integer.valueOf(correctionsData.get(appSettingsDatas.getActiveCorrection()).get("attempts")));
            correctionDatas.setDelay(Integer.valueOf(correctionsData.get(appSettingsDatas.getActiveCorrection()).get("delay")));
            if (correctionsData.get(appSettingsDatas.getActiveCorrection()).get("send_pos").startsWith("1")) {
                correctionDatas.setSendPosition(true);
            } else {
                correctionDatas.setSendPosition(false);
            }
            if (correctionsData.get(appSettingsDatas.getActiveCorrection()).get("authenticate").startsWith("1")) {
                correctionDatas.setAuthenticate(true);
            } else {
                correctionDatas.setAuthenticate(false);
            }
            if (correctionsData.get(appSettingsDatas.getActiveCorrection()).get("fixed_gga").startsWith("1")) {
                correctionDatas.setUseFixedGGA(true);
            } else {
                correctionDatas.setUseFixedGGA(false);
            }
            if (correctionsData.get(appSettingsDatas.getActiveCorrection()).get("reconnect").startsWith("1")) {
                correctionDatas.setReconnect(true);
            } else {
                correctionDatas.setReconnect(false);
            }
            if (correctionsData.get(appSettingsDatas.getActiveCorrection()).get("auto_ntrip").startsWith("1")) {
                correctionDatas.setAutoNtrip(true);
            } else {
                correctionDatas.setAutoNtrip(false);
            }
        } catch (Exception e) {

        }
    }


}

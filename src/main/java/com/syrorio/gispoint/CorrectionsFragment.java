/*
 * Shows the NTRIP correction connection state and connects to a caster from the settings held in
 * CorrectionDatas. onActivityCreated fills the status texts, builds the connector through
 * ntripPrepareToConnect, and starts NtripService and connects when a host and port are stored,
 * then runs the auto-login step. The connector lives in the static ntrip field, so other code
 * reaches the same connection, and its callbacks write the caster page, the log and the connected
 * state back into this screen's views. onDestroy disconnects whatever connector that field holds.
 */
package com.syrorio.gispoint;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrorio.gispoint.connections.ntrip.NtripConnector;
import com.syrorio.gispoint.connections.ntrip.NtripData;
import com.syrorio.gispoint.connections.ntrip.NtripLab;
import com.syrorio.gispoint.connections.ntrip.NtripService;
import com.syrorio.gispoint.databases.CorrectionDatas;
import com.syrorio.gispoint.databases.CorrectionsDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class CorrectionsFragment extends Fragment {

    public static CorrectionsFragment newInstance() {
        return new CorrectionsFragment();
    }

    //---- variables
    TextView correctionTv1, correctionE2, correctionE3, correctionE4, logDetails;
    WebView casterInfo;
    /**
     * Static and replaced on each ntripPrepareToConnect call, so it holds the connector made most
     * recently.
     */
    public static NtripConnector ntrip;
    NtripLab ntripLab;
    private NtripData ntripData;
    CorrectionDatas correctionDatas = new CorrectionDatas();
    MainActivity mActivity = new MainActivity();

    /*
     *  Constructor
     */

    public CorrectionsFragment(){}

    /*
     * 	onCreateView
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_corrections, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ntripData = new NtripData();
        ntripLab = new NtripLab();

        CorrectionsDatabase db = new CorrectionsDatabase(getActivity());
        // Only the count is used here, to decide whether to prompt.
        ArrayList<HashMap<String, String>> correctionsData = db.correctionslist();

        // With no stored correction entries the user is only prompted; the connect attempt below
        // still runs on the saved settings, when they hold a host.
        if(correctionsData.size() == 0){
            Snackbar.make(getView(), R.string.add_correction_data, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        }

        correctionE2 = (TextView) getActivity().findViewById(R.id.correctionE2);
        correctionE2.setText(getString(R.string.status_not_connected));

        correctionE3 = (TextView) getActivity().findViewById(R.id.correctionE3);
        correctionE4 = (TextView) getActivity().findViewById(R.id.correctionE4);

        if(correctionDatas.getHost() != null){
            // Shows host:port, or "-:-" when no host is stored.
            correctionE3.setText(correctionDatas.getHost()+":"+correctionDatas.getPort());
        } else {
            correctionE3.setText("-:-");
        }

        correctionE4.setText(correctionDatas.getStream());

        casterInfo = (WebView) getActivity().findViewById(R.id.casterInfo);
        casterInfo.getSettings().setDefaultFontSize(14);
        logDetails = (TextView) getActivity().findViewById(R.id.logDetails);

        // prepare to connect with Ntrip
        ntripPrepareToConnect();

        //---- Ntrip connect
        if(correctionDatas.getHost() != null && !"".equals(correctionDatas.getHost()) && !"".equals(correctionDatas.getPort())){

            //---- prepare
            this.ntripPrepareToConnect();

            //---- start service
            getActivity().startService(new Intent(getActivity(), NtripService.class));

            // The mountpoint is still empty at this connect; ntripCheckAutoNtrip below sets the
            // stored stream before it reconnects.
            ntrip.Connect();
        }

        // Runs even when no host is stored; the unconditional prepare call above has already built
        // ntrip, so it exists here and in onDestroy.
        ntripCheckAutoNtrip();
    }

    /*
     *		ntripDisconnect
     */

    public void ntripDisconnect(){
        ntrip.Disconnect();
    }

    /*
     *	ntripCheckAutoNtrip -- auto login
     */

    private void ntripCheckAutoNtrip(){

        // With auto login on, a bound connector is disconnected and its service stopped before
        // reconnecting; an unbound one gets the service started first. Either way MOUNTPOINT is
        // set to the stored stream before Connect.
        if(correctionDatas.getAutoNtrip()){

            if (ntrip.isBound())
            {
                ntrip.Disconnect();

                getActivity().stopService(new Intent(getActivity(), NtripService.class));
                ntrip.MOUNTPOINT = correctionDatas.getStream();

                ntrip.Connect();
            }
            else
            {
                getActivity().startService(new Intent(getActivity(), NtripService.class));
                ntrip.MOUNTPOINT = correctionDatas.getStream();

                ntrip.Connect();
            }

        }

    }

    /*
     *	ntripPrepareToConnect -- gather all info and create service
     */

    public void ntripPrepareToConnect() {


        // The callbacks write into views found in onActivityCreated, which is why those lookups
        // run before this connector is built.
        ntrip= new NtripConnector(getActivity()) {

            @Override
            public void UpdateLogAppend(String text) {

                // Reloads the caster page with the mountpoint HTML from ntripLab on every log
                // line.
                casterInfo.loadData(ntripLab.getNtripMountPoints(), "text/html; charset=UTF-8", null);
                logDetails.setText(text);
                // An open correction form offers the mountpoints once the source table it asked for is in.
                Fragment form = getActivity().getSupportFragmentManager().findFragmentById(R.id.generalFrame);
                if (form instanceof AddEditCorrectionFragment) ((AddEditCorrectionFragment) form).prepareSpinnerAdapterFromSourceTable();
            }

            @Override
            public void UpdatePosition(double time, double lat, double lon)
            {
            }

            @Override
            public void UpdateStatus(String stateNtrip, String typeConnection, String gpsFixcolor)
            {
            }

            @Override
            public void onServiceConnected(boolean connected) {

                // The connected flag switches the status text; on connect the caster page is
                // reloaded as well.
                if(connected) {
                    correctionE2.setText(getString(R.string.status_connected));
                    casterInfo.loadData(ntripLab.getNtripMountPoints(), "text/html; charset=UTF-8", null);
                }
                else{
                    correctionE2.setText(getString(R.string.status_not_connected));
                }

            }

        };

        // set the attributes
        ntrip.SERVERIP = correctionDatas.getHost();
        ntrip.SERVERPORT = correctionDatas.getPort();
        ntrip.USERNAME = correctionDatas.getUserName();
        ntrip.PASSWORD = correctionDatas.getPassword();
        // Starts empty; only the auto-login step fills it with the stored stream.
        ntrip.MOUNTPOINT = "";
        // Whether GGA positions are sent to the server follows the stored setting.
        ntrip.SendGGAToServer = correctionDatas.getSendPosition();

    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // Disconnects the connector in the static field when this fragment is destroyed.
        ntripDisconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}

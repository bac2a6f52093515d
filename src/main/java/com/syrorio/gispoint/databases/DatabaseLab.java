/*
 * Loads saved settings from four SQLite helpers into four in-memory holder objects, writing a
 * default row first when a table is empty. getDatabaseDatasForUse runs the loaders in a fixed
 * order. Application settings must load first, because the correction and receiver loaders choose
 * their row by the active indexes read from that settings row. Each loader reads the first
 * settings row or a single list position, turning the stored strings into ints, doubles, floats
 * and booleans.
 */
package com.syrorio.gispoint.databases;

import android.app.Activity;

import com.syrorio.gispoint.R;
import com.syrorio.gispoint.receivers.ReceiverDatas;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseLab {
    /**
     * Each DatabaseLab gets its own holder objects. The loaders below fill them, and the receiver
     * and correction loaders read the active indexes back from appSettingsDatas.
     */
    AppSettingsDatas appSettingsDatas=new AppSettingsDatas();
    MapSettingsDatas mapSettingsDatas=new MapSettingsDatas();
    ReceiverDatas receiverDatas=new ReceiverDatas();
    CorrectionDatas correctionDatas=new CorrectionDatas();
    public void getDatabaseDatasForUse(Activity activity){
        getApplicationSettingsDatabases(activity);
        getMapSettingsDatabases(activity);
        // This call must stay after getApplicationSettingsDatabases, since it uses
        // getActiveCorrection() as set there. Run earlier, it would select a row by whatever index
        // appSettingsDatas starts with.
        getCorrectionDatabases(activity);
        getReceiverDatabases(activity);
    }

    //Get saved general settings datas
    public void getApplicationSettingsDatabases( Activity activity){

        AppSettingsDatabase appDb= new AppSettingsDatabase(activity);

        ArrayList<HashMap<String, String>> appSetData = appDb.applist();
        // On a first run the table is empty, so one default row is stored. In memory, only the
        // active indexes, license and help flag are set. The number and lat/long formats, the
        // accuracies and the show-info flag are not set on this path.
        if(appSetData.size()==0){

            appDb.addData("#0.00", "#0.00000000", "1", "0", "0", "10", "10", "0", "", "1");

            appSettingsDatas.setActiveReceiver(0);
            appSettingsDatas.setActiveCorrection(0);
            appSettingsDatas.setLicense("");
            appSettingsDatas.setHelpPopup(true);

        }else {

            // Only the first row is read, and any later rows are ignored. Integer.valueOf throws
            // NumberFormatException when a stored value is empty or not a whole number, for
            // example "1.5".
            appSettingsDatas.setDecimalFormat(appSetData.get(0).get("number_format"));
            appSettingsDatas.setLatLngFormat(appSetData.get(0).get("latlon_format"));
            appSettingsDatas.setActiveReceiver(Integer.valueOf(appSetData.get(0).get("receiver")));
            appSettingsDatas.setActiveCorrection(Integer.valueOf(appSetData.get(0).get("cors")));
            appSettingsDatas.setHorizontalAccuracy(Integer.valueOf(appSetData.get(0).get("accuracy_hor")));
            appSettingsDatas.setVerticalAccuracy(Integer.valueOf(appSetData.get(0).get("accuracy_ver")));
            appSettingsDatas.setAccuracyMethod(Integer.valueOf(appSetData.get(0).get("accuracy_method")));
            appSettingsDatas.setLicense(appSetData.get(0).get("license"));
            // A value counts as true when it starts with "1", so "1" and "10" both give true while
            // "0" gives false. A null value from a missing key throws NullPointerException.
            if (appSetData.get(0).get("showinfo").startsWith("1")) {
                appSettingsDatas.setShowInfo(true);
            }else {
                appSettingsDatas.setShowInfo(false);
            }
            if (appSetData.get(0).get("help").startsWith("1")) {
                appSettingsDatas.setHelpPopup(true);
            }else {
                appSettingsDatas.setHelpPopup(false);
            }

        }
    }

    // Map Datas
    public void getMapSettingsDatabases( Activity activity){

        MapSettingsDatabase mapDb= new MapSettingsDatabase(activity);
        ArrayList<HashMap<String, String>> mapData = mapDb.mapSettingsList();
        if(mapData.size()==0){


            // On the empty-table path the circle radius is fixed at 10, and the default row stored
            // next holds twenty-three values.
            mapSettingsDatas.setCircleRadius(activity,10);

            mapDb.addData("0", "0", "0", "0", "255", "100", "225", "237", "255", "255", "0", "10", "1",
                    activity.getString(R.string.def_lat), activity.getString(R.string.def_lng), "2", "1", "0", "0", "",
                    "", "1","0");

            // Position, map type, zoom, datum and the download flag are set from these literals
            // rather than read back from the row just stored. Colours, thickness, servers, user,
            // password and font size are not set on this path.
            mapSettingsDatas.setMapLatitude(36.0);
            mapSettingsDatas.setMapLongitude(33.0);
            mapSettingsDatas.setMapType(0);
            mapSettingsDatas.setZoom(6.0F);
            mapSettingsDatas.setDatum(0);
            mapSettingsDatas.setGoogleDownload(false);

        }else{

            mapSettingsDatas.setMapType(Integer.valueOf(mapData.get(0).get("map_type")));
            mapSettingsDatas.setDatum(Integer.valueOf( mapData.get(0).get("datum")));
            mapSettingsDatas.setRedColor(Integer.valueOf(mapData.get(0).get("rcolor")));
            mapSettingsDatas.setGreenColor(Integer.valueOf(mapData.get(0).get("gcolor")));
            mapSettingsDatas.setBlueColor(Integer.valueOf(mapData.get(0).get("bcolor")));
            mapSettingsDatas.setRedColor1(Integer.valueOf(mapData.get(0).get("rcolor1")));
            mapSettingsDatas.setGreenColor1(Integer.valueOf(mapData.get(0).get("gcolor1")));
            mapSettingsDatas.setBlueColor1(Integer.valueOf(mapData.get(0).get("bcolor1")));
            mapSettingsDatas.setRedColor2(Integer.valueOf(mapData.get(0).get("rcolor2")));
            mapSettingsDatas.setGreenColor2(Integer.valueOf(mapData.get(0).get("gcolor2")));
            mapSettingsDatas.setBlueColor2(Integer.valueOf(mapData.get(0).get("bcolor2")));
            mapSettingsDatas.setCircleRadius(activity,Integer.valueOf( mapData.get(0).get("circler")));
            mapSettingsDatas.setThickness(Integer.valueOf( mapData.get(0).get("thickness")));
            mapSettingsDatas.setMapLatitude(Double.valueOf( mapData.get(0).get("mlat")));
            mapSettingsDatas.setMapLongitude(Double.valueOf( mapData.get(0).get("mlon")));
            mapSettingsDatas.setZoom(Float.valueOf( mapData.get(0).get("zoom")));
            mapSettingsDatas.setMapServer(Integer.valueOf( mapData.get(0).get("mapserver")));
            mapSettingsDatas.setGisServer(Integer.valueOf( mapData.get(0).get("gisserver")));
            mapSettingsDatas.setUser(mapData.get(0).get("user"));
            mapSettingsDatas.setPassword(mapData.get(0).get("password"));
            mapSettingsDatas.setFontSize(Integer.valueOf(mapData.get(0).get("fontsize")));
            // Only an exact "1" turns download on here, unlike the startsWith("1") checks
            // elsewhere, so "10" gives false.
            if( mapData.get(0).get("gdownload").equals("1")) {
                mapSettingsDatas.setGoogleDownload(true);
            }else {
                mapSettingsDatas.setGoogleDownload(false);
            }

        }

    }

    public void getReceiverDatabases( Activity activity){

        ReceiversDatabase db= new ReceiversDatabase(activity);
        ArrayList<HashMap<String, String>> rData = db.receiverslist();
        // The active receiver index picks a list position, not a row id: with index 1, the second
        // map in rData is used.
        if (rData.size() > 0) {
            try {
                receiverDatas.setConnectionType(rData.get(appSettingsDatas.getActiveReceiver()).get("connection_type"));
                receiverDatas.setRtkType(rData.get(appSettingsDatas.getActiveReceiver()).get("rtk_type"));
                receiverDatas.setGpsStreamType(rData.get(appSettingsDatas.getActiveReceiver()).get("gps_stream"));
                receiverDatas.setBluetoothAdress(rData.get(appSettingsDatas.getActiveReceiver()).get("btadress"));
                receiverDatas.setCompany(rData.get(appSettingsDatas.getActiveReceiver()).get("company"));
                receiverDatas.setProduct(rData.get(appSettingsDatas.getActiveReceiver()).get("product"));
                receiverDatas.setModel(rData.get(appSettingsDatas.getActiveReceiver()).get("model"));

            }catch (Exception e){
                // Any exception while reading the chosen row lands here, such as an
                // IndexOutOfBoundsException when the active index is at or beyond rData.size().
                // receiverDatas keeps whatever fields were set before the failure, and the
                // helper's onUpgrade is then called with both versions 0.
                db.onUpgrade(db.getReadableDatabase(), 0, 0);
            }

        }else{
            // An empty receiver table gets one default row, and only the connection type is set in
            // memory.
            receiverDatas.setConnectionType("0");
            db.addData("0", activity.getString(R.string.internal_gps), "GPS", "\b", "\b", "0", "0", "0", "00:00:00:00:00:00");
        }


    }

    public void getCorrectionDatabases( Activity activity){

        CorrectionsDatabase db = new CorrectionsDatabase(activity);
        ArrayList<HashMap<String, String>> corData = db.correctionslist();
        // With no correction rows nothing is set and, unlike receivers, no default row is added,
        // so correctionDatas keeps its initial values. The active correction index is used as a
        // list position and must be below corData.size(), or get throws IndexOutOfBoundsException.
        if (corData.size() > 0) {
            correctionDatas.setHost(corData.get(appSettingsDatas.getActiveCorrection()).get("host"));
            correctionDatas.setPort(corData.get(appSettingsDatas.getActiveCorrection()).get("port"));
            correctionDatas.setStream(corData.get(appSettingsDatas.getActiveCorrection()).get("stream"));
            correctionDatas.setUserName(corData.get(appSettingsDatas.getActiveCorrection()).get("user"));
            correctionDatas.setPassword(corData.get(appSettingsDatas.getActiveCorrection()).get("password"));
            correctionDatas.setFixedLatitude(corData.get(appSettingsDatas.getActiveCorrection()).get("latitude"));
            correctionDatas.setFixedLongitude(corData.get(appSettingsDatas.getActiveCorrection()).get("longitude"));
            correctionDatas.setFixedHeight(corData.get(appSettingsDatas.getActiveCorrection()).get("height"));
            // Only attempts and delay are parsed as ints; host, port, stream, credentials and the
            // fixed position are passed on as strings.
            correctionDatas.setAttempts(Integer.valueOf(corData.get(appSettingsDatas.getActiveCorrection()).get("attempts")));
            correctionDatas.setDelay(Integer.valueOf(corData.get(appSettingsDatas.getActiveCorrection()).get("delay")));
            // Each flag is true when its text starts with "1". "0" or an empty string give false,
            // and a null value throws NullPointerException.
            if (corData.get(appSettingsDatas.getActiveCorrection()).get("send_pos").startsWith("1")) {
                correctionDatas.setSendPosition(true);
            }else {
                correctionDatas.setSendPosition(false);
            }
            if (corData.get(appSettingsDatas.getActiveCorrection()).get("authenticate").startsWith("1")) {
                correctionDatas.setAuthenticate(true);
            } else {
                correctionDatas.setAuthenticate(false);
            }
            if (corData.get(appSettingsDatas.getActiveCorrection()).get("fixed_gga").startsWith("1")) {
                correctionDatas.setUseFixedGGA(true);
            } else {
                correctionDatas.setUseFixedGGA(false);
            }
            if (corData.get(appSettingsDatas.getActiveCorrection()).get("reconnect").startsWith("1")) {
                correctionDatas.setReconnect(true);
            } else {
                correctionDatas.setReconnect(false);
            }
            if (corData.get(appSettingsDatas.getActiveCorrection()).get("auto_ntrip").startsWith("1")) {
                correctionDatas.setAutoNtrip(true);
            } else {
                correctionDatas.setAutoNtrip(false);
            }
        }
    }
}

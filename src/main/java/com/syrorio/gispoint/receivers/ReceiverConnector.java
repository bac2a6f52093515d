package com.syrorio.gispoint.receivers;

import android.app.Activity;

import com.syrorio.gispoint.R;
import com.syrorio.gispoint.databases.ReceiversDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Names the stored receivers and holds the presets that the add form offers for each receiver
 * logo. Presets are written into the shared ReceiverDatas holder.
 */
public class ReceiverConnector {

    ReceiverDatas receiverDatas = new ReceiverDatas();

    /**
     * Company and product of the receiver at list position index (as text) of the receivers
     * table; the position is the one stored as the active receiver. Deleting the active receiver
     * can leave that position past the list's end; DatabaseLab then loads no receiver, and no name
     * is given.
     */
    public String getReceiverClass(Activity activity, String index) {
        ArrayList<HashMap<String, String>> receivers = new ReceiversDatabase(activity).receiverslist();
        // index must be decimal digits, since other text throws NumberFormatException. A negative
        // value fails in get.
        int i = Integer.valueOf(index);
        return i < receivers.size() ? receivers.get(i).get("company") + " " + receivers.get(i).get("product") : "";
    }

    /**
     * Fills ReceiverDatas with the preset of logo position 0 to 4. Position 0 is the device's own
     * GPS, written as DatabaseLab seeds it; 1 to 4 are generic external receivers. Values hold no
     * spaces and unknown ones are "\b", because the receivers list splits its rows at whitespace.
     * Types are spinner positions: connection 0 device, 1 Bluetooth, 2 Wi-Fi, 3 USB; RTK 0 none,
     * 1 RTK; stream 0 NMEA.
     */
    public void getReceiverDatas(int position, Activity activity) {
        // A position outside 0 to 4 leaves ReceiverDatas holding the previous preset.
        switch (position) {
            case 0:
                // The built-in GPS has no model name, so its model is the "\b" placeholder.
                setPreset(activity.getString(R.string.internal_gps), "GPS", "\b", "0", "0");
                break;
            case 1:
                setPreset("Generic", "GNSS", "Bluetooth", "1", "0");
                break;
            case 2:
                setPreset("Generic", "RTK", "Bluetooth", "1", "1");
                break;
            case 3:
                setPreset("Generic", "GNSS", "Wi-Fi", "2", "0");
                break;
            case 4:
                setPreset("Generic", "GNSS", "USB", "3", "0");
                break;
        }
    }

    /**
     * Each call writes all seven of these fields, so none keeps a value from an earlier preset.
     */
    private void setPreset(String company, String product, String model, String connectionType, String rtkType) {
        receiverDatas.setCompany(company);
        receiverDatas.setProduct(product);
        receiverDatas.setModel(model);
        // Firmware is unknown for every preset.
        receiverDatas.setFirmware("\b");
        receiverDatas.setConnectionType(connectionType);
        receiverDatas.setRtkType(rtkType);
        // Every preset streams NMEA.
        receiverDatas.setGpsStreamType("0");
    }
}

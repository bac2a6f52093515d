package com.syrorio.gispoint.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrorio.gispoint.R;
import com.syrorio.gispoint.connections.bluetooth.DeviceListActivity;

import java.util.ArrayList;

/**
 * Lists the paired Bluetooth devices as "name\nMAC" rows; a tap hands the device's MAC address
 * back to the listener in an Intent under DeviceListActivity.EXTRA_DEVICE_ADDRESS.
 */
public class BluetoothDevicesDialog extends DialogFragment {

    /**
     * Must be set before a row is tapped, because the click handler calls it directly.
     */
    private OnBluetoothDevicesListener listener;

    public interface OnBluetoothDevicesListener {
        boolean onBluetoothGPSFoundForConnection(Intent data);
    }

    /**
     * Both values are kept in the arguments: the request code as text (2 asks for an insecure
     * connection, as in StatusFragment) and a message for the caller's use.
     */
    public static BluetoothDevicesDialog newInstance(String request, String message) {
        BluetoothDevicesDialog frag = new BluetoothDevicesDialog();
        Bundle args = new Bundle();
        // The dialog itself never reads either argument back; they are for whoever holds the
        // fragment.
        args.putString("request", request);
        args.putString("message", message);
        frag.setArguments(args);
        return frag;
    }

    public void setBluetoothDevicesListener(OnBluetoothDevicesListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> devices = new ArrayList<String>();
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            // The MAC must stay at the end of the row, because the click handler cuts it off by
            // length.
            devices.add(device.getName() + "\n" + device.getAddress());
        }
        ListView deviceList = new ListView(getActivity());
        deviceList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, devices));
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The MAC address is the last 17 characters of the row.
                String row = (String) parent.getItemAtPosition(position);
                Intent data = new Intent();
                // A MAC such as 00:11:22:33:44:55 is 12 hex digits plus 5 colons, so it is 17
                // characters whatever the length of the name.
                data.putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, row.substring(row.length() - 17));
                listener.onBluetoothGPSFoundForConnection(data);
                // The dialog closes whether or not the listener accepted the device, since its
                // boolean result is not used.
                dismiss();
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(deviceList).setTitle(R.string.paired_devices)
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dismiss();
                    }
                }).create();
    }
}

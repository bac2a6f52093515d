package com.syrorio.gispoint.connections.bluetooth;

/**
 * Holds the Intent extra key under which a chosen Bluetooth device's MAC address is handed back.
 */
public class DeviceListActivity {

    /**
     * The sender and the receiver of the address must both use this key.
     */
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
}

package com.syrorio.gispoint.receivers;

import java.util.UUID;

/**
 * The active receiver's settings, as stored in the receivers table. Every field is static, so all
 * instances share one set of values. The type fields are kept as the text stored in the table;
 * the getters ending in 1 return them as spinner positions.
 */
public class ReceiverDatas {

    /**
     * Every field is static: a setter called on any instance changes what all other instances
     * read, and values last only as long as the process.
     */
    private static String company = "";
    private static String product = "";
    private static String model = "";
    private static String firmware = "";
    /**
     * 0 device GPS, 1 Bluetooth, 2 Wi-Fi, 3 USB.
     */
    private static String connectionType = "0";
    private static String rtkType = "0";
    private static String gpsStreamType = "0";
    private static String bluetoothAdress = "00:00:00:00:00:00";
    /**
     * Standard serial port profile UUID.
     */
    private static UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public String getCompany() {
        return company;
    }

    public void setCompany(String c) {
        company = c;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String p) {
        product = p;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String m) {
        model = m;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String f) {
        firmware = f;
    }

    public String getConnectionType() {
        return connectionType;
    }

    /**
     * The stored text must be a decimal integer. Anything else makes Integer.valueOf throw
     * NumberFormatException. The default "0" gives position 0.
     */
    public int getConnectionType1() {
        return Integer.valueOf(connectionType);
    }

    /**
     * Takes the position as text, e.g. "1" for Bluetooth, the same form the table stores.
     */
    public void setConnectionType(String cT) {
        connectionType = cT;
    }

    public int getRtkType1() {
        return Integer.valueOf(rtkType);
    }

    public void setRtkType(String rT) {
        rtkType = rT;
    }

    public int getGpsStreamType1() {
        return Integer.valueOf(gpsStreamType);
    }

    public void setGpsStreamType(String gS) {
        gpsStreamType = gS;
    }

    public String getBluetoothAdress() {
        return bluetoothAdress;
    }

    public void setBluetoothAdress(String bA) {
        bluetoothAdress = bA;
    }

    public UUID getUUID() {
        return uuid;
    }
}

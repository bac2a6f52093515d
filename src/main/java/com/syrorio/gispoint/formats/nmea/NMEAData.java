/*
 * Holds the latest receiver readings (connection, status, identity, time, position, accuracy,
 * speed, direction, datum and satellite counts) in static fields behind instance getters and
 * setters. Because every field is static, all NMEAData objects share one set of values. A value
 * written through one instance, such as the one NMEALab fills while parsing sentences, is what any
 * other instance's getter returns. Each value stays until its next setter call overwrites it.
 */
package com.syrorio.gispoint.formats.nmea;

public class NMEAData {

    /**
     * Static, so shared by every NMEAData instance; the String fields stay null and the double
     * fields stay 0.0 until their setters are first called.
     */
    private static String recConnection;
    private static String recStatus;
    private static String recProduct;
    private static String recSerialNumber;
    private static String recFirmware;
    /**
     * Written by both RMC and PGLOR SPL parsing, in different layouts (two-digit versus four-digit
     * first part), so it holds whichever of those sentences arrived last.
     */
    private static String recTime;
    /**
     * From GGA parsing these are signed decimal degrees, negative for south and west; PGLOR SPL
     * parsing stores its fields as given.
     */
    private static double recLatitude;
    private static double recLongitude;
    private static double recAltitude;
    /**
     * Horizontal accuracy is set by both GGA and GSA parsing, each scaling the dilution value by
     * ten, so the last of those sentences wins.
     */
    private static String recHAccuracy;
    private static String recVAccuracy;
    /**
     * Ground speed is set by VTG parsing as bare field text and by RMC parsing with a km/h suffix,
     * so its format depends on the latest sentence.
     */
    private static String recGSpeed;
    private static String recVSpeed;
    private static String recDirection;
    private static String recDatum;
    private static String recCAge;
    private static String recSatInPVT;
    private static String recSystemsInPVT;

    public String getRecConnection() {
        return recConnection;
    }

    public void setRecConnection(String mRecConnection) {
        // Assigns through the class name because the field is static; the write is seen through
        // every instance.
        NMEAData.recConnection = mRecConnection;
    }

    public String getRecStatus() {
        return recStatus;
    }

    public void setRecStatus(String recStatus) {
        NMEAData.recStatus = recStatus;
    }

    public String getRecProduct() {
        return recProduct;
    }

    public void setRecProduct(String recProduct) {
        NMEAData.recProduct = recProduct;
    }

    public String getRecSerialNumber() {
        return recSerialNumber;
    }

    public void setRecSerialNumber(String recSerialNumber) {
        NMEAData.recSerialNumber = recSerialNumber;
    }

    public String getRecFirmware() {
        return recFirmware;
    }

    public void setRecFirmware(String recFirmware) {
        NMEAData.recFirmware = recFirmware;
    }

    public String getRecTime() {
        return recTime;
    }

    public void setRecTime(String recTime) {
        NMEAData.recTime = recTime;
    }

    public double getRecLatitude() {
        return recLatitude;
    }

    public void setRecLatitude(double recLatitude) {
        NMEAData.recLatitude = recLatitude;
    }

    public double getRecLongitude() {
        return recLongitude;
    }

    public void setRecLongitude(double recLongitude) {
        NMEAData.recLongitude = recLongitude;
    }

    public double getRecAltitude() {
        return recAltitude;
    }

    public void setRecAltitude(double recAltitude) {
        NMEAData.recAltitude = recAltitude;
    }

    public String getRecHAccuracy() {
        return recHAccuracy;
    }

    public void setRecHAccuracy(String recHAccuracy) {
        NMEAData.recHAccuracy = recHAccuracy;
    }

    public String getRecVAccuracy() {
        return recVAccuracy;
    }

    public void setRecVAccuracy(String recVAccuracy) {
        NMEAData.recVAccuracy = recVAccuracy;
    }

    public String getRecGSpeed() {
        return recGSpeed;
    }

    public void setRecGSpeed(String recGSpeed) {
        NMEAData.recGSpeed = recGSpeed;
    }

    public String getRecVSpeed() {
        return recVSpeed;
    }

    public void setRecVSpeed(String recVSpeed) {
        NMEAData.recVSpeed = recVSpeed;
    }

    public String getRecDirection() {
        return recDirection;
    }

    public void setRecDirection(String recDirection) {
        NMEAData.recDirection = recDirection;
    }

    public String getRecDatum() {
        return recDatum;
    }

    public void setRecDatum(String recDatum) {
        NMEAData.recDatum = recDatum;
    }

    public String getRecCAge() {
        return recCAge;
    }

    public void setRecCAge(String recCAge) {
        NMEAData.recCAge = recCAge;
    }

    public String getRecSatInPVT() {
        return recSatInPVT;
    }

    public void setRecSatInPVT(String recSatInPVT) {
        NMEAData.recSatInPVT = recSatInPVT;
    }

    public String getRecSystemsInPVT() {
        return recSystemsInPVT;
    }

    public void setRecSystemsInPVT(String recSystemsInPVT) {
        NMEAData.recSystemsInPVT = recSystemsInPVT;
    }
}

/*
 * Keeps display, receiver, correction, accuracy and popup settings in static fields behind
 * instance accessors, so every instance reads and writes one shared set. The defaults hold until a
 * setter runs: horizontal accuracy 10, vertical accuracy, accuracy method, receiver and correction
 * 0, and info and help popups on.
 */
package com.syrorio.gispoint.databases;

public class AppSettingsDatas {

	/**
	 * This field is public and static, so other code can read or replace it without going through
	 * the setter.
	 */
	public static String decFormat = "#0.00";

	public String getDecimalFormat() {
		return decFormat;
	}

	public void setDecimalFormat(String d) {
		decFormat = d;
	}

	public static String latlngFormat = "#0.00000000000";

	public String getLatLngFormat() {
		return latlngFormat;
	}

	public void setLatLngFormat(String lLFormat) {
		latlngFormat = lLFormat;
	}

	// Active Receiver information
	private static int activeReceiver = 0;

	public int getActiveReceiver() {
		return activeReceiver;
	}

	/**
	 * Changing this affects every holder of an AppSettingsDatas instance at once.
	 */
	public void setActiveReceiver(int aR) {
		activeReceiver = aR;
	}

	// Active Correction information
	private static int activeCorrection = 0;

	public int getActiveCorrection() {
		return activeCorrection;
	}

	public void setActiveCorrection(int aC) {
		activeCorrection = aC;
	}

	// Horizontal accuracy information
	private static int hAccuracy = 10;

	public int getHorizontalAccuracy() {
		return hAccuracy;
	}

	public void setHorizontalAccuracy(int hA) {
		hAccuracy = hA;
	}

	// Vertical accuracy information
	private static int vAccuracy = 0;

	public int getVerticalAccuracy() {
		return vAccuracy;
	}

	public void setVerticalAccuracy(int vA) {
		vAccuracy = vA;
	}

	// Accuracy calculation method
	private static int accuracyMethod = 0;

	public int getAccuracyMethod() {
		return accuracyMethod;
	}

	public void setAccuracyMethod(int aM) {
		accuracyMethod = aM;
	}

	// Whether to show information
	private static boolean show_info = true;

	public boolean getShowInfo() {
		return show_info;
	}

	public void setShowInfo(boolean si) {
		show_info = si;
	}

	// License
	public static String license = "";

	public String getLicense() {
		return license;
	}

	public void setLicense(String getData) {
		license = getData;
	}

	/**
	 * Like decFormat, this is public and static, and getHelpPopup and setHelpPopup read and write
	 * it.
	 */
	public static boolean help = true;

	public boolean getHelpPopup() {
		return help;
	}

	public void setHelpPopup(boolean getData) {
		help = getData;
	}
}

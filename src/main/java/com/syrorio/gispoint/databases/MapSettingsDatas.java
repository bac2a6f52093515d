/*
 * Holds the current map settings in static fields, so every instance reads and writes one shared
 * set of values for as long as the class stays loaded. Each getter returns a field and each setter
 * overwrites it, starting from the defaults here: colors (0,0,255), (100,225,237) and (255,255,0),
 * zoom 2, latitude 40 and longitude 32. The only setter with logic is setCircleRadius, which
 * scales the given radius by an Activity's screen density before storing it. No code here reads or
 * writes a database.
 */
package com.syrorio.gispoint.databases;

import android.app.Activity;
import android.util.DisplayMetrics;

public class MapSettingsDatas {

	/**
	 * Static rather than per-instance: a setter called on one MapSettingsDatas object changes what
	 * every other instance returns.
	 */
	private static int mapType = 0;

	private static int datum = 0;

	private static int rColor = 0;
	private static int gColor = 0;
	private static int bColor = 255;

	private static int rColor1 = 100;
	private static int gColor1 = 225;
	private static int bColor1 = 237;

	private static int rColor2 = 255;
	private static int gColor2 = 255;
	private static int bColor2 = 0;

	/**
	 * The default 10 is returned unscaled until setCircleRadius runs; after that, the field holds
	 * the density-scaled value, not the radius that was passed in.
	 */
	private static double circleRadius = 10;

	private static int thickness = 3;

	private static double mlat = 40;
	private static double mlon = 32;
	private static float zoom = 2;

	private static int mapServer = 0;
	private static int gisServer = 0;
	private static String user = "user";
	private static String password = "test";

	private static int fontSize = 12;
	/**
	 * Kept as a boolean here, while the gdownload column in MapSettingsDatabase holds text.
	 */
	private static boolean gdownload=false;

	public MapSettingsDatas() {
		super();

	}

	public int getMapType() {
		return mapType;
	}

	public void setMapType(int mapType) {
		MapSettingsDatas.mapType = mapType;
	}

	public int getDatum() {
		return datum;
	}

	public void setDatum(int datum) {
		MapSettingsDatas.datum = datum;
	}

	public int getRedColor() {
		return rColor;
	}

	public void setRedColor(int rColor) {
		MapSettingsDatas.rColor = rColor;
	}

	public int getBlueColor() {
		return bColor;
	}

	public void setBlueColor(int bColor) {
		MapSettingsDatas.bColor = bColor;
	}

	public int getGreenColor() {
		return gColor;
	}

	public void setGreenColor(int gColor) {
		MapSettingsDatas.gColor = gColor;
	}

	public int getRedColor1() {
		return rColor1;
	}

	public void setRedColor1(int rColor1) {
		MapSettingsDatas.rColor1 = rColor1;
	}

	public int getBlueColor1() {
		return bColor1;
	}

	public void setBlueColor1(int bColor1) {
		MapSettingsDatas.bColor1 = bColor1;
	}

	public int getGreenColor1() {
		return gColor1;
	}

	public void setGreenColor1(int gColor1) {
		MapSettingsDatas.gColor1 = gColor1;
	}

	public int getRedColor2() {
		return rColor2;
	}

	public void setRedColor2(int rColor2) {
		MapSettingsDatas.rColor2 = rColor2;
	}

	public int getBlueColor2() {
		return bColor2;
	}

	public void setBlueColor2(int bColor2) {
		MapSettingsDatas.bColor2 = bColor2;
	}

	public int getGreenColor2() {
		return gColor2;
	}

	public void setGreenColor2(int gColor2) {
		MapSettingsDatas.gColor2 = gColor2;
	}

	public double getCircleRadius() {
		return circleRadius;
	}

	/**
	 * Needs a live Activity to reach the display metrics; a null activity throws before anything
	 * is stored.
	 */
	public void setCircleRadius(Activity activity, int circleRadius) {
		// set circle radius for all DPI
		final DisplayMetrics metrics = activity.getResources()
				.getDisplayMetrics();
		// densityDpi is an int, so dpi * circleRadius is an integer product before the division by
		// 500.0 makes it a double; at 160 dpi a radius of 5 gives 800 / 500 = 1.6, which the floor
		// below raises to 3.
		final int dpi = metrics.densityDpi;

		// dpi 480 with radius 10 gives 4800 / 500 = 9.6.
		double circleR = ((dpi * circleRadius) / 500.0);

		// A result below 3 is raised to 3, so a smaller radius never gives a larger circle.
		if (circleR < 3)
			circleR = 3;
		// getCircleRadius then returns this scaled double, never the int that was passed in, so
		// the two match only at 500 dpi with a radius of 3 or more.
		MapSettingsDatas.circleRadius = circleR;
	}

	public int getThickness() {
		return thickness;
	}

	public void setThickness(int thickness) {
		MapSettingsDatas.thickness = thickness;
	}

	public double getMapLatitude() {
		return mlat;
	}

	public void setMapLatitude(double mlat) {
		MapSettingsDatas.mlat = mlat;
	}

	public double getMapLongitude() {
		return mlon;
	}

	public void setMapLongitude(double mlon) {
		MapSettingsDatas.mlon = mlon;
	}

	public float getZoom() {
		return zoom;
	}

	public void setZoom(float zoom) {
		MapSettingsDatas.zoom = zoom;
	}

	public int getMapServer() {
		return mapServer;
	}

	public void setMapServer(int mapServer) {
		MapSettingsDatas.mapServer = mapServer;
	}

	public int getGisServer() {
		return gisServer;
	}

	public void setGisServer(int gisServer) {
		MapSettingsDatas.gisServer = gisServer;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		MapSettingsDatas.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		MapSettingsDatas.password = password;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		MapSettingsDatas.fontSize = fontSize;
	}

	public boolean getGoogleDownload(){
		return gdownload;
	}

	public void setGoogleDownload(boolean gdownload){
		MapSettingsDatas.gdownload=gdownload;

	}

}

/*
 * Holds app-wide values in static fields behind instance getters and setters, so every `new
 * CommonDatas()` reads and writes the same shared state, and a value set through one instance is
 * seen through all the others. Two methods at the end build a help popup or a parcel popup and
 * show it at a given view. Nothing here synchronizes access, so callers on different threads see
 * whatever was last written.
 */
package com.syrorio.gispoint.common;

import android.app.Activity;
import android.view.View;

import com.syrorio.gispoint.R;

public class CommonDatas {
	/**
	 * All fields are static: the ints and doubles start at zero, parcelId at "101/0",
	 * lastDirectory at a fixed device storage path, and both message flags at true.
	 */
	private static int fragmentId = 0;
	private static int gisId = 0; 
	private static double azimuth = 0;
	private static double dx = 0;
	private static double dy = 0;
	private static String parcelId = "101/0";
	private static String fileName = "";
	private static String searchParcel = "";
	private static String adaName = "";
	private static String parcelName = "";
	private static String lastDirectory = "/storage/emulated/0/GisPoint";
	private static int shareType = 0;
	private static boolean sendBeginMessage = true;
	private static boolean sendEndMessage = true;
	private static int activeSearch = 0;
	private static int activeGisCollection = 0;
	/**
	 * These two have no initializer, so their getters return null until the matching setter has
	 * been called once.
	 */
	private static String myUserName;
	private static String connectedUser;
	
	public int getFragmentId() {
		return fragmentId;
	}
	
	public void setFragmentId(int id) {
		fragmentId = id;
		
	}
	
	public int getGisId() {
		return gisId;
	}
	
	public void setGisId(int id) {
		gisId = id;
		
	}
	
	public double getAzimuth() {
		return azimuth;
	}
	
	public void setAzimuth(double angle) {
		azimuth = angle;
		
	}
	
	public double getDx() {
		return dx;
	}
	
	public void setDx(double x) {
		dx = x;
		
	}
	
	public double getDy() {
		return dy;
	}
	
	public void setDy(double y) {
		dy = y;
		
	}
	
	public String getParcelId() {
		return parcelId;
	}
	
	public void setParcelId(String pId) {
		parcelId = pId;
		
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public void setFileName(String fName) {
		fileName = fName;
		
	}
	
	/**
	 * Reads and writes the field searchParcel, so the search string and that field are the same
	 * value.
	 */
	public String getSearchString() {
		return searchParcel;
	}
	
	public void setSearchString(String search) {
		searchParcel = search;
		
	}
	
	public String getAdaName() {
		return adaName;
	}
	
	public void setAdaName(String aName) {
		adaName = aName;
		
	}
	
	public String getParcelName() {
		return parcelName;
	}
	
	public void setParcelName(String pName) {
		parcelName = pName;
		
	}

	/**
	 * Returns the single String last passed to setConnectedUserNames; no list is kept, so each
	 * call to the setter replaces the previous value.
	 */
	public String getConnectedUserNames() {
		return connectedUser;
	}

	public void setConnectedUserNames(String username) {
		connectedUser = username;
	}

	public String getMyUserName() {
		return myUserName;
	}

	public void setMyUserName(String userName) {
		myUserName = userName;
	}

	public String getLastDirectory() {
		return lastDirectory;
	}
	
	/**
	 * Only the stored path changes here; nothing checks that the directory exists.
	 */
	public void setLastDirectory(String lDir) {
		lastDirectory = lDir;		
	}
	
	public int getShareType() {
		return shareType;
	}
	
	public void setShareType(int sType) {
		shareType = sType;		
	}
	
	public boolean getSendBeginMessage() {
		return sendBeginMessage;
	}
	
	public void setSendBeginMessage(boolean sbType) {
		sendBeginMessage = sbType;		
	}
	
	public boolean getSendEndMessage() {
		return sendEndMessage;
	}
	
	public void setSendEndMessage(boolean seType) {
		sendEndMessage = seType;		
	}
	
	public int getActiveSearch() {
		return activeSearch;
	}
	
	public void setActiveSearch(int asType) {
		activeSearch = asType;		
	}
	
	public int getActiveGisCollection() {
		return activeGisCollection;
	}
	
	public void setActiveGisCollection(int aGcType) {
		activeGisCollection = aGcType;		
	}
	
	/**
	 * Despite its name, this shows the help popup, and only when show is true; false shows
	 * nothing.
	 */
	public void getHelpPopup(View view, String helpText,  Activity activity, boolean show) {
		if (show) {
			HelpPopup helpPopup = new HelpPopup(activity, helpText );
			helpPopup.show(view);
		}		
	}
	
	/**
	 * Builds a new ParcelPopup on each call, passing the file name, the name list string and the
	 * localized data_saved resource string, then shows it at the given view.
	 */
	public void getPopupParcel(View view, String fileName, Activity activity, String fileListNamesOK) {
		
		ParcelPopup showParcelInformation = new ParcelPopup(activity, fileName, fileListNamesOK, activity.getString(R.string.data_saved) );
		showParcelInformation.show(view);
			
	}
}

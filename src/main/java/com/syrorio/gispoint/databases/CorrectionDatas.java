package com.syrorio.gispoint.databases;

/**
 * Shared NTRIP connection settings; all fields are static, so every instance sees the same values.
 */
public class CorrectionDatas {

	// Ntrip host information
	private static String host;

	public String getHost() {
		return host;
	}

	public void setHost(String host_name) {
		host = host_name;
	}

	// Ntrip host port information
	private static String port;

	public String getPort() {
		return port;
	}

	public void setPort(String host_port) {
		port = host_port;
	}

	// Ntrip streams information
	private static String stream;

	public String getStream() {
		return stream;
	}

	public void setStream(String cors_stream) {
		stream = cors_stream;
	}

	// Ntrip host authentication information
	private static boolean authenticate;

	public boolean getAuthenticate() {
		return authenticate;
	}

	public void setAuthenticate(boolean authent) {
		authenticate = authent;
	}

	// Ntrip host user name information
	private static String user;

	public String getUserName() {
		return user;
	}

	public void setUserName(String userName) {
		user = userName;
	}

	// Ntrip host user password information
	private static String password;

	public String getPassword() {
		return password;
	}

	public void setPassword(String passwrd) {
		password = passwrd;
	}
	
	// Use Fixed GGA information
	private static boolean fixed_gga;

	public boolean getUseFixedGGA() {
		return fixed_gga;
	}

	public void setUseFixedGGA(boolean use_fixed_gga) {
		fixed_gga = use_fixed_gga;
	}
	
	// Set Fixed Latitude information
	private static String latitude;

	public String getFixedLatitude() {
		return latitude;
	}

	public void setFixedLatitude(String fixed_lat) {
		latitude = fixed_lat;
	}
	
	// Set Fixed Longitude information
	private static String longitude;

	public String getFixedLongitude() {
		return longitude;
	}

	public void setFixedLongitude(String fixed_lon) {
		longitude = fixed_lon;
	}
	
	// Set Fixed Height information
	private static String height;

	public String getFixedHeight() {
		return height;
	}

	public void setFixedHeight(String fixed_hgt) {
		height = fixed_hgt;
	}
	
	// Send position to the Ntrip caster
	private static boolean send_pos;

	public boolean getSendPosition() {
		return send_pos;
	}

	public void setSendPosition(boolean send_position) {
		send_pos = send_position;
	}

	// Reconnect to Ntrip
	private static boolean reconnect;

	public boolean getReconnect() {
		return reconnect;
	}

	public void setReconnect(boolean use_reconnect) {
		reconnect = use_reconnect;
	}

	//Reconnect Attempts
	private static int attempts;

	public int getAttempts() {
		return attempts;
	}

	public void setAttempts(int att) {
		attempts = att;
	}

	//Reconnect Delay
	private static int delay;

	public int getDelay() {
		return delay;
	}

	public void setDelay(int del) {
		delay = del;
	}

	//Auto Start Ntrip
	private static boolean auto_ntrip;

	public boolean getAutoNtrip() {
		return auto_ntrip;
	}

	public void setAutoNtrip(boolean auto) {
		auto_ntrip = auto;
	}

}

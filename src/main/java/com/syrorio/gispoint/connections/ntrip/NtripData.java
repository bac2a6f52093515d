/*
 * Holds a caster source table and a GGA sentence in static fields, so every instance shares the
 * same two values.
 */
package com.syrorio.gispoint.connections.ntrip;

public class NtripData {
	private static String sourceTable;
	private static String mGPGGA;

	public String getGPGGA() {
		return mGPGGA;
	}

	public void setGPGGA(String GPGGA) {
		mGPGGA = GPGGA;
	}

	public String getSourceTable() {
		return sourceTable;
	}

	public void setSourceTable(String table) {
		sourceTable = table;
	}
}

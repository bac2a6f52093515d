/*
 * Holds the ilce id, mahalle id, mahalle name and coordinate text of one feature as strings, each
 * read and written through its own getter and setter.
 */
package com.syrorio.gispoint.formats.gmltakbis;

/* Getfeature mahalle servisine ait gml içeriğini tutan nesnedir. */
public class GetFeatureMahalle_DataTip {

	/**
	 * Nothing is parsed or checked; each field is null until its setter runs.
	 */
	private String ilce_id, mahalle_id, mahalle_ad, coordinates;

	public String getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(String value) {
		coordinates = value;
	}

	public String getIlceid() {
		return ilce_id;
	}

	public void setIlceid(String value) {
		ilce_id = value;
	}

	public String getMahalleid() {
		return mahalle_id;
	}

	public void setMahalleid(String value) {
		mahalle_id = value;
	}

	public String getMahallead() {
		return mahalle_ad;
	}

	public void setMahallead(String value) {
		mahalle_ad = value;
	}

}

package com.syrorio.gispoint.formats.gmltakbis;

/* Getfeature ilce servisine ait gml içeriğini tutan nesnedir. */
public class GetFeatureILCE_DataTip {

	/* Parseedilmiş Gml dizisinin içerisindeki ogelerin tutuldugu degiskenler */
	private String coordinates, il_id, ilce_id, ilce_ad;

	/* Set ve Get metodları */
	public String getCoordinates() {
		// Coordinates stay as the unsplit text of the coordinate element, in whatever order the
		// response lists them.
		return coordinates;
	}

	public void setCoordinates(String value) {
		coordinates = value;
	}

	/**
	 * Identifier is kept as text, so leading zeros or non-digit characters are preserved.
	 */
	public String getIlid() {
		return il_id;
	}

	public void setIlid(String value) {
		il_id = value;
	}

	/**
	 * Holds the district identifiers as raw strings taken from the parsed text; no numeric
	 * conversion or checking happens here.
	 */
	public String getIlceid() {
		return ilce_id;
	}

	public void setIlceid(String value) {
		ilce_id = value;
	}

	public String getIlcead() {
		return ilce_ad;
	}

	public void setIlcead(String value) {
		ilce_ad = value;
	}

}

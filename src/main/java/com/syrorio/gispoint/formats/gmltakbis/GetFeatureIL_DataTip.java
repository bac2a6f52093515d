package com.syrorio.gispoint.formats.gmltakbis;

/* Getfeature il servisine ait gml içeriğini tutan nesnedir. */
public class GetFeatureIL_DataTip {

	/* Parseedilmiş Gml dizisinin içerisindeki ogelerin tutuldugu degiskenler */
	private String il_ad, coordinates, il_id;

	/* Set ve Get metodları */
	public String getCoordinates() {
		// Raw coordinate text from the response, not yet split into points.
		return coordinates;
	}

	public void setCoordinates(String value) {
		coordinates = value;
	}

	public String getIlad() {
		return il_ad;
	}

	public void setIlad(String value) {
		il_ad = value;
	}

	public String getIlid() {
		return il_id;
	}

	public void setIlid(String value) {
		il_id = value;
	}

}

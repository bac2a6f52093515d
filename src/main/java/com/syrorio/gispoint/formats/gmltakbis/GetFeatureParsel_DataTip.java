/*
 * Holds one parcel record filled by GetFeatureParsel_Handler: eight string fields copied as text
 * from element content, plus an int code for the geometry kind.
 */
package com.syrorio.gispoint.formats.gmltakbis;

/* Getfeature parsel servisine ait gml içeriğini tutan nesnedir. */
public class GetFeatureParsel_DataTip {

	private String parselno, adano, tapukimlikno, tapuzeminref, tapumahalleref,
			tapucinsaciklama, tapualan, coordinates;

	/**
	 * Defaults to 0, the same code the handler uses for a LineString, so a record with no
	 * recognised geometry element reads as a line.
	 */
	private int type;

	public String getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(String value) {
		coordinates = value;
	}

	public String getParselNo() {
		return parselno;
	}

	public void setParselNo(String value) {
		parselno = value;
	}

	public String getAdaNo() {
		return adano;
	}

	public void setAdaNo(String value) {
		adano = value;
	}

	public String getTapuKimlikNo() {
		return tapukimlikno;
	}

	public void setTapuKimlikNo(String value) {
		tapukimlikno = value;
	}

	/**
	 * The getter name is shorter than the field; it returns tapucinsaciklama.
	 */
	public String getTapuCins() {
		return tapucinsaciklama;
	}

	public void setTapuCins(String value) {
		tapucinsaciklama = value;
	}

	public String getTapuZeminRef() {
		return tapuzeminref;
	}

	public void setTapuZeminRef(String value) {
		tapuzeminref = value;
	}

	/**
	 * The getter and setter names differ here, but both use tapumahalleref.
	 */
	public String getMahalleRef() {
		return tapumahalleref;
	}

	public void setTapuMahalleRef(String value) {
		tapumahalleref = value;
	}

	public String getTapuAlan() {
		return tapualan;
	}

	public void setTapuAlan(String value) {
		tapualan = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int value){
		type = value;
	}
}

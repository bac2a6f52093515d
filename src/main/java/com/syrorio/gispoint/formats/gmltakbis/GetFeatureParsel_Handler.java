/*
 * Builds a list of parcel records from a SAX stream of GML. startElement starts a fresh text
 * buffer at every tag and a new record at each gml:featureMember. characters fills the buffer, and
 * endElement copies that text into the current record's field chosen by element name. The record
 * is added to the list when its featureMember closes. The list is read through getParsingvalues
 * once the parse has ended.
 */
package com.syrorio.gispoint.formats.gmltakbis;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/*
 Gml dizisinin parse edilmesinde dosyayı okuyup parse eden
 ve parse edilen degerleri lisesinde tutan sınıfdır.
 */
public class GetFeatureParsel_Handler extends DefaultHandler {

	// Parse edilen değerlerin gonderildigi liste
	private List<GetFeatureParsel_DataTip> verilistesi = new ArrayList<GetFeatureParsel_DataTip>();
	/**
	 * Not cleared when a featureMember ends, so elements after it and before the next one still
	 * write into the record already in the list.
	 */
	private GetFeatureParsel_DataTip feature;
	/**
	 * Holds only the text since the last start tag, because startElement replaces it every time.
	 */
	private StringBuilder tempVal;

	public List<GetFeatureParsel_DataTip> getParsingvalues() {
		return verilistesi;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		tempVal = new StringBuilder();
		// The match uses qName, so it depends on the document using the gml prefix; the letter
		// case may vary here but not in endElement.
		if (qName.equalsIgnoreCase("gml:featureMember")) {
			feature = new GetFeatureParsel_DataTip();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Null only before the first start tag has been seen.
		if (tempVal != null) {

			for (int i = start; i < start + length; i++) {
				tempVal.append(ch[i]);
			}

		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		// Uses startsWith, so an element such as TKGM:adano2 would also fill adano.
		if (qName.startsWith("gml:featureMember")) {
			// add it to the list
			verilistesi.add(feature);
		} else if (qName.startsWith("gml:coordinates")) {
			if (feature != null) {
				feature.setCoordinates(tempVal.toString());
			}
		} else if (qName.startsWith("TKGM:parselno")) {
			if (feature != null) {
				feature.setParselNo(tempVal.toString());
			}
		} else if (qName.startsWith("TKGM:adano")) {
			if (feature != null) {
				feature.setAdaNo(tempVal.toString());
			}
		} else if (qName.startsWith("TKGM:tapukimlikno")) {
			if (feature != null) {
				feature.setTapuKimlikNo(tempVal.toString());
			}
		} else if (qName.startsWith("TKGM:tapuzeminref")) {
			if (feature != null) {
				feature.setTapuZeminRef(tempVal.toString());
			}
		} else if (qName.startsWith("TKGM:tapumahalleref")){
			if(feature != null){
				feature.setTapuMahalleRef(tempVal.toString());
			}
		} else if(qName.startsWith("TKGM:tapucinsaciklama")){
			if (feature != null) {
				feature.setTapuCins(tempVal.toString());
			}
		} else if(qName.startsWith("TKGM:tapualan")){
			if(feature != null){
				feature.setTapuAlan(tempVal.toString());
			}
		} else if(qName.startsWith("gml:Polygon")){
			// Type codes are Polygon 1, LineString 0 and Point 2, set when the geometry element
			// closes.
			if(feature != null){
				feature.setType(1);
			}
		} else if(qName.startsWith("gml:LineString")){
			if(feature != null){
				feature.setType(0);
			}
		} else if(qName.startsWith("gml:Point")){
			if(feature != null){
				feature.setType(2);
			}
		}

	}

	/**
	 * Warning uyarılarını bu metot algılar.
	 */
	@Override
	public void warning(SAXParseException e) throws SAXException {

	}

	/**
	 * Hataları tespit eden metottur.
	 */
	@Override
	public void error(SAXParseException exception) throws SAXException {
	}

	/**
	 * Xml'de ctiti bir problem algılandıgı zaman çagırılır ve bunun karşısında
	 * başka bir işlem yapılamaz.
	 */
	@Override
	public void fatalError(SAXParseException exception) throws SAXException {

	}

}

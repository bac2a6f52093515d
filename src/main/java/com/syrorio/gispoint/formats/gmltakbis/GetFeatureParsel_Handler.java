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
	 * The feature currently being filled. Null until the first featureMember opens, so child
	 * values before that are dropped.
	 */
	private GetFeatureParsel_DataTip tempStr;
	private StringBuilder tempVal;

	public List<GetFeatureParsel_DataTip> getParsingvalues() {
		return verilistesi;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// The text buffer restarts at every opening tag, so a closing tag sees only text that came
		// after the last opening tag.
		tempVal = new StringBuilder();
		// The match ignores case here, but endElement matches case-sensitively; both must accept
		// the same spelling.
		if (qName.equalsIgnoreCase("gml:featureMember")) {
			tempStr = new GetFeatureParsel_DataTip();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (tempVal != null) {

			// SAX may split one text node across several calls, so characters are appended rather
			// than replacing the buffer.
			for (int i = start; i < start + length; i++) {
				tempVal.append(ch[i]);
			}

		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		// startsWith also matches longer names with the same prefix; for example
		// gml:featureMembers would add the current feature again.
		if (qName.startsWith("gml:featureMember")) {
			// add it to the list
			verilistesi.add(tempStr);
		} else if (qName.startsWith("gml:coordinates")) {
			if (tempStr != null) {
				tempStr.setCoordinates(tempVal.toString());
			}
		} else if (qName.startsWith("TKGM:parselno")) {
			if (tempStr != null) {
				tempStr.setParselNo(tempVal.toString());
			}
		} else if (qName.startsWith("TKGM:adano")) {
			if (tempStr != null) {
				tempStr.setAdaNo(tempVal.toString());
			}
		} else if (qName.startsWith("TKGM:tapukimlikno")) {
			if (tempStr != null) {
				tempStr.setTapuKimlikNo(tempVal.toString());
			}
		} else if (qName.startsWith("TKGM:tapuzeminref")) {
			if (tempStr != null) {
				tempStr.setTapuZeminRef(tempVal.toString());
			}
		} else if (qName.startsWith("TKGM:tapumahalleref")){
			if(tempStr != null){
				tempStr.setTapuMahalleRef(tempVal.toString());
			}
		} else if(qName.startsWith("TKGM:tapucinsaciklama")){
			if (tempStr != null) {
				tempStr.setTapuCins(tempVal.toString());
			}
		} else if(qName.startsWith("TKGM:tapualan")){
			if(tempStr != null){
				tempStr.setTapuAlan(tempVal.toString());
			}
		} else if(qName.startsWith("gml:Polygon")){
			// The last geometry tag closed inside a feature decides its type.
			if(tempStr != null){
				tempStr.setType(1);
			}
		} else if(qName.startsWith("gml:LineString")){
			if(tempStr != null){
				tempStr.setType(0);
			}
		} else if(qName.startsWith("gml:Point")){
			if(tempStr != null){
				tempStr.setType(2);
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
	public void error(SAXParseException even) throws SAXException {
	}

	/**
	 * Xml'de ctiti bir problem algılandıgı zaman çagırılır ve bunun karşısında
	 * başka bir işlem yapılamaz.
	 */
	@Override
	public void fatalError(SAXParseException exception) throws SAXException {

	}

}

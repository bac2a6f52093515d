package com.syrorio.gispoint.formats.gmltakbis;

import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/*
 Getfeature metodu sonucu dönen Gml dizisinin parse edildigi parseredır.
 */
public class GetFeatureParsel_Parser {

	// Parse edilen değerlerin gonderildigi liste
	public static List<GetFeatureParsel_DataTip> parse(InputSource inputSource) {

		// Remains null when anything in the try block throws.
		List<GetFeatureParsel_DataTip> parseEdilenDegerler = null;

		try {
			// Parser factory
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			// SAX parser
			SAXParser parser = parserFactory.newSAXParser();
			// XML reader
			XMLReader xmlreader = parser.getXMLReader();
			// Dış varlıkların çözülmesi kapatılıyor
			try {
				// Failures to set these features are ignored; parsing proceeds regardless.
				xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
			}
			// Parser Handler veriden cekilen data bundan gecirilecek
			GetFeatureParsel_Handler saxHandler = new  GetFeatureParsel_Handler();
			// Handler state lives only for this call, so repeated parses do not accumulate.
			xmlreader.setContentHandler(saxHandler);
			// Veri Pars Ediliyor.
			xmlreader.parse(inputSource);
			// elde edilen Parse edilmis degerler ilgili listeye gönderiliyor.
			parseEdilenDegerler = saxHandler.getParsingvalues();

		} catch (Exception e) {
		}

		// Null signals failure; an empty list means the document parsed but held no features.
		return parseEdilenDegerler;

	}

}

package com.syrorio.gispoint.formats.gmltakbis;

import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/*
 Getfeature metodu sonucu dönen Gml dizisinin parse edildigi parseredır.
 */
public class GetFeatureILCE_Parser {

	// Parse edilen değerlerin gonderildigi liste
	public static List<GetFeatureILCE_DataTip> parse(InputSource inputSource) {

		// Stays null if any step below throws, so callers get null rather than an empty list on
		// failure.
		List<GetFeatureILCE_DataTip> parseEdilenDegerler = null;

		try {
			// Parser factory
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			// SAX parser
			SAXParser parser = parserFactory.newSAXParser();
			// XML reader
			XMLReader xmlreader = parser.getXMLReader();
			// Dış varlıkların çözülmesi kapatılıyor
			try {
				// If the reader rejects either feature, the error is ignored and parsing goes on
				// with the reader's default entity handling.
				xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
			}
			// Parser Handler veriden cekilen data bundan gecirilecek
			GetFeatureILCE_Handler saxHandler = new  GetFeatureILCE_Handler();
			// A new handler per call, so results from earlier parses never mix into this list.
			xmlreader.setContentHandler(saxHandler);
			// Veri Pars Ediliyor.
			xmlreader.parse(inputSource);
			// elde edilen Parse edilmis degerler ilgili listeye gönderiliyor.
			parseEdilenDegerler = saxHandler.getParsingvalues();

		} catch (Exception e) {
		}

		// Null on any exception; otherwise the handler's own list, which may be empty.
		return parseEdilenDegerler;

	}

}

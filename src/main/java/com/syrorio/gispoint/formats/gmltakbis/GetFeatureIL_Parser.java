package com.syrorio.gispoint.formats.gmltakbis;

import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/*
 Getfeature metodu sonucu dönen Gml dizisinin parse edildigi parseredır.
 */
public class GetFeatureIL_Parser {

	// Parse edilen değerlerin gonderildigi liste
	public static List<GetFeatureIL_DataTip> parse(InputSource inputSource) {

		// Stays null if creating the parser, setting up the reader or parsing throws; callers must
		// check for null.
		List<GetFeatureIL_DataTip> parseEdilenDegerler = null;

		try {
			// Parser factory
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			// SAX parser
			SAXParser parser = parserFactory.newSAXParser();
			// XML reader
			XMLReader xmlreader = parser.getXMLReader();
			// Dış varlıkların çözülmesi kapatılıyor
			try {
				// Rejection of these features is swallowed, and the parse still runs with default
				// entity handling.
				xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
			}
			// Parser Handler veriden cekilen data bundan gecirilecek
			GetFeatureIL_Handler saxHandler = new  GetFeatureIL_Handler();
			xmlreader.setContentHandler(saxHandler);
			// Veri Pars Ediliyor.
			xmlreader.parse(inputSource);
			// elde edilen Parse edilmis degerler ilgili listeye gönderiliyor.
			parseEdilenDegerler = saxHandler.getParsingvalues();

		} catch (Exception e) {
		}

		// Null after any failure, otherwise the list the handler filled.
		return parseEdilenDegerler;

	}

}

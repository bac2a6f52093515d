package com.syrorio.gispoint.formats.gmltakbis;

import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/*
* Getfeature metodu sonucu dönen Gml dizisinin parse edildigi parseredır.
*/
public class GetFeatureMahalle_Parser {

// Parse edilen değerlerin gonderildigi liste
	public static List<GetFeatureMahalle_DataTip> parse(InputSource inputSource) {

		// Left null when any exception occurs, which is how failure reaches the caller.
		List<GetFeatureMahalle_DataTip> parseEdilenDegerler = null;

		try {
			// Parser factory
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			// SAX parser
			SAXParser parser = parserFactory.newSAXParser();
			// XML reader
			XMLReader xmlreader = parser.getXMLReader();
			// Dış varlıkların çözülmesi kapatılıyor
			try {
				// An unsupported feature does not stop the parse; the exception is dropped.
				xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
			}
			// Parser Handler veriden cekilen data bundan gecirilecek
			GetFeatureMahalle_Handler saxHandler = new GetFeatureMahalle_Handler();
			xmlreader.setContentHandler(saxHandler);
		
			// Parse errors are caught below, so a partly read document still yields null, not a
			// partial list.
			xmlreader.parse(inputSource);
			
			parseEdilenDegerler = saxHandler.getParsingvalues();

		} catch (Exception e) {
		}

		// Null on failure, otherwise the handler's list.
		return parseEdilenDegerler;

	}

}

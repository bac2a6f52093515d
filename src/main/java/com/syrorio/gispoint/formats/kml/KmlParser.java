package com.syrorio.gispoint.formats.kml;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/*
 Kml dosyasının parse edildigi parserdır.
*/
public class KmlParser {
	
	// Parse edilen değerlerin gonderildigi liste
	public static List<KmlDataTip> parse(InputStream inputStream) {

		// Stays null if any step in the try block throws.
		List<KmlDataTip> parseEdilenDegerler = null;
		
		try {
			// Parser factory
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			
			// SAX parser
			SAXParser parser = parserFactory.newSAXParser();
			
			// XML reader
			XMLReader xmlreader = parser.getXMLReader();

			// Dış varlıkların çözülmesi kapatılıyor
			try {
				// If the reader rejects these features, the exception is ignored and default
				// entity handling applies.
				xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
			}
			
			// Parser Handler veriden cekilen data bundan gecirilecek
			KmlHandler saxHandler = new KmlHandler();
			xmlreader.setContentHandler(saxHandler);
			
			// Veri Pars Ediliyor.
			xmlreader.parse(new InputSource(inputStream));

			// elde edilen Parse edilmis degerler ilgili listeye gönderiliyor.
			parseEdilenDegerler = saxHandler.getParsingvalues();

		} catch (Exception e) {
		}

		// Null on any failure, otherwise the handler's list.
		return parseEdilenDegerler;

	}
	
}

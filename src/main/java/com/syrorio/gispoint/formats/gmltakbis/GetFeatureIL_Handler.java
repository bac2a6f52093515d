package com.syrorio.gispoint.formats.gmltakbis;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the TKGM:iller (il) GetFeature GML response: one GetFeatureIL_DataTip
 * per gml:featureMember.
 */
public class GetFeatureIL_Handler extends DefaultHandler {

    private List<GetFeatureIL_DataTip> verilistesi = new ArrayList<GetFeatureIL_DataTip>();
    // Feature being filled; null outside a gml:featureMember.
    private GetFeatureIL_DataTip tempStr;
    private StringBuilder tempVal = new StringBuilder();

    public List<GetFeatureIL_DataTip> getParsingvalues() {
        return verilistesi;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        tempVal.setLength(0);
        if (qName.equals("gml:featureMember")) {
            tempStr = new GetFeatureIL_DataTip();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text may arrive in several chunks.
        tempVal.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (tempStr == null) {
            return;
        }
        String value = tempVal.toString().trim();
        if (qName.equals("gml:featureMember")) {
            verilistesi.add(tempStr);
            tempStr = null;
        } else if (qName.equals("gml:coordinates")) {
            // The first ring is the outer boundary of the first polygon; kept as the element's text.
            if (tempStr.getCoordinates() == null) {
                tempStr.setCoordinates(tempVal.toString());
            }
        } else if (qName.equals("TKGM:tapukimlikno")) {
            tempStr.setIlid(value);
        } else if (qName.equals("TKGM:ad")) {
            tempStr.setIlad(value);
        }
    }
}

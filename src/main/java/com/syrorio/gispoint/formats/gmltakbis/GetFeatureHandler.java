package com.syrorio.gispoint.formats.gmltakbis;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for a TKGM GetFeature GML response: one data tip per gml:featureMember, whose
 * elements the subclass stores. Of gml:coordinates only the first (the outer boundary of the
 * first polygon) is handed on, untrimmed; other values are trimmed.
 */
abstract class GetFeatureHandler<T> extends DefaultHandler {

    private List<T> verilistesi = new ArrayList<T>();
    // Feature being filled; null outside a gml:featureMember.
    private T feature;
    private boolean hasCoordinates;
    private StringBuilder tempVal = new StringBuilder();

    public List<T> getParsingvalues() {
        return verilistesi;
    }

    protected abstract T newDataTip();

    protected abstract void setValue(T dataTip, String qName, String value);

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        // The buffer is cleared at every start tag. At an end tag it therefore holds only the text
        // after the last start, which for a leaf element is its own value.
        tempVal.setLength(0);
        if (qName.equals("gml:featureMember")) {
            feature = newDataTip();
            hasCoordinates = false;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text may arrive in several chunks.
        tempVal.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Elements outside a gml:featureMember are ignored.
        if (feature == null) {
            return;
        }
        if (qName.equals("gml:featureMember")) {
            verilistesi.add(feature);
            feature = null;
        } else if (qName.equals("gml:coordinates")) {
            if (!hasCoordinates) {
                setValue(feature, qName, tempVal.toString());
                hasCoordinates = true;
            }
        } else {
            // Container elements reach setValue too, carrying leftover text. Subclasses skip the
            // names they do not map.
            setValue(feature, qName, tempVal.toString().trim());
        }
    }
}

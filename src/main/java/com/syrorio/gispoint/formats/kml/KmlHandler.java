package com.syrorio.gispoint.formats.kml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for KML: one KmlDataTip per Placemark with its name, description, the coordinates
 * of its first geometry (a polygon's outer boundary only) and the geometry type.
 */
public class KmlHandler extends DefaultHandler {

    private List<KmlDataTip> verilistesi = new ArrayList<KmlDataTip>();
    // Placemark being filled; null outside a Placemark, so Document and Folder names are ignored.
    private KmlDataTip tempStr;
    private StringBuilder tempVal = new StringBuilder();
    /**
     * True between the innerBoundaryIs start and end tags, so a polygon's holes are never taken as
     * its coordinates.
     */
    private boolean innerBoundary;

    public List<KmlDataTip> getParsingvalues() {
        return verilistesi;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        tempVal.setLength(0);
        if (qName.equals("Placemark")) {
            tempStr = new KmlDataTip();
        } else if (qName.equals("innerBoundaryIs")) {
            innerBoundary = true;
        } else if (tempStr != null && tempStr.getCoordinates().isEmpty()) {
            // The first geometry of the Placemark gives the type.
            if (qName.equals("Point")) {
                tempStr.setType(2);
            } else if (qName.equals("LineString")) {
                tempStr.setType(0);
            } else if (qName.equals("Polygon")) {
                tempStr.setType(1);
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text may arrive in several chunks.
        tempVal.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Cleared before the null check so the flag also resets outside a Placemark.
        if (qName.equals("innerBoundaryIs")) {
            innerBoundary = false;
        }
        if (tempStr == null) {
            return;
        }
        if (qName.equals("Placemark")) {
            verilistesi.add(tempStr);
            // Cleared so that name and description tags after the Placemark, such as a Folder's,
            // are ignored.
            tempStr = null;
        } else if (qName.equals("name")) {
            tempStr.setName(tempVal.toString().trim());
        } else if (qName.equals("description")) {
            // Kept untrimmed, unlike the name.
            tempStr.setDescription(tempVal.toString());
        } else if (qName.equals("coordinates") && !innerBoundary
                && tempStr.getCoordinates().isEmpty()) {
            // Tuples are separated by any whitespace in KML; FileProgressDialog reads one per line.
            String text = tempVal.toString().trim();
            // For example, "30.1,40.2,0 30.3,40.4,0" becomes two lines. Blank text stays empty, so
            // a later coordinates element can still fill it.
            tempStr.setCoordinates(text.isEmpty() ? "" : text.replaceAll("\\s+", "\n"));
        }
    }
}

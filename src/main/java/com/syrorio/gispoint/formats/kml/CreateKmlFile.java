/*
 * Turns map markers, polylines and polygons into one KML string using KMLFormat. It writes the
 * header, one placemark for each marker, line and polygon, then the footer. Polygon i takes its
 * name and description from polyMarkerList entry i, so that list needs at least as many entries as
 * polygonList.
 */
package com.syrorio.gispoint.formats.kml;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;

public class CreateKmlFile {

	public String createKmlFile(ArrayList<Marker> markerList, ArrayList<Polyline> polylineList,
			ArrayList<Polygon> polygonList, ArrayList<Marker> polyMarkerList) {

		KMLFormat kmlSaver = new KMLFormat();
		String text_to_save = kmlSaver.getHeader();

		if (markerList.size() > 0) {
			for (int i = 0; i < markerList.size(); i++) {

				double gLat = markerList.get(i).getPosition().latitude;
				double gLng = markerList.get(i).getPosition().longitude;
				String gName = markerList.get(i).getTitle();
				String gSnippet = markerList.get(i).getSnippet();

				// CDATA keeps markup in the snippet from being read as KML; a null snippet becomes
				// the text "null".
				text_to_save += kmlSaver.getOutputPoint(gLat, gLng, gName, "<![CDATA[" + gSnippet + "]]>");

			}
		}

		// Y_nok holds latitudes and X_nok longitudes; both are reused for every shape and cleared
		// after each one.
		ArrayList<Double> Y_nok = new ArrayList<Double>();
		ArrayList<Double> X_nok = new ArrayList<Double>();

		if (polylineList.size() > 0) {
			for (int i = 0; i < polylineList.size(); i++) {
				for (int j = 0; j < polylineList.get(i).getPoints().size(); j++) {

					Y_nok.add(polylineList.get(i).getPoints().get(j).latitude);
					X_nok.add(polylineList.get(i).getPoints().get(j).longitude);

				}
				// The longitudes are passed first, so they come first in each coordinate tuple, as
				// KML requires; lines are named L0, L1 and so on.
				text_to_save += kmlSaver.getOutputLine(X_nok, Y_nok, "L" + String.valueOf(i), "GisPoint cReated Line");
				Y_nok.clear();
				X_nok.clear();
			}
		}

		if (polygonList.size() > 0) {
			for (int i = 0; i < polygonList.size(); i++) {
				for (int j = 0; j < polygonList.get(i).getPoints().size(); j++) {

					Y_nok.add(polygonList.get(i).getPoints().get(j).latitude);
					X_nok.add(polygonList.get(i).getPoints().get(j).longitude);

				}
				text_to_save += kmlSaver.getOutputPolygon(X_nok, Y_nok, polyMarkerList.get(i).getTitle(),
						polyMarkerList.get(i).getSnippet());
				Y_nok.clear();
				X_nok.clear();
			}
		}

		text_to_save += kmlSaver.getFooter();

		return text_to_save;

	}
}

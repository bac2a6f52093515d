package com.syrorio.gispoint.formats.kml;

import java.util.ArrayList;

/**
 * Builds KML as plain text by concatenation; names and descriptions are inserted without escaping.
 */
public class KMLFormat {

	// Constructer
	public KMLFormat() {

	}

	/**
	 * getHeader methodu, arkadan modifiye edilmesine göre bir sonraki satira
	 * ekler
	 * 
	 * @return
	 */
	public String getHeader() {
		// LineBuilder sınıfı her seferinde alt satıra geçen bir stringBuilder
		// classıdır.
		LineBuilder builder = new LineBuilder();
		// The header opens Folder and Document, and getFooter closes them; both must wrap every
		// placemark.
		builder.addLine("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		builder.addLine("<kml xmlns=\"http://www.opengis.net/kml/2.2\">");
		builder.addLine("  <Folder>");
		builder.addLine("    <Document>");
		builder.addLine("      <name>hCAD.kml</name>");
		builder.addLine("      <open>false</open>");
		return builder.toString();
	}

	/**
	 * getFooter methodu, arkadan modifiye edilmesine göre bir sonraki satira
	 * ekler
	 * 
	 * @return
	 */
	public String getFooter() {
		// LineBuilder sınıfı her seferinde alt satıra geçen bir stringBuilder
		// classıdır.
		LineBuilder builder = new LineBuilder();
		builder.addLine("    </Document>");
		builder.addLine("  </Folder>");
		builder.addLine("</kml>");
		return builder.toString();
	}

	/**
	 * getOutputPolygon methodu, tüm polygonun kml dosyasına eklenmesini saglar
	 * 
	 * @param Y_nok
	 * @param X_nok
	 * @param parselno
	 * @param description
	 * @return
	 */
	public String getOutputPolygon(ArrayList<Double> Y_nok, ArrayList<Double> X_nok, String parselno,
			String description) {
		// LineBuilder sınıfı her seferinde alt satıra geçen bir stringBuilder
		// classıdır.
		LineBuilder builder = new LineBuilder();
		builder.addLine("      <Placemark>");
		builder.addLine("        <name>" + parselno + "</name>");
		builder.addLine("<description>" + description + "</description>");
		builder.addLine("        <MultiGeometry>");
		builder.addLine("          <Polygon>");
		builder.addLine("            <tessellate>1</tessellate>");
		builder.addLine("            <outerBoundaryIs>");
		builder.addLine("              <LinearRing>");
		// Throws IndexOutOfBoundsException on an empty list.
		builder.addLine("                <coordinates>" + String.valueOf(Y_nok.get(0)) + "," + String.valueOf(X_nok.get(0))
				+ ",0");
		// Runs from index 1 to size-2, so the last input point is never written. The ring is
		// closed by repeating point 0 instead. For example, 5 points A..E give A,B,C,D,A.
		for (int i = 1; i < Y_nok.size() - 1; i++) {
			builder.addLine(String.valueOf(Y_nok.get(i)) + "," + String.valueOf(X_nok.get(i)) + ",0");
		}

		// KML requires a LinearRing's first and last coordinates to be equal; this line repeats
		// the first point to close it.
		builder.addLine(String.valueOf(Y_nok.get(0)) + "," + String.valueOf(X_nok.get(0)) + ",0</coordinates>");
		builder.addLine("              </LinearRing>");
		builder.addLine("            </outerBoundaryIs>");
		builder.addLine("          </Polygon>");
		builder.addLine("        </MultiGeometry>");
		builder.addLine("      </Placemark>");

		return builder.toString();
	}

	/**
	 * getOuputLine methodu, tüm çizginin kml dosyasına eklenmesini saglar
	 * 
	 * @param Y_nok
	 * @param X_nok
	 * @param parselno
	 * @param description
	 * @return
	 */
	public String getOutputLine(ArrayList<Double> Y_nok, ArrayList<Double> X_nok, String parselno, String description) {
		LineBuilder builder = new LineBuilder();
		builder.addLine("      <Placemark>");
		builder.addLine("         <name>" + parselno + "</name>");
		builder.addLine("<description>" + description + "</description>");
		builder.addLine("             <LineString>");
		builder.addLine("                <altitudeMode>relative</altitudeMode>");
		// An empty list throws here.
		builder.addLine("                   <coordinates>" + String.valueOf(Y_nok.get(0)) + ","
				+ String.valueOf(X_nok.get(0)) + ",0");

		// j tracks the last middle index, so j+1 is the final point. With one point, j stays 0 and
		// j+1 is out of range, so a line needs at least two points.
		int j = 0;
		// For 4 points, i covers 1 and 2, and j+1=3 writes the last point, so every point appears
		// exactly once.
		for (int i = 1; i < Y_nok.size() - 1; i++) {
			builder.addLine(String.valueOf(Y_nok.get(i)) + "," + String.valueOf(X_nok.get(i)) + ",0");
			j = i;

		}
		builder.addLine(
				String.valueOf(Y_nok.get(j + 1)) + "," + String.valueOf(X_nok.get(j + 1)) + ",0</coordinates>");
		builder.addLine("          </LineString>");
		builder.addLine("      </Placemark>");

		return builder.toString();
	}

	/**
	 * getOuputPoint methodu, tüm noktanın kml dosyasına eklenmesini saglar
	 * 
	 * @param Y_nok
	 * @param X_nok
	 * @param parselno
	 * @param description
	 * @return
	 */
	public String getOutputPoint(Double Y_nok, Double X_nok, String parselno, String description) {
		LineBuilder builder = new LineBuilder();
		builder.addLine("      <Placemark>");
		builder.addLine("        <name>" + parselno + "</name>");
		builder.addLine("          <description>" + description + "</description>");
		builder.addLine("              <Point>");
		// X_nok is written first. The caller passes longitude as X_nok, giving lng,lat.
		builder.addLine("                <coordinates>" + X_nok + "," + Y_nok + ",0</coordinates>");
		builder.addLine("          </Point>");
		builder.addLine("      </Placemark>");

		return builder.toString();
	}

	/**
	 * stringBuilder sınıfına alt satıra geçme özellıgı verir.
	 * 
	 */
	private static class LineBuilder {

		private StringBuilder mBuilder;

		public LineBuilder() {
			mBuilder = new StringBuilder();
		}

		/**
		 * Bir alt satıra geçme
		 * 
		 * @param line
		 */
		public void addLine(String line) {
			// Every line ends in "\n", so concatenated sections start on fresh lines.
			mBuilder.append(line);
			mBuilder.append("\n");
		}

		@Override
		public String toString() {
			return mBuilder.toString();
		}
	}

}

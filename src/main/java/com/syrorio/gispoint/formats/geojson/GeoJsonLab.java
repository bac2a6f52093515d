package com.syrorio.gispoint.formats.geojson;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

/**
 * <br> Derece cinsindeki kordinat değerlerinin GeoJSON formatındaki değerlere dönüştürülmesini sağlayan sınıf.
 */
public class GeoJsonLab {

    /**
     * Enlem ve boylam değerlerinden oluşan marker, polyline ve polygon verilerini toplayarak, GeoJSON dosyası içerisindeki
     * geometry verilerine çeviren metot.
     *
     * @param markerList     Nokta (Marker) verilerinin enlem ve boylam değerlerinden oluşan listeyi tutan parametre.
     * @param polylineList   Köşeleri ile çizgi (Polyline) verilerinin enlem ve boylam değerlerinden oluşan listeyi tutan parametre.
     * @param polygonList    Bir bölgeyi  oluşturan köşeleri ile çizgi (Polygon) verilerinin enlem ve boylam değerlerinden oluşan listeyi tutan parametre.
     * @param polyMarkerList Polygon ların properties bilgilerinin alındığı, polygon listesiyle aynı sıradaki marker listesi.
     * @return convert edilen GeoJSON verilerini geri döndürür.
     */
    public String prepareGeoJsonFileData(ArrayList<Marker> markerList, ArrayList<Polyline> polylineList,
                                         ArrayList<Polygon> polygonList, ArrayList<Marker> polyMarkerList) {
        String geoJsonData = "{ \"type\": \"FeatureCollection\","
                + "\n    \"features\": [\n";

        boolean comma = false;
        String geoJsonDataGeometry = "      { \"type\": \"Feature\",\n         \"geometry\": ";

        // Each marker feature gets a trailing ",\n" except the last one, so the array never ends
        // in a dangling comma.
        if (markerList.size() > 0) { //Markers
            for (int i = 0; i < markerList.size(); i++) {
                if (i < markerList.size() - 1) {
                    comma = true;
                } else {
                    comma = false;
                }
                String lat = String.valueOf(markerList.get(i).getPosition().latitude);
                String lng = String.valueOf(markerList.get(i).getPosition().longitude);
                String gName = markerList.get(i).getTitle();
                String gSnippet = markerList.get(i).getSnippet();
                geoJsonData = geoJsonData + geoJsonDataGeometry
                        + preparePointCoordinates(lat, lng);
                geoJsonData = geoJsonData + prepareProperties(gName, gSnippet);
                geoJsonData = geoJsonData + "}";
                if (comma) {
                    geoJsonData = geoJsonData + ",\n";
                }
            }
        }

        // This separator joins the last marker to the first polyline and is written only when both
        // groups exist.
        if (polylineList.size() > 0 &&
                markerList.size() > 0) {
            geoJsonData = geoJsonData + ",\n";
        }

        ArrayList<Double> mLats = new ArrayList<>();
        ArrayList<Double> mLngs = new ArrayList<>();

        if (polylineList.size() > 0) {//Polylines

            for (int j = 0; j < polylineList.size(); j++) {
                if (j < polylineList.size() - 1) {
                    comma = true;
                } else {
                    comma = false;
                }

                for (int i = 0; i < polylineList.get(j).getPoints().size(); i++) {
                    mLats.add(polylineList.get(j).getPoints().get(i).latitude);
                    mLngs.add(polylineList.get(j).getPoints().get(i).longitude);
                }
                geoJsonData = geoJsonData + geoJsonDataGeometry
                        + preparePolylineCoordinates(mLats, mLngs);
                // Unlike the marker and polygon paths, the polyline geometry string has no
                // trailing ",\n", so the separator before "properties" is added here.
                geoJsonData = geoJsonData + ",\n        "
                        + prepareProperties("L" + String.valueOf(j), "line");
                geoJsonData = geoJsonData + "}";
                if (comma) {
                    geoJsonData = geoJsonData + ",\n";
                }

                mLats.clear();
                mLngs.clear();
            }
        }

        // A separator is needed before the polygons if any earlier group wrote features.
        if (polygonList.size() > 0 && (polylineList.size() > 0 ||
                markerList.size() > 0)) {
            geoJsonData = geoJsonData + ",\n";
        }

        if (polygonList.size() > 0) {//Polygons
            for (int j = 0; j < polygonList.size(); j++) {
                if (j < polygonList.size() - 1) {
                    comma = true;
                } else {
                    comma = false;
                }
                for (int i = 0; i < polygonList.get(j).getPoints().size(); i++) {
                    mLats.add(polygonList.get(j).getPoints().get(i).latitude);
                    mLngs.add(polygonList.get(j).getPoints().get(i).longitude);
                }
                geoJsonData = geoJsonData + geoJsonDataGeometry
                        + preparePolygonCoordinates(mLats, mLngs);
                // polyMarkerList is read by the same index as polygonList, so it must hold at
                // least as many items.
                geoJsonData = geoJsonData + prepareProperties(polyMarkerList.get(j).getTitle(),
                        polyMarkerList.get(j).getSnippet());
                geoJsonData = geoJsonData + "}";
                if (comma) {
                    geoJsonData = geoJsonData + ",\n";
                }

                mLats.clear();
                mLngs.clear();
            }

        }


        geoJsonData = geoJsonData + "\n       ]\n}";

        return geoJsonData;
    }

    /**
     * Enlem ve boylam değerlerini GeoJSON verilerine göre koordinlara dönüştürür.
     *
     * @param lat Enlem koordinatı
     * @param lng Boylam koordinatı
     * @return [Boylam, Enlem]
     */
    private @Contract(pure = true) String prepareCoordinates(String lat, String lng) {
        // GeoJSON puts longitude before latitude, so the order here is the reverse of the
        // parameter order.
        String coordinates = "[" + lng + ", " + lat + "]";
        return coordinates;
    }

    /**
     * Marker koordinatlarını, geometry>pointFeature verilerine göre dönüştürür.
     *
     * @param lat Enlem koordinatı
     * @param lng Boylam koordinatı
     * @return {"type": "Point", "coordinates": [Boylam, Enlem]},
     */
    private @Contract(pure = true) String preparePointCoordinates(String lat, String lng) {
        String pointData = "{\"type\": \"Point\", \"coordinates\":\n             "
                + prepareCoordinates(lat, lng) + "},\n        ";
        return pointData;
    }

    /**
     * Marker,Polyline ve Polygon içerisindeki başlık ve açıklamaları, properties veri formatına dönüştürür.
     * Başlık " / " içeriyorsa, açıklamanın her satırı "anahtar;değer" çifti olarak okunur.
     *
     * @param gName    Marker,Polyline ve Polygon başlığını tutan değer
     * @param gSnippet Marker,Polyline ve Polygon açıklamasını tutan değer
     * @return "properties": {"Key":"Value", ...}
     */
    private @Contract(pure = true) String prepareProperties(String gName, String gSnippet) {
        String properties = "";
        // A snippet line without a value after its ';' gets an empty value. Keys and values are
        // written as JSON strings, so quotes, backslashes and line breaks in them are escaped.
        if (gName.contains(" / ")) {
            String[] snippetLines = gSnippet.split("\n");
            String[] values;
            properties = "\"properties\": {";
            for (int i = 0; i < snippetLines.length - 1; i++) {
                values = (snippetLines[i] + ";").split(";", -1);
                properties = properties + "\n             " + JSONObject.quote(values[0]) + ":"
                        + JSONObject.quote(values[1]) + ",";
            }
            values = (snippetLines[snippetLines.length - 1] + ";").split(";", -1);
            properties = properties + "\n             " + JSONObject.quote(values[0]) + ":"
                    + JSONObject.quote(values[1]) + "}";
        } else {
            // A null title throws before this point, at the contains call; a null snippet is
            // written as an empty text.
            properties = "\"properties\": {\n             \"Title\":" + JSONObject.quote(gName) + ",";
            properties = properties + "\n             \"Snippet\":" + JSONObject.quote(gSnippet) + "}";
        }
        return properties;
    }

    /**
     * Polyline noktalarını, geometry>lineStringFeature verilerine göre dönüştürür.
     *
     * @param mLats Noktaların enlem değerleri
     * @param mLngs Noktaların boylam değerleri
     * @return {"type": "LineString", "coordinates": [[Boylam, Enlem],[Boylam, Enlem],...]}
     */

    private @Contract(pure = true) String preparePolylineCoordinates(ArrayList<Double> mLats, ArrayList<Double> mLngs) {
        String pointData = "{\"type\": \"LineString\", \"coordinates\": [\n"
                + "             ";
        for (int i = 0; i < mLats.size(); i++) {
            pointData = pointData + prepareCoordinates(mLats.get(i).toString(),
                    mLngs.get(i).toString());
            if (i < mLats.size() - 1) {
                pointData = pointData + ",\n            ";
            }
        }
        pointData = pointData + "]}";
        return pointData;
    }

    /**
     * Polygon noktalarını, geometry>polygonFeature verilerine göre dönüştürür.
     *
     * @param mLats Noktaların enlem değerleri
     * @param mLngs Noktaların boylam değerleri
     * @return {"type": "Polygon", "coordinates": [[[Boylam, Enlem],[Boylam, Enlem],...]]},
     */

    private @Contract(pure = true) String preparePolygonCoordinates
    (ArrayList<Double> mLats, ArrayList<Double> mLngs) {
        String pointData = "{\"type\": \"Polygon\", \"coordinates\": [\n"
                + "            [";
        for (int i = 0; i < mLats.size(); i++) {
            pointData = pointData + prepareCoordinates(mLats.get(i).toString(),
                    mLngs.get(i).toString());
            if (i < mLats.size() - 1) {
                pointData = pointData + ",\n            ";
            }
        }
        // The trailing ",\n" lets the caller append "properties" directly, as
        // preparePointCoordinates does.
        pointData = pointData + "]]}" + ",\n        ";
        return pointData;
    }
}

/*
 * Turns map markers, polylines and polygons into a single DXF text. It writes the header, then a
 * POINT per marker, LINE segments per polyline and one POLYLINE per polygon, then the footer, with
 * each piece built by CreateDxfFile and appended in that order. Each lat/lng is passed to
 * calculateXYH, and the Y and X written are then read from the coordinate field, so the conversion
 * call must come before every read.
 */
package com.syrorio.gispoint.formats.dxf;

import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.syrorio.gispoint.geodetic.CalculateCoordinates;
import com.syrorio.gispoint.geodetic.coords.Coordinate;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;

/**
 * <br> Markerlar, Polygon lar ve Polyline ların (LatLng değerleri) düzlemsel koordinat değerlerine
 * dönüştürülmesi işlemini ve bu değerlerin dxf formatındaki string e<br>
 * geçilmesi işlemini gerçekleştiren sınıf.
 */
public class DxfFileLab {
    CalculateCoordinates calculateXYH = new CalculateCoordinates();
    MapSettingsDatas mapSettingsDatas = new MapSettingsDatas();
    private Coordinate coordinate = new Coordinate();

    /**
     * Markerlar, polygon lar ve polyline ları dxf string formatına çeviren metot.
     *
     * @param markerList   Haritada bulunan marker lardan oluşan liste.
     * @param polylineList Haritada bulunan polyline lardan oluşan liste.
     * @param polygonList  Haritada bulunan polygon lardan oluşan liste.
     * @return Oluşturulan dxf verisini string olarak döndürür.
     */
    public String createDxfFile(ArrayList<Marker> markerList, ArrayList<Polyline> polylineList,
                                ArrayList<Polygon> polygonList) {

        String text_to_save;
        CreateDxfFile dxfSave = new CreateDxfFile();

        // The header extents use the values coordinate holds before any conversion in this call
        // has run.
        text_to_save = dxfSave.getHeaderDxf(coordinate.getY(), coordinate.getX());
        double gLat, gLng;
        String gName;
        if (markerList.size() > 0) {
            for (int i = 0; i < markerList.size(); i++) {
                gLat = (markerList.get(i).getPosition().latitude);
                gLng = (markerList.get(i).getPosition().longitude);
                // A null title is written as the text "null" into the POINT entry, because
                // getOutputDxfPoint joins it by string concatenation.
                gName = markerList.get(i).getTitle();
                calculateXYH.mapKoordinat_JeodezikKoordinat(gLat, gLng);
                text_to_save = text_to_save + dxfSave.getOutputDxfPoint(coordinate.getY(), coordinate.getX(), gName);
            }
        }

        // The polyline and polygon loops share these two lists. Each shape fills them and hands
        // them over, and they are then cleared so the next shape starts empty.
        ArrayList<Double> Y_nok = new ArrayList<>();
        ArrayList<Double> X_nok = new ArrayList<>();

        if (polylineList.size() > 0) {
            for (int j = 0; j < polylineList.size(); j++) {
                for (int i = 0; i < polylineList.get(j).getPoints().size(); i++) {

                    gLat = (polylineList.get(j).getPoints().get(i).latitude);
                    gLng = (polylineList.get(j).getPoints().get(i).longitude);
                    calculateXYH.mapKoordinat_JeodezikKoordinat(gLat, gLng);

                    Y_nok.add(coordinate.getY());
                    X_nok.add(coordinate.getX());
                }

                // getOutputDxfKenar writes one LINE per consecutive pair of points, so 3 points
                // give 2 lines and a single point gives none.
                text_to_save = text_to_save + dxfSave.getOutputDxfKenar(Y_nok, X_nok);
                Y_nok.clear();
                X_nok.clear();
            }
        }

        if (polygonList.size() > 0) {
            for (int j = 0; j < polygonList.size(); j++) {
                for (int i = 0; i < polygonList.get(j).getPoints().size(); i++) {

                    gLat = (polygonList.get(j).getPoints().get(i).latitude);
                    gLng = (polygonList.get(j).getPoints().get(i).longitude);
                    calculateXYH.mapKoordinat_JeodezikKoordinat(gLat, gLng);

                    Y_nok.add(coordinate.getY());
                    X_nok.add(coordinate.getX());
                }

                // Polygon vertices are written as one POLYLINE whose 70 flag marks it closed, so
                // the first point is not repeated at the end.
                text_to_save = text_to_save + dxfSave.getOutputDxfAlan(Y_nok, X_nok);
                Y_nok.clear();
                X_nok.clear();
            }
        }

        // With all three lists empty, the result is just the header followed by this footer.
        text_to_save = text_to_save + dxfSave.getFooterDxf();

        return text_to_save;
    }
}

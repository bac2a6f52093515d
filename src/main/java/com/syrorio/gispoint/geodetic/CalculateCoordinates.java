package com.syrorio.gispoint.geodetic;

import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.syrorio.gispoint.geodetic.coords.Coordinate;

/**
 * Converts between latitude/longitude and the grid of the datum chosen in the map settings: 0
 * ITRF96 6° (k 0.9996), 1 ITRF96 3° (k 1), 2 UTM on ED50 (6°, k 0.9996), 3 ED50 3° (k 1), 4
 * plain latitude/longitude. Results are written into the shared Coordinate.
 */
public class CalculateCoordinates {

    private GeodeticCalculations geodeticCalculations = new GeodeticCalculations();
    private MapSettingsDatas mapSettingsDatas = new MapSettingsDatas();
    private Coordinate coordinate = new Coordinate();

    /**
     * Latitude and longitude in degrees to Y (easting) and X (northing). The zone is the one that
     * holds lng.
     */
    public void mapKoordinat_JeodezikKoordinat(double lat, double lng) {
        // A datum outside 0 to 4 leaves the shared Coordinate as the previous conversion left it.
        switch (mapSettingsDatas.getDatum()) {
            case 0:
                // The third argument is 2 in both 6° cases and 1 in both 3° cases.
                geodeticCalculations.Cografiden_TMye_Donustur(lat, lng, 2, 0.9996, "ITRF96");
                break;
            case 1:
                geodeticCalculations.Cografiden_TMye_Donustur(lat, lng, 1, 1, "ITRF96");
                break;
            case 2:
                geodeticCalculations.Cografiden_TMye_Donustur(lat, lng, 2, 0.9996, "INT_HAYFORD");
                break;
            case 3:
                geodeticCalculations.Cografiden_TMye_Donustur(lat, lng, 1, 1, "INT_HAYFORD");
                break;
            case 4:
                // Y takes the longitude and X the latitude, keeping Y as the east-west value.
                coordinate.setY(lng);
                coordinate.setX(lat);
                break;
        }
    }

    /**
     * Y (easting) and X (northing) to latitude and longitude in degrees. A grid value does not
     * carry its zone, so the zone is the one holding the saved map longitude.
     */
    public void jeodezikKoordinat_MapKoordinat(double Y, double X) {
        double lamda = mapSettingsDatas.getMapLongitude();
        switch (mapSettingsDatas.getDatum()) {
            case 0:
                geodeticCalculations.ITRF96_Dik_Koordinati_Cografi_ITRF96_Donustur(lamda, Y, X, 0.9996);
                break;
            case 1:
                geodeticCalculations.ITRF96_Dik_Koordinati_Cografi_ITRF96_Donustur(lamda, Y, X, 1);
                break;
            case 2:
                geodeticCalculations.ED50_Dik_Koordinati_Cografi_ED50_Donustur(lamda, Y, X, 0.9996);
                break;
            case 3:
                geodeticCalculations.ED50_Dik_Koordinati_Cografi_ED50_Donustur(lamda, Y, X, 1);
                break;
            case 4:
                // This is the inverse of case 4 in the forward conversion: X was stored from
                // latitude and Y from longitude.
                coordinate.setLatitude(X);
                coordinate.setLongitude(Y);
                break;
        }
    }
}

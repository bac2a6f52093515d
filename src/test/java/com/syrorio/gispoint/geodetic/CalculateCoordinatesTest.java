/*
 * Projects geographic coordinates with the datum chosen in the map settings, and checks the grid
 * values, a round trip and the pass-through datum. The datum, the central longitude and the
 * decimal format are set on their own objects and the results are read from a separate Coordinate,
 * so the calculator takes them from shared state rather than from arguments.
 */
package com.syrorio.gispoint.geodetic;

import static org.junit.Assert.assertEquals;

import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.syrorio.gispoint.geodetic.coords.Coordinate;

import org.junit.Before;
import org.junit.Test;

/**
 * Projections of the map settings' datums, checked against an independent Transverse Mercator
 * computation (Krüger series) on the code's own ITRF96 ellipsoid axes.
 */
public class CalculateCoordinatesTest {

    private final MapSettingsDatas mapSettingsDatas = new MapSettingsDatas();
    private final Coordinate coordinate = new Coordinate();
    private final CalculateCoordinates calculateCoordinates = new CalculateCoordinates();

    @Before
    public void setUp() {
        // The 0.005 tolerances below are half a unit in this format's last place.
        new AppSettingsDatas().setDecimalFormat("#0.000");
    }

    @Test
    public void itrf96SixDegreeZoneMatchesTheReferenceFarFromTheCentralMeridian() {
        mapSettingsDatas.setDatum(0);
        // Longitude 42.1 lies 2.9 degrees west of the 45 degree meridian of its six-degree zone,
        // which is why the easting checked next is below 500000.
        calculateCoordinates.mapKoordinat_JeodezikKoordinat(37.2, 42.1);
        assertEquals(242616.981, coordinate.getY(), 0.005);
        assertEquals(4120999.458, coordinate.getX(), 0.005);
    }

    @Test
    public void itrf96ThreeDegreeZoneGoesThereAndBack() {
        mapSettingsDatas.setDatum(1);
        mapSettingsDatas.setMapLongitude(35.0);
        calculateCoordinates.mapKoordinat_JeodezikKoordinat(39.0, 35.0);
        assertEquals(413372.671, coordinate.getY(), 0.005);
        assertEquals(4318979.739, coordinate.getX(), 0.005);

        // Inverts the grid result, which must give back the starting 39, 35 to within 1e-7 degree.
        calculateCoordinates.jeodezikKoordinat_MapKoordinat(coordinate.getY(), coordinate.getX());
        assertEquals(39.0, coordinate.getLatitude(), 1e-7);
        assertEquals(35.0, coordinate.getLongitude(), 1e-7);
    }

    @Test
    public void latLonDatumPassesCoordinatesThrough() {
        mapSettingsDatas.setDatum(4);
        // Datum 4 copies the longitude into Y and the latitude into X unchanged.
        calculateCoordinates.mapKoordinat_JeodezikKoordinat(39.5, 32.25);
        assertEquals(32.25, coordinate.getY(), 0);
        assertEquals(39.5, coordinate.getX(), 0);
    }
}

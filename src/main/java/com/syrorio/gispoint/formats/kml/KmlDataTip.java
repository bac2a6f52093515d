package com.syrorio.gispoint.formats.kml;

/**
 * One Placemark read from a KML file: its name, description, coordinate text and geometry type.
 */
public class KmlDataTip {

    /**
     * Stays empty rather than null when the Placemark has no name.
     */
    private String name = "";
    // Stays null when the Placemark has no description.
    private String description;
    // "lng,lat[,alt]" tuples, one per line.
    private String coordinates = "";
    // 0 line, 1 polygon, 2 point.
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getCoordinates() {
        return coordinates;
    }

    /**
     * KmlHandler reads an empty value as "no geometry yet" and keeps only the first geometry.
     */
    public void setCoordinates(String value) {
        coordinates = value;
    }

    /**
     * Stays 0, a line, when the Placemark holds no Point, LineString or Polygon.
     */
    public int getType() {
        return type;
    }

    public void setType(int value) {
        type = value;
    }
}

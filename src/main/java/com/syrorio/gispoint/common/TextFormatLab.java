package com.syrorio.gispoint.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text formatting of numbers, dates and times. Numbers always use '.' as the decimal separator, so
 * callers can parse the result back with Double.valueOf on any locale.
 */
public class TextFormatLab {

    /**
     * Formats value with a DecimalFormat pattern such as "#0.00".
     */
    public String FormatCoordinatesXYZ(double value, String pattern) {
        // US symbols keep '.' on every locale. For example, 3.14159 with "#0.00" gives "3.14",
        // where a German locale would give "3,14".
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * Current date as "yyyy/MM/dd".
     */
    public String getFormattedDate() {
        // Locale.US keeps ASCII digits on locales that use other numerals. The time zone is the
        // device's.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
    }

    /**
     * Current time as "HH:mm:ss".
     */
    public String getFormattedTime() {
        // HH is the 24-hour clock, from 00 to 23, in the device's time zone.
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }
}

/*
 * Parses NMEA text lines from a receiver and stores the decoded values in the shared NMEAData
 * fields. getNMEASentences dispatches on the first six characters to one parser per sentence type:
 * GGA, GSA, RMC, VTG and PGLOR. It also forwards each GGA line unchanged to ntripData. Each parser
 * splits on commas and reads fields by position. The standard-sentence parsers catch every
 * exception, so a bad field stops that parser at the failing step and leaves later fields
 * unchanged. Several sentence types write the same fields, so the stored value reflects whichever
 * sentence arrived last.
 */
package com.syrorio.gispoint.formats.nmea;

import com.syrorio.gispoint.common.TextFormatLab;
import com.syrorio.gispoint.connections.ntrip.NtripData;
import com.syrorio.gispoint.databases.AppSettingsDatas;

public class NMEALab {

    /**
     * NMEAData keeps its values in static fields, so what this instance writes is visible to every
     * NMEAData instance elsewhere.
     */
    NMEAData nmeaData=new NMEAData();
    AppSettingsDatas appSettingsDatas=new AppSettingsDatas();
    TextFormatLab textFormatLab=new TextFormatLab();
    NtripData ntripData=new NtripData();


    public void getNMEASentences(String sentence) {
        // Lines shorter than six characters throw StringIndexOutOfBoundsException to the caller;
        // prefixes not listed below, such as $GNGGA, match no case and are ignored.
        String mSentence = sentence.substring(0, 6);

        switch (mSentence) {
            case "$GPGGA":
                setGPGGA(sentence);

                // The raw line goes to ntripData after local parsing, even if that parsing failed.
                ntripData.setGPGGA(sentence);
                break;
            case "$GPGSA":
                setGPGSA(sentence);
                break;
            case "$GPRMC":
                setGPRMC(sentence);
                break;
            case "$GPVTG":
                setGPVTG(sentence);
                break;
            case "$PGLOR":
                setPGLOR(sentence);
                break;
        }
    }

    private void setGPGGA(String sentence) {
        String[] mSentence = sentence.split(",");

        try {

            String mTime = mSentence[1];
            String mHour = mTime.substring(0, 2);
            String mMinute = mTime.substring(2, 4);
            String mSecond = mTime.substring(4, 6);

            // Latitude is ddmm.mmmm and longitude dddmm.mmmm; for example, "4807.038" gives 48 +
            // 7.038/60 ≈ 48.1173, and "01131.000" gives 11 + 31/60 ≈ 11.5167.
            Double gpggalat = Double.valueOf(mSentence[2].substring(0, 2)) + (Double.valueOf(mSentence[2].substring(2, mSentence[2].length())) / 60.0d);
            Double gpggalon = Double.valueOf(mSentence[4].substring(0, 3)) + (Double.valueOf(mSentence[4].substring(3, mSentence[4].length())) / 60.0d);
            // South and west are negative.
            if (mSentence[3].equals("S")) gpggalat = -gpggalat;
            if (mSentence[5].equals("W")) gpggalon = -gpggalon;

            // The formatted text is parsed back with Double.valueOf, so it must be plain decimal
            // text; otherwise the catch ends parsing before altitude, accuracy and satellite count
            // are written.
            nmeaData.setRecLatitude(Double.valueOf(textFormatLab.FormatCoordinatesXYZ(gpggalat,appSettingsDatas.getLatLngFormat())));
            nmeaData.setRecLongitude(Double.valueOf(textFormatLab.FormatCoordinatesXYZ(gpggalon,appSettingsDatas.getLatLngFormat())));
            nmeaData.setRecAltitude(Double.valueOf(mSentence[9]));
            // Field 8 times ten, unrounded; "0.9" is stored as "9.0". Field 7 is the satellite
            // count, stored as text.
            nmeaData.setRecHAccuracy(String.valueOf(Double.valueOf(mSentence[8]) * 10.0));
            nmeaData.setRecSatInPVT(mSentence[7]);

        } catch (Exception ignored) {

        }
    }

    private void setGPGSA(String sentence) {
        String[] mSentence = sentence.split(",");

        try {
            // Field 16 is HDOP and field 17 VDOP followed by the checksum, which the split on '*'
            // removes; "2.1*39" yields 2.1, scaled to 21.
            nmeaData.setRecHAccuracy(textFormatLab.FormatCoordinatesXYZ(Double.valueOf(mSentence[16]) * 10d, "#0.00"));

            String[] vAccuracy = mSentence[17].split("\\*");
            nmeaData.setRecVAccuracy(textFormatLab.FormatCoordinatesXYZ(Double.valueOf(vAccuracy[0]) * 10d, "#0.00"));
        } catch (Exception ignored) {

        }
    }

    private void setGPVTG(String sentence) {
        String[] mSentence = sentence.split(",");

        try {

            // Field 7 is stored as bare text without a unit.
            nmeaData.setRecGSpeed(mSentence[7]);

        } catch (Exception ignored) {

        }
    }

    private void setGPRMC(String sentence) {
        String[] mSentence = sentence.split(",");

        try {
            //0 = $GPRMC
            //1 = Time
            //2 = Status
            //3 = Latitude
            //4 = Lat NS
            //5 = Longtitude
            //6 = Lon WE
            //7 = Speed
            //8 = Direction
            //9 = Date
            String mDate = mSentence[9];
            // Field 9 is cut into three two-digit pairs joined with slashes in the order they
            // appear; "230394" becomes "23/03/94".
            String mD_year = mDate.substring(0, 2);
            String mD_month = mDate.substring(2, 4);
            String mD_day = mDate.substring(4, 6);

            String mTime = mSentence[1];
            String mHour = mTime.substring(0, 2);
            String mMinute = mTime.substring(2, 4);
            String mSecond = mTime.substring(4, 6);

            nmeaData.setRecTime(mD_year
                    +"/"+mD_month
                    +"/"+mD_day
                    +"  "+mHour
                    +":"+mMinute
                    +":"+mSecond
            );

            // Field 7 is multiplied by 1.852 without rounding and suffixed with "km/h" with no
            // space; 10 gives about "18.52km/h".
            nmeaData.setRecGSpeed(String.valueOf(Double.valueOf(mSentence[7]) * 1.852) + "km/h");

        } catch (Exception ignored) {

        }
    }

    private void setPGLOR(String sentence) {
        //$PGLOR,STS,211,2019221782051,12528,Receiver,started*26
        //$PGLOR,SPL,140,2019221793213,399.110,399.162*62
        //$PGLOR,SGS,30,242881,25*0A
        //$PGLOR,LA2,1*42
        //$PGLOR,SST,25,2019221793208*24

        String[] mSentence = sentence.split(",");

        // Only SPL is decoded and other PGLOR types are ignored; this parser has no catch, so any
        // parse failure reaches the caller.
        if (mSentence[1].startsWith("SPL")) {

            String mDate = mSentence[2];

            // Field 2 is read as fourteen digits, yyyyMMddHHmmss; "20190809123456" becomes
            // "2019/08/09  12:34:56".
            String mD_year = mDate.substring(0, 4);
            String mD_month = mDate.substring(4, 6);
            String mD_day = mDate.substring(6, 8);
            String mTime_hour = mDate.substring(8, 10);
            String mTime_minute = mDate.substring(10, 12);
            String mTime_second = mDate.substring(12, 14);

            nmeaData.setRecTime(mD_year
                    + "/" + mD_month
                    + "/" + mD_day
                    + "  " + mTime_hour
                    + ":" + mTime_minute
                    + ":" + mTime_second);

            // Position is overwritten only when both fields are non-empty, and the values are
            // stored as parsed, with no minute conversion, hemisphere sign or formatting.
            if (!mSentence[5].isEmpty() && !mSentence[6].isEmpty()) {
                nmeaData.setRecLatitude(Double.valueOf(mSentence[5]));
                nmeaData.setRecLongitude(Double.valueOf(mSentence[6]));
            }
        }
    }
}

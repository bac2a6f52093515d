/*
 * Converts positions between geographic latitude/longitude and transverse Mercator grid
 * coordinates in 3° or 6° zones, optionally through a seven-parameter shift between WGS84-sized
 * axes and the International (Hayford) ellipsoid. It also averages several GPS fixes, measures
 * planar lengths, areas and azimuths, tests whether a point lies in a polygon, and finds the name
 * and outline of a 1:25000 map sheet. The methods share state through fields rather than return
 * values: A and B hold the ellipsoid axes, DOM holds the zone's central meridian, and Ykoord,
 * Nkoord and the coordinate object receive results. Each conversion first calls a zone setter to
 * fill DOM, then runs its series, so callers read the fields after the call returns. DOM is in
 * radians after the forward projection and in degrees after the inverse ones, and an instance
 * keeps only its last call's results.
 */
package com.syrorio.gispoint.geodetic;

import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.common.TextFormatLab;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.geodetic.coords.Coordinate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

public class GeodeticCalculations {

    TextFormatLab textFormatLab = new TextFormatLab();

    /**
     * Semi-major axis A and semi-minor axis B in metres, and F as an inverse flattening. Several
     * methods overwrite A and B (Hayford or WGS84 values), so their contents after a call depend
     * on which method and branch ran last.
     */
    public double A, B, F;

    {
        //WGS84
        A = 6378137.000000;
        B = 6356752.298000;
        F = 298.257222101;
    }

    public double alan = 0;
    public double kenar = 0;
    /**
     * Results of the last conversion: easting and northing in metres after
     * Cografiden_TMye_Donustur, or longitude and latitude in degrees after either inverse method.
     */
    public double Ykoord = 0;
    public double Nkoord = 0;
    /**
     * Receives each result rounded to the number format chosen in the app settings; callers read
     * the formatted values from here.
     */
    Coordinate coordinate = new Coordinate();
    private AppSettingsDatas appSettingsDatas = new AppSettingsDatas();

    /**
     * In the forward projection, Yi and Xi are latitude and longitude in radians and DOM is the
     * central meridian in radians. The inverse methods leave DOM in degrees, and PaftaBul_25000
     * overwrites Xi and Yi with degree values.
     */
    public double Xi, Yi, DOM;
    /**
     * Intermediate terms of the forward projection. They are kept as fields, so each call
     * overwrites the previous call's values.
     */
    double A0, A2, A4, A6;
    double M, Eus, Yus;
    double p, v, w;
    double t;
    double Wi;
    double N, N2, N3, N4, O, G;
    double w2, w3, w4;
    double T2, T4, T6;
    double Wi2, Wi4, Wi6;
    double COSY, COSY2, COSY3, COSY4, COSY5, COSY6, COSY7;
    double SIN2, SIN4, SIN6, SINY, SINO2, SINO4, SINO6, SINO8, SINYus2;
    double E2, E4, E6;
    double TERM1, TERM2, TERM3, TERM4, TERM10, TERM20, TERM30;

    /**
     * Projects a latitude/longitude in degrees to grid coordinates. It picks the central meridian,
     * optionally moves the point to the Hayford ellipsoid, builds the meridian arc M, and sums the
     * easting and northing series scaled by Ks. Results go to Ykoord, Nkoord and coordinate.
     * sistem 1 selects 3° zones and 2 selects 6° zones. Any other value leaves DOM as the previous
     * call set it, which may be degrees rather than radians.
     */
    public void Cografiden_TMye_Donustur(double lati, double lngi, int sistem, double Ks, String KM_Elipsoid) {

        //****************DOM belirleme****************//
        if (sistem == 1) {
            // The radian setter is needed because Wi below subtracts DOM from Xi, which is in
            // radians. For example, lngi = 29.3 falls between 28.5 and 31.5, so DOM = 0.5236
            // (30°).
            DOM3DereceGetirRadian(lngi);
        }
        if (sistem == 2) {
            DOM6DereceGetirRadian(lngi);

        }
        // Convert to radians. The Hayford branch replaces both values with shifted coordinates.
        Yi = Math.PI / 180 * lati;
        Xi = Math.PI / 180 * lngi;

        //****************Elipsoid Seçimi****************//
        if (KM_Elipsoid == "ITRF96") {
            // Restores the WGS84-sized axes, undoing Hayford values that an earlier Hayford call
            // may have left in the shared fields.
            A = 6378137.00000;
            B = 6356752.29800;
            F = 298.257222101;
        }
        // 7-parameter datum shift to the International (Hayford) ellipsoid
        if (KM_Elipsoid == "INT_HAYFORD") {

            // The input point is first placed on the WGS84-sized axes, because the shift works on
            // geocentric Cartesian coordinates built from them.
            A = 6378137.00000;
            B = 6356752.29800;
            // A fixed ellipsoidal height of 40 m is used, since no height is passed in. The shift
            // below only changes the horizontal result slightly through it.
            double h = 40;
            double DY_cografi = Math.PI / 180 * lati;
            double DX_cografi = Math.PI / 180 * lngi;

            E2 = (A * A - B * B) / (A * A);
            // N is the prime-vertical radius at the input latitude. The three lines after it give
            // the geocentric X, Y, Z in metres.
            N = A / Math.sqrt(1 - E2 * (Math.sin(DY_cografi) * Math.sin(DY_cografi)));

            double kWX1 = (N + h) * Math.cos(DY_cografi) * Math.cos(DX_cografi);
            double kWY1 = (N + h) * Math.cos(DY_cografi) * Math.sin(DX_cografi);
            double kWZ1 = ((1 - E2) * N + h) * Math.sin(DY_cografi);

            // Small rotation angles about X, Y and Z (radians), translations tX, tY, tZ in metres,
            // and a scale difference k. The inverse ED50 method uses exactly the negated values,
            // so the two shifts undo each other to first order.
            double CEB5X = 8.872090364304508e-008;
            double CEB5Y = -1.4544410433286077e-009;
            double CEB5Z = 2.2970472210969813e-006;
            double tX = 84.003;
            double tY = 102.315;
            double tZ = 129.879;
            double k = -1.0347e-006;

            // Linearised similarity transform: each axis gets the small-angle rotation terms, plus
            // k times itself, plus its translation.
            double kEX = CEB5Z * kWY1 + kWX1 - 1 * CEB5Y * kWZ1 + k * kWX1 + tX;
            double kEY = -1 * CEB5Z * kWX1 + 1 * kWY1 + CEB5X * kWZ1 + k * kWY1 + tY;
            double kEZ = CEB5Y * kWX1 + -1 * CEB5X * kWY1 + 1 * kWZ1 + k * kWZ1 + tZ;

            // The quadrant is chosen by the signs of X and Y, because atan alone only covers ±90°.
            // For example, X < 0 and Y > 0 with atan = −60° gives 120°. The result is in degrees.
            if (kEX >= 0) {
                DX_cografi = (180 / Math.PI) * (Math.atan(kEY / kEX));
            }
            if (kEX < 0 && kEY >= 0) {
                DX_cografi = 180 + (180 / Math.PI) * (Math.atan(kEY / kEX));
            }
            if (kEX < 0 && kEY < 0) {
                DX_cografi = (180 / Math.PI) * (Math.atan(kEY / kEX)) - 180;
            }

            // Switch to the Hayford axes and leave them in the fields, so the meridian arc and
            // radii below are computed on that ellipsoid.
            A = 6378388.000;
            B = 6356911.946;

            E2 = (A * A - B * B) / (A * A);
            double P = Math.sqrt(kEX * kEX + kEY * kEY);
            double r = Math.sqrt(P * P + kEZ * kEZ);
            double f = (A - B) / A;

            // Bowring's one-step latitude from Cartesian coordinates. θ is an auxiliary angle, and
            // the latitude is the corrected arctangent in degrees.
            double θ = Math.atan(((1 - f + E2 * (A / r)) * kEZ) / P);
            DY_cografi = (180 / Math.PI) * Math.atan(((1 - f) * kEZ + E2 * A * Math.sin(θ) * Math.sin(θ) * Math.sin(θ)) / ((1 - f) * (P - E2 * A * Math.cos(θ) * Math.cos(θ) * Math.cos(θ))));

            double h2 = kEY / (Math.sin(Math.PI * DX_cografi / 180) * Math.cos(Math.PI * DY_cografi / 180)) - N;
            // The shifted latitude and longitude go back to radians for the projection series.
            Yi = Math.PI / 180 * DY_cografi;
            Xi = Math.PI / 180 * DX_cografi;
        }

        //****************A0-A6***************//
        E2 = (A * A - B * B) / (A * A);
        E4 = Math.pow(E2, 2);
        E6 = Math.pow(E2, 3);
        // Meridian-arc series coefficients in e²: 0.046875 = 3/64, 0.01953125 = 5/256, 0.375 =
        // 3/8, 0.1171875 = 15/128, 0.05859375 = 15/256. A0 matches the divisor used for mu in the
        // inverse methods.
        A0 = 1 - 0.25 * E2 - 0.046875 * E4 - 0.01953125 * E6;
        A2 = 0.375 * (E2 + 0.25 * E4 + 0.1171875 * E6);
        A4 = 0.05859375 * (E4 + 0.75 * E6);
        A6 = 0.0113932292 * E6;

        //****************M****************//
        SIN2 = Math.sin(2 * Yi);
        SIN4 = Math.sin(4 * Yi);
        SIN6 = Math.sin(6 * Yi);
        // Meridian arc length in metres from the equator to latitude Yi. It forms the main part of
        // the northing.
        M = A * (A0 * Yi - A2 * (SIN2) + A4 * (SIN4) - A6 * (SIN6));

        //****************G,O****************//
        N = F / (2 - F);
        N2 = Math.pow(N, 2);
        N3 = Math.pow(N, 3);
        N4 = Math.pow(N, 4);
        G = (Math.PI / 180) * (A * (1 - N) * (1 - N2) * (1 + (9.0 / 4.0) * N2 + (225.0 / 64.0) * (N4)));
        O = Math.PI * M / (180 * G);

        //****************N‘,N2’,N3’,N4*************//
        SINO2 = Math.sin(2 * O);
        SINO4 = Math.sin(4 * O);
        SINO6 = Math.sin(6 * O);
        SINO8 = Math.sin(8 * O);
        Yus = O + ((3 * N / 2) - 0.84375 * N3) * (SINO2) + (1.3125 * N2 - 1.71785 * N4) * (SINO4) + 1.572916666667 * N3 * (SINO6) + 2.142578125 * N4 * (SINO8);

        //****************P, V, W, t*************//
        SINYus2 = Math.pow(Math.sin(Yi), 2);
        // p is the meridian radius of curvature and v the prime-vertical radius. w = v/p and t =
        // tan(latitude) feed the higher-order terms.
        p = A * (1 - E2) / Math.pow((1 - E2 * SINYus2), 1.5);
        v = A / Math.pow((1 - E2 * SINYus2), (0.5));
        w = (v / p);
        t = Math.tan(Yi);

        //****************Wi, COSY****************//
        Wi = Xi - DOM;
        // Wi, computed just above, is the longitude offset from the central meridian in radians.
        // Every series term below is a power of it, so a DOM in the wrong unit or zone spoils both
        // coordinates.
        COSY = Math.cos(Yi);
        COSY2 = Math.pow(Math.cos(Yi), 2);
        COSY4 = Math.pow(Math.cos(Yi), 4);
        COSY6 = Math.pow(Math.cos(Yi), 6);
        COSY3 = Math.pow(Math.cos(Yi), 3);
        COSY5 = Math.pow(Math.cos(Yi), 5);
        COSY7 = Math.pow(Math.cos(Yi), 7);
        T2 = Math.pow(t, 2);
        T4 = Math.pow(t, 4);
        T6 = Math.pow(t, 6);

        Wi2 = Math.pow(Wi, 2);
        Wi4 = Math.pow(Wi, 4);
        Wi6 = Math.pow(Wi, 6);
        w2 = Math.pow(w, 2);
        w3 = Math.pow(w, 3);
        w4 = Math.pow(w, 4);
        SINY = Math.sin(Yi);

        //****************ΔY ve ΔX'i Hesapla****************//
        TERM1 = 0.16666666666667 * Wi2 * COSY2 * (w - T2);
        // Easting series after the first term, with denominators 6 (0.1666…), 120 (0.00833…) and
        // 5040 (0.000198…). For example, at latitude 40°, longitude 31°, DOM 30° and Ks 1, the
        // leading term v·Wi·cos φ ≈ 85,393 m, and TERM1 adds under a metre.
        TERM2 = 0.0083333333333 * Wi4 * COSY4;
        TERM2 = TERM2 * ((4 * w3 * (1 - 6 * T2) + w2 * (1 + 8 * T2)
                - 2 * w * T2 + T4));
        TERM3 = 0.0001984127 * Wi6 * COSY6 * (61 - 479 * T2 + 179 * T4 - T6);
        Eus = v * Ks * Wi * COSY * (1 + TERM1 + TERM2 + TERM3);
        // A false easting of 500,000 m keeps points west of the central meridian positive. The
        // example above gives roughly 585,394 m.
        Ykoord = 500000 + Eus;
        // The value is rounded by formatting it to text with the settings' decimal format and
        // parsing it back. coordinate holds this rounded value, while Ykoord keeps full precision.
        coordinate.setY(Double.valueOf(textFormatLab.FormatCoordinatesXYZ(Ykoord, appSettingsDatas.getDecimalFormat())));

        // Northing series terms with factorial denominators 2, 24 (0.041666667), 720 and 40320,
        // all added to the meridian arc M.
        TERM10 = 0.5 * Math.pow(Wi, 2) * v * SINY * COSY;
        TERM20 = 0.041666667 * Math.pow(Wi, 4) * v * SINY * COSY3 * (4 * Math.pow(w, 2) + w - Math.pow(t, 2));
        TERM30 = Math.pow(Wi, 6) / 720.0 * v * SINY * COSY5 * (8 * Math.pow(w, 4) * (11 - 24 * Math.pow(t, 2)) - 28 * Math.pow(w, 3) * (1 - 6 * Math.pow(t, 2)) + Math.pow(w, 2) * (1 - 32 * Math.pow(t, 2)) - 2 * w * Math.pow(t, 2) + Math.pow(t, 4));
        TERM4 = Math.pow(Wi, 8) / 40320.0 * v * SINY * COSY7 * (1385 - 3111 * Math.pow(t, 2) + 543 * Math.pow(t, 4) - Math.pow(t, 6));

        Nkoord = (M + TERM10 + TERM20 + TERM30 + TERM4) * Ks;
        // false northing for the southern hemisphere
        if (lati < 0) {
            Nkoord += 10000000;
        }
        // The northing is stored as X and the easting as Y, following the grid convention used
        // throughout this class.
        coordinate.setX(Double.valueOf(textFormatLab.FormatCoordinatesXYZ(Nkoord, appSettingsDatas.getDecimalFormat())));
    }

    /**
     * Straight-line distance between two grid points, in the same units as the inputs. It does not
     * apply any ellipsoid or scale correction.
     */
    public double calculateLenght(Double Y1, Double X1, Double Y2, Double X2) {

        return Math.sqrt(Math.pow((Y2 - Y1), 2) + Math.pow((X2 - X1), 2));
    }

    /**
     * Shoelace formula for a polygon area. The absolute value makes clockwise and
     * counter-clockwise orders give the same result. For example, the square Y = [0,1,1,0], X =
     * [0,0,1,1] gives summed cross products 0 + 1 + 1 + 0 = 2, so the area is 1.
     */
    public double calculateArea(ArrayList<Double> Y_point, ArrayList<Double> X_point) {
        int j = 1;
        // This local alan shadows the field of the same name; the field is not updated here.
        double alan = 0;
        // Appends the first vertex to close the ring. This modifies the caller's lists, which grow
        // by one element on every call. Empty lists throw IndexOutOfBoundsException here.
        Y_point.add(Y_point.get(0));
        X_point.add(X_point.get(0));
        for (int i = 0; i < Y_point.size() - 1; i++) {
            alan += (Y_point.get(i) * X_point.get(j)) - (X_point.get(i) * Y_point.get(j));
            j++;
        }
        return Math.abs(alan / 2.0);
    }

    /**
     * Returns the mean of the points after the first one is dropped.
     */
    public LatLng getCenteredGisIdLocation(ArrayList<Double> lat, ArrayList<Double> lng) {

        double sumLat = 0;
        double sumLng = 0;
        // Works on copies, so removing the first point does not shorten the caller's lists.
        ArrayList<Double> newLatList = new ArrayList<>();
        ArrayList<Double> newLngList = new ArrayList<>();
        newLatList.addAll(lat);
        newLngList.addAll(lng);
        newLatList.remove(0);
        newLngList.remove(0);

        for (int i = 0; i < 20; i++) {
            for (int j = 0; j == lat.size() - 1; j++) {
                double newLat = (lat.get(j) + lat.get(j + 1)) / 2;
                double newLng = (lng.get(j) + lng.get(j + 1)) / 2;

                newLatList.set(j, newLat);
                newLngList.set(j, newLng);
            }
        }

        // Sums latitudes and longitudes of the remaining points. The centre is their plain
        // arithmetic mean in degrees.
        for (int i = 0; i < newLatList.size(); i++) {
            sumLat += newLatList.get(i);
            sumLng += newLngList.get(i);
        }

        sumLat /= newLatList.size();
        sumLng /= newLngList.size();

        return new LatLng(sumLat, sumLng);
    }

    /**
     * Tests whether a point lies in a polygon by splitting the polygon into a fan of triangles
     * from vertex 0 and checking each triangle with barycentric weights. For a convex polygon
     * these triangles tile it. The loop stops after the first triangle that contains the point.
     * Fewer than four vertices run no iterations and return false.
     */
    public boolean noktaCokgenIcindemi(ArrayList<Double> Y_nok, ArrayList<Double> X_nok, double Py, double Px) {

        boolean evet = false;
        // Triangles are (0, i+1, i+2) for i up to size−4, so the last listed vertex is never a
        // corner. With the first point repeated at the end, as calculateArea leaves it, the fan
        // still covers the whole ring.
        for (int i = 0; i < Y_nok.size() - 3; i++) {
            double Ax = X_nok.get(0);
            double Ay = Y_nok.get(0);
            double Bx = X_nok.get(i + 1);
            double By = Y_nok.get(i + 1);
            double Cx = X_nok.get(i + 2);
            double Cy = Y_nok.get(i + 2);

            double bx = Bx - Ax;
            double by = By - Ay;
            double cx = Cx - Ax;
            double cy = Cy - Ay;
            double x = Px - Ax;
            double y = Py - Ay;

            // d is twice the signed area of triangle ABC. Dividing by it normalises the weights so
            // that WA + WB + WC = 1. A degenerate triangle gives d = 0, non-finite weights and no
            // match.
            double d = (bx * cy - cx * by);
            double WA = ((by - cy) * x + (cx - bx) * y + (bx * cy - cx * by)) / d;
            double WB = (x * cy - y * cx) / d;
            double WC = (y * bx - x * by) / d;

            // The bounds are strict, so a point on an edge or vertex counts as outside. For
            // example, with A = (0,0), B = (4,0), C = (0,4) and P = (1,1): d = 16, WA = 0.5, WB =
            // 0.25, WC = 0.25, so the point is inside.
            if (WA > 0 && WA < 1 && WB > 0 && WB < 1 && WC > 0 && WC < 1) {
                evet = true;
                break;
            }
        }
        return evet;
    }

    /**
     * Inverse transverse Mercator on WGS84 axes, from grid easting Yp and northing Xp to
     * latitude/longitude in degrees. LAMDA is an approximate longitude used only to choose the
     * zone. The results are written to Nkoord, Ykoord and coordinate.
     */
    public void ITRF96_Dik_Koordinati_Cografi_ITRF96_Donustur(double LAMDA, double Yp, double Xp, double k) {

        //****************DOM belirleme****************//
        if (k == 1) {
            // k is compared exactly: 1 selects 3° zones and 0.9996 selects 6° zones, both in
            // degrees. Any other value keeps the last DOM, possibly in radians from a forward
            // call.
            DOM3DereceGetir(LAMDA);
        }
        if (k == 0.9996) {
            DOM6DereceGetir(LAMDA);
        }
        //****************Elipsoid Parametreleri****************//
        //WGS84
        A = 6378137.00000;
        // Writes the WGS84 axes into the shared fields, which also changes the ellipsoid that
        // later forward calls start from.
        B = 6356752.29800;
        F = 298.257222101;

        double UTM_F0 = k;
        double a = A;
        // ee is the first eccentricity squared, eee the second (e²/(1−e²)), and e1 the series
        // parameter used to recover the footpoint latitude.
        double ee = (A * A - B * B) / (A * A);
        double eee = ee / (1 - ee);
        double e1 = (1 - Math.sqrt(1 - ee)) / (1 + Math.sqrt(1 - ee));

        // Removes the 500,000 m false easting added by the forward projection. The northing is
        // used unchanged.
        double x = Yp - 500000;
        double y = Xp;
        double longitudeOrigin = DOM;

        double M = y / UTM_F0;
        // mu is the rectifying latitude. The divisor is the same series as A0 in the forward
        // projection, multiplied by a.
        double mu = M / (a * (1 - ee / 4 - 3 * ee * ee / 64 - 5 * Math.pow(ee, 3) / 256));

        // Footpoint latitude: the latitude whose meridian arc equals the scaled northing, found as
        // a sine series in mu.
        double phi1Rad = mu + (3 * e1 / 2 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu)
                + (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
                + (151 * Math.pow(e1, 3) / 96) * Math.sin(6 * mu);
        double N1 = a / Math.sqrt(1 - Math.sin(phi1Rad) * ee * Math.sin(phi1Rad));
        double T1 = Math.tan(phi1Rad) * Math.tan(phi1Rad);
        double C1 = Math.cos(phi1Rad) * eee * Math.cos(phi1Rad);
        double R1 = a * (1 - ee) / Math.pow((1 - Math.sin(phi1Rad) * ee * Math.sin(phi1Rad)), 1.5);
        // D is the easting distance in units of the footpoint prime-vertical radius. Latitude and
        // longitude are power series in D.
        double D = x / (N1 * UTM_F0);
        //****************ENLEM-BOYLAM****************//
        double latitude = phi1Rad - (N1 * Math.tan(phi1Rad) / R1) * (D * D / 2 - (5 + 3 * T1 + 10 * C1 - 4 * C1 * C1 - 9 * eee) * Math.pow(D, 4) / 24
                + (61 + 90 * T1 + 298 * C1 + 45 * T1 * T1 - 252 * eee - 3 * C1 * C1) * Math.pow(D, 6) / 720);
        double longitude = (D - (1 + 2 * T1 + C1) * Math.pow(D, 3) / 6 + (5 - 2 * C1 + 28 * T1 - 3 * C1 * C1 + 8 * eee + 24 * T1 * T1) * Math.pow(D, 5) / 120) / Math.cos(phi1Rad);
        latitude = (latitude * (180 / Math.PI));
        // The series gives the offset from the central meridian, so DOM must be in degrees here.
        // For example, an offset of 0.8° in zone 30 gives 30.8°.
        longitude = longitudeOrigin + (longitude * (180 / Math.PI));

        Ykoord = longitude;
        Nkoord = latitude;

        coordinate.setLatitude(Double.valueOf(textFormatLab.FormatCoordinatesXYZ(Nkoord, appSettingsDatas.getLatLngFormat())));
        coordinate.setLongitude(Double.valueOf(textFormatLab.FormatCoordinatesXYZ(Ykoord, appSettingsDatas.getLatLngFormat())));
    }

    /**
     * Sheet label built by PaftaBul_25000: a row letter, a column number, then an optional quarter
     * letter and sub-quarter digit.
     */
    public String PaftaAd;

    /**
     * Finds the 1:25000 sheet containing latitude DY and longitude DX. It names the half-degree
     * cell by a row letter and column number, then twice splits the cell into quarters around its
     * centre. Each split appends a letter and then a digit and shrinks the corners. The result is
     * the final cell's four corners as a polygon, with the name left in PaftaAd.
     */
    public PolygonOptions PaftaBul_25000(double DY, double DX) {

        PolygonOptions rect25000 = new PolygonOptions();
        double ax = 0, ay = 0, bx = 0, by = 0, cx = 0, cy = 0, dx = 0, dy = 0;
        // Row letters indexed by half-degree steps of latitude from 35.5°. Only DY in [35.5, 42.5)
        // gives an index inside the string; other values throw StringIndexOutOfBoundsException.
        String hrfsec = "RPONMLKJIHGFED";

        // For example, DY = 39.9 gives floor(4.4 × 2) = 8, which is 'I'. DX = 32.8 gives 15 +
        // floor(7.3 × 2) = 29, so the label starts as "I 29".
        PaftaAd = String.valueOf(hrfsec.charAt((int) Math.floor((DY - 35.5) * 2)));
        PaftaAd += " " + String.valueOf((int) (15 + Math.floor((DX - 25.5) * 2)));

        // Snaps to the half-degree cell: round(39.9) = 40 > 39.9 gives a DY range of 39.5–40. An
        // integer DY matches neither branch, leaving the corners at 0.
        int DYY = (int) Math.round(DY);
        if (DYY > DY) {
            ax = DYY - 0.5;
            bx = DYY;
            cx = DYY;
            dx = DYY - 0.5;
        }
        if (DYY < DY) {
            ax = DYY;
            bx = DYY + 0.5;
            cx = DYY + 0.5;
            dx = DYY;
        }

        // The same test on DX: round(32.8) = 33 gives a DX range of 32.5–33. Corners a, b, c, d
        // run from (low DY, low DX) through (high, low) and (high, high) to (low, high).
        int DXX = (int) Math.round(DX);
        if (DXX > DX) {
            ay = DXX - 0.5;
            by = DXX - 0.5;
            cy = DXX;
            dy = DXX;
        }
        if (DXX < DX) {
            ay = DXX;
            by = DXX;
            cy = DXX + 0.5;
            dy = DXX + 0.5;
        }

        // edge midpoints and centre of the current sheet
        double abx = (ax + bx) / 2;
        double aby = (ay + by) / 2;
        double bcx = (bx + cx) / 2;
        double bcy = (by + cy) / 2;
        double cdx = (cx + dx) / 2;
        double cdy = (cy + dy) / 2;
        double dax = (dx + ax) / 2;
        double day = (dy + ay) / 2;
        // o is the cell centre. In the example the midlines are DY 39.75 and DX 32.75.
        double ox = (dax + bcx) / 2;
        double oy = (aby + cdy) / 2;
        //KÜÇÜK PAFTALAR BULUNUYOR
        //1. pafta adresleme
        if (DY > ax && DY < abx && DX > ay && DX < day) {                                //4
            // Low-DY, low-DX quarter, labelled d. The next branches label high-DY/low-DX a,
            // high/high b, and low-DY/high-DX c.
            bx = abx;
            by = aby;
            cx = ox;
            cy = oy;
            dx = dax;
            dy = day;
            PaftaAd += "-d";
        }
        // Each branch moves the corners before the next test runs. The later tests then compare
        // against the shrunk cell, and their strict bounds cannot match again, so at most one
        // label is appended per level. A point exactly on a midline matches no branch and keeps
        // the larger cell.
        if (DY > abx && DY < bx && DX > by && DX < bcy) {                                //1
            ax = abx;
            ay = aby;
            cx = bcx;
            cy = bcy;
            dx = ox;
            dy = oy;
            PaftaAd += "-a";
        }
        // In the example, DY 39.9 > 39.75 and DX 32.8 > 32.75, so this branch matches and appends
        // "-b". The cell becomes DY 39.75–40, DX 32.75–33.
        if (DY > ox && DY < cx && DX > oy && DX < cy) {                                //2
            ax = ox;
            ay = oy;
            bx = bcx;
            by = bcy;
            dx = cdx;
            dy = cdy;
            PaftaAd += "-b";
        }
        if (DY > dx && DY < ox && DX > oy && DX < dy) {                                 //3
            ax = dax;
            ay = day;
            bx = ox;
            by = oy;
            cx = cdx;
            cy = cdy;
            PaftaAd += "-c";
        }
        //2. pafta adresleme
        abx = (ax + bx) / 2;
        // Midpoints are recomputed on the chosen quarter, so this level splits a 0.25° square into
        // 0.125° ones, labelled 4, 1, 2, 3 in the same layout as d, a, b, c. In the example, DY
        // 39.9 > 39.875 and DX 32.8 < 32.875 append "1", giving "I 29-b1".
        aby = (ay + by) / 2;
        bcx = (bx + cx) / 2;
        bcy = (by + cy) / 2;
        cdx = (cx + dx) / 2;
        cdy = (cy + dy) / 2;
        dax = (dx + ax) / 2;
        day = (dy + ay) / 2;
        ox = (dax + bcx) / 2;
        oy = (aby + cdy) / 2;

        if (DY > ax && DY < abx && DX > ay && DX < day) {                                //4
            bx = abx;
            by = aby;
            cx = ox;
            cy = oy;
            dx = dax;
            dy = day;
            PaftaAd += "4";
        }
        if (DY > abx && DY < bx && DX > by && DX < bcy) {                                //1
            ax = abx;
            ay = aby;
            cx = bcx;
            cy = bcy;
            dx = ox;
            dy = oy;
            PaftaAd += "1";
        }
        if (DY > ox && DY < cx && DX > oy && DX < cy) {                                //2
            ax = ox;
            ay = oy;
            bx = bcx;
            by = bcy;
            dx = cdx;
            dy = cdy;
            PaftaAd += "2";
        }
        if (DY > dx && DY < ox && DX > oy && DX < dy) {                                 //3
            ax = dax;
            ay = day;
            bx = ox;
            by = oy;
            cx = cdx;
            cy = cdy;
            PaftaAd += "3";
        }

        // Overwrites the shared Xi and Yi with a point offset from corner b, in degrees: in the
        // example, Xi = 40 − 0.005 and Yi = 32.75 + 0.025. This replaces the radians the forward
        // projection leaves in these fields.
        Yi = by + 0.025;
        Xi = bx - 0.005;

        // LatLng takes latitude first, so the DY-axis values (ax…dx) are latitudes. The corners
        // are added in order around the rectangle.
        rect25000.add(new LatLng(ax, ay));
        rect25000.add(new LatLng(bx, by));
        rect25000.add(new LatLng(cx, cy));
        rect25000.add(new LatLng(dx, dy));
        return rect25000;
    }

    /**
     * Mean position computed by hassasKonumHesapla. The fields hold radians inside its loop and
     * degrees when it returns.
     */
    public double lati, lngi;

    /**
     * Averages several fixes by turning each into geocentric Cartesian coordinates, taking the
     * mean X, Y, Z, and turning the mean back into latitude/longitude. It then projects that
     * position through Cografiden_TMye_Donustur. Averaging in Cartesian space avoids the jump at
     * ±180°: fixes at 179.9° and −179.9° average near 180° instead of 0°.
     */
    public void hassasKonumHesapla(ArrayList<Double> searchLatList, ArrayList<Double> searchLngList, ArrayList<Double> hassasiyet) {

        A = 6378137.00000;
        B = 6356752.29800;

        ArrayList<Double> X_kar = new ArrayList<>();
        ArrayList<Double> Y_kar = new ArrayList<>();
        ArrayList<Double> Z_kar = new ArrayList<>();

        double Xort = 0;
        double Yort = 0;
        double Zort = 0;
        lngi = 0;
        lati = 0;

        for (int i = 0; i < searchLatList.size(); i++) {

            // Every fix gets the same 40 m height. Only the horizontal mean is carried forward.
            double h = 40;

            // Each index reads both lists, so the longitude list must be at least as long as the
            // latitude list.
            lati = Math.PI / 180 * searchLatList.get(i);
            lngi = Math.PI / 180 * searchLngList.get(i);

            E2 = (A * A - B * B) / (A * A);
            N = A / Math.sqrt(1 - E2 * (Math.sin(lati) * Math.sin(lati)));
            double kWX1 = (N + h) * Math.cos(lati) * Math.cos(lngi);
            double kWY1 = (N + h) * Math.cos(lati) * Math.sin(lngi);
            double kWZ1 = ((1 - E2) * N + h) * Math.sin(lati);

            X_kar.add(kWX1);
            Y_kar.add(kWY1);
            Z_kar.add(kWZ1);
        }

        for (int i = 0; i < X_kar.size(); i++) {
            Xort += X_kar.get(i);
            Yort += Y_kar.get(i);
            Zort += Z_kar.get(i);
        }

        // Empty input divides zero by zero, so the mean becomes NaN and so does every result.
        Xort = Xort / X_kar.size();
        Yort = Yort / Y_kar.size();
        Zort = Zort / Z_kar.size();

        // Quadrant-corrected longitude in degrees, the same rule as the Hayford branch of the
        // forward projection.
        if (Xort >= 0) {
            lngi = (180 / Math.PI) * (Math.atan(Yort / Xort));
        }
        if (Xort < 0 && Yort >= 0) {
            lngi = 180 + (180 / Math.PI) * (Math.atan(Yort / Xort));
        }
        if (Xort < 0 && Yort < 0) {
            lngi = (180 / Math.PI) * (Math.atan(Yort / Xort)) - 180;
        }

        E2 = (A * A - B * B) / (A * A);
        double P = Math.sqrt(Xort * Xort + Yort * Yort);
        double r = Math.sqrt(P * P + Zort * Zort);
        double f = (A - B) / A;

        // Bowring's one-step latitude projects the averaged point, which lies slightly inside the
        // ellipsoid, back onto its surface.
        double θ = Math.atan(((1 - f + E2 * (A / r)) * Zort) / P);

        lati = (180 / Math.PI) * Math.atan(((1 - f) * Zort + E2 * A * Math.sin(θ) * Math.sin(θ) * Math.sin(θ)) / ((1 - f) * (P - E2 * A * Math.cos(θ) * Math.cos(θ) * Math.cos(θ))));

        double h2 = Yort / (Math.sin(Math.PI * lngi / 180) * Math.cos(Math.PI * lati / 180)) - N;
        // Projects the mean into a 3° zone with scale 1 on WGS84-sized axes. The grid result is
        // left in Ykoord, Nkoord and coordinate.
        Cografiden_TMye_Donustur(lati, lngi, 1, 1, "ITRF96");

    }

    /**
     * Sets DOM to the central meridian in degrees of the 3° zone around LAMDA. Meridians are
     * multiples of 3, and zone edges lie 1.5° on each side. For example, 29.3 lies between 28.5
     * and 31.5, giving DOM = 30.
     */
    public void DOM3DereceGetir(double LAMDA) {
        // All bounds are strict, so a longitude exactly on an edge (such as 28.5), or outside
        // (−180, 180), matches no branch and leaves DOM unchanged.
        if (LAMDA > -180 && LAMDA < -178.5) {
            DOM = -180;
        }
        if (LAMDA > -178.5 && LAMDA < -175.5) {
            DOM = -177;
        }
        if (LAMDA > -175.5 && LAMDA < -172.5) {
            DOM = -174;
        }
        if (LAMDA > -172.5 && LAMDA < -169.5) {
            DOM = -171;
        }
        if (LAMDA > -169.5 && LAMDA < -166.5) {
            DOM = -168;
        }
        if (LAMDA > -166.5 && LAMDA < -163.5) {
            DOM = -165;
        }
        if (LAMDA > -163.5 && LAMDA < -160.5) {
            DOM = -162;
        }
        if (LAMDA > -160.5 && LAMDA < -157.5) {
            DOM = -159;
        }
        if (LAMDA > -157.5 && LAMDA < -154.5) {
            DOM = -156;
        }
        if (LAMDA > -154.5 && LAMDA < -151.5) {
            DOM = -153;
        }
        if (LAMDA > -151.5 && LAMDA < -148.5) {
            DOM = -150;
        }
        if (LAMDA > -148.5 && LAMDA < -145.5) {
            DOM = -147;
        }
        if (LAMDA > -145.5 && LAMDA < -142.5) {
            DOM = -144;
        }
        if (LAMDA > -142.5 && LAMDA < -139.5) {
            DOM = -141;
        }
        if (LAMDA > -139.5 && LAMDA < -136.5) {
            DOM = -138;
        }
        if (LAMDA > -136.5 && LAMDA < -133.5) {
            DOM = -135;
        }
        if (LAMDA > -133.5 && LAMDA < -130.5) {
            DOM = -132;
        }
        if (LAMDA > -130.5 && LAMDA < -127.5) {
            DOM = -129;
        }
        if (LAMDA > -127.5 && LAMDA < -124.5) {
            DOM = -126;
        }
        if (LAMDA > -124.5 && LAMDA < -121.5) {
            DOM = -123;
        }
        if (LAMDA > -121.5 && LAMDA < -118.5) {
            DOM = -120;
        }
        if (LAMDA > -118.5 && LAMDA < -115.5) {
            DOM = -117;
        }
        if (LAMDA > -115.5 && LAMDA < -112.5) {
            DOM = -114;
        }
        if (LAMDA > -112.5 && LAMDA < -109.5) {
            DOM = -111;
        }
        if (LAMDA > -109.5 && LAMDA < -106.5) {
            DOM = -108;
        }
        if (LAMDA > -106.5 && LAMDA < -103.5) {
            DOM = -105;
        }
        if (LAMDA > -103.5 && LAMDA < -100.5) {
            DOM = -102;
        }
        if (LAMDA > -100.5 && LAMDA < -97.5) {
            DOM = -99;
        }
        if (LAMDA > -97.5 && LAMDA < -94.5) {
            DOM = -96;
        }
        if (LAMDA > -94.5 && LAMDA < -91.5) {
            DOM = -93;
        }
        if (LAMDA > -91.5 && LAMDA < -88.5) {
            DOM = -90;
        }
        if (LAMDA > -88.5 && LAMDA < -85.5) {
            DOM = -87;
        }
        if (LAMDA > -85.5 && LAMDA < -82.5) {
            DOM = -84;
        }
        if (LAMDA > -82.5 && LAMDA < -79.5) {
            DOM = -81;
        }
        if (LAMDA > -79.5 && LAMDA < -76.5) {
            DOM = -78;
        }
        if (LAMDA > -76.5 && LAMDA < -73.5) {
            DOM = -75;
        }
        if (LAMDA > -73.5 && LAMDA < -70.5) {
            DOM = -72;
        }
        if (LAMDA > -70.5 && LAMDA < -67.5) {
            DOM = -69;
        }
        if (LAMDA > -67.5 && LAMDA < -64.5) {
            DOM = -66;
        }
        if (LAMDA > -64.5 && LAMDA < -61.5) {
            DOM = -63;
        }
        if (LAMDA > -61.5 && LAMDA < -58.5) {
            DOM = -60;
        }
        if (LAMDA > -58.5 && LAMDA < -55.5) {
            DOM = -57;
        }
        if (LAMDA > -55.5 && LAMDA < -52.5) {
            DOM = -54;
        }
        if (LAMDA > -52.5 && LAMDA < -49.5) {
            DOM = -51;
        }
        if (LAMDA > -49.5 && LAMDA < -46.5) {
            DOM = -48;
        }
        if (LAMDA > -46.5 && LAMDA < -43.5) {
            DOM = -45;
        }
        if (LAMDA > -43.5 && LAMDA < -40.5) {
            DOM = -42;
        }
        if (LAMDA > -40.5 && LAMDA < -37.5) {
            DOM = -39;
        }
        if (LAMDA > -37.5 && LAMDA < -34.5) {
            DOM = -36;
        }
        if (LAMDA > -34.5 && LAMDA < -31.5) {
            DOM = -33;
        }
        if (LAMDA > -31.5 && LAMDA < -28.5) {
            DOM = -30;
        }
        if (LAMDA > -28.5 && LAMDA < -25.5) {
            DOM = -27;
        }
        if (LAMDA > -25.5 && LAMDA < -22.5) {
            DOM = -24;
        }
        if (LAMDA > -22.5 && LAMDA < -19.5) {
            DOM = -21;
        }
        if (LAMDA > -19.5 && LAMDA < -16.5) {
            DOM = -18;
        }
        if (LAMDA > -16.5 && LAMDA < -13.5) {
            DOM = -15;
        }
        if (LAMDA > -13.5 && LAMDA < -10.5) {
            DOM = -12;
        }
        if (LAMDA > -10.5 && LAMDA < -7.5) {
            DOM = -9;
        }
        if (LAMDA > -7.5 && LAMDA < -4.5) {
            DOM = -6;
        }
        if (LAMDA > -4.5 && LAMDA < -1.5) {
            DOM = -3;
        }
        // The zone around Greenwich has a central meridian of 0.
        if (LAMDA > -1.5 && LAMDA < 1.5) {
            DOM = 0;
        }
        if (LAMDA > 1.5 && LAMDA < 4.5) {
            DOM = 3;
        }
        if (LAMDA > 4.5 && LAMDA < 7.5) {
            DOM = 6;
        }
        if (LAMDA > 7.5 && LAMDA < 10.5) {
            DOM = 9;
        }
        if (LAMDA > 10.5 && LAMDA < 13.5) {
            DOM = 12;
        }
        if (LAMDA > 13.5 && LAMDA < 16.5) {
            DOM = 15;
        }
        if (LAMDA > 16.5 && LAMDA < 19.5) {
            DOM = 18;
        }
        if (LAMDA > 19.5 && LAMDA < 22.5) {
            DOM = 21;
        }
        if (LAMDA > 22.5 && LAMDA < 25.5) {
            DOM = 24;
        }
        if (LAMDA > 25.5 && LAMDA < 28.5) {
            DOM = 27;
        }
        if (LAMDA > 28.5 && LAMDA < 31.5) {
            DOM = 30;
        }
        if (LAMDA > 31.5 && LAMDA < 34.5) {
            DOM = 33;
        }
        if (LAMDA > 34.5 && LAMDA < 37.5) {
            DOM = 36;
        }
        if (LAMDA > 37.5 && LAMDA < 40.5) {
            DOM = 39;
        }
        if (LAMDA > 40.5 && LAMDA < 43.5) {
            DOM = 42;
        }
        if (LAMDA > 43.5 && LAMDA < 46.5) {
            DOM = 45;
        }
        if (LAMDA > 46.5 && LAMDA < 49.5) {
            DOM = 48;
        }
        if (LAMDA > 49.5 && LAMDA < 52.5) {
            DOM = 51;
        }
        if (LAMDA > 52.5 && LAMDA < 55.5) {
            DOM = 54;
        }
        if (LAMDA > 55.5 && LAMDA < 58.5) {
            DOM = 57;
        }
        if (LAMDA > 58.5 && LAMDA < 61.5) {
            DOM = 60;
        }
        if (LAMDA > 61.5 && LAMDA < 64.5) {
            DOM = 63;
        }
        if (LAMDA > 64.5 && LAMDA < 67.5) {
            DOM = 66;
        }
        if (LAMDA > 67.5 && LAMDA < 70.5) {
            DOM = 69;
        }
        if (LAMDA > 70.5 && LAMDA < 73.5) {
            DOM = 72;
        }
        if (LAMDA > 73.5 && LAMDA < 76.5) {
            DOM = 75;
        }
        if (LAMDA > 76.5 && LAMDA < 79.5) {
            DOM = 78;
        }
        if (LAMDA > 79.5 && LAMDA < 82.5) {
            DOM = 81;
        }
        if (LAMDA > 82.5 && LAMDA < 85.5) {
            DOM = 84;
        }
        if (LAMDA > 85.5 && LAMDA < 88.5) {
            DOM = 87;
        }
        if (LAMDA > 88.5 && LAMDA < 91.5) {
            DOM = 90;
        }
        if (LAMDA > 91.5 && LAMDA < 94.5) {
            DOM = 93;
        }
        if (LAMDA > 94.5 && LAMDA < 97.5) {
            DOM = 96;
        }
        if (LAMDA > 97.5 && LAMDA < 100.5) {
            DOM = 99;
        }
        if (LAMDA > 100.5 && LAMDA < 103.5) {
            DOM = 102;
        }
        if (LAMDA > 103.5 && LAMDA < 106.5) {
            DOM = 105;
        }
        if (LAMDA > 106.5 && LAMDA < 109.5) {
            DOM = 108;
        }
        if (LAMDA > 109.5 && LAMDA < 112.5) {
            DOM = 111;
        }
        if (LAMDA > 112.5 && LAMDA < 115.5) {
            DOM = 114;
        }
        if (LAMDA > 115.5 && LAMDA < 118.5) {
            DOM = 117;
        }
        if (LAMDA > 118.5 && LAMDA < 121.5) {
            DOM = 120;
        }
        if (LAMDA > 121.5 && LAMDA < 124.5) {
            DOM = 123;
        }
        if (LAMDA > 124.5 && LAMDA < 127.5) {
            DOM = 126;
        }
        if (LAMDA > 127.5 && LAMDA < 130.5) {
            DOM = 129;
        }
        if (LAMDA > 130.5 && LAMDA < 133.5) {
            DOM = 132;
        }
        if (LAMDA > 133.5 && LAMDA < 136.5) {
            DOM = 135;
        }
        if (LAMDA > 136.5 && LAMDA < 139.5) {
            DOM = 138;
        }
        if (LAMDA > 139.5 && LAMDA < 142.5) {
            DOM = 141;
        }
        if (LAMDA > 142.5 && LAMDA < 145.5) {
            DOM = 144;
        }
        if (LAMDA > 145.5 && LAMDA < 148.5) {
            DOM = 147;
        }
        if (LAMDA > 148.5 && LAMDA < 151.5) {
            DOM = 150;
        }
        if (LAMDA > 151.5 && LAMDA < 154.5) {
            DOM = 153;
        }
        if (LAMDA > 154.5 && LAMDA < 157.5) {
            DOM = 156;
        }
        if (LAMDA > 157.5 && LAMDA < 160.5) {
            DOM = 159;
        }
        if (LAMDA > 160.5 && LAMDA < 163.5) {
            DOM = 162;
        }
        if (LAMDA > 163.5 && LAMDA < 166.5) {
            DOM = 165;
        }
        if (LAMDA > 166.5 && LAMDA < 169.5) {
            DOM = 168;
        }
        if (LAMDA > 169.5 && LAMDA < 172.5) {
            DOM = 171;
        }
        if (LAMDA > 172.5 && LAMDA < 175.5) {
            DOM = 174;
        }
        if (LAMDA > 175.5 && LAMDA < 178.5) {
            DOM = 177;
        }
        // The last bin runs only to 180 and maps to the 180° meridian, matching the first bin's
        // −180.
        if (LAMDA > 178.5 && LAMDA < 180) {
            DOM = 180;
        }
    }

    /**
     * Sets DOM in degrees for 6° zones, whose central meridians are odd multiples of 3. Edges lie
     * at multiples of 6 and are excluded. For example, 32.8 lies between 30 and 36, giving DOM =
     * 33, while exactly 30 leaves DOM unchanged.
     */
    public void DOM6DereceGetir(double LAMDA) {

        if (LAMDA > -180 && LAMDA < -174) {
            DOM = -177;
        }
        if (LAMDA > -174 && LAMDA < -168) {
            DOM = -171;
        }
        if (LAMDA > -168 && LAMDA < -162) {
            DOM = -165;
        }
        if (LAMDA > -162 && LAMDA < -156) {
            DOM = -159;
        }
        if (LAMDA > -156 && LAMDA < -150) {
            DOM = -153;
        }
        if (LAMDA > -150 && LAMDA < -144) {
            DOM = -147;
        }
        if (LAMDA > -144 && LAMDA < -138) {
            DOM = -141;
        }
        if (LAMDA > -138 && LAMDA < -132) {
            DOM = -135;
        }
        if (LAMDA > -132 && LAMDA < -126) {
            DOM = -129;
        }
        if (LAMDA > -126 && LAMDA < -120) {
            DOM = -123;
        }
        if (LAMDA > -120 && LAMDA < -114) {
            DOM = -117;
        }
        if (LAMDA > -114 && LAMDA < -108) {
            DOM = -111;
        }
        if (LAMDA > -108 && LAMDA < -102) {
            DOM = -105;
        }
        if (LAMDA > -102 && LAMDA < -96) {
            DOM = -99;
        }
        if (LAMDA > -96 && LAMDA < -90) {
            DOM = -93;
        }
        if (LAMDA > -90 && LAMDA < -84) {
            DOM = -87;
        }
        if (LAMDA > -84 && LAMDA < -78) {
            DOM = -81;
        }
        if (LAMDA > -78 && LAMDA < -72) {
            DOM = -75;
        }
        if (LAMDA > -72 && LAMDA < -66) {
            DOM = -69;
        }
        if (LAMDA > -66 && LAMDA < -60) {
            DOM = -63;
        }
        if (LAMDA > -60 && LAMDA < -54) {
            DOM = -57;
        }
        if (LAMDA > -54 && LAMDA < -48) {
            DOM = -51;
        }
        if (LAMDA > -48 && LAMDA < -42) {
            DOM = -45;
        }
        if (LAMDA > -42 && LAMDA < -36) {
            DOM = -39;
        }
        if (LAMDA > -36 && LAMDA < -30) {
            DOM = -33;
        }
        if (LAMDA > -30 && LAMDA < -24) {
            DOM = -27;
        }
        if (LAMDA > -24 && LAMDA < -18) {
            DOM = -21;
        }
        if (LAMDA > -18 && LAMDA < -12) {
            DOM = -15;
        }
        if (LAMDA > -12 && LAMDA < -6) {
            DOM = -9;
        }
        if (LAMDA > -6 && LAMDA < 0) {
            DOM = -3;
        }
        if (LAMDA > 0 && LAMDA < 6) {
            DOM = 3;
        }
        if (LAMDA > 6 && LAMDA < 12) {
            DOM = 9;
        }
        if (LAMDA > 12 && LAMDA < 18) {
            DOM = 15;
        }
        if (LAMDA > 18 && LAMDA < 24) {
            DOM = 21;
        }
        if (LAMDA > 24 && LAMDA < 30) {
            DOM = 27;
        }
        if (LAMDA > 30 && LAMDA < 36) {
            DOM = 33;
        }
        if (LAMDA > 36 && LAMDA < 42) {
            DOM = 39;
        }
        if (LAMDA > 42 && LAMDA < 48) {
            DOM = 45;
        }
        if (LAMDA > 48 && LAMDA < 54) {
            DOM = 51;
        }
        if (LAMDA > 54 && LAMDA < 60) {
            DOM = 57;
        }
        if (LAMDA > 60 && LAMDA < 66) {
            DOM = 63;
        }
        if (LAMDA > 66 && LAMDA < 72) {
            DOM = 69;
        }
        if (LAMDA > 72 && LAMDA < 78) {
            DOM = 75;
        }
        if (LAMDA > 78 && LAMDA < 84) {
            DOM = 81;
        }
        if (LAMDA > 84 && LAMDA < 90) {
            DOM = 87;
        }
        if (LAMDA > 90 && LAMDA < 96) {
            DOM = 93;
        }
        if (LAMDA > 96 && LAMDA < 102) {
            DOM = 99;
        }
        if (LAMDA > 102 && LAMDA < 108) {
            DOM = 105;
        }
        if (LAMDA > 108 && LAMDA < 114) {
            DOM = 111;
        }
        if (LAMDA > 114 && LAMDA < 120) {
            DOM = 117;
        }
        if (LAMDA > 120 && LAMDA < 126) {
            DOM = 123;
        }
        if (LAMDA > 126 && LAMDA < 132) {
            DOM = 129;
        }
        if (LAMDA > 132 && LAMDA < 138) {
            DOM = 135;
        }
        if (LAMDA > 138 && LAMDA < 144) {
            DOM = 141;
        }
        if (LAMDA > 144 && LAMDA < 150) {
            DOM = 147;
        }
        if (LAMDA > 150 && LAMDA < 156) {
            DOM = 153;
        }
        if (LAMDA > 156 && LAMDA < 162) {
            DOM = 159;
        }
        if (LAMDA > 162 && LAMDA < 168) {
            DOM = 165;
        }
        if (LAMDA > 168 && LAMDA < 174) {
            DOM = 171;
        }
        if (LAMDA > 174 && LAMDA < 180) {
            DOM = 177;
        }
    }

    /**
     * Same bins as DOM3DereceGetir, but DOM is stored in radians for the forward projection. For
     * example, 29.3 gives 0.5235987755982988, which is 30·π/180.
     */
    public void DOM3DereceGetirRadian(double LAMDA) {
        if (LAMDA > -180 && LAMDA < -178.5) {
            DOM = -3.141592653589793;
        }
        if (LAMDA > -178.5 && LAMDA < -175.5) {
            DOM = -3.0892327760299634;
        }
        if (LAMDA > -175.5 && LAMDA < -172.5) {
            DOM = -3.036872898470133;
        }
        if (LAMDA > -172.5 && LAMDA < -169.5) {
            DOM = -2.9845130209103035;
        }
        if (LAMDA > -169.5 && LAMDA < -166.5) {
            DOM = -2.9321531433504737;
        }
        if (LAMDA > -166.5 && LAMDA < -163.5) {
            DOM = -2.8797932657906435;
        }
        if (LAMDA > -163.5 && LAMDA < -160.5) {
            DOM = -2.827433388230814;
        }
        if (LAMDA > -160.5 && LAMDA < -157.5) {
            DOM = -2.775073510670984;
        }
        if (LAMDA > -157.5 && LAMDA < -154.5) {
            DOM = -2.722713633111154;
        }
        if (LAMDA > -154.5 && LAMDA < -151.5) {
            DOM = -2.670353755551324;
        }
        if (LAMDA > -151.5 && LAMDA < -148.5) {
            DOM = -2.6179938779914944;
        }
        if (LAMDA > -148.5 && LAMDA < -145.5) {
            DOM = -2.5656340004316642;
        }
        if (LAMDA > -145.5 && LAMDA < -142.5) {
            DOM = -2.5132741228718345;
        }
        if (LAMDA > -142.5 && LAMDA < -139.5) {
            DOM = -2.4609142453120048;
        }
        if (LAMDA > -139.5 && LAMDA < -136.5) {
            DOM = -2.4085543677521746;
        }
        if (LAMDA > -136.5 && LAMDA < -133.5) {
            DOM = -2.356194490192345;
        }
        if (LAMDA > -133.5 && LAMDA < -130.5) {
            DOM = -2.303834612632515;
        }
        if (LAMDA > -130.5 && LAMDA < -127.5) {
            DOM = -2.251474735072685;
        }
        if (LAMDA > -127.5 && LAMDA < -124.5) {
            DOM = -2.199114857512855;
        }
        if (LAMDA > -124.5 && LAMDA < -121.5) {
            DOM = -2.1467549799530254;
        }
        if (LAMDA > -121.5 && LAMDA < -118.5) {
            DOM = -2.0943951023931953;
        }
        if (LAMDA > -118.5 && LAMDA < -115.5) {
            DOM = -2.0420352248333655;
        }
        if (LAMDA > -115.5 && LAMDA < -112.5) {
            DOM = -1.9896753472735358;
        }
        if (LAMDA > -112.5 && LAMDA < -109.5) {
            DOM = -1.9373154697137058;
        }
        if (LAMDA > -109.5 && LAMDA < -106.5) {
            DOM = -1.8849555921538759;
        }
        if (LAMDA > -106.5 && LAMDA < -103.5) {
            DOM = -1.8325957145940461;
        }
        if (LAMDA > -103.5 && LAMDA < -100.5) {
            DOM = -1.7802358370342162;
        }
        if (LAMDA > -100.5 && LAMDA < -97.5) {
            DOM = -1.7278759594743862;
        }
        if (LAMDA > -97.5 && LAMDA < -94.5) {
            DOM = -1.6755160819145565;
        }
        if (LAMDA > -94.5 && LAMDA < -91.5) {
            DOM = -1.6231562043547265;
        }
        if (LAMDA > -91.5 && LAMDA < -88.5) {
            DOM = -1.5707963267948966;
        }
        if (LAMDA > -88.5 && LAMDA < -85.5) {
            DOM = -1.5184364492350666;
        }
        if (LAMDA > -85.5 && LAMDA < -82.5) {
            DOM = -1.4660765716752369;
        }
        if (LAMDA > -82.5 && LAMDA < -79.5) {
            DOM = -1.413716694115407;
        }
        if (LAMDA > -79.5 && LAMDA < -76.5) {
            DOM = -1.361356816555577;
        }
        if (LAMDA > -76.5 && LAMDA < -73.5) {
            DOM = -1.3089969389957472;
        }
        if (LAMDA > -73.5 && LAMDA < -70.5) {
            DOM = -1.2566370614359172;
        }
        if (LAMDA > -70.5 && LAMDA < -67.5) {
            DOM = -1.2042771838760873;
        }
        if (LAMDA > -67.5 && LAMDA < -64.5) {
            DOM = -1.1519173063162575;
        }
        if (LAMDA > -64.5 && LAMDA < -61.5) {
            DOM = -1.0995574287564276;
        }
        if (LAMDA > -61.5 && LAMDA < -58.5) {
            DOM = -1.0471975511965976;
        }
        if (LAMDA > -58.5 && LAMDA < -55.5) {
            DOM = -0.9948376736367679;
        }
        if (LAMDA > -55.5 && LAMDA < -52.5) {
            DOM = -0.9424777960769379;
        }
        if (LAMDA > -52.5 && LAMDA < -49.5) {
            DOM = -0.8901179185171081;
        }
        if (LAMDA > -49.5 && LAMDA < -46.5) {
            DOM = -0.8377580409572782;
        }
        if (LAMDA > -46.5 && LAMDA < -43.5) {
            DOM = -0.7853981633974483;
        }
        if (LAMDA > -43.5 && LAMDA < -40.5) {
            DOM = -0.7330382858376184;
        }
        if (LAMDA > -40.5 && LAMDA < -37.5) {
            DOM = -0.6806784082777885;
        }
        if (LAMDA > -37.5 && LAMDA < -34.5) {
            DOM = -0.6283185307179586;
        }
        if (LAMDA > -34.5 && LAMDA < -31.5) {
            DOM = -0.5759586531581288;
        }
        if (LAMDA > -31.5 && LAMDA < -28.5) {
            DOM = -0.5235987755982988;
        }
        if (LAMDA > -28.5 && LAMDA < -25.5) {
            DOM = -0.47123889803846897;
        }
        if (LAMDA > -25.5 && LAMDA < -22.5) {
            DOM = -0.4188790204786391;
        }
        if (LAMDA > -22.5 && LAMDA < -19.5) {
            DOM = -0.3665191429188092;
        }
        if (LAMDA > -19.5 && LAMDA < -16.5) {
            DOM = -0.3141592653589793;
        }
        if (LAMDA > -16.5 && LAMDA < -13.5) {
            DOM = -0.2617993877991494;
        }
        if (LAMDA > -13.5 && LAMDA < -10.5) {
            DOM = -0.20943951023931956;
        }
        if (LAMDA > -10.5 && LAMDA < -7.5) {
            DOM = -0.15707963267948966;
        }
        if (LAMDA > -7.5 && LAMDA < -4.5) {
            DOM = -0.10471975511965978;
        }
        if (LAMDA > -4.5 && LAMDA < -1.5) {
            DOM = -0.05235987755982989;
        }
        // A longitude between −1.5 and 1.5 gives a zero central meridian in radians as well.
        if (LAMDA > -1.5 && LAMDA < 1.5) {
            DOM = 0;
        }
        if (LAMDA > 1.5 && LAMDA < 4.5) {
            DOM = 0.05235987755982989;
        }
        if (LAMDA > 4.5 && LAMDA < 7.5) {
            DOM = 0.10471975511965978;
        }
        if (LAMDA > 7.5 && LAMDA < 10.5) {
            DOM = 0.15707963267948966;
        }
        if (LAMDA > 10.5 && LAMDA < 13.5) {
            DOM = 0.20943951023931956;
        }
        if (LAMDA > 13.5 && LAMDA < 16.5) {
            DOM = 0.2617993877991494;
        }
        if (LAMDA > 16.5 && LAMDA < 19.5) {
            DOM = 0.3141592653589793;
        }
        if (LAMDA > 19.5 && LAMDA < 22.5) {
            DOM = 0.3665191429188092;
        }
        if (LAMDA > 22.5 && LAMDA < 25.5) {
            DOM = 0.4188790204786391;
        }
        if (LAMDA > 25.5 && LAMDA < 28.5) {
            DOM = 0.47123889803846897;
        }
        if (LAMDA > 28.5 && LAMDA < 31.5) {
            DOM = 0.5235987755982988;
        }
        if (LAMDA > 31.5 && LAMDA < 34.5) {
            DOM = 0.5759586531581288;
        }
        if (LAMDA > 34.5 && LAMDA < 37.5) {
            DOM = 0.6283185307179586;
        }
        if (LAMDA > 37.5 && LAMDA < 40.5) {
            DOM = 0.6806784082777885;
        }
        if (LAMDA > 40.5 && LAMDA < 43.5) {
            DOM = 0.7330382858376184;
        }
        if (LAMDA > 43.5 && LAMDA < 46.5) {
            DOM = 0.7853981633974483;
        }
        if (LAMDA > 46.5 && LAMDA < 49.5) {
            DOM = 0.8377580409572782;
        }
        if (LAMDA > 49.5 && LAMDA < 52.5) {
            DOM = 0.8901179185171081;
        }
        if (LAMDA > 52.5 && LAMDA < 55.5) {
            DOM = 0.9424777960769379;
        }
        if (LAMDA > 55.5 && LAMDA < 58.5) {
            DOM = 0.9948376736367679;
        }
        if (LAMDA > 58.5 && LAMDA < 61.5) {
            DOM = 1.0471975511965976;
        }
        if (LAMDA > 61.5 && LAMDA < 64.5) {
            DOM = 1.0995574287564276;
        }
        if (LAMDA > 64.5 && LAMDA < 67.5) {
            DOM = 1.1519173063162575;
        }
        if (LAMDA > 67.5 && LAMDA < 70.5) {
            DOM = 1.2042771838760873;
        }
        if (LAMDA > 70.5 && LAMDA < 73.5) {
            DOM = 1.2566370614359172;
        }
        if (LAMDA > 73.5 && LAMDA < 76.5) {
            DOM = 1.3089969389957472;
        }
        if (LAMDA > 76.5 && LAMDA < 79.5) {
            DOM = 1.361356816555577;
        }
        if (LAMDA > 79.5 && LAMDA < 82.5) {
            DOM = 1.413716694115407;
        }
        if (LAMDA > 82.5 && LAMDA < 85.5) {
            DOM = 1.4660765716752369;
        }
        if (LAMDA > 85.5 && LAMDA < 88.5) {
            DOM = 1.5184364492350666;
        }
        if (LAMDA > 88.5 && LAMDA < 91.5) {
            DOM = 1.5707963267948966;
        }
        if (LAMDA > 91.5 && LAMDA < 94.5) {
            DOM = 1.6231562043547265;
        }
        if (LAMDA > 94.5 && LAMDA < 97.5) {
            DOM = 1.6755160819145565;
        }
        if (LAMDA > 97.5 && LAMDA < 100.5) {
            DOM = 1.7278759594743862;
        }
        if (LAMDA > 100.5 && LAMDA < 103.5) {
            DOM = 1.7802358370342162;
        }
        if (LAMDA > 103.5 && LAMDA < 106.5) {
            DOM = 1.8325957145940461;
        }
        if (LAMDA > 106.5 && LAMDA < 109.5) {
            DOM = 1.8849555921538759;
        }
        if (LAMDA > 109.5 && LAMDA < 112.5) {
            DOM = 1.9373154697137058;
        }
        if (LAMDA > 112.5 && LAMDA < 115.5) {
            DOM = 1.9896753472735358;
        }
        if (LAMDA > 115.5 && LAMDA < 118.5) {
            DOM = 2.0420352248333655;
        }
        if (LAMDA > 118.5 && LAMDA < 121.5) {
            DOM = 2.0943951023931953;
        }
        if (LAMDA > 121.5 && LAMDA < 124.5) {
            DOM = 2.1467549799530254;
        }
        if (LAMDA > 124.5 && LAMDA < 127.5) {
            DOM = 2.199114857512855;
        }
        if (LAMDA > 127.5 && LAMDA < 130.5) {
            DOM = 2.251474735072685;
        }
        if (LAMDA > 130.5 && LAMDA < 133.5) {
            DOM = 2.303834612632515;
        }
        if (LAMDA > 133.5 && LAMDA < 136.5) {
            DOM = 2.356194490192345;
        }
        if (LAMDA > 136.5 && LAMDA < 139.5) {
            DOM = 2.4085543677521746;
        }
        if (LAMDA > 139.5 && LAMDA < 142.5) {
            DOM = 2.4609142453120048;
        }
        if (LAMDA > 142.5 && LAMDA < 145.5) {
            DOM = 2.5132741228718345;
        }
        if (LAMDA > 145.5 && LAMDA < 148.5) {
            DOM = 2.5656340004316642;
        }
        if (LAMDA > 148.5 && LAMDA < 151.5) {
            DOM = 2.6179938779914944;
        }
        if (LAMDA > 151.5 && LAMDA < 154.5) {
            DOM = 2.670353755551324;
        }
        if (LAMDA > 154.5 && LAMDA < 157.5) {
            DOM = 2.722713633111154;
        }
        if (LAMDA > 157.5 && LAMDA < 160.5) {
            DOM = 2.775073510670984;
        }
        if (LAMDA > 160.5 && LAMDA < 163.5) {
            DOM = 2.827433388230814;
        }
        if (LAMDA > 163.5 && LAMDA < 166.5) {
            DOM = 2.8797932657906435;
        }
        if (LAMDA > 166.5 && LAMDA < 169.5) {
            DOM = 2.9321531433504737;
        }
        if (LAMDA > 169.5 && LAMDA < 172.5) {
            DOM = 2.9845130209103035;
        }
        if (LAMDA > 172.5 && LAMDA < 175.5) {
            DOM = 3.036872898470133;
        }
        if (LAMDA > 175.5 && LAMDA < 178.5) {
            DOM = 3.0892327760299634;
        }
        if (LAMDA > 178.5 && LAMDA < 180) {
            DOM = 3.141592653589793;
        }
    }

    /**
     * Same bins as DOM6DereceGetir, with DOM in radians. For example, 32.8 gives
     * 0.5759586531581288, which is 33°.
     */
    public void DOM6DereceGetirRadian(double LAMDA) {

        if (LAMDA > -180 && LAMDA < -174) {
            DOM = -3.0892327760299634;
        }
        if (LAMDA > -174 && LAMDA < -168) {
            DOM = -2.9845130209103035;
        }
        if (LAMDA > -168 && LAMDA < -162) {
            DOM = -2.8797932657906435;
        }
        if (LAMDA > -162 && LAMDA < -156) {
            DOM = -2.775073510670984;
        }
        if (LAMDA > -156 && LAMDA < -150) {
            DOM = -2.670353755551324;
        }
        if (LAMDA > -150 && LAMDA < -144) {
            DOM = -2.5656340004316642;
        }
        if (LAMDA > -144 && LAMDA < -138) {
            DOM = -2.4609142453120048;
        }
        if (LAMDA > -138 && LAMDA < -132) {
            DOM = -2.356194490192345;
        }
        if (LAMDA > -132 && LAMDA < -126) {
            DOM = -2.251474735072685;
        }
        if (LAMDA > -126 && LAMDA < -120) {
            DOM = -2.1467549799530254;
        }
        if (LAMDA > -120 && LAMDA < -114) {
            DOM = -2.0420352248333655;
        }
        if (LAMDA > -114 && LAMDA < -108) {
            DOM = -1.9373154697137058;
        }
        if (LAMDA > -108 && LAMDA < -102) {
            DOM = -1.8325957145940461;
        }
        if (LAMDA > -102 && LAMDA < -96) {
            DOM = -1.7278759594743862;
        }
        if (LAMDA > -96 && LAMDA < -90) {
            DOM = -1.6231562043547265;
        }
        if (LAMDA > -90 && LAMDA < -84) {
            DOM = -1.5184364492350666;
        }
        if (LAMDA > -84 && LAMDA < -78) {
            DOM = -1.413716694115407;
        }
        if (LAMDA > -78 && LAMDA < -72) {
            DOM = -1.3089969389957472;
        }
        if (LAMDA > -72 && LAMDA < -66) {
            DOM = -1.2042771838760873;
        }
        if (LAMDA > -66 && LAMDA < -60) {
            DOM = -1.0995574287564276;
        }
        if (LAMDA > -60 && LAMDA < -54) {
            DOM = -0.9948376736367679;
        }
        if (LAMDA > -54 && LAMDA < -48) {
            DOM = -0.8901179185171081;
        }
        if (LAMDA > -48 && LAMDA < -42) {
            DOM = -0.7853981633974483;
        }
        if (LAMDA > -42 && LAMDA < -36) {
            DOM = -0.6806784082777885;
        }
        if (LAMDA > -36 && LAMDA < -30) {
            DOM = -0.5759586531581288;
        }
        if (LAMDA > -30 && LAMDA < -24) {
            DOM = -0.47123889803846897;
        }
        if (LAMDA > -24 && LAMDA < -18) {
            DOM = -0.3665191429188092;
        }
        if (LAMDA > -18 && LAMDA < -12) {
            DOM = -0.2617993877991494;
        }
        if (LAMDA > -12 && LAMDA < -6) {
            DOM = -0.15707963267948966;
        }
        if (LAMDA > -6 && LAMDA < 0) {
            DOM = -0.05235987755982989;
        }
        if (LAMDA > 0 && LAMDA < 6) {
            DOM = 0.05235987755982989;
        }
        if (LAMDA > 6 && LAMDA < 12) {
            DOM = 0.15707963267948966;
        }
        if (LAMDA > 12 && LAMDA < 18) {
            DOM = 0.2617993877991494;
        }
        if (LAMDA > 18 && LAMDA < 24) {
            DOM = 0.3665191429188092;
        }
        if (LAMDA > 24 && LAMDA < 30) {
            DOM = 0.47123889803846897;
        }
        if (LAMDA > 30 && LAMDA < 36) {
            DOM = 0.5759586531581288;
        }
        if (LAMDA > 36 && LAMDA < 42) {
            DOM = 0.6806784082777885;
        }
        if (LAMDA > 42 && LAMDA < 48) {
            DOM = 0.7853981633974483;
        }
        if (LAMDA > 48 && LAMDA < 54) {
            DOM = 0.8901179185171081;
        }
        if (LAMDA > 54 && LAMDA < 60) {
            DOM = 0.9948376736367679;
        }
        if (LAMDA > 60 && LAMDA < 66) {
            DOM = 1.0995574287564276;
        }
        if (LAMDA > 66 && LAMDA < 72) {
            DOM = 1.2042771838760873;
        }
        if (LAMDA > 72 && LAMDA < 78) {
            DOM = 1.3089969389957472;
        }
        if (LAMDA > 78 && LAMDA < 84) {
            DOM = 1.413716694115407;
        }
        if (LAMDA > 84 && LAMDA < 90) {
            DOM = 1.5184364492350666;
        }
        if (LAMDA > 90 && LAMDA < 96) {
            DOM = 1.6231562043547265;
        }
        if (LAMDA > 96 && LAMDA < 102) {
            DOM = 1.7278759594743862;
        }
        if (LAMDA > 102 && LAMDA < 108) {
            DOM = 1.8325957145940461;
        }
        if (LAMDA > 108 && LAMDA < 114) {
            DOM = 1.9373154697137058;
        }
        if (LAMDA > 114 && LAMDA < 120) {
            DOM = 2.0420352248333655;
        }
        if (LAMDA > 120 && LAMDA < 126) {
            DOM = 2.1467549799530254;
        }
        if (LAMDA > 126 && LAMDA < 132) {
            DOM = 2.251474735072685;
        }
        if (LAMDA > 132 && LAMDA < 138) {
            DOM = 2.356194490192345;
        }
        if (LAMDA > 138 && LAMDA < 144) {
            DOM = 2.4609142453120048;
        }
        if (LAMDA > 144 && LAMDA < 150) {
            DOM = 2.5656340004316642;
        }
        if (LAMDA > 150 && LAMDA < 156) {
            DOM = 2.670353755551324;
        }
        if (LAMDA > 156 && LAMDA < 162) {
            DOM = 2.775073510670984;
        }
        if (LAMDA > 162 && LAMDA < 168) {
            DOM = 2.8797932657906435;
        }
        if (LAMDA > 168 && LAMDA < 174) {
            DOM = 2.9845130209103035;
        }
        if (LAMDA > 174 && LAMDA < 180) {
            DOM = 3.0892327760299634;
        }
    }

    /**
     * Inverse transverse Mercator on the Hayford axes, followed by the reverse seven-parameter
     * shift onto WGS84-sized axes. The result is latitude/longitude in degrees in Nkoord, Ykoord
     * and coordinate. The zone is chosen by k and LAMDA, as in the WGS84 inverse method.
     */
    public void ED50_Dik_Koordinati_Cografi_ED50_Donustur(double LAMDA, double Yp, double Xp, double k) {
        //****************DOM belirleme****************//
        if (k == 1) {
            DOM3DereceGetir(LAMDA);
        }
        if (k == 0.9996) {
            DOM6DereceGetir(LAMDA);
        }

        //****************Elipsoid Parametreleri****************//
        //ED50
        A = 6378388.000;
        // The Hayford axes replace A and B here. F is not changed.
        B = 6356911.946;

        double UTM_F0 = k;
        double a = A;
        double ee = (A * A - B * B) / (A * A);
        double eee = ee / (1 - ee);
        double e1 = (1 - Math.sqrt(1 - ee)) / (1 + Math.sqrt(1 - ee));

        // Removes the false easting. The footpoint series below is the same as in the WGS84
        // inverse, run on Hayford values.
        double x = Yp - 500000;
        double y = Xp;
        double longitudeOrigin = DOM;

        double M = y / UTM_F0;
        double mu = M / (a * (1 - ee / 4 - 3 * ee * ee / 64 - 5 * Math.pow(ee, 3) / 256));

        double phi1Rad = mu + (3 * e1 / 2 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu)
                + (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
                + (151 * Math.pow(e1, 3) / 96) * Math.sin(6 * mu);
        double N1 = a / Math.sqrt(1 - Math.sin(phi1Rad) * ee * Math.sin(phi1Rad));
        double T1 = Math.tan(phi1Rad) * Math.tan(phi1Rad);
        double C1 = Math.cos(phi1Rad) * eee * Math.cos(phi1Rad);
        double R1 = a * (1 - ee) / Math.pow((1 - Math.sin(phi1Rad) * ee * Math.sin(phi1Rad)), 1.5);
        double D = x / (N1 * UTM_F0);

        //****************ENLEM-BOYLAM****************//
        double latitude = phi1Rad - (N1 * Math.tan(phi1Rad) / R1) * (D * D / 2 - (5 + 3 * T1 + 10 * C1 - 4 * C1 * C1 - 9 * eee) * Math.pow(D, 4) / 24
                + (61 + 90 * T1 + 298 * C1 + 45 * T1 * T1 - 252 * eee - 3 * C1 * C1) * Math.pow(D, 6) / 720);
        double longitude = (D - (1 + 2 * T1 + C1) * Math.pow(D, 3) / 6 + (5 - 2 * C1 + 28 * T1 - 3 * C1 * C1 + 8 * eee + 24 * T1 * T1) * Math.pow(D, 5) / 120) / Math.cos(phi1Rad);

        // The grid gives no height, so the Cartesian conversion uses zero height.
        double h = 0;
        latitude = (180 / Math.PI) * (latitude);
        longitude = longitudeOrigin + (180 / Math.PI) * (longitude);

        // Back to radians to build geocentric X, Y, Z on the Hayford ellipsoid.
        double DY_cografi = Math.PI / 180 * latitude;
        double DX_cografi = Math.PI / 180 * longitude;

        E2 = (A * A - B * B) / (A * A);
        N = A / Math.sqrt(1 - E2 * (Math.sin(DY_cografi) * Math.sin(DY_cografi)));

        double kWX1 = (N + h) * Math.cos(DY_cografi) * Math.cos(DX_cografi);
        double kWY1 = (N + h) * Math.cos(DY_cografi) * Math.sin(DX_cografi);
        double kWZ1 = ((1 - E2) * N + h) * Math.sin(DY_cografi);

        // Negated rotations, translations and scale from the forward Hayford shift. Applying this
        // to a point shifted there returns it to within second-order terms.
        double CEB5X = -8.872090364304508e-008;
        double CEB5Y = 1.4544410433286077e-009;
        double CEB5Z = -2.2970472210969813e-006;
        double tX = -84.003;
        double tY = -102.315;
        double tZ = -129.879;
        double k1 = 1.0347e-006;

        double kEX = CEB5Z * kWY1 + kWX1 - 1 * CEB5Y * kWZ1 + k1 * kWX1 + tX;
        double kEY = -1 * CEB5Z * kWX1 + 1 * kWY1 + CEB5X * kWZ1 + k1 * kWY1 + tY;
        double kEZ = CEB5Y * kWX1 + -1 * CEB5X * kWY1 + 1 * kWZ1 + k1 * kWZ1 + tZ;

        // Quadrant-corrected longitude in degrees from the shifted Cartesian coordinates.
        if (kEX >= 0) {
            DX_cografi = (180 / Math.PI) * (Math.atan(kEY / kEX));
        }
        if (kEX < 0 && kEY >= 0) {
            DX_cografi = 180 + (180 / Math.PI) * (Math.atan(kEY / kEX));
        }
        if (kEX < 0 && kEY < 0) {
            DX_cografi = (180 / Math.PI) * (Math.atan(kEY / kEX)) - 180;
        }

        //ITRF96
        A = 6378137.00000;
        // Switching back to WGS84-sized axes converts the shifted point to latitude. These axes
        // are left in the fields when the method returns.
        B = 6356752.29800;

        E2 = (A * A - B * B) / (A * A);
        double P = Math.sqrt(kEX * kEX + kEY * kEY);
        double r = Math.sqrt(P * P + kEZ * kEZ);
        double f = (A - B) / A;

        // Bowring's one-step formula, the same as in the forward projection.
        double θ = Math.atan(((1 - f + E2 * (A / r)) * kEZ) / P);
        DY_cografi = (180 / Math.PI) * Math.atan(((1 - f) * kEZ + E2 * A * Math.sin(θ) * Math.sin(θ) * Math.sin(θ)) / ((1 - f) * (P - E2 * A * Math.cos(θ) * Math.cos(θ) * Math.cos(θ))));
        //****************Enlem Boylam****************//
        Ykoord = DX_cografi;
        Nkoord = DY_cografi;

        coordinate.setLatitude(Double.valueOf(textFormatLab.FormatCoordinatesXYZ(Nkoord, appSettingsDatas.getLatLngFormat())));
        coordinate.setLongitude(Double.valueOf(textFormatLab.FormatCoordinatesXYZ(Ykoord, appSettingsDatas.getLatLngFormat())));
    }

    /**
     * Returns [DX, DY, azimuth] from point (X0, Y0) to (Xapp, Yapp). The same values are also
     * passed to a new CommonDatas instance. The azimuth is in whole degrees, measured from the Y
     * axis toward the X axis.
     */
    public ArrayList<Double> calculateAzimutAndDxDy(double Xapp, double Yapp, double X0, double Y0) {

        ArrayList<Double> data = new ArrayList<>();

        CommonDatas commonDatas = new CommonDatas();

        double Xkar = Xapp - X0;
        data.add(Xkar);  //DX

        double Ykar = Yapp - Y0;
        data.add(Ykar);  //DY

        commonDatas.setDx(Xkar);
        commonDatas.setDy(Ykar);

        // Rounding happens before the quadrant correction, so the result is a whole number. When
        // DY is 0, X/Y is infinite and atan gives ±90; a positive DX then gives 90. When both
        // differences are 0, atan gives NaN and Math.round turns it into 0.
        double Azimut = Math.round(Math.toDegrees(Math.atan(Xkar / Ykar)));

        // Corrections by sign: DX −1, DY 1 gives −45 + 360 = 315. DX −1, DY −1 gives 45 + 180 =
        // 225. DX 1, DY −1 gives −45 + 180 = 135. DX 1, DY 1 needs no correction and stays 45.
        if (Ykar > 0 && Xkar < 0) {
            Azimut += 360;
        }
        if (Ykar < 0 && Xkar < 0) {
            Azimut += 180;
        }
        if (Ykar < 0 && Xkar > 0) {
            Azimut += 180;
        }
        // The list order is DX, DY, azimuth, so callers read the values by index.
        data.add(Azimut);  //Azimut

        commonDatas.setAzimuth(Azimut);

        return data;
    }
}

package com.syrorio.gispoint.formats.dxf;

import java.util.ArrayList;

/**
 * Dosya dizini ve adı seçildikten sonra oluşturulacak olan
 * dxf dosyası içerisindeki değişken<br>
 * verilerin oluşmasını sağlayan sınıf.
 */
public class CreateDxfFile {

    /**
     * Oluşturulacak olan dxf dosyasının başlangıç parametreleri
     *
     * @param Yi Dxf dosyasının en küçük y değeri
     * @param Xi Dxf dosyasının en küçük x değeri
     * @return Dxf verisinin en başlangıcını oluşturarak, geri döndürür.
     */
    public String getHeaderDxf(double Yi, double Xi) {
        String Y, X;
        String str;

        // DXF is a stream of group-code/value line pairs, so every value here must sit on its own
        // line directly after its code; dropping or adding a single newline shifts every later
        // pair.
        str = "0\nSECTION\n2\nHEADER\n9\n$FASTZOOM\n70\n1\n" +
                "9\n$COORDS\n70\n1\n9\n$LTSCALE\n40\n 1.00000000000000E+0000\n" +
                "9\n$EXTMIN\n10\n";

        Y = String.valueOf(Yi);
        X = String.valueOf(Xi);
        // Y is written under group code 10 and X under 20, so the first argument lands in the DXF
        // x slot; callers pass the Y value first.
        str = str + Y + "\n20\n" + X + "\n9\n$EXTMAX\n10\n";

        // EXTMAX is the minimum plus a fixed 500 units on both axes, e.g. Yi=1000.0 gives 1500.0,
        // whatever the real extent of the drawing.
        Y = String.valueOf(Yi + 500.0);
        X = String.valueOf(Xi + 500.0);
        str = str + Y + "\n20\n" + X + "\n9\n$LIMMIN\n10\n";

        // LIMMIN and LIMMAX repeat the same pair of corners used for EXTMIN and EXTMAX.
        Y = String.valueOf(Yi);
        X = String.valueOf(Xi);
        str = str + Y + "\n20\n" + X + "\n9\n$LIMMAX\n10\n";

        Y = String.valueOf(Yi + 500.0);
        X = String.valueOf(Xi + 500.0);
        // Entities later place themselves on the layers ALAN, KENAR and NOKTA and use the line
        // type DUZ; those names must stay in step with the entity writers. The string ends inside
        // an open ENTITIES section, which getFooterDxf closes.
        str = str + Y + "\n20\n" + X + "\n0\nENDSEC\n0\nSECTION\n2\nTABLES\n0\nTABLE\n2\nLTYPE\n70\n  2\n" +
                "0\nLTYPE\n2\nDUZ\n70\n  64\n3\nDescription\n72\n 65\n73\n  1\n" +
                "40\n500.00000\n49\n500.00000\n0\nENDTAB\n0\nTABLE\n2\nLAYER\n70\n 15\n" +
                "0\nLAYER\n2\n0\n70\n0\n62\n  1\n6\nDUZ\n0\nLAYER\n2\nALAN\n70\n0\n62\n  4\n" +
                "6\nDUZ\n0\nLAYER\n2\nKENAR\n70\n0\n62\n  2\n6\nDUZ\n0\nLAYER\n2\nNOKTA\n70\n0\n62\n" +
                "  11\n6\nDUZ\n0\nENDTAB\n0\nTABLE\n2\nSTYLE\n70\n  5\n0\nSTYLE\n2\nF1\n3\nTXT.SHX" +
                "\n70\n64\n71\n0\n40\n1.0\n41\n1.0\n50\n0.0\n42\n1.0\n0\nSTYLE\n2\nARIAL\n3\nTXT.SHX" +
                "\n70\n64\n71\n0\n40\n1.0\n41\n1.0\n50\n0.0\n42\n1.0" +
                "\n0\nENDTAB\n0\nENDSEC\n0\nSECTION\n2\nBLOCKS\n0\nENDSEC\n0\nSECTION" +
                "\n2\nENTITIES\n";

        return str;
    }

    /**
     * Oluşturulan dxf verisinin sonuna dxf ya özgü bitiş stringini ekler.
     *
     * @return "0\nENDSEC\n0\nEOF"
     */
    public String getFooterDxf() {
        // This closes the ENTITIES section opened by getHeaderDxf, so it must come after every
        // entity.
        return "0\nENDSEC\n0\nEOF";
    }

    /**
     * Çoklu noktadan oluşan bir polygon ın dxf verisini almak için kullanılır.
     *
     * @param Y_nok Y değerlerinin bir listesi
     * @param X_nok X değerlerinin bir listesi
     * @return Bir polygon a ait (köşe y ve x) dxf verisini yazar.
     */
    public String getOutputDxfAlan(ArrayList<Double> Y_nok, ArrayList<Double> X_nok) {
        String dxfara = "";
        String str = "";
        // Y_nok and X_nok are read by the same index, so X_nok must hold at least as many items as
        // Y_nok. An empty list still gives a POLYLINE with no vertices.
        for (int i = 0; i < Y_nok.size(); i++)
            dxfara = dxfara + "0\nVERTEX\n8\nALAN\n10\n" + String.valueOf(Y_nok.get(i)) + "\n20\n" +
                    String.valueOf(X_nok.get(i)) + "\n30\n0.000000\n70\n32\n";

        // Flag 70=9 marks the polyline as closed, so the first point need not be repeated at the
        // end; 66=1 says a vertex list follows, which SEQEND ends.
        str = str + "0\nPOLYLINE\n8\nALAN\n66\n1\n10\n0.0000000\n20\n0.000000\n30\n0.000000\n70\n9\n" +
                dxfara + "0\nSEQEND\n";
        return str;
    }

    /**
     * Çoklu noktadan oluşan bir polyline ın dxf verisini almak için kullanılır.
     *
     * @param Y_nok Y değerlerinin bir listesi
     * @param X_nok X değerlerinin bir listesi
     * @return Bir polyline ın dxf verisini yazar.
     */
    public String getOutputDxfKenar(ArrayList<Double> Y_nok, ArrayList<Double> X_nok) {
        String str = "";
        // This writes one LINE per pair of neighbouring points, so n points give n-1 lines; zero
        // or one point gives an empty string.
        for (int i = 0; i < Y_nok.size() - 1; i++) {
            str = str + "0\nLINE\n8\nKENAR\n10\n" + String.valueOf(Y_nok.get(i)) + "\n20\n"
                    + String.valueOf(X_nok.get(i)) + "\n11\n" + String.valueOf(Y_nok.get(i + 1)) + "\n21\n"
                    + String.valueOf(X_nok.get(i + 1)) + "\n";
        }
        return str;
    }

    /**
     * Bir marker ın dxf verisini almak için kullanılır.
     *
     * @param Y0  Y değeri
     * @param X0  X değeri
     * @param nno Marker ın temsil ettiği ad
     * @return Bir nokta şeklinde marker a ait dxf verisini yazar.
     */
    public String getOutputDxfPoint(double Y0, double X0, String nno) {
        String str;

        // Points go on the header's NOKTA layer. nno is written raw after code 1, so a name that
        // contains a newline breaks the pair structure.
        str = "0\nPOINT\n8\nNOKTA\n10\n"
                + String.valueOf(Y0)
                + "\n20\n"
                + String.valueOf(X0)
                + "\n30\n0.0\n40\n3.0\n39\n0\n1\n"
                + nno
                + "\n";

        return str;
    }
}

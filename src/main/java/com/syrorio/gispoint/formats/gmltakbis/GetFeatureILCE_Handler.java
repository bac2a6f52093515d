/*
 * Fills one GetFeatureILCE_DataTip per TKGM:ilceler feature: GetFeatureHandler calls newDataTip at
 * each gml:featureMember and setValue as each inner element closes.
 */
package com.syrorio.gispoint.formats.gmltakbis;

/**
 * SAX handler for the TKGM:ilceler (ilce) GetFeature GML response: one GetFeatureILCE_DataTip per
 * gml:featureMember.
 */
public class GetFeatureILCE_Handler extends GetFeatureHandler<GetFeatureILCE_DataTip> {

    @Override
    protected GetFeatureILCE_DataTip newDataTip() {
        return new GetFeatureILCE_DataTip();
    }

    @Override
    protected void setValue(GetFeatureILCE_DataTip dataTip, String qName, String value) {
        // The feature's tapukimlikno becomes the ilce id and ilref the id of its il; any other
        // element name is dropped.
        if (qName.equals("gml:coordinates")) {
            dataTip.setCoordinates(value);
        } else if (qName.equals("TKGM:tapukimlikno")) {
            dataTip.setIlceid(value);
        } else if (qName.equals("TKGM:ilref")) {
            dataTip.setIlid(value);
        } else if (qName.equals("TKGM:ad")) {
            dataTip.setIlcead(value);
        }
    }
}

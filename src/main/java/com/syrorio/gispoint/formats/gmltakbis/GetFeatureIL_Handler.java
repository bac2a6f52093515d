/*
 * Fills one GetFeatureIL_DataTip per TKGM:iller feature, with GetFeatureHandler calling newDataTip
 * per gml:featureMember and setValue per closed element.
 */
package com.syrorio.gispoint.formats.gmltakbis;

/**
 * SAX handler for the TKGM:iller (il) GetFeature GML response: one GetFeatureIL_DataTip per
 * gml:featureMember.
 */
public class GetFeatureIL_Handler extends GetFeatureHandler<GetFeatureIL_DataTip> {

    @Override
    protected GetFeatureIL_DataTip newDataTip() {
        return new GetFeatureIL_DataTip();
    }

    @Override
    protected void setValue(GetFeatureIL_DataTip dataTip, String qName, String value) {
        // Coordinates come untrimmed, first occurrence only; tapukimlikno is the il id; other
        // names are ignored.
        if (qName.equals("gml:coordinates")) {
            dataTip.setCoordinates(value);
        } else if (qName.equals("TKGM:tapukimlikno")) {
            dataTip.setIlid(value);
        } else if (qName.equals("TKGM:ad")) {
            dataTip.setIlad(value);
        }
    }
}

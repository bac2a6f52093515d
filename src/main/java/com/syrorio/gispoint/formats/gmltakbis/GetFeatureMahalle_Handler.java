/*
 * Fills one GetFeatureMahalle_DataTip per TKGM:mahalleler feature, with GetFeatureHandler calling
 * newDataTip per gml:featureMember and setValue for each element that closes inside it.
 */
package com.syrorio.gispoint.formats.gmltakbis;

/**
 * SAX handler for the TKGM:mahalleler (mahalle) GetFeature GML response: one GetFeatureMahalle_DataTip per
 * gml:featureMember.
 */
public class GetFeatureMahalle_Handler extends GetFeatureHandler<GetFeatureMahalle_DataTip> {

    @Override
    protected GetFeatureMahalle_DataTip newDataTip() {
        return new GetFeatureMahalle_DataTip();
    }

    @Override
    protected void setValue(GetFeatureMahalle_DataTip dataTip, String qName, String value) {
        // Here ilceref links the mahalle to its ilce id and the name comes from tapumahallead, not
        // TKGM:ad; other names are ignored.
        if (qName.equals("gml:coordinates")) {
            dataTip.setCoordinates(value);
        } else if (qName.equals("TKGM:tapukimlikno")) {
            dataTip.setMahalleid(value);
        } else if (qName.equals("TKGM:ilceref")) {
            dataTip.setIlceid(value);
        } else if (qName.equals("TKGM:tapumahallead")) {
            dataTip.setMahallead(value);
        }
    }
}

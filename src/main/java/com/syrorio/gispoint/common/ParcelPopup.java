package com.syrorio.gispoint.common;

import android.app.Activity;
import android.widget.TextView;

import com.syrorio.gispoint.R;

/**
 * A popup window for one parcel: its name, a text about it (such as its coordinates or area) and a
 * message, with an OK button, centred on the screen like CompassPopup.
 */
public class ParcelPopup extends CenteredPopup {

    /**
     * fileName is the text shown in the body and fileListNamesOK the parcel name shown as the
     * heading, as CommonDatas.getPopupParcel passes them.
     */
    public ParcelPopup(Activity activity, String fileName, String fileListNamesOK, String message) {
        // fileListNamesOK goes to the name view and fileName to the text view; keep this pairing
        // in line with the argument order of getPopupParcel.
        super(activity, R.layout.popup_parcel, R.id.parcelPopupClose);
        ((TextView) mView.findViewById(R.id.parcelPopupName)).setText(fileListNamesOK);
        ((TextView) mView.findViewById(R.id.parcelPopupText)).setText(fileName);
        ((TextView) mView.findViewById(R.id.parcelPopupMessage)).setText(message);
    }
}

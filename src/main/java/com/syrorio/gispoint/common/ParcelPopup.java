package com.syrorio.gispoint.common;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrorio.gispoint.R;

/**
 * A popup window for one parcel: its name, a text about it (such as its coordinates or area) and a
 * message, with an OK button, centred on the screen like CompassPopup.
 */
public class ParcelPopup {
    private final Activity mActivity;
    private final PopupWindow mWindow;
    private final View mView;

    /**
     * fileName is the text shown in the body and fileListNamesOK the parcel name shown as the
     * heading, as CommonDatas.getPopupParcel passes them.
     */
    public ParcelPopup(Activity activity, String fileName, String fileListNamesOK, String message) {
        mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.popup_parcel, null);
        ((TextView) mView.findViewById(R.id.parcelPopupName)).setText(fileListNamesOK);
        ((TextView) mView.findViewById(R.id.parcelPopupText)).setText(fileName);
        ((TextView) mView.findViewById(R.id.parcelPopupMessage)).setText(message);
        mWindow = new PopupWindow(mView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setOutsideTouchable(true);
        mView.findViewById(R.id.parcelPopupClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
            }
        });
    }

    /**
     * Shows the popup centred on the screen; the anchor only supplies the window to attach to.
     */
    public void show(View anchor) {
        mView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int xPos = (mActivity.getWindowManager().getDefaultDisplay().getWidth() - mView.getMeasuredWidth()) / 2;
        int yPos = (mActivity.getWindowManager().getDefaultDisplay().getHeight() - mView.getMeasuredHeight()) / 2;
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }
}

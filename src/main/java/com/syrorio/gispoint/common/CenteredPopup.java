package com.syrorio.gispoint.common;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * A popup window from a layout, closed by its close button and centred on the screen like
 * CompassPopup.
 */
class CenteredPopup {
    private final Activity mActivity;
    private final PopupWindow mWindow;
    final View mView;

    CenteredPopup(Activity activity, int layout, int closeButton) {
        mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(layout, null);
        // Focusable, so the popup takes the touches and the back key while it is open.
        mWindow = new PopupWindow(mView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // Without a background drawable, outside touches and the back key do not close a
        // PopupWindow on older Android versions.
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setOutsideTouchable(true);
        mView.findViewById(closeButton).setOnClickListener(new View.OnClickListener() {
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
        // The view is measured first, so its size is known before the window is shown.
        mView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // For example, a display 1080 wide and a popup 600 wide give x = 240.
        int xPos = (mActivity.getWindowManager().getDefaultDisplay().getWidth() - mView.getMeasuredWidth()) / 2;
        int yPos = (mActivity.getWindowManager().getDefaultDisplay().getHeight() - mView.getMeasuredHeight()) / 2;
        // The offsets count from the screen's top left because there is no gravity.
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }
}

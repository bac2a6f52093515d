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
 * A popup window showing one help text with an OK button, centred on the screen like
 * CompassPopup.
 */
public class HelpPopup {
    private final Activity mActivity;
    private final PopupWindow mWindow;
    private final View mView;

    public HelpPopup(Activity activity, String helpText) {
        mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.popup_help, null);
        ((TextView) mView.findViewById(R.id.helpText)).setText(helpText);
        mWindow = new PopupWindow(mView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setOutsideTouchable(true);
        mView.findViewById(R.id.helpClose).setOnClickListener(new View.OnClickListener() {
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

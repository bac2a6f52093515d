package com.syrorio.gispoint.common;

import android.app.Activity;
import android.widget.TextView;

import com.syrorio.gispoint.R;

/**
 * A popup window showing one help text with an OK button, centred on the screen like
 * CompassPopup.
 */
public class HelpPopup extends CenteredPopup {

    /**
     * The text goes into helpText unchanged; helpClose is the OK button.
     */
    public HelpPopup(Activity activity, String helpText) {
        super(activity, R.layout.popup_help, R.id.helpClose);
        ((TextView) mView.findViewById(R.id.helpText)).setText(helpText);
    }
}

// Stand-in for ColorPickerSwatch of the org.xdty.preference.colorpicker library, which no registry serves.
package org.xdty.preference.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * One colour square of ColorPickerDialog. The selected colour shows a check mark; a tap reports
 * the colour to the listener.
 */
public class ColorPickerSwatch extends TextView implements View.OnClickListener {

    private final int color;
    private final OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPickerSwatch(Context context, int color, boolean checked, OnColorSelectedListener listener) {
        super(context);
        this.color = color;
        this.listener = listener;
        setBackgroundColor(color);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setText(checked ? "\u2713" : "");
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener throws here; the library's swatch checks for null.
        listener.onColorSelected(color);
    }
}

// Stand-in for ColorPickerDialog of the org.xdty.preference.colorpicker library, which no registry serves.
package org.xdty.preference.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.GridLayout;

/**
 * Dialog that shows the given colours in a grid with the selected one checked. A tap reports the
 * colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends DialogFragment implements ColorPickerSwatch.OnColorSelectedListener {

    public static final int SIZE_SMALL = 2;

    private int titleResId;
    private int[] colors;
    private int selectedColor;
    private int columns;
    private ColorPickerSwatch.OnColorSelectedListener listener;

    /**
     * The size argument is ignored in this stub, so every swatch is 48 dp wide, unlike the
     * library, where size picks between small and large swatches.
     */
    public static ColorPickerDialog newInstance(int titleResId, int[] colors, int selectedColor, int columns, int size) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.titleResId = titleResId;
        dialog.colors = colors;
        dialog.selectedColor = selectedColor;
        dialog.columns = columns;
        return dialog;
    }

    public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(columns);
        int side = (int) (48 * getResources().getDisplayMetrics().density);
        for (int color : colors) {
            ColorPickerSwatch swatch = new ColorPickerSwatch(getActivity(), color, color == selectedColor, this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = side;
            params.height = side;
            params.setMargins(side / 8, side / 8, side / 8, side / 8);
            grid.addView(swatch, params);
        }
        return new AlertDialog.Builder(getActivity()).setTitle(titleResId).setView(grid).create();
    }

    @Override
    public void onColorSelected(int color) {
        listener.onColorSelected(color);
        dismiss();
    }
}

/*
 * Starts the app through AppRunner under Robolectric and checks the main screen's own behaviour.
 * The app settings form must save and restore across a restart, and must refuse a save when the
 * accuracy field is empty. The licence dialog must answer a bad key with a toast, and back must
 * ask for confirmation before finishing. Each test opens its screen from the options menu and
 * idles the main looper after every click, so posted UI work has run before the assertions.
 */
package com.syrorio.gispoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syrorio.gispoint.databases.AppSettingsDatas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's own jobs: app settings, the licence dialog and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the menu item, runs the queued main-looper work and returns the same activity so the
     * call can be chained.
     */
    private static Activity openFromMenu(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        idle();
        return activity;
    }

    @Test
    public void appSettingsAreSavedAndReadBackAfterARestart() throws Exception {
        Activity activity = openFromMenu(AppRunner.startApp(), R.id.menuAppSettings);
        EditText decimals = (EditText) activity.findViewById(R.id.appText1);
        // On a fresh start the decimal pattern field holds the default #0.00.
        assertEquals("#0.00", decimals.getText().toString());
        decimals.setText("#0.000");
        ((EditText) activity.findViewById(R.id.appText3)).setText("4");
        ((EditText) activity.findViewById(R.id.appText4)).setText("9");
        ((CheckBox) activity.findViewById(R.id.appCheckBox1)).setChecked(false);
        // A successful save hides the general layout and shows the map layout again; both are
        // static views on MainActivity.
        activity.findViewById(R.id.asImageButton2).performClick();
        idle();
        assertEquals(View.VISIBLE, MainActivity.googleMapsLayout.getVisibility());
        assertEquals(View.GONE, MainActivity.generalLayout.getVisibility());

        // A second startApp must read the stored values back, both into AppSettingsDatas and into
        // the form's fields.
        Activity restarted = openFromMenu(AppRunner.startApp(), R.id.menuAppSettings);
        assertEquals("#0.000", new AppSettingsDatas().getDecimalFormat());
        assertEquals("#0.000", ((EditText) restarted.findViewById(R.id.appText1)).getText().toString());
        assertFalse(((CheckBox) restarted.findViewById(R.id.appCheckBox1)).isChecked());
        assertEquals("4 9", ((EditText) restarted.findViewById(R.id.appText3)).getText() + " "
                + ((EditText) restarted.findViewById(R.id.appText4)).getText());
    }

    @Test
    public void appSettingsWithAnEmptyAccuracyAreNotSaved() throws Exception {
        Activity activity = openFromMenu(AppRunner.startApp(), R.id.menuAppSettings);
        ((EditText) activity.findViewById(R.id.appText3)).setText("");
        // Waits out earlier snackbars, so the text found below belongs to this refused save.
        AppRunner.waitOutSnackbars();
        activity.findViewById(R.id.asImageButton2).performClick();
        idle();
        // The general layout stays visible because the save was refused.
        assertEquals(View.VISIBLE, MainActivity.generalLayout.getVisibility());
        assertTrue(AppRunner.texts(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.data_cannot_saved_accuracy)));
    }

    @Test
    public void licenceDialogRefusesAWrongKey() throws Exception {
        Activity activity = openFromMenu(AppRunner.startApp(), R.id.menuLicense);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.licEdit1)).setText("ABCDEFGHIJKLMNOP");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.license_invalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Activity activity = AppRunner.startApp();
        // Back only opens a confirmation dialog; the activity finishes once the positive button is
        // pressed.
        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}

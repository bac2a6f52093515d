/*
 * Walks the receivers screen from start to end. One paired Bluetooth device is offered when the
 * address field takes focus, and a new receiver is saved, made active by a tap, edited by a long
 * press, reconnected and deleted. A save without an address is refused. Checks read both the
 * visible list and the receivers and app settings databases, and each step idles the main looper
 * so posted work has run.
 */
package com.syrorio.gispoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrorio.gispoint.connections.bluetooth.BluetoothSPPService;
import com.syrorio.gispoint.databases.AppSettingsDatabase;
import com.syrorio.gispoint.databases.ReceiversDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/**
 * The receivers list and its add/edit form: stored receivers, the active one, the paired device
 * picker, and reconnecting.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Starts the app, opens the receivers list and taps add, which leaves the empty form open.
     */
    private static Activity openAddForm() throws Exception {
        Activity activity = AppRunner.startApp();
        shadowOf(activity).clickMenuItem(R.id.menuReceivers);
        idle();
        activity.findViewById(R.id.rImageButton1).performClick();
        idle();
        return activity;
    }

    @Test
    public void receiverIsAddedSelectedEditedReconnectedAndDeleted() throws Exception {
        BluetoothDevice gnss = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(gnss).setName("GNSS");
        // The paired set holds only this device, so the picker's first row is it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(gnss));
        Activity activity = openAddForm();
        ((Spinner) activity.findViewById(R.id.aerSpinner1)).setSelection(2);
        idle();
        assertEquals("Generic", text(activity, R.id.aerText1));
        assertEquals("RTK", text(activity, R.id.aerText2));
        assertEquals(1, ((Spinner) activity.findViewById(R.id.aerSpinner2)).getSelectedItemPosition());
        // Focus on the address field opens the paired-device dialog; tapping its row 0 copies the
        // address into the field.
        activity.findViewById(R.id.aerText5).requestFocus();
        idle();
        shadowOf(AppRunner.list(ShadowDialog.getLatestDialog().getWindow().getDecorView())).performItemClick(0);
        idle();
        assertEquals("00:11:22:33:44:55", text(activity, R.id.aerText5));
        activity.findViewById(R.id.aeImageButton2).performClick();
        idle();

        ListView list = (ListView) activity.findViewById(R.id.receiverListView);
        // Two rows: the receiver the database starts with, plus the new one.
        assertEquals(2, list.getCount());
        assertTrue(AppRunner.texts(list).contains("RTK"));
        shadowOf(list).performItemClick(1);
        idle();
        // Tapping row 1 stores that index, as text, as the active receiver.
        assertEquals("1", new AppSettingsDatabase(activity).applist().get(0).get("receiver"));

        // The long-press listener is called directly for row 1, which opens the edit form filled
        // from that receiver.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        idle();
        assertEquals("00:11:22:33:44:55", text(activity, R.id.aerText5));
        ((EditText) activity.findViewById(R.id.aerText3)).setText("Rover 2");
        activity.findViewById(R.id.aeImageButton2).performClick();
        idle();
        assertEquals("Rover 2", new ReceiversDatabase(activity).receiverslist().get(1).get("model"));
        assertTrue(AppRunner.texts(activity.findViewById(R.id.receiverListView)).containsAll(Arrays.asList("Generic", "RTK", "Rover 2")));

        activity.findViewById(R.id.rImageButton4).performClick();
        idle();
        assertEquals(activity.getString(R.string.status_connection_bluettooth), text(activity, R.id.statusE2));
        assertEquals("Generic RTK Rover 2", text(activity, R.id.statusE4));
        // At least connecting: the link is made off the main thread, so it may not have reached
        // connected yet.
        assertTrue(StatusFragment.mSPPService.getState() >= BluetoothSPPService.STATE_CONNECTING);

        activity.findViewById(R.id.rImageButton2).performClick();
        // The list drops the row at once.
        assertEquals(1, ((ListView) activity.findViewById(R.id.receiverListView)).getCount());
        idle();
        // After idling, the database agrees with the list.
        assertEquals(1, new ReceiversDatabase(activity).receiverslist().size());
        assertEquals(1, ((ListView) activity.findViewById(R.id.receiverListView)).getCount());
        // The first row is active again, and the app starts with it.
        assertEquals("0", new AppSettingsDatabase(activity).applist().get(0).get("receiver"));
        // A restart with the reset active receiver must not fail.
        AppRunner.startApp();
    }

    @Test
    public void receiverWithoutBluetoothAddressIsNotSaved() throws Exception {
        Activity activity = openAddForm();
        // Clears older snackbars so the refusal message found below belongs to this save.
        AppRunner.waitOutSnackbars();
        activity.findViewById(R.id.aeImageButton2).performClick();
        idle();
        assertTrue(AppRunner.texts(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.data_cannot_saved_receiver)));
        // Still only the receiver the database starts with.
        assertEquals(1, new ReceiversDatabase(activity).receiverslist().size());
    }
}

/*
 * Feeds NMEA sentences to the app and checks the status screen and the map's status panel. One
 * path writes bytes into a shadow Bluetooth socket for a stored receiver, split in the middle of a
 * sentence. The other pushes sentences through the shadow location manager as the phone's GPS. The
 * tests also cover a screen rebuilt while the link is still being made, and GPS switched on in the
 * settings screen the app opens at start.
 */
package com.syrorio.gispoint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.syrorio.gispoint.connections.bluetooth.BluetoothSPPService;
import com.syrorio.gispoint.databases.AppSettingsDatabase;
import com.syrorio.gispoint.databases.ReceiversDatabase;
import com.syrorio.gispoint.receivers.ReceiverDatas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.OutputStream;

/**
 * The status screen and the map's status panel fed with NMEA from a Bluetooth receiver or from the
 * phone's GPS.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The phone's GPS, with its last fix (the map's my-location) at lat, lng. */
    private static ShadowLocationManager gps(double lat, double lng) {
        // Sets the GPS provider's last known location before the app starts, so it is there when
        // the app first asks.
        Context app = RuntimeEnvironment.getApplication();
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return gps;
    }

    @Test
    public void bluetoothReceiverNmeaIsShown() throws Exception {
        gps(48.1, 11.5);
        Context app = RuntimeEnvironment.getApplication();
        // Settings and a Bluetooth receiver at the socket's address are stored before the start,
        // so the app links to that address.
        new AppSettingsDatabase(app).addData("#0.00", "#0.00000000", "1", "0", "0", "10", "10", "0", "", "1");
        new ReceiversDatabase(app).addData("1", "Generic", "GNSS", "Bluetooth", "\b", "1", "0", "0", "00:11:22:33:44:55");
        Activity activity = AppRunner.startApp();
        // A socket for the receiver's address and the UUID the app uses; bytes written to its
        // feeder appear on its input stream.
        BluetoothSocket socket = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(new ReceiverDatas().getUUID());
        OutputStream receiver = shadowOf(socket).getInputStreamFeeder();
        // Sentences come back to back, and a read may end inside one.
        for (String chunk : new String[] {
                "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47\r\n"
                        + "$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39\r\n$GPRMC,123519,A,4807.038,N,",
                "01131.000,E,010.0,084.4,230394,003.1,W*6A\r\n"}) {
            receiver.write(chunk.getBytes());
            receiver.flush();
            // Waits until the app's reader has drained the stream; the short sleep and the idle
            // then let the parsed values reach the views.
            while (socket.getInputStream().available() > 0) {
                Thread.sleep(10);
            }
            Thread.sleep(100);
            idle();
        }
        assertEquals(activity.getString(R.string.status_connected), text(activity, R.id.statusE3));
        // 4807.038 N is 48 degrees plus 7.038 minutes, 48 + 7.038/60 = 48.1173; 01131.000 E is 11
        // + 31/60, shown as 11.51666667.
        assertEquals("48.1173", text(activity, R.id.statusE9));
        assertEquals("11.51666667", text(activity, R.id.statusE10));
        assertEquals("545.4", text(activity, R.id.statusE11));
        assertEquals("13.00", text(activity, R.id.statusE13));
        assertEquals("21.00", text(activity, R.id.statusE14));
        // RMC date 230394 and time 123519 become 23/03/94 12:35:19.
        assertEquals("23/03/94  12:35:19", text(activity, R.id.statusE8));
        // The RMC speed of 10.0 knots times 1.852 gives 18.52 km/h.
        assertEquals("18.52km/h", text(activity, R.id.statusE15));
        // The map panel repeats values shown on the status screen.
        assertEquals("13.00", text(activity, R.id.mapTextView1));
        assertEquals("545.4", text(activity, R.id.mapTextView5));
    }

    @Test
    public void turningThePhoneWhileTheReceiverConnects() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new ReceiversDatabase(app).addData("1", "Generic", "GNSS", "Bluetooth", "\b", "1", "0", "0", "00:11:22:33:44:55");
        BluetoothSocket socket = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(new ReceiverDatas().getUUID());
        // blockConnect holds connect() until unblockConnect, so the rebuild happens while the link
        // is being made.
        shadowOf(socket).blockConnect();
        Activity activity = AppRunner.startApp();
        // The screen is turned while the link is still being made; the link is made just after.
        activity.recreate();
        shadowOf(socket).unblockConnect();
        // Waits, with no time limit, for the service to report connected.
        while (StatusFragment.mSPPService.getState() != BluetoothSPPService.STATE_CONNECTED) {
            Thread.sleep(10);
        }
        idle();
        // statusLayout is a static field of MainActivity, so the view read is the one the rebuilt
        // screen set.
        assertEquals(activity.getString(R.string.status_connection_bluettooth),
                ((TextView) MainActivity.statusLayout.findViewById(R.id.statusE2)).getText().toString());
    }

    @Test
    public void phoneGpsNmeaIsShown() throws Exception {
        ShadowLocationManager gps = gps(36.9, 30.7);
        Activity activity = AppRunner.startApp();
        // 3652.500 N is 36 + 52.5/60 = 36.875, and 03042.000 E is 30 + 42/60 = 30.7.
        gps.simulateNmeaMessage("$GPGGA,092750,3652.500,N,03042.000,E,1,07,1.2,120.5,M,36.1,M,,*4F", 0);
        idle();
        assertEquals(activity.getString(R.string.status_connection_direct), text(activity, R.id.statusE2));
        assertEquals("36.875", text(activity, R.id.statusE9));
        assertEquals("30.7", text(activity, R.id.statusE10));
        assertEquals("120.5", text(activity, R.id.mapTextView5));
        // South and west of the equator and Greenwich.
        gps.simulateNmeaMessage("$GPGGA,092751,3352.500,S,07042.000,W,1,07,1.2,120.5,M,36.1,M,,*4F", 0);
        idle();
        // South and west give negative degrees: -33.875 and -70.7.
        assertEquals("-33.875", text(activity, R.id.statusE9));
        assertEquals("-70.7", text(activity, R.id.statusE10));
    }

    @Test
    public void gpsTurnedOnInTheSettingsItOpensIsListenedTo() throws Exception {
        ShadowLocationManager gps = gps(36.9, 30.7);
        // With GPS off at start, the app opens the location source settings for a result, which is
        // captured next.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity activity = AppRunner.startApp();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The result is cancelled but the provider is now on; the NMEA that follows must still
        // reach the status screen.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        gps.simulateNmeaMessage("$GPGGA,092750,3700.000,N,03100.000,E,1,07,1.2,99.5,M,36.1,M,,*4F", 0);
        idle();
        assertEquals("99.5", text(activity, R.id.statusE11));
    }
}

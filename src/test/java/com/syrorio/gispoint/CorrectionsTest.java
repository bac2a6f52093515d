/*
 * Drives the app under Robolectric against a local NtripCaster that is started before each test
 * and stopped after it, with its port read back through getPort. Each test stores a caster row and
 * a Bluetooth receiver in the app's databases and starts the app. start() then takes the
 * receiver's end of the RFCOMM socket, so waitFor can count the correction bytes the app writes to
 * it. Between polls, waitFor runs the main looper so that UI updates posted from the app's network
 * threads land before each check. The tests cover the caster list form, a manual connect and
 * disconnect, and the automatic connect at start, where the app sends its position to the caster.
 */
package com.syrorio.gispoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrorio.gispoint.connections.ntrip.NtripData;
import com.syrorio.gispoint.databases.AppSettingsDatabase;
import com.syrorio.gispoint.databases.CorrectionDatas;
import com.syrorio.gispoint.databases.CorrectionsDatabase;
import com.syrorio.gispoint.databases.ReceiversDatabase;
import com.syrorio.gispoint.receivers.ReceiverDatas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import ntripcaster.NtripCaster;

/**
 * NTRIP corrections: the caster list and its form, the corrections screen's connection and the
 * auto connection at start, against the caster stand-in; the receiver is Robolectric's Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
public class CorrectionsTest {

    /**
     * Source-table STR record for the ANKR mountpoint, fields split by semicolons; the caster info
     * page is checked for its "Ankara" identifier and its 9600 bitrate, and the second caster
     * reuses it with "Konya" swapped in.
     */
    private static final String STR = "Ankara;RTCM 3.2;1004(1),1012(1);2;GPS+GLO;NET;TUR;39.9;32.8;1;0;sNTRIP;none;B;N;9600;";
    /**
     * The same address is stored as the receiver's and is used in start() to look up the
     * Robolectric remote device, so the test reads the socket for the receiver the app connects
     * to.
     */
    private static final String BT_ADDRESS = "00:11:22:33:44:55";
    /**
     * Stream body served on both mountpoints; its length of 8192 is the bound that the disconnect
     * test compares the received total against.
     */
    private final byte[] rtcm = new byte[8192];
    private NtripCaster caster;
    /** The receiver's end of the Bluetooth link, and what it got there; waitFor reads it on. */
    private BluetoothSocket socket;
    private InputStream receiver;
    /**
     * Running total of bytes drained from receiver by waitFor; it only grows within a test, and
     * JUnit gives each test a new instance, so every test starts at 0.
     */
    private int received;

    @Before
    public void startCaster() throws Exception {
        // The user and pass given here are the credentials that storeCasterAndReceiver writes into
        // the caster row, so the app's login matches.
        caster = new NtripCaster(0, "user", "pass");
        // A short STR record first: the stored one's details must still be read at their place.
        caster.addMountpoint("AAAA", "Short;RTCM 2.3", rtcm);
        caster.addMountpoint("ANKR", STR, rtcm);
        caster.start();
    }

    @After
    public void stopCaster() throws Exception {
        // Stops the first caster after every test, pass or fail.
        caster.stop();
    }

    private static void idle() {
        // Runs every task already queued on the main looper; tasks that background threads post
        // after it returns wait for the next call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's threads and main looper run until done, for at most 15 s. */
    private void waitFor(BooleanSupplier done) throws Exception {
        // Each pass drains the receiver, tests done, then sleeps 50 ms and idles the looper; the
        // loop ends on done or once the 15 s deadline has passed.
        for (long end = System.currentTimeMillis() + 15000; ; Thread.sleep(50), idle()) {
            while (receiver.available() > 0) received += receiver.read(new byte[4096]);
            if (done.getAsBoolean() || System.currentTimeMillis() > end) break;
        }
        // Tests done again after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Stores a caster row pointing at the stand-in, as the add form does, and a Bluetooth receiver. */
    private void storeCasterAndReceiver(String fixedGga, String sendPosition, String autoNtrip) {
        new CorrectionsDatabase(RuntimeEnvironment.getApplication()).addData("Standin", "127.0.0.1",
                String.valueOf(caster.getPort()), "ANKR", "1", "user", "pass", fixedGga, "39.9", "32.8", "900",
                sendPosition, "0", "3", "5", autoNtrip);
        // Receiver row whose last column is BT_ADDRESS, the address the app is expected to open a
        // Bluetooth link to.
        new ReceiversDatabase(RuntimeEnvironment.getApplication()).addData("0", "Test", "RTK", "1", "1", "1", "0", "0", BT_ADDRESS);
    }

    /** Starts the app and takes the receiver's end of the Bluetooth link. */
    private Activity start() throws Exception {
        // No receiver position yet, as in a fresh process.
        new NtripData().setGPGGA(null);
        Activity activity = AppRunner.startApp();
        // Asks the shadow adapter for a socket to the stored address with the app's UUID; the
        // assertions rely on Robolectric returning the socket the app itself connected.
        socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BT_ADDRESS)
                .createRfcommSocketToServiceRecord(new ReceiverDatas().getUUID());
        // The output stream sink holds what the app writes to the socket, that is, the bytes the
        // receiver would get.
        receiver = shadowOf(socket).getOutputStreamSink();
        return activity;
    }

    @Test
    public void listAddsEditsActivatesAndDeletesCasters() throws Exception {
        // A second caster with its own credentials and a KNYA mountpoint gives the add form's
        // source-table fetch a different caster to read.
        NtripCaster second = new NtripCaster(0, "u2", "p2");
        second.addMountpoint("KNYA", STR.replace("Ankara", "Konya"), rtcm);
        second.start();
        try {
            // With sending and auto connect both off, nothing connects while the list is used.
            storeCasterAndReceiver("1", "0", "0");
            Activity activity = start();
            shadowOf(activity).clickMenuItem(R.id.menuCorrectionsList);
            idle();
            // Each row shows the caster's name, then a Host line built from host and port.
            assertEquals(Arrays.asList("Standin", "Host: 127.0.0.1:" + caster.getPort()),
                    AppRunner.texts(activity.findViewById(R.id.correctionsListView)));

            // Add: leaving the port field fetches the typed caster's source table for the spinner.
            activity.findViewById(R.id.corImageButton1).performClick();
            idle();
            TextView name = (TextView) activity.findViewById(R.id.corText1);
            TextView host = (TextView) activity.findViewById(R.id.corText2);
            TextView port = (TextView) activity.findViewById(R.id.corText3);
            Spinner spinner = (Spinner) activity.findViewById(R.id.corSpinner01);
            name.setText("Second");
            host.requestFocus();
            host.setText("127.0.0.1");
            // Focus moves from host to port to stream; leaving the port field starts the
            // source-table fetch, which completes off the main thread, hence the waitFor on the
            // spinner.
            port.requestFocus();
            port.setText(String.valueOf(second.getPort()));
            activity.findViewById(R.id.corText4).requestFocus();
            waitFor(() -> spinner.getVisibility() == View.VISIBLE);
            assertEquals(2, spinner.getAdapter().getCount());
            // Selecting entry 1 of the two-entry spinner fills the stream field with KNYA.
            spinner.setSelection(1);
            idle();
            assertEquals("KNYA", text(activity, R.id.corText4));
            // After corCheckBox2 is clicked, fields 7 and 8 take 37.8 and 32.5, which must be
            // stored as the row's latitude and longitude and also land in CorrectionDatas as the
            // fixed position.
            activity.findViewById(R.id.corCheckBox2).performClick();
            ((TextView) activity.findViewById(R.id.corText7)).setText("37.8");
            ((TextView) activity.findViewById(R.id.corText8)).setText("32.5");
            activity.findViewById(R.id.aeImageButton2).performClick();
            idle();
            CorrectionsDatabase db = new CorrectionsDatabase(activity);
            // Index 1, because the Standin row was stored first.
            HashMap<String, String> added = db.correctionslist().get(1);
            assertEquals(Arrays.asList("Second", "127.0.0.1", String.valueOf(second.getPort()), "KNYA", "37.8", "32.5"),
                    Arrays.asList(added.get("cor_name"), added.get("host"), added.get("port"), added.get("stream"),
                            added.get("latitude"), added.get("longitude")));
            assertEquals("37.8", new CorrectionDatas().getFixedLatitude());
            assertEquals("32.5", new CorrectionDatas().getFixedLongitude());

            // Tap makes the second one active; a long tap edits it; delete removes the active row.
            ListView list = (ListView) activity.findViewById(R.id.correctionsListView);
            // Tapping row 1 must store "1" as the cors setting, the index of the active row.
            shadowOf(list).performItemClick(1);
            assertEquals("1", new AppSettingsDatabase(activity).applist().get(0).get("cors"));
            // Calls the long-click listener directly with position 1 and id 1, which opens the
            // edit form filled from that row.
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
            idle();
            assertEquals("Second", text(activity, R.id.corText1));
            ((TextView) activity.findViewById(R.id.corText1)).setText("Konya");
            activity.findViewById(R.id.aeImageButton2).performClick();
            idle();
            assertEquals("Konya", db.correctionslist().get(1).get("cor_name"));
            // Deletes the row being edited, which is also the active one; the cors setting must
            // then fall back to "0" and only Standin remain.
            activity.findViewById(R.id.corImageButton2).performClick();
            // The list drops the row at once.
            assertEquals(1, ((ListView) activity.findViewById(R.id.correctionsListView)).getCount());
            idle();
            List<HashMap<String, String>> left = db.correctionslist();
            assertEquals(1, left.size());
            assertEquals("Standin", left.get(0).get("cor_name"));
            assertEquals("0", new AppSettingsDatabase(activity).applist().get(0).get("cors"));
            assertEquals(Arrays.asList("Standin", "Host: 127.0.0.1:" + caster.getPort()),
                    AppRunner.texts(activity.findViewById(R.id.correctionsListView)));
            AppRunner.startApp();
        } finally {
            // The second caster is stopped here even if an assertion fails, because the @After
            // method stops only the first.
            second.stop();
        }
    }

    @Test
    public void noCasterStoredStartsNoConnection() throws Exception {
        // No caster settings yet, as in a fresh process.
        new CorrectionDatas().setHost(null);
        new CorrectionDatas().setPort(null);
        new CorrectionDatas().setAutoNtrip(false);
        Activity activity = start();
        // "-:-" is what the host and port view shows when no caster is stored.
        assertEquals("-:-", text(activity, R.id.correctionE3));
        // ntrip is a static field of CorrectionsFragment; isBound false shows that no connection
        // was started.
        assertFalse(CorrectionsFragment.ntrip.isBound());
    }

    @Test
    public void connectsToTheActiveStreamSendsItToTheReceiverAndDisconnects() throws Exception {
        storeCasterAndReceiver("1", "0", "0");
        Activity activity = start();
        // Opens the corrections screen and then its list; pressing corImageButton4 and then
        // corImageButton3 leads to the connection awaited below.
        shadowOf(activity).clickMenuItem(R.id.menuCorrections);
        shadowOf(activity).clickMenuItem(R.id.menuCorrectionsList);
        idle();
        activity.findViewById(R.id.corImageButton4).performClick();
        activity.findViewById(R.id.corImageButton3).performClick();
        idle();
        // The connection runs off the main thread, so the test waits for the status text to read
        // status_connected.
        waitFor(() -> text(activity, R.id.correctionE2).equals(activity.getString(R.string.status_connected)));
        assertEquals("127.0.0.1:" + caster.getPort(), text(activity, R.id.correctionE3));
        assertEquals("ANKR", text(activity, R.id.correctionE4));
        // Caster info is loaded into the WebView as HTML data; the latest load must show the STR
        // record's identifier and bitrate in table cells.
        String casterInfo = shadowOf((WebView) activity.findViewById(R.id.casterInfo)).getLastLoadData().data;
        assertTrue(casterInfo, casterInfo.contains("<td> Identifier  </td><td> Ankara</td>")
                && casterInfo.contains("<td> Bitrate  </td><td>9600 bits/s </td>"));
        // Waits until some stream bytes have reached the receiver and the log line reports a byte
        // count.
        waitFor(() -> received > 0 && text(activity, R.id.logDetails).endsWith(" bytes received"));

        // The stream comes in 512-byte chunks 100 ms apart: after the disconnect the rest no longer reaches the receiver.
        ((CorrectionsFragment) ((MainActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.correctionsFrame)).ntripDisconnect();
        // A time-only condition makes waitFor keep draining and idling for 2 s, so bytes still in
        // flight after the disconnect are counted.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        // At 512 bytes every 100 ms, all 8192 bytes take 16 chunks, about 1.6 s, so a total below
        // 8192 shows that the stream stopped.
        assertTrue(received + " bytes", received < rtcm.length);
    }

    @Test
    public void autoNtripConnectsAtStartAndSendsThePosition() throws Exception {
        // fixedGga off, send position on, auto connect on: the app connects at start and forwards
        // the receiver's own GGA.
        storeCasterAndReceiver("0", "1", "1");
        Activity activity = start();
        // NMEA GGA at 3954.0000 N and 03248.0000 E in degrees and minutes, which is 39.9 and 32.8,
        // with fix quality 4.
        String gga = "$GPGGA,092750.00,3954.0000,N,03248.0000,E,4,12,0.8,900.0,M,36.0,M,1.0,0000*4E";
        // The input stream feeder writes into the app's read side of the socket, as if the
        // receiver had sent the sentence.
        shadowOf(socket).getInputStreamFeeder().write((gga + "\r\n").getBytes());
        waitFor(() -> text(activity, R.id.correctionE2).equals(activity.getString(R.string.status_connected)));
        assertEquals("ANKR", text(activity, R.id.correctionE4));
        waitFor(() -> !caster.getReceivedGGA().isEmpty());
        // The caster records each GGA line it receives; the first must be the receiver's sentence
        // unchanged.
        assertEquals(gga, caster.getReceivedGGA().get(0));
        assertEquals("39.9", new CorrectionDatas().getFixedLatitude());
        assertEquals("32.8", new CorrectionDatas().getFixedLongitude());
    }

    @Test
    public void theFixedPositionIsSentWhenUseFixedGgaIsSet() throws Exception {
        // All three flags on: the app builds a GGA from the stored position and sends it without
        // any receiver sentence.
        storeCasterAndReceiver("1", "1", "1");
        start();
        waitFor(() -> !caster.getReceivedGGA().isEmpty());
        String gga = caster.getReceivedGGA().get(0);
        // 39.9 and 32.8 become 3954.0000 and 03248.0000; the time may vary, then fix quality 1, 8
        // satellites, HDOP 1.0, height 900.0 M, and an empty age field.
        assertTrue(gga, gga.matches("\\$GPGGA,\\d{6}\\.00,3954\\.0000,N,03248\\.0000,E,1,08,1\\.0,900\\.0,M,0\\.0,M,,\\*[0-9A-F]{2}"));
        // NMEA checksum: the XOR of every character between '$' and '*', written as two upper-case
        // hex digits.
        int checksum = 0;
        for (char c : gga.substring(1, gga.indexOf('*')).toCharArray()) {
            checksum ^= c;
        }
        assertEquals(String.format("%02X", checksum), gga.substring(gga.indexOf('*') + 1));
    }
}

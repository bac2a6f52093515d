package com.syrorio.gispoint.connections.ntrip;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The screens' handle on NtripService: binds to it, hands it the connection settings below and
 * delivers its events to the callbacks on the main thread. Events that arrive after Disconnect()
 * are dropped.
 */
public abstract class NtripConnector {

    /**
     * Worker copies these fields when a connection starts, so changes take effect at the next
     * Connect().
     */
    public String SERVERIP;
    public String SERVERPORT;
    public String USERNAME;
    public String PASSWORD;
    /** An empty mountpoint asks the caster for its source table. */
    public String MOUNTPOINT;
    public boolean SendGGAToServer;

    private final Activity activity;
    /**
     * The main looper, so every callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NtripService service;
    /** True from the bind request until Disconnect(). */
    private boolean bound;
    private String ntripState = "Disconnected";
    private String fixColor = "red";

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((NtripService.LocalBinder) binder).getService();
            // The first Connect() is completed here, once the bind is done.
            service.connect(NtripConnector.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public NtripConnector(Activity activity) {
        this.activity = activity;
    }

    /** Log line: the caster's answer, the bytes received so far or the error. */
    public abstract void UpdateLogAppend(String text);

    /** Position sent to the caster: GGA time (hhmmss.ss) and latitude, longitude in degrees. */
    public abstract void UpdatePosition(double time, double lat, double lon);

    /**
     * stateNtrip is "Connected" or "Disconnected", typeConnection "NTRIP 1.0", gpsFixcolor the
     * colour name of the last GGA fix quality: "red" no fix, "green" RTK fixed, "yellow" any other.
     */
    public abstract void UpdateStatus(String stateNtrip, String typeConnection, String gpsFixcolor);

    /** True once the caster streams the mountpoint, false when that connection fails or ends. */
    public abstract void onServiceConnected(boolean connected);

    /** Connects with the current fields, binding to NtripService first when not bound. */
    public void Connect() {
        if (!bound) {
            // bindService returns false when the service cannot be bound; bound then stays false
            // and no events come.
            bound = activity.bindService(new Intent(activity, NtripService.class), connection, Context.BIND_AUTO_CREATE);
        } else if (service != null) {
            service.connect(this);
        }
    }

    public void Disconnect() {
        if (bound) {
            // The worker is cancelled before the unbind. Its cancelled state silences its own end
            // messages, and bound = false drops those already posted.
            if (service != null) service.disconnect();
            activity.unbindService(connection);
            service = null;
            bound = false;
            ntripState = "Disconnected";
        }
    }

    public boolean isBound() {
        return bound;
    }

    // Called by NtripService on its connection thread.

    void log(final String text) {
        post(() -> UpdateLogAppend(text));
    }

    void connected(final boolean connected) {
        post(() -> {
            ntripState = connected ? "Connected" : "Disconnected";
            onServiceConnected(connected);
            UpdateStatus(ntripState, "NTRIP 1.0", fixColor);
        });
    }

    /**
     * Stores the STR records for NtripLab: each cut or padded to 19 fields, all joined with ';'.
     */
    void sourceTable(List<String> records) {
        List<String> fields = new ArrayList<>();
        for (String record : records) {
            // The -1 limit keeps empty trailing fields. copyOf cuts a record after 19 fields or
            // pads it with nulls, which become "". For example, 3 records always give 57 fields.
            for (String field : Arrays.copyOf(record.split(";", -1), 19)) {
                fields.add(field == null ? "" : field);
            }
        }
        final String table = TextUtils.join(";", fields);
        final int count = records.size();
        post(() -> {
            new NtripData().setSourceTable(table);
            UpdateLogAppend("Source table: " + count + " streams");
        });
    }

    void position(String gga) {
        try {
            String[] f = gga.split(",");
            final double time = Double.parseDouble(f[1]);
            // For example, "4036.5100" with "S" gives -(40 + 36.51 / 60) = -40.6085.
            final double lat = degrees(f[2]) * ("S".equals(f[3]) ? -1 : 1);
            final double lon = degrees(f[4]) * ("W".equals(f[5]) ? -1 : 1);
            // Field 6 is the GGA fix quality: "0" no fix, "4" RTK fixed.
            final String color = "0".equals(f[6]) ? "red" : "4".equals(f[6]) ? "green" : "yellow";
            post(() -> {
                fixColor = color;
                UpdatePosition(time, lat, lon);
                UpdateStatus(ntripState, "NTRIP 1.0", fixColor);
            });
        } catch (RuntimeException e) {
            // A GGA without a fix has empty fields; it is still sent, only not shown.
        }
    }

    /** NMEA (d)ddmm.mmmm to degrees. */
    private static double degrees(String value) {
        double v = Double.parseDouble(value);
        double deg = Math.floor(v / 100);
        // For example, 4036.5100 gives 40, and 36.51 minutes give 0.6085, so 40.6085.
        return deg + (v - deg * 100) / 60.0;
    }

    private void post(final Runnable event) {
        handler.post(() -> {
            // bound is checked when the event runs, not when it is posted, so events queued before
            // Disconnect() are dropped as well.
            if (bound) event.run();
        });
    }
}

package com.syrorio.gispoint.connections.ntrip;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Base64;

import com.syrorio.gispoint.StatusFragment;
import com.syrorio.gispoint.connections.bluetooth.BluetoothSPPService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the NTRIP 1.0 client connection to a caster on a background thread. An empty mountpoint
 * asks for the caster's source table; a stream's RTCM bytes are written to the receiver connected
 * in StatusFragment, and with "send position" on the receiver's last GGA sentence goes to the
 * caster every 10 s. Events go back to the NtripConnector that started the connection.
 */
public class NtripService extends Service {

    private final IBinder binder = new LocalBinder();
    private Worker worker;

    /** Gives the bound NtripConnector this service. */
    public class LocalBinder extends Binder {
        NtripService getService() {
            return NtripService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    /** Drops any running connection and opens a new one with the connector's current settings. */
    synchronized void connect(NtripConnector connector) {
        disconnect();
        worker = new Worker(connector);
        worker.start();
    }

    synchronized void disconnect() {
        if (worker != null) {
            worker.cancel();
            worker = null;
        }
    }

    /** One connection to the caster, run on its own thread. */
    private static class Worker extends Thread {
        private static final int GGA_INTERVAL = 10000;

        private final NtripConnector connector;
        private final String host, port, mountpoint, auth;
        private final boolean sendGGA;
        private volatile boolean running = true;
        private volatile Socket socket;

        Worker(NtripConnector connector) {
            this.connector = connector;
            host = connector.SERVERIP;
            port = connector.SERVERPORT;
            mountpoint = connector.MOUNTPOINT;
            auth = Base64.encodeToString((connector.USERNAME + ":" + connector.PASSWORD).getBytes(), Base64.NO_WRAP);
            sendGGA = connector.SendGGAToServer;
        }

        void cancel() {
            running = false;
            try {
                if (socket != null) socket.close();
            } catch (IOException e) {
            }
        }

        @Override
        public void run() {
            Socket s = new Socket();
            socket = s;
            try {
                connector.log("Connecting to " + host + ":" + port + "/" + mountpoint);
                s.connect(new InetSocketAddress(host, Integer.parseInt(port)), 10000);
                if (!running) return;
                s.setSoTimeout(10000);
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                out.write(("GET /" + mountpoint + " HTTP/1.0\r\n"
                        + "User-Agent: NTRIP NtripService/1.0\r\n"
                        + "Authorization: Basic " + auth + "\r\n\r\n").getBytes());
                long ggaSent = 0;
                if (sendGGA && !mountpoint.isEmpty()) ggaSent = sendGGA(out);

                String status = readLine(in);
                if (status == null) return;
                connector.log(status);
                if (status.startsWith("SOURCETABLE 200")) {
                    // Only the STR records are kept; CAS and NET records are skipped.
                    List<String> records = new ArrayList<>();
                    String line;
                    while ((line = readLine(in)) != null && !line.startsWith("ENDSOURCETABLE")) {
                        if (line.startsWith("STR;")) records.add(line);
                    }
                    connector.sourceTable(records);
                } else if (status.startsWith("ICY 200")) {
                    connector.connected(true);
                    // A short read timeout lets the GGA go up on time while no data comes in.
                    s.setSoTimeout(1000);
                    byte[] buffer = new byte[4096];
                    long total = 0;
                    while (running) {
                        if (sendGGA && System.currentTimeMillis() - ggaSent >= GGA_INTERVAL) {
                            ggaSent = sendGGA(out);
                        }
                        int n;
                        try {
                            n = in.read(buffer);
                        } catch (SocketTimeoutException e) {
                            continue;
                        }
                        if (n < 0) break;
                        total += n;
                        // The corrections go to the Bluetooth receiver, when one is connected.
                        BluetoothSPPService receiver = StatusFragment.mSPPService;
                        if (receiver != null) receiver.write(Arrays.copyOf(buffer, n));
                        connector.log(total + " bytes received");
                    }
                }
            } catch (Exception e) {
                if (running) connector.log("Connection error: " + e);
            } finally {
                try {
                    s.close();
                } catch (IOException e) {
                }
                if (running) {
                    connector.log("Connection closed");
                    connector.connected(false);
                }
            }
        }

        /** Sends the receiver's last GGA sentence, if there is one yet; returns the time of the send. */
        private long sendGGA(OutputStream out) throws IOException {
            String gga = new NtripData().getGPGGA();
            if (gga != null) {
                out.write((gga.trim() + "\r\n").getBytes());
                connector.position(gga);
            }
            return System.currentTimeMillis();
        }

        /** Reads one header or source table line without its line end; null at the end of the stream. */
        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1 && b != '\n') {
                if (b != '\r') line.write(b);
            }
            if (b == -1 && line.size() == 0) return null;
            return line.toString("ISO-8859-1");
        }
    }
}

package com.syrorio.gispoint.connections.ntrip;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Base64;

import com.syrorio.gispoint.StatusFragment;
import com.syrorio.gispoint.connections.bluetooth.BluetoothSPPService;
import com.syrorio.gispoint.databases.CorrectionDatas;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds the NTRIP 1.0 client connection to a caster on a background thread. An empty mountpoint
 * asks for the caster's source table; a stream's RTCM bytes are written to the receiver connected
 * in StatusFragment, and with "send position" on the receiver's last GGA sentence, or with "use
 * fixed GGA" one built from the fixed position, goes to the caster every 10 s. Events go back to
 * the NtripConnector that started the connection.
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
        // Stops the worker when the last connector has unbound.
        disconnect();
        super.onDestroy();
    }

    /** Drops any running connection and opens a new one with the connector's current settings. */
    synchronized void connect(NtripConnector connector) {
        // At most one worker runs; the old one is cancelled before the new one starts.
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
            // The NO_WRAP flag keeps the value on one line; a line break would end the header
            // early.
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
            // Stored before connect, so cancel() can close the socket while connect is still
            // blocking.
            Socket s = new Socket();
            socket = s;
            try {
                connector.log("Connecting to " + host + ":" + port + "/" + mountpoint);
                // The connect waits at most 10 s. A port that is not a number throws here and is
                // logged as a connection error.
                s.connect(new InetSocketAddress(host, Integer.parseInt(port)), 10000);
                // A cancel during connect returns quietly; running is false, so finally reports
                // nothing.
                if (!running) return;
                // The caster must answer within 10 s, or the wait ends as a connection error.
                s.setSoTimeout(10000);
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                // An empty mountpoint gives "GET /", which asks for the source table.
                out.write(("GET /" + mountpoint + " HTTP/1.0\r\n"
                        + "User-Agent: NTRIP NtripService/1.0\r\n"
                        + "Authorization: Basic " + auth + "\r\n\r\n").getBytes());
                long ggaSent = 0;
                // The first GGA is sent with the request, before the reply. ggaSent stays 0 when
                // none was sent, so the stream loop sends at once.
                if (sendGGA && !mountpoint.isEmpty()) ggaSent = sendGGA(out);

                String status = readLine(in);
                if (status == null) return;
                connector.log(status);
                if (status.startsWith("SOURCETABLE 200")) {
                    // Only the STR records are kept; CAS and NET records are skipped.
                    List<String> records = new ArrayList<>();
                    String line;
                    // The table ends at ENDSOURCETABLE or at the end of the stream, whichever
                    // comes first.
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
                            // A read timeout only goes round the loop, to check the GGA time and
                            // running.
                            n = in.read(buffer);
                        } catch (SocketTimeoutException e) {
                            continue;
                        }
                        // The caster has closed the stream.
                        if (n < 0) break;
                        total += n;
                        // The corrections go to the Bluetooth receiver, when one is connected.
                        BluetoothSPPService receiver = StatusFragment.mSPPService;
                        // A copy, since the next read reuses buffer. The receiver ignores it
                        // unless connected.
                        if (receiver != null) receiver.write(Arrays.copyOf(buffer, n));
                        connector.log(total + " bytes received");
                    }
                }
            } catch (Exception e) {
                // cancel() closing the socket also lands here; running is then false, so nothing
                // is logged.
                if (running) connector.log("Connection error: " + e);
            } finally {
                try {
                    s.close();
                } catch (IOException e) {
                }
                // Only ends that were not asked for are reported to the connector.
                if (running) {
                    connector.log("Connection closed");
                    connector.connected(false);
                }
            }
        }

        /**
         * Sends the fixed position's GGA when "use fixed GGA" is set, else the receiver's last GGA
         * sentence, if there is one yet; returns the time of the send.
         */
        private long sendGGA(OutputStream out) throws IOException {
            CorrectionDatas correction = new CorrectionDatas();
            // The fixed values are parsed on every send. A value that is not a number throws, and
            // the connection ends as an error.
            String gga = correction.getUseFixedGGA() ? fixedGGA(Double.parseDouble(correction.getFixedLatitude()),
                    Double.parseDouble(correction.getFixedLongitude()), Double.parseDouble(correction.getFixedHeight()))
                    : new NtripData().getGPGGA();
            // There is no receiver GGA before the first fix. The time is still returned, so the
            // next try comes 10 s later.
            if (gga != null) {
                out.write((gga.trim() + "\r\n").getBytes());
                connector.position(gga);
            }
            return System.currentTimeMillis();
        }

        /**
         * A GGA sentence at a fixed position, timed now (UTC): latitude ddmm.mmmm with N/S,
         * longitude dddmm.mmmm with E/W, the height in metres and the checksum.
         */
        static String fixedGGA(double latitude, double longitude, double height) {
            // %<t reuses the same UTC calendar for minutes and seconds. Fix quality 1, 8
            // satellites and HDOP 1.0 are fixed values.
            String body = String.format(Locale.US, "GPGGA,%tH%<tM%<tS.00,%s,%s,%s,%s,1,08,1.0,%.1f,M,0.0,M,,",
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")), minutes(latitude, 2), latitude < 0 ? "S" : "N",
                    minutes(longitude, 3), longitude < 0 ? "W" : "E", height);
            int checksum = 0;
            // The NMEA checksum is the XOR of every character between '$' and '*', which is the
            // whole body.
            for (char c : body.toCharArray()) checksum ^= c;
            // %02X gives two upper-case hex digits, for example 0x0A as "0A".
            return String.format(Locale.US, "$%s*%02X", body, checksum);
        }

        /** An angle as whole degrees of that many digits and minutes to four decimals, e.g. 4036.5100. */
        private static String minutes(double degrees, int digits) {
            // Rounding once to ten-thousandths of a minute keeps the minutes below 60. For
            // example, 40.6085 gives 24365100: 40 degrees and 365100, so "4036.5100".
            long tenThousandths = Math.round(Math.abs(degrees) * 600000);
            // %07.4f pads the minutes to two digits, for example 5.1 as "05.1000".
            return String.format(Locale.US, "%0" + digits + "d%07.4f", tenThousandths / 600000, (tenThousandths % 600000) / 10000.0);
        }

        /** Reads one header or source table line without its line end; null at the end of the stream. */
        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            // '\r' is dropped and '\n' ends the line, so both CRLF and LF line ends work.
            while ((b = in.read()) != -1 && b != '\n') {
                if (b != '\r') line.write(b);
            }
            // A last line without '\n' is still returned; null comes only when nothing was read.
            if (b == -1 && line.size() == 0) return null;
            // ISO-8859-1 maps each byte to one character, so no input byte can fail to decode.
            return line.toString("ISO-8859-1");
        }
    }
}

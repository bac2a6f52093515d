// Stand-in for an NTRIP caster (NTRIP 1.0 over TCP), run on this machine in place of a real one.
package ntripcaster;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request for "/" or an unknown mountpoint gets the source table; a known mountpoint needs the
 * Basic credentials, gets "ICY 200 OK" and its data in chunks, and the connection stays open
 * until the client closes it, recording the GGA lines the client sends.
 */
public class NtripCaster {

    private final int port;
    private final String authorization;
    private final Map<String, String> strLines = new LinkedHashMap<>();
    private final Map<String, byte[]> data = new LinkedHashMap<>();
    private final List<String> receivedGGA = Collections.synchronizedList(new ArrayList<String>());
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<Socket>());
    private ServerSocket server;

    /** Port 0 takes a free port; see getPort(). */
    public NtripCaster(int port, String user, String password) {
        this.port = port;
        authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * strFields: the STR record fields after the mountpoint, e.g.
     * "Ankara;RTCM 3.2;1004(1),1012(1);2;GPS+GLO;NET;TUR;39.9;32.8;1;0;sNTRIP;none;B;N;9600;".
     */
    public void addMountpoint(String name, String strFields, byte[] bytes) {
        strLines.put(name, "STR;" + name + ";" + strFields);
        data.put(name, bytes);
    }

    public void start() throws IOException {
        server = new ServerSocket(port);
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = server.accept();
                    clients.add(client);
                    Thread t = new Thread(() -> serve(client));
                    t.setDaemon(true);
                    t.start();
                }
            } catch (IOException e) {
                // stop() closed the server socket
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() throws IOException {
        server.close();
        synchronized (clients) {
            for (Socket client : clients) client.close();
        }
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The GGA lines clients have sent, in order of arrival. */
    public List<String> getReceivedGGA() {
        return new ArrayList<>(receivedGGA);
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            OutputStream out = s.getOutputStream();
            String request = in.readLine();
            String auth = null;
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                if (line.regionMatches(true, 0, "Authorization:", 0, 14)) auth = line.substring(14).trim();
            }
            String mountpoint = request == null ? "" : request.replaceFirst("^GET /([^ ]*).*$", "$1");
            if (!data.containsKey(mountpoint)) {
                StringBuilder body = new StringBuilder();
                for (String str : strLines.values()) body.append(str).append("\r\n");
                body.append("ENDSOURCETABLE\r\n");
                out.write(("SOURCETABLE 200 OK\r\nServer: NTRIP NtripCaster stand-in\r\n"
                        + "Content-Type: text/plain\r\nContent-Length: " + body.length() + "\r\n\r\n" + body)
                        .getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            if (!authorization.equals(auth)) {
                out.write("HTTP/1.0 401 Unauthorized\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write("ICY 200 OK\r\n".getBytes(StandardCharsets.ISO_8859_1));
            byte[] bytes = data.get(mountpoint);
            // The stored bytes go out once, 512 every 100 ms, and then the caster only reads; a
            // real caster streams corrections for as long as the client stays.
            for (int i = 0; i < bytes.length; i += 512) {
                out.write(bytes, i, Math.min(512, bytes.length - i));
                out.flush();
                Thread.sleep(100);
            }
            while ((line = in.readLine()) != null) {
                if (line.contains("GGA")) receivedGGA.add(line);
            }
        } catch (IOException | InterruptedException e) {
            // client gone or caster stopped
        } finally {
            clients.remove(client);
        }
    }
}

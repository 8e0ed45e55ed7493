/*
 * Stand-in for the DID display, a device this machine lacks: it speaks the DID wire format
 * (AUTH|CMD|N|f1|...|fN|&#**, UTF-8) on a TCP port on 127.0.0.1, announces itself with UDP datagrams
 * "OKIMU|<tcp port>" to 127.0.0.1:<announce port> every second, and keeps its state: the call history per
 * group (newest first, up to 9), the screen (S901, 10 fields), alert (S902, 6 fields) and store-name (S903)
 * settings, and the uploaded background files per bgtype in a folder. It greets each connection with R001,
 * answers each command from that state and prints each packet it gets.
 *
 * Run: java stubs/java/stubs/DidDisplay.java <tcp port> <announce port> <files folder>
 */
package stubs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DidDisplay {
    private final int tcpPort;
    private final int announcePort;
    private final File folder;

    private final Map<Integer, LinkedList<String>> history = new HashMap<>();
    private String[] screen = {"1", "4", "28", "#F8E72D", "10", "#FFFFFF", "1", "1", "웨이트콜", "2"};
    private String[] alert = {"1", "번호표를 확인해 주세요", "어서 오세요", "2", "20", "#FFFFFF"};
    private final Map<Integer, String> storeNames = new HashMap<>();
    private final List<String> packets = new ArrayList<>();

    private ServerSocket server;
    private final List<Socket> clients = new ArrayList<>();
    private volatile boolean running;

    public DidDisplay(int tcpPort, int announcePort, File folder) {
        this.tcpPort = tcpPort;
        this.announcePort = announcePort;
        this.folder = folder;
    }

    public static void main(String[] args) throws Exception {
        DidDisplay did = new DidDisplay(Integer.parseInt(args[0]), Integer.parseInt(args[1]), new File(args[2]));
        did.start();
        System.out.println("DID display on 127.0.0.1:" + did.getPort() + ", announcing to 127.0.0.1:" + args[1]);
    }

    public void start() throws IOException {
        server = new ServerSocket(tcpPort, 50, InetAddress.getLoopbackAddress());
        running = true;
        Thread acceptor = new Thread(() -> {
            while (running) {
                try {
                    Socket s = server.accept();
                    synchronized (clients) {
                        clients.add(s);
                    }
                    new Thread(() -> serve(s)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.start();
        Thread announcer = new Thread(() -> {
            try (DatagramSocket udp = new DatagramSocket()) {
                byte[] msg = ("OKIMU|" + getPort()).getBytes(StandardCharsets.UTF_8);
                while (running) {
                    udp.send(new DatagramPacket(msg, msg.length, InetAddress.getLoopbackAddress(), announcePort));
                    Thread.sleep(1000);
                }
            } catch (Exception e) {
                // stopped
            }
        });
        announcer.setDaemon(true);
        announcer.start();
    }

    public void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        synchronized (clients) {
            for (Socket s : clients) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The packets received so far, as text (an S201 header without the file bytes). */
    public List<String> packets() {
        synchronized (packets) {
            return new ArrayList<>(packets);
        }
    }

    private void serve(Socket s) {
        try {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            send(out, "C000101", "R001");
            while (true) {
                String auth = token(in);
                if (auth == null) break;
                String cmd = token(in);
                String[] f = new String[Integer.parseInt(token(in))];
                for (int i = 0; i < f.length; i++) f[i] = token(in);
                byte[] file = cmd.equals("S201") ? in.readNBytes(Integer.parseInt(f[2])) : null;
                skipToDelimiter(in);
                String text = auth + "|" + cmd + "|" + f.length + "|" + (f.length > 0 ? String.join("|", f) + "|" : "");
                System.out.println("DID <- " + text + (file != null ? " +" + file.length + " bytes" : ""));
                synchronized (packets) {
                    packets.add(text);
                }
                handle(out, auth, cmd, f, file);
            }
        } catch (Exception e) {
            // connection closed
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private synchronized void handle(OutputStream out, String auth, String cmd, String[] f, byte[] file) throws IOException {
        int group = Integer.parseInt(auth.substring(1, 3));
        switch (cmd) {
            case "S101": {
                LinkedList<String> calls = history.computeIfAbsent(group, g -> new LinkedList<>());
                String number = f[0];
                if (number.equals("NEXT")) {
                    int last = 0;
                    try {
                        last = calls.isEmpty() ? 0 : Integer.parseInt(calls.getFirst());
                    } catch (NumberFormatException ignored) {
                    }
                    number = String.valueOf(last + 1);
                }
                calls.remove(number);
                calls.addFirst(number);
                while (calls.size() > 9) calls.removeLast();
                send(out, auth, "R101", calls.toArray(new String[0]));
                break;
            }
            case "S102": {
                LinkedList<String> calls = history.computeIfAbsent(group, g -> new LinkedList<>());
                calls.remove(f[0]);
                send(out, auth, "R101", calls.toArray(new String[0]));
                break;
            }
            case "S201": {
                File dir = new File(folder, f[0]);
                dir.mkdirs();
                Files.write(new File(dir, f[1]).toPath(), file);
                send(out, auth, "R202", files(f[0]));
                break;
            }
            case "S202":
                send(out, auth, "R202", files(f[0]));
                break;
            case "S203":
                new File(new File(folder, f[0]), f[1]).delete();
                send(out, auth, "R202", files(f[0]));
                break;
            case "S901":
                if (f.length > 0) screen = f;
                send(out, auth, "R901", screen);
                break;
            case "S902":
                if (f.length > 0) alert = f;
                send(out, auth, "R902", alert);
                break;
            case "S903":
                if (f.length > 0) storeNames.put(group, f[0]);
                send(out, auth, "R903", storeNames.getOrDefault(group, ""));
                break;
            default:
                break;
        }
    }

    private String[] files(String bgtype) {
        String[] names = new File(folder, bgtype).list();
        if (names == null) return new String[0];
        Arrays.sort(names);
        return names;
    }

    private static void send(OutputStream out, String auth, String cmd, String... fields) throws IOException {
        StringBuilder sb = new StringBuilder(auth).append('|').append(cmd).append('|').append(fields.length).append('|');
        for (String field : fields) sb.append(field).append('|');
        sb.append("&#**");
        synchronized (out) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    // Reads up to and including the next "&#**" (after a file, anything before it is dropped).
    private static void skipToDelimiter(InputStream in) throws IOException {
        byte[] delimiter = {'&', '#', '*', '*'};
        int matched = 0;
        while (matched < delimiter.length) {
            int c = in.read();
            if (c < 0) throw new IOException("closed");
            matched = c == delimiter[matched] ? matched + 1 : (c == delimiter[0] ? 1 : 0);
        }
    }

    // The text up to the next '|' (null at the end of the stream).
    private static String token(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != '|') {
            if (c < 0) return null;
            b.write(c);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }
}

// Stand-in for the kitchen printer, a device this machine lacks: listens on 127.0.0.1:<port> for the app's
// ESC/POS slips (EUC-KR text over TCP, netty/TcpClientInitializer2) and writes what it gets, decoded as EUC-KR
// with control bytes shown as <XX> (ESC = <1B>), to standard output or to a file.
// Run: java stubs/java/stubs/KitchenPrinter.java <port> [output file]
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;

public class KitchenPrinter {
    private static final Charset EUC_KR = Charset.forName("EUC-KR");

    private final int port;
    private final PrintStream out;
    private final StringBuilder printed = new StringBuilder();
    private ServerSocket server;

    public KitchenPrinter(int port, PrintStream out) {
        this.port = port;
        this.out = out;
    }

    public void start() throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "KitchenPrinter");
        t.setDaemon(true);
        t.start();
    }

    public void stop() throws IOException {
        if (server != null) server.close();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Everything received so far, decoded as it was written out. */
    public synchronized String text() {
        return printed.toString();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> read(s), "KitchenPrinter-" + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket s) {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try (Socket sock = s; InputStream in = sock.getInputStream()) {
            int n;
            while ((n = in.read(buf)) > 0) {
                pending.write(buf, 0, n);
                byte[] all = pending.toByteArray();
                int used = decodable(all);
                emit(render(all, used));
                pending.reset();
                pending.write(all, used, all.length - used);
            }
        } catch (IOException e) {
            // 연결 끊김
        }
    }

    // How many leading bytes form whole characters (a trailing EUC-KR lead byte waits for its pair).
    private static int decodable(byte[] b) {
        int i = 0;
        while (i < b.length) {
            if ((b[i] & 0xFF) >= 0x81) {
                if (i + 1 >= b.length) break;
                i += 2;
            } else {
                i++;
            }
        }
        return i;
    }

    static String render(byte[] b, int len) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < len) {
            int c = b[i] & 0xFF;
            if (c >= 0x81) {
                sb.append(new String(b, i, 2, EUC_KR));
                i += 2;
            } else {
                if (c == '\n' || (c >= 0x20 && c < 0x7F)) sb.append((char) c);
                else sb.append(String.format("<%02X>", c));
                i++;
            }
        }
        return sb.toString();
    }

    private synchronized void emit(String s) {
        printed.append(s);
        out.print(s);
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: KitchenPrinter <port> [output file]");
            System.exit(2);
        }
        PrintStream out = args.length > 1
                ? new PrintStream(new FileOutputStream(args[1], true), true, "UTF-8")
                : new PrintStream(System.out, true, "UTF-8");
        KitchenPrinter printer = new KitchenPrinter(Integer.parseInt(args[0]), out);
        printer.start();
        System.err.println("kitchen printer on 127.0.0.1:" + printer.getPort());
        Thread.currentThread().join();
    }
}

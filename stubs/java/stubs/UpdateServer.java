// Stand-in for the app's update server (DefaultApp.SERVER_URL, another program): answers
// GET /api/Common/GooglePlay/com.norretix.waitcall with the newest version of the app given at its start,
// in the form that protocol/CheckAppVersionResponse reads ({"Code":0,"Data":"<version>","Retry":0}).
// Run: java stubs/java/stubs/UpdateServer.java <port> <newest version>
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UpdateServer {
    private final HttpServer server;

    public UpdateServer(int port, String version) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/Common/GooglePlay/com.norretix.waitcall", exchange -> {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = ("{\"Code\":0,\"Data\":\"" + version + "\",\"Retry\":0}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        new UpdateServer(Integer.parseInt(args[0]), args[1]).start();
        System.out.println("update server on 127.0.0.1:" + args[0] + ", newest version " + args[1]);
    }
}

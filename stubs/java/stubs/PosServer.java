// Stand-in for the POS server, another program this machine lacks: an HTTP JSON server on 127.0.0.1 that serves
// the waiting list of a JSON file and changes it as the app asks, through the api/DID endpoints of
// service/RestClient.java (modes 2-4) and service/PosApiService.kt (mode 5, CallType 3).
// The file is one object mapping CallType ("0" ticket, "1" pager, "2" online order, "3" waiting call) to its DATA
// array of groups {ButtonCode, Title, DIDs:[...]} (field names as in protocol/DataContent, DIDContent, DIDSaleH,
// DIDItem, DIDModifiers, DIDKitchenMemo and service/model/WaitingData). Changes stay in memory.
// Run: java -cp <gson jar> stubs/java/stubs/PosServer.java <port> <data.json>
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Predicate;

public class PosServer {
    private final int port;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private HttpServer server;

    public PosServer(int port, Path file) throws IOException {
        this.port = port;
        this.data = new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/DID/", this::handle);
        server.start();
        log("POS server on 127.0.0.1:" + port);
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** A copy of the list of one CallType as it is now. */
    public synchronized JsonArray groups(String callType) {
        return groupsOf(callType).deepCopy();
    }

    /** A new order or customer arriving at the POS: added to group {@code group} of {@code callType}. */
    public synchronized void add(String callType, int group, JsonObject did) {
        groupsOf(callType).get(group).getAsJsonObject().getAsJsonArray("DIDs").add(did);
    }

    private JsonArray groupsOf(String callType) {
        if (!data.has(callType)) data.add(callType, new JsonArray());
        return data.getAsJsonArray(callType);
    }

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/DID/".length());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body;
        synchronized (this) {
            try {
                body = gson.toJson(answer(name, q, ex));
            } catch (RuntimeException e) {
                body = gson.toJson(result(99, e.toString()));
            }
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + (body.length() > 200 ? body.substring(0, 200) + "..." : body));
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(name.isEmpty() ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String name, Map<String, String> q, HttpExchange ex) throws IOException {
        String callType = q.getOrDefault("CallType", "");
        String waitCode = q.getOrDefault("WaitCode", "").trim();
        String saleKey = ex.getRequestHeaders().getFirst("SaleKey");
        switch (name) {
            case "GetAllDIDList": {
                JsonObject res = result(0, "");
                res.add("DATA", groupsOf(callType).deepCopy());
                return res;
            }
            case "GetDeleteDIDNum":
                if ("1".equals(q.get("Type"))) {
                    for (JsonElement g : groupsOf(callType)) g.getAsJsonObject().add("DIDs", new JsonArray());
                    return result(0, "deleted all");
                }
                return remove(callType, d -> waitCode.equals(str(d, "WaitCode")));
            case "GetUpdateOrder": {
                String type = q.getOrDefault("UpdateType", "");
                if ("2".equals(type)) return remove(callType, d -> waitCode.equals(str(d, "WaitCode")));
                JsonObject d = find(callType, waitCode, null);
                if (d == null) return result(1, "no order " + waitCode);
                d.addProperty("Confirm_YN", "1");
                return result(0, "confirmed");
            }
            case "GetUpdateKitchenPrint": {
                JsonObject d = find(callType, waitCode, null);
                if (d == null) return result(1, "no order " + waitCode);
                d.addProperty("Print_YN", "1");
                return result(0, "printed");
            }
            case "GetUpdateCallCnt": {
                JsonObject d = find(callType, waitCode, saleKey);
                if (d == null) return result(1, "no order " + waitCode);
                String sno = q.get("SNO");
                if (sno == null || sno.isEmpty()) {
                    d.addProperty("Call_Cnt", String.valueOf(num(d, "Call_Cnt") + 1));
                    return result(0, "called");
                }
                // 메뉴별 호출: 해당 메뉴 줄의 호출 횟수
                for (JsonElement i : items(d)) {
                    JsonObject item = i.getAsJsonObject();
                    if (sno.equals(str(item, "SNO"))) {
                        item.addProperty("Call_Cnt", num(item, "Call_Cnt") + 1);
                        return result(0, "called");
                    }
                }
                return result(1, "no menu line " + sno);
            }
            case "PostCall":
            case "PostCancel":
            case "PostCheckIn": {
                JsonObject req;
                try (InputStream in = ex.getRequestBody()) {
                    req = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                }
                String type = req.has("CallType") && !req.get("CallType").isJsonNull() ? req.get("CallType").getAsString() : "3";
                Predicate<JsonObject> same = d -> {
                    JsonObject w = d.getAsJsonObject("DIDWaiting");
                    return w != null && str(w, "HDate").equals(str(req, "HDate")) && str(w, "HNO").equals(str(req, "HNO"))
                            && str(w, "ReceiptKey").equals(str(req, "ReceiptKey"));
                };
                if (!name.equals("PostCall")) return remove(type, same);
                for (JsonElement g : groupsOf(type)) {
                    for (JsonElement e : g.getAsJsonObject().getAsJsonArray("DIDs")) {
                        JsonObject d = e.getAsJsonObject();
                        if (same.test(d)) {
                            JsonObject w = d.getAsJsonObject("DIDWaiting");
                            w.addProperty("callCount", num(w, "callCount") + 1);
                            d.addProperty("Call_Cnt", num(d, "Call_Cnt") + 1);
                            return result(0, "called");
                        }
                    }
                }
                return result(1, "no waiting " + str(req, "HNO"));
            }
            default:
                return result(404, "unknown " + name);
        }
    }

    // WaitCode로 주문을 찾는다. SaleKey가 있으면 HDATE + SALENUM + POS_CODE 도 같아야 한다.
    private JsonObject find(String callType, String waitCode, String saleKey) {
        for (JsonElement g : groupsOf(callType)) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("DIDs")) {
                JsonObject d = e.getAsJsonObject();
                if (!waitCode.equals(str(d, "WaitCode"))) continue;
                if (saleKey != null && !saleKey.isEmpty()) {
                    JsonObject h = d.getAsJsonObject("DIDSaleH");
                    if (h == null || !saleKey.equals(str(h, "HDATE") + str(h, "SALENUM") + str(h, "POS_CODE"))) continue;
                }
                return d;
            }
        }
        return null;
    }

    private JsonObject remove(String callType, Predicate<JsonObject> which) {
        int removed = 0;
        for (JsonElement g : groupsOf(callType)) {
            Iterator<JsonElement> it = g.getAsJsonObject().getAsJsonArray("DIDs").iterator();
            while (it.hasNext()) {
                if (which.test(it.next().getAsJsonObject())) {
                    it.remove();
                    removed++;
                }
            }
        }
        return removed > 0 ? result(0, "deleted " + removed) : result(1, "not found");
    }

    private static JsonArray items(JsonObject did) {
        JsonObject h = did.getAsJsonObject("DIDSaleH");
        return h != null && h.has("Items") ? h.getAsJsonArray("Items") : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    private static JsonObject result(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("RET_CODE", code);
        r.addProperty("RET_MSG", msg);
        return r;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i < 0) q.put(URLDecoder.decode(p, StandardCharsets.UTF_8), "");
            else q.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void log(String s) {
        System.out.println("[PosServer] " + s);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: PosServer <port> <data.json>");
            System.exit(2);
        }
        new PosServer(Integer.parseInt(args[0]), Paths.get(args[1])).start();
    }
}

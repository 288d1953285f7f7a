/*
 * Stand-in for the SDK's server (sign-in, payment and events), on 127.0.0.1 at a free port.
 * It logs a device in (the same user for the same device hash, a new token each time), records
 * every request as "api body", creates ad and pay orders, and takes its settings (products, page
 * addresses, switches) from settings.json beside this file. Page addresses are paths on this
 * server; it serves no pages.
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class SdkServer {

    public static final String SETTINGS = "stubs/java/sdkserver/settings.json";

    public final JSONObject settings;
    public final HttpServer server;
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> users = new HashMap<>();
    public int orders;

    public SdkServer() throws Exception {
        settings = new JSONObject(Files.readString(Path.of(SETTINGS)));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        String api = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        String answer;
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            events.add(api + " " + body);
            answer = answer(api, body).toString();
        } catch (Exception e) {
            status = 400;
            answer = "{\"error\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public JSONObject answer(String api, JSONObject body) throws Exception {
        switch (api) {
            case "login":
                return login(body.getString("deviceHash"));
            case "event":
            case "sdkUserAdRevenue":
                return new JSONObject().put("recorded", true);
            case "adOrder":
                return new JSONObject().put("orderId", "ad-" + (++orders)).put("extra", body.getString("extra"));
            case "payOrder":
                String orderId = "pay-" + (++orders);
                return new JSONObject().put("orderId", orderId)
                        .put("url", url() + settings.getJSONObject("pages").getString("pay") + "?orderId=" + orderId);
            default:
                throw new IllegalArgumentException("unknown api " + api);
        }
    }

    public JSONObject login(String deviceHash) throws Exception {
        if (deviceHash.isEmpty()) throw new IllegalArgumentException("no device hash");
        String userId = users.computeIfAbsent(deviceHash, hash -> "u" + (users.size() + 1));
        JSONObject pages = new JSONObject();
        JSONObject paths = settings.getJSONObject("pages");
        for (Iterator<String> it = paths.keys(); it.hasNext(); ) {
            String name = it.next();
            pages.put(name, url() + paths.getString(name));
        }
        return new JSONObject(settings.toString())
                .put("userId", userId)
                .put("token", UUID.randomUUID().toString())
                .put("pages", pages);
    }
}

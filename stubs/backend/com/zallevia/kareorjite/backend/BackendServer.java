/* Stand-in for the app's backend (not reachable here): a small HTTP server on 127.0.0.1 that
 * serves the settings, the more-apps list, payment requests and the Firebase API_URL node. */
package com.zallevia.kareorjite.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zallevia.kareorjite.kareorjiteins.Metho.DecriptStr;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    private static final String DATA = "stubs/backend/";
    /** The settings served at /apps/ads/; "cdate" is the server's today unless set here. */
    public JSONObject settings;
    /** The apps served at /apps/more/. */
    public JSONArray apps;
    /** Every payment request received, as its form fields. */
    public final List<Map<String, String>> paymentRequests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final HttpServer server;

    public BackendServer(int port) throws Exception {
        settings = new JSONObject(read(DATA + "settings.json"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        apps = new JSONArray(read(DATA + "apps.json").replace("{base}", url()));
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/apps/ads/")) {
                JSONObject reply = new JSONObject(settings.toString());
                if (!reply.has("cdate")) reply.put("cdate", new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
                send(exchange, "application/json", encrypted(reply.toString()));
            } else if (path.startsWith("/apps/more/")) {
                send(exchange, "application/json", encrypted(apps.toString()));
            } else if (path.equals("/api/playment_request")) {
                paymentRequests.add(form(exchange));
                send(exchange, "application/json", "{\"status\":\"200\"}".getBytes());
            } else if (path.equals("/API_URL.json")) {
                send(exchange, "application/json", new JSONObject()
                        .put("ADS_URL", url() + "/apps/ads/" + DecriptStr.app_id)
                        .put("More_Apps_URL", url() + "/apps/more/" + DecriptStr.app_id).toString().getBytes());
            } else if (path.startsWith("/icons/")) {
                send(exchange, "image/png", Files.readAllBytes(Paths.get("src/main/res/drawable/check_box_fill.png")));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        }
        exchange.close();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    /** {"status":"200","data":hex}: AES/CBC/NoPadding of the text padded with zero bytes to 16, as DecriptStr reads it. */
    private static byte[] encrypted(String text) throws Exception {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        byte[] padded = new byte[(plain.length + 15) / 16 * 16];
        System.arraycopy(plain, 0, padded, 0, plain.length);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("KEY_PLACEHOLDER1".getBytes(), "AES"),
                new IvParameterSpec("IV_PLACEHOLDER16".getBytes()));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(padded)) hex.append(String.format("%02x", b));
        return new JSONObject().put("status", "200").put("data", hex.toString()).toString().getBytes();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return fields;
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

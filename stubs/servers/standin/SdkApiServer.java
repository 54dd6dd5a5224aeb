/*
 * Stand-in for the restriction SDK's API, which can't be had: a plain JDK HTTP server on this
 * machine (localhost:8090; the SDK's "melsavel.api" setting points at it). Its data starts from
 * sdk-api.json beside it: the restriction config kept for each developer key. It records each
 * device's context report and answers with that config, asking for the app's fonts and icon until
 * they have been posted.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkApiServer {
    public static final int PORT = 8090;
    public static final String DATA = "stubs/servers/standin/sdk-api.json";
    public static final String BASE = "http://localhost:" + PORT + "/api/";

    /** Restriction config by developer key. */
    public final JSONObject apps;
    public final List<JSONObject> devices = new ArrayList<>();
    /** Fonts and icons by developer key and bundle id. */
    public final Map<String, JSONArray> fonts = new HashMap<>();
    public final Map<String, byte[]> icons = new HashMap<>();
    private final HttpServer http;

    public SdkApiServer(String dataFile, int port) throws IOException, JSONException {
        apps = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getJSONObject("apps");
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        route("/api/devices/log", exchange -> log(json(exchange)));
        route("/api/apps/fonts", exchange -> fonts(json(exchange)));
        route("/api/apps/icons", this::icon);
        http.start();
    }

    public static SdkApiServer start() throws IOException, JSONException {
        return new SdkApiServer(DATA, PORT);
    }

    public void stop() {
        http.stop(0);
    }

    JSONObject log(JSONObject context) throws JSONException {
        devices.add(context);
        String key = context.getString("developer_key");
        String app = key + "/" + context.getString("app_bundle_id");
        JSONObject config = new JSONObject(apps.optJSONObject(key) == null ? "{\"frozen\":0}" : apps.getJSONObject(key).toString());
        config.put("needs_available_fonts", fonts.containsKey(app) ? 0 : 1);
        config.put("needs_app_icon", icons.containsKey(app) ? 0 : 1);
        return config;
    }

    JSONObject fonts(JSONObject post) throws JSONException {
        fonts.put(post.getString("developer_key") + "/" + post.getString("app_bundle_id"), post.getJSONArray("fonts"));
        return new JSONObject().put("status", "ok");
    }

    /** multipart/form-data: the text parts name the app, the part "icon" holds the PNG. */
    JSONObject icon(HttpExchange exchange) throws IOException, JSONException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        // ISO-8859-1 keeps one char a byte, so the PNG's bytes come back unchanged.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        for (String part : body.split(boundary)) {
            int name = part.indexOf("name=\"");
            int data = part.indexOf("\r\n\r\n");
            if (name < 0 || data < 0 || !part.endsWith("\r\n")) continue;
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(data + 4, part.length() - 2));
        }
        if (!parts.containsKey("icon")) return new JSONObject().put("status", "failed");
        icons.put(parts.get("developer_key") + "/" + parts.get("app_bundle_id"), parts.get("icon").getBytes(StandardCharsets.ISO_8859_1));
        return new JSONObject().put("status", "ok");
    }

    interface Endpoint {
        JSONObject answer(HttpExchange exchange) throws IOException, JSONException;
    }

    /** A request that can't be read gets 400. */
    private void route(String path, Endpoint endpoint) {
        http.createContext(path, exchange -> {
            String reply;
            int code = 200;
            try {
                reply = endpoint.answer(exchange).toString();
            } catch (JSONException | RuntimeException e) {
                code = 400;
                reply = String.valueOf(e);
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    static JSONObject json(HttpExchange exchange) throws IOException, JSONException {
        return new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }
}

/*
 * Stand-in for the app's own server, which can't be had: a plain JDK HTTP server on this machine
 * (localhost:8089, where the app's string resources point) that takes the app's forms and answers
 * JSON. Its state starts from app-server.json beside it: the settings that server_media hands out
 * and the users, whose coins, tasks and withdrawals change as requests come in.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppServer {
    public static final int PORT = 8089;
    public static final String DATA = "stubs/servers/standin/app-server.json";
    /** 1 coin = Rs 0.10, so a withdrawal of Rs n costs n x 10 coins. */
    static final int COINS_PER_RUPEE = 10;
    static final int TASKS_A_DAY = 5;
    static final int COINS_A_TASK = 10;

    public final JSONObject settings;
    public final JSONArray users;
    private final HttpServer http;

    interface Endpoint {
        String answer(Map<String, String> form) throws JSONException;
    }

    public AppServer(String dataFile, int port) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        settings = data.getJSONObject("settings");
        users = data.getJSONArray("users");
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        route("/server_media", this::serverMedia);
        route("/login", this::login);
        route("/withdraw", this::withdraw);
        route("/task", this::task);
        route("/task_update", this::taskUpdate);
        http.start();
    }

    public static AppServer start() throws IOException, JSONException {
        return new AppServer(DATA, PORT);
    }

    public void stop() {
        http.stop(0);
    }

    public JSONObject user(String id) throws JSONException {
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("id").equals(id)) return users.getJSONObject(i);
        }
        return null;
    }

    String serverMedia(Map<String, String> form) throws JSONException {
        if (user(form.get("server")) == null) return new JSONObject().put("status", "failed").toString();
        if (!settings.optString("emergancy_url").isEmpty()) {
            return new JSONObject().put("status", "emergancy").put("url", settings.getString("emergancy_url")).toString();
        }
        return new JSONObject().put("status", "ok")
                .put("server", settings.getString("server"))
                .put("otherad", settings.getString("otherad"))
                .put("notice", settings.getString("notice"))
                .put("request_server", settings.getString("request_server"))
                .put("array", settings.getString("array")).toString();
    }

    String login(Map<String, String> form) throws JSONException {
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("email").equals(form.get("email")) && user.getString("password").equals(form.get("password"))) {
                return new JSONObject().put("status", "ok").put("id", user.getString("id"))
                        .put("username", user.getString("username")).put("email", user.getString("email"))
                        .put("mobile_no", user.getString("mobile_no")).toString();
            }
        }
        return failed("Wrong email or password.");
    }

    /** How_to_earn's rules: Rs 100 the first time, Rs 50 after, paid for in coins. */
    String withdraw(Map<String, String> form) throws JSONException {
        JSONObject user = user(form.get("userid"));
        if (user == null) return failed("Unknown user.");
        JSONArray withdrawals = user.getJSONArray("withdrawals");
        int allowed = withdrawals.length() == 0 ? 100 : 50;
        int amount;
        try {
            amount = Integer.parseInt(form.get("amount"));
        } catch (NumberFormatException e) {
            return failed("Enter the amount in rupees.");
        }
        if (amount != allowed) return failed("You can withdraw Rs " + allowed + " now.");
        int cost = amount * COINS_PER_RUPEE;
        if (user.getInt("coins") < cost) return failed("You need " + cost + " coins for Rs " + amount + ".");
        user.put("coins", user.getInt("coins") - cost);
        withdrawals.put(amount);
        return new JSONObject().put("status", "ok").toString();
    }

    /** An unknown user gets an empty reply. */
    String task(Map<String, String> form) throws JSONException {
        JSONObject user = user(form.get("userid"));
        if (user == null) return "";
        if (user.getInt("tasks") == 0) return new JSONObject().put("status", "all").put("rs", user.getInt("coins")).toString();
        return new JSONObject().put("status", "working").put("task", user.getInt("tasks")).put("rs", user.getInt("coins")).toString();
    }

    /** Accepts only the next task of the day and pays for it. */
    String taskUpdate(Map<String, String> form) throws JSONException {
        JSONObject user = user(form.get("userid"));
        if (user == null) return failed("Unknown user.");
        int next = user.getInt("tasks") + 1;
        if (next > TASKS_A_DAY) return failed("All tasks of today are done.");
        if (!String.valueOf(next).equals(form.get("number"))) return failed("Please complete Task " + next + " first.");
        user.put("tasks", next);
        user.put("coins", user.getInt("coins") + COINS_A_TASK);
        return new JSONObject().put("status", "ok").toString();
    }

    static String failed(String message) throws JSONException {
        return new JSONObject().put("status", "failed").put("message", message).toString();
    }

    private void route(String path, Endpoint endpoint) {
        http.createContext(path, exchange -> {
            String reply;
            int code = 200;
            try {
                reply = endpoint.answer(form(exchange));
            } catch (Exception e) {
                code = 500;
                reply = String.valueOf(e);
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}

/*
 * Stand-in for the app's backend API, which can't be had here. Under /api/ it serves what
 * NetworkService asks for: version.php, network.php, and the login.php and logout.php URLs that
 * the configurations it hands out name, each answer computed from the request and a data file
 * (data.tsv beside this file). Start it with: java stubs/server/ApiServer.java 8080
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

    /** The device token of each logged-in user, by username. */
    public static final Map<String, String> tokens = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        // The data file argument is optional; the default path is taken relative to the working
        // directory.
        int port = start(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/server/data.tsv"));
        System.out.println("Serving http://127.0.0.1:" + port + "/api/");
    }

    /** Serves on the port (0 takes a free one) until the JVM ends; returns the port. */
    public static int start(int port, Path dataFile) throws IOException {
        List<String[]> data = new ArrayList<>();
        for (String line : Files.readAllLines(dataFile)) {
            // Blank lines and lines starting with # are skipped. split drops trailing empty
            // fields, so every column a row's kind reads must be non-empty.
            if (!line.isBlank() && !line.startsWith("#")) {
                data.add(line.split("\t"));
            }
        }
        // Bound to loopback only; a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", exchange -> {
            String json = answer(data, exchange);
            byte[] body = json == null ? new byte[0] : json.getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // No answer gives 404, and a length of -1 tells the server no body follows; answers
            // get 200 with the exact byte length.
            exchange.sendResponseHeaders(json == null ? 404 : 200, json == null ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server.getAddress().getPort();
    }

    private static String answer(List<String[]> data, HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        // The form is read from the body for any method. A pair without "=" is dropped, a repeated
        // key keeps its last value, and an empty body gives no fields.
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], UTF_8), URLDecoder.decode(field[1], UTF_8));
            }
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/api/";
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        switch (name) {
            case "version.php": {
                // The data file must hold a version row; its columns 1 and 2 are the iOS and
                // Android versions.
                String[] version = find(data, "version", null);
                return "{\"version\":{\"ios\":" + quote(version[1]) + ",\"android\":" + quote(version[2]) + "}}";
            }
            case "network.php": {
                // AppURL must equal the district row's key exactly, with no trimming or case
                // folding; column 2 is the web app URL.
                String[] district = find(data, "district", form.get("AppURL"));
                if (district == null) {
                    return "[{\"success\":0}]";
                }
                // Authentication and login both point at login.php; logout has its own URL.
                return "[{\"success\":1,\"configuration\":{\"AuthenticationURL\":" + quote(base + "login.php")
                        + ",\"LoginURL\":" + quote(base + "login.php") + ",\"WebViewURL\":" + quote(district[2])
                        + ",\"LogoutURL\":" + quote(base + "logout.php") + "}}]";
            }
            case "login.php":
            case "logout.php": {
                String username = form.get("AppUsername");
                String[] user = find(data, "user", username);
                // In a user row, column 2 is the password and column 3 the userID.
                if (user == null || !user[2].equals(form.get("AppPassword"))) {
                    return authentication(0, null, form, "Wrong username or password");
                }
                if (name.equals("login.php")) {
                    // A login without device_token records "".
                    tokens.put(username, form.getOrDefault("device_token", ""));
                    return authentication(1, user[3], form, "Welcome, " + username);
                }
                // Logout also needs the right password, and it forgets the user's token.
                tokens.remove(username);
                return authentication(1, user[3], form, "Logged out");
            }
            default:
                // Any other name gets a 404 with no body.
                return null;
        }
    }

    /** The first row of that kind whose key (its second column) is the given one, if any is given. */
    private static String[] find(List<String[]> data, String kind, String key) {
        for (String[] row : data) {
            // A null key matches the first row of that kind.
            if (row[0].equals(kind) && (key == null || row[1].equals(key))) {
                return row;
            }
        }
        return null;
    }

    private static String authentication(int success, String userID, Map<String, String> form, String msg) {
        // device_token and device_type are echoed from the request; missing fields become JSON
        // null.
        return "[{\"success\":" + success + ",\"userID\":" + quote(userID)
                + ",\"device_token\":" + quote(form.get("device_token"))
                + ",\"device_type\":" + quote(form.get("device_type")) + ",\"msg\":" + quote(msg) + "}]";
    }

    private static String quote(String value) {
        // Only backslash and double quote are escaped: a"b becomes "a\"b".
        return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}

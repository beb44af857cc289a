// Stand-in for the servers the app calls: the AMR server (HandHeldAPI/HandHeldAPI.asmx/..., WebAPI_AMR/...,
// dcu_inst_read) and the WalkBy cloud (walkby/, service). One HTTP server on localhost answers every call from
// the seed data in stubs/server/seed.json and keeps what the app sends, so that later queries see it.
// Tests start it in-process with StubServer.start(); standalone: see the README.
package amrstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** One call of the app: its query, form or multipart fields in p, a JSON body in body. */
    public interface Endpoint {
        Object answer(Map<String, String> p, JsonObject body);
    }

    private static StubServer instance;

    /** The data the answers come from: the seed, and what the app has sent since. */
    public JsonObject data;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer http;
    private int port;

    /** Starts the stand-in (once a JVM, on a free port, again on that port after stop()) with fresh seed data,
     * and points the app at it through the system property amr.server. */
    public static StubServer start() throws IOException {
        if (instance == null) {
            instance = new StubServer();
        }
        instance.reset();
        if (instance.http == null) {
            instance.listen(instance.port);
        }
        System.setProperty("amr.server", instance.url());
        return instance;
    }

    public static void main(String[] args) throws IOException {
        instance = new StubServer();
        instance.reset();
        instance.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("AMR server and WalkBy cloud stand-in at " + instance.url());
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Fresh seed data, and the stand-in's own answer to every call, in place of any a test set with on(). */
    public void reset() throws IOException {
        endpoints.clear();
        AmrAccounts.register(this);
        WalkByCloud.register(this);
        AmrMisc.register(this);
        AmrComplaints.register(this);
        AmrNg.register(this);
        AmrBattery.register(this);
        AmrReading.register(this);
        AmrDcu.register(this);
        AmrReadMeters.register(this);
        AmrTracking.register(this);
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void stop() {
        http.stop(0);
        http = null;
    }

    /** Answers the calls whose path ends in name (the method of HandHeldAPI.asmx, DataSend1, dcu_inst_read, walkby ...);
     * a null endpoint answers 404, as a server that fails. */
    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** The records of a list of the data (users, meters, ...). */
    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first record of a list whose field has the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equalsIgnoreCase(value == null ? "" : value)) {
                return o;
            }
        }
        return null;
    }

    private void listen(int wanted) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
        port = http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("[/?]+$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = null;
        if (type.startsWith("multipart/form-data")) {
            multipart(raw, type.substring(type.indexOf("boundary=") + 9), p);
        } else if (type.startsWith("application/json") || raw.trim().startsWith("{")) {
            body = JsonParser.parseString(raw).getAsJsonObject();
        } else {
            form(raw, p);
        }
        Endpoint endpoint = endpoints.get(name);
        byte[] out;
        int status = 200;
        synchronized (this) {
            out = endpoint == null ? ("No such call: " + path).getBytes(StandardCharsets.UTF_8)
                    : new Gson().toJson(endpoint.answer(p, body)).getBytes(StandardCharsets.UTF_8);
        }
        if (endpoint == null) {
            status = 404;
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void multipart(String raw, String boundary, Map<String, String> p) {
        for (String part : raw.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head > 0 && name > 0 && name < head) {
                String value = part.substring(head + 4);
                p.put(part.substring(name + 6, part.indexOf('"', name + 6)), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
    }

    /** The time as the server writes it. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A record's field as text, "" when the record or the field is missing. */
    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** An answer row from name/value pairs, in order, a null value as "". */
    static Map<String, String> map(String... pairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return m;
    }
}

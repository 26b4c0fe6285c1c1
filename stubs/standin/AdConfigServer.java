// Stand-in of the ad-configuration server of the app's ad layer (the real one cannot be had here),
// for this machine only. GET /api/mobile/v2/application/{id} answers the application stored under
// that id in a JSON file (ad-config.json beside this file: {"<id>": {admobAppId, loadTime, active,
// emergency, advertisements: [...]}}), 404 for an unknown id. POST /api/mobile/report/{package}
// records the report body and answers "ok". Run: java standin.AdConfigServer [port] [file].
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdConfigServer {
    public static final Path DEFAULT_CONFIG = Paths.get("stubs/standin/ad-config.json");
    private static final String APPLICATION = "/api/mobile/v2/application/";
    private static final String REPORT = "/api/mobile/report/";

    private final JsonObject applications;
    private final HttpServer server;
    /** The reports received, each "package body", in order. */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    public AdConfigServer(Path config, int port) throws IOException {
        applications = JsonParser.parseString(new String(Files.readAllBytes(config), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the client, e.g. http://127.0.0.1:8321/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if ("GET".equals(method) && path.startsWith(APPLICATION)) {
            String id = path.substring(APPLICATION.length());
            if (applications.has(id)) {
                answer(exchange, 200, applications.get(id).toString());
                return;
            }
        } else if ("POST".equals(method) && path.startsWith(REPORT)) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reports.add(path.substring(REPORT.length()) + " " + body);
            answer(exchange, 200, "ok");
            return;
        }
        answer(exchange, 404, "not found");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 && body.startsWith("{") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8321;
        AdConfigServer server = new AdConfigServer(args.length > 1 ? Paths.get(args[1]) : DEFAULT_CONFIG, port);
        System.out.println("ad-configuration stand-in at " + server.baseUrl());
    }
}

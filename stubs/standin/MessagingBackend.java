package standin;

import app.eventlog.model.EventLogRequest;
import app.eventlog.model.TokenRegistrationResponse;
import app.eventlog.model.UserConfig;
import app.messaging.network.ApiServiceProvider;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the push messaging backend (the real one cannot be reached from here): a small HTTP
 * server on this machine's loopback that answers POST registerToken and POST logEvents with the
 * app's TokenRegistrationResponse and keeps every request it accepted. A request without the
 * Authorization header it was given gets 401. Alone: java standin.MessagingBackend [port]
 */
public final class MessagingBackend {
    public final List<UserConfig> registered = new CopyOnWriteArrayList<>();
    public final List<EventLogRequest> logged = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final String authorization;
    private final Gson gson = new Gson();

    public MessagingBackend(int port, String authorization) throws IOException {
        this.authorization = authorization;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/registerToken", exchange -> answer(exchange, UserConfig.class, registered));
        server.createContext("/logEvents", exchange -> answer(exchange, EventLogRequest.class, logged));
        server.start();
    }

    /** The base URL the app's setting (ApiServiceProvider.baseUrl) takes to reach this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private <T> void answer(HttpExchange exchange, Class<T> type, List<T> kept) throws IOException {
        byte[] body = new byte[0];
        int status = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
        } else if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
        } else {
            kept.add(gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), type));
            body = gson.toJson(new TokenRegistrationResponse(true, null)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        System.out.println("messaging backend stand-in at " + new MessagingBackend(port, ApiServiceProvider.authorization).baseUrl());
    }
}

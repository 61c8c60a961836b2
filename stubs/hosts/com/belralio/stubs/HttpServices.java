package com.belralio.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the vendor's HTTP services (servers this project cannot have), on loopback: the
 * JSON config whose server list points at the cloud stand-in (/conf/android.json), and the
 * statistics service (/cystat/...), which keeps what it is sent.
 */
public class HttpServices {

    private final CloudServer cloud;
    private HttpServer server;
    public final List<String> stats = new CopyOnWriteArrayList<>();

    public HttpServices(CloudServer cloud) {
        this.cloud = cloud;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/conf/android.json", exchange -> reply(exchange, config()));
        server.createContext("/cystat/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            stats.add(exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
            reply(exchange, "{\"error\":0}");
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private String config() {
        String server = "{\"type\":\"%s\",\"ip\":\"127.0.0.1\",\"port\":%d}";
        return "{\"server\":[" + String.format(server, "login", cloud.loginPort()) + ","
                + String.format(server, "cloud", cloud.loginPort()) + "],"
                + "\"http\":[{\"opt\":\"AppImg\",\"url\":\"" + base() + "img/\"}],"
                + "\"adcontrol\":{\"open\":\"0\",\"url\":\"\"}}";
    }

    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}

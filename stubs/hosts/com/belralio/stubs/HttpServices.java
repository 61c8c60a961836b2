package com.belralio.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Stand-in for the vendor's HTTP services (servers this project cannot have), on loopback: the
 * JSON config whose server list points at the cloud stand-in (/conf/android.json), and the
 * statistics service (/cystat/...), which keeps what it is sent; the catalogues the config names
 * (/catalog/NAME, from catalogues.json beside this file: the study sites, the limit models, the
 * terminal models; /appinfo/ID, app details; /img/NAME, icons; /ver/AppVer|RouterVer/VERSION, the
 * newer release or {} when there is none; /pkg/NAME, a release's package); the
 * VPN account and billing service (VpnServer) and the WeChat device API (WeixinApi).
 */
public class HttpServices {

    private final CloudServer cloud;
    private HttpServer server;
    public final List<String> stats = new CopyOnWriteArrayList<>();
    private final JSONObject catalogues;
    public final VpnServer vpn;
    public final WeixinApi weixin = new WeixinApi();

    public HttpServices(CloudServer cloud) throws IOException {
        this.cloud = cloud;
        try (InputStream in = HttpServices.class.getResourceAsStream("catalogues.json")) {
            catalogues = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        vpn = new VpnServer(catalogues.getJSONArray("vpn_packages"));
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/conf/android.json", exchange -> reply(exchange, config()));
        server.createContext("/cystat/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            stats.add(exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
            reply(exchange, "{\"error\":0}");
        });
        server.createContext("/catalog/", exchange -> {
            Object catalogue = catalogues.get(exchange.getRequestURI().getPath().substring("/catalog/".length()));
            if (catalogue instanceof JSONObject && ((JSONObject) catalogue).containsKey("url")) {
                // image paths are relative to this server
                catalogue = new JSONObject(true).fluentPutAll((JSONObject) catalogue)
                        .fluentPut("url", base() + ((JSONObject) catalogue).getString("url"));
            }
            reply(exchange, JSON.toJSONString(catalogue));
        });
        server.createContext("/appinfo/", exchange -> { // AppInf + app id
            JSONObject app = catalogues.getJSONObject("AppInf").getJSONObject(lastSegment(exchange));
            send(exchange, app == null ? 404 : 200, app == null ? new byte[0] : app.toJSONString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/img/", exchange -> send(exchange, 200, icon(lastSegment(exchange))));
        server.createContext("/ver/", exchange -> { // AppVer or RouterVer + the version the asker has
            String[] path = exchange.getRequestURI().getPath().split("/");
            JSONObject release = catalogues.getJSONObject(path[2]);
            boolean newer = release != null && path.length > 3 && compareVersions(release.getString("ver"), path[3]) > 0;
            if (newer) { // the package is served from here
                release = new JSONObject(true).fluentPutAll(release).fluentPut("url", base() + "pkg/" + release.getString("url"));
            }
            send(exchange, release == null ? 404 : 200, (newer ? release.toJSONString() : "{}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/pkg/", exchange -> { // a release's package: its name, repeated to 64 KiB
            byte[] name = lastSegment(exchange).getBytes(StandardCharsets.UTF_8);
            byte[] data = new byte[64 * 1024];
            for (int i = 0; i < data.length; i++) {
                data[i] = name[i % name.length];
            }
            send(exchange, 200, data);
        });
        server.createContext("/vpn/service/data", exchange ->
                reply(exchange, vpn.answer(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
        server.createContext("/weixin/", exchange -> {
            Map<String, String> query = RouterServer.parse(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply(exchange, weixin.answer(exchange.getRequestURI().getPath().substring("/weixin/".length()), query, body));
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
                + "\"http\":[{\"opt\":\"AppImg\",\"url\":\"" + base() + "img/\"},"
                + "{\"opt\":\"Studys\",\"url\":\"" + base() + "catalog/Studys\"},"
                + "{\"opt\":\"ModelName\",\"url\":\"" + base() + "catalog/ModelName\"},"
                + "{\"opt\":\"model\",\"url\":\"" + base() + "catalog/model\"},"
                + "{\"opt\":\"AppInf\",\"url\":\"" + base() + "appinfo/\"},"
                + "{\"opt\":\"AppVer\",\"url\":\"" + base() + "ver/AppVer/\"},"
                + "{\"opt\":\"RouterVer\",\"url\":\"" + base() + "ver/RouterVer/\"}],"
                + "\"adcontrol\":{\"open\":\"0\",\"url\":\"\"}}";
    }

    private static String lastSegment(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A plain square PNG, its colour taken from the name. */
    private static byte[] icon(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Compares dotted version numbers part by part: 2.10 is after 2.9. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    static void send(HttpExchange exchange, int code, byte[] data) throws IOException {
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** A JSON reply (the stand-ins' replies are never empty). */
    static void reply(HttpExchange exchange, String text) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, text.getBytes(StandardCharsets.UTF_8));
    }
}

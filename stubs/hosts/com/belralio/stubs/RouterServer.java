package com.belralio.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the router's web API (a device this project cannot have): answers
 * /protocol.csp?fname=F&opt=O&function=get|set&... on loopback. It keeps what each set sends
 * under "F/O" and answers each get from what it holds, seeded from router.json beside it.
 * Replies echo fname, opt and function; a command the code leaves blank gets {"error":0}.
 */
public class RouterServer {

    private final Map<String, JSONObject> state = new LinkedHashMap<>();
    private HttpServer server;

    public RouterServer() throws IOException {
        try (InputStream seed = RouterServer.class.getResourceAsStream("router.json")) {
            JSONObject all = JSON.parseObject(new String(seed.readAllBytes(), StandardCharsets.UTF_8));
            for (String key : all.keySet()) {
                state.put(key, all.getJSONObject(key));
            }
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/protocol.csp", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** host:port of this router, as the app's gateway setting takes it. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized JSONObject get(String fnameOpt) {
        return state.get(fnameOpt);
    }

    /** Replaces what the router holds under "fname/opt" (a JSON object). */
    public synchronized void put(String fnameOpt, String json) {
        state.put(fnameOpt, JSON.parseObject(json));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        byte[] reply = answer(params).toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    synchronized JSONObject answer(Map<String, String> params) {
        String fname = params.getOrDefault("fname", "");
        String opt = params.getOrDefault("opt", "");
        String function = params.getOrDefault("function", "");
        JSONObject reply = new JSONObject(true);
        if (fname.isEmpty() || opt.isEmpty()) {
            reply.put("error", 0);
            return reply;
        }
        String key = fname + "/" + opt;
        JSONObject held = state.computeIfAbsent(key, k -> new JSONObject(true));
        if ("set".equals(function)) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!e.getKey().equals("fname") && !e.getKey().equals("opt") && !e.getKey().equals("function")) {
                    held.put(e.getKey(), e.getValue());
                }
            }
        }
        reply.putAll(held);
        reply.put("error", 0);
        reply.put("fname", fname);
        reply.put("opt", opt);
        reply.put("function", function);
        return reply;
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}

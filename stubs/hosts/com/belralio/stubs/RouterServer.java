package com.belralio.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the router's web API (a device this project cannot have): answers
 * /protocol.csp?fname=F&opt=O&function=get|set&... on loopback. It keeps what each set sends
 * under "F/O" and answers each get from what it holds, seeded from router.json beside it.
 * Replies echo fname, opt and function; a command the code leaves blank gets {"error":0}.
 * Its USB disk (UsbDisk) answers sys/storage, takes upload.csp and serves its files' paths.
 * net/host_study_url keeps the sites added to it: each new one gets an id, a url added again
 * gets error 10004.
 */
public class RouterServer {

    private final Map<String, JSONObject> state = new LinkedHashMap<>();
    /** The name=value pairs of each request whose command the code leaves blank, in order. */
    public final List<Map<String, String>> unnamed = new CopyOnWriteArrayList<>();
    /** The USB disk plugged into the router (attach a folder to plug it in). */
    public final UsbDisk disk = new UsbDisk();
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
        server.createContext("/upload.csp", disk::upload);
        server.createContext(UsbDisk.PATH + "/", disk::serve);
        server.createContext("/", this::handleUnnamed);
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
        HttpServices.reply(exchange, answer(params).toJSONString());
    }

    /** A request to another path: its command is one the code leaves blank. */
    private void handleUnnamed(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawPath().substring(1));
        params.putAll(parse(exchange.getRequestURI().getRawQuery()));
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        unnamed.add(params);
        HttpServices.reply(exchange, "{\"error\":0}");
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
        if (key.equals("sys/storage")) { // the USB disk answers from its folder
            reply.putAll(disk.answer(params));
            reply.put("fname", fname);
            reply.put("opt", opt);
            reply.put("function", function);
            return reply;
        }
        JSONObject held = state.computeIfAbsent(key, k -> new JSONObject(true));
        int error = 0;
        if (key.equals("net/host_study_url")) {
            // the sites added so far: the same url again is refused (10004), a new one gets an id
            // (a catalogue site keeps its own); del drops a site by id, an unknown one is 10005.
            // The site's id arrives right after the terminal's mac.
            String mac = params.getOrDefault("mac", "");
            int id = mac.length() > 17 ? Integer.parseInt(mac.substring(17)) : 0;
            JSONArray added = held.containsKey("added") ? held.getJSONArray("added") : new JSONArray();
            held.put("added", added);
            JSONObject same = null;
            for (int i = 0; i < added.size(); i++) {
                if ("del".equals(params.get("act")) ? added.getJSONObject(i).getIntValue("id") == id
                        : added.getJSONObject(i).getString("url").equals(params.get("url"))) {
                    same = added.getJSONObject(i);
                }
            }
            if ("del".equals(params.get("act"))) {
                error = same == null ? 10005 : 0;
                added.remove(same);
            } else if (same != null) {
                error = 10004;
            } else {
                id = id > 0 ? id : 100 + added.size();
                added.add(new JSONObject(true).fluentPut("id", id)
                        .fluentPut("name", params.get("name")).fluentPut("url", params.get("url")));
                held.put("id", id);
            }
        }
        if ((key.equals("net/wifi_lt") || key.equals("net/wifi_lt_5g")) && params.containsKey("week")) {
            // the set sends a flag per day from Sunday ("0111110"); a get reports the days' numbers
            JSONArray days = new JSONArray();
            for (int day = 0; day < params.get("week").length(); day++) {
                if (params.get("week").charAt(day) == '1') {
                    days.add(day);
                }
            }
            params.remove("week");
            held.put("week", days);
        }
        if (key.equals("net/wan_account") && "null".equals(params.get("account"))) {
            // an account of null asks the router to fetch the account the old router dials with
            params.put("account", held.getJSONObject("old_router").getString("account"));
            params.put("passwd", held.getJSONObject("old_router").getString("passwd"));
        }
        if (key.equals("net/host_nat")) {
            // port forwarding rules, kept per terminal mac: add (a used outer port is refused,
            // 10004), mod, del, and dump lists them as "nat"
            JSONObject byMac = held.containsKey("rules") ? held.getJSONObject("rules") : new JSONObject(true);
            held.put("rules", byMac);
            JSONArray nat = byMac.containsKey(params.get("mac")) ? byMac.getJSONArray(params.get("mac")) : new JSONArray();
            byMac.put(params.get("mac"), nat);
            String act = params.getOrDefault("act", "dump");
            JSONObject same = null;
            for (int i = 0; i < nat.size(); i++) {
                if (nat.getJSONObject(i).getString("out_port").equals(params.get("out_port"))) {
                    same = nat.getJSONObject(i);
                }
            }
            if (act.equals("add") && same != null) {
                error = 10004;
            } else if (act.equals("add") || act.equals("mod")) {
                nat.remove(same);
                nat.add(new JSONObject(true).fluentPut("out_port", params.get("out_port"))
                        .fluentPut("in_port", params.get("in_port")).fluentPut("proto", params.get("proto"))
                        .fluentPut("enable", params.get("enable")));
            } else if (act.equals("del")) {
                nat.remove(same);
            }
            held.put("nat", JSON.parseArray(nat.toJSONString())); // a copy: fastjson would write a reference
        }
        if (key.equals("system/firmstatus") && "get".equals(params.get("flag"))) {
            // the router starts fetching its newer firmware
            held.put("status", 2);
            held.put("speed", 0);
        } else if (key.equals("system/firmstatus") && held.getIntValue("status") == 2) {
            // each look finds the download further on; at 100 it is fetched
            held.put("speed", held.getIntValue("speed") + 50);
            if (held.getIntValue("speed") >= 100) {
                held.put("status", 3);
            }
        }
        if (key.equals("system/firmup") && state.containsKey("system/firmstatus")) {
            // the fetched firmware is installed
            JSONObject firm = state.get("system/firmstatus");
            firm.put("localfirm_version", firm.get("newfirm_version"));
            firm.put("status", 0);
        }
        if ("set".equals(function) && error == 0) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!e.getKey().equals("fname") && !e.getKey().equals("opt") && !e.getKey().equals("function")) {
                    held.put(e.getKey(), e.getValue());
                }
            }
        }
        if ("set".equals(function) && error == 0) {
            terminal(key, params);
        }
        reply.putAll(held);
        reply.put("error", error);
        reply.put("fname", fname);
        reply.put("opt", opt);
        reply.put("function", function);
        return reply;
    }

    /** Keeps the terminal list of system/main in step with a block, an app block or a rename. */
    private void terminal(String key, Map<String, String> params) {
        JSONArray terminals = state.get("system/main").getJSONArray("terminals");
        for (int i = 0; i < terminals.size(); i++) {
            JSONObject terminal = terminals.getJSONObject(i);
            if (!terminal.getString("mac").equalsIgnoreCase(params.get("mac"))) {
                continue;
            }
            boolean add = "add".equals(params.get("act"));
            if (key.equals("net/host_black")) {
                terminal.put("flag", flag(terminal.getString("flag"), 2, add));
            } else if (key.equals("net/host_nick")) {
                // the router keeps the name as the app sent it, encoded, and marks it as a remark
                terminal.put("name", URLEncoder.encode(params.get("nick"), StandardCharsets.UTF_8).replace("+", "%20"));
                terminal.put("flag", flag(terminal.getString("flag"), 6, true));
            } else if (key.equals("net/app_black")) {
                JSONArray apps = terminal.getJSONArray("apps");
                for (int j = 0; j < apps.size(); j++) {
                    if (apps.getJSONObject(j).getString("appid").equals(params.get("appid"))) {
                        apps.getJSONObject(j).put("flag", flag(apps.getJSONObject(j).getString("flag"), 1, add));
                    }
                }
            }
        }
    }

    private static String flag(String flags, int position, boolean set) {
        return flags.substring(0, position) + (set ? 'T' : 'F') + flags.substring(position + 1);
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

package com.belralio.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the WeChat device API (a server this project cannot have), served by HttpServices
 * under /weixin/ (util/ServerConfig.WEIXIN_URL): cgi-bin/token hands out an access token, which
 * every device/ call must carry; a device's state (device/get_stat) is 0 unknown, 1 authorized
 * (device/authorize_device) or 2 bound to WeChat users, who reach it by scanning the QR code
 * device/create_qrcode gives; device/get_openid lists them and device/compel_unbind drops one.
 * No test can scan a code in WeChat: scan() stands for it.
 */
public class WeixinApi {

    public final String token = "token-" + UUID.randomUUID();
    /** Device id to state. */
    public final Map<String, Integer> status = new ConcurrentHashMap<>();
    /** Device id to the open ids of the WeChat users bound to it. */
    public final Map<String, List<String>> users = new ConcurrentHashMap<>();
    /** QR ticket to device id. */
    private final Map<String, String> tickets = new ConcurrentHashMap<>();

    /** A WeChat user scans the device's QR code: the device is bound to openId. */
    public void scan(String ticket, String openId) {
        String device = tickets.get(ticket);
        users.computeIfAbsent(device, d -> new CopyOnWriteArrayList<>()).add(openId);
        status.put(device, 2);
    }

    /** The last QR ticket given for a device, or null. */
    public String ticketOf(String device) {
        for (Map.Entry<String, String> e : tickets.entrySet()) {
            if (e.getValue().equals(device)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** path: below /weixin/; query: the request's query parameters; body: a posted JSON or "". */
    public synchronized String answer(String path, Map<String, String> query, String body) {
        if (path.equals("cgi-bin/token")) {
            if (!"client_credential".equals(query.get("grant_type"))) {
                return error(40002, "invalid grant_type");
            }
            return new JSONObject(true).fluentPut("access_token", token).fluentPut("expires_in", 7200).toJSONString();
        }
        if (!token.equals(query.get("access_token"))) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        JSONObject req = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        switch (path) {
            case "device/get_stat": {
                int state = status.getOrDefault(query.get("device_id"), 0);
                return new JSONObject(true).fluentPut("errcode", 0).fluentPut("errmsg", "ok").fluentPut("status", state)
                        .fluentPut("status_info", state == 2 ? "bind" : state == 1 ? "authorized" : "unauthorized").toJSONString();
            }
            case "device/authorize_device": {
                JSONArray resp = new JSONArray();
                JSONArray devices = req.getJSONArray("device_list");
                for (int i = 0; i < devices.size(); i++) {
                    String id = devices.getJSONObject(i).getString("id");
                    String mac = devices.getJSONObject(i).getString("mac");
                    boolean valid = id != null && mac != null && mac.matches("[0-9A-Fa-f]{12}");
                    if (valid) {
                        status.putIfAbsent(id, 1);
                    }
                    resp.add(new JSONObject(true)
                            .fluentPut("base_info", new JSONObject(true).fluentPut("device_type", "gh_000000000000").fluentPut("device_id", id))
                            .fluentPut("errcode", valid ? 0 : 100002).fluentPut("errmsg", valid ? "ok" : "invalid mac"));
                }
                return new JSONObject(true).fluentPut("resp", resp).toJSONString();
            }
            case "device/create_qrcode": {
                JSONArray codes = new JSONArray();
                JSONArray ids = req.getJSONArray("device_id_list");
                for (int i = 0; i < ids.size(); i++) {
                    String id = ids.getString(i);
                    if (status.getOrDefault(id, 0) == 0) {
                        return error(100003, "device not authorized");
                    }
                    String ticket = "http://we.qq.com/d/" + UUID.randomUUID();
                    tickets.put(ticket, id);
                    codes.add(new JSONObject(true).fluentPut("device_id", id).fluentPut("ticket", ticket));
                }
                return new JSONObject(true).fluentPut("errcode", 0).fluentPut("errmsg", "ok")
                        .fluentPut("device_num", codes.size()).fluentPut("code_list", codes).toJSONString();
            }
            case "device/get_openid": {
                List<String> bound = users.getOrDefault(query.get("device_id"), new CopyOnWriteArrayList<>());
                return new JSONObject(true).fluentPut("open_id", bound).fluentPut("resp_msg",
                        new JSONObject(true).fluentPut("ret_code", 0).fluentPut("error_info", "ok")).toJSONString();
            }
            case "device/compel_unbind": {
                String device = req.getString("device_id");
                List<String> bound = users.get(device);
                boolean had = bound != null && bound.remove(req.getString("openid"));
                if (had && bound.isEmpty()) {
                    status.put(device, 1);
                }
                return new JSONObject(true).fluentPut("base_resp",
                        new JSONObject(true).fluentPut("errcode", had ? 0 : -1).fluentPut("errmsg", had ? "ok" : "not bound")).toJSONString();
            }
            default:
                return error(48001, "api unauthorized");
        }
    }

    private static String error(int code, String message) {
        return new JSONObject(true).fluentPut("errcode", code).fluentPut("errmsg", message).toJSONString();
    }
}

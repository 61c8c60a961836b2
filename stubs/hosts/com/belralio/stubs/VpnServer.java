package com.belralio.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the VPN account and billing service (a server this project cannot have), served by
 * HttpServices at /vpn/service/data (util/ServerConfig.POST_URL). Every request is a JSON object
 * posted to that one URL, and the app's request bodies carry no command, so the fields tell what
 * is asked: {} the package catalogue; {phone} an SMS code; {phone,pass,message,name,...} a
 * registration; {phone,pass,message} a new password; {order} whether an order is paid; with
 * "method" a new order; with "open" the VPN on or off for a router; with "routerid" that state;
 * with "cid" a logout; else {phone,pass}: the account, with its packages and violation history.
 * Replies: {"result":"0"|"1","des":...}. Billing answers unpaid: no order is ever paid here.
 */
public class VpnServer {

    /** One account: the password is kept as the MD5 hex the app sends. */
    public static class Account {
        public String passMd5;
        /** The bought packages, as the app reads them: id, name, resttime (days), showStime, showEtime. */
        public final List<JSONObject> packages = new CopyOnWriteArrayList<>();
        /** Violations: time, content. */
        public final List<JSONObject> history = new CopyOnWriteArrayList<>();
        Account(String passMd5) {
            this.passMd5 = passMd5;
        }
    }

    public static class Order {
        public final String dataId;
        public boolean paid;
        Order(String dataId) {
            this.dataId = dataId;
        }
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The last SMS code "sent" to each phone, as the user would read it. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** The VPN switch of each router id: "1" on, "0" off. */
    public final Map<String, String> routerOpen = new ConcurrentHashMap<>();
    private final JSONArray catalogue;
    private final Random random = new Random();
    private int nextId = 1;

    /** catalogue: the packages on sale, [{name, data:[{id, price, content, time, unit}]}]. */
    public VpnServer(JSONArray catalogue) {
        this.catalogue = catalogue;
    }

    public Account addAccount(String phone, String password) {
        Account account = new Account(CloudServer.md5(password));
        accounts.put(phone, account);
        return account;
    }

    public synchronized String answer(String body) {
        JSONObject req = body == null || body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
        String phone = req.getString("phone");
        String pass = req.getString("pass");
        if (req.isEmpty()) {
            return ok().fluentPut("packages", catalogue).toJSONString();
        }
        if (req.containsKey("order")) {
            Order order = orders.get(req.getString("order"));
            return (order != null && order.paid ? ok() : fail("订单未支付")).toJSONString();
        }
        if (pass == null) {
            smsCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
            return ok().toJSONString();
        }
        if (req.containsKey("message")) {
            if (!req.getString("message").equals(smsCodes.get(phone))) {
                return fail("验证码错误").toJSONString();
            }
            if (req.containsKey("name")) {
                if (accounts.containsKey(phone)) {
                    return fail("该手机号已注册").toJSONString();
                }
                accounts.put(phone, new Account(pass));
            } else {
                if (!accounts.containsKey(phone)) {
                    return fail("账号不存在").toJSONString();
                }
                accounts.get(phone).passMd5 = pass;
            }
            smsCodes.remove(phone);
            return ok().toJSONString();
        }
        Account account = accounts.get(phone);
        if (account == null || !account.passMd5.equalsIgnoreCase(pass)) {
            return fail("账号或密码错误").toJSONString();
        }
        if (req.containsKey("method")) {
            JSONObject item = catalogueItem(req.getString("id"));
            if (item == null) {
                return fail("套餐不存在").toJSONString();
            }
            String id = "o" + System.currentTimeMillis() + nextId++;
            orders.put(id, new Order(req.getString("id")));
            String description = "1".equals(req.getString("method"))
                    ? "out_trade_no=\"" + id + "\"&subject=\"" + item.getString("content") + "\"&total_fee=\"" + item.getString("price") + "\""
                    : new JSONObject(true).fluentPut("appid", "wx-standin").fluentPut("partnerid", "standin")
                            .fluentPut("prepayid", id).fluentPut("noncestr", id).fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                            .fluentPut("package", "Sign=WXPay").fluentPut("sign", "").toJSONString();
            return ok().fluentPut("method", req.getString("method")).fluentPut("order", id)
                    .fluentPut("description", description).toJSONString();
        }
        if (req.containsKey("open")) {
            for (JSONObject bought : account.packages) {
                if (bought.getString("id").equals(req.getString("id")) && bought.getIntValue("resttime") >= 0) {
                    routerOpen.put(req.getString("routerid"), req.getString("open"));
                    return ok().toJSONString();
                }
            }
            return fail("未购买套餐").toJSONString();
        }
        if (req.containsKey("routerid")) {
            return ok().fluentPut("open", routerOpen.getOrDefault(req.getString("routerid"), "0")).toJSONString();
        }
        if (req.containsKey("cid")) {
            return ok().toJSONString();
        }
        return ok().fluentPut("packages", account.packages).fluentPut("history", account.history).toJSONString();
    }

    /** The data item with this id, with its package's name under "package"; null when none. */
    private JSONObject catalogueItem(String id) {
        for (int i = 0; i < catalogue.size(); i++) {
            JSONArray data = catalogue.getJSONObject(i).getJSONArray("data");
            for (int j = 0; j < data.size(); j++) {
                if (data.getJSONObject(j).getString("id").equals(id)) {
                    return new JSONObject(true).fluentPutAll(data.getJSONObject(j))
                            .fluentPut("package", catalogue.getJSONObject(i).getString("name"));
                }
            }
        }
        return null;
    }

    private static JSONObject ok() {
        return new JSONObject(true).fluentPut("result", "0").fluentPut("des", "成功");
    }

    private static JSONObject fail(String des) {
        return new JSONObject(true).fluentPut("result", "1").fluentPut("des", des);
    }
}

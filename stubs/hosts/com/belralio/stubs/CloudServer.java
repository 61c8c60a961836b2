package com.belralio.stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the vendor cloud (a server this project cannot have): speaks the app's binary
 * protocol, [u16 len incl. itself][u16 cmd][body], big-endian, on two loopback ports. The login
 * port sends key 1000, answers login/open login/SMS/register/retrieve, and redirects (3004) to
 * the keep port; the keep port answers 3101 with the account's routers and the bind, unbind,
 * rename, share, feedback, password and interception commands, and relays 3103 to the router
 * stand-in. When an account logs in again on another connection, the earlier one gets 3105
 * (kicked offline). Accounts and bindings live in memory.
 */
public class CloudServer {

    /** One account: passwords are kept as the MD5 hex the app sends. */
    public static class Account {
        public final int userId;
        public String passwordMd5;
        public final Map<Integer, String> routers = new LinkedHashMap<>();
        public final Map<Integer, List<String>> shares = new ConcurrentHashMap<>();
        /** Routers others shared with this account: device id to the owner's user id. */
        public final Map<Integer, Integer> sharedBy = new ConcurrentHashMap<>();
        Account(int userId, String passwordMd5) {
            this.userId = userId;
            this.passwordMd5 = passwordMd5;
        }
    }

    /** One feedback as the app sent it: its text, and the contact and items when given. */
    public static class Feedback {
        public final String text;
        public final String contact;
        public final String items;
        Feedback(String text, String contact, String items) {
            this.text = text;
            this.contact = contact;
            this.items = items;
        }
    }

    private final String routerBase;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<Integer, Account> sessions = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> online = new ConcurrentHashMap<>();
    private final List<DataOutputStream> keepClients = new CopyOnWriteArrayList<>();
    /** Each account's keep connection: a later login of the account kicks the earlier one (3105). */
    private final Map<Account, DataOutputStream> keptBy = new ConcurrentHashMap<>();
    public final List<Feedback> feedback = new CopyOnWriteArrayList<>();
    /** The last SMS code "sent" to each phone (3005), as the user would read it. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** What each router intercepted: device id to (type to count), as 3117 reports it. */
    public final Map<Integer, Map<Integer, Integer>> interceptions = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private ServerSocket login;
    private ServerSocket keep;
    private int nextUserId = 10001;

    /** routerBase: where 3103 is relayed, e.g. http://127.0.0.1:port */
    public CloudServer(String routerBase) {
        this.routerBase = routerBase;
    }

    public synchronized Account addAccount(String name, String password) {
        Account account = new Account(nextUserId++, md5(password));
        accounts.put(name, account);
        return account;
    }

    public Account account(String name) {
        return accounts.get(name);
    }

    public void addRouter(String name, int deviceId, String routerName, boolean isOnline) {
        accounts.get(name).routers.put(deviceId, routerName);
        online.put(deviceId, isOnline);
    }

    public int loginPort() {
        return login.getLocalPort();
    }

    public int keepPort() {
        return keep.getLocalPort();
    }

    public void start() throws IOException {
        login = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        keep = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        accept(login, true);
        accept(keep, false);
    }

    public void stop() throws IOException {
        login.close();
        keep.close();
    }

    /** Pushes 3106 (router status) to every keep connection. */
    public void pushStatus(int deviceId, boolean isOnline) {
        online.put(deviceId, isOnline);
        for (DataOutputStream out : keepClients) {
            send(out, 3106, new Body().u8(1).u32(deviceId).u8(isOnline ? 1 : 0));
        }
    }

    private void accept(final ServerSocket server, final boolean loginPort) {
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket, loginPort)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(Socket socket, boolean loginPort) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            if (loginPort) {
                send(out, 1000, new Body().u32(random.nextInt(1 << 20)));
            } else {
                keepClients.add(out);
            }
            while (true) {
                int len = in.readUnsignedShort();
                byte[] frame = new byte[len - 2];
                in.readFully(frame);
                ByteBuffer b = ByteBuffer.wrap(frame);
                int cmd = b.getShort() & 0xffff;
                handle(cmd, b, out);
            }
        } catch (IOException e) {
            // the app closed the connection
        }
    }

    private void handle(int cmd, ByteBuffer b, DataOutputStream out) throws IOException {
        int seq = b.getInt();
        switch (cmd) {
            case 3002: { // login: [n][account][n][password md5]
                String name = str8(b);
                String password = str8(b);
                Account account = accounts.get(name);
                if (account == null || !account.passwordMd5.equalsIgnoreCase(password)) {
                    // 4: no such account, 5: wrong password (the app shows both as a wrong account or password)
                    send(out, 3003, new Body().u16(account == null ? 4 : 5).u32(0));
                } else {
                    loggedIn(out, 3003, account);
                }
                break;
            }
            case 3011: { // open login: [n][open id][u8 channel]
                String openId = "open:" + str8(b);
                Account account = accounts.get(openId);
                if (account == null) {
                    account = addAccount(openId, "");
                }
                loggedIn(out, 3012, account);
                break;
            }
            case 3005: { // SMS code request: [u8 type: 1 register, 2 reset password][n][phone]
                int type = b.get();
                String phone = str8(b);
                // 4: registering a known account, or resetting an unknown one
                if (accounts.containsKey(phone) == (type == 1)) {
                    send(out, 3010, new Body().u16(4));
                } else {
                    smsCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
                    send(out, 3010, new Body().u16(0));
                }
                break;
            }
            case 3006: case 3013: { // register: [n][name][n][password md5][u32 sms code][u32 channel]
                String name = str8(b);
                String password = str8(b);
                int ack = cmd == 3006 ? 3007 : 3014;
                if (accounts.containsKey(name)) {
                    send(out, ack, new Body().u16(4));
                } else if (!String.valueOf(b.getInt()).equals(smsCodes.get(name))) {
                    send(out, ack, new Body().u16(3));
                } else {
                    addAccount(name, "").passwordMd5 = password;
                    send(out, ack, new Body().u16(0));
                }
                break;
            }
            case 3008: { // retrieve password: [n][name][n][password md5][u32 code]
                String name = str8(b);
                Account account = accounts.get(name);
                String password = str8(b);
                boolean codeOk = String.valueOf(b.getInt()).equals(smsCodes.get(name));
                if (account != null && codeOk) {
                    account.passwordMd5 = password;
                }
                send(out, 3009, new Body().u16(account == null ? 4 : codeOk ? 0 : 3));
                break;
            }
            case 3101: { // keep login: seq = user id, then the check from the redirect
                Account account = sessions.get(b.getInt());
                if (account == null || account.userId != seq) {
                    send(out, 3102, new Body().u16(3));
                    break;
                }
                DataOutputStream earlier = keptBy.put(account, out);
                if (earlier != null && earlier != out) {
                    send(earlier, 3105, new Body().u8(1)); // action 1: logged in elsewhere
                }
                Body body = new Body().u16(0).u32(sessionOf(account)).u8(account.routers.size());
                for (Map.Entry<Integer, String> router : account.routers.entrySet()) {
                    body.u32(router.getKey()).str8(router.getValue())
                            .u8(Boolean.TRUE.equals(online.get(router.getKey())) ? 1 : 0);
                }
                send(out, 3102, body);
                break;
            }
            case 3107: { // bind: [u32 id][n][name]
                Account account = sessions.get(seq);
                int id = b.getInt();
                account.routers.put(id, str8(b));
                online.putIfAbsent(id, true);
                send(out, 3108, new Body().u16(0).u32(id));
                break;
            }
            case 3109: { // unbind
                int id = b.getInt();
                boolean had = sessions.get(seq).routers.remove(id) != null;
                send(out, 3110, new Body().u16(had ? 0 : 1).u32(id));
                break;
            }
            case 3120: { // rename
                int id = b.getInt();
                Account account = sessions.get(seq);
                boolean had = account.routers.containsKey(id);
                if (had) {
                    account.routers.put(id, str8(b));
                }
                send(out, 3121, new Body().u16(had ? 0 : 1).u32(id));
                break;
            }
            case 3117: { // interception counts per type, for a router of this account
                int id = b.getInt();
                if (!sessions.get(seq).routers.containsKey(id)) {
                    send(out, 3118, new Body().u16(1).u32(id));
                    break;
                }
                Map<Integer, Integer> counts = interceptions.getOrDefault(id, new LinkedHashMap<>());
                Body body = new Body().u16(0).u32(id).u8(counts.size());
                for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
                    body.u8(count.getKey()).u32(count.getValue());
                }
                send(out, 3118, body);
                break;
            }
            case 3129:
                send(out, 3130, new Body().u16(0));
                break;
            case 3131: case 3133: { // add / delete share: [u32 device][n][account]
                int id = b.getInt();
                String name = str8(b);
                List<String> users = sessions.get(seq).shares.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
                if (cmd == 3131) {
                    boolean known = accounts.containsKey(name);
                    if (known && !users.contains(name)) {
                        users.add(name);
                        accounts.get(name).routers.put(id, sessions.get(seq).routers.get(id));
                        accounts.get(name).sharedBy.put(id, sessions.get(seq).userId);
                    }
                    send(out, 3132, new Body().u16(known ? 0 : 1));
                } else {
                    boolean had = users.remove(name);
                    if (had) {
                        accounts.get(name).routers.remove(id);
                        accounts.get(name).sharedBy.remove(id);
                    }
                    send(out, 3134, new Body().u16(had ? 0 : 1));
                }
                break;
            }
            case 3135: { // share list
                List<String> users = sessions.get(seq).shares.getOrDefault(b.getInt(), new ArrayList<>());
                Body body = new Body().u16(0).u8(users.size());
                for (String user : users) {
                    body.str8(user);
                }
                send(out, 3136, body);
                break;
            }
            case 3137: { // the main user (owner) of a router
                Account account = sessions.get(seq);
                send(out, 3138, new Body().u16(0).u32(account.sharedBy.getOrDefault(b.getInt(), account.userId)));
                break;
            }
            case 3113: { // feedback: [u8 type][u16 n][utf-8 text], then [n][contact][n][items] or nothing
                b.get(); // type
                byte[] text = new byte[b.getShort()];
                b.get(text);
                String contact = b.hasRemaining() ? str8(b) : null;
                String items = b.hasRemaining() ? str8(b) : null;
                feedback.add(new Feedback(new String(text, StandardCharsets.UTF_8), contact, items));
                send(out, 3114, new Body().u16(0));
                break;
            }
            case 3115: { // change password: [n][old md5][n][new md5]
                Account account = sessions.get(seq);
                String old = str8(b);
                String now = str8(b);
                boolean ok = account.passwordMd5.equalsIgnoreCase(old);
                if (ok) {
                    account.passwordMd5 = now;
                }
                send(out, 3116, new Body().u16(ok ? 0 : 1));
                break;
            }
            case 3103: { // relay to the router: [u32 device][u16 n]["POST /protocol.csp?..."]
                int id = b.getInt();
                if (!Boolean.TRUE.equals(online.get(id))) {
                    break; // an offline router is out of reach: no answer
                }
                byte[] request = new byte[b.getShort()];
                b.get(request);
                String line = new String(request, StandardCharsets.UTF_8);
                String path = line.substring(line.indexOf(' ') + 1).trim();
                byte[] reply = fetch(routerBase + path);
                send(out, 3103, new Body().u32(0).u32(id).u16(reply.length).bytes(reply));
                break;
            }
            default:
                break;
        }
    }

    private void loggedIn(DataOutputStream out, int ack, Account account) {
        send(out, ack, new Body().u16(0).u32(account.userId));
        int check = random.nextInt(Integer.MAX_VALUE);
        sessions.put(check, account);
        send(out, 3004, new Body().bytes(new byte[] {127, 0, 0, 1}).u16(keepPort()).u32(check));
    }

    private int sessionOf(Account account) {
        int session = random.nextInt(Integer.MAX_VALUE);
        sessions.put(session, account);
        return session;
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            in.transferTo(data);
            return data.toByteArray();
        }
    }

    private static String str8(ByteBuffer b) {
        byte[] data = new byte[b.get() & 0xff];
        b.get(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    private static void send(DataOutputStream out, int cmd, Body body) {
        byte[] data = body.data.toByteArray();
        synchronized (out) {
            try {
                out.writeShort(data.length + 4);
                out.writeShort(cmd);
                out.write(data);
                out.flush();
            } catch (IOException e) {
                // the app went away
            }
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A reply body in the protocol's byte order. */
    static class Body {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(data);
        Body u8(int v) { return write(() -> out.writeByte(v)); }
        Body u16(int v) { return write(() -> out.writeShort(v)); }
        Body u32(int v) { return write(() -> out.writeInt(v)); }
        Body bytes(byte[] v) { return write(() -> out.write(v)); }
        Body str8(String v) {
            byte[] text = v.getBytes(StandardCharsets.UTF_8);
            return u8(text.length).bytes(text);
        }
        private Body write(IoAction action) {
            try {
                action.run();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }
        interface IoAction { void run() throws IOException; }
    }
}

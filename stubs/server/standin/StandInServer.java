/*
 * Answers the app's account, pay and feedback requests from shared static maps: start loads the
 * accounts once, from space-separated lines of account, password, userId and phone ("-" for no
 * phone), and sends every path to handle. A query of exactly s1/feedback passes the body to
 * feedback as nine comma-separated fields; any other request is routed by the last path segment to
 * login, bindphone or pay, with the body read as a URL-encoded form. Login stores a fresh token
 * per userId, which bindphone must send back and pay must find. Exceptions thrown while answering
 * come back as code 1 with HTTP status 200.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the services the app calls, which can't be had here: the ShouMeng account service
 * (login, bindphone) and pay service (pay), and the feedback service. It listens on loopback and
 * is reached as the app's HTTP proxy (http.proxyHost/http.proxyPort), so the app keeps its own
 * addresses. Accounts come from stubs/server/accounts.txt; orders and feedback are kept in memory.
 * Run on its own: java -cp target/test-classes standin.StandInServer [port]
 */
public class StandInServer {
    /** The stand-in merchant's WeChat Pay ids and signing key. */
    static final String APP_ID = "wx0standin", PARTNER_ID = "1900000109", KEY = "standin-merchant-key";

    /** account -> {password, userId, phone} */
    static final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    /** userId -> the token of its last login */
    public static final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** orderId -> the order's fields and "paid"; nothing here marks an order paid */
    public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    /** Each feedback's nine fields, the message decoded. */
    public static final List<String[]> feedback = new CopyOnWriteArrayList<>();

    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("stand-in services on 127.0.0.1:" + server.getAddress().getPort());
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get("stubs/server/accounts.txt"))) {
            String[] f = line.split(" ");
            if (!line.startsWith("#") && f.length == 4) {
                accounts.put(f[0], new String[] {f[1], f[2], f[3].equals("-") ? "" : f[3]});
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    /** The phone the account service holds for the account. */
    public static String phoneOf(String account) {
        return accounts.get(account)[2];
    }

    static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String answer;
        try {
            answer = "s1/feedback".equals(exchange.getRequestURI().getQuery())
                    ? feedback(body) : sdk(path.substring(path.lastIndexOf('/') + 1), form(body));
        } catch (Exception e) {
            answer = "{\"code\":1,\"msg\":\"" + e + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String sdk(String service, Map<String, String> form) throws Exception {
        String userId = form.getOrDefault("userId", "");
        switch (service) {
            case "login": {
                String[] account = accounts.get(form.getOrDefault("account", ""));
                if (account == null || !account[0].equals(form.get("password"))) {
                    return "{\"code\":1,\"msg\":\"账号或密码错误\"}";
                }
                String token = UUID.randomUUID().toString();
                tokens.put(account[1], token);
                return String.format("{\"code\":0,\"userId\":%s,\"account\":\"%s\",\"token\":\"%s\",\"phone\":\"%s\"}",
                        account[1], form.get("account"), token, account[2]);
            }
            case "bindphone":
                if (!form.getOrDefault("token", "").equals(tokens.get(userId)) || !form.getOrDefault("phone", "").matches("1\\d{10}")) {
                    return "{\"code\":1,\"msg\":\"绑定失败\"}";
                }
                accounts.values().stream().filter(a -> a[1].equals(userId)).forEach(a -> a[2] = form.get("phone"));
                return "{\"code\":0}";
            case "pay": {
                if (!tokens.containsKey(userId) || !form.getOrDefault("amount", "").matches("[1-9]\\d*")) {
                    return "{\"code\":1,\"msg\":\"下单失败\"}";
                }
                Map<String, String> order = new HashMap<>(form);
                order.put("paid", "false");
                orders.put(form.get("orderId"), order);
                Map<String, String> req = new TreeMap<>();
                req.put("appid", APP_ID);
                req.put("partnerid", PARTNER_ID);
                req.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                req.put("package", "Sign=WXPay");
                req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                StringBuilder signed = new StringBuilder(), json = new StringBuilder("{\"code\":0");
                for (Map.Entry<String, String> e : req.entrySet()) {
                    signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
                    json.append(",\"").append(e.getKey()).append("\":\"").append(e.getValue()).append('"');
                }
                byte[] md5 = MessageDigest.getInstance("MD5").digest((signed + "key=" + KEY).getBytes(StandardCharsets.UTF_8));
                return json.append(String.format(",\"sign\":\"%032X\"}", new BigInteger(1, md5))).toString();
            }
            default:
                return "{\"code\":1,\"msg\":\"no such service\"}";
        }
    }

    /** app id, channel id, package, Android version, extra info, screen, maker-model, message, network */
    static String feedback(String params) {
        String[] fields = params.split(",", -1);
        List<String> list = Arrays.asList(fields);
        if (fields.length != 9 || list.contains("") || list.contains("null")) {
            return "{\"status\":\"missing field\"}";
        }
        fields[7] = new String(Base64.getDecoder().decode(fields[7]), StandardCharsets.UTF_8);
        feedback.add(fields);
        return "{\"status\":\"ok\"}";
    }
}

/*
 * STAND-IN for the app's own HTTP API server (http://api.example:21002/, which cannot be had here).
 * It is not that server: it answers the endpoints the app's Retrofit interfaces call (LoginApiService,
 * UserApiService, PayApiService, LoadAd, LoadAllGame, the update check) on 127.0.0.1, from the
 * request and the state earlier requests built. Games, ads, VIP cards and the latest version come
 * from stubs/api/data.json ("{base}" there becomes this server's URL). JDK HttpServer + gson only.
 *
 * Start: ApiStandIn.start() (free port; sets the system property "boost.api.url" that HttpUseCase
 * reads as its base URL), or main(port) to try it alone with curl.
 * Envelope {errCode, errMsg, data}. Codes:
 *   0 ok; 4001 a required form field is missing; 4004 no such path;
 *   5001 wrong password; 5002 wrong SMS code (or none sent); 5003 phone already registered;
 *   5004 phone not registered (the app reads this code on queryPhone/login);
 *   5005 no such commodity or order; 6006 missing, wrong or stale token (HttpUseCase logs out).
 * An SMS code is printed on stdout (as the SMS would bring it) and read by tests with smsCode(phone).
 * A new account has no VIP days; days come only from a paid order of a card (count = days), and an
 * order is paid only when a test calls markPaid(orderNo): queryOrder then answers status 4 (1 unpaid).
 */
package com.norrolor.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class ApiStandIn {

    private static final long DAY = 24L * 3600 * 1000;

    private final HttpServer server;
    private final String base;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> passwords = new HashMap<>();   // phone -> password
    private final Map<String, String> sentCodes = new HashMap<>();   // phone -> last SMS code sent
    private final Map<String, String> openCodes = new HashMap<>();   // phone -> code not used yet
    private final Map<String, String> tokens = new HashMap<>();      // token -> phone
    private final Map<String, Long> vipUntil = new HashMap<>();      // phone -> VIP end (ms)
    private final Map<String, JsonObject> orders = new HashMap<>();  // orderNo -> order
    private final List<String[]> feedback = new ArrayList<>();       // {content, contact}
    private int orderCount;
    /** The port of the first start in this process: later starts take it again, as the app's
     *  models keep the base URL they were built with for the life of the process. */
    private static int port;

    private ApiStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String json = new String(Files.readAllBytes(Paths.get("stubs/api/data.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(json.replace("{base}", base)).getAsJsonObject();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port of 127.0.0.1 and points the app at it (system property "boost.api.url"). */
    public static ApiStandIn start() {
        try {
            ApiStandIn api = new ApiStandIn(port);
            port = api.server.getAddress().getPort();
            System.setProperty("boost.api.url", api.base);
            return api;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
        if (base.equals(System.getProperty("boost.api.url"))) System.clearProperty("boost.api.url");
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return sentCodes.get(phone);
    }

    /** The payment notice for an order: it is paid and its card's days go to the buyer. */
    public synchronized void markPaid(String orderNo) {
        JsonObject order = orders.get(orderNo);
        if (order == null) throw new IllegalArgumentException("no order " + orderNo);
        if (order.get("status").getAsInt() == 4) return;
        order.addProperty("status", 4);
        String phone = order.get("phone").getAsString();
        long from = Math.max(System.currentTimeMillis(), vipUntil.getOrDefault(phone, 0L));
        vipUntil.put(phone, from + order.get("days").getAsInt() * DAY);
    }

    /** An existing account, as registration would leave it (no SMS needed). */
    public synchronized void register(String phone, String password) {
        passwords.put(phone, password);
    }

    public static void main(String[] args) {
        try {
            ApiStandIn api = new ApiStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 21002);
            System.out.println("API stand-in at " + api.base);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/")) {         // a solid square in the colour the name gives
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Color c = new Color(Integer.parseInt(path.substring(5, 11), 16));
            for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, "image/png", out.toByteArray());
            return;
        }
        if (path.equals("/download/boost.apk")) {   // a small file for the update download
            byte[] apk = new byte[64 * 1024];
            new java.util.Random(2).nextBytes(apk);
            send(ex, "application/vnd.android.package-archive", apk);
            return;
        }
        Map<String, String> form = form(new String(readAll(ex), StandardCharsets.UTF_8));
        String token = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject env = new JsonObject();
        try {
            JsonElement answer = new Gson().toJsonTree(answer(path, form, tokens.get(token), token));
            env.addProperty("errCode", 0);
            env.addProperty("errMsg", "ok");
            env.add("data", answer);
        } catch (Refusal r) {
            env.addProperty("errCode", r.code);
            env.addProperty("errMsg", r.getMessage());
        }
        send(ex, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object answer(String path, Map<String, String> f, String user, String token) throws Refusal {
        switch (path) {
            case "/account/queryPhone":
                if (!passwords.containsKey(need(f, "phone"))) throw new Refusal(5004, "phone not registered");
                return f.get("phone");
            case "/agency/phoneCode": {
                String phone = need(f, "phoneNumber");
                boolean known = passwords.containsKey(phone);
                if ("zc".equals(f.get("reqType")) && known) throw new Refusal(5003, "phone already registered");
                if ("zm".equals(f.get("reqType")) && !known) throw new Refusal(5004, "phone not registered");
                String code = String.format("%06d", random.nextInt(1000000));
                sentCodes.put(phone, code);
                openCodes.put(phone, code);
                System.out.println("[API stand-in] SMS to " + phone + ": your code is " + code);
                return "sent";
            }
            case "/account/register":
            case "/account/findPassword": {
                String phone = need(f, "phoneNumber"), code = need(f, "phoneCode"), pass = need(f, "password");
                boolean reg = path.equals("/account/register");
                if (reg && passwords.containsKey(phone)) throw new Refusal(5003, "phone already registered");
                if (!reg && !passwords.containsKey(phone)) throw new Refusal(5004, "phone not registered");
                if (!code.equals(openCodes.get(phone))) throw new Refusal(5002, "wrong SMS code");
                openCodes.remove(phone);
                passwords.put(phone, pass);
                return reg ? "registered" : "password changed";
            }
            case "/account/login": {
                String phone = need(f, "phoneNumber"), pass = need(f, "password");
                if (!passwords.containsKey(phone)) throw new Refusal(5004, "phone not registered");
                if (!passwords.get(phone).equals(pass)) throw new Refusal(5001, "wrong password");
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, phone);
                JsonObject info = userJson(phone, t, true);
                info.addProperty("token", t);
                info.addProperty("radius_token", t);
                info.addProperty("phone", phone);
                info.addProperty("email", "");
                return info;
            }
            case "/agency/comment":
                feedback.add(new String[]{need(f, "content"), String.valueOf(f.get("contact"))});
                System.out.println("[API stand-in] feedback #" + feedback.size() + ": " + f.get("content"));
                return "received";
            case "/mobile/game/list":
                if (token != null && !token.isEmpty() && user == null) throw stale();
                return data.get("games");
            case "/mobile/ad/list": {
                JsonArray ads = new JsonArray();
                for (JsonElement ad : data.getAsJsonArray("ads")) {
                    if (need(f, "adType").equals(ad.getAsJsonObject().get("adType").getAsString())) ads.add(ad);
                }
                return ads;
            }
            case "/mobile/commodity/list": {
                if (token != null && !token.isEmpty() && user == null) throw stale();
                JsonObject rows = new JsonObject();
                rows.add("rows", data.get("cards"));
                return rows;
            }
            case "/mobile/version/check":
                return data.get("version");
            default:
                break;
        }
        if (user == null && !path.equals("/actions/logout")) {
            if (path.startsWith("/actions/") || path.startsWith("/mobile/pay/")) throw stale();
            throw new Refusal(4004, "no such path " + path);
        }
        switch (path) {
            case "/actions/getUserInfo":
                return userJson(user, token, "true".equals(f.get("needRadiusInfo")));
            case "/actions/queryBalance": {
                long until = vipUntil.getOrDefault(user, 0L), left = until - System.currentTimeMillis();
                JsonObject b = new JsonObject();
                b.addProperty("expired", until == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(until)));
                b.addProperty("expiredDay", left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY));
                return b;
            }
            case "/actions/logout":
                if (tokens.remove(token) == null) throw stale();
                return "logged out";
            case "/mobile/pay/createOrder":
                return createOrder(user, need(f, "commodityId"), Integer.parseInt(need(f, "payType")));
            case "/mobile/pay/queryOrder": {
                JsonObject order = orders.get(need(f, "orderId"));
                if (order == null || !user.equals(order.get("phone").getAsString())) throw new Refusal(5005, "no such order");
                JsonObject s = new JsonObject();
                s.add("status", order.get("status"));
                return s;
            }
            default:
                throw new Refusal(4004, "no such path " + path);
        }
    }

    private JsonObject createOrder(String user, String commodityId, int payType) throws Refusal {
        JsonObject card = null;
        for (JsonElement c : data.getAsJsonArray("cards")) {
            if (commodityId.equals(c.getAsJsonObject().get("commodityId").getAsString())) card = c.getAsJsonObject();
        }
        if (card == null) throw new Refusal(5005, "no such commodity " + commodityId);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        long now = System.currentTimeMillis();
        String no = "BO" + fmt.format(new Date(now)) + String.format("%04d", ++orderCount);
        JsonObject o = new JsonObject();
        o.addProperty("mch_id", 1001);
        o.addProperty("sign_type", "MD5");
        o.addProperty("money_type", "CNY");
        o.addProperty("version", "1.0");
        o.addProperty("group_mode", 0);
        o.addProperty("time_expire", fmt.format(new Date(now + 30 * 60 * 1000)));
        o.addProperty("order_time", fmt.format(new Date(now)));
        o.addProperty("mch_trade_no", no);
        o.addProperty("goods_desc", card.get("name").getAsString());
        o.addProperty("money_amount", card.get("price").getAsInt());
        o.addProperty("notify_url", base + "mobile/pay/notify");
        o.addProperty("payment_method", payType == 1 ? "wxpay" : "alipay");
        o.addProperty("return_url", "");
        o.addProperty("bank_type", payType);
        o.addProperty("payment_mode", 1);
        o.addProperty("sign", md5(o.toString()));
        JsonObject kept = new JsonObject();
        kept.addProperty("phone", user);
        kept.addProperty("days", card.get("count").getAsInt());
        kept.addProperty("status", 1);
        orders.put(no, kept);
        return o;
    }

    private JsonObject userJson(String phone, String token, boolean radius) {
        JsonObject u = new JsonObject();
        u.addProperty("userName", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        u.addProperty("userAvatar", String.valueOf(1 + Math.floorMod(phone.hashCode(), 4)));
        if (radius) {
            u.addProperty("radius_user", phone);
            u.addProperty("radius_pass", md5(token).substring(0, 12));
        }
        return u;
    }

    private static Refusal stale() {
        return new Refusal(6006, "session expired, please log in again");
    }

    private static String need(Map<String, String> form, String name) throws Refusal {
        String v = form.get(name);
        if (v == null || v.isEmpty()) throw new Refusal(4001, "missing field " + name);
        return v;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}

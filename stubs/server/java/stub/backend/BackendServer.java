// Stand-in for the app's backend (a server of the platform that this machine doesn't have).
// A plain JDK HTTP server on 127.0.0.1 that answers the paths the app calls of its Retrofit
// interfaces (net/service/MineService, net/upload/ApiService) under /dqzb/, in
// the envelope the app reads ({"code":200,"msg":"ok","result":{...}}), from the seed data in
// /backend-seed.json and in-memory state that the requests change (BackendState). It also serves
// plain generated PNGs under /dqzb/img/, uploaded files and placeholder song and video files
// under /dqzb/file/ and small pages under /dqzb/h5/. Recharge orders are made but never paid and SMS is never sent.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stub.backend.BackendState.Comment;
import stub.backend.BackendState.Guard;
import stub.backend.BackendState.LastWeek;
import stub.backend.BackendState.Noble;
import stub.backend.BackendState.Order;
import stub.backend.BackendState.Plan;
import stub.backend.BackendState.Record;
import stub.backend.BackendState.Role;
import stub.backend.BackendState.Room;
import stub.backend.BackendState.Song;
import stub.backend.BackendState.Upload;
import stub.backend.BackendState.User;
import stub.backend.BackendState.Video;

public final class BackendServer {
    private static final int PAGE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, byte[]> PNGS = new ConcurrentHashMap<>();

    /** One request: method, parameters from the URL and the body, uploaded files, who asks. */
    private static final class Req {
        String method, base;
        final Map<String, String> p = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        int asker;

        String s(String k) { return p.get(k); }

        int i(String k, int def) {
            try { return Integer.parseInt(p.get(k).trim()); } catch (RuntimeException e) { return def; }
        }

        /** The signed-in user, or an answer with code 401. */
        int need() {
            if (asker == 0) throw new ApiError(401, "请先登录");
            return asker;
        }
    }

    private static final class Part {
        final String filename, type;
        final byte[] data;
        Part(String f, String t, byte[] d) { filename = f; type = t; data = d; }
    }

    /** Answered as {"code":code,"msg":msg} with no result; the app's HttpFunc turns it into ApiException. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    /** A body sent as it is, without the envelope (uploads). */
    private static final class Unwrapped {
        final JsonObject body;
        Unwrapped(JsonObject b) { body = b; }
    }

    private interface Route { Object handle(Req r) throws Exception; }

    private final HttpServer http;
    private final BackendState st = new BackendState();
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        addRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        for (User u : st.users.values()) registerImUser(u);
    }

    /** Starts a server with fresh state from the seed; port 0 picks a free port. */
    public static BackendServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8989);
        System.out.println("backend stand-in on http://127.0.0.1:" + s.getPort() + "/dqzb/");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/dqzb/")) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
            String rest = path.substring(6).replaceAll("/+$", "");
            if (rest.startsWith("img/") && rest.matches("img/[\\w-]+\\.png")) {
                send(ex, 200, "image/png", png(rest.substring(4)));
                return;
            }
            if (rest.startsWith("file/")) {
                Upload u;
                synchronized (st) { u = st.files.get(rest.substring(5)); }
                if (u == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, u.type, u.data);
                return;
            }
            if (rest.matches("h5/[\\w-]+")) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + rest.substring(3)
                        + "</title></head><body><h3>" + rest.substring(3) + "</h3></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(rest);
            if (route == null) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
            Req r = parse(ex);
            JsonObject body;
            try {
                Object out;
                synchronized (st) { out = route.handle(r); }
                body = out instanceof Unwrapped ? ((Unwrapped) out).body : o("code", 200, "msg", "ok", "result", out);
            } catch (ApiError e) {
                body = o("code", e.code, "msg", e.getMessage());
            }
            json(ex, r, body);
        } catch (Exception e) {
            send(ex, 500, "application/json", GSON.toJson(o("code", 500, "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void json(HttpExchange ex, Req r, JsonObject body) throws IOException {
        String s = GSON.toJson(body).replace("{base}", r.base);
        send(ex, 200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/dqzb";
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), r.p);
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && b.find()) multipart(body, b.group(1), r);
        // "who asks" is the uid header, believed only with the token that zhuce handed out
        try {
            int uid = Integer.parseInt(ex.getRequestHeaders().getFirst("uid").trim());
            synchronized (st) {
                User u = st.user(uid);
                if (u != null && u.token.equals(ex.getRequestHeaders().getFirst("token"))) r.asker = uid;
            }
        } catch (RuntimeException ignored) {
            // no or bad uid: anonymous
        }
        return r;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start), head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attr(headers, "name"), file = attr(headers, "filename");
            Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            if (file == null) r.p.put(name, new String(data, StandardCharsets.UTF_8));
            else r.files.add(new Part(file, t.find() ? t.group(1) : "application/octet-stream", data));
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A plain solid square whose colour comes from the name. */
    private static byte[] png(String name) {
        return PNGS.computeIfAbsent(name, n -> {
            int h = n.hashCode();
            int rgb = ((90 + (h & 0x7f)) << 16) | ((90 + ((h >> 8) & 0x7f)) << 8) | (90 + ((h >> 16) & 0x7f));
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int[] px = new int[96 * 96];
            Arrays.fill(px, rgb);
            img.setRGB(0, 0, 96, 96, px, 0, 96);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    private static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** A payload that the app reads as done: stateCode 0. */
    private static JsonObject ok(String msg, Object... kv) {
        JsonObject j = o(kv);
        j.addProperty("stateCode", 0);
        j.addProperty("msg", msg);
        return j;
    }

    /** A refusal the app shows: stateCode 1 and the message. */
    private static JsonObject refuse(String msg, Object... kv) {
        JsonObject j = o(kv);
        j.addProperty("stateCode", 1);
        j.addProperty("msg", msg);
        return j;
    }

    private static <T> List<T> page(List<T> all, int pageIndex) {
        int from = Math.max(0, (Math.max(pageIndex, 1) - 1) * PAGE);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private static int sexInt(User u) { return "0".equals(u.sex) ? 0 : 1; }

    // ------------------------------------------------------------------ shapes the entities read

    /** MineEntity.DataBean of u, as seen by asker. */
    private JsonObject mineData(User u, int asker) {
        Noble n = st.nobleMembers.get(u.usId);
        return o("usId", u.usId, "nickname", u.nickname, "imgurl", u.imgurl, "sex", u.sex, "dengji", u.dengji,
                "renzheng", u.renzheng, "gxqm", u.gxqm, "zhibo", u.zhibo, "guanzhu", st.followsOf(u.usId).size(),
                "fensi", st.fansOf(u.usId).size(), "zhanghu", u.zhanghu, "shouyi", u.shouyi, "xiaofei", u.xiaofei,
                "nobleDate", st.nobleType(u.usId) >= 0 ? BackendState.date(n.until) + " 到期" : "",
                "birthday", u.birthday, "hometown", u.hometown, "job", u.job, "qgzk", u.qgzk,
                "showContribution", u.showContribution, "isguanzhu", st.follows(asker, u.usId));
    }

    private JsonObject mine(int id, int asker) {
        User u = st.user(id);
        if (u == null) return refuse("用户不存在");
        return ok("ok", "wxService", st.seed.service.get("wx"), "qqService", st.seed.service.get("qq"),
                "data", mineData(u, asker));
    }

    /**
     * As the platform's server does, a live room handed out has its IM chat room, created by the
     * anchor: told to the IM stand-in when it runs in the same process (not when this runs alone).
     */
    private static void registerChatRoom(Room r) {
        try {
            Class.forName("com.netease.nimlib.sdk.NimServer").getMethod("registerRoom", String.class, String.class)
                    .invoke(null, r.roomId, String.valueOf(r.zbId));
        } catch (ReflectiveOperationException | LinkageError e) {
            // no IM stand-in here
        }
    }

    /**
     * As the platform's server does, each user has an IM account whose profile (name, avatar,
     * Level) it keeps current: told to the IM stand-in when it runs in the same process.
     */
    private void registerImUser(User u) {
        Map<String, Object> extension = new HashMap<>();
        extension.put("Level", String.valueOf(u.dengji));
        try {
            Class.forName("com.netease.nimlib.sdk.NimServer").getMethod("putUser", String.class, String.class, String.class, Map.class)
                    .invoke(null, String.valueOf(u.usId), u.nickname, u.imgurl.replace("{base}", "http://127.0.0.1:" + getPort() + "/dqzb"), extension);
        } catch (ReflectiveOperationException | LinkageError e) {
            // no IM stand-in here
        }
    }

    /** HotListEntity.ZhiboBean (and ZbtjBean) of a room. */
    private JsonObject zhibo(Room r) {
        User u = st.user(r.zbId);
        registerChatRoom(r);
        return o("speakLevel", r.speakLevel, "accId", r.zbId, "imgUrl", u.imgurl,
                "pushUrl", "rtmp://127.0.0.1/live/" + r.roomId, "ret", "", "roomId", r.roomId, "videoImg", r.cover,
                "videoTitle", r.title, "videoPassword", r.password, "videoType", "1", "homeTown", u.hometown,
                "nickName", u.nickname, "playCount", r.playCount, "randomCount", r.randomCount);
    }

    private List<Room> liveRooms(List<Integer> only) {
        List<Room> l = new ArrayList<>();
        for (Room r : st.rooms.values()) if (r.live && (only == null || only.contains(r.zbId))) l.add(r);
        l.sort((a, b) -> b.playCount - a.playCount);
        return l;
    }

    /**
     * HotListEntity: the given rooms, with the room notice as info. The offers are the rooms' open
     * events as seen by the asker: 新人大礼包 (first recharge) only for one who never recharged, the
     * first-enter notice only before the asker was first handed a room to enter.
     */
    private JsonObject hotList(List<Room> rooms, String info, boolean withBanners, int asker) {
        List<JsonObject> zhibo = new ArrayList<>();
        boolean dlb = false, xcqb = false;
        for (Room r : rooms) {
            zhibo.add(zhibo(r));
            dlb |= r.events.contains("dlb");
            xcqb |= r.events.contains("xcqb");
        }
        JsonObject j = ok("ok", "zhibo", zhibo, "info", info, "isFirstFlag", asker != 0 && !st.entered.contains(asker),
                "isOpenDlb", dlb && !st.recharged.contains(asker) ? 1 : 0, "isOpenXcqb", xcqb ? 1 : 0);
        if (withBanners) {
            JsonArray banners = new JsonArray();
            for (JsonElement e : st.seed.banners) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("status", 1);
                b.addProperty("type", 1);
                b.addProperty("logtime", st.started);
                banners.add(b);
            }
            j.add("lbImg", banners);
            Room rec = st.rooms.get(st.seed.recommend);
            if (rec != null && rec.live) j.add("zbtj", zhibo(rec));
        }
        return j;
    }

    /** Entries shared by ranking rows: ListEntity.BdBean and the week-star beans. */
    private JsonObject ranked(int usId, String amountKey, int amount, boolean sexAsInt) {
        User u = st.user(usId);
        return o("usId", usId, "nickname", u.nickname, "imgurl", u.imgurl, "sex", sexAsInt ? (Object) sexInt(u) : u.sex,
                "dengji", u.dengji, "print", u.gxqm, amountKey, amount, "nobleType", st.nobleType(usId));
    }

    private List<JsonObject> bd(Map<Integer, Integer> ranking, int pageIndex) {
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : ranking.entrySet()) all.add(ranked(e.getKey(), "xiudou", e.getValue(), false));
        return page(all, pageIndex);
    }

    private List<JsonObject> stars(Map<Integer, Integer> ranking) {
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : ranking.entrySet()) all.add(ranked(e.getKey(), "sumCount", e.getValue(), true));
        return all;
    }

    private JsonObject video(Video v, int asker) {
        User u = st.user(v.usId);
        return o("videoId", v.videoId, "usId", v.usId, "authorName", u.nickname, "authorImgUrl", u.imgurl,
                "describe", v.describe, "coverImgUrl", v.cover, "videoPlayUrl", v.play, "commentCount", v.list.size(),
                "likeCount", v.likes.size(), "awardCount", v.awardCount, "playCount", v.playCount,
                "creatTime", v.creatTime, "guanzhu", st.follows(asker, v.usId), "like", v.likes.contains(asker));
    }

    private List<JsonObject> guardsOf(int zbId) {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Guard g : st.guards) {
            if (g.zbId != zbId || g.gqTime <= now) continue;
            User u = st.user(g.shouhuId);
            out.add(o("id", g.id, "shouhuId", g.shouhuId, "zbId", g.zbId, "type", g.type, "logtime", g.logtime,
                    "gqTime", g.gqTime, "guardTime", g.days, "remaTime", (g.gqTime - now + BackendState.DAY - 1) / BackendState.DAY,
                    "nickname", u.nickname, "dengji", u.dengji, "sex", sexInt(u), "imgurl", u.imgurl,
                    "nobleType", st.nobleType(g.shouhuId)));
        }
        return out;
    }

    /** Stores the uploaded files and answers their URLs ({base}/file/...). */
    private List<String> store(Req r) {
        List<String> urls = new ArrayList<>();
        for (Part f : r.files) {
            String name = (++st.nextId) + "-" + f.filename.replaceAll("[^\\w.-]", "_");
            st.files.put(name, new Upload(f.type, f.data));
            urls.add("{base}/file/" + name);
        }
        return urls;
    }

    private static Unwrapped uploaded(int code, String msg) { return new Unwrapped(o("code", code, "msg", msg)); }

    /** Debits a purchase (gift, guardian, noble), recorded as spent when record; the balance rides along. */
    private JsonObject buy(User u, int price, boolean record, String done) {
        // a purchase the balance can't pay is refused in the envelope, so it reaches onFailure
        if (!st.spend(u, price)) throw new ApiError(1003, "秀豆余额不足，请充值");
        if (record) st.record(u.usId, "zhichu", price, price / 100.0);
        return ok(done, "zhanghu", u.zhanghu);
    }

    /** A recharge order of the asker for the package payType names (an xmId), or null; it is never paid. */
    private Order order(Req r, String channel) {
        int me = r.need();
        for (JsonElement e : st.seed.packages) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("xmId").getAsString().equals(r.s("payType"))) continue;
            Order order = new Order();
            order.orderId = "CZ" + st.started + (++st.nextId);
            order.usId = me;
            order.xmId = p.get("xmId").getAsString();
            order.xiudou = p.get("xiudou").getAsInt();
            order.money = p.get("money").getAsDouble();
            order.channel = channel;
            st.orders.add(order);
            return order;
        }
        return null;
    }

    /** WxPayEntity: the order as WeChat's PayReq takes it. */
    private JsonObject wxOrder(Order order) {
        if (order == null) return refuse("充值项不存在");
        String appid = st.seed.payment.get("wxAppId").getAsString();
        String nonce = Integer.toHexString(order.orderId.hashCode()), time = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign is the upper-case hex of String.hashCode over the app id, order id, nonce and
        // time. WeChat Pay instead signs with an MD5 or HMAC-SHA256 digest over the sorted
        // parameters and the merchant key, so WeChat would not accept this request.
        return ok("ok", "appid", appid, "partnerid", st.seed.payment.get("partnerId"), "prepayid", order.orderId,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", time,
                "sign", Integer.toHexString((appid + order.orderId + nonce + time).hashCode()).toUpperCase());
    }

    // ------------------------------------------------------------------ routes

    private void route(Route h, String... paths) {
        for (String p : paths) routes.put(p, h);
    }

    private void addRoutes() {
        // --- sign-in and account
        route(r -> {
            String phone = r.s("phone"), pw = r.s("password");
            if (phone == null || phone.isEmpty() || pw == null || pw.isEmpty()) throw new ApiError(400, "请输入手机号和密码");
            User u = st.byPhone(phone);
            boolean made = u == null;
            if (made) registerImUser(u = st.newUser(phone, pw, "用户" + phone.substring(Math.max(0, phone.length() - 4))));
            else if (!u.password.equals(pw)) throw new ApiError(1002, "密码错误");
            return ok(made ? "注册成功" : "登录成功", "usId", u.usId, "token", u.token, "account", String.valueOf(u.usId));
        }, "zhuce");
        route(r -> ok("已退出登录"), "logout");
        route(r -> ok("验证码已发送"), "yunxin/sendmsg"); // nothing is sent
        route(r -> mine(r.i("id", r.asker), r.asker), "user/grzx", "gkzbuser");
        route(r -> {
            User u = st.user(r.need());
            if (r.s("nickname") != null) u.nickname = r.s("nickname");
            if (r.s("sex") != null) u.sex = String.valueOf(r.i("sex", 0));
            if (r.s("gxqm") != null) u.gxqm = r.s("gxqm");
            if (r.s("birthday") != null) u.birthday = r.s("birthday");
            if (r.s("qgzk") != null) u.qgzk = r.s("qgzk");
            if (r.s("hometown") != null) u.hometown = r.s("hometown");
            if (r.s("job") != null) u.job = r.s("job");
            registerImUser(u);
            JsonObject j = mine(u.usId, u.usId);
            j.addProperty("msg", "修改成功");
            return j;
        }, "user/update");
        route(r -> ok("ok", "zhanghu", st.user(r.need()).zhanghu), "user/selectZh");
        route(r -> {
            List<JsonObject> data = new ArrayList<>();
            String text = r.p.getOrDefault("text", "").trim();
            for (User u : st.users.values()) {
                if (text.isEmpty() || !(u.nickname.contains(text) || String.valueOf(u.usId).equals(text))) continue;
                data.add(o("usId", u.usId, "nickname", u.nickname, "imgurl", u.imgurl, "sex", u.sex, "qgzk", u.qgzk,
                        // the search list's flag reads "can be followed": SearchAdapter shows the add icon
                        // and sends guanzhu while it is true
                        "dengji", u.dengji, "isguanzhu", !st.follows(r.asker, u.usId)));
            }
            return ok("ok", "data", data);
        }, "user/search");
        route(r -> {
            st.feedback.add(o("usId", r.asker, "describe", r.s("describe"), "phone", r.s("phone"), "time", System.currentTimeMillis()));
            return ok("感谢您的反馈");
        }, "help");
        route(r -> ok("已是最新版本"), "app/update");
        route(r -> ok("已记录", "count", st.clicks.merge(r.need(), 1, Integer::sum)), "clickCount");
        route(r -> {
            Song s = st.song(r.s("hash"));
            if (s == null) return refuse("歌曲不存在");
            return ok("ok", "hash", s.hash, "mid", s.mid, "songName", s.songName, "singerName", s.singerName,
                    "duration", s.duration, "fileSize", s.fileSize, "url", "{base}/file/song-" + s.hash + ".mp3");
        }, "music");

        // --- uploads (ApiService, unwrapped UploadFileEntity) and the GET twin of renzheng
        route(r -> {
            int me = r.asker;
            if (me == 0) return uploaded(401, "请先登录");
            List<String> urls = store(r);
            if (urls.isEmpty()) return uploaded(400, "请选择图片");
            st.user(me).imgurl = urls.get(0);
            registerImUser(st.user(me));
            return uploaded(200, urls.get(0));
        }, "user/upload");
        route(r -> {
            if (r.asker == 0) return uploaded(401, "请先登录");
            Video v = new Video();
            v.videoId = ++st.nextId;
            v.usId = r.asker;
            v.creatTime = System.currentTimeMillis();
            v.describe = r.p.getOrDefault("describe", "");
            List<String> urls = store(r);
            if (urls.isEmpty()) return uploaded(400, "请选择视频");
            v.play = urls.get(0);
            v.cover = "{base}/img/v" + v.videoId + ".png";
            st.videos.add(v);
            return uploaded(200, v.play);
        }, "video/upload");
        route(r -> {
            st.reports.add(o("usId", r.asker, "desc", r.s("desc"), "reportId", r.s("reportId"), "uid", r.s("uid"),
                    "phone", r.s("phone"), "photos", store(r), "time", System.currentTimeMillis()));
            return uploaded(200, "举报成功");
        }, "tousu");
        route(r -> {
            int me = r.asker;
            if (r.method.equals("GET")) {
                JsonObject c = st.certifications.get(r.need());
                return c == null ? refuse("暂无认证信息") : ok("ok", "type", c.get("type"), "realname", c.get("realname"),
                        "phone", c.get("phone"), "idcard", c.get("idcard"), "idcardZhengmian", c.get("idcardZhengmian"),
                        "idcardFanmian", c.get("idcardFanmian"), "idcardShouchi", c.get("idcardShouchi"));
            }
            if (me == 0) return uploaded(401, "请先登录");
            List<String> urls = store(r);
            if (urls.size() < 3) return uploaded(400, "图片请上传完整！");
            st.certifications.put(me, o("type", "帅哥".equals(r.s("type")) ? 0 : 1, "realname", r.s("realname"), "phone", r.s("phone"),
                    "idcard", r.s("idcard"), "idcardZhengmian", urls.get(0), "idcardFanmian", urls.get(1),
                    "idcardShouchi", urls.get(2)));
            st.user(me).renzheng = 1;
            return uploaded(200, "提交成功，请等待审核");
        }, "renzheng");

        // --- follows
        route(r -> {
            int me = r.need(), other = r.i("guanzhu_id", 0);
            if (st.user(other) == null) return refuse("用户不存在");
            if (other == me) return refuse("不能关注自己");
            boolean on = !"quxiao".equals(r.s("type"));
            st.follow(me, other, on);
            return ok(on ? "关注成功" : "已取消关注");
        }, "gzfs/qxgz");
        route(r -> {
            String type = r.s("type");
            int me = r.need();
            List<JsonObject> gz = new ArrayList<>();
            for (int id : page("fensi".equals(type) ? st.fansOf(me) : st.followsOf(me), r.i("pageIndex", 1))) {
                User u = st.user(id);
                gz.add(o("usId", id, "nickname", u.nickname, "sex", u.sex, "dengji", u.dengji, "imgurl", u.imgurl,
                        "gxqm", u.gxqm, "removed", false, "nobleType", st.nobleType(id)));
            }
            return ok("ok", "gz", gz);
        }, "gzfs");

        // --- live lists
        route(r -> hotList(page(liveRooms(null), r.i("pageIndex", 1)), "", true, r.asker), "zhibopage", "dtpage");
        route(r -> hotList(page(liveRooms(st.followsOf(r.need())), r.i("pageIndex", 1)), "", false, r.asker), "guanzhuzhibopage");
        route(r -> {
            // the lists enter a room through this answer
            Room room = st.rooms.get(r.i("us_id", 0));
            List<Room> l = new ArrayList<>();
            if (room != null && room.live) l.add(room);
            JsonObject j = hotList(l, room == null ? "" : room.notice, false, r.asker);
            if (!l.isEmpty() && r.asker != 0) st.entered.add(r.asker);
            return j;
        }, "userZhibo");
        route(r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : st.seed.lobby) {
                JsonObject j = e.getAsJsonObject().deepCopy();
                j.addProperty("logtime", st.started);
                all.add(j);
            }
            return ok("ok", "dqZhiboDictPage", page(all, r.i("pageIndex", 1)));
        }, "dqZhiboDict/zhiboList");

        // --- videos, comments, likes
        route(r -> {
            int id = r.i("id", 0);
            List<Video> l = new ArrayList<>();
            for (Video v : st.videos) if (id == 0 || v.usId == id) l.add(v);
            l.sort((a, b) -> Long.compare(b.creatTime, a.creatTime));
            List<JsonObject> out = new ArrayList<>();
            for (Video v : page(l, r.i("pageIndex", 1))) out.add(video(v, r.asker));
            return ok("ok", "video", out);
        }, "video");
        route(r -> {
            Video v = st.video(r.i("video_id", 0));
            if (v == null) return refuse("视频不存在");
            int me = r.need();
            v.likes.remove(Integer.valueOf(me));
            if (!"quxiao".equals(r.s("type"))) v.likes.add(me);
            return ok("ok", "likeCount", v.likes.size());
        }, "video/dianzan");
        route(r -> {
            Video v = st.video(r.i("videoId", 0));
            if (v == null) return refuse("视频不存在");
            if (r.method.equals("POST")) {
                String text = r.s("comment");
                if (text == null || text.trim().isEmpty()) return refuse("评论内容不能为空");
                st.comment(v, r.need(), text, r.i("commVideoId", 0) != 0 ? r.i("commUsId", 0) : 0, System.currentTimeMillis());
                return ok("评论成功", "commentCount", v.list.size());
            }
            List<JsonObject> out = new ArrayList<>();
            for (int i = v.list.size() - 1; i >= 0; i--) {
                Comment c = v.list.get(i);
                User u = st.user(c.commUsId), to = st.user(c.replyUsId);
                out.add(o("commId", c.commId, "commUsId", c.commUsId, "comment", c.comment, "commTime", c.commTime,
                        "nickName", u.nickname, "touxiangUrl", u.imgurl, "isReply", to != null,
                        "replyUsId", c.replyUsId, "replyUsNickName", to == null ? null : to.nickname));
            }
            return ok("ok", "comment", out);
        }, "comment");

        // --- gifts, rankings, week stars, records
        route(r -> {
            User me = st.user(r.need());
            int zb = r.i("zb_id", 0), giftId = r.i("gift_id", -1), count = Math.max(1, r.i("gift_count", 1));
            User anchor = st.user(zb);
            if (anchor == null) return refuse("主播不存在");
            int unit = st.gifts.containsKey(giftId) ? st.price(giftId) : r.i("xiudou", 0);
            if (unit <= 0) return refuse("礼物不存在", "zhanghu", me.zhanghu);
            JsonObject j = buy(me, unit * count, false, "赠送成功");
            anchor.shouyi += unit * count;
            st.logGift(me.usId, zb, giftId, count, unit * count);
            return j;
        }, "syzc/zengsong");
        route(r -> {
            long[] w = BackendState.window(r.s("duration"));
            boolean rich = !"renqi".equals(r.s("type"));
            return ok("ok", "bd", bd(st.rank(rich, w[0], w[1], null, null), r.i("pageIndex", 1)));
        }, "syzc/rqthb");
        route(r -> {
            long[] w = BackendState.window("yesterday".equals(r.s("dayType")) ? "yesterday" : "today");
            return ok("ok", "bd", bd(st.rank(!"zb".equals(r.s("usType")), w[0], w[1], null, null), 1));
        }, "syzc/luckUser");
        route(r -> {
            int zb = r.i("id", 0);
            long[] w = BackendState.window(r.s("duration"));
            List<JsonObject> all = new ArrayList<>();
            double sum = 0;
            for (Map.Entry<Integer, Integer> e : st.rank(true, w[0], w[1], null, zb).entrySet()) {
                User u = st.user(e.getKey());
                sum += e.getValue();
                all.add(o("sex", sexInt(u), "gongxian", e.getValue(), "username", u.nickname, "dengji", u.dengji,
                        "imgurl", u.imgurl, "nobleType", st.nobleType(u.usId)));
            }
            return ok("ok", "sumgx", sum, "gxb", page(all, r.i("pageIndex", 1)));
        }, "syzc");
        route(r -> ok("ok", "weekStarList", giftIds(st.seed.weekStars)), "syzc/weekStarList");
        route(r -> ok("ok", "weekStarList", giftIds(st.seed.lastWeekStars)), "syzc/lastWeekStarList");
        route(r -> {
            long[] w = BackendState.window("week");
            int g = r.i("giftId", -1);
            return ok("ok", "zbList", stars(st.rank(false, w[0], w[1], g, null)), "usList", stars(st.rank(true, w[0], w[1], g, null)));
        }, "syzc/selectWeekStar");
        route(r -> {
            int g = r.i("giftId", -1);
            for (LastWeek lw : st.seed.lastWeek) {
                if (lw.giftId != g) continue;
                return ok("ok", "zbList", stars(pairs(lw.zbList)), "usList", stars(pairs(lw.usList)));
            }
            return ok("ok", "zbList", new ArrayList<>(), "usList", new ArrayList<>());
        }, "syzc/selectLastWeekStar");
        route(r -> {
            int me = r.need();
            String kind = "shouru".equals(r.s("type")) ? "shouru" : "zhichu";
            List<JsonObject> all = new ArrayList<>();
            for (int i = st.records.size() - 1; i >= 0; i--) {
                Record rec = st.records.get(i);
                if (rec.usId == me && rec.kind.equals(kind))
                    all.add(o("time", rec.time, "money", rec.money, "xiudou", rec.xiudou));
            }
            return ok("ok", kind.equals("shouru") ? "srjl" : "zcjl", page(all, r.i("pageIndex", 1)));
        }, "syzc/szjl");

        // --- nobles and guardians
        route(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (Noble n : st.nobleMembers.values())
                if (st.nobleType(n.usId) >= 0) l.add(o("id", n.usId, "type", n.type));
            return ok("ok", "jwList", l);
        }, "syzc/jwList");
        route(r -> {
            User me = st.user(r.need());
            Plan p = st.plan(st.seed.nobles, String.valueOf(r.s("jwType")), 0);
            if (p == null) return refuse("没有这个贵族", "zhanghu", me.zhanghu);
            JsonObject j = buy(me, p.price, true, "开通" + p.name + "成功");
            Noble n = st.nobleMembers.get(me.usId);
            long now = System.currentTimeMillis();
            if (n == null) { n = new Noble(); n.usId = me.usId; st.nobleMembers.put(me.usId, n); }
            n.until = Math.max(n.until, now) + p.days * BackendState.DAY;
            n.type = st.seed.nobles.indexOf(p);
            return j;
        }, "syzc/ktjw");
        route(r -> {
            User me = st.user(r.need());
            int zb = r.i("zb_id", 0);
            Plan p = st.plan(st.seed.guardianPlans, null, r.i("sh_type", -1));
            if (p == null || st.user(zb) == null) return refuse("开通失败");
            JsonObject j = buy(me, p.price, true, "开通" + p.name + "成功");
            long now = System.currentTimeMillis();
            Guard g = null;
            for (Guard x : st.guards) if (x.zbId == zb && x.shouhuId == me.usId && x.gqTime > now) g = x;
            if (g == null) {
                g = new Guard();
                g.id = ++st.nextId;
                g.shouhuId = me.usId;
                g.zbId = zb;
                g.logtime = now;
                g.gqTime = now;
                st.guards.add(g);
            }
            g.type = Math.max(g.type, p.type);
            g.gqTime += p.days * BackendState.DAY;
            g.days += p.days;
            return j;
        }, "shouhu");
        route(r -> {
            int zb = r.i("zb_id", 0);
            User u = st.user(zb);
            return ok("ok", "shouyi", u == null ? 0 : u.shouyi, "shList", guardsOf(zb));
        }, "shouhu/shouhuList");

        // --- mute (opt -2) and black (opt -1) lists per room
        route(r -> {
            r.need();
            int uid = r.i("u_id", 0), zb = r.i("zb_id", 0), opt = r.i("opt", -2), days = r.i("setday", -1);
            if (st.user(uid) == null) return refuse("用户不存在");
            if (uid == zb) return refuse("不能对主播操作");
            Role old = st.role(zb, uid, opt);
            if (old != null) st.roles.remove(old);
            String what = opt == -1 ? "拉黑" : "禁言";
            if (r.i("optvalue", 0) != 0) return ok(old != null ? "已解除" + what : "该用户未被" + what);
            Role role = new Role();
            role.uId = uid;
            role.zbId = zb;
            role.opt = opt;
            role.roomId = String.valueOf(r.i("room_id", 0));
            // the app offers 60, 1, 7 and 30 in that order: 60 reads as minutes, the rest as days
            role.endtime = System.currentTimeMillis() + (days == 60 ? 3600_000L : Math.max(days, 1) * BackendState.DAY);
            st.roles.add(role);
            return ok(what + "成功");
        }, "zbroomUserRole/setUserRole");
        route(r -> {
            int zb = r.i("zb_id", 0), opt = r.i("opt", -2);
            long now = System.currentTimeMillis();
            List<JsonObject> all = new ArrayList<>();
            for (Role x : st.roles) {
                if (x.zbId != zb || x.opt != opt || x.endtime <= now) continue;
                User u = st.user(x.uId);
                all.add(o("uId", x.uId, "zbId", x.zbId, "roomId", x.roomId, "opt", x.opt, "nickname", u.nickname,
                        "imgurl", u.imgurl, "endtime", x.endtime));
            }
            return ok("ok", "zbUserRolePage", page(all, r.i("pageIndex", 1)));
        }, "zbroomUserRole/zbUserRoleList");

        // --- recharge: packages are listed and ordered, no payment ever completes
        route(r -> {
            User u = st.user(r.i("uid", r.asker));
            JsonArray cz = new JsonArray();
            for (JsonElement e : st.seed.packages) {
                JsonObject j = e.getAsJsonObject().deepCopy();
                j.addProperty("status", 0);
                j.addProperty("lastLogtime", st.started);
                cz.add(j);
            }
            return ok("ok", "zhanghu", u == null ? 0 : u.zhanghu, "zfbChannelPay", st.seed.payment.get("zfbChannelPay"),
                    "channelPay", st.seed.payment.get("channelPay"), "status", 0, "czList", cz);
        }, "chongZhiList");
        route(r -> {
            Order order = order(r, "alipay");
            if (order == null) return refuse("充值项不存在");
            // The order string holds only three unsigned fields. Alipay's app payment expects a
            // string that carries app_id, method, biz_content and a signature, so Alipay's SDK
            // would not accept this one.
            return ok("ok", "orderInfo", "out_trade_no=" + order.orderId + "&total_amount=" + order.money
                    + "&subject=" + order.xiudou + "秀豆");
        }, "pay");
        route(r -> wxOrder(order(r, "wx")), "wxpay");
        route(r -> wxOrder(order(r, "wft")), "wftpay");
        route(r -> ok("扫码关注公众号充值", "status", 0, "gzhUrl", "{base}/img/qrcode.png"), "gzhqrcode");
        route(r -> st.recharged.contains(r.i("us_id", r.asker)) ? refuse("您已参与过首充活动") : ok("首次充值可领取新人礼包"),
                "isFirstXf");
    }

    private static List<JsonObject> giftIds(List<Integer> ids) {
        List<JsonObject> l = new ArrayList<>();
        for (int id : ids) l.add(o("giftId", id));
        return l;
    }

    private static Map<Integer, Integer> pairs(List<int[]> l) {
        Map<Integer, Integer> m = new java.util.LinkedHashMap<>();
        for (int[] p : l) m.put(p[0], p[1]);
        return m;
    }
}

// Stand-in for the app's backend (a server of the platform that this machine doesn't have).
// This file holds its in-memory state: users, rooms, follows, videos with comments and likes,
// gifts and balances, nobles, guardians, mute/black lists, uploads, records, recharge orders (never
// paid), feedback, reports and certifications. Each BackendServer
// start reads /backend-seed.json afresh, so every server begins from the same data.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Mutable data of one server; callers hold its monitor while they read or change it. */
final class BackendState {
    static final long DAY = 24L * 3600 * 1000;

    static final class User {
        int usId, dengji, zhanghu, shouyi, xiaofei, renzheng, zhibo;
        String phone, password, token, nickname, sex, imgurl, gxqm, birthday, hometown, job, qgzk;
        boolean showContribution = true;
    }

    static final class Room {
        int zbId, playCount, randomCount, speakLevel;
        String roomId, password, title, cover, notice;
        boolean live;
        /** Open events of the room: "dlb" 新人大礼包, "xcqb" 新春抢榜. */
        List<String> events = new ArrayList<>();
    }

    static final class SeedComment { int usId, replyTo; String comment; }

    static final class Video {
        int videoId, usId, playCount, awardCount, hoursAgo;
        String describe, cover, play;
        long creatTime;
        List<Integer> likes = new ArrayList<>();
        List<SeedComment> comments;
        final List<Comment> list = new ArrayList<>();
    }

    static final class Comment { int commId, commUsId, replyUsId; String comment; long commTime; }

    static final class Gift { int id, price; }

    /** A noble kind (jwType) or a guardian plan (shType → guardian type 1 白银 / 2 至尊). */
    static final class Plan { String jwType, name; int shType, type, price, days; }

    static final class GiftEvent { int from, to, giftId, count, xiudou; long time; }

    static final class Noble { int usId, type, days; long until; }

    static final class Guard { int id, shouhuId, zbId, type, days; long logtime, gqTime; }

    static final class LastWeek { int giftId; List<int[]> zbList, usList; }

    static final class Record { int usId, xiudou; double money; long time; String kind; }

    static final class Role { int uId, zbId, opt; String roomId; long endtime; }

    static final class Upload { final String type; final byte[] data; Upload(String t, byte[] d) { type = t; data = d; } }

    /** A song of the music service (hash, kg mid), its file under /dqzb/file/song-HASH.mp3. */
    static final class Song { String hash, mid, songName, singerName; long duration; int fileSize; }

    /** A recharge order: made for a user and a package, never paid here. */
    static final class Order { String orderId, xmId, channel; int usId, xiudou; double money; }

    /** The seed file as Gson reads it. */
    static final class Seed {
        List<User> users;
        List<Room> rooms;
        int recommend;
        JsonArray banners, lobby, packages;
        List<int[]> follows;
        List<Video> videos;
        List<Gift> gifts;
        List<GiftEvent> giftLog;
        List<Plan> nobles, guardianPlans;
        List<Noble> nobleMembers;
        List<Guard> guardians;
        List<Integer> weekStars, lastWeekStars;
        List<LastWeek> lastWeek;
        List<Record> recharges;
        List<Song> songs;
        JsonObject service, payment;
    }

    final long started = System.currentTimeMillis();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    /** fan id → the ids the fan follows, oldest first. */
    final Map<Integer, LinkedHashSet<Integer>> following = new HashMap<>();
    final List<Video> videos = new ArrayList<>();
    final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    final List<GiftEvent> giftLog = new ArrayList<>();
    final Map<Integer, Noble> nobleMembers = new LinkedHashMap<>();
    final List<Guard> guards = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final List<Role> roles = new ArrayList<>();
    final Map<String, Upload> files = new HashMap<>();
    final Map<Integer, JsonObject> certifications = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    /** Feedback sent from 意见反馈: usId, describe, phone, time. */
    final List<JsonObject> feedback = new ArrayList<>();
    /** Reports sent from 举报: usId, desc, reportId, uid, phone, photos, time. */
    final List<JsonObject> reports = new ArrayList<>();
    /** WeChat recharge attempts counted per user (clickCount). */
    final Map<Integer, Integer> clicks = new HashMap<>();
    /** Users who were handed a live room to enter (the first-enter notice shows once). */
    final Set<Integer> entered = new HashSet<>();
    /** Users who ever recharged (only the seed's: payments never complete here). */
    final Set<Integer> recharged = new HashSet<>();
    final Seed seed;
    int nextId = 100;

    BackendState() {
        Reader in = new InputStreamReader(BackendState.class.getResourceAsStream("/backend-seed.json"),
                StandardCharsets.UTF_8);
        seed = new Gson().fromJson(in, Seed.class);
        for (User u : seed.users) users.put(u.usId, u);
        for (Room r : seed.rooms) rooms.put(r.zbId, r);
        for (int[] f : seed.follows) follow(f[0], f[1], true);
        for (Video v : seed.videos) {
            v.creatTime = started - v.hoursAgo * 3600_000L;
            // each video's file is a plain blank placeholder of the video's type
            files.put(v.play.substring(v.play.lastIndexOf('/') + 1), new Upload("video/mp4", new byte[1024]));
            for (SeedComment c : v.comments) comment(v, c.usId, c.comment, c.replyTo, started);
            videos.add(v);
        }
        for (Gift g : seed.gifts) gifts.put(g.id, g);
        for (Noble n : seed.nobleMembers) {
            n.until = started + n.days * DAY;
            nobleMembers.put(n.usId, n);
        }
        for (Guard g : seed.guardians) {
            g.id = ++nextId;
            g.logtime = started;
            g.gqTime = started + g.days * DAY;
            guards.add(g);
        }
        for (GiftEvent e : seed.giftLog) logGift(e.from, e.to, e.giftId, e.count, price(e.giftId) * e.count);
        for (Record r : seed.recharges) {
            record(r.usId, "shouru", r.xiudou, r.money);
            recharged.add(r.usId);
        }
        // each song's file is a plain silent placeholder of its size
        for (Song s : seed.songs) files.put("song-" + s.hash + ".mp3", new Upload("audio/mpeg", new byte[s.fileSize]));
    }

    Song song(String hash) {
        for (Song s : seed.songs) if (s.hash.equals(hash)) return s;
        return null;
    }

    // ---- users and follows ----

    User user(int id) { return users.get(id); }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    User newUser(String phone, String password, String nickname) {
        User u = new User();
        u.usId = Collections.max(users.keySet()) + 1;
        u.phone = phone;
        u.password = password;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.nickname = nickname;
        u.sex = "0";
        u.dengji = 1;
        u.qgzk = "0";
        u.gxqm = u.birthday = u.hometown = u.job = "";
        u.imgurl = "{base}/img/avatar.png";
        users.put(u.usId, u);
        return u;
    }

    boolean follows(int fan, int star) {
        Set<Integer> s = following.get(fan);
        return s != null && s.contains(star);
    }

    void follow(int fan, int star, boolean on) {
        if (on) following.computeIfAbsent(fan, k -> new LinkedHashSet<>()).add(star);
        else if (following.containsKey(fan)) following.get(fan).remove(star);
    }

    /** Newest first. */
    List<Integer> followsOf(int fan) {
        List<Integer> l = new ArrayList<>(following.getOrDefault(fan, new LinkedHashSet<>()));
        Collections.reverse(l);
        return l;
    }

    List<Integer> fansOf(int star) {
        List<Integer> l = new ArrayList<>();
        for (Map.Entry<Integer, LinkedHashSet<Integer>> e : following.entrySet())
            if (e.getValue().contains(star)) l.add(e.getKey());
        Collections.sort(l);
        return l;
    }

    /** Active noble type (0 男爵 … 5 国王), or -1. */
    int nobleType(int usId) {
        Noble n = nobleMembers.get(usId);
        return n != null && n.until > System.currentTimeMillis() ? n.type : -1;
    }

    // ---- videos ----

    Video video(int id) {
        for (Video v : videos) if (v.videoId == id) return v;
        return null;
    }

    void comment(Video v, int usId, String text, int replyTo, long time) {
        Comment c = new Comment();
        c.commId = ++nextId;
        c.commUsId = usId;
        c.replyUsId = replyTo;
        c.comment = text;
        c.commTime = time;
        v.list.add(c);
    }

    // ---- money ----

    int price(int giftId) {
        Gift g = gifts.get(giftId);
        return g == null ? 0 : g.price;
    }

    void logGift(int from, int to, int giftId, int count, int xiudou) {
        GiftEvent e = new GiftEvent();
        e.from = from;
        e.to = to;
        e.giftId = giftId;
        e.count = count;
        e.xiudou = xiudou;
        e.time = System.currentTimeMillis();
        giftLog.add(e);
        record(from, "zhichu", xiudou, xiudou / 100.0);
        record(to, "shouru", xiudou, xiudou / 100.0);
    }

    /** Takes the price from the balance; false (and no change) when the balance is short. */
    boolean spend(User u, int price) {
        if (price < 0 || u.zhanghu < price) return false;
        u.zhanghu -= price;
        u.xiaofei += price;
        return true;
    }

    void record(int usId, String kind, int xiudou, double money) {
        Record r = new Record();
        r.usId = usId;
        r.kind = kind;
        r.xiudou = xiudou;
        r.money = money;
        r.time = System.currentTimeMillis();
        records.add(r);
    }

    Plan plan(List<Plan> plans, String jwType, int shType) {
        for (Plan p : plans) if (jwType != null ? jwType.equals(p.jwType) : p.shType == shType) return p;
        return null;
    }

    /**
     * Sums gift events in [from, to): key "from" groups by sender, "to" by receiver. countGift
     * sums counts of that gift instead of xiudou; onlyTo keeps the gifts to one receiver.
     */
    LinkedHashMap<Integer, Integer> rank(boolean bySender, long from, long to, Integer countGift, Integer onlyTo) {
        Map<Integer, Integer> sums = new HashMap<>();
        for (GiftEvent e : giftLog) {
            if (e.time < from || e.time >= to) continue;
            if (countGift != null && e.giftId != countGift) continue;
            if (onlyTo != null && e.to != onlyTo) continue;
            sums.merge(bySender ? e.from : e.to, countGift != null ? e.count : e.xiudou, Integer::sum);
        }
        List<Map.Entry<Integer, Integer>> l = new ArrayList<>(sums.entrySet());
        l.sort((a, b) -> {
            int c = Integer.compare(b.getValue(), a.getValue());
            return c != 0 ? c : Integer.compare(a.getKey(), b.getKey());
        });
        LinkedHashMap<Integer, Integer> out = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> e : l) out.put(e.getKey(), e.getValue());
        return out;
    }

    /** [from, to) for today, yesterday, week (since Monday), month; anything else is all time. */
    static long[] window(String duration) {
        ZoneId z = ZoneId.systemDefault();
        LocalDate d = LocalDate.now(z);
        LocalDate start;
        long end = Long.MAX_VALUE;
        switch (duration == null ? "" : duration) {
            case "today": start = d; break;
            case "yesterday": start = d.minusDays(1); end = d.atStartOfDay(z).toInstant().toEpochMilli(); break;
            case "week": start = d.with(DayOfWeek.MONDAY); break;
            case "month": start = d.withDayOfMonth(1); break;
            default: return new long[]{0, end};
        }
        return new long[]{start.atStartOfDay(z).toInstant().toEpochMilli(), end};
    }

    static String date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    // ---- rooms: mute (opt -2) and black (opt -1) lists ----

    Role role(int zbId, int uId, int opt) {
        for (Role r : roles) if (r.zbId == zbId && r.uId == uId && r.opt == opt) return r;
        return null;
    }
}

package com.dalvalia.motorcycle.server;

import com.dalvalia.motorcycle.server.BackendServer.Call;
import com.dalvalia.motorcycle.server.BackendServer.Reply;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * The endpoints of the backend stand-in and the data they keep. Replies use the envelope
 * {"status", "info", "data"} that the app's JsonUtils reads: status 1 is success, 2 an unknown
 * phone at login, -2 no valid login token, -4 a token replaced by a later login, 0 any other
 * refusal. Calls are served one at a time (dispatch is synchronized), so the plain collections
 * below need no further locking.
 */
final class Api {

    private interface Handler {
        Object handle(Call call) throws Exception;
    }

    /**
     * Thrown by a handler to answer with a refusal envelope.
     */
    private static final class Refusal extends Exception {
        final int status;

        Refusal(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    private static final Gson GSON = new Gson();

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Map<String, Handler> routes = new HashMap<>();

    private final File dataDir;
    private final JsonObject content;
    private final JsonArray subjectUpdates;
    /** City id to name, from the app's assets/city.json when it is there. */
    private final Map<String, String> cityNames = new HashMap<>();
    private final PublicKey tokenKey;
    private final SecureRandom random = new SecureRandom();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private long nextId = 1;

    // Accounts and login.
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> byPhone = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Account> replacedTokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();

    // Community, news, videos, question comments.
    private final List<Post> posts = new ArrayList<>();
    private final Map<Long, Comment> comments = new HashMap<>();
    private final Map<Long, Set<Long>> newsLikes = new HashMap<>();
    private final Map<Long, Integer> newsViews = new HashMap<>();
    private final Map<Long, Integer> videoViews = new HashMap<>();
    private final Map<Long, Set<Long>> questionCommentLikes = new HashMap<>();
    private final List<JsonObject> questionCommentReplies = new ArrayList<>();

    // Records, coupons, feedback, uploads.
    private final Map<Integer, Map<Long, int[]>> bestScores = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, Long> uploadTokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    static final class Account {
        long id;
        String phone;
        String password;
        String habit;
        String name;
        String img = "";
        String desc = "";
        int sex;
        String city = "";
        /** Free-use counts by GET_LIMIT type: 1 subject, 2 video, 3 subjectSkill. */
        final int[] limits = new int[4];
        final List<Coupon> coupons = new ArrayList<>();
        final Set<Long> claimedOffers = new HashSet<>();
    }

    static final class Coupon {
        long id;
        int sum;
        long start;
        long stop;
    }

    static final class Post {
        long id;
        long userId;
        String content;
        List<String> img = new ArrayList<>();
        String site;
        int type;
        int applyType;
        long createTime;
        int exposure;
        final Set<Long> likes = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        long id;
        long topicId;
        long userId;
        String content;
        long createTime;
        final Set<Long> likes = new HashSet<>();
        final List<JsonObject> replies = new ArrayList<>();
    }

    Api(File dataDir) throws IOException {
        this.dataDir = dataDir;
        content = readJson("content.json").getAsJsonObject();
        subjectUpdates = readJson("subject_updates.json").getAsJsonArray();
        File cityFile = new File(dataDir, "../../../src/main/assets/city.json");
        byte[] cities = BackendServer.readFile(cityFile);
        if (cities != null) {
            JsonArray areas = JsonParser.parseString(new String(cities, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("areas");
            for (JsonElement area : areas) {
                JsonObject a = area.getAsJsonObject();
                cityNames.put(a.get("id").getAsString(), a.get("name").getAsString().replace("\u3000", "").trim());
            }
        }
        try {
            String key = new String(BackendServer.readFile(new File(dataDir, "rsa_public_key.txt")), StandardCharsets.US_ASCII);
            tokenKey = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getMimeDecoder().decode(key.trim())));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        registerRoutes();
    }

    private JsonElement readJson(String name) throws IOException {
        byte[] bytes = BackendServer.readFile(new File(dataDir, name));
        if (bytes == null) {
            throw new IOException("missing data file " + new File(dataDir, name).getAbsolutePath());
        }
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
    }

    Reply dispatch(Call call) throws IOException {
        Handler handler = routes.get(call.path);
        if (handler == null && call.path.startsWith("img/")) {
            return image(call.path.substring(4));
        }
        if (handler == null && (call.path.startsWith("page/") || call.path.startsWith("video/"))) {
            return file(call.path);
        }
        if (handler == null && call.path.matches("audio/(title|skill)-\\d+\\.mp3")) {
            // The readings of each question and its tip are recordings that this replacement
            // doesn't have: one placeholder clip stands for each of them.
            return file("audio/placeholder.mp3");
        }
        if (handler == null) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "no such path: " + call.path);
            return Reply.json(404, error);
        }
        synchronized (this) {
            try {
                Object result = handler.handle(call);
                return result instanceof Reply ? (Reply) result : Reply.json(200, (JsonElement) result);
            } catch (Refusal r) {
                return Reply.json(200, envelope(r.status, r.getMessage(), JsonNull.INSTANCE));
            } catch (IOException | RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
    }

    private void registerRoutes() {
        // Accounts.
        routes.put("user/regCode", this::captcha);
        routes.put("user/findCode", this::captcha);
        routes.put("user/register", this::register);
        routes.put("user/login", this::login);
        routes.put("user/findPassword", this::findPassword);
        routes.put("user/wxLogin", this::wxLogin);
        routes.put("user/info", c -> ok(userJson(me(c))));
        routes.put("user/detail", c -> ok(userJson(me(c))));
        routes.put("user/modify", this::modifyUser);
        routes.put("user/city", this::examCity);
        routes.put("user/limit", this::limit);
        // VIP and coupons.
        routes.put("vip/qualification", this::vipQualification);
        routes.put("vip/products", this::products);
        routes.put("vip/buyList", this::buyList);
        routes.put("vip/comments", c -> ok(filter(content.getAsJsonArray("vipComments"), "type", c.param("type"))));
        routes.put("coupon/offer", this::couponOffer);
        routes.put("coupon/receive", this::couponReceive);
        routes.put("coupon/list", this::couponList);
        // Question bank, records.
        routes.put("subject/update", this::subjectUpdate);
        routes.put("score/add", this::scoreAdd);
        routes.put("score/rank", this::scoreRank);
        // Videos.
        routes.put("video/exam", c -> ok(examVideos(c)));
        routes.put("video/more", this::videoMore);
        routes.put("video/list", this::videoList);
        routes.put("video/view", this::videoView);
        // Question comments.
        routes.put("comment/like", this::questionCommentLike);
        routes.put("comment/reply", this::questionCommentReply);
        // Community.
        routes.put("topic/publish", this::publish);
        routes.put("topic/list", this::topicList);
        routes.put("topic/view", this::topicView);
        routes.put("topic/like", this::topicLike);
        routes.put("topic/comment", this::addComment);
        routes.put("topic/comments", this::commentList);
        routes.put("topic/reply", this::addReply);
        routes.put("topic/replies", this::replyList);
        // Content.
        routes.put("content/banner", this::banners);
        routes.put("content/html", this::htmlLinks);
        routes.put("news/list", this::newsList);
        routes.put("news/like", this::newsLike);
        routes.put("news/view", this::newsView);
        routes.put("app/setting", c -> ok(content.get("setting")));
        routes.put("feedback/add", this::addFeedback);
        // Uploads (Qiniu stand-in).
        routes.put("qiniu/token", this::uploadToken);
        routes.put("qiniu/upload", this::upload);
    }

    // ---- envelope and helpers ----

    private static JsonObject envelope(int status, String info, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(Object data) {
        return ok(data, "操作成功");
    }

    private static JsonObject ok(Object data, String info) {
        JsonElement json = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        return envelope(1, info, json);
    }

    /**
     * The caller, known by its login token.
     */
    private Account me(Call call) throws Refusal {
        String token = call.token();
        if (token != null) {
            Account account = tokens.get(token);
            if (account != null) {
                return account;
            }
            if (replacedTokens.containsKey(token)) {
                throw new Refusal(-4, "该账号在其他设备登录，需要重新登录！");
            }
        }
        throw new Refusal(-2, "请先登录");
    }

    /**
     * The user whose likes mark isLike in a list: the userId parameter, else the token's user.
     */
    private long viewer(Call call) {
        long userId = call.longParam("userId", 0);
        if (userId != 0) {
            return userId;
        }
        Account account = call.token() == null ? null : tokens.get(call.token());
        return account == null ? 0 : account.id;
    }

    private static String require(Call call, String name, String info) throws Refusal {
        String value = call.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(0, info);
        }
        return value.trim();
    }

    private String newToken() {
        return new BigInteger(128, random).toString(16);
    }

    private String time(long millis) {
        return timeFormat.format(new Date(millis));
    }

    private static String absolute(Call call, String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : call.base() + path;
    }

    private String cityName(String id) {
        String name = cityNames.get(id);
        return name != null ? name : id;
    }

    /**
     * A page of list (num is 1-based) as {"items": total, "data": [...]}.
     */
    private static JsonObject page(List<JsonObject> list, Call call, int defaultSize) {
        JsonObject o = new JsonObject();
        o.addProperty("items", list.size());
        o.add("data", pageItems(list, call, defaultSize));
        return o;
    }

    private static JsonArray pageItems(List<JsonObject> list, Call call, int defaultSize) {
        int num = Math.max(1, call.intParam("num", 1));
        int size = Math.max(1, call.intParam("size", defaultSize));
        JsonArray data = new JsonArray();
        long from = (long) (num - 1) * size;
        for (long i = from; i < list.size() && i < from + size; i++) {
            data.add(list.get((int) i));
        }
        return data;
    }

    /**
     * The items of array whose field equals value (as text); all items when value is absent.
     */
    private static JsonArray filter(JsonArray array, String field, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement item : array) {
            JsonElement v = item.getAsJsonObject().get(field);
            if (value == null || (v != null && v.getAsString().equals(value.trim()))) {
                result.add(item.deepCopy());
            }
        }
        return result;
    }

    private static JsonObject findById(JsonArray array, long id) {
        for (JsonElement item : array) {
            if (item.getAsJsonObject().get("id").getAsLong() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- accounts ----

    /**
     * GETCODE / GETCODE1: a new four-digit code for the phone, drawn into a PNG.
     */
    private Object captcha(Call call) throws IOException {
        String phone = call.param("phone") == null ? "" : call.param("phone").trim();
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(phone, code);
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 244, 250));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(120), random.nextInt(48), random.nextInt(120), random.nextInt(48));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), 80 + random.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 10 + i * 26, 34 + random.nextInt(8) - 4);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    /**
     * Checks and uses up the captcha of phone.
     */
    private void checkCaptcha(Call call, String phone) throws Refusal {
        String code = require(call, "code", "请输入验证码");
        if (!code.equalsIgnoreCase(captchas.get(phone))) {
            throw new Refusal(0, "验证码错误");
        }
        captchas.remove(phone);
    }

    /**
     * Hands the account a new login token; the previous one now answers -4.
     */
    private String issueToken(Account account) {
        for (Map.Entry<String, Account> entry : new ArrayList<>(tokens.entrySet())) {
            if (entry.getValue() == account) {
                tokens.remove(entry.getKey());
                replacedTokens.put(entry.getKey(), account);
            }
        }
        String token = newToken();
        tokens.put(token, account);
        return token;
    }

    private String tokenOf(Account account) {
        for (Map.Entry<String, Account> entry : tokens.entrySet()) {
            if (entry.getValue() == account) {
                return entry.getKey();
            }
        }
        return "";
    }

    private Account newAccount(String phone, String password, String habit) {
        Account account = new Account();
        account.id = nextId++;
        account.phone = phone;
        account.password = password;
        account.habit = habit;
        account.name = "摩友" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
        accounts.put(account.id, account);
        byPhone.put(phone, account);
        return account;
    }

    private JsonObject userJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.id);
        o.addProperty("token", tokenOf(a));
        o.addProperty("phone", a.phone);
        o.addProperty("name", a.name);
        o.addProperty("img", a.img);
        o.addProperty("desc", a.desc);
        o.addProperty("sex", a.sex);
        o.addProperty("city", cityName(a.city));
        return o;
    }

    /**
     * RegActivity takes any answer with a body for a new account, so a refusal answers with none.
     */
    private Object register(Call call) {
        try {
            return createAccount(call);
        } catch (Refusal r) {
            return new Reply(200, "text/plain", new byte[0]);
        }
    }

    /**
     * data is the new account's login token.
     */
    private Object createAccount(Call call) throws Refusal {
        String phone = require(call, "phone", "请输入手机号");
        checkCaptcha(call, phone);
        String password = require(call, "password", "请输入密码");
        String habit = require(call, "habit", "请填写喜欢的运动");
        if (byPhone.containsKey(phone)) {
            throw new Refusal(0, "该手机号已注册");
        }
        return ok(issueToken(newAccount(phone, password, habit)), "注册成功");
    }

    private Object login(Call call) throws Refusal {
        String phone = require(call, "phone", "请输入手机号");
        Account account = byPhone.get(phone);
        if (account == null) {
            throw new Refusal(2, "该手机号未注册");
        }
        if (!account.password.equals(call.param("password"))) {
            throw new Refusal(0, "密码错误");
        }
        issueToken(account);
        return ok(userJson(account), "登录成功");
    }

    private Object findPassword(Call call) throws Refusal {
        String phone = require(call, "phone", "请输入手机号");
        checkCaptcha(call, phone);
        Account account = byPhone.get(phone);
        if (account == null) {
            throw new Refusal(2, "该手机号未注册");
        }
        if (!account.habit.equals(call.param("habit") == null ? "" : call.param("habit").trim())) {
            throw new Refusal(0, "喜欢的运动不正确");
        }
        account.password = require(call, "password", "请输入新密码");
        return ok(null, "密码已重置，请重新登录");
    }

    /**
     * WeChat sign-in: the unionid comes as phone; a first sign-in creates the account.
     */
    private Object wxLogin(Call call) throws Refusal {
        String unionid = require(call, "phone", "登录失败");
        String password = require(call, "password", "登录失败");
        Account account = byPhone.get(unionid);
        if (account == null) {
            account = newAccount(unionid, password, call.param("habit") == null ? "" : call.param("habit"));
            if (call.param("userName") != null) {
                account.name = call.param("userName");
            }
            if (call.param("userImg") != null) {
                account.img = call.param("userImg");
            }
        } else if (!account.password.equals(password)) {
            throw new Refusal(0, "登录失败");
        }
        issueToken(account);
        return ok(userJson(account), "登录成功");
    }

    /**
     * One or more of name, desc, sex (1 male, 2 female), city (id) and pic (avatar address).
     */
    private Object modifyUser(Call call) throws Refusal {
        Account me = me(call);
        if (call.param("name") != null) {
            me.name = call.param("name");
        }
        if (call.param("desc") != null) {
            me.desc = call.param("desc");
        }
        if (call.param("sex") != null) {
            me.sex = call.intParam("sex", me.sex);
        }
        if (call.param("city") != null) {
            me.city = call.param("city");
        }
        if (call.param("pic") != null) {
            me.img = call.param("pic");
        }
        return ok(userJson(me), "修改成功");
    }

    private Object examCity(Call call) throws Refusal {
        Account me = me(call);
        if (call.param("city") != null) {
            me.city = call.param("city");
        }
        return ok(null);
    }

    /**
     * GET answers the stored counts at the top level; any other method stores num under type.
     */
    private Object limit(Call call) throws Refusal {
        Account me = me(call);
        if (!"GET".equals(call.method)) {
            int type = call.intParam("type", 0);
            if (type < 1 || type > 3) {
                throw new Refusal(0, "类型错误");
            }
            me.limits[type] = call.intParam("num", me.limits[type]);
            return ok(null);
        }
        JsonObject o = envelope(1, "操作成功", JsonNull.INSTANCE);
        o.addProperty("subject", me.limits[1]);
        o.addProperty("video", me.limits[2]);
        o.addProperty("subjectSkill", me.limits[3]);
        return o;
    }

    // ---- VIP and coupons ----

    /**
     * Payment is not available here (no order endpoint, WeChat pay finds no WeChat), so nobody is
     * a member: type 0, no stop time.
     */
    private Object vipQualification(Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("type", 0);
        o.addProperty("stopTime", "");
        return ok(o);
    }

    /**
     * The products of the requested slots ("1,2,3"), in that order.
     */
    private Object products(Call call) {
        JsonArray all = content.getAsJsonArray("products");
        JsonArray result = new JsonArray();
        String types = call.param("type");
        if (types == null) {
            return ok(all);
        }
        for (String slot : types.split(",")) {
            result.addAll(filter(all, "slot", slot));
        }
        return ok(result);
    }

    /**
     * Recent VIP purchases for the marquee, from the data file (nothing can be bought here).
     */
    private Object buyList(Call call) {
        return ok(content.getAsJsonArray("vipBuyers"));
    }

    /**
     * The red envelope on offer; isAcquire is 1 while the caller has not claimed it.
     */
    private Object couponOffer(Call call) throws Refusal {
        Account me = me(call);
        JsonObject offer = content.getAsJsonObject("redEnvelope");
        JsonObject o = new JsonObject();
        o.addProperty("isAcquire", me.claimedOffers.contains(offer.get("id").getAsLong()) ? 0 : 1);
        o.addProperty("id", offer.get("id").getAsLong());
        o.addProperty("sum", offer.get("sum").getAsInt());
        return ok(o);
    }

    /**
     * Claims the red envelope: a coupon of its sum, valid for 24 hours from now.
     */
    private Object couponReceive(Call call) throws Refusal {
        Account me = me(call);
        JsonObject offer = content.getAsJsonObject("redEnvelope");
        long id = offer.get("id").getAsLong();
        if (call.longParam("id", -1) != id) {
            throw new Refusal(0, "红包不存在");
        }
        if (!me.claimedOffers.add(id)) {
            throw new Refusal(0, "红包已领取");
        }
        Coupon coupon = new Coupon();
        coupon.id = nextId++;
        coupon.sum = offer.get("sum").getAsInt();
        coupon.start = System.currentTimeMillis();
        coupon.stop = coupon.start + DAY;
        me.coupons.add(coupon);
        return ok(null, "领取成功");
    }

    /**
     * The caller's coupons, newest first: status 1 unused, 3 expired (2, used, never comes, as
     * nothing can be bought here); the status parameter picks one of them.
     */
    private Object couponList(Call call) throws Refusal {
        Account me = me(call);
        int wanted = call.intParam("status", 0);
        long now = System.currentTimeMillis();
        JsonArray result = new JsonArray();
        for (int i = me.coupons.size() - 1; i >= 0; i--) {
            Coupon c = me.coupons.get(i);
            int status = now > c.stop ? 3 : 1;
            if (wanted == 0 || wanted == status) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("sum", c.sum);
                o.addProperty("startTime", time(c.start));
                o.addProperty("stopTime", time(c.stop));
                o.addProperty("status", status);
                result.add(o);
            }
        }
        return ok(result);
    }

    // ---- question bank and records ----

    /**
     * The question-bank changes of every version from the requested one on. Their video addresses
     * stay paths under the server, as in the bundled bank.
     */
    private Object subjectUpdate(Call call) {
        int version = call.intParam("version", 0);
        JsonArray result = new JsonArray();
        for (JsonElement row : subjectUpdates) {
            if (row.getAsJsonObject().get("version").getAsInt() >= version) {
                result.add(row);
            }
        }
        return ok(result);
    }

    /**
     * Keeps each user's best mock-exam result per subject (type 1 kmy, 2 kms): the higher score,
     * or the shorter time at an equal score.
     */
    private Object scoreAdd(Call call) throws Refusal {
        Account me = me(call);
        int type = call.intParam("type", 1);
        int score = call.intParam("score", -1);
        int seconds = call.intParam("time", 0);
        if (score < 0) {
            throw new Refusal(0, "成绩错误");
        }
        Map<Long, int[]> best = bestScores.computeIfAbsent(type, t -> new HashMap<>());
        int[] old = best.get(me.id);
        if (old == null || score > old[0] || (score == old[0] && seconds < old[1])) {
            best.put(me.id, new int[]{score, seconds});
        }
        return ok(null);
    }

    private Object scoreRank(Call call) {
        int type = "kmy".equals(call.param("kmType")) ? 1 : 2;
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, int[]> entry : bestScores.getOrDefault(type, new HashMap<>()).entrySet()) {
            Account a = accounts.get(entry.getKey());
            int seconds = entry.getValue()[1];
            JsonObject o = new JsonObject();
            o.addProperty("userId", a.id);
            o.addProperty("userName", a.name);
            o.addProperty("userImg", a.img);
            o.addProperty("score", entry.getValue()[0]);
            o.addProperty("time", seconds);
            o.addProperty("timeStr", (seconds / 60 != 0 ? seconds / 60 + "分" : "") + seconds % 60 + "秒");
            rows.add(o);
        }
        rows.sort(Comparator.<JsonObject>comparingInt(o -> -o.get("score").getAsInt())
                .thenComparingInt(o -> o.get("time").getAsInt()));
        JsonArray result = new JsonArray();
        rows.forEach(result::add);
        return ok(result);
    }

    // ---- videos ----

    private JsonObject videoJson(Call call, JsonObject v) {
        long id = v.get("id").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", v.get("name").getAsString());
        o.addProperty("coverUrl", absolute(call, v.get("cover").getAsString()));
        o.addProperty("videoUrl", absolute(call, v.get("video").getAsString()));
        o.addProperty("exposure", videoViews.getOrDefault(id, 0));
        o.addProperty("pass", v.get("pass").getAsString());
        return o;
    }

    /**
     * The route videos of a subject (subjectType 1 科目二, 2 科目三) and carType.
     */
    private List<JsonObject> examVideos(Call call) {
        List<JsonObject> result = new ArrayList<>();
        JsonArray videos = filter(filter(content.getAsJsonArray("examVideos"), "subjectType", call.param("subjectType")),
                "carType", call.param("carType"));
        for (JsonElement v : videos) {
            result.add(videoJson(call, v.getAsJsonObject()));
        }
        return result;
    }

    private Object videoMore(Call call) {
        return ok(pageItems(examVideos(call), call, 6));
    }

    /**
     * The short-video feed of a subject (type 24 科目一, 34 科目四), paged.
     */
    private Object videoList(Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement v : filter(content.getAsJsonArray("feedVideos"), "type", call.param("type"))) {
            JsonObject o = new JsonObject();
            o.addProperty("url", absolute(call, v.getAsJsonObject().get("url").getAsString()));
            o.addProperty("cover", absolute(call, v.getAsJsonObject().get("cover").getAsString()));
            items.add(o);
        }
        return ok(page(items, call, 10));
    }

    private Object videoView(Call call) throws Refusal {
        long id = call.longParam("id", 0);
        if (findById(content.getAsJsonArray("examVideos"), id) == null) {
            throw new Refusal(0, "视频不存在");
        }
        videoViews.merge(id, 1, Integer::sum);
        return ok(null);
    }

    // ---- question comments ----

    private Object questionCommentLike(Call call) throws Refusal {
        Account me = me(call);
        long commentId = call.longParam("commentId", 0);
        Set<Long> likes = questionCommentLikes.computeIfAbsent(commentId, k -> new HashSet<>());
        if (call.intParam("status", 2) == 2) {
            likes.add(me.id);
        } else {
            likes.remove(me.id);
        }
        return ok(null);
    }

    private Object questionCommentReply(Call call) throws Refusal {
        Account me = me(call);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", nextId++);
        reply.addProperty("commentId", call.longParam("commentId", 0));
        reply.addProperty("replyId", call.longParam("replyId", 0));
        reply.addProperty("replyType", call.intParam("replyType", 1));
        reply.addProperty("fromUser", me.id);
        reply.addProperty("fromUserName", me.name);
        Account to = accounts.get(call.longParam("toUser", 0));
        reply.addProperty("toUser", call.longParam("toUser", 0));
        reply.addProperty("toUserName", to == null ? "" : to.name);
        reply.addProperty("content", require(call, "content", "请输入内容"));
        reply.addProperty("createTime", time(System.currentTimeMillis()));
        questionCommentReplies.add(reply);
        return ok(null);
    }

    // ---- community ----

    private Post post(long id) throws Refusal {
        for (Post p : posts) {
            if (p.id == id) {
                return p;
            }
        }
        throw new Refusal(0, "帖子不存在");
    }

    private Comment comment(long id) throws Refusal {
        Comment c = comments.get(id);
        if (c == null) {
            throw new Refusal(0, "评论不存在");
        }
        return c;
    }

    private Object publish(Call call) throws Refusal {
        Account me = me(call);
        Post p = new Post();
        p.id = nextId++;
        p.userId = me.id;
        p.content = require(call, "content", "请输入内容");
        JsonElement images = call.json.get("imgUrl");
        if (images == null && call.param("imgUrl") != null && call.param("imgUrl").trim().startsWith("[")) {
            images = JsonParser.parseString(call.param("imgUrl"));
        }
        if (images != null && images.isJsonArray()) {
            for (JsonElement image : images.getAsJsonArray()) {
                p.img.add(image.getAsString());
            }
        }
        p.site = call.param("site") == null ? "" : call.param("site");
        p.type = call.intParam("type", 1);
        p.applyType = call.intParam("applyType", 3);
        p.createTime = System.currentTimeMillis();
        posts.add(p);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        return ok(o, "发布成功");
    }

    private JsonObject postJson(Post p, long viewer) {
        Account a = accounts.get(p.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("userId", p.userId);
        o.addProperty("userName", a.name);
        o.addProperty("userImg", a.img);
        o.addProperty("createTime", time(p.createTime));
        o.addProperty("site", cityName(p.site));
        o.addProperty("content", p.content);
        o.add("img", GSON.toJsonTree(p.img));
        o.addProperty("type", p.type);
        o.addProperty("likeNum", p.likes.size());
        o.addProperty("isLike", p.likes.contains(viewer) ? 2 : 1);
        o.addProperty("replyNum", p.comments.size());
        o.addProperty("exposureNum", p.exposure);
        return o;
    }

    /**
     * Posts newest first. type 1-8 filters by label (absent, 0 or -1 = all); with type 8 the
     * siteCode city filters too; mine=1 keeps the logged-in caller's own posts.
     */
    private Object topicList(Call call) throws Refusal {
        int type = call.intParam("type", 0);
        int applyType = call.intParam("applyType", 0);
        String siteCode = call.param("siteCode");
        long author = call.intParam("mine", 0) == 1 ? me(call).id : 0;
        long viewer = viewer(call);
        List<JsonObject> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            if ((type > 0 && p.type != type) || (applyType != 0 && p.applyType != applyType)
                    || (type == 8 && siteCode != null && !siteCode.equals(p.site))
                    || (author != 0 && p.userId != author)) {
                continue;
            }
            list.add(postJson(p, viewer));
        }
        return ok(page(list, call, 10));
    }

    private Object topicView(Call call) throws Refusal {
        post(call.longParam("topicId", 0)).exposure++;
        return ok(null);
    }

    /**
     * type 3 likes a post, 2 a comment; status 2 likes, 1 takes the like back.
     */
    private Object topicLike(Call call) throws Refusal {
        Account me = me(call);
        long id = call.longParam("id", 0);
        Set<Long> likes = call.intParam("type", 3) == 2 ? comment(id).likes : post(id).likes;
        if (call.intParam("status", 2) == 2) {
            likes.add(me.id);
        } else {
            likes.remove(me.id);
        }
        return ok(null);
    }

    private Object addComment(Call call) throws Refusal {
        Account me = me(call);
        Post p = post(call.longParam("topicId", 0));
        Comment c = new Comment();
        c.id = nextId++;
        c.topicId = p.id;
        c.userId = me.id;
        c.content = require(call, "content", "请输入评论内容");
        c.createTime = System.currentTimeMillis();
        comments.put(c.id, c);
        p.comments.add(c);
        return ok(null, "评论成功");
    }

    private JsonObject commentJson(Comment c, long viewer) {
        Account a = accounts.get(c.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("topicId", c.topicId);
        o.addProperty("userId", c.userId);
        o.addProperty("userName", a.name);
        o.addProperty("userImg", a.img);
        o.addProperty("content", c.content);
        o.addProperty("createTime", time(c.createTime));
        o.addProperty("likeNum", c.likes.size());
        o.addProperty("isLike", c.likes.contains(viewer) ? 2 : 1);
        o.addProperty("replyNum", c.replies.size());
        JsonArray preview = new JsonArray();
        for (int i = 0; i < c.replies.size() && i < 3; i++) {
            preview.add(c.replies.get(i));
        }
        o.add("topicCommentReplyList", preview);
        return o;
    }

    /**
     * The comments of a post, newest first.
     */
    private Object commentList(Call call) throws Refusal {
        Post p = post(call.longParam("topicId", 0));
        long viewer = viewer(call);
        List<JsonObject> list = new ArrayList<>();
        for (int i = p.comments.size() - 1; i >= 0; i--) {
            list.add(commentJson(p.comments.get(i), viewer));
        }
        return ok(page(list, call, 10));
    }

    private Object addReply(Call call) throws Refusal {
        Account me = me(call);
        Comment c = comment(call.longParam("topicCommentId", call.longParam("replyId", 0)));
        Account to = accounts.get(call.longParam("toUser", c.userId));
        JsonObject reply = new JsonObject();
        reply.addProperty("id", nextId++);
        reply.addProperty("topicCommentId", c.id);
        reply.addProperty("replyId", call.longParam("replyId", c.id));
        reply.addProperty("replyType", call.intParam("replyType", 1));
        reply.addProperty("fromUser", me.id);
        reply.addProperty("fromUserName", me.name);
        reply.addProperty("fromUserImg", me.img);
        reply.addProperty("toUser", to == null ? 0 : to.id);
        reply.addProperty("toUserName", to == null ? "" : to.name);
        reply.addProperty("content", require(call, "content", "请输入回复内容"));
        reply.addProperty("createTime", time(System.currentTimeMillis()));
        c.replies.add(reply);
        return ok(null, "回复成功");
    }

    /**
     * The replies of a comment, oldest first.
     */
    private Object replyList(Call call) throws Refusal {
        Comment c = comment(call.longParam("topicCommentId", 0));
        return ok(page(c.replies, call, 10));
    }

    // ---- content ----

    private Object banners(Call call) {
        JsonArray result = new JsonArray();
        for (JsonElement b : filter(content.getAsJsonArray("banners"), "type", call.param("type"))) {
            JsonObject o = b.getAsJsonObject();
            o.addProperty("img", absolute(call, o.get("img").getAsString()));
            // a native banner's url names a screen of the app (Utils.bannerStart), not a page
            if (o.get("isNative").getAsInt() != 1) {
                o.addProperty("url", absolute(call, o.get("url").getAsString()));
            }
            o.remove("type");
            result.add(o);
        }
        return ok(result);
    }

    /**
     * Page links by id for the requested ids ("7,8,9"). Their url is relative to the base URL,
     * except the ones marked absolute, which the app opens as they are.
     */
    private Object htmlLinks(Call call) {
        JsonObject links = content.getAsJsonObject("html");
        JsonObject result = new JsonObject();
        String ids = call.param("type") == null ? "" : call.param("type");
        for (String id : ids.split(",")) {
            JsonObject link = links.getAsJsonObject(id.trim());
            if (link != null) {
                JsonObject o = new JsonObject();
                o.addProperty("title", link.get("title").getAsString());
                String url = link.get("url").getAsString();
                o.addProperty("url", link.has("absolute") ? absolute(call, url) : url);
                result.add(id.trim(), o);
            }
        }
        return ok(result);
    }

    private Object newsList(Call call) {
        long viewer = viewer(call);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement n : filter(content.getAsJsonArray("news"), "type", call.param("type"))) {
            JsonObject item = n.getAsJsonObject();
            long id = item.get("id").getAsLong();
            Set<Long> likes = newsLikes.getOrDefault(id, new HashSet<>());
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", item.get("title").getAsString());
            o.addProperty("cover", absolute(call, item.get("cover").getAsString()));
            o.addProperty("url", item.get("url").getAsString());
            o.addProperty("exposureNum", newsViews.getOrDefault(id, 0));
            o.addProperty("likeNum", likes.size());
            o.addProperty("isLike", likes.contains(viewer) ? 2 : 1);
            list.add(o);
        }
        return ok(page(list, call, 10));
    }

    private long newsId(Call call) throws Refusal {
        long id = call.longParam("linkId", 0);
        if (findById(content.getAsJsonArray("news"), id) == null) {
            throw new Refusal(0, "资讯不存在");
        }
        return id;
    }

    private Object newsLike(Call call) throws Refusal {
        Account me = me(call);
        Set<Long> likes = newsLikes.computeIfAbsent(newsId(call), k -> new HashSet<>());
        if (call.intParam("status", 2) == 2) {
            likes.add(me.id);
        } else {
            likes.remove(me.id);
        }
        return ok(null);
    }

    private Object newsView(Call call) throws Refusal {
        newsViews.merge(newsId(call), 1, Integer::sum);
        return ok(null);
    }

    private Object addFeedback(Call call) throws Refusal {
        String text = require(call, "feedback", "请输入反馈内容");
        Account account = call.token() == null ? null : tokens.get(call.token());
        JsonObject o = new JsonObject();
        o.addProperty("userId", account == null ? 0 : account.id);
        o.addProperty("feedback", text);
        o.addProperty("title", call.param("title"));
        o.addProperty("system", call.param("system"));
        o.addProperty("createTime", time(System.currentTimeMillis()));
        feedback.add(o);
        return ok(null, "提交成功，感谢您的反馈");
    }

    // ---- uploads (Qiniu stand-in) ----

    /**
     * A new upload token, valid for an hour, RSA-encrypted with the key in data/rsa_public_key.txt,
     * whose private half the app holds (RSA/ECB/PKCS1Padding, in blocks of key size - 11 bytes),
     * written as comma-separated signed bytes: data = {"token": "12,-5,..."}.
     */
    private Object uploadToken(Call call) throws Exception {
        me(call);
        String token = newToken();
        uploadTokens.put(token, System.currentTimeMillis() + DAY / 24);
        byte[] plain = token.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, tokenKey);
        int block = ((java.security.interfaces.RSAKey) tokenKey).getModulus().bitLength() / 8 - 11;
        ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
        for (int i = 0; i < plain.length; i += block) {
            encrypted.write(cipher.doFinal(plain, i, Math.min(block, plain.length - i)));
        }
        StringBuilder text = new StringBuilder();
        for (byte b : encrypted.toByteArray()) {
            text.append(text.length() == 0 ? "" : ",").append(b);
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", text.toString());
        return ok(o);
    }

    /**
     * Multipart token/key/file: stores the bytes under key and answers {"key", "hash"} (hex SHA-1
     * of the bytes), or a non-200 {"error"}.
     */
    private Object upload(Call call) throws Exception {
        String token = call.param("token");
        Long expiry = token == null ? null : uploadTokens.get(token);
        JsonObject o = new JsonObject();
        if (expiry == null || expiry < System.currentTimeMillis()) {
            o.addProperty("error", "invalid upload token");
            return Reply.json(401, o);
        }
        byte[] bytes = call.files.get("file");
        String key = call.param("key");
        // An upload with no key gets 400 from this stub, while real Qiniu accepts it and stores
        // the file under its hash as the key.
        if (bytes == null || key == null || key.isEmpty()) {
            o.addProperty("error", "file and key are required");
            return Reply.json(400, o);
        }
        uploads.put(key, bytes);
        o.addProperty("key", key);
        // This stub answers hash as the plain hex SHA-1 of the bytes, while real Qiniu answers its
        // etag, a URL-safe Base64 value.
        o.addProperty("hash", String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(bytes))));
        return Reply.json(200, o);
    }

    /**
     * img/&lt;key&gt;: an uploaded image, else a file of data/img.
     */
    private Reply image(String key) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(key);
        }
        if (bytes == null) {
            return file("img/" + key);
        }
        return new Reply(200, imageType(key, bytes), bytes);
    }

    /**
     * A file of the data folder: page/*.html, img/*, video/*, audio/*.
     */
    private Reply file(String path) throws IOException {
        File f = new File(dataDir, path).getCanonicalFile();
        byte[] bytes = f.getPath().startsWith(dataDir.getCanonicalPath()) ? BackendServer.readFile(f) : null;
        if (bytes == null) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "not found: " + path);
            return Reply.json(404, o);
        }
        String type = path.endsWith(".html") ? "text/html; charset=utf-8"
                : path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".mp3") ? "audio/mpeg" : imageType(path, bytes);
        return new Reply(200, type, bytes);
    }

    private static String imageType(String name, byte[] bytes) {
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P') {
            return "image/png";
        }
        if (bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        return name.endsWith(".gif") ? "image/gif" : "application/octet-stream";
    }
}

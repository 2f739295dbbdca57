/*
 * Replacement backend (a stand-in), not the real server: the in-memory state (users, sessions,
 * SMS codes, favourites, likes, boss shops, teams, uploads, scan history, feedback, logs, chat
 * identities) over the seed catalogue, and the shapes shared by the handlers.
 */
package xbossserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    final Map<String, String> sessions = new HashMap<String, String>();
    final Map<String, String> smsCodes = new HashMap<String, String>();
    final Set<String> favourites = new LinkedHashSet<String>();
    final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();
    final Map<String, JsonObject> bossShops = new LinkedHashMap<String, JsonObject>();
    final Map<String, Set<String>> carts = new HashMap<String, Set<String>>();
    final List<JsonObject> teams = new ArrayList<JsonObject>();
    final List<JsonObject> joinRequests = new ArrayList<JsonObject>();
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    final Map<String, List<JsonObject>> scanHistory = new HashMap<String, List<JsonObject>>();
    final List<JsonObject> feedback = new ArrayList<JsonObject>();
    final List<JsonObject> logs = new ArrayList<JsonObject>();
    final List<JsonObject> errorReports = new ArrayList<JsonObject>();
    final Map<String, String[]> chatIds = new HashMap<String, String[]>();
    final Set<String> xmppCreated = new HashSet<String>();
    final Map<String, Long> scanTokens = new HashMap<String, Long>();
    final Set<String> confirmedInvites = new HashSet<String>();
    final Map<String, JsonObject> categoryIndex = new HashMap<String, JsonObject>();
    final Map<String, String> categoryParent = new HashMap<String, String>();
    private int seq = 20000;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonObject u : list("users")) {
            users.put(s(u, "id"), u.deepCopy());
        }
        for (JsonObject t : list("teams")) {
            teams.add(t.deepCopy());
        }
        for (JsonObject c : list("categories")) {
            indexCategory(c, "");
        }
        for (JsonObject u : users.values()) {
            for (JsonElement e : arr(u, "cart")) {
                cart(s(u, "id")).add(e.getAsString());
            }
        }
    }

    private void indexCategory(JsonObject c, String parent) {
        categoryIndex.put(s(c, "id"), c);
        categoryParent.put(s(c, "id"), parent);
        for (JsonElement e : arr(c, "items")) {
            indexCategory(e.getAsJsonObject(), s(c, "id"));
        }
    }

    // ---- public look-ups for a run or a test ----

    /** The SMS code last issued for a mobile number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** A copy of the user record matching a phone, account or id, or null. */
    public synchronized JsonObject findUser(String identify) {
        JsonObject u = userByLogin(identify);
        return u == null ? null : u.deepCopy();
    }

    public synchronized int logCount(String kind) {
        int n = 0;
        for (JsonObject l : logs) {
            if (kind == null || kind.equals(s(l, "kind"))) {
                n++;
            }
        }
        return n;
    }

    public synchronized int feedbackCount() {
        return feedback.size();
    }

    // ---- users and sessions ----

    JsonObject userByLogin(String identify) {
        if (identify == null || identify.isEmpty()) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (identify.equals(s(u, "mobile")) || identify.equals(s(u, "account")) || identify.equals(s(u, "id"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (!mobile.isEmpty() && mobile.equals(s(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    /** The caller: session key (para or query), then idKey. */
    JsonObject caller(Req r) {
        String uid = sessions.get(r.p("key"));
        if (uid == null) {
            uid = sessions.get(r.q("key"));
        }
        if (uid == null && !r.p("idKey").isEmpty()) {
            uid = r.p("idKey");
        }
        return uid == null ? null : users.get(uid);
    }

    /** Owner of per-device state: the user id, else the device id. */
    String owner(Req r) {
        JsonObject u = caller(r);
        if (u != null) {
            return s(u, "id");
        }
        String imei = r.p("imei");
        return "imei:" + (imei.isEmpty() ? r.q("uuid") : imei);
    }

    String issueKey(JsonObject u) {
        String key = token(16).toUpperCase();
        sessions.put(key, s(u, "id"));
        u.addProperty("key", key);
        return key;
    }

    JsonObject newUser(String mobile, String password) {
        String id = String.valueOf(nextId());
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("account", mobile.isEmpty() ? "u" + id : mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("name", mobile.length() >= 4 ? "用户" + mobile.substring(mobile.length() - 4) : "用户" + id);
        u.addProperty("image", Req.BASE + "/img/user" + id + ".png");
        u.addProperty("school", "");
        u.addProperty("realName", "");
        u.addProperty("magicalNum", String.valueOf(800000 + Integer.parseInt(id) % 100000));
        u.addProperty("tag", "0");
        u.addProperty("tradeCount", "0");
        u.addProperty("saleCount", "0");
        u.add("thirdLinks", new JsonArray());
        users.put(id, u);
        return u;
    }

    /** UserInfo as login replies carry it. */
    JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "password", "key", "magicalNum", "tag", "account", "mobile", "image",
                "realName", "school"}) {
            o.addProperty(k, s(u, k));
        }
        return o;
    }

    /** LeaguerItem. */
    JsonObject leaguer(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(u, "id"));
        o.addProperty("name", s(u, "name"));
        o.addProperty("image", s(u, "image"));
        o.addProperty("magicalNum", s(u, "magicalNum"));
        o.addProperty("mobile", s(u, "mobile"));
        o.addProperty("loginPwd", s(u, "password"));
        o.addProperty("tag", s(u, "tag"));
        o.addProperty("realName", s(u, "realName"));
        o.addProperty("school", s(u, "school"));
        return o;
    }

    JsonObject userByThird(String loginType, String openid) {
        if (openid.isEmpty()) {
            return null;
        }
        for (JsonObject u : users.values()) {
            for (JsonElement e : arr(u, "thirdLinks")) {
                JsonObject l = e.getAsJsonObject();
                if (openid.equals(s(l, "openid")) && loginType.equals(s(l, "loginType"))) {
                    return u;
                }
            }
        }
        return null;
    }

    void linkThird(JsonObject u, String loginType, String openid) {
        if (openid.isEmpty() || userByThird(loginType, openid) == u) {
            return;
        }
        JsonObject l = new JsonObject();
        l.addProperty("loginType", loginType);
        l.addProperty("openid", openid);
        if (!u.has("thirdLinks") || !u.get("thirdLinks").isJsonArray()) {
            u.add("thirdLinks", new JsonArray());
        }
        u.getAsJsonArray("thirdLinks").add(l);
    }

    Set<String> cart(String uid) {
        Set<String> c = carts.get(uid);
        if (c == null) {
            c = new LinkedHashSet<String>();
            carts.put(uid, c);
        }
        return c;
    }

    // ---- catalogue ----

    List<JsonObject> list(String seedKey) {
        return objects(seed.get(seedKey));
    }

    static List<JsonObject> objects(JsonElement e) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    out.add(x.getAsJsonObject());
                }
            }
        }
        return out;
    }

    JsonObject seedObject(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonObject find(String seedKey, String id) {
        for (JsonObject o : list(seedKey)) {
            if (id.equals(s(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    JsonObject product(String id) {
        return find("products", id);
    }

    /** True when category cate lies under (or is) category id. */
    boolean categoryUnder(String cate, String id) {
        for (String c = cate; c != null && !c.isEmpty(); c = categoryParent.get(c)) {
            if (c.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** A product as the client reads it, with this caller's favourite, like and shop state. */
    JsonObject productView(JsonObject p, String owner) {
        JsonObject o = p.deepCopy();
        String id = s(p, "id");
        Set<String> liked = likes.get(id);
        o.addProperty("supportNum", String.valueOf(toInt(s(p, "supportNum")) + (liked == null ? 0 : liked.size())));
        o.addProperty("isSupportProduct", liked != null && liked.contains(owner) ? "1" : "0");
        o.addProperty("isFav", favourites.contains(owner + "|1|" + id) ? "1" : "0");
        JsonObject shop = bossShops.get(owner);
        o.addProperty("isJoinBossShop", shop != null && contains(arr(shop, "productIds"), id) ? "1" : "0");
        if (!o.has("flag")) {
            // The popularize list's label: "N" when not yet in the owner's shop.
            o.addProperty("flag", "1".equals(s(o, "isJoinBossShop")) ? "Y" : "N");
        }
        if (!o.has("entityId")) {
            o.addProperty("entityId", id);
        }
        if (!o.has("entId")) {
            // The brand's customer service: ChatApi's getEntCustomer serves it, or the default one.
            o.addProperty("entId", s(p, "brandId"));
        }
        if (!o.has("feeTag")) {
            o.addProperty("feeTag", s(p, "feetag"));
        }
        String q = "?id=" + id;
        String[][] urls = {{"detailUrl", "product/detail"}, {"realUrl", "product/real"}, {"genuineUrl", "product/genuine"},
                {"qualityUrl", "product/quality"}, {"certificateUrl", "product/certificate"},
                {"support_returns_url", "product/serviceGuarantee"}, {"leaguerUrl", "product/leaguer"},
                {"buyUrl", "shopcart/add"}, {"addCartUrl", "shopcart/add"}, {"url", "product/detail"},
                {"shareUrl", "product/detail"}};
        for (String[] u : urls) {
            if (!o.has(u[0])) {
                o.addProperty(u[0], Req.BASE + "/mirovio/rest/" + u[1] + q);
            }
        }
        if (!o.has("type")) {
            o.addProperty("type", "5");
        }
        return o;
    }

    List<JsonElement> productViews(List<JsonObject> ps, String owner) {
        List<JsonElement> out = new ArrayList<JsonElement>();
        for (JsonObject p : ps) {
            out.add(productView(p, owner));
        }
        return out;
    }

    JsonObject themeOf(String productId) {
        for (JsonObject t : list("themes")) {
            if (contains(arr(t, "productIds"), productId)) {
                return t;
            }
        }
        return null;
    }

    /** A theme as the client's Theme reads it. */
    static JsonElement themeView(JsonObject t) {
        if (t == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject o = t.deepCopy();
        o.remove("productIds");
        o.remove("shopIds");
        return o;
    }

    /** The user's boss shop, made on first use. */
    JsonObject bossShopOf(JsonObject u) {
        String uid = s(u, "id");
        JsonObject shop = bossShops.get(uid);
        if (shop == null) {
            shop = new JsonObject();
            String id = String.valueOf(bossShops.size() + 101);
            shop.addProperty("id", id);
            shop.addProperty("ownerId", uid);
            shop.addProperty("name", s(u, "name") + "的小店");
            shop.addProperty("desc", "");
            shop.addProperty("headImg", s(u, "image"));
            shop.addProperty("backImg", Req.BASE + "/img/shopback" + id + ".png");
            shop.addProperty("shareUrl", Req.BASE + "/mirovio/rest/xboss/bossShop/share?id=" + id);
            shop.addProperty("nickName", s(u, "name"));
            shop.addProperty("bossShopMagicalNum", s(u, "magicalNum"));
            shop.add("productIds", new JsonArray());
            bossShops.put(uid, shop);
        }
        return shop;
    }

    JsonObject bossShopById(String id) {
        for (JsonObject s : bossShops.values()) {
            if (id.equals(s(s, "id"))) {
                return s;
            }
        }
        return null;
    }

    JsonObject teamById(String id) {
        for (JsonObject t : teams) {
            if (id.equals(s(t, "id"))) {
                return t;
            }
        }
        return null;
    }

    JsonObject teamOf(String uid) {
        for (JsonObject t : teams) {
            if (contains(arr(t, "memberIds"), uid)) {
                return t;
            }
        }
        return null;
    }

    // ---- chat identities ----

    /**
     * jid localpart (the user id itself: the app matches chat rows and room nicks against its user id)
     * and password for a user, made once; the XMPP account is created through the hook.
     */
    String[] chatIdentity(JsonObject u) {
        String uid = s(u, "id");
        String[] id = chatIds.get(uid);
        if (id == null) {
            id = new String[]{uid, token(8)};
            chatIds.put(uid, id);
        }
        ensureXmpp(id[0], id[1]);
        return id;
    }

    void ensureXmpp(String jid, String pwd) {
        if (xmppCreated.contains(jid)) {
            return;
        }
        try {
            StubServer.accountCreator.create(jid, pwd);
            xmppCreated.add(jid);
        } catch (Exception e) {
            System.err.println("stub server: XMPP account " + jid + ": " + e);
        }
    }

    JsonObject userByJid(String jid) {
        String local = jid.contains("@") ? jid.substring(0, jid.indexOf('@')) : jid;
        for (Map.Entry<String, String[]> e : chatIds.entrySet()) {
            if (e.getValue()[0].equals(local)) {
                return users.get(e.getKey());
            }
        }
        return users.get(local);
    }

    // ---- shapes ----

    /** datas{type,totalSize,items} holding one page (1-based) of all. */
    static JsonObject datas(List<? extends JsonElement> all, int page, int size) {
        JsonObject d = new JsonObject();
        d.addProperty("type", "0");
        d.addProperty("totalSize", String.valueOf(all.size()));
        JsonArray items = new JsonArray();
        if (size <= 0) {
            size = 10;
        }
        if (page <= 0) {
            page = 1;
        }
        long from = (long) (page - 1) * size;
        for (long i = from; i < all.size() && i < from + size; i++) {
            items.add(all.get((int) i));
        }
        d.add("items", items);
        return d;
    }

    static JsonObject datasAll(List<? extends JsonElement> all) {
        return datas(all, 1, Math.max(1, all.size()));
    }

    /** The queryform envelope: state "0" + message + page. */
    static JsonObject ok(JsonObject page) {
        JsonObject o = new JsonObject();
        o.addProperty("state", "0");
        o.addProperty("message", "");
        o.addProperty("url", "");
        o.add("page", page == null ? new JsonObject() : page);
        return o;
    }

    static JsonObject pageOf(JsonObject datas) {
        JsonObject p = new JsonObject();
        p.add("datas", datas);
        return p;
    }

    static JsonObject fail(String state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        JsonObject page = new JsonObject();
        page.add("datas", datas(Collections.<JsonElement>emptyList(), 1, 10));
        o.add("page", page);
        return o;
    }

    // ---- small helpers ----

    static String s(JsonObject o, String k) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean contains(JsonArray a, String v) {
        return a.contains(new JsonPrimitive(v));
    }

    static void remove(JsonArray a, String v) {
        a.remove(new JsonPrimitive(v));
    }

    static int toInt(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double toDouble(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    synchronized int nextId() {
        return ++seq;
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextInt();
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}

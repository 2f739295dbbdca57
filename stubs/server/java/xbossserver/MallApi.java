/*
 * Replacement backend (a stand-in), not the real server: the mall host's API. The queryform
 * dispatcher (para.method) plus the account, home, upload and scanner endpoints; catalogue methods
 * are in CatalogApi, boss shop / team / CEO in BossApi.
 */
package xbossserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import static xbossserver.Store.arr;
import static xbossserver.Store.datas;
import static xbossserver.Store.datasAll;
import static xbossserver.Store.fail;
import static xbossserver.Store.ok;
import static xbossserver.Store.pageOf;
import static xbossserver.Store.s;

final class MallApi {

    private static final String REST = "/mirovio/rest/";

    private MallApi() {
    }

    /** Answers a /mirovio/rest/ API path; false for paths that are web pages. */
    static boolean handle(Store st, Req r) throws IOException {
        String sub = r.path.substring(REST.length());
        JsonElement reply;
        synchronized (st) {
            reply = route(st, r, sub);
        }
        if (reply == null) {
            return false;
        }
        r.json(reply);
        return true;
    }

    private static JsonElement route(Store st, Req r, String sub) {
        if (sub.equals("queryform")) {
            return queryform(st, r, r.p("method"));
        }
        if (sub.startsWith("xboss/bossShop/") || sub.equals("ceo/getCeo") || sub.equals("counter/getMessage")
                || sub.equals("team/toCompetition")) {
            return BossApi.path(st, r, sub);
        }
        switch (sub) {
            case "xboss/customer/thirdLogin":
                return thirdLogin(st, r);
            case "xboss/customer/bindXbossAccount":
                return bindXbossAccount(st, r);
            case "xboss/customer/bindNewThirdAccount":
                return bindNewThirdAccount(st, r);
            case "xboss/customer/bindNewRegistAccount":
                return bindNewRegistAccount(st, r);
            case "xboss/customer/doRegister":
                return doRegister(st, r);
            case "xboss/customer/getMyInfo":
                return myInfo(st, r);
            case "verifyCode/getMobileVerifyCode":
                return smsCode(st, r);
            case "register/doBandPhone":
                return bandPhone(st, r);
            case "xboss/home/getIndex":
                return index(st, r);
            case "upload/uploadFile":
                return uploadFile(st, r);
            default:
                return null;
        }
    }

    static JsonObject queryform(Store st, Req r, String method) {
        JsonObject reply = CatalogApi.method(st, r, method);
        if (reply == null) {
            reply = BossApi.method(st, r, method);
        }
        if (reply != null) {
            return reply;
        }
        switch (method) {
            case "login":
                return login(st, r);
            case "register":
                return register(st, r);
            case "getRegisterCode":
                return registerCode(st, r);
            case "getLeaguer":
                return leaguer(st, r);
            case "getInfo":
                return info(st, r);
            case "delSession":
                return logout(st, r);
            case "getAllRegion":
                return ok(pageOf(datasAll(new ArrayList<JsonElement>(st.list("regions")))));
            case "saveApplyshopkeeperV6":
                return applyShopkeeper(st, r);
            case "getSoftVersion":
                return version(st);
            case "getActivitys":
                return seedList(st, r, "activities");
            case "getHomeExhibitions":
                return seedList(st, r, "exhibitions");
            case "getSpecialProd":
                return seedList(st, r, "specials");
            case "myActivityClick":
                return activityClick(st, r);
            case "getIndex":
            case "getBossIndex":
            case "getSgintIndex":
                return legacyIndex(st, r, method);
            case "saveFeedback":
                return feedback(st, r);
            case "scanCode":
                return scanCode(st, r);
            case "getScanHistory":
                return scanHistory(st, r);
            case "delScanHistory":
                st.scanHistory.remove(st.owner(r));
                return base("0", "已清空");
            case "photoUpload":
                return photoUpload(st, r);
            case "getUserInfo":
            case "getParticipant":
            case "getCircles":
            case "getEntCustomer":
                return ChatApi.method(st, r, method);
            default:
                return fail("1", "未知的方法: " + method);
        }
    }

    static JsonObject base(String state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        return o;
    }

    // ---- accounts ----

    private static String identify(Req r) {
        String id = r.p("identify");
        if (id.isEmpty()) {
            id = r.p("account");
        }
        if (id.isEmpty()) {
            id = r.p("mobile");
        }
        return id.trim();
    }

    private static JsonObject loginReply(Store st, JsonObject u, Req r, String message) {
        String key = r.p("key");
        if (key.isEmpty() || !s(u, "id").equals(st.sessions.get(key))) {
            st.issueKey(u);
        }
        JsonObject o = ok(pageOf(datasAll(Collections.<JsonElement>singletonList(st.userInfo(u)))));
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject login(Store st, Req r) {
        JsonObject u = st.userByLogin(identify(r));
        if (u == null || !s(u, "password").equals(r.p("loginPwd"))) {
            return fail("1", "用户名或密码错误");
        }
        return loginReply(st, u, r, "登录成功");
    }

    /** Legacy register: identify (phone), loginPwd, registerCode. */
    private static JsonObject register(Store st, Req r) {
        String mobile = identify(r);
        String code = r.p("registerCode");
        if (code.isEmpty() || !code.equalsIgnoreCase(String.valueOf(st.smsCodes.get(mobile)))) {
            return fail("2", "验证码错误");
        }
        if (st.userByMobile(mobile) != null) {
            return fail("1", "该手机号已注册");
        }
        st.smsCodes.remove(mobile);
        return loginReply(st, st.newUser(mobile, r.p("loginPwd")), r, "注册成功");
    }

    /** Legacy: the code comes back as items[0].id. */
    private static JsonObject registerCode(Store st, Req r) {
        String mobile = identify(r);
        if (mobile.isEmpty()) {
            mobile = r.p("id");
        }
        if (!mobile.matches("1\\d{10}")) {
            return fail("1", "请输入正确的手机号码");
        }
        String code = Store.digits(6);
        st.smsCodes.put(mobile, code);
        JsonObject item = new JsonObject();
        item.addProperty("id", code);
        return ok(pageOf(datasAll(Collections.<JsonElement>singletonList(item))));
    }

    private static JsonObject leaguer(Store st, Req r) {
        JsonObject u = st.caller(r);
        if (u == null) {
            return fail("1", "请先登录");
        }
        return ok(pageOf(datasAll(Collections.<JsonElement>singletonList(st.leaguer(u)))));
    }

    private static JsonObject infoItem(Store st, JsonObject u) {
        JsonObject i = new JsonObject();
        i.addProperty("shopCarNum", String.valueOf(u == null ? 0 : st.cart(s(u, "id")).size()));
        for (String k : new String[]{"payCount", "sendCount", "overCount", "refundCount"}) {
            String v = s(u, k);
            i.addProperty(k, v.isEmpty() ? "0" : v);
        }
        i.addProperty("messageCount", String.valueOf(Store.toInt(s(u, "messageCount"))));
        return i;
    }

    private static JsonObject info(Store st, Req r) {
        JsonObject u = st.caller(r);
        if (u == null) {
            return fail("1", "请先登录");
        }
        return ok(pageOf(datasAll(Collections.<JsonElement>singletonList(infoItem(st, u)))));
    }

    private static JsonObject logout(Store st, Req r) {
        st.sessions.remove(r.p("key"));
        st.sessions.remove(r.q("key"));
        return base("0", "退出成功");
    }

    private static JsonObject applyShopkeeper(Store st, Req r) {
        JsonObject u = st.caller(r);
        if (u == null) {
            return base("1", "请先登录");
        }
        st.bossShopOf(u);
        return base("0", "申请成功");
    }

    private static JsonObject thirdReply(String status, String errorCode, String message, String flag, JsonObject info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("errorCode", errorCode);
        o.addProperty("message", message);
        JsonObject d = new JsonObject();
        d.addProperty("thirdBindFlag", flag);
        d.add("loginInfo", info == null ? JsonNull.INSTANCE : info);
        o.add("data", d);
        return o;
    }

    private static JsonObject thirdLogin(Store st, Req r) {
        String openid = r.q("openid");
        if (openid.isEmpty() || r.q("loginType").isEmpty()) {
            return thirdReply("error", "0001", "参数错误", "0", null);
        }
        JsonObject u = st.userByThird(r.q("loginType"), openid);
        if (u == null) {
            return thirdReply("success", "", "未绑定", "0", null);
        }
        st.issueKey(u);
        return thirdReply("success", "", "登录成功", "1", st.userInfo(u));
    }

    /** School info sent with a bind: completes the account. */
    private static void completeSchool(JsonObject u, Req r) {
        if (!r.q("school").isEmpty()) {
            u.addProperty("school", r.q("school"));
        }
        if (!r.q("realName").isEmpty()) {
            u.addProperty("realName", r.q("realName"));
            u.addProperty("name", r.q("realName"));
        }
        if (!s(u, "school").isEmpty()) {
            u.addProperty("tag", "1");
        }
    }

    private static JsonObject bindXbossAccount(Store st, Req r) {
        String openid = r.q("openid");
        if (openid.isEmpty()) {
            return thirdReply("error", "0001", "参数错误", "0", null);
        }
        JsonObject u;
        if (!r.q("school").isEmpty()) {
            u = st.caller(r);
            if (u == null) {
                u = st.users.get(r.q("key"));
            }
            if (u == null) {
                return thirdReply("error", "0002", "用户不存在", "0", null);
            }
            completeSchool(u, r);
        } else {
            u = st.userByLogin(identify(r));
            if (u == null || !s(u, "password").equals(r.p("loginPwd"))) {
                return thirdReply("error", "0002", "用户名或密码错误", "0", null);
            }
        }
        st.linkThird(u, r.q("loginType"), openid);
        st.issueKey(u);
        return thirdReply("success", "", "绑定成功", "0".equals(s(u, "tag")) ? "0" : "1", st.userInfo(u));
    }

    private static JsonObject bindNewThirdAccount(Store st, Req r) {
        if ("old".equals(r.p("flag"))) {
            return bindXbossAccount(st, r);
        }
        String openid = r.q("openid");
        if (openid.isEmpty()) {
            return thirdReply("error", "0001", "参数错误", "0", null);
        }
        JsonObject u = st.userByThird(r.q("loginType"), openid);
        if (u == null) {
            u = st.newUser("", "");
            st.linkThird(u, r.q("loginType"), openid);
        }
        completeSchool(u, r);
        st.issueKey(u);
        return thirdReply("success", "", "绑定成功", "1", st.userInfo(u));
    }

    private static JsonObject bindNewRegistAccount(Store st, Req r) {
        String openid = r.q("openid");
        String mobile = identify(r);
        if (openid.isEmpty() || mobile.isEmpty()) {
            return thirdReply("error", "0001", "参数错误", "0", null);
        }
        String code = r.p("registerCode");
        if (!code.isEmpty() && !code.equals(st.smsCodes.get(mobile))) {
            return thirdReply("error", "0002", "验证码错误", "0", null);
        }
        if (st.userByMobile(mobile) != null) {
            return thirdReply("error", "0002", "该手机号已注册", "0", null);
        }
        JsonObject u = st.newUser(mobile, r.p("loginPwd"));
        st.smsCodes.remove(mobile);
        st.linkThird(u, r.q("loginType"), openid);
        completeSchool(u, r);
        st.issueKey(u);
        return thirdReply("success", "", "注册成功", "1", st.userInfo(u));
    }

    private static JsonObject doRegister(Store st, Req r) {
        String mobile = r.q("mobile").isEmpty() ? identify(r) : r.q("mobile");
        String code = r.p("registerCode");
        String flag = r.p("flag");
        JsonObject u = "old".equals(flag) ? st.users.get(r.p("idKey")) : null;
        if (u == null || !code.isEmpty()) {
            if (!code.equals(st.smsCodes.get(mobile))) {
                return fail("2", "验证码错误");
            }
        }
        if (u == null) {
            if (st.userByMobile(mobile) != null) {
                return fail("1", "该手机号已注册");
            }
            u = st.newUser(mobile, r.p("loginPwd"));
        } else if (s(u, "mobile").isEmpty() && st.userByMobile(mobile) == null) {
            u.addProperty("mobile", mobile);
        }
        st.smsCodes.remove(mobile);
        if (!r.p("realName").isEmpty()) {
            u.addProperty("realName", r.p("realName"));
            u.addProperty("name", r.p("realName"));
        }
        if (!r.p("school").isEmpty()) {
            u.addProperty("school", r.p("school"));
            u.addProperty("tag", "1");
        }
        return loginReply(st, u, r, "注册成功");
    }

    private static JsonObject smsCode(Store st, Req r) {
        String mobile = r.q("mobile").isEmpty() ? r.p("mobile") : r.q("mobile");
        String type = r.q("msgType");
        JsonObject o = new JsonObject();
        String error = null;
        JsonObject holder = st.userByMobile(mobile);
        if (!mobile.matches("1\\d{10}")) {
            error = "请输入正确的手机号码";
        } else if ("register".equals(type) && holder != null) {
            error = "该手机号已注册";
        } else if ("bandPhone".equals(type) && holder != null) {
            error = "该手机号已被绑定";
        }
        if (error != null) {
            o.addProperty("state", "Failure");
            o.addProperty("status", "error");
            o.addProperty("msg", error);
            return o;
        }
        String code = Store.digits(6);
        st.smsCodes.put(mobile, code);
        o.addProperty("state", "Success");
        o.addProperty("status", "success");
        o.addProperty("msg", "验证码已发送");
        JsonObject bus = new JsonObject();
        bus.addProperty("code", code);
        o.add("busData", bus);
        return o;
    }

    private static JsonObject bandPhone(Store st, Req r) {
        JsonObject o = new JsonObject();
        String mobile = r.q("mobile");
        JsonObject u = st.users.get(r.q("id"));
        if (u == null) {
            u = st.caller(r);
        }
        String error = null;
        if (u == null) {
            error = "用户不存在";
        } else if (!r.q("verifyCode").equals(st.smsCodes.get(mobile))) {
            error = "验证码错误";
        } else if (st.userByMobile(mobile) != null && st.userByMobile(mobile) != u) {
            error = "该手机号已被绑定";
        }
        if (error != null) {
            o.addProperty("status", "error");
            o.addProperty("message", error);
            return o;
        }
        u.addProperty("mobile", mobile);
        st.smsCodes.remove(mobile);
        o.addProperty("status", "success");
        o.addProperty("message", "绑定成功");
        return o;
    }

    private static JsonObject myInfo(Store st, Req r) {
        JsonObject u = st.caller(r);
        JsonObject o = new JsonObject();
        o.addProperty("status", u == null ? "error" : "success");
        o.addProperty("message", u == null ? "请先登录" : "");
        JsonObject d = new JsonObject();
        List<JsonElement> leaguers = new ArrayList<JsonElement>();
        List<JsonElement> counts = new ArrayList<JsonElement>();
        JsonObject proceeds = new JsonObject();
        for (String k : new String[]{"withdrawCommission", "estimateCommission", "totalCommission"}) {
            String v = s(u == null ? null : u.getAsJsonObject("proceeds"), k);
            proceeds.addProperty(k, v.isEmpty() ? "0.00" : v);
        }
        // "0": no team (MineFragmentActivity then shows the join/create page); "1": in a team
        proceeds.addProperty("state", u != null && st.teamOf(s(u, "id")) != null ? "1" : "0");
        if (u != null) {
            leaguers.add(st.leaguer(u));
            counts.add(infoItem(st, u));
        }
        d.add("leaguerInfo", datasAll(leaguers));
        JsonObject boss = new JsonObject();
        boss.add("proceeds", proceeds);
        d.add("bossInfo", boss);
        d.add("countInfo", datasAll(counts));
        o.add("data", d);
        return o;
    }

    // ---- home ----

    private static JsonObject index(Store st, Req r) {
        int page = r.pi("page", 1);
        int size = r.pi("size", 10);
        String owner = st.owner(r);
        JsonObject d = new JsonObject();
        if (page <= 1) {
            d.add("adList", toArray(st.list("ads")));
            d.add("tradeRecords", toArray(st.list("tradeRecords")));
            d.add("popProducts", toArray(st.productViews(CatalogApi.tagged(st, "pop"), owner)));
            d.add("xbossCategories", toArray(st.list("xbossCategories")));
            d.add("matchResult", toArray(Store.objects(st.seedObject("matchResults").get("1"))));
        }
        List<JsonObject> latest = CatalogApi.sorted(st.list("products"), "4");
        d.add("latestProducts", datas(st.productViews(latest, owner), page, size).get("items"));
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", "");
        o.add("data", d);
        return o;
    }

    /** Legacy home: result{adList, datas, products, categorys}. */
    private static JsonObject legacyIndex(Store st, Req r, String method) {
        String owner = st.owner(r);
        List<JsonObject> ps = "getSgintIndex".equals(method) ? CatalogApi.tagged(st, "31-0") : st.list("products");
        JsonObject res = new JsonObject();
        res.add("adList", datasAll(new ArrayList<JsonElement>("getSgintIndex".equals(method) ? st.list("sgintAds") : st.list("ads"))));
        res.add("datas", datas(st.productViews(ps, owner), r.pi("page", 1), r.pi("size", 10)));
        res.add("products", datasAll(st.productViews(CatalogApi.tagged(st, "pop"), owner)));
        res.add("categorys", datasAll(new ArrayList<JsonElement>(st.list("xbossCategories"))));
        JsonObject o = base("0", "");
        o.add("result", res);
        return o;
    }

    static JsonArray toArray(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) {
            a.add(e);
        }
        return a;
    }

    private static JsonObject version(Store st) {
        JsonObject v = st.seedObject("version");
        JsonObject page = pageOf(datasAll(Collections.<JsonElement>singletonList(v.has("item") ? v.get("item") : new JsonObject())));
        page.add("props", v.has("props") ? v.get("props") : new JsonObject());
        return ok(page);
    }

    private static JsonObject seedList(Store st, Req r, String key) {
        return ok(pageOf(datas(new ArrayList<JsonElement>(st.list(key)), r.pi("page", 1), r.pi("size", 10))));
    }

    private static JsonObject activityClick(Store st, Req r) {
        String id = r.p("id");
        for (String key : new String[]{"activities", "exhibitions", "specials", "ads"}) {
            JsonObject a = st.find(key, id);
            if (a != null) {
                a.addProperty("clickCount", String.valueOf(Store.toInt(s(a, "clickCount")) + 1));
            }
        }
        return base("0", "");
    }

    private static JsonObject feedback(Store st, Req r) {
        String param = r.p("param");
        JsonObject f = new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(param);
            if (e.isJsonObject()) {
                f = e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            f.addProperty("context", param);
        }
        if (s(f, "context").trim().isEmpty()) {
            return fail("1", "请输入反馈内容");
        }
        f.addProperty("owner", st.owner(r));
        f.addProperty("time", Store.now());
        st.feedback.add(f);
        JsonObject o = ok(null);
        o.addProperty("message", "感谢您的反馈");
        return o;
    }

    // ---- uploads ----

    static String storeUpload(Store st, String data) {
        if (data == null) {
            return null;
        }
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + 7);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data.replace(' ', '+').trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) {
            return null;
        }
        String ext = bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' ? "png" : "jpg";
        String name = "img" + st.nextId() + "." + ext;
        st.uploads.put(name, bytes);
        return Req.BASE + "/upload/files/" + name;
    }

    private static JsonObject uploadFile(Store st, Req r) {
        String url = storeUpload(st, r.q("data"));
        JsonObject o = new JsonObject();
        o.addProperty("state", url == null ? "Failure" : "Success");
        o.addProperty("msg", url == null ? "上传失败" : "");
        JsonObject bus = new JsonObject();
        bus.addProperty("imageurl", url == null ? "" : url);
        o.add("busData", bus);
        return o;
    }

    private static JsonObject photoUpload(Store st, Req r) {
        String url = storeUpload(st, r.p("base64Str"));
        if (url == null) {
            return fail("1", "上传失败");
        }
        JsonObject o = ok(null);
        o.addProperty("url", url);
        return o;
    }

    // ---- scanner ----

    private static JsonObject scanCode(Store st, Req r) {
        String code = r.p("id").trim();
        String type = r.p("type");
        JsonObject entry = st.seedObject("scanCodes").getAsJsonObject(code);
        JsonObject o = new JsonObject();
        String name;
        String image = "";
        if (entry == null) {
            entry = new JsonObject();
            for (JsonObject p : st.list("products")) {
                if (!code.isEmpty() && code.equals(s(p, "barcode"))) {
                    JsonArray ids = new JsonArray();
                    ids.add(s(p, "id"));
                    entry.addProperty("state", "0");
                    entry.add("productIds", ids);
                }
            }
            if (!entry.has("state") && code.matches("(?i)https?://.*")) {
                entry.addProperty("state", "2");
                entry.addProperty("url", code);
            }
            if (!entry.has("state")) {
                entry.addProperty("state", "10");
            }
        }
        String state = s(entry, "state");
        o.addProperty("state", state);
        o.addProperty("message", "");
        o.addProperty("url", s(entry, "url"));
        JsonObject page = new JsonObject();
        if ("0".equals(state)) {
            List<JsonObject> ps = new ArrayList<JsonObject>();
            for (JsonElement id : arr(entry, "productIds")) {
                JsonObject p = st.product(id.getAsString());
                if (p != null && !"0".equals(s(p, "isUp"))) {
                    ps.add(p);
                }
            }
            page.add("datas", datasAll(st.productViews(ps, st.owner(r))));
            name = ps.isEmpty() ? "活动已结束" : s(ps.get(0), "name");
            image = ps.isEmpty() ? "" : s(ps.get(0), "image");
        } else if ("3".equals(state)) {
            page.add("flashMedia", entry.get("flashMedia"));
            name = s(entry.getAsJsonObject("flashMedia"), "name");
            image = s(entry.getAsJsonObject("flashMedia"), "imageUrl");
        } else if ("4".equals(state)) {
            page.add("datas", datasAll(Collections.<JsonElement>singletonList(entry.get("item"))));
            name = s(entry.getAsJsonObject("item"), "name");
            image = s(entry.getAsJsonObject("item"), "image");
        } else {
            name = "2".equals(state) ? s(entry, "url") : "未识别的码";
        }
        if (name.isEmpty()) {
            name = code;
        }
        o.add("page", page);
        if (!code.isEmpty()) {
            List<JsonObject> h = st.scanHistory.get(st.owner(r));
            if (h == null) {
                h = new ArrayList<JsonObject>();
                st.scanHistory.put(st.owner(r), h);
            }
            for (Iterator<JsonObject> it = h.iterator(); it.hasNext(); ) {
                if (code.equals(s(it.next(), "code"))) {
                    it.remove();
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(st.nextId()));
            item.addProperty("name", name);
            item.addProperty("image", image);
            item.addProperty("time", Store.now());
            item.addProperty("type", type);
            item.addProperty("code", code);
            h.add(0, item);
        }
        return o;
    }

    private static JsonObject scanHistory(Store st, Req r) {
        List<JsonObject> h = st.scanHistory.get(st.owner(r));
        List<JsonElement> all = new ArrayList<JsonElement>();
        if (h != null) {
            all.addAll(h);
        }
        return ok(pageOf(datas(all, r.pi("page", 1), r.pi("size", 10))));
    }

    static Comparator<JsonObject> byNumber(final String field, final boolean desc) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(Store.toDouble(s(a, field)), Store.toDouble(s(b, field)));
                return desc ? -c : c;
            }
        };
    }
}

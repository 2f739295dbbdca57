/*
 * Replacement backend (a stand-in), not the real server: the boss shop ("my shop") endpoints,
 * teams, feats, match results, the competition message and the CEO state.
 */
package xbossserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static xbossserver.MallApi.base;
import static xbossserver.MallApi.byNumber;
import static xbossserver.Store.arr;
import static xbossserver.Store.contains;
import static xbossserver.Store.datas;
import static xbossserver.Store.fail;
import static xbossserver.Store.ok;
import static xbossserver.Store.pageOf;
import static xbossserver.Store.s;

final class BossApi {

    private BossApi() {
    }

    /** Paths under /mirovio/rest/: bossShop/*, ceo/getCeo, counter/getMessage, team/toCompetition; null = a page. */
    static JsonObject path(Store st, Req r, String sub) {
        switch (sub) {
            case "xboss/bossShop/getBossShopInfo": {
                JsonObject u = st.caller(r);
                return u == null ? shopError("请先登录") : shopReply(st, r, st.bossShopOf(u), null);
            }
            case "xboss/bossShop/getBossShopInfoById": {
                JsonObject shop = st.bossShopById(r.q("bossShopId"));
                return shop == null ? shopError("店铺不存在") : shopReply(st, r, shop, null);
            }
            case "xboss/bossShop/getBossShopManageProducts":
                return manageProducts(st, r);
            case "xboss/bossShop/joinBossShop":
            case "xboss/bossShop/removeBossShopProduct":
                return changeProducts(st, r, sub.endsWith("joinBossShop"));
            case "xboss/bossShop/editBossShop":
                return editShop(st, r);
            case "ceo/getCeo":
                return ceo(st, r);
            case "counter/getMessage":
                return competitionMessage(st, r);
            case "team/toCompetition":
                st.confirmedInvites.add(r.q("id"));
                return base("0", "");
            default:
                return null;
        }
    }

    /** Team queryform methods, or null. */
    static JsonObject method(Store st, Req r, String method) {
        switch (method) {
            case "getBossInfo":
                return bossInfo(st, r);
            case "getTeams":
                return teams(st, r);
            case "getMyTeam":
                return myTeam(st, r);
            case "addTeam":
                return addTeam(st, r);
            case "getMyMark":
                return myMark(st, r);
            case "getMemberMark":
                return memberMark(st, r);
            case "getMatchResult":
                return ok(pageOf(datas(new ArrayList<JsonElement>(Store.objects(st.seedObject("matchResults").get(r.p("type")))),
                        r.pi("page", 1), r.pi("size", 10))));
            default:
                return null;
        }
    }

    // ---- boss shop ----

    private static JsonObject shopError(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", "error");
        o.addProperty("message", message);
        o.add("bossShop", JsonNull.INSTANCE);
        o.add("productList", new JsonArray());
        return o;
    }

    private static JsonObject shopReply(Store st, Req r, JsonObject shop, List<JsonObject> products) {
        if (products == null) {
            products = new ArrayList<JsonObject>();
            for (JsonElement id : arr(shop, "productIds")) {
                JsonObject p = st.product(id.getAsString());
                if (p != null) {
                    products.add(p);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("state", "success");
        o.addProperty("message", "");
        JsonObject bs = shop.deepCopy();
        bs.remove("productIds");
        bs.remove("ownerId");
        bs.addProperty("totalProduct", String.valueOf(arr(shop, "productIds").size()));
        o.add("bossShop", bs);
        int size = Store.toInt(r.q("pageSize"));
        String owner = s(shop, "ownerId");
        o.add("productList", datas(st.productViews(products, owner.isEmpty() ? st.owner(r) : owner),
                Store.toInt(r.q("page")), size <= 0 ? 20 : size).get("items"));
        return o;
    }

    private static JsonObject manageProducts(Store st, Req r) {
        JsonObject u = st.users.get(r.q("customerId"));
        if (u == null) {
            u = st.caller(r);
        }
        if (u == null) {
            return shopError("请先登录");
        }
        String uid = s(u, "id");
        String type = r.q("type");
        List<JsonObject> ps = new ArrayList<JsonObject>();
        if ("1".equals(type)) {
            for (String f : st.favourites) {
                if (f.startsWith(uid + "|1|") && st.product(f.substring(uid.length() + 3)) != null) {
                    ps.add(st.product(f.substring(uid.length() + 3)));
                }
            }
        } else if ("2".equals(type) || "3".equals(type)) {
            Iterable<?> ids = "2".equals(type) ? st.cart(uid) : arr(u, "bought");
            for (Object id : ids) {
                String pid = id instanceof JsonElement ? ((JsonElement) id).getAsString() : String.valueOf(id);
                if (st.product(pid) != null) {
                    ps.add(st.product(pid));
                }
            }
        } else {
            ps.addAll(CatalogApi.onShelf(st));
        }
        return shopReply(st, r, st.bossShopOf(u), ps);
    }

    private static JsonObject changeProducts(Store st, Req r, boolean join) {
        JsonObject u = st.caller(r);
        if (u == null) {
            return base("error", "请先登录");
        }
        JsonArray ids = st.bossShopOf(u).getAsJsonArray("productIds");
        int n = 0;
        for (String id : r.q("productIds").split(",")) {
            id = id.trim();
            if (id.isEmpty() || st.product(id) == null) {
                continue;
            }
            if (join && !contains(ids, id)) {
                ids.add(id);
                n++;
            } else if (!join && contains(ids, id)) {
                Store.remove(ids, id);
                n++;
            }
        }
        if (n == 0) {
            return base("error", join ? "商品已在店铺中" : "商品不在店铺中");
        }
        return base("success", join ? "添加成功" : "移除成功");
    }

    private static JsonObject editShop(Store st, Req r) {
        JsonObject u = st.caller(r);
        if (u == null) {
            return base("error", "请先登录");
        }
        JsonObject shop = st.bossShopOf(u);
        if (!r.q("id").isEmpty() && !r.q("id").equals(s(shop, "id"))) {
            return base("error", "无权修改该店铺");
        }
        if (r.q("name").trim().isEmpty()) {
            return base("error", "店铺名称不能为空");
        }
        shop.addProperty("name", r.q("name").trim());
        shop.addProperty("desc", r.q("desc"));
        if (!r.q("backImg").isEmpty()) {
            shop.addProperty("backImg", r.q("backImg"));
        }
        if (!r.q("headImg").isEmpty()) {
            shop.addProperty("headImg", r.q("headImg"));
        }
        return base("success", "保存成功");
    }

    // ---- teams ----

    static JsonObject teamView(Store st, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("memberIds");
        JsonArray members = arr(t, "memberIds");
        double sale = 0;
        int trade = 0;
        for (JsonElement m : members) {
            JsonObject u = st.users.get(m.getAsString());
            sale += Store.toDouble(s(u, "saleCount"));
            trade += Store.toInt(s(u, "tradeCount"));
        }
        int pending = 0;
        for (JsonObject j : st.joinRequests) {
            if (s(t, "id").equals(s(j, "teamId")) && "0".equals(s(j, "state"))) {
                pending++;
            }
        }
        o.addProperty("members", String.valueOf(members.size()));
        o.addProperty("memberTradeCount", String.valueOf(trade));
        o.addProperty("memberSaleCount", String.format("%.2f", sale));
        o.addProperty("applyJoinNum", String.valueOf(pending));
        if (!o.has("status")) {
            o.addProperty("status", "1");
        }
        o.addProperty("memberUrl", Req.BASE + "/mirovio/rest/team/getTeam?id=" + s(t, "id") + "&state=" + s(o, "status"));
        return o;
    }

    private static JsonObject bossInfo(Store st, Req r) {
        JsonObject u = st.caller(r);
        if (u == null) {
            return fail("1", "请先登录");
        }
        JsonObject score = new JsonObject();
        score.addProperty("tradeCount", String.valueOf(Store.toInt(s(u, "tradeCount"))));
        score.addProperty("saleCount", String.valueOf(Store.toDouble(s(u, "saleCount"))));
        JsonObject team = st.teamOf(s(u, "id"));
        JsonObject info = new JsonObject();
        info.add("myTeam", team == null ? JsonNull.INSTANCE : teamView(st, team));
        info.add("myScore", score);
        JsonObject page = new JsonObject();
        page.add("bossInfo", info);
        return ok(page);
    }

    private static JsonObject teams(Store st, Req r) {
        String kw = r.keyword();
        List<JsonElement> items = new ArrayList<JsonElement>();
        for (JsonObject t : st.teams) {
            if (kw.isEmpty() || s(t, "name").contains(kw) || s(t, "school").contains(kw)) {
                items.add(teamView(st, t));
            }
        }
        return ok(pageOf(datas(items, r.pi("page", 1), r.pi("size", 10))));
    }

    private static JsonObject myTeam(Store st, Req r) {
        JsonObject u = st.caller(r);
        JsonObject t = u == null ? null : st.teamOf(s(u, "id"));
        List<JsonElement> items = new ArrayList<JsonElement>();
        if (t != null) {
            items.add(teamView(st, t));
        }
        return ok(pageOf(datas(items, 1, 10)));
    }

    private static JsonObject addTeam(Store st, Req r) {
        JsonObject u = st.caller(r);
        if (u == null) {
            return fail("1", "请先登录");
        }
        String uid = s(u, "id");
        JsonObject t = st.teamById(r.p("id"));
        if (t == null) {
            return fail("1", "战队不存在");
        }
        if (st.teamOf(uid) != null) {
            return fail("2", "您已加入战队");
        }
        for (JsonObject j : st.joinRequests) {
            if (uid.equals(s(j, "userId")) && s(t, "id").equals(s(j, "teamId")) && "0".equals(s(j, "state"))) {
                return fail("2", "已提交申请，请等待队长审核");
            }
        }
        int cap = Store.toInt(s(t, "totalMember"));
        if (cap > 0 && arr(t, "memberIds").size() >= cap) {
            return fail("1", "战队人数已满");
        }
        JsonObject j = new JsonObject();
        j.addProperty("userId", uid);
        j.addProperty("teamId", s(t, "id"));
        j.addProperty("time", Store.now());
        boolean auto = !"0".equals(s(t, "autoAccept"));
        j.addProperty("state", auto ? "1" : "0");
        st.joinRequests.add(j);
        if (auto) {
            if (!t.has("memberIds")) {
                t.add("memberIds", new JsonArray());
            }
            t.getAsJsonArray("memberIds").add(uid);
        }
        JsonObject o = ok(pageOf(datas(Collections.<JsonElement>singletonList(teamView(st, t)), 1, 10)));
        o.addProperty("message", auto ? "加入成功" : "申请已提交");
        return o;
    }

    private static JsonObject myMark(Store st, Req r) {
        JsonObject u = st.caller(r);
        List<JsonElement> items = new ArrayList<JsonElement>();
        for (JsonObject f : Store.objects(u == null ? null : u.get("feats"))) {
            // the feat row (boss/adapter/MyFeatAdapter) reads quantity, price, commision and orderDate
            JsonObject o = f.deepCopy();
            o.addProperty("quantity", s(f, "tradeCount"));
            o.addProperty("price", s(f, "saleCount"));
            o.addProperty("commision", String.format("%.2f", Store.toDouble(s(f, "saleCount")) / 10));
            o.addProperty("orderDate", s(f, "time"));
            items.add(o);
        }
        return ok(pageOf(datas(items, r.pi("page", 1), r.pi("size", 10))));
    }

    /** sort: "1" amount up, "2" amount down, "3" sales up, "4" sales down. */
    private static JsonObject memberMark(Store st, Req r) {
        JsonObject t = st.teamById(r.p("id"));
        JsonObject u = st.caller(r);
        if (t == null && u != null) {
            t = st.teamOf(s(u, "id"));
        }
        List<JsonObject> feats = new ArrayList<JsonObject>();
        for (JsonElement m : arr(t, "memberIds")) {
            JsonObject mu = st.users.get(m.getAsString());
            if (mu == null) {
                continue;
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", s(mu, "id"));
            f.addProperty("name", s(mu, "name"));
            f.addProperty("image", s(mu, "image"));
            f.addProperty("tradeCount", String.valueOf(Store.toInt(s(mu, "tradeCount"))));
            f.addProperty("saleCount", String.valueOf(Store.toDouble(s(mu, "saleCount"))));
            f.addProperty("state", s(mu, "id").equals(s(t, "leaderId")) ? "1" : "0");
            feats.add(f);
        }
        String sort = r.p("sort");
        if ("1".equals(sort) || "2".equals(sort)) {
            Collections.sort(feats, byNumber("saleCount", "2".equals(sort)));
        } else if ("3".equals(sort) || "4".equals(sort)) {
            Collections.sort(feats, byNumber("tradeCount", "4".equals(sort)));
        }
        return ok(pageOf(datas(new ArrayList<JsonElement>(feats), r.pi("page", 1), r.pi("size", 10))));
    }

    private static JsonObject competitionMessage(Store st, Req r) {
        JsonObject u = st.users.get(r.q("leaguerId"));
        if (u == null) {
            u = st.caller(r);
        }
        JsonObject invite = st.seedObject("competitionInvite");
        JsonObject bus = new JsonObject();
        boolean ask = u != null && !s(invite, "msg").isEmpty() && st.teamOf(s(u, "id")) == null
                && !st.confirmedInvites.contains(s(u, "id"));
        bus.addProperty("state", ask ? "4" : "0");
        bus.addProperty("msg", ask ? s(invite, "msg") : "");
        JsonObject o = new JsonObject();
        o.add("busData", bus);
        return o;
    }

    // ---- CEO ----

    /** data.state: "0" no CEO at the caller's school (recruiting), "1" someone else, "2" the caller is it. */
    private static JsonObject ceo(Store st, Req r) {
        JsonObject u = st.caller(r);
        JsonObject info = null;
        for (JsonObject c : st.list("ceos")) {
            if (u != null && !s(u, "school").isEmpty() && s(u, "school").equals(s(c, "schoolName"))) {
                info = c;
            }
        }
        String state = info == null ? "0" : s(info, "customerId").equals(s(u, "id")) ? "2" : "1";
        JsonObject d = new JsonObject();
        d.addProperty("state", state);
        d.add("info", info == null ? JsonNull.INSTANCE : info);
        JsonObject trade = info == null ? null : st.seedObject("ceoTrade").getAsJsonObject(s(info, "customerId"));
        d.add("tradeData", trade == null ? JsonNull.INSTANCE : trade);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("errorCode", "");
        o.addProperty("message", "");
        o.addProperty("type", "");
        o.add("data", d);
        return o;
    }
}

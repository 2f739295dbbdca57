/*
 * Replacement backend (a stand-in), not the real server: the web pages the app opens in its
 * WebView (plain HTML built from the state), the seed images (generated PNGs), uploaded files,
 * and the APK / video downloads (stand-in bytes, not a real package or video).
 */
package xbossserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static xbossserver.Store.arr;
import static xbossserver.Store.s;

final class Pages {

    private Pages() {
    }

    static void handle(Store st, Req r) throws IOException {
        String path = r.path;
        if (path.startsWith("/img/")) {
            r.bytes("image/png", png(path));
            return;
        }
        if (path.startsWith("/upload/files/")) {
            byte[] data;
            synchronized (st) {
                data = st.uploads.get(path.substring("/upload/files/".length()));
            }
            if (data == null) {
                r.html(404, "文件不存在", "");
            } else {
                r.bytes(path.endsWith(".png") ? "image/png" : "image/jpeg", data);
            }
            return;
        }
        if (path.startsWith("/download/") || path.startsWith("/video/")) {
            boolean apk = path.startsWith("/download/");
            byte[] data = new byte[apk ? 256 * 1024 : 128 * 1024];
            byte[] mark = ("xboss stand-in " + (apk ? "apk" : "video") + " " + path).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(mark, 0, data, 0, Math.min(mark.length, data.length));
            r.bytes(apk ? "application/vnd.android.package-archive" : "video/mp4", data);
            return;
        }
        String[] page;
        synchronized (st) {
            page = page(st, r, path);
        }
        if (page == null) {
            r.html(404, "页面不存在", "<p>" + Req.esc(path) + "</p>");
        } else {
            r.html(page[0], page[1]);
        }
    }

    /** {title, body} for a page path, or null. */
    private static String[] page(Store st, Req r, String path) {
        JsonObject fixed = st.seedObject("pages").getAsJsonObject(path);
        if (fixed != null) {
            return new String[]{s(fixed, "title"), s(fixed, "body")};
        }
        JsonObject u = st.sessions.containsKey(r.q("key")) ? st.users.get(st.sessions.get(r.q("key"))) : null;
        if (u == null && !r.q("leaguerId").isEmpty()) {
            u = st.users.get(r.q("leaguerId"));
        }
        String rest = path.startsWith("/mirovio/rest/") ? path.substring("/mirovio/rest/".length()) : path;
        StringBuilder b = new StringBuilder();
        switch (rest) {
            case "product/detail":
            case "product/real":
            case "product/genuine":
            case "product/quality":
            case "product/certificate":
            case "product/serviceGuarantee":
            case "product/leaguer": {
                JsonObject p = st.product(r.q("id"));
                if (p == null) {
                    return rest.equals("product/serviceGuarantee")
                            ? new String[]{"服务保障", "<p>正品保障，七天无理由退货。</p>"} : null;
                }
                b.append(productHtml(p));
                if (rest.equals("product/serviceGuarantee")) {
                    b.append("<p>正品保障，七天无理由退货。</p>");
                }
                b.append("<p><a href=\"").append(Req.BASE).append("/mirovio/rest/shopcart/add?id=").append(s(p, "id"))
                        .append("&key=").append(Req.esc(r.q("key"))).append("\">加入购物车</a></p>");
                return new String[]{s(p, "name"), b.toString()};
            }
            case "shopcart/add":
                if (u == null) {
                    return new String[]{"请先登录", "<p>登录后才能加入购物车。</p>"};
                }
                if (st.product(r.q("id")) != null) {
                    st.cart(s(u, "id")).add(r.q("id"));
                }
                return cart(st, u);
            case "shopcart/list":
                return u == null ? new String[]{"购物车", "<p>请先登录。</p>"} : cart(st, u);
            case "order/getAll":
            case "order/getNoOver":
            case "order/getNoPay":
            case "order/getNoSend":
            case "order/getRefunding": {
                List<JsonObject> ps = new ArrayList<JsonObject>();
                if (u != null && (rest.endsWith("getAll") || rest.endsWith("getNoOver"))) {
                    for (JsonElement id : arr(u, "bought")) {
                        JsonObject p = st.product(id.getAsString());
                        if (p != null) {
                            ps.add(p);
                        }
                    }
                }
                return new String[]{"我的订单", u == null ? "<p>请先登录。</p>" : productsHtml(ps, "暂无订单")};
            }
            case "address/list":
                return new String[]{"收货地址", "<p>暂无收货地址。</p>"};
            case "payCard/list":
                return new String[]{"我的银行卡", "<p>暂无绑定的银行卡。</p>"};
            case "home/message":
                return new String[]{"消息", "<p>暂无新消息。</p>"};
            case "home/recommend":
                return new String[]{"为你推荐", productsHtml(CatalogApi.tagged(st, "pop"), "暂无推荐")};
            case "leaguer/leaguerdata":
                return u == null ? new String[]{"个人资料", "<p>请先登录。</p>"} : new String[]{"个人资料", userHtml(u)};
            case "leaguer/toGetBackPasswd":
                return new String[]{"找回密码", "<p>请使用注册手机号获取验证码后重新设置密码。</p>"};
            case "leaguer/toRegisterResult": {
                JsonObject nu = st.users.get(r.q("id"));
                return new String[]{"注册成功", nu == null ? "<p>用户不存在。</p>" : userHtml(nu)};
            }
            case "leaguer/toApplyV6":
            case "leaguer/szg":
                return new String[]{"申请开店", u == null ? "<p>请先登录。</p>"
                        : "<p>" + Req.esc(s(st.bossShopOf(u), "name")) + " 已开通。</p>"};
            case "counter/onLineDesc":
                return new String[]{"线上柜台说明", "<p>把商品加入我的店铺，分享给好友购买即可获得佣金。</p>"};
            case "counter/scholarshipRanking":
                return new String[]{"奖学金排行", teamsHtml(st)};
            case "counter/myCounterV6":
            case "counter/getProceedsV6":
            case "counter/getMyWithdraw": {
                if (u == null) {
                    return new String[]{"我的收益", "<p>请先登录。</p>"};
                }
                JsonObject pr = u.getAsJsonObject("proceeds");
                b.append("<p>预估佣金：").append(Req.esc(or(s(pr, "estimateCommission"), "0.00"))).append("</p>")
                        .append("<p>可提现：").append(Req.esc(or(s(pr, "withdrawCommission"), "0.00"))).append("</p>")
                        .append("<p>累计佣金：").append(Req.esc(or(s(pr, "totalCommission"), "0.00"))).append("</p>");
                return new String[]{"我的收益", b.toString()};
            }
            case "team/getTeam":
            case "team/toShareTeamView": {
                JsonObject t = st.teamById(r.q("id"));
                return t == null ? null : new String[]{s(t, "name"), teamHtml(st, t)};
            }
            case "team/toCreate":
                return new String[]{"创建战队", "<form action=\"" + Req.BASE + "/mirovio/rest/team/doCreate\">"
                        + "<input type=\"hidden\" name=\"key\" value=\"" + Req.esc(r.q("key")) + "\">"
                        + "<input type=\"hidden\" name=\"leaguerId\" value=\"" + Req.esc(r.q("id")) + "\">"
                        + "<p>战队名称 <input name=\"name\"></p><p>口号 <input name=\"slogan\"></p>"
                        + "<p><button type=\"submit\">创建</button></p></form>"};
            case "team/doCreate":
                return createTeam(st, r, u == null ? st.users.get(r.q("leaguerId")) : u);
            case "team/toActivityRules":
                return new String[]{"活动规则", "<p>战队按成交额排名，初赛前十名进入决赛。</p>"};
            case "product/recomendBrand":
                return new String[]{"推荐品牌", brandsHtml(st)};
            case "ent/getBrand": {
                JsonObject shop = st.find("shops", r.q("shopId"));
                JsonObject brand = st.find("brands", r.q("entId"));
                String title = brand != null ? s(brand, "name") : shop != null ? s(shop, "name") : "品牌";
                List<JsonObject> ps = new ArrayList<JsonObject>();
                for (JsonObject p : CatalogApi.onShelf(st)) {
                    if (brand != null && s(brand, "id").equals(s(p, "brandId"))) {
                        ps.add(p);
                    }
                }
                return new String[]{title, productsHtml(ps, "暂无商品")};
            }
            case "express/query":
                return new String[]{"快递查询", "<form><p>快递单号 <input name=\"nu\" value=\"" + Req.esc(r.q("nu"))
                        + "\"> <button type=\"submit\">查询</button></p></form>"
                        + (r.q("nu").isEmpty() ? "" : "<p>" + Req.esc(r.q("nu")) + "：暂无物流信息。</p>")};
            case "knowledgecard/codecard":
                return new String[]{"知识卡", "<p>扫描商品上的真知码，即可查看商品真伪与详情。</p>"};
            case "xboss/bossShop/share": {
                JsonObject shop = st.bossShopById(r.q("id"));
                if (shop == null) {
                    return null;
                }
                List<JsonObject> ps = new ArrayList<JsonObject>();
                for (JsonElement id : arr(shop, "productIds")) {
                    if (st.product(id.getAsString()) != null) {
                        ps.add(st.product(id.getAsString()));
                    }
                }
                b.append("<p>").append(Req.esc(s(shop, "desc"))).append("</p>").append(productsHtml(ps, "店主还没有上架商品"));
                return new String[]{s(shop, "name"), b.toString()};
            }
            default:
                break;
        }
        if (path.equals("/shop/toShopIndex")) {
            JsonObject shop = st.find("shops", r.q("id"));
            if (shop == null) {
                return null;
            }
            List<JsonObject> ps = new ArrayList<JsonObject>();
            for (JsonElement id : arr(shop, "productIds")) {
                if (st.product(id.getAsString()) != null) {
                    ps.add(st.product(id.getAsString()));
                }
            }
            b.append("<p>").append(Req.esc(s(shop, "desc"))).append("</p>").append(productsHtml(ps, "暂无商品"));
            return new String[]{s(shop, "name"), b.toString()};
        }
        return null;
    }

    private static String or(String v, String def) {
        return v.isEmpty() ? def : v;
    }

    private static String[] cart(Store st, JsonObject u) {
        List<JsonObject> ps = new ArrayList<JsonObject>();
        for (String id : st.cart(s(u, "id"))) {
            if (st.product(id) != null) {
                ps.add(st.product(id));
            }
        }
        return new String[]{"购物车", productsHtml(ps, "购物车是空的")};
    }

    private static String[] createTeam(Store st, Req r, JsonObject u) {
        if (u == null) {
            return new String[]{"创建战队", "<p>请先登录。</p>"};
        }
        if (st.teamOf(s(u, "id")) != null) {
            return new String[]{"创建战队", "<p>您已加入战队。</p>"};
        }
        String name = r.q("name").trim();
        if (name.isEmpty()) {
            return new String[]{"创建战队", "<p>请填写战队名称。</p>"};
        }
        JsonObject t = new JsonObject();
        String id = String.valueOf(st.nextId());
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("image", Req.BASE + "/img/team" + id + ".png");
        t.addProperty("desc", "");
        t.addProperty("school", s(u, "school"));
        t.addProperty("totalMember", "10");
        t.addProperty("grade", "c");
        t.addProperty("slogan", r.q("slogan"));
        t.addProperty("ranking", String.valueOf(st.teams.size() + 1));
        t.addProperty("tradeCount", "0");
        t.addProperty("saleCount", "0");
        t.addProperty("status", "1");
        t.addProperty("tag", "0");
        t.addProperty("leaderId", s(u, "id"));
        JsonArray members = new JsonArray();
        members.add(s(u, "id"));
        t.add("memberIds", members);
        st.teams.add(t);
        return new String[]{"创建成功", teamHtml(st, t)};
    }

    private static String productHtml(JsonObject p) {
        StringBuilder b = new StringBuilder();
        b.append("<img src=\"").append(Req.esc(s(p, "image"))).append("\" width=\"200\">")
                .append("<p>价格：¥").append(Req.esc(s(p, "price"))).append("　市场价：¥").append(Req.esc(s(p, "mprice")))
                .append("</p><p>品牌：").append(Req.esc(s(p, "brandName"))).append("</p><p>")
                .append(Req.esc(s(p, "detail"))).append("</p>");
        return b.toString();
    }

    private static String productsHtml(List<JsonObject> ps, String empty) {
        if (ps.isEmpty()) {
            return "<p>" + Req.esc(empty) + "</p>";
        }
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonObject p : ps) {
            b.append("<li><a href=\"").append(Req.BASE).append("/mirovio/rest/product/detail?id=").append(Req.esc(s(p, "id")))
                    .append("\">").append(Req.esc(s(p, "name"))).append("</a> ¥").append(Req.esc(s(p, "price"))).append("</li>");
        }
        return b.append("</ul>").toString();
    }

    private static String userHtml(JsonObject u) {
        return "<img src=\"" + Req.esc(s(u, "image")) + "\" width=\"80\"><p>昵称：" + Req.esc(s(u, "name"))
                + "</p><p>姓名：" + Req.esc(s(u, "realName")) + "</p><p>手机：" + Req.esc(s(u, "mobile"))
                + "</p><p>学校：" + Req.esc(s(u, "school")) + "</p><p>神码：" + Req.esc(s(u, "magicalNum")) + "</p>";
    }

    private static String teamHtml(Store st, JsonObject t) {
        StringBuilder b = new StringBuilder();
        b.append("<img src=\"").append(Req.esc(s(t, "image"))).append("\" width=\"80\"><p>")
                .append(Req.esc(s(t, "slogan"))).append("</p><p>学校：").append(Req.esc(s(t, "school")))
                .append("</p><p>排名：").append(Req.esc(s(t, "ranking"))).append("</p><h2>成员</h2><ul>");
        for (JsonElement m : arr(t, "memberIds")) {
            JsonObject u = st.users.get(m.getAsString());
            if (u != null) {
                b.append("<li>").append(Req.esc(s(u, "name"))).append("</li>");
            }
        }
        return b.append("</ul>").toString();
    }

    private static String teamsHtml(Store st) {
        StringBuilder b = new StringBuilder("<ol>");
        for (JsonObject t : st.teams) {
            b.append("<li>").append(Req.esc(s(t, "name"))).append(" — ").append(Req.esc(s(t, "saleCount"))).append("</li>");
        }
        return b.append("</ol>").toString();
    }

    private static String brandsHtml(Store st) {
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonObject br : st.list("brands")) {
            b.append("<li><a href=\"").append(Req.BASE).append("/mirovio/rest/ent/getBrand?entId=").append(Req.esc(s(br, "id")))
                    .append("\">").append(Req.esc(s(br, "name"))).append("</a></li>");
        }
        return b.append("</ul>").toString();
    }

    /** A small solid PNG whose colour follows the name. */
    static byte[] png(String name) throws IOException {
        int w = 64;
        int h = 64;
        int hash = name.hashCode();
        byte red = (byte) (96 + ((hash >> 16) & 0x7f));
        byte green = (byte) (96 + ((hash >> 8) & 0x7f));
        byte blue = (byte) (96 + (hash & 0x7f));
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(red);
                raw.write(green);
                raw.write(blue);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        DeflaterOutputStream d = new DeflaterOutputStream(z);
        d.write(raw.toByteArray());
        d.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}

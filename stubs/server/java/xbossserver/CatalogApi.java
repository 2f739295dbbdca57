/*
 * Replacement backend (a stand-in), not the real server: catalogue queryform methods (categories,
 * brands, product lists and detail, likes, favourites, search, shops) served from the seed plus
 * per-user state.
 */
package xbossserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static xbossserver.MallApi.base;
import static xbossserver.MallApi.byNumber;
import static xbossserver.Store.arr;
import static xbossserver.Store.contains;
import static xbossserver.Store.datas;
import static xbossserver.Store.datasAll;
import static xbossserver.Store.fail;
import static xbossserver.Store.ok;
import static xbossserver.Store.pageOf;
import static xbossserver.Store.s;

final class CatalogApi {

    private CatalogApi() {
    }

    /** The reply for a catalogue method, or null when the method is not one of these. */
    static JsonObject method(Store st, Req r, String method) {
        switch (method) {
            case "getCategory":
                return category(st, r);
            case "getShopCateList":
                return shopCategories(st, r);
            case "getBrandStore":
                return brands(st, r, false);
            case "getSgintBrand":
                return brands(st, r, true);
            case "getBrandList":
                return brandList(st, r);
            case "getPopularizeCategory":
                return ok(pageOf(datasAll(new ArrayList<JsonElement>(st.list("popularizeCategories")))));
            case "getSgintHome":
                return sgintHome(st, r);
            case "getProductList":
            case "getNewPopularize":
                return productList(st, r, select(st, r.p("id")));
            case "getPopProducts":
                return popProducts(st, r);
            case "getActivityProducts":
            case "getThemeProducts":
            case "getProductByThemeId":
                return themeProducts(st, r);
            case "getProduct":
                return product(st, r);
            case "saveSupportProductStatus":
                return support(st, r);
            case "addFavorite":
                st.favourites.add(st.owner(r) + "|" + favType(r) + "|" + r.p("id"));
                return base("0", "收藏成功");
            case "delFavorite":
                st.favourites.remove(st.owner(r) + "|" + favType(r) + "|" + r.p("id"));
                return base("0", "已取消收藏");
            case "delAllFavorite":
                return delAllFavorite(st, r);
            case "getFavoriten":
                return favourites(st, r);
            case "autoKeyword":
                return autoKeyword(st, r);
            case "getAllSearch":
                return search(st, r);
            case "getHotWord":
                return ok(pageOf(datasAll(new ArrayList<JsonElement>(st.list("hotWords")))));
            case "getShops":
                return shops(st, r, true);
            case "getAllShops":
                return shops(st, r, false);
            case "getActivityShops":
            case "getThemes":
                return themeShops(st, r);
            case "getCircleList":
                return circles(st, r);
            default:
                return null;
        }
    }

    // ---- categories and brands ----

    private static JsonObject category(Store st, Req r) {
        String id = r.p("id");
        List<JsonElement> items = new ArrayList<JsonElement>();
        if (id.isEmpty()) {
            items.addAll(st.list("categories"));
        } else if (st.categoryIndex.containsKey(id)) {
            items.addAll(Store.objects(st.categoryIndex.get(id).get("items")));
        }
        return ok(pageOf(datas(items, 1, r.pi("size", 10000))));
    }

    private static JsonObject shopCategories(Store st, Req r) {
        JsonElement own = st.seedObject("shopCategories").get(r.p("id"));
        List<JsonElement> items = new ArrayList<JsonElement>(own != null ? Store.objects(own) : st.list("categories"));
        return ok(pageOf(datasAll(items)));
    }

    private static JsonObject brands(Store st, Req r, boolean global) {
        List<JsonElement> items = new ArrayList<JsonElement>();
        for (JsonObject b : st.list("brands")) {
            if (!global || "1".equals(s(b, "global"))) {
                items.add(b);
            }
        }
        return ok(pageOf(datas(items, r.pi("page", 1), r.pi("size", 1000))));
    }

    private static JsonObject brandList(Store st, Req r) {
        String id = r.p("id");
        String kw = r.keyword();
        Set<String> inScope = new HashSet<String>();
        for (JsonObject p : select(st, id)) {
            inScope.add(s(p, "brandId"));
        }
        List<JsonElement> items = new ArrayList<JsonElement>();
        for (JsonObject b : st.list("brands")) {
            if (inScope.contains(s(b, "id")) && (kw.isEmpty() || s(b, "name").contains(kw))) {
                items.add(b);
            }
        }
        return ok(pageOf(datasAll(items)));
    }

    private static JsonObject sgintHome(Store st, Req r) {
        JsonObject page = new JsonObject();
        page.add("adList", datasAll(new ArrayList<JsonElement>(st.list("sgintAds"))));
        page.add("categorys", datas(new ArrayList<JsonElement>(st.list("sgintCategories")), r.pi("page", 1), r.pi("size", 10)));
        return ok(page);
    }

    // ---- products ----

    static List<JsonObject> onShelf(Store st) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : st.list("products")) {
            if (!"0".equals(s(p, "isUp"))) {
                out.add(p);
            }
        }
        return out;
    }

    static List<JsonObject> tagged(Store st, String tag) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : onShelf(st)) {
            if (contains(arr(p, "tags"), tag)) {
                out.add(p);
            }
        }
        return out;
    }

    /** Products for a list id: a category, a theme, a collection tag ("14-0", "31-0", ...), a brand; else all. */
    static List<JsonObject> select(Store st, String id) {
        List<JsonObject> all = onShelf(st);
        if (id == null || id.isEmpty()) {
            return all;
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (st.categoryIndex.containsKey(id)) {
            for (JsonObject p : all) {
                if (st.categoryUnder(s(p, "cate"), id)) {
                    out.add(p);
                }
            }
            return out;
        }
        JsonObject theme = st.find("themes", id);
        if (theme != null) {
            for (JsonObject p : all) {
                if (contains(arr(theme, "productIds"), s(p, "id"))) {
                    out.add(p);
                }
            }
            return out;
        }
        for (JsonObject p : all) {
            if (contains(arr(p, "tags"), id) || id.equals(s(p, "brandId"))) {
                out.add(p);
            }
        }
        return out.isEmpty() && st.find("brands", id) == null ? all : out;
    }

    /** sort: "0" as listed, "1" sales, "2" price high first, "3" price low first, "4" newest. */
    static List<JsonObject> sorted(List<JsonObject> in, String sort) {
        List<JsonObject> out = new ArrayList<JsonObject>(in);
        if ("1".equals(sort)) {
            Collections.sort(out, byNumber("sales", true));
        } else if ("2".equals(sort)) {
            Collections.sort(out, byNumber("price", true));
        } else if ("3".equals(sort)) {
            Collections.sort(out, byNumber("price", false));
        } else if ("4".equals(sort)) {
            Collections.sort(out, new java.util.Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return s(b, "time").compareTo(s(a, "time"));
                }
            });
        }
        return out;
    }

    /** The param filter: {"cate","brandId","minPrice","maxPrice","discount"}. */
    static List<JsonObject> filtered(Store st, List<JsonObject> in, String param) {
        JsonObject f = null;
        try {
            JsonElement e = JsonParser.parseString(param);
            f = e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException ignored) {
        }
        if (f == null) {
            return in;
        }
        String cate = s(f, "cate");
        String brand = s(f, "brandId");
        String min = s(f, "minPrice");
        String max = s(f, "maxPrice");
        String discount = s(f, "discount");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : in) {
            double price = Store.toDouble(s(p, "price"));
            double mprice = Store.toDouble(s(p, "mprice"));
            if (!cate.isEmpty() && !st.categoryUnder(s(p, "cate"), cate)) {
                continue;
            }
            if (!brand.isEmpty() && !brand.equals(s(p, "brandId"))) {
                continue;
            }
            if (!min.isEmpty() && price < Store.toDouble(min)) {
                continue;
            }
            if (!max.isEmpty() && price > Store.toDouble(max)) {
                continue;
            }
            // the client's discount is a flag: "1" = discounted goods only, "0" = no filter
            if ("1".equals(discount) && !(mprice > price)) {
                continue;
            }
            out.add(p);
        }
        return out;
    }

    private static JsonObject productList(Store st, Req r, List<JsonObject> ps) {
        List<JsonObject> list = sorted(filtered(st, ps, r.p("param")), r.p("sort"));
        return ok(pageOf(datas(st.productViews(list, st.owner(r)), r.pi("page", 1), r.pi("size", 10))));
    }

    private static JsonObject popProducts(Store st, Req r) {
        String id = r.p("id");
        String param = r.p("param");
        List<JsonObject> ps = new ArrayList<JsonObject>();
        for (JsonObject p : onShelf(st)) {
            if (id.isEmpty() || id.equals(s(p, "popCate"))) {
                ps.add(p);
            }
        }
        if ("sales-desc".equals(param)) {
            Collections.sort(ps, byNumber("sales", true));
        } else if ("comm-desc".equals(param)) {
            Collections.sort(ps, byNumber("commision", true));
        } else if (param.matches("\\d+(\\.\\d+)?-\\d*(\\.\\d+)?")) {
            String[] range = param.split("-", -1);
            for (Iterator<JsonObject> it = ps.iterator(); it.hasNext(); ) {
                double price = Store.toDouble(s(it.next(), "price"));
                if (price < Store.toDouble(range[0]) || (!range[1].isEmpty() && price > Store.toDouble(range[1]))) {
                    it.remove();
                }
            }
        }
        return ok(pageOf(datas(st.productViews(ps, st.owner(r)), r.pi("page", 1), r.pi("size", 10))));
    }

    private static JsonObject themeProducts(Store st, Req r) {
        JsonObject theme = st.find("themes", r.p("id"));
        List<JsonObject> ps = new ArrayList<JsonObject>();
        if (theme != null) {
            for (JsonElement id : arr(theme, "productIds")) {
                JsonObject p = st.product(id.getAsString());
                if (p != null && !"0".equals(s(p, "isUp"))) {
                    ps.add(p);
                }
            }
        }
        JsonObject page = pageOf(datas(st.productViews(ps, st.owner(r)), r.pi("page", 1), r.pi("size", 10)));
        page.add("theme", Store.themeView(theme));
        return ok(page);
    }

    private static JsonObject product(Store st, Req r) {
        JsonObject p = st.product(r.p("id"));
        if (p == null) {
            return fail("1", "商品不存在");
        }
        JsonObject page = pageOf(datasAll(Collections.<JsonElement>singletonList(st.productView(p, st.owner(r)))));
        page.add("theme", Store.themeView(st.themeOf(s(p, "id"))));
        JsonObject o = ok(page);
        if ("0".equals(s(p, "isUp"))) {
            o.addProperty("state", "1");
            o.addProperty("message", "商品已下架");
        }
        return o;
    }

    private static JsonObject support(Store st, Req r) {
        String id = r.p("id");
        if (st.product(id) == null) {
            return base("1", "商品不存在");
        }
        Set<String> s = st.likes.get(id);
        if (s == null) {
            s = new LinkedHashSet<String>();
            st.likes.put(id, s);
        }
        s.add(st.owner(r));
        return base("0", "");
    }

    // ---- favourites ----

    private static String favType(Req r) {
        String t = r.p("type");
        return t.isEmpty() ? "1" : t;
    }

    private static JsonObject delAllFavorite(Store st, Req r) {
        String prefix = st.owner(r) + "|" + favType(r) + "|";
        for (Iterator<String> it = st.favourites.iterator(); it.hasNext(); ) {
            if (it.next().startsWith(prefix)) {
                it.remove();
            }
        }
        return base("0", "已清空");
    }

    private static JsonObject favourites(Store st, Req r) {
        String type = favType(r);
        String prefix = st.owner(r) + "|" + type + "|";
        List<JsonObject> products = new ArrayList<JsonObject>();
        List<JsonElement> items = new ArrayList<JsonElement>();
        for (String f : st.favourites) {
            if (!f.startsWith(prefix)) {
                continue;
            }
            String id = f.substring(prefix.length());
            if ("1".equals(type)) {
                JsonObject p = st.product(id);
                if (p != null) {
                    products.add(p);
                }
                continue;
            }
            JsonObject shop = "2".equals(type) ? st.find("shops", id) : st.bossShopById(id);
            if (shop == null) {
                continue;
            }
            JsonObject fi = new JsonObject();
            fi.addProperty("id", id);
            fi.addProperty("entityId", id);
            fi.addProperty("name", s(shop, "name"));
            fi.addProperty("desc", s(shop, "desc"));
            fi.addProperty("image", s(shop, "2".equals(type) ? "image" : "headImg"));
            fi.addProperty("price", "");
            fi.addProperty("url", s(shop, "2".equals(type) ? "url" : "shareUrl"));
            fi.addProperty("addCartUrl", "");
            fi.addProperty("type", type);
            items.add(fi);
        }
        if ("1".equals(type)) {
            items.addAll(st.productViews(products, st.owner(r)));
        }
        Collections.reverse(items);
        return ok(pageOf(datas(items, r.pi("page", 1), r.pi("size", 10))));
    }

    // ---- search ----

    private static boolean matches(Store st, JsonObject p, String kw) {
        if (kw.isEmpty()) {
            return true;
        }
        JsonObject cate = st.categoryIndex.get(s(p, "cate"));
        return s(p, "name").contains(kw) || s(p, "brandName").contains(kw) || s(p, "keyword").contains(kw)
                || s(cate, "name").contains(kw);
    }

    private static List<JsonObject> allShops(Store st) {
        List<JsonObject> out = new ArrayList<JsonObject>(st.list("shops"));
        for (JsonObject b : st.bossShops.values()) {
            JsonObject o = b.deepCopy();
            o.addProperty("image", s(b, "headImg"));
            o.addProperty("url", s(b, "shareUrl"));
            o.addProperty("type", "bossShop");
            out.add(o);
        }
        return out;
    }

    private static JsonObject autoKeyword(Store st, Req r) {
        String kw = r.keyword();
        Set<String> words = new LinkedHashSet<String>();
        if ("2".equals(r.p("type"))) {
            for (JsonObject shop : allShops(st)) {
                if (s(shop, "name").contains(kw)) {
                    words.add(s(shop, "name"));
                }
            }
        } else {
            for (JsonObject w : st.list("hotWords")) {
                if (s(w, "keyword").contains(kw)) {
                    words.add(s(w, "keyword"));
                }
            }
            for (JsonObject p : onShelf(st)) {
                if (matches(st, p, kw)) {
                    words.add(s(p, "name"));
                }
            }
        }
        List<JsonElement> items = new ArrayList<JsonElement>();
        for (String w : words) {
            JsonObject o = new JsonObject();
            o.addProperty("id", w);
            o.addProperty("keyword", w);
            o.addProperty("name", w);
            items.add(o);
        }
        return ok(pageOf(datas(items, 1, r.pi("size", 10))));
    }

    private static JsonObject search(Store st, Req r) {
        String kw = r.keyword();
        if ("2".equals(r.p("type"))) {
            List<JsonElement> items = new ArrayList<JsonElement>();
            for (JsonObject shop : allShops(st)) {
                if (s(shop, "name").contains(kw) || s(shop, "desc").contains(kw)) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "name", "image", "desc", "url", "type"}) {
                        o.addProperty(k, s(shop, k));
                    }
                    items.add(o);
                }
            }
            return ok(pageOf(datas(items, r.pi("page", 1), r.pi("size", 10))));
        }
        List<JsonObject> ps = new ArrayList<JsonObject>();
        for (JsonObject p : onShelf(st)) {
            if (matches(st, p, kw)) {
                ps.add(p);
            }
        }
        return productList(st, r, ps);
    }

    // ---- shops ----

    private static JsonObject shops(Store st, Req r, boolean weekly) {
        List<JsonElement> items = new ArrayList<JsonElement>();
        for (JsonObject shop : st.list("shops")) {
            if (!weekly || "1".equals(s(shop, "weekly"))) {
                items.add(shopItem(st, r, shop));
            }
        }
        return ok(pageOf(weekly ? datas(items, r.pi("page", 1), r.pi("size", 10)) : datasAll(items)));
    }

    /** ShopItem: the shop with isFav (type 2) and its products' images. */
    private static JsonObject shopItem(Store st, Req r, JsonObject shop) {
        JsonObject o = shop.deepCopy();
        o.remove("circles");
        o.remove("productIds");
        o.addProperty("isFav", st.favourites.contains(st.owner(r) + "|2|" + s(shop, "id")) ? "1" : "0");
        JsonArray products = new JsonArray();
        for (JsonElement id : arr(shop, "productIds")) {
            JsonObject p = st.product(id.getAsString());
            if (p != null) {
                JsonObject i = new JsonObject();
                i.addProperty("id", s(p, "id"));
                i.addProperty("name", s(p, "name"));
                i.addProperty("image", s(p, "image"));
                i.addProperty("price", s(p, "price"));
                i.addProperty("type", "5");
                products.add(i);
            }
        }
        o.add("product", products);
        return o;
    }

    private static JsonObject themeShops(Store st, Req r) {
        JsonObject theme = st.find("themes", r.p("id"));
        List<JsonElement> items = new ArrayList<JsonElement>();
        if (theme != null) {
            for (JsonElement id : arr(theme, "shopIds")) {
                JsonObject shop = st.find("shops", id.getAsString());
                if (shop != null) {
                    items.add(shopItem(st, r, shop));
                }
            }
        }
        JsonObject page = pageOf(datas(items, r.pi("page", 1), r.pi("size", 10)));
        page.add("theme", Store.themeView(theme));
        return ok(page);
    }

    private static JsonObject circles(Store st, Req r) {
        JsonObject shop = st.find("shops", r.p("id"));
        return ok(pageOf(datasAll(new ArrayList<JsonElement>(Store.objects(shop == null ? null : shop.get("circles"))))));
    }
}

/*
 * Replacement backend (a stand-in), not the real server: the chat host's HTTP API
 * (/mirovioChat/rest/dataReq/post: getUserInfo, getCircles, getParticipant, getEntCustomer) and
 * its four web pages. XMPP itself is a separate server; getUserInfo creates its accounts through
 * StubServer.accountCreator.
 */
package xbossserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static xbossserver.Store.arr;
import static xbossserver.Store.contains;
import static xbossserver.Store.s;

final class ChatApi {

    private static final String REST = "/mirovioChat/rest/";

    private ChatApi() {
    }

    static void handle(Store st, Req r) throws IOException {
        String sub = r.path.startsWith(REST) ? r.path.substring(REST.length()) : r.path;
        if (sub.equals("dataReq/post")) {
            JsonObject reply;
            synchronized (st) {
                reply = method(st, r, r.p("method"));
            }
            r.json(reply);
            return;
        }
        String title;
        StringBuilder b = new StringBuilder();
        synchronized (st) {
            if (sub.equals("user/findLeaguer") || sub.equals("user/findFriLeaguer")) {
                JsonObject u = st.userByJid(r.q("username"));
                title = u == null ? "用户不存在" : s(u, "name");
                if (u != null) {
                    b.append("<img src=\"").append(Req.esc(s(u, "image"))).append("\" width=\"80\">")
                            .append("<p>神码：").append(Req.esc(s(u, "magicalNum"))).append("</p>")
                            .append("<p>学校：").append(Req.esc(s(u, "school"))).append("</p>");
                    JsonObject t = st.teamOf(s(u, "id"));
                    if (t != null) {
                        b.append("<p>战队：").append(Req.esc(s(t, "name"))).append("</p>");
                    }
                }
            } else if (sub.equals("group/getGroups")) {
                title = "我的群组";
                b.append("<ul>");
                for (JsonObject c : myCircles(st, st.userByJid(r.q("username")))) {
                    b.append("<li>").append(Req.esc(s(c, "userName"))).append(" (").append(Req.esc(s(c, "account")))
                            .append(")</li>");
                }
                b.append("</ul>");
            } else if (sub.equals("mucroom/findMucroom")) {
                String room = r.q("name");
                title = roomTitle(st, room);
                b.append("<ul>");
                for (JsonElement m : members(st, room)) {
                    b.append("<li>").append(Req.esc(s(m.getAsJsonObject(), "userName"))).append("</li>");
                }
                b.append("</ul>");
            } else {
                title = null;
            }
        }
        if (title == null) {
            r.html(404, "页面不存在", "<p>" + Req.esc(r.path) + "</p>");
        } else {
            r.html(title, b.toString());
        }
    }

    static JsonObject method(Store st, Req r, String method) {
        switch (method) {
            case "getUserInfo":
                return userInfo(st, r);
            case "getCircles":
                return circles(st, r);
            case "getParticipant":
                if (r.para.has("sysError") || r.para.has("suggest") || r.para.has("friJid")) {
                    JsonObject report = r.para.deepCopy();
                    report.addProperty("time", Store.now());
                    st.errorReports.add(report);
                    return list(new ArrayList<JsonElement>(), null);
                }
                return list(members(st, r.p("account")), null);
            case "getEntCustomer":
                return entCustomer(st, r);
            case "getFriends": {
                JsonObject u = st.caller(r);
                List<JsonElement> out = new ArrayList<JsonElement>();
                JsonObject t = u == null ? null : st.teamOf(s(u, "id"));
                for (JsonElement m : arr(t, "memberIds")) {
                    JsonObject mu = st.users.get(m.getAsString());
                    if (mu != null && mu != u) {
                        out.add(person(st, mu));
                    }
                }
                return list(out, null);
            }
            default: {
                JsonObject o = list(new ArrayList<JsonElement>(), null);
                o.addProperty("message", "未知的方法: " + method);
                return o;
            }
        }
    }

    /** Chat GsonResult: {totalSize, datas, data}. */
    private static JsonObject list(List<JsonElement> all, JsonObject one) {
        JsonObject o = new JsonObject();
        o.addProperty("totalSize", String.valueOf(all.size()));
        o.add("datas", MallApi.toArray(all));
        o.add("data", one == null ? JsonNull.INSTANCE : one);
        return o;
    }

    private static JsonObject userInfo(Store st, Req r) {
        JsonObject u = st.users.get(r.p("customerId"));
        if (u == null) {
            u = st.caller(r);
        }
        JsonObject o = new JsonObject();
        if (u == null) {
            o.addProperty("jid", "");
            o.addProperty("pwd", "");
            o.addProperty("realName", "");
            return o;
        }
        String[] id = st.chatIdentity(u);
        o.addProperty("jid", id[0]);
        o.addProperty("pwd", id[1]);
        o.addProperty("realName", s(u, "realName").isEmpty() ? s(u, "name") : s(u, "realName"));
        return o;
    }

    /** Data{account (jid), userName, headImg, letter} for a user, with an XMPP identity. */
    private static JsonObject person(Store st, JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("account", st.chatIdentity(u)[0]);
        d.addProperty("userName", s(u, "name"));
        d.addProperty("headImg", s(u, "image"));
        d.addProperty("letter", letter(s(u, "name")));
        return d;
    }

    private static String letter(String name) {
        char c = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    private static JsonObject circleView(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"account", "userName", "headImg", "letter"}) {
            o.addProperty(k, s(c, k));
        }
        return o;
    }

    /** The seed circles the user is a member of, plus the team room boss_team_<id>. */
    private static List<JsonObject> myCircles(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (u == null) {
            return out;
        }
        for (JsonObject c : st.list("circles")) {
            if (contains(arr(c, "memberIds"), s(u, "id"))) {
                out.add(circleView(c));
            }
        }
        JsonObject t = st.teamOf(s(u, "id"));
        if (t != null) {
            JsonObject o = new JsonObject();
            o.addProperty("account", "boss_team_" + s(t, "id"));
            o.addProperty("userName", s(t, "name"));
            o.addProperty("headImg", s(t, "image"));
            o.addProperty("letter", letter(s(t, "name")));
            out.add(o);
        }
        return out;
    }

    private static JsonObject circles(Store st, Req r) {
        int page = r.pi("page", 0);
        if (page == 0) {
            return list(new ArrayList<JsonElement>(myCircles(st, st.caller(r))), null);
        }
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (JsonObject c : st.list("circles")) {
            all.add(circleView(c));
        }
        JsonObject d = Store.datas(all, page, r.pi("size", 15));
        JsonObject o = list(new ArrayList<JsonElement>(), null);
        o.addProperty("totalSize", String.valueOf(all.size()));
        o.add("datas", d.get("items"));
        return o;
    }

    private static String roomTitle(Store st, String room) {
        for (JsonObject c : st.list("circles")) {
            if (room.equals(s(c, "account"))) {
                return s(c, "userName");
            }
        }
        JsonObject t = room.startsWith("boss_team_") ? st.teamById(room.substring(10)) : null;
        return t != null ? s(t, "name") : room;
    }

    /** Members of a circle or team room. */
    private static List<JsonElement> members(Store st, String room) {
        String local = room.contains("@") ? room.substring(0, room.indexOf('@')) : room;
        JsonArray ids = new JsonArray();
        for (JsonObject c : st.list("circles")) {
            if (local.equals(s(c, "account"))) {
                ids = arr(c, "memberIds");
            }
        }
        if (local.startsWith("boss_team_")) {
            ids = arr(st.teamById(local.substring(10)), "memberIds");
        }
        List<JsonElement> out = new ArrayList<JsonElement>();
        for (JsonElement id : ids) {
            JsonObject u = st.users.get(id.getAsString());
            if (u != null) {
                out.add(person(st, u));
            }
        }
        return out;
    }

    private static JsonObject entCustomer(Store st, Req r) {
        JsonObject all = st.seedObject("entCustomers");
        JsonObject c = all.getAsJsonObject(r.p("entId"));
        if (c == null) {
            c = all.getAsJsonObject("default");
        }
        if (c == null) {
            return list(new ArrayList<JsonElement>(), null);
        }
        st.ensureXmpp(s(c, "account"), s(c, "password"));
        JsonObject d = new JsonObject();
        d.addProperty("account", s(c, "account"));
        d.addProperty("userName", s(c, "userName"));
        d.addProperty("headImg", s(c, "headImg"));
        d.addProperty("letter", letter(s(c, "userName")));
        return list(new ArrayList<JsonElement>(), d);
    }
}

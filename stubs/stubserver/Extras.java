// Part of the replacement server (stubs/stubserver): favourites, the discover catalogue and its web page,
// the share page and third-party app authorization.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Extras {
    /** The discover catalogue: sections {pid, title} and their entries {name, page path, page text}. */
    private static final String[][] SECTIONS = {{"1", "资讯"}, {"2", "工具"}};
    private static final String[][] ENTRIES = {
            {"1", "使用指南", "find/html/1.html", "添加好友后即可开始聊天，在朋友圈分享动态，在钱包里收发红包。"},
            {"1", "常见问题", "find/html/2.html", "收不到验证码？请确认手机号正确后稍候重试。"},
            {"2", "邀请好友", "system/html/index.html", ""},
    };

    private final List<JsonObject> favorites = new ArrayList<>();
    private int nextFavoriteId = 1;

    private Extras() {
    }

    static void register(final ChatServer s) {
        final Extras x = new Extras();
        s.route("user/userApi/addFavorite", req -> {
            synchronized (x) {
                String category = req.p("favoriteCategory", "");
                if (!category.matches("[1-5]") || req.p("favoriteContent", "").isEmpty()) {
                    return ChatServer.fail(400, "该消息不支持收藏");
                }
                ChatServer.User from = s.users.get(req.l("favoriteFromId"));
                String now = String.valueOf(System.currentTimeMillis());
                JsonObject f = new JsonObject();
                f.addProperty("userFavoriteId", x.nextFavoriteId++);
                f.addProperty("userId", req.me.id);
                f.addProperty("favoriteCategory", category);
                f.addProperty("favoriteContent", req.p("favoriteContent"));
                f.addProperty("favoriteFromId", req.l("favoriteFromId"));
                f.addProperty("favoriteFromName", req.p("favoriteFromName", ""));
                f.addProperty("favoriteFromHeadUrl", from == null ? "" : from.profile.get("headUrl").getAsString());
                f.addProperty("createTime", now);
                f.addProperty("updateTime", now);
                f.addProperty("tbStatus", "");
                x.favorites.add(0, f);
                return ChatServer.ok(null);
            }
        });
        s.route("user/userApi/getFavorite", req -> {
            synchronized (x) {
                int from = (int) (Math.max(1, req.l("pageNo")) - 1) * 20;
                int skipped = 0;
                JsonArray data = new JsonArray();
                for (JsonObject f : x.favorites) {
                    if (f.get("userId").getAsLong() == req.me.id && skipped++ >= from && data.size() < 20) {
                        data.add(f);
                    }
                }
                return ChatServer.ok(data);
            }
        });
        s.route("user/userApi/delFavorite", req -> {
            synchronized (x) {
                for (Iterator<JsonObject> it = x.favorites.iterator(); it.hasNext(); ) {
                    JsonObject f = it.next();
                    if (f.get("userFavoriteId").getAsLong() == req.l("userFavoriteId") && f.get("userId").getAsLong() == req.me.id) {
                        it.remove();
                        return ChatServer.ok(null);
                    }
                }
                return ChatServer.fail(404, "收藏不存在");
            }
        });
        s.route("find/findDefaultInfo", req -> {
            JsonArray data = new JsonArray();
            for (String[] section : SECTIONS) {
                JsonObject o = new JsonObject();
                o.addProperty("pid", section[0]);
                o.addProperty("title", section[1]);
                o.add("content", entries(req, section[0]));
                data.add(o);
            }
            return ChatServer.ok(data);
        });
        s.route("find/findAllInfo", req -> {
            for (String[] section : SECTIONS) {
                if (section[0].equals(req.p("parentId"))) {
                    return ChatServer.ok(entries(req, section[0]));
                }
            }
            return ChatServer.fail(404, "分类不存在");
        });
        s.route("find/findRotation", req -> ChatServer.ok(entries(req, null)));
        s.route("find/queryThreeGroup", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject g : biggestGroups(s)) {
                if (data.size() < 3) {
                    JsonObject o = new JsonObject();
                    o.add("groupsId", g.get("groupsId"));
                    o.add("headUrl", g.get("headUrl"));
                    o.add("name", g.get("groupName"));
                    o.add("totalNumber", g.get("total"));
                    data.add(o);
                }
            }
            return ChatServer.ok(data);
        });
        for (final String[] entry : ENTRIES) {
            if (entry[2].startsWith("find/")) {
                s.openRoute(entry[2], req -> ChatServer.html(page(entry[1], "<p>" + esc(entry[3]) + "</p>")));
            }
        }
        s.openRoute("chainstate/html/liantai/html/chainstate.html", req -> {
            ChatServer.User me = s.userOf(req.p("token"));
            StringBuilder body = new StringBuilder();
            for (String[] section : SECTIONS) {
                body.append("<h3>").append(esc(section[1])).append("</h3>");
                for (String[] entry : ENTRIES) {
                    if (entry[0].equals(section[0])) {
                        body.append("<div class=\"row\" onclick=\"").append(esc("window.android && android.intentToWeb("
                                + s.gson.toJson(entry[1]) + "," + s.gson.toJson(url(req, entry[2])) + ")"))
                                .append("\">").append(esc(entry[1])).append("</div>");
                    }
                }
            }
            body.append("<h3>推荐群组</h3>");
            for (JsonObject g : biggestGroups(s)) {
                boolean joined = me != null && s.members.get(g.get("groupsId").getAsLong()).contains(me.id);
                body.append("<div class=\"row\" onclick=\"").append(esc("window.android && android.groupClick("
                        + s.gson.toJson(g.get("groupsId").getAsString()) + ")")).append("\">")
                        .append(esc(g.get("groupName").getAsString())).append(" (").append(g.get("total").getAsInt())
                        .append("人)").append(joined ? " 已加入" : "").append("</div>");
            }
            return ChatServer.html(page("发现", body.toString()));
        });
        s.openRoute("system/html/index.html", req -> ChatServer.html(page("邀请好友",
                "<p>邀请好友一起来聊天：注册账号后互加好友，即可收发消息、分享动态。</p>"
                        + (s.appVersionUrl.isEmpty() ? "" : "<p><a href=\"" + esc(s.appVersionUrl) + "\">下载应用</a></p>"))));
        s.route("sdk/appAuthorizeApi/appAuthorize", req -> {
            String userId = Wallet.decode(req.p("userId", ""));
            if (req.p("appKey", "").isEmpty() || !String.valueOf(req.me.id).equals(userId)) {
                return ChatServer.fail(400, "授权参数错误");
            }
            return ChatServer.ok(UUID.randomUUID().toString().replace("-", ""));
        });
    }

    /** Entries {name, url, picture} of one section (all sections when pid is null), on the host the client used. */
    private static JsonArray entries(ChatServer.Req req, String pid) {
        JsonArray array = new JsonArray();
        for (String[] entry : ENTRIES) {
            if (pid == null || entry[0].equals(pid)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", entry[1]);
                o.addProperty("url", url(req, entry[2]));
                o.addProperty("picture", "");
                array.add(o);
            }
        }
        return array;
    }

    private static String url(ChatServer.Req req, String path) {
        return "http://" + req.headers.get("host") + "/" + path;
    }

    /** All groups, most members first (with their id, name, avatar and member count as "total"). */
    private static List<JsonObject> biggestGroups(ChatServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> g : s.groups.entrySet()) {
            List<Long> ids = s.members.get(g.getKey());
            if (ids != null) {
                JsonObject o = g.getValue().deepCopy();
                o.addProperty("groupsId", g.getKey());
                o.addProperty("total", ids.size());
                for (String key : new String[]{"groupName", "headUrl"}) {
                    if (!o.has(key) || o.get(key).isJsonNull()) {
                        o.addProperty(key, "");
                    }
                }
                list.add(o);
            }
        }
        list.sort((a, b) -> b.get("total").getAsInt() - a.get("total").getAsInt());
        return list;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px}"
                + ".row{padding:12px 0;border-bottom:1px solid #ddd}</style></head><body>" + body + "</body></html>";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}

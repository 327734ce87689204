// Part of the replacement server (stubs/stubserver): friends, requests, blacklist, profile and privacy, pins, QR codes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class Contacts {
    private Contacts() {
    }

    /**
     * Blocking moves the friend's relation out of the blocker's friend map into the blocker's blacklist, and marks
     * the blocked side's relation isBlacked 是; so the relay (ChatServer.areFriends) refuses both directions.
     */
    static void register(final ChatServer s) {
        final Map<Long, Map<Long, String>> requests = new ConcurrentHashMap<>();     // target -> requester -> verifyMsg
        final Map<Long, Map<Long, JsonElement>> blacks = new ConcurrentHashMap<>();  // blocker -> blocked -> saved relation
        final Map<Long, List<JsonObject>> pins = new ConcurrentHashMap<>();
        final AtomicLong relationIds = new AtomicLong(1);

        s.route("user/userApi/getUserFriendsInfo", req -> ChatServer.ok(s.friendsOf(req.me.id)));
        s.route("user/userApi/searchUserList", req -> {
            String keyword = req.p("keyword", "").trim();
            JsonArray found = new JsonArray();
            for (ChatServer.User u : s.users.values()) {
                String nickname = u.profile.get("nickname").getAsString();
                boolean byName = !keyword.isEmpty() && nickname.toLowerCase().contains(keyword.toLowerCase());
                boolean byPhone = !keyword.isEmpty() && "是".equals(u.profile.get("searchMobile").getAsString())
                        && (u.mobile.equals(keyword) || u.mobile.startsWith("+") && u.mobile.endsWith(keyword)
                        && u.mobile.length() - keyword.length() >= 2 && u.mobile.length() - keyword.length() <= 5);
                boolean byId = keyword.equals(String.valueOf(u.id));
                if (byName || byPhone || byId) {
                    found.add(s.profileFor(req.me.id, u));
                }
            }
            List<String> paging = req.params.get("pageNo");
            JsonObject data = new JsonObject();
            data.add("list", page(found, paging == null ? "1" : paging.get(0), paging == null || paging.size() < 2 ? "20" : paging.get(1)));
            return ChatServer.ok(data);
        });
        s.route("chat/queryUser", req -> {
            ChatServer.User u = req.l("userId") != 0 ? s.users.get(req.l("userId")) : s.userByMobile(req.p("mobile"));
            JsonArray list = new JsonArray();
            if (u != null) {
                list.add(s.profileFor(req.me.id, u));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("total", list.size());
            return ChatServer.ok(data);
        });
        s.route("user/userApi/requestFriend", req -> {
            ChatServer.User target = s.users.get(req.l("destId"));
            long me = req.me.id;
            if (target == null) {
                return ChatServer.fail(404, "用户不存在");
            }
            if (target.id == me) {
                return ChatServer.fail(400, "不能添加自己为好友");
            }
            if (blacks.containsKey(me) && blacks.get(me).containsKey(target.id)) {
                return ChatServer.fail(400, "请先将对方移出黑名单");
            }
            if (blacks.containsKey(target.id) && blacks.get(target.id).containsKey(me)) {
                return ChatServer.fail(400, "对方拒绝添加你为好友");
            }
            if (s.areFriends(me, target.id)) {
                return ChatServer.ok(null);
            }
            if ("否".equals(target.profile.get("needAuth").getAsString())) {
                befriend(s, requests, relationIds, me, target.id);
                s.sendTo(target.id, s.gson.toJson(s.frame(me, target.id, 3, 320, "")));
                s.sendTo(me, s.gson.toJson(s.frame(target.id, me, 3, 320, "")));
                return ChatServer.ok(null);
            }
            String verifyMsg = req.p("verifyMsg", "");
            mapOf(requests, target.id).put(me, verifyMsg);
            JsonObject content = new JsonObject();
            content.addProperty("headUrl", req.me.profile.get("headUrl").getAsString());
            content.addProperty("fromName", req.me.profile.get("nickname").getAsString());
            if (!verifyMsg.isEmpty()) {
                content.addProperty("verifyMsg", verifyMsg);
            }
            s.sendTo(target.id, s.gson.toJson(s.frame(me, target.id, 3, 300, s.gson.toJson(content))));
            return ChatServer.ok(null);
        });
        s.route("user/userApi/acceptRequest", req -> {
            ChatServer.User requester = s.users.get(req.l("destId"));
            long me = req.me.id;
            if (requester == null) {
                return ChatServer.fail(404, "用户不存在");
            }
            boolean pending = requests.containsKey(me) && requests.get(me).containsKey(requester.id);
            boolean friends = s.areFriends(me, requester.id);
            if (!pending && !friends) {
                return ChatServer.fail(400, "好友请求已失效");
            }
            if (!friends) {
                befriend(s, requests, relationIds, requester.id, me);
                s.sendTo(requester.id, s.gson.toJson(s.frame(me, requester.id, 3, 320, "")));
            }
            return ChatServer.ok(s.profileFor(me, requester));
        });
        s.route("user/userApi/deleteUserFriend", req -> {
            long me = req.me.id;
            long other = req.l("destId");
            if (relation(s, me, other) == null && relation(s, other, me) == null) {
                return ChatServer.fail(400, "对方不是你的好友");
            }
            mapOf(s.friendships, me).remove(other);
            mapOf(s.friendships, other).remove(me);
            unpin(pins, me, other);
            unpin(pins, other, me);
            s.sendTo(other, s.gson.toJson(s.frame(me, other, 3, 330, "")));
            return ChatServer.ok(null);
        });
        s.route("user/userApi/getBlackList", req -> {
            JsonArray list = new JsonArray();
            for (Long id : mapOf(blacks, req.me.id).keySet()) {
                ChatServer.User u = s.users.get(id);
                if (u != null) {
                    JsonObject p = s.profileFor(req.me.id, u);
                    p.addProperty("isBlack", "Y");
                    list.add(p);
                }
            }
            return ChatServer.ok(list);
        });
        s.route("user/userApi/setBlock", req -> {
            long me = req.me.id;
            long other = req.l("destId");
            if (other == me || !s.users.containsKey(other)) {
                return ChatServer.fail(400, "无法拉黑该用户");
            }
            JsonObject mine = mapOf(s.friendships, me).remove(other);
            mapOf(blacks, me).put(other, mine == null ? JsonNull.INSTANCE : mine);
            JsonObject theirs = relation(s, other, me);
            if (theirs != null) {
                theirs.addProperty("isBlacked", "是");
            }
            s.sendTo(other, s.gson.toJson(s.frame(me, other, 3, 332, "")));
            return ChatServer.ok(null);
        });
        s.route("user/userApi/removeBlack", req -> {
            long me = req.me.id;
            long other = req.l("destId");
            JsonElement saved = mapOf(blacks, me).remove(other);
            if (saved == null) {
                return ChatServer.fail(400, "对方不在黑名单中");
            }
            JsonObject theirs = relation(s, other, me);
            if (saved.isJsonObject() && theirs != null) {
                mapOf(s.friendships, me).put(other, saved.getAsJsonObject());
                theirs.addProperty("isBlacked", "否");
            }
            s.sendTo(other, s.gson.toJson(s.frame(me, other, 3, 334, "")));
            return ChatServer.ok(null);
        });
        s.route("user/userApi/updateUserFriendChatImg", req -> setRelation(s, req, "backgroundUrl", req.p("backgroundUrl", "")));
        s.route("user/userApi/setIgonre", req -> setRelation(s, req, "receiveTip", "1".equals(req.p("receiveTip")) ? "1" : "0"));
        s.route("user/userApi/updatePrivateSetting", req -> {
            JsonObject p = req.me.profile;
            setFlag(p, "needAuth", req.p("needAuth"));
            setFlag(p, "newMotification", req.p("newNotification"));
            setFlag(p, "searchMobile", req.p("searchMobile"));
            return ChatServer.ok(null);
        });
        s.route("user/userApi/updateProfile", req -> {
            JsonObject p = req.me.profile;
            boolean changed = false;
            // "mobile" is the phone the client logged in with, resent unchanged: the account's number is not edited here.
            for (String name : new String[]{"city", "nickname", "province", "sign", "headUrl", "friendCircleBackImage"}) {
                String v = req.p(name);
                if (v != null && !v.isEmpty() && !v.equals(p.has(name) ? p.get(name).getAsString() : null)) {
                    if ("nickname".equals(name) && v.length() > 10) {
                        return ChatServer.fail(400, "昵称不能超过10个字");
                    }
                    p.addProperty(name, v);
                    changed = true;
                }
            }
            String sex = req.p("sex");
            if (("男".equals(sex) || "女".equals(sex)) && !sex.equals(p.get("sex").getAsString())) {
                p.addProperty("sex", sex);
                changed = true;
            }
            setFlag(p, "needAuth", req.p("needAuth"));
            setFlag(p, "newMotification", req.p("newnotification"));
            setFlag(p, "searchMobile", req.p("searchmobile"));
            if (changed) {
                p.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
                for (Long friend : mapOf(s.friendships, req.me.id).keySet()) {
                    s.sendTo(friend, s.gson.toJson(s.frame(req.me.id, friend, 3, 26, "")));
                }
            }
            return ChatServer.ok(null);
        });
        s.route("group/groupTopApi/getGroupTop", req -> {
            String type = req.p("topType", "");
            JsonArray list = new JsonArray();
            for (JsonObject pin : pinsOf(pins, req.me.id)) {
                if (type.isEmpty() || type.equals(pin.get("topType").getAsString())) {
                    list.add(pin);
                }
            }
            return ChatServer.ok(list);
        });
        s.route("group/groupTopApi/addGroupTop", req -> {
            long id = req.l("groupId");
            String type = req.p("topType", "");
            boolean valid = "个人".equals(type) ? relation(s, req.me.id, id) != null
                    : "群组".equals(type) && s.members.containsKey(id) && s.members.get(id).contains(req.me.id);
            if (!valid) {
                return ChatServer.fail(400, "无法置顶该会话");
            }
            unpin(pins, req.me.id, id);
            JsonObject pin = new JsonObject();
            pin.addProperty("topOperationId", id);
            pin.addProperty("topType", type);
            pin.addProperty("userId", req.me.id);
            pin.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            pinsOf(pins, req.me.id).add(pin);
            return ChatServer.ok(null);
        });
        s.route("group/groupTopApi/cancelGroupTop", req -> {
            unpin(pins, req.me.id, req.l("groupId"));
            return ChatServer.ok(null);
        });
        s.openRoute("user/userApi/qrcode", req -> {
            // Base64 '+' arrives as a space once the query is decoded.
            String info;
            try {
                info = new String(Base64.getMimeDecoder().decode(req.p("info", "").replace(' ', '+')), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return ChatServer.fail(400, "无效的二维码");
            }
            long id;
            try {
                id = Long.parseLong(info.substring(Math.min(2, info.length())));
            } catch (NumberFormatException e) {
                return ChatServer.fail(400, "无效的二维码");
            }
            if (info.startsWith("a_") && s.users.containsKey(id) || info.startsWith("b_") && s.groups.containsKey(id)) {
                return ChatServer.ok(info);
            }
            return ChatServer.fail(404, info.startsWith("b_") ? "该群不存在" : "用户不存在");
        });
    }

    static JsonObject relation(ChatServer s, long owner, long friend) {
        Map<Long, JsonObject> mine = s.friendships.get(owner);
        return mine == null ? null : mine.get(friend);
    }

    private static void befriend(ChatServer s, Map<Long, Map<Long, String>> requests, AtomicLong ids, long a, long b) {
        mapOf(s.friendships, a).put(b, newRelation(ids.getAndIncrement(), a, b));
        mapOf(s.friendships, b).put(a, newRelation(ids.getAndIncrement(), b, a));
        mapOf(requests, a).remove(b);
        mapOf(requests, b).remove(a);
    }

    private static JsonObject newRelation(long id, long owner, long friend) {
        JsonObject r = new JsonObject();
        r.addProperty("userFriendId", id);
        r.addProperty("friendCreaterId", owner);
        r.addProperty("friendUserId", friend);
        r.addProperty("markName", "");
        r.addProperty("receiveTip", "0");
        r.addProperty("backgroundUrl", "");
        r.addProperty("isBlack", "N");
        r.addProperty("isBlacked", "否");
        r.addProperty("userFeedCanLook", "Y");
        r.addProperty("friendFeedWhetherLook", "Y");
        return r;
    }

    private static JsonObject setRelation(ChatServer s, ChatServer.Req req, String field, String value) {
        JsonObject r = relation(s, req.me.id, req.l("destId"));
        if (r == null) {
            return ChatServer.fail(400, "对方不是你的好友");
        }
        r.addProperty(field, value);
        return ChatServer.ok(null);
    }

    private static void setFlag(JsonObject profile, String name, String value) {
        if ("是".equals(value) || "否".equals(value)) {
            profile.addProperty(name, value);
        }
    }

    private static void unpin(Map<Long, List<JsonObject>> pins, long owner, long id) {
        List<JsonObject> mine = pinsOf(pins, owner);
        for (JsonObject pin : new ArrayList<>(mine)) {
            if (pin.get("topOperationId").getAsLong() == id) {
                mine.remove(pin);
            }
        }
    }

    static <V> Map<Long, V> mapOf(Map<Long, Map<Long, V>> maps, long key) {
        return maps.computeIfAbsent(key, k -> new ConcurrentHashMap<>());
    }

    private static List<JsonObject> pinsOf(Map<Long, List<JsonObject>> pins, long owner) {
        return pins.computeIfAbsent(owner, k -> new CopyOnWriteArrayList<>());
    }

    /** One page (1-based) of a list; a size the client sends as huge means "all". */
    static JsonArray page(JsonArray all, String pageNo, String pageSize) {
        long pageIndex;
        long size;
        try {
            pageIndex = Math.max(1, Long.parseLong(pageNo.trim()));
            size = Math.max(1, Long.parseLong(pageSize.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            pageIndex = 1;
            size = 20;
        }
        JsonArray out = new JsonArray();
        for (long i = (pageIndex - 1) * size; i >= 0 && i < all.size() && i < pageIndex * size; i++) {
            out.add(all.get((int) i));
        }
        return out;
    }
}

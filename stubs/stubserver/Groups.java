// Part of the replacement server (stubs/stubserver): groups, members, join/leave/dismiss and public notices.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class Groups {
    static final String OPEN = "无需验证";

    private Groups() {
    }

    static void register(final ChatServer s) {
        final Map<Long, Map<Long, JsonObject>> memberInfo = new ConcurrentHashMap<>();  // group -> user -> member fields
        final Map<Long, List<JsonObject>> notices = new ConcurrentHashMap<>();
        final AtomicLong groupIds = new AtomicLong(1);
        final AtomicLong memberIds = new AtomicLong(1);
        final AtomicLong noticeIds = new AtomicLong(1);

        // Every group: the client keeps this list (ready, LoadGroupEvent) and looks groups up in it to open,
        // search ("搜索群") and join one (whetherInGroup); "我的社群" is getGroupByUserIdList.
        s.route("group/groupsApi/getGroupList", req -> {
            JsonArray all = new JsonArray();
            for (Long id : new TreeSet<>(s.groups.keySet())) {
                all.add(groupFor(s, memberInfo, id, req.me.id));
            }
            return ChatServer.ok(Contacts.page(all, req.p("pageNo", "1"), req.p("pageSize", "20")));
        });
        s.route("group/groupsApi/getGroupByUserIdList", req -> ChatServer.ok(
                Contacts.page(myGroups(s, memberInfo, req.me.id), req.p("pageNo", "1"), req.p("pageSize", "20"))));
        s.route("group/groupsApi/getGroupById", req -> {
            long id = req.l("groupId");
            return s.groups.containsKey(id) ? ChatServer.ok(groupFor(s, memberInfo, id, req.me.id)) : ChatServer.fail(404, "该群不存在");
        });
        s.route("group/groupMemberApi/getGroupMemberList", req -> {
            long id = req.l("groupId");
            JsonObject data = new JsonObject();
            data.add("list", new JsonArray());
            data.addProperty("total", 0);
            if (!s.groups.containsKey(id)) {
                return withData(ChatServer.fail(404, "该群已解散"), data);
            }
            if (!isMember(s, id, req.me.id)) {
                return withData(ChatServer.fail(400, "你已不在该群中"), data);
            }
            JsonArray all = new JsonArray();
            for (Long userId : s.members.get(id)) {
                ChatServer.User u = s.users.get(userId);
                JsonObject member = memberInfo.get(id).get(userId);
                if (u != null && member != null) {
                    JsonObject p = s.profileFor(req.me.id, u);
                    for (Map.Entry<String, JsonElement> e : member.entrySet()) {
                        p.add(e.getKey(), e.getValue());
                    }
                    all.add(p);
                }
            }
            data.add("list", Contacts.page(all, req.p("pageNo", "1"), req.p("pageSize", "50")));
            data.addProperty("total", all.size());
            return ChatServer.ok(data);
        });
        s.route("group/groupsApi/createGroup", req -> {
            String name = req.p("groupName", "").trim();
            if (name.isEmpty()) {
                return ChatServer.fail(400, "请输入群名称");
            }
            List<Long> invited = ids(s, req.p("userIds", ""));
            invited.remove(Long.valueOf(req.me.id));
            long id = groupIds.getAndIncrement();
            String now = String.valueOf(System.currentTimeMillis());
            JsonObject g = new JsonObject();
            g.addProperty("groupsId", id);
            g.addProperty("groupName", name);
            g.addProperty("descriptions", "");
            g.addProperty("groupDetail", "");
            g.addProperty("headUrl", "");
            g.addProperty("createrUserId", req.me.id);
            g.addProperty("groupJoinVerlifyWay", OPEN);
            g.addProperty("groupQuestion", "");
            g.addProperty("groupAnswer", "");
            g.addProperty("groupFee", 0);
            g.addProperty("groupLevel", 1);
            g.addProperty("groupExpire", "");
            g.addProperty("createTime", now);
            g.addProperty("updateTime", now);
            g.addProperty("tbStatus", "");
            memberInfo.put(id, new ConcurrentHashMap<>());
            s.members.put(id, new CopyOnWriteArrayList<>());
            s.groups.put(id, g);
            join(s, memberInfo, memberIds, id, req.me.id, "GROUP_MASTER", "INVITE");
            for (Long userId : invited) {
                join(s, memberInfo, memberIds, id, userId, "NORM_MENBER", "INVITE");
            }
            if (!invited.isEmpty()) {
                toMembers(s, id, s.frame(req.me.id, id, 2, 308, nicknames(s, invited)), 0);
            }
            return ChatServer.ok(groupFor(s, memberInfo, id, req.me.id));
        });
        s.route("group/groupsApi/updateGroup", req -> {
            long id = req.l("groupId");
            JsonObject g = s.groups.get(id);
            if (g == null) {
                return ChatServer.fail(404, "该群不存在");
            }
            if (g.get("createrUserId").getAsLong() != req.me.id) {
                return ChatServer.fail(403, "只有群主可以修改群信息");
            }
            for (String field : new String[]{"descriptions", "groupAnswer", "groupDetail", "groupJoinVerlifyWay", "groupName", "groupQuestion", "headUrl"}) {
                String v = req.p(field);
                if (v != null && !v.isEmpty()) {
                    g.addProperty(field, v);
                }
            }
            g.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
            return ChatServer.ok(null);
        });
        s.route("group/groupsApi/ungroup", req -> {
            long id = req.l("groupId");
            JsonObject g = s.groups.get(id);
            if (g == null) {
                return ChatServer.fail(404, "该群不存在");
            }
            if (g.get("createrUserId").getAsLong() != req.me.id) {
                return ChatServer.fail(403, "只有群主可以解散群组");
            }
            // The master's own client clears the group itself (a 324 there would look up the group it already dropped).
            toMembers(s, id, s.frame(req.me.id, id, 2, 324, nickname(s, req.me.id)), req.me.id);
            s.groups.remove(id);
            s.members.remove(id);
            memberInfo.remove(id);
            notices.remove(id);
            return ChatServer.ok(null);
        });
        s.route("group/groupMemberApi/updateGroupMember", req -> {
            JsonObject member = memberOf(s, memberInfo, req.l("groupId"), req.me.id);
            if (member == null) {
                return ChatServer.fail(400, "你不在该群中");
            }
            String bg = req.p("groupMemberBgurl", "");
            if (!bg.isEmpty()) {
                member.addProperty("groupMemberBgurl", bg);
            }
            String tip = req.p("receiveTip", "");
            if ("接收".equals(tip) || "不接收".equals(tip)) {
                member.addProperty("receiveTip", tip);
            }
            return ChatServer.ok(null);
        });
        s.route("group/groupMemberApi/addGroupMember", req -> {
            long id = req.l("groupId");
            JsonObject g = s.groups.get(id);
            if (g == null) {
                return ChatServer.fail(404, "该群不存在");
            }
            List<Long> added = ids(s, req.p("receiveUserIds", ""));
            added.removeAll(s.members.get(id));
            boolean selfJoin = added.size() == 1 && added.get(0) == req.me.id;
            String way = g.get("groupJoinVerlifyWay").getAsString();
            if (!isMember(s, id, req.me.id) && !(selfJoin && OPEN.equals(way))) {
                return ChatServer.fail(400, selfJoin ? way : "你不在该群中");
            }
            for (Long userId : added) {
                join(s, memberInfo, memberIds, id, userId, "NORM_MENBER", selfJoin ? "SCAN" : "INVITE");
            }
            if (!added.isEmpty()) {
                toMembers(s, id, s.frame(req.me.id, id, 2, 308, nicknames(s, added)), 0);
            }
            return ChatServer.ok(null);
        });
        s.route("group/groupMemberApi/applyAddGroupMember", req -> {
            long id = req.l("groupId");
            JsonObject g = s.groups.get(id);
            if (g == null) {
                return ChatServer.fail(404, "该群不存在");
            }
            if (isMember(s, id, req.me.id)) {
                return ChatServer.ok(null);
            }
            String way = g.get("groupJoinVerlifyWay").getAsString();
            if (!OPEN.equals(way)) {
                return ChatServer.fail(400, way);
            }
            join(s, memberInfo, memberIds, id, req.me.id, "NORM_MENBER", "SCAN");
            List<Long> me = new ArrayList<>();
            me.add(req.me.id);
            toMembers(s, id, s.frame(req.me.id, id, 2, 308, nicknames(s, me)), 0);
            return ChatServer.ok(null);
        });
        s.route("group/groupMemberApi/exitGroup", req -> {
            long id = req.l("groupId");
            JsonObject g = s.groups.get(id);
            if (g == null || !isMember(s, id, req.me.id)) {
                return ChatServer.fail(400, "你不在该群中");
            }
            if (req.l("targetUserId") != 0 && req.l("targetUserId") != req.me.id) {
                return ChatServer.fail(403, "只能退出自己");
            }
            if (g.get("createrUserId").getAsLong() == req.me.id) {
                return ChatServer.fail(400, "群主不能退出群组，请解散群组");
            }
            JsonObject exit = s.frame(req.me.id, id, 2, 312, nickname(s, req.me.id));
            toMembers(s, id, exit, 0);
            leave(s, memberInfo, id, req.me.id);
            return ChatServer.ok(null);
        });
        s.route("group/groupMemberApi/delGroupMember", req -> {
            long id = req.l("groupId");
            JsonObject g = s.groups.get(id);
            if (g == null) {
                return ChatServer.fail(404, "该群不存在");
            }
            if (g.get("createrUserId").getAsLong() != req.me.id) {
                return ChatServer.fail(403, "只有群主可以移除成员");
            }
            for (Long userId : ids(s, req.p("targetUserIds", ""))) {
                if (userId != req.me.id && isMember(s, id, userId)) {
                    // fromId is the removed member: their client then clears the group as on leaving.
                    toMembers(s, id, s.frame(userId, id, 2, 312, nickname(s, userId)), 0);
                    leave(s, memberInfo, id, userId);
                }
            }
            return ChatServer.ok(null);
        });
        s.route("group/groupMemberApi/updateGroupMemberMarkName", req -> {
            long id = req.l("groupId");
            long target = req.l("targetUserId") == 0 ? req.me.id : req.l("targetUserId");
            JsonObject g = s.groups.get(id);
            JsonObject member = memberOf(s, memberInfo, id, target);
            if (g == null || member == null) {
                return ChatServer.fail(-1, "该成员不在群中");
            }
            if (target != req.me.id && g.get("createrUserId").getAsLong() != req.me.id) {
                return ChatServer.fail(-1, "只能修改自己的群昵称");
            }
            member.addProperty("groupMemberMarkName", req.p("groupMemberMarkName", ""));
            return ChatServer.ok(null);
        });
        s.route("group/groupMemberApi/whetherInGroup", req -> {
            long id = req.l("groupId");
            if (!s.groups.containsKey(id)) {
                return ChatServer.fail(404, "该群不存在");
            }
            return isMember(s, id, req.me.id) ? ChatServer.ok(null) : ChatServer.fail(400, "你不在该群中");
        });
        s.route("group/groupPublicNoticeApi/getGroupPublicNotice", req -> {
            long id = req.l("groupId");
            if (!isMember(s, id, req.me.id)) {
                return ChatServer.fail(400, "你不在该群中");
            }
            JsonArray list = new JsonArray();
            List<JsonObject> mine = notices.get(id);
            if (mine != null) {
                for (int i = mine.size() - 1; i >= 0; i--) {
                    list.add(mine.get(i));
                }
            }
            return ChatServer.ok(list);
        });
        s.route("group/groupPublicNoticeApi/setGroupPublicNotice", req -> {
            long id = req.l("groupId");
            if (!isMember(s, id, req.me.id)) {
                return ChatServer.fail(400, "你不在该群中");
            }
            if (req.p("groupPublicNoticeTitle", "").isEmpty() || req.p("groupPublicNoticeContent", "").isEmpty()) {
                return ChatServer.fail(400, "请输入公告标题和内容");
            }
            JsonObject n = new JsonObject();
            n.addProperty("groupPublicNoticeId", noticeIds.getAndIncrement());
            n.addProperty("groupId", id);
            n.addProperty("userId", req.me.id);
            n.addProperty("groupPublicNoticeTitle", req.p("groupPublicNoticeTitle"));
            n.addProperty("groupPublicNoticeContent", req.p("groupPublicNoticeContent"));
            n.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            notices.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(n);
            return ChatServer.ok(null);
        });
        s.route("group/groupPublicNoticeApi/editGroupPublicNotice", req -> {
            JsonObject n = notice(s, notices, req.l("groupPublicNoticeId"), req.me.id);
            if (n == null) {
                return ChatServer.fail(403, "只有群主或发布者可以修改公告");
            }
            for (String field : new String[]{"groupPublicNoticeTitle", "groupPublicNoticeContent"}) {
                if (!req.p(field, "").isEmpty()) {
                    n.addProperty(field, req.p(field));
                }
            }
            return ChatServer.ok(null);
        });
        s.route("group/groupPublicNoticeApi/delGroupPublicNotice", req -> {
            JsonObject n = notice(s, notices, req.l("groupPublicNoticeId"), req.me.id);
            if (n == null) {
                return ChatServer.fail(403, "只有群主或发布者可以删除公告");
            }
            notices.get(n.get("groupId").getAsLong()).remove(n);
            return ChatServer.ok(null);
        });
    }

    static boolean isMember(ChatServer s, long groupId, long userId) {
        List<Long> ids = s.members.get(groupId);
        return ids != null && ids.contains(userId);
    }

    /** Sends a frame to every member of the group except one (0 = none). */
    static void toMembers(ChatServer s, long groupId, JsonObject frame, long except) {
        List<Long> ids = s.members.get(groupId);
        if (ids != null) {
            String text = s.gson.toJson(frame);
            for (Long id : ids) {
                if (id != except) {
                    s.sendTo(id, text);
                }
            }
        }
    }

    private static JsonArray myGroups(ChatServer s, Map<Long, Map<Long, JsonObject>> memberInfo, long userId) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, List<Long>> g : s.members.entrySet()) {
            if (g.getValue().contains(userId) && s.groups.containsKey(g.getKey())) {
                list.add(groupFor(s, memberInfo, g.getKey(), userId));
            }
        }
        return list;
    }

    /** The group as one user sees it: with its member count and that user's name in the group. */
    private static JsonObject groupFor(ChatServer s, Map<Long, Map<Long, JsonObject>> memberInfo, long groupId, long userId) {
        JsonObject g = s.groups.get(groupId).deepCopy();
        List<Long> ids = s.members.get(groupId);
        g.addProperty("total", ids == null ? 0 : ids.size());
        JsonObject member = memberOf(s, memberInfo, groupId, userId);
        g.addProperty("groupMemberMarkName", member == null ? "" : member.get("groupMemberMarkName").getAsString());
        return g;
    }

    private static JsonObject memberOf(ChatServer s, Map<Long, Map<Long, JsonObject>> memberInfo, long groupId, long userId) {
        Map<Long, JsonObject> group = memberInfo.get(groupId);
        return group == null || !isMember(s, groupId, userId) ? null : group.get(userId);
    }

    private static void join(ChatServer s, Map<Long, Map<Long, JsonObject>> memberInfo, AtomicLong memberIds,
                             long groupId, long userId, String role, String way) {
        JsonObject m = new JsonObject();
        m.addProperty("groupMemberId", memberIds.getAndIncrement());
        m.addProperty("groupId", groupId);
        m.addProperty("groupMemberRole", role);
        m.addProperty("groupMemberJoinWay", way);
        m.addProperty("channelType", way);
        m.addProperty("groupMemberMarkName", "");
        m.addProperty("groupMemberBgurl", "");
        m.addProperty("receiveTip", "接收");
        m.addProperty("isAccept", "Y");
        m.addProperty("receiveNotice", "Y");
        memberInfo.get(groupId).put(userId, m);
        s.members.get(groupId).add(userId);
    }

    private static void leave(ChatServer s, Map<Long, Map<Long, JsonObject>> memberInfo, long groupId, long userId) {
        s.members.get(groupId).remove(userId);
        memberInfo.get(groupId).remove(userId);
    }

    /** A notice the user may change: its author or the group's master. */
    private static JsonObject notice(ChatServer s, Map<Long, List<JsonObject>> notices, long noticeId, long userId) {
        for (Map.Entry<Long, List<JsonObject>> e : notices.entrySet()) {
            for (JsonObject n : e.getValue()) {
                if (n.get("groupPublicNoticeId").getAsLong() == noticeId) {
                    JsonObject g = s.groups.get(e.getKey());
                    boolean master = g != null && g.get("createrUserId").getAsLong() == userId;
                    return master || n.get("userId").getAsLong() == userId ? n : null;
                }
            }
        }
        return null;
    }

    /** Existing user ids from a comma-separated list, without repeats. */
    private static List<Long> ids(ChatServer s, String csv) {
        List<Long> out = new ArrayList<>();
        for (String part : csv.split(",")) {
            try {
                long id = Long.parseLong(part.trim());
                if (s.users.containsKey(id) && !out.contains(id)) {
                    out.add(id);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    private static String nickname(ChatServer s, long userId) {
        List<Long> one = new ArrayList<>();
        one.add(userId);
        return nicknames(s, one);
    }

    /** The {nickname} content of group event frames; several names are joined with 、. */
    private static String nicknames(ChatServer s, List<Long> userIds) {
        StringBuilder names = new StringBuilder();
        for (Long id : userIds) {
            ChatServer.User u = s.users.get(id);
            names.append(names.length() == 0 ? "" : "、").append(u == null ? String.valueOf(id) : u.profile.get("nickname").getAsString());
        }
        JsonObject content = new JsonObject();
        content.addProperty("nickname", names.toString());
        return s.gson.toJson(content);
    }

    private static JsonObject withData(JsonObject reply, JsonObject data) {
        reply.add("data", data);
        return reply;
    }
}

// Part of the replacement server (stubs/stubserver): the friend circle (moments): posts, likes, comments
// and the 302/304 notices to the people concerned.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Circle {
    private final ChatServer s;
    /** Posts by id (ids grow, so the reversed key order is newest first); each holds its likes and comments. */
    private final TreeMap<Integer, JsonObject> posts = new TreeMap<>();
    private int nextPostId = 1;
    private int nextPraiseId = 1;
    private int nextCommentId = 1;

    private Circle(ChatServer s) {
        this.s = s;
    }

    static void register(final ChatServer s) {
        final Circle c = new Circle(s);
        String base = "circle/circle/api/";
        s.route(base + "friendCircleApi/getAllFriendCircle", req -> {
            synchronized (c) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject post : c.posts.descendingMap().values()) {
                    long author = post.get("userId").getAsLong();
                    if ((author == req.me.id || c.isFriend(req.me.id, author)) && c.canSee(req.me.id, post)) {
                        mine.add(post);
                    }
                }
                return ChatServer.ok(c.page(req, mine));
            }
        });
        s.route(base + "friendCircleApi/getFriendCircleList", req -> {
            synchronized (c) {
                long userId = req.l("userId");
                if (userId != req.me.id && !c.isFriend(req.me.id, userId)) {
                    return ChatServer.fail(400, "对方不是你的好友");
                }
                List<JsonObject> album = new ArrayList<>();
                for (JsonObject post : c.posts.descendingMap().values()) {
                    if (post.get("userId").getAsLong() == userId && c.canSee(req.me.id, post)) {
                        album.add(post);
                    }
                }
                return ChatServer.ok(c.page(req, album));
            }
        });
        s.route(base + "friendCircleApi/getFriendCircleById", req -> {
            synchronized (c) {
                JsonObject post = c.visiblePost(req);
                return post == null ? ChatServer.fail(404, "该动态不存在") : ChatServer.ok(c.view(post));
            }
        });
        s.route(base + "friendCircleApi/addFriendCircle", req -> {
            synchronized (c) {
                String text = req.p("friendCircleText", "");
                String imgs = req.p("friendCircleImgs", "");
                String video = req.p("friendCircleVideo", "");
                if (text.trim().isEmpty() && imgs.isEmpty() && video.isEmpty()) {
                    return ChatServer.fail(400, "内容不能为空");
                }
                JsonObject post = new JsonObject();
                post.addProperty("friendCircleId", c.nextPostId++);
                post.addProperty("userId", req.me.id);
                post.addProperty("friendCircleText", text);
                post.addProperty("friendCircleImgs", imgs);
                post.addProperty("friendCircleVideo", video);
                post.addProperty("friendCircleAddress", req.p("friendCircleAddress", ""));
                post.addProperty("latitude", req.p("latitude", ""));
                post.addProperty("longitude", req.p("longitude", ""));
                post.addProperty("at", req.p("at", ""));
                post.addProperty("limitUids", req.p("limitUids", ""));
                post.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                post.add("imFeedPraises", new JsonArray());
                post.add("imFeedComments", new JsonArray());
                c.posts.put(post.get("friendCircleId").getAsInt(), post);
                return ChatServer.ok(null);
            }
        });
        s.route(base + "friendCircleApi/deleteFriendCircle", req -> {
            synchronized (c) {
                JsonObject post = c.posts.get((int) req.l("friendCircleId"));
                if (post == null || post.get("userId").getAsLong() != req.me.id) {
                    return ChatServer.fail(400, "只能删除自己的动态");
                }
                c.posts.remove(post.get("friendCircleId").getAsInt());
                return ChatServer.ok(null);
            }
        });
        s.route(base + "friendCircleApi/getImgByUserId", req -> {
            synchronized (c) {
                long userId = req.l("destId");
                JsonArray data = new JsonArray();
                if (userId != req.me.id && !c.isFriend(req.me.id, userId)) {
                    return ChatServer.ok(data);
                }
                List<String> urls = new ArrayList<>();
                for (JsonObject post : c.posts.descendingMap().values()) {
                    if (post.get("userId").getAsLong() == userId && c.canSee(req.me.id, post)) {
                        for (String url : post.get("friendCircleImgs").getAsString().split(",")) {
                            if (!url.trim().isEmpty() && urls.size() < 9) {
                                urls.add(url.trim());
                            }
                        }
                    }
                }
                if (!urls.isEmpty()) {
                    data.add(String.join(",", urls));
                }
                return ChatServer.ok(data);
            }
        });
        s.route(base + "friendCirclePraiseApi/likeFriendCirclePraise", req -> {
            synchronized (c) {
                JsonObject post = c.visiblePost(req);
                if (post == null) {
                    return ChatServer.fail(404, "该动态不存在");
                }
                JsonArray praises = post.getAsJsonArray("imFeedPraises");
                for (JsonElement e : praises) {
                    if (e.getAsJsonObject().get("userId").getAsLong() == req.me.id) {
                        return ChatServer.fail(400, "已经赞过了");
                    }
                }
                JsonObject praise = new JsonObject();
                praise.addProperty("friendCirclePraiseId", c.nextPraiseId++);
                praise.addProperty("friendCircleId", post.get("friendCircleId").getAsInt());
                praise.addProperty("userId", req.me.id);
                praise.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                praise.addProperty("tbStatus", "");
                praises.add(praise);
                c.remind(req.me, post.get("userId").getAsLong(), 302, post, null);
                return ChatServer.ok(null);
            }
        });
        s.route(base + "friendCirclePraiseApi/unlikeFriendCirclePraise", req -> {
            synchronized (c) {
                JsonObject post = c.visiblePost(req);
                if (post != null) {
                    for (Iterator<JsonElement> it = post.getAsJsonArray("imFeedPraises").iterator(); it.hasNext(); ) {
                        if (it.next().getAsJsonObject().get("userId").getAsLong() == req.me.id) {
                            it.remove();
                            return ChatServer.ok(null);
                        }
                    }
                }
                return ChatServer.fail(400, "还没有赞过");
            }
        });
        s.route(base + "friendCircleApiComment/feed/addFeedComment", req -> {
            synchronized (c) {
                JsonObject post = c.visiblePost(req);
                if (post == null) {
                    return ChatServer.fail(404, "该动态不存在");
                }
                String text = req.p("friendCircleCommentText", "");
                if (text.trim().isEmpty()) {
                    return ChatServer.fail(400, "评论不能为空");
                }
                long author = post.get("userId").getAsLong();
                long replyUserId = s.users.containsKey(req.l("replyUserId")) ? req.l("replyUserId") : author;
                String now = String.valueOf(System.currentTimeMillis());
                JsonObject comment = new JsonObject();
                comment.addProperty("friendCircleCommentId", c.nextCommentId++);
                comment.addProperty("friendCircleId", post.get("friendCircleId").getAsInt());
                comment.addProperty("friendCircleCommentText", text);
                comment.addProperty("userId", req.me.id);
                comment.addProperty("replyUserId", replyUserId);
                comment.addProperty("createTime", now);
                comment.addProperty("updateTime", now);
                comment.addProperty("tbStatus", "");
                post.getAsJsonArray("imFeedComments").add(comment);
                c.remind(req.me, author, 304, post, comment);
                if (replyUserId != author) {
                    c.remind(req.me, replyUserId, 304, post, comment);
                }
                return ChatServer.ok(comment.get("friendCircleCommentId").getAsInt());
            }
        });
        s.route(base + "friendCircleApiComment/feed/delFeedComment", req -> {
            synchronized (c) {
                long commentId = req.l("friendCircleCommentId");
                for (JsonObject post : c.posts.values()) {
                    for (Iterator<JsonElement> it = post.getAsJsonArray("imFeedComments").iterator(); it.hasNext(); ) {
                        JsonObject comment = it.next().getAsJsonObject();
                        if (comment.get("friendCircleCommentId").getAsLong() == commentId) {
                            if (comment.get("userId").getAsLong() != req.me.id && post.get("userId").getAsLong() != req.me.id) {
                                return ChatServer.fail(400, "只能删除自己的评论");
                            }
                            it.remove();
                            return ChatServer.ok(null);
                        }
                    }
                }
                return ChatServer.fail(404, "评论不存在");
            }
        });
    }

    private boolean isFriend(long viewerId, long userId) {
        Map<Long, JsonObject> mine = s.friendships.get(viewerId);
        return mine != null && mine.containsKey(userId);
    }

    /** The author always sees a post; others only when it names no allowed viewers or names them. */
    private boolean canSee(long viewerId, JsonObject post) {
        String limit = post.get("limitUids").getAsString().trim();
        return post.get("userId").getAsLong() == viewerId || limit.isEmpty()
                || Arrays.asList(limit.split("\\s*,\\s*")).contains(String.valueOf(viewerId));
    }

    private JsonObject visiblePost(ChatServer.Req req) {
        JsonObject post = posts.get((int) req.l("friendCircleId"));
        if (post == null) {
            return null;
        }
        long author = post.get("userId").getAsLong();
        return (author == req.me.id || isFriend(req.me.id, author)) && canSee(req.me.id, post) ? post : null;
    }

    /** {list: [post]} for the requested page (pageNo from 1). */
    private JsonObject page(ChatServer.Req req, List<JsonObject> all) {
        int size = (int) Math.max(1, req.l("pageSize") > 0 ? req.l("pageSize") : 10);
        int from = (int) Math.max(0, (Math.max(1, req.l("pageNo")) - 1) * size);
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            list.add(view(all.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** A post as the client reads it, with the current names and avatars of the people in it. */
    private JsonObject view(JsonObject post) {
        JsonObject v = post.deepCopy();
        v.addProperty("nickname", nickname(post.get("userId").getAsLong()));
        v.addProperty("headUrl", headUrl(post.get("userId").getAsLong()));
        for (JsonElement e : v.getAsJsonArray("imFeedPraises")) {
            JsonObject praise = e.getAsJsonObject();
            praise.addProperty("nickname", nickname(praise.get("userId").getAsLong()));
        }
        for (JsonElement e : v.getAsJsonArray("imFeedComments")) {
            JsonObject comment = e.getAsJsonObject();
            comment.addProperty("nickname", nickname(comment.get("userId").getAsLong()));
            comment.addProperty("replyNickname", nickname(comment.get("replyUserId").getAsLong()));
        }
        return v;
    }

    private String nickname(long userId) {
        ChatServer.User u = s.users.get(userId);
        return u == null ? "" : u.profile.get("nickname").getAsString();
    }

    private String headUrl(long userId) {
        ChatServer.User u = s.users.get(userId);
        return u == null ? "" : u.profile.get("headUrl").getAsString();
    }

    /** Tells a user (not the actor) about a like (302) or comment (304) on the system channel. */
    private void remind(ChatServer.User actor, long destId, int messageType, JsonObject post, JsonObject comment) {
        if (destId == actor.id || !s.users.containsKey(destId)) {
            return;
        }
        JsonObject content = new JsonObject();
        content.addProperty("friendCircleId", post.get("friendCircleId").getAsInt());
        content.addProperty("nickname", nickname(actor.id));
        content.addProperty("headUrl", headUrl(actor.id));
        content.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        if (comment != null) {
            content.addProperty("friendCircleCommentId", comment.get("friendCircleCommentId").getAsInt());
            content.addProperty("friendCircleCommentText", comment.get("friendCircleCommentText").getAsString());
        }
        s.sendTo(destId, s.gson.toJson(s.frame(actor.id, destId, 3, messageType, s.gson.toJson(content))));
    }
}

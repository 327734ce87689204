package com.zaldeto.weichat.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.fragment.FriendCircleFragment;
import com.zaldeto.weichat.utils.AppConstants;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.ChatServer;

/** Deleting my post removes it on the server and from the feed; a queued, unsent post is just dropped. */
public class DeletePostTest extends AppTest {
    private static ChatServer.User me;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Gus");
        // the device still holds a post that can't be sent: a picture without words, and the picture is gone
        JsonObject queued = new JsonObject();
        queued.addProperty("userId", me.id);
        queued.addProperty("nickname", "Gus");
        queued.addProperty("friendCircleText", "");
        queued.addProperty("friendCircleImgs", "/sdcard/gone.jpg");
        queued.addProperty("friendCircleVideo", "");
        queued.addProperty("createTime", "" + System.currentTimeMillis());
        queued.add("imFeedPraises", new JsonArray());
        queued.add("imFeedComments", new JsonArray());
        JsonArray queue = new JsonArray();
        queue.add(queued);
        JsonObject session = Moments.session(me);
        session.add("publishListBeans", queue);
        savedSession = session.toString();
    }

    @Test
    public void deleteMyPost() {
        Moments.publish(me, "Gus old post", "");
        int doomed = Moments.publish(me, "Gus remove me", "");
        MainActivity main = startApp(me);
        FriendCircleFragment feed = Moments.feed(main);
        assertEquals(texts(feed).toString(), 3, texts(feed).size());
        assertEquals("", texts(feed).get(0));
        assertEquals(0, Moments.posts(feed).get(0).getFriendCircleId());

        // the unsent post leaves the queue and the feed; the server never hears of it
        notFast();
        Moments.tap(Moments.row(feed, ""), "删除");
        assertTrue(AppConstants.cache.publishListBeans.isEmpty());
        Moments.row(feed, "Gus remove me");
        assertEquals(2, texts(feed).size());

        // the sent one is deleted on the server first
        notFast();
        Moments.tap(Moments.row(feed, "Gus remove me"), "删除");
        waitFor("the post gone from the server", () -> Moments.onServer(me, doomed) == null);
        waitFor("the post gone from the feed", () -> !texts(feed).contains("Gus remove me"));
        assertEquals(1, texts(feed).size());
        assertNotNull(Moments.row(feed, "Gus old post"));
        JsonObject mine = post(token(me), "circle/circle/api/friendCircleApi/getFriendCircleList",
                "pageNo", "1", "pageSize", "10", "userId", "" + me.id);
        assertEquals(1, mine.getAsJsonObject("data").getAsJsonArray("list").size());
    }

    private static List<String> texts(FriendCircleFragment feed) {
        List<String> texts = new ArrayList<>();
        for (MyCircleBean.DataBean.ListBean post : Moments.posts(feed)) {
            texts.add(post.getFriendCircleText());
        }
        return texts;
    }
}

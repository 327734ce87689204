/*
 * Tests of the moments rules, mostly called straight against the server with each user's token:
 * what it refuses, who may see a post limited to chosen friends, and what the phone itself stops
 * before anything is sent. loggedIn runs once to create Pia, her friend Quin and the stranger Rex
 * and to log Pia in through Moments. Replies are checked with status, which reads statusCode from
 * the reply JSON, and feedOf returns a user's feed as text so that a post's presence can be tested
 * with contains.
 */
package com.zaldeto.weichat.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.fragment.FriendCircleFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ChatServer;

/** The rules the moments jobs rest on: what the server refuses, who sees a limited post, what the phone stops itself. */
public class CircleRulesTest extends AppTest {
    /**
     * Path prefix shared by every moments call in these tests.
     */
    private static final String API = "circle/circle/api/";
    private static ChatServer.User me;
    private static ChatServer.User friend;
    private static ChatServer.User stranger;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Pia");
        friend = newUser("Quin");
        stranger = newUser("Rex");
        befriend(me, friend);
        Moments.loggedIn(me);
    }

    @Test
    public void serverRefusesWhatItMust() {
        String mine = token(me), quin = token(friend);
        // Text made only of spaces is refused with 400, the same as an empty post.
        assertEquals(400, status(post(mine, API + "friendCircleApi/addFriendCircle", "friendCircleText", "  ")));

        int strangers = Moments.publish(stranger, "Rex only for friends", "");
        // For a stranger's post, the list is refused with 400, the picture list comes back empty,
        // and fetching or liking it answers 404 as if it did not exist.
        assertEquals(400, status(post(mine, API + "friendCircleApi/getFriendCircleList", "pageNo", "1", "pageSize", "10", "userId", "" + stranger.id)));
        assertEquals(0, post(mine, API + "friendCircleApi/getImgByUserId", "destId", "" + stranger.id).getAsJsonArray("data").size());
        assertEquals(404, status(post(mine, API + "friendCircleApi/getFriendCircleById", "friendCircleId", "" + strangers)));
        assertEquals(404, status(post(mine, API + "friendCirclePraiseApi/likeFriendCirclePraise", "friendCircleId", "" + strangers)));

        int quins = Moments.publish(friend, "Quin's post", "");
        assertEquals(200, status(post(mine, API + "friendCirclePraiseApi/likeFriendCirclePraise", "friendCircleId", "" + quins)));
        // A second like by the same user is refused with 400, so the post keeps exactly one
        // praise; unlike behaves the same, 200 once and 400 after.
        assertEquals(400, status(post(mine, API + "friendCirclePraiseApi/likeFriendCirclePraise", "friendCircleId", "" + quins)));
        assertEquals(1, Moments.onServer(friend, quins).getAsJsonArray("imFeedPraises").size());
        assertEquals(200, status(post(mine, API + "friendCirclePraiseApi/unlikeFriendCirclePraise", "friendCircleId", "" + quins)));
        assertEquals(400, status(post(mine, API + "friendCirclePraiseApi/unlikeFriendCirclePraise", "friendCircleId", "" + quins)));

        assertEquals(400, status(post(mine, API + "friendCircleApiComment/feed/addFeedComment", "friendCircleId", "" + quins, "friendCircleCommentText", "")));
        JsonObject comment = post(quin, API + "friendCircleApiComment/feed/addFeedComment", "friendCircleId", "" + quins,
                "friendCircleCommentText", "mine to keep", "replyUserId", "" + friend.id);
        // Pia may not remove Quin's comment on Quin's post or delete Quin's post; both answer 400
        // and the post text stays unchanged.
        assertEquals(400, status(post(mine, API + "friendCircleApiComment/feed/delFeedComment", "friendCircleCommentId", comment.get("data").getAsString())));
        assertEquals(400, status(post(mine, API + "friendCircleApi/deleteFriendCircle", "friendCircleId", "" + quins)));
        assertEquals("Quin's post", Moments.onServer(friend, quins).get("friendCircleText").getAsString());

        // a comment on my post is mine to remove too
        int pias = Moments.publish(me, "Pia's post", "");
        // The same kind of comment on Pia's own post, which she may remove even though Quin wrote
        // it.
        JsonObject onMine = post(quin, API + "friendCircleApiComment/feed/addFeedComment", "friendCircleId", "" + pias,
                "friendCircleCommentText", "rude", "replyUserId", "" + me.id);
        assertEquals(200, status(post(mine, API + "friendCircleApiComment/feed/delFeedComment", "friendCircleCommentId", onMine.get("data").getAsString())));
        assertEquals(0, Moments.onServer(me, pias).getAsJsonArray("imFeedComments").size());
        assertEquals(200, status(post(mine, API + "friendCircleApi/deleteFriendCircle", "friendCircleId", "" + pias)));
        // After the post is deleted the server no longer returns it, so onServer gives null.
        assertNull(Moments.onServer(me, pias));
    }

    @Test
    public void aLimitedPostReachesOnlyThoseChosen() {
        ChatServer.User other = newUser("Sam");
        befriend(me, other);
        // limitUids restricts the post to Quin, although Sam is Pia's friend as well.
        post(token(me), API + "friendCircleApi/addFriendCircle", "friendCircleText", "for Quin's eyes",
                "limitUids", "" + friend.id);
        assertTrue(feedOf(friend).contains("for Quin's eyes"));
        assertFalse(feedOf(other).contains("for Quin's eyes"));
        // The post must not leak to Sam either through his feed or through Pia's own post list as
        // Sam asks for it.
        assertFalse(post(token(other), API + "friendCircleApi/getFriendCircleList", "pageNo", "1", "pageSize", "10",
                "userId", "" + me.id).toString().contains("for Quin's eyes"));
        // The author always sees her limited post in her own feed.
        assertTrue(feedOf(me).contains("for Quin's eyes"));
    }

    @Test
    public void thePhoneStopsAnEmptyCommentAndAStrangersAlbum() {
        int asks = Moments.publish(friend, "Quin asks", "");
        MainActivity main = startApp(me);
        FriendCircleFragment feed = Moments.feed(main);
        Moments.popup(Moments.row(feed, "Quin asks"), R.id.commentBtn);
        // An empty comment is stopped on the phone: a toast explains it and the comment dialog
        // stays open.
        Moments.sendComment("");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        FriendDetailActivity page = Moments.open(FriendDetailActivity.class, "contactId", "" + stranger.id);
        notFast();
        // Rex is not Pia's friend, so the album button only shows a toast and starts no activity.
        click(page, "个人相册");
        assertEquals("非好友无法查看对方朋友圈", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).peekNextStartedActivity());
        // Nothing reached the server from the empty comment: Quin's post still has no comments.
        assertEquals(0, Moments.onServer(friend, asks).getAsJsonArray("imFeedComments").size());
    }

    private static String feedOf(ChatServer.User user) {
        // Page 1 with 30 posts, enough to hold every post these tests create.
        return post(token(user), API + "friendCircleApi/getAllFriendCircle", "pageNo", "1", "pageSize", "30").toString();
    }

    private static int status(JsonObject reply) {
        return reply.get("statusCode").getAsInt();
    }
}

/*
 * Opens a friend's album through Moments.open with the friend's userId as the one extra. Tapping
 * an album row then leads to one of two screens, and follow is used to catch the started activity
 * each time. The post with pictures opens a pager with one page per picture. The like and unlike
 * done there are checked on the server through Moments.onServer, which reads the post with the
 * author's token. The text post opens a detail page that lists its comment.
 */
package com.zaldeto.weichat.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FriendCircleDetailActivity;
import com.zaldeto.weichat.activity.FriendCircleDetailInfoActivity;
import com.zaldeto.weichat.activity.FriendCircleShowDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;

import stubserver.ChatServer;

/** From an album, a post with pictures opens the media pager (like / unlike there), a text post its detail page. */
public class PostDetailTest extends AppTest {
    private static ChatServer.User me;
    private static ChatServer.User friend;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Kai");
        friend = newUser("Lea");
        befriend(me, friend);
        Moments.loggedIn(me);
    }

    @Test
    public void mediaPagerAndDetailPage() throws Exception {
        String a = server().saveUpload("p1.jpg", new byte[]{1}), b = server().saveUpload("p2.jpg", new byte[]{2});
        int words = Moments.publish(friend, "Lea's words", "");
        // Lea comments on her own words post with herself as replyUserId; the detail page later
        // shows this as "Lea: first!".
        post(token(friend), "circle/circle/api/friendCircleApiComment/feed/addFeedComment",
                "friendCircleId", "" + words, "friendCircleCommentText", "first!", "replyUserId", "" + friend.id);
        int photos = Moments.publish(friend, "Lea's photos", a + "," + b);
        startApp(me);
        FriendCircleDetailActivity album = Moments.open(FriendCircleDetailActivity.class, "userId", "" + friend.id);
        // Both posts must be rows before any of them is tapped.
        waitFor("Lea's album", () -> AlbumTest.rows(album).size() == 2);

        // the post with pictures: a page per picture; like and unlike from there
        tapRow(album, "Lea's photos");
        FriendCircleDetailInfoActivity pager = (FriendCircleDetailInfoActivity) follow(album);
        // Two saved uploads on the post give two pages in the pager.
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.vp_image_video)).getAdapter().getCount());
        assertTrue(shown(pager.getWindow().getDecorView()).contains("[Lea's photos]"));
        notFast();
        click(pager, "赞");
        waitFor("the like on the server", () -> Moments.onServer(friend, photos).getAsJsonArray("imFeedPraises").size() == 1);
        // After a like, the button's label turns to the unlike label, and the next click targets
        // that label.
        waitFor("the label to turn", () -> shown(pager.getWindow().getDecorView()).contains("[取消]"));
        notFast();
        click(pager, "取消");
        waitFor("the like gone", () -> Moments.onServer(friend, photos).getAsJsonArray("imFeedPraises").size() == 0);
        // The comment button in the pager leads on to the same detail screen that a text post
        // opens.
        click(pager, "评论");
        FriendCircleShowDetailActivity fromPager = (FriendCircleShowDetailActivity) follow(pager);
        assertTrue(shown(fromPager.getWindow().getDecorView()).contains("[Lea's photos]"));

        // the text post: its detail page with its comments
        tapRow(album, "Lea's words");
        FriendCircleShowDetailActivity detail = (FriendCircleShowDetailActivity) follow(album);
        String shown = shown(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("[Lea's words]") && shown.contains("[Lea: first!]") && shown.contains("[详情]"));
    }
}

/*
 * Checks the moments feed against a stub server holding 34 posts: 30 "older" ones and four more.
 * All of these posts come from Ann and her friend Ben except Cat's, so 33 posts should be visible
 * to Ann. loggedIn runs once, befriends only Ann and Ben, and stores Ann's saved session. The test
 * publishes the posts and adds Ben's like and comment through HTTP before startApp, so the first
 * load already carries them. It then reads the adapter through Moments.posts, loads the next page
 * by dragging, and puts a queued post into the shared AppConstants.cache to see where a refresh
 * places it.
 */
package com.zaldeto.weichat.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.norvezo.library.viewmodel.BaseViewModel;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.base.BaseFragment;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.fragment.FriendCircleFragment;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.view.FriendCircleView;
import com.zaldeto.weichat.view.MultiImageView;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ChatServer;

/** The moments tab shows my and my friends' posts, newest first, a page at a time, with images, likes and comments. */
public class FeedTest extends AppTest {
    private static ChatServer.User me;
    private static ChatServer.User friend;
    private static ChatServer.User stranger;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Ann");
        friend = newUser("Ben");
        stranger = newUser("Cat");
        befriend(me, friend);
        Moments.loggedIn(me);
    }

    @Test
    public void feedShowsFriendsPostsNewestFirstPageByPage() throws Exception {
        for (int i = 1; i <= 30; i++) {
            Moments.publish(friend, "older " + i, "");
        }
        // saveUpload returns a reference per file; a post's pictures are those references joined
        // by a comma.
        String a = server().saveUpload("a.jpg", new byte[]{1}), b = server().saveUpload("b.jpg", new byte[]{2});
        Moments.publish(friend, "Ben with pictures", a + "," + b);
        int mine = Moments.publish(me, "Ann at the sea", "");
        Moments.publish(stranger, "Cat is no friend", "");
        Moments.publish(friend, "Ben newest", "");
        String token = token(friend);
        post(token, "circle/circle/api/friendCirclePraiseApi/likeFriendCirclePraise", "friendCircleId", "" + mine);
        post(token, "circle/circle/api/friendCircleApiComment/feed/addFeedComment",
                "friendCircleId", "" + mine, "friendCircleCommentText", "Lovely", "replyUserId", "" + me.id);

        MainActivity main = startApp(me);
        FriendCircleFragment feed = Moments.feed(main);

        List<MyCircleBean.DataBean.ListBean> page = Moments.posts(feed);
        // The first page holds 30 of the 33 visible posts. "Ben newest" is first, then Ann's post,
        // "Ben with pictures", and "older 30" down to "older 4".
        assertEquals(30, page.size());
        assertEquals("Ben newest", page.get(0).getFriendCircleText());
        assertEquals("Ann at the sea", page.get(1).getFriendCircleText());
        assertEquals("Ben with pictures", page.get(2).getFriendCircleText());
        for (MyCircleBean.DataBean.ListBean post : page) {
            assertFalse(post.getFriendCircleText().startsWith("Cat"));
        }
        // the first page is kept for offline starts
        assertEquals("Ben newest", AppConstants.cache.myCircleData.getList().get(0).getFriendCircleText());
        // The first page is also written as text under the "Cache" key of the default shared
        // preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getString("Cache", "").contains("Ben newest"));

        FriendCircleView mineRow = Moments.row(feed, "Ann at the sea");
        assertEquals("Ann", mineRow.nickname.get());
        assertEquals(View.VISIBLE, (int) mineRow.showLikes.get());
        assertTrue(shown(mineRow), shown(mineRow).contains("[Ben, ]"));
        assertTrue(shown(mineRow), shown(mineRow).contains("[Ben 回复 Ann: Lovely]"));
        // Only Ann's own post shows the delete control; Ben's row below keeps it GONE.
        assertEquals(View.VISIBLE, (int) mineRow.showDelete.get());

        FriendCircleView pictures = Moments.row(feed, "Ben with pictures");
        MultiImageView grid = views(pictures, MultiImageView.class).get(0);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, views(grid, ImageView.class).size());
        assertEquals(View.GONE, (int) pictures.showDelete.get());

        // the next page comes when the list is scrolled to its end
        feed.list.scrollToPosition(feed.list.getAdapter().getItemCount() - 5);
        idle();
        Moments.dragUp(feed.list, 5000);
        waitFor("the second page", () -> Moments.posts(feed).size() > 30);
        List<String> texts = new ArrayList<>();
        for (MyCircleBean.DataBean.ListBean post : Moments.posts(feed)) {
            texts.add(post.getFriendCircleText());
        }
        // The second page adds "older 3", "older 2" and "older 1": 30 + 3 = 33, and the last one
        // is "older 1".
        assertEquals(33, texts.size());
        assertEquals("older 1", texts.get(32));
        // A set of the texts has the same size as the list, so no post was added twice across the
        // two pages.
        assertEquals(33, new java.util.HashSet<>(texts).size());

        // a post still waiting to go up shows once, under the header, however many pages come after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the start's own retry of the (empty) queue is over
        MyCircleBean.DataBean.ListBean queued = new MyCircleBean.DataBean.ListBean();
        queued.setFriendCircleText("Ann's post on its way");
        queued.setFriendCircleImgs("");
        queued.setFriendCircleVideo("");
        queued.setCreateTime("" + System.currentTimeMillis());
        queued.setImFeedComments(new ArrayList<>());
        queued.setImFeedPraises(new ArrayList<>());
        queued.setHeadUrl("");
        queued.setUserId((int) me.id);
        queued.setNickname("Ann");
        AppConstants.cache.publishListBeans.add(queued);
        try {
            // The fragment's view model is read by reflection from BaseFragment's baseViewModel
            // field, so refresh can be called directly.
            Field model = BaseFragment.class.getDeclaredField("baseViewModel");
            model.setAccessible(true);
            ((BaseViewModel) model.get(feed)).refresh(); // as a pull at the top of the list does
            // The check is by identity: the very object put in the queue must be the first post
            // shown.
            waitFor("the queued post on top", () -> Moments.posts(feed).get(0) == queued);
            feed.list.scrollToPosition(feed.list.getAdapter().getItemCount() - 5);
            idle();
            Moments.dragUp(feed.list, 5000);
            waitFor("the second page again", () -> Moments.posts(feed).size() > 31);
            // 33 posts plus the queued one; the queued post would give 35 if it were added again
            // when the page arrived.
            assertEquals("33 posts and the queued one, once", 34, Moments.posts(feed).size());
        } finally {
            // Runs even when an assertion fails, so the queued post does not stay in the shared
            // cache.
            AppConstants.cache.publishListBeans.clear();
        }
    }
}

/*
 * Drives the moments reminders end to end through the stub server. A friend likes and comments on
 * the logged-in user's own post, and the feed's header then shows a count of new messages. Tapping
 * that count opens the reminder list, one of its rows opens the post's detail page, and finishing
 * the list empties the stored reminders. The one-time setup creates both users, makes them friends
 * and logs the first in, and the test relies on that shared state.
 */
package com.zaldeto.weichat.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FriendCircleRemindActivity;
import com.zaldeto.weichat.activity.FriendCircleShowDetailActivity;
import com.zaldeto.weichat.fragment.FriendCircleFragment;
import com.zaldeto.weichat.view.FriendCircleHeaderView;

import org.junit.BeforeClass;
import org.junit.Test;

import stubserver.ChatServer;

/** Likes and comments on my posts show as "new messages" above the feed; the list opens a post and is cleared on leaving. */
public class RemindTest extends AppTest {
    private static ChatServer.User me;
    private static ChatServer.User friend;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Mo");
        friend = newUser("Ned");
        befriend(me, friend);
        Moments.loggedIn(me);
    }

    @Test
    public void notificationsListOpensThePost() {
        int cake = Moments.publish(me, "Mo's cake", "");
        MainActivity main = startApp(me);
        FriendCircleFragment feed = Moments.feed(main);
        // The like and the comment are posted with the friend's token, so the server records them
        // as coming from the friend; the comment also names the post's owner as replyUserId.
        String ned = token(friend);
        post(ned, "circle/circle/api/friendCirclePraiseApi/likeFriendCirclePraise", "friendCircleId", "" + cake);
        post(ned, "circle/circle/api/friendCircleApiComment/feed/addFeedComment",
                "friendCircleId", "" + cake, "friendCircleCommentText", "Yummy", "replyUserId", "" + me.id);
        // header() looks only among shown views, so the feed has to be on screen while waiting for
        // the count to appear.
        Moments.onScreen(main, true);
        waitFor("the new-messages row", () -> header(feed) != null && shown(header(feed)).contains("[2条新消息]"));
        Moments.onScreen(main, false);

        Moments.tap(header(feed), "2条新消息");
        FriendCircleRemindActivity remind = (FriendCircleRemindActivity) follow(main);
        RecyclerView list = remind.findViewById(android.R.id.list);
        // Two rows, one for the like and one for the comment.
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = shown(remind.getWindow().getDecorView());
        assertTrue(shown, shown.contains("[Ned]") && shown.contains("[Yummy]"));

        tapRow(remind, "Yummy");
        // The detail page starts after the row tap rather than at once, so the test waits for a
        // started activity before following it.
        waitFor("the post's page", () -> shadowOf(remind).peekNextStartedActivity() != null);
        FriendCircleShowDetailActivity post = (FriendCircleShowDetailActivity) follow(remind);
        shown = shown(post.getWindow().getDecorView());
        // On the detail page the comment shows as a reply line and the like as a list of names.
        assertTrue(shown, shown.contains("[Mo's cake]") && shown.contains("[Ned 回复 Mo: Yummy]") && shown.contains("[Ned, ]"));

        // Leaving the reminder list is what deletes the stored reminders, so the count is read
        // only after finish.
        remind.finish();
        assertEquals(0, AilianApp.getInstance().getDaoSession().getFriendCircleRemindEntivityDao().count());
    }

    /**
     * Returns the first feed header view that is shown, or null when none is; callers must check
     * for null, as the wait above does.
     */
    private static FriendCircleHeaderView header(FriendCircleFragment feed) {
        for (FriendCircleHeaderView view : views(feed.list, FriendCircleHeaderView.class)) {
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }
}

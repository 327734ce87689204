/*
 * Plays a full round of reactions on Finn's post from Eve's feed. It likes, unlikes, comments,
 * replies to Finn's comment and deletes Eve's comment, then reads each result back from the server
 * through Moments.onServer. A Phone for Finn is opened before the app starts and closed at the
 * end; the test polls it for one 302 frame after the like and one 304 after the comment. Finally
 * Finn reacts to Eve's post over HTTP, and Eve's device must store one reminder for each reaction
 * in its DAO. The row is looked up again after every step rather than reused.
 */
package com.zaldeto.weichat.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.entities.FriendCircleRemindEntivity;
import com.zaldeto.weichat.fragment.FriendCircleFragment;
import com.zaldeto.weichat.view.FriendCircleView;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

import stubserver.ChatServer;

/** Like and unlike, comment, reply and delete a comment; the post's author hears of it (302/304). */
public class ReactionsTest extends AppTest {
    private static ChatServer.User me;
    private static ChatServer.User friend;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Eve");
        friend = newUser("Finn");
        befriend(me, friend);
        Moments.loggedIn(me);
    }

    @Test
    public void likeUnlikeCommentReplyAndDeleteAComment() {
        int garden = Moments.publish(friend, "Finn's garden", "");
        // Finn comments on his own post, so there is a comment of his for Eve to reply to later.
        post(token(friend), "circle/circle/api/friendCircleApiComment/feed/addFeedComment",
                "friendCircleId", "" + garden, "friendCircleCommentText", "Come and see", "replyUserId", "" + friend.id);
        int kite = Moments.publish(me, "Eve's kite", "");
        Phone finnsPhone = new Phone(friend);
        MainActivity main = startApp(me);
        FriendCircleFragment feed = Moments.feed(main);
        FriendCircleView row = Moments.row(feed, "Finn's garden");

        // like: the server counts it, Finn hears a 302, the row names me
        Moments.popup(row, R.id.digBtn);
        waitFor("the like on the server", () -> praises(garden).size() == 1);
        // The one praise must carry Eve's id as its userId.
        assertEquals(me.id, praises(garden).get(0).getAsJsonObject().get("userId").getAsLong());
        waitFor("Finn's 302", () -> finnsPhone.frames(302).size() == 1);
        row = Moments.row(feed, "Finn's garden");
        assertEquals(View.VISIBLE, (int) row.showLikes.get());
        assertTrue(shown(row), shown(row).contains("[Eve, ]"));

        // unlike
        Moments.popup(row, R.id.digBtn);
        waitFor("the like gone from the server", () -> praises(garden).size() == 0);
        row = Moments.row(feed, "Finn's garden");
        assertEquals(View.GONE, (int) row.showLikes.get());

        // comment: Finn hears a 304
        Moments.popup(row, R.id.commentBtn);
        Moments.sendComment("So green");
        waitFor("the comment on the server", () -> comment(garden, "So green") != null);
        assertEquals(me.id, comment(garden, "So green").get("userId").getAsLong());
        waitFor("Finn's 304", () -> finnsPhone.frames(304).size() == 1);
        row = Moments.row(feed, "Finn's garden");
        // commentLine throws when no line shows this exact text, so the call itself is the check.
        Moments.commentLine(row, "Eve 回复 Finn: So green");

        // reply to Finn's comment by tapping it
        notFast();
        // Tapping Finn's comment makes the next comment a reply to him; the server then stores
        // Finn's id as replyUserId.
        Moments.commentLine(row, "Finn: Come and see").performClick();
        idle();
        Moments.sendComment("On my way");
        waitFor("the reply on the server", () -> comment(garden, "On my way") != null);
        assertEquals(friend.id, comment(garden, "On my way").get("replyUserId").getAsLong());
        row = Moments.row(feed, "Finn's garden");
        Moments.commentLine(row, "Eve 回复 Finn: On my way");

        // delete my comment by a long press: gone on the server and in the row
        Moments.commentLine(row, "Eve 回复 Finn: So green").performLongClick();
        idle();
        Moments.clickInDialog("确定");
        waitFor("the comment gone from the server", () -> comment(garden, "So green") == null);
        row = Moments.row(feed, "Finn's garden");
        assertFalse(shown(row).contains("So green"));
        assertTrue(shown(row).contains("On my way"));

        // Finn likes and comments my post: my phone stores a reminder for each
        String finn = token(friend);
        post(finn, "circle/circle/api/friendCirclePraiseApi/likeFriendCirclePraise", "friendCircleId", "" + kite);
        post(finn, "circle/circle/api/friendCircleApiComment/feed/addFeedComment",
                "friendCircleId", "" + kite, "friendCircleCommentText", "Fly high", "replyUserId", "" + me.id);
        // Finn's like comes first and his comment second, so the first reminder has the post id
        // and the second the comment text.
        waitFor("two reminders", () -> reminders().size() == 2);
        assertTrue(reminders().get(0).getContent().contains("\"friendCircleId\":" + kite));
        assertTrue(reminders().get(1).getContent().contains("Fly high"));
        assertFalse(reminders().get(0).getContent().contains("Fly high"));
        finnsPhone.close();
    }

    /**
     * Reads the post with Finn's token, as its author. It fails if onServer returns null.
     */
    private static JsonArray praises(int postId) {
        return Moments.onServer(friend, postId).getAsJsonArray("imFeedPraises");
    }

    /**
     * Returns the first comment on the post with exactly this text, or null when none matches.
     */
    private static JsonObject comment(int postId, String text) {
        for (JsonElement e : Moments.onServer(friend, postId).getAsJsonArray("imFeedComments")) {
            if (text.equals(e.getAsJsonObject().get("friendCircleCommentText").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * All reminders the app has stored in its local database, in the order the DAO loads them.
     */
    private static List<FriendCircleRemindEntivity> reminders() {
        return AilianApp.getInstance().getDaoSession().getFriendCircleRemindEntivityDao().loadAll();
    }
}

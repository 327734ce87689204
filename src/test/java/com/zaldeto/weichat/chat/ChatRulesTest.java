/*
 * Checks the rules of one-to-one chat by driving Alice's app under Robolectric against a stub chat
 * server, while other users' phones are driven directly over that server through Phone. A one-time
 * setup makes Bob, Eve and Ben her friends, then Eve removes her and Ben blocks her, leaving Sam a
 * stranger, and only then saves Alice's logged-in session. Each test starts the app from that
 * session with Phones.startApp and opens chats over the screen in front. The say and last helpers
 * send typed text from a chat and read back the newest stored message for a peer.
 */
package com.zaldeto.weichat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.EditText;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.view.RecordButton;
import com.zaldeto.weichat.viewmodel.activity.ChatViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ChatServer;

/** The rules one-to-one chat rests on: who may be messaged, the recall window, what can be favourited, short recordings, paging. */
@Config(qualifiers = "w360dp-h780dp")
public class ChatRulesTest extends AppTest {
    /**
     * Created once for the class and shared by all three tests, along with the friendships and the
     * block set up in friends.
     */
    private static ChatServer.User alice;
    private static ChatServer.User bob;
    private static ChatServer.User stranger;
    private static ChatServer.User exFriend;
    private static ChatServer.User blocker;

    @BeforeClass
    public static void friends() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        stranger = newUser("Sam");
        exFriend = newUser("Eve");
        blocker = newUser("Ben");
        // Alice befriends all three first, so Eve's removal and Ben's block below act on existing
        // friendships and differ from Sam, who never was a friend.
        for (ChatServer.User friend : new ChatServer.User[]{bob, exFriend, blocker}) {
            befriend(alice, friend);
        }
        // Eve removes Alice from her side, which makes her the ex-friend case.
        post(token(exFriend), "user/userApi/deleteUserFriend", "destId", "" + alice.id);
        // Ben keeps the friendship but blocks Alice, which makes him the blocker case.
        post(token(blocker), "user/userApi/setBlock", "destId", "" + alice.id);
        // The session is saved after every server-side change, so each test's launch from it sees
        // the final friend state.
        savedSession = loggedInSession(alice);
    }

    /**
     * Opens a new chat with the peer, puts the words in its first EditText and taps 发送; idle lets
     * the text change settle before the tap. Returns the chat so callers can read what it shows.
     */
    private static ChatActivity say(ChatServer.User to, String words) {
        ChatActivity chat = Phones.openChat(to);
        EditText input = views(chat.getWindow().getDecorView(), EditText.class).get(0);
        input.setText(words);
        idle();
        click(chat, "发送");
        return chat;
    }

    /**
     * Newest message of the chat with the peer, since Phones.stored lists oldest first; with
     * nothing stored, get(-1) throws.
     */
    private static ImMessage last(ChatServer.User peer) {
        List<ImMessage> stored = Phones.stored(peer.id);
        return stored.get(stored.size() - 1);
    }

    /** A stranger, an ex-friend and a friend who blocked me get nothing: my message stays here as refused; the server relays nothing between us. */
    @Test
    public void messagesToNonFriendsAreRefused() {
        Phones.startApp(alice);
        // Index 0 is Sam, 1 Eve and 2 Ben, the same order the loop below sends in.
        Phone[] phones = {new Phone(stranger), new Phone(exFriend),
                new Phone(blocker)};
        Phone bobsPhone = new Phone(bob);
        // Each refused send is kept locally with type 999 and shown as 消息被拒绝, never with the typed
        // words.
        for (ChatServer.User to : new ChatServer.User[]{stranger, exFriend, blocker}) {
            ChatActivity chat = say(to, "hello " + to.id);
            assertEquals(999, (int) last(to).getMessageType());
            assertTrue(Phones.shown(chat).contains("[消息被拒绝]"));
            assertFalse(Phones.shown(chat).contains("hello"));
        }

        // Sam and Ben try to message Alice; the store sizes checked at the end show that neither
        // reached her.
        phones[0].send(1, alice.id, 34, 34, "{\"msgString\":\"from a stranger\"}");
        phones[2].send(1, alice.id, 34, 34, "{\"msgString\":\"from the one who blocked me\"}");
        // Bob's exchange marks a point in time: once his answer is stored (two rows: Alice's text
        // and his reply), the others' earlier frames would have been handled too.
        say(bob, "after all the others");
        bobsPhone.next(34);
        bobsPhone.send(1, alice.id, 34, 34, "{\"msgString\":\"bob answers\"}");
        waitFor("bob's answer", () -> Phones.stored(bob.id).size() == 2);
        // None of the three phones received Alice's text frame or a frame of type 999.
        for (Phone phone : phones) {
            assertNull(phone.find(34));
            assertNull(phone.find(999));
        }
        // Sam's and Ben's chats still hold only the one refused copy each, so their own messages
        // were never stored.
        assertEquals("only what I kept as refused", 1, Phones.stored(stranger.id).size());
        assertEquals(1, Phones.stored(blocker.id).size());
    }

    /** Past the recall window my own message is only deleted here; a card can't be favourited; a tap on hold-to-talk sends nothing. */
    @Test
    public void oldMessagesCardsAndShortRecordings() throws Exception {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        // Used for both timestamps, placing the message five minutes back, past the recall window.
        long fiveMinutesAgo = System.currentTimeMillis() - 5 * 60 * 1000;
        // Built with ToolsUtils.getImMessage and inserted straight into Alice's local database, so
        // the server never carried it and Bob's phone never saw it.
        ImMessage old = ToolsUtils.getImMessage(1, 1, 0, 34, "old-1", alice.id, 1, bob.id,
                "{\"MessageBubbleName\":\"\",\"msgString\":\"said long ago\"}", 34, fiveMinutesAgo, fiveMinutesAgo, 1, null,
                alice.id + "_" + bob.id, 0f, "");
        AilianApp.getInstance().getDaoSession().getImMessageDao().insert(old);
        ChatActivity chat = Phones.openChat(bob);
        assertTrue(Phones.shown(chat).contains("[said long ago]"));
        // Deleting empties both the list and the store; the frame count on Bob's phone at the end
        // shows that no recall went out either.
        Phones.longPressMenu(chat, "said long ago", "删除");
        waitFor("the message gone", () -> Phones.rows(chat) == 0);
        assertEquals(0, Phones.stored(bob.id).size());

        // Bob sends a contact card whose contactId is his own id.
        bobsPhone.send(1, alice.id, 28, 28, "{\"contactId\":\"" + bob.id + "\",\"headUrl\":\"\",\"nickName\":\"Bob\"}");
        waitFor("bob's card", () -> Phones.rows(chat) == 1);
        // The card has no text to search for, so its view is found by the ll_sharecard id and its
        // menu is used directly.
        Phones.longPressMenu(Phones.shownById(chat, com.zaldeto.weichat.R.id.ll_sharecard), "收藏");
        assertEquals("该消息暂不支持收藏", ShadowToast.getTextOfLatestToast());
        // nothing is sent: the server's answer would be a second toast
        int toasts = ShadowToast.shownToastCount();
        // Waits 1.5 s of wall-clock time, which gives any favourite request time to answer with
        // another toast; the count must stay the same.
        long later = System.currentTimeMillis() + 1500;
        waitFor("a while", () -> System.currentTimeMillis() > later);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The server also holds no favourites for Alice.
        assertEquals(0, post(token(alice), "user/userApi/getFavorite", "pageNo", "1").getAsJsonArray("data").size());

        // Switches the input to hold-to-talk.
        Phones.byDescription(chat, "语音").performClick();
        idle();
        RecordButton hold = views(chat.getWindow().getDecorView(), RecordButton.class).get(0);
        // Down at 0 and up at 200 ms is too short: the app shows 说话时间太短 and adds no row, so the
        // card stays the only one.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertEquals("说话时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Phones.rows(chat));

        EditText input = views(chat.getWindow().getDecorView(), EditText.class).get(0);
        // Clicking 语音 a second time switches back to the text input before typing.
        Phones.byDescription(chat, "语音").performClick();
        input.setText("the only one");
        idle();
        click(chat, "发送");
        // Bob's phone got exactly one frame, this text: no recall of the old message and no voice
        // message.
        bobsPhone.next(34);
        assertEquals("nothing but the text reached bob (no recall, no voice)", 1, bobsPhone.received.size());
    }

    /** Older pages pulled in before a new message arrives are not pulled in again after it. */
    @Test
    public void olderPagesComeOnceAroundANewMessage() {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        long anHourAgo = System.currentTimeMillis() - 60 * 60 * 1000;
        for (int i = 1; i <= 25; i++) {
            AilianApp.getInstance().getDaoSession().getImMessageDao().insert(ToolsUtils.getImMessage(1, 1, 0, 34, "page-" + i,
                    alice.id, 1, bob.id, "{\"MessageBubbleName\":\"\",\"msgString\":\"line " + i + "\"}", 34,
                    anHourAgo + i, anHourAgo + i, 1, null, alice.id + "_" + bob.id, 0f, ""));
        }
        ChatActivity chat = Phones.openChat(bob);
        // The chat opens with one page of 10 rows.
        assertEquals(10, Phones.rows(chat));
        ChatViewModel model = model(chat);
        model.loadMore(); // as a pull on the list asks for the older page
        idle();
        // One older page added: 20 rows.
        assertEquals(20, Phones.rows(chat));
        bobsPhone.send(1, alice.id, 34, 34, "{\"msgString\":\"just now\"}");
        // Bob's new message adds one row: 21.
        waitFor("bob's new message", () -> Phones.rows(chat) == 21);
        // Only five stored lines are left unshown, so 21 + 5 = 26; any line pulled in a second
        // time would raise the count.
        model.loadMore();
        idle();
        assertEquals("the last five old lines, once each", 26, Phones.rows(chat));
    }
}

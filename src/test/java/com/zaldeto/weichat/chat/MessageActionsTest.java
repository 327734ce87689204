/*
 * Exercises the long-press menu of chat bubbles in Alice's app against the stub server, with Bob's
 * phone driven over the server through Phone. A one-time setup makes the two friends and saves
 * Alice's session; each test starts the app from it and opens the chat with Bob. One test
 * favourites a received message and reads the result back through the server's getFavorite call.
 * The other recalls Alice's own message, receives Bob's recall, and deletes one of Bob's messages
 * only on Alice's side.
 */
package com.zaldeto.weichat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.entities.ImMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ChatServer;

/** What the long-press menu of a chat bubble does: favourite, recall, delete. */
@Config(qualifiers = "w360dp-h780dp")
public class MessageActionsTest extends AppTest {
    /**
     * Created once for the class; both tests share these users and their friendship.
     */
    private static ChatServer.User alice;
    private static ChatServer.User bob;

    @BeforeClass
    public static void friends() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        befriend(alice, bob);
        savedSession = loggedInSession(alice);
    }

    /** Favouriting a friend's message stores it among my favourites on the server and says so. */
    @Test
    public void favouritingAMessageStoresItOnTheServer() {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        ChatActivity chat = Phones.openChat(bob);
        // Bob's message arrives while the chat is already open.
        bobsPhone.send(1, alice.id, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"remember the milk\"}");
        waitFor("bob's message", () -> Phones.shown(chat).contains("[remember the milk]"));

        Phones.longPressMenu(chat, "remember the milk", "收藏");
        // Waits for the 收藏成功 toast that comes with the answer to the favourite request.
        waitFor("the answer", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads Alice's favourites back from the server: exactly one, category "1", from Bob,
        // holding the text.
        JsonArray favourites = post(token(alice), "user/userApi/getFavorite", "pageNo", "1")
                .getAsJsonArray("data");
        assertEquals(1, favourites.size());
        JsonObject favourite = favourites.get(0).getAsJsonObject();
        assertEquals("1", favourite.get("favoriteCategory").getAsString());
        assertEquals("Bob", favourite.get("favoriteFromName").getAsString());
        assertTrue(favourite.get("favoriteContent").getAsString().contains("remember the milk"));
    }

    /** My fresh message is recalled on both phones; the friend's recall shows in mine; a friend's message is deleted locally. */
    @Test
    public void recallReachesBothSidesAndDeleteStaysLocal() {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        ChatActivity chat = Phones.openChat(bob);
        EditText input = views(chat.getWindow().getDecorView(), EditText.class).get(0);
        input.setText("wrong chat, sorry");
        idle();
        click(chat, "发送");
        // The text frame on Bob's phone gives the msgId that the recall must name.
        String sentId = bobsPhone.next(34).get("msgId").getAsString();

        Phones.longPressMenu(chat, "wrong chat, sorry", "撤回");
        // The recall reaches Bob as a type-32 frame whose content JSON carries msgid equal to the
        // sent id.
        JsonObject recall = bobsPhone.next(32);
        assertEquals(sentId, new JsonParser().parse(recall.get("content").getAsString()).getAsJsonObject().get("msgid").getAsString());
        waitFor("my recall notice", () -> Phones.shown(chat).contains("[您撤回了一条消息]"));
        assertFalse(Phones.shown(chat).contains("wrong chat"));
        // Locally the sent text is gone and the stored message of the chat is a type-32 recall
        // notice.
        assertEquals(32, (int) Phones.stored(bob.id).get(0).getMessageType());

        // send returns the frame Bob sent, whose msgId his recall then names.
        String bobsId = bobsPhone.send(1, alice.id, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"oops\"}").get("msgId").getAsString();
        waitFor("bob's message", () -> Phones.shown(chat).contains("[oops]"));
        // Bob recalls it with a type-32 frame naming that msgid; Alice's chat shows his recall
        // notice instead of the text.
        bobsPhone.send(1, alice.id, 32, 32, "{\"msgid\":\"" + bobsId + "\"}");
        waitFor("bob's recall notice", () -> Phones.shown(chat).contains("[\"Bob\"撤回了一条消息]"));
        assertFalse(Phones.shown(chat).contains("[oops]"));

        bobsPhone.send(1, alice.id, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"keep or delete\"}");
        waitFor("bob's next message", () -> Phones.shown(chat).contains("[keep or delete]"));
        // Deleting Bob's message takes it off the screen.
        Phones.longPressMenu(chat, "keep or delete", "删除");
        waitFor("the message gone", () -> !Phones.shown(chat).contains("[keep or delete]"));
        // Only the two recall notices remain stored, so the deleted message is gone from the
        // database as well.
        List<ImMessage> stored = Phones.stored(bob.id);
        assertEquals(2, stored.size());
        for (ImMessage message : stored) {
            assertEquals(32, (int) message.getMessageType());
        }
        // Bob got only Alice's text and its recall, so the delete sent nothing.
        assertEquals(2, bobsPhone.received.size());
    }
}

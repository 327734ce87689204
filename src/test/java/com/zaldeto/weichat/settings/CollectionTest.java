/*
 * Checks favourites against the stub server. One test seeds two notes and opens the list from the
 * me tab. It then opens one card, deletes another by long press, and forwards the remaining one to
 * a friend whose phone is a plain WebSocket client. The other test checks that favourites belong
 * to their owner and that a message without a category is refused. Favourites are created directly
 * through the server's addFavorite path by favourite, and both tests use one user logged in once
 * before the class.
 */
package com.zaldeto.weichat.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.CollectionActivity;
import com.zaldeto.weichat.activity.CollectionDetailActivity;
import com.zaldeto.weichat.activity.chat.TransfertoFriendActivity;
import com.zaldeto.weichat.view.CollectionView;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ChatServer;

/** My favourites are listed, one opens, one is deleted and one is forwarded to a friend. */
public class CollectionTest extends AppTest {
    /**
     * Shared by both tests. loggedIn sets it once and also saves the session the app finds at
     * launch.
     */
    private static ChatServer.User me;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Cora");
        MeTab.logIn(me);
    }

    @Test
    public void listOpenDeleteAndForwardFavourites() throws Exception {
        ChatServer.User friend = newUser("Fay");
        // Fay asks to befriend me through the server API, not through the app.
        MeTab.call(friend, "user/userApi/requestFriend", "destId=" + me.id);
        // saved from the chat as the app does it: the message's content, my id, the sender's name
        for (String note : new String[]{"old note", "see you at 8"}) {
            favourite(me, "1", "{\"msgString\":\"" + note + "\"}");
        }
        // onMessage runs on the socket client's thread while waitFor reads on the test thread, so
        // the list must tolerate an add during a stream.
        final List<String> friendGot = new CopyOnWriteArrayList<>();
        // The friend's phone is a bare socket on the stub server's chat path for the friend's id.
        // It only keeps incoming text.
        WebSocketClient friendPhone = new WebSocketClient(new URI("ws://127.0.0.1:" + server().port() + "/chat/webSocketServer/" + friend.id)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                friendGot.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception e) {
            }
        };
        // connectBlocking returns after the handshake, so the later forward cannot arrive before
        // the socket is listening.
        friendPhone.connectBlocking();

        MainActivity main = MeTab.startApp();
        // The app's socket must be open before messageFrom, which relays the message over it.
        MeTab.socketOpen();
        MeTab.messageFrom(friend, me, "fav-1", "hello");
        click(main, "我");
        click(main, "收藏");
        // Robolectric only records the started intent; open builds the screen from it.
        CollectionActivity list = open(CollectionActivity.class, MeTab.started(main, CollectionActivity.class));
        waitFor("the favourites", () -> shown(list).contains("[see you at 8]") && shown(list).contains("[old note]"));
        assertTrue(shown(list).contains("[Fay]"));

        // open one
        card(list, "see you at 8").performClick();
        Activity detail = open(CollectionDetailActivity.class, MeTab.started(list, CollectionDetailActivity.class));
        assertTrue(shown(detail).contains("[see you at 8]"));
        assertTrue(shown(detail).contains("[Fay]"));

        // delete one
        card(list, "old note").performLongClick();
        // The long press shows an options dialog, and the latest dialog holds the delete choice.
        clickIn(ShadowDialog.getLatestDialog(), "删除");
        waitFor("the favourite gone", () -> !shown(list).contains("[old note]"));
        // The server is queried with my own session, so the deletion is checked on the server and
        // not only on screen.
        String left = MeTab.call(me, "user/userApi/getFavorite", "pageNo=1");
        assertFalse(left.contains("old note"));
        assertTrue(shown(list).contains("[see you at 8]"));

        // forward one to the friend's conversation
        card(list, "see you at 8").performLongClick();
        clickIn(ShadowDialog.getLatestDialog(), "转发");
        TransfertoFriendActivity pick = open(TransfertoFriendActivity.class, MeTab.started(list, TransfertoFriendActivity.class));
        waitFor("the conversations", () -> shown(pick).contains("[Fay]"));
        tapRow(pick, "Fay");
        click(pick, "发送");
        assertTrue(pick.isFinishing());
        // Robolectric does not hand a finished screen's result back to its caller. The picker's
        // result code and intent are therefore delivered to the list by hand, and the forward is
        // only expected after that.
        shadowOf(list).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitFor("the forward on the friend's phone", () -> friendGot.stream().anyMatch(m -> m.contains("see you at 8")));
        friendPhone.close();
    }

    @Test
    public void favouritesStayWithTheirOwner() {
        ChatServer.User other = newUser("Nosy");
        favourite(me, "1", "{\"msgString\":\"mine only\"}");
        String mine = MeTab.call(me, "user/userApi/getFavorite", "pageNo=1");
        // Any one of my favourite ids will do: the check is that another user's delete on it gets
        // 404 and the favourite remains mine.
        String id = new JsonParser().parse(mine).getAsJsonObject().getAsJsonArray("data").get(0)
                .getAsJsonObject().get("userFavoriteId").getAsString();
        assertFalse(MeTab.call(other, "user/userApi/getFavorite", "pageNo=1").contains("mine only"));
        assertTrue(MeTab.call(other, "user/userApi/delFavorite", "userFavoriteId=" + id).contains("\"statusCode\":404"));
        assertTrue(MeTab.call(me, "user/userApi/getFavorite", "pageNo=1").contains("mine only"));
        // a message kind that can't be kept (the chat sends no category for it) is refused
        assertTrue(favourite(me, "", "{\"msgString\":\"x\"}").contains("该消息不支持收藏"));
    }

    private static String favourite(ChatServer.User owner, String category, String content) {
        try {
            // The content is JSON, so it is URL-encoded before going into the query string. The
            // from-name is always Fay.
            return MeTab.call(owner, "user/userApi/addFavorite", "favoriteCategory=" + category + "&favoriteFromId=" + owner.id
                    + "&favoriteFromName=Fay&favoriteContent=" + URLEncoder.encode(content, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch exists only because the exception
            // is checked.
            throw new IllegalStateException(e);
        }
    }

    /** The card of the favourite showing the text. */
    private static CardView card(Activity list, String text) {
        for (CollectionView row : views(list.getWindow().getDecorView(), CollectionView.class)) {
            // getText returns a CharSequence, and contentEquals compares it without converting.
            // The first row with an exact match wins.
            if (views(row, TextView.class).stream().anyMatch(t -> text.contentEquals(t.getText()))) {
                // The row's first CardView is returned, because that is what the test clicks and
                // long-clicks.
                return views(row, CardView.class).get(0);
            }
        }
        throw new AssertionError("no favourite shows " + text);
    }
}

/*
 * Checks the refusals on bad input. The user's own card, found through the add-friend search,
 * offers only a send-message button, and that button shows a toast instead of opening a chat. The
 * stub server refuses friend, accept, delete, block and unblock calls that break its rules, each
 * with a fixed status message. assertRefused requires a status other than 200 together with the
 * exact message. The session set up once before the tests belongs to the user whose nickname the
 * search types.
 */
package com.zaldeto.weichat.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.AddFriendActivity;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.fragment.FriendFragment;
import com.zaldeto.weichat.viewmodel.activity.FriendDetailViewModel;

import org.junit.BeforeClass;
import org.junit.Test;

import stubserver.ChatServer;

/** The checks on bad input: my own card, and the friend rules the server keeps. */
public class ChecksTest extends AppTest {
    private static ChatServer.User me;

    @BeforeClass
    public static void logIn() {
        me = newUser("Solo Me");
        Phones.session(me);
    }

    @Test
    public void myOwnCardOffersNoRequestNorChatNorMenu() {
        MainActivity main = Phones.startMain(me);
        Phones.tabButtons(Phones.fragment(main, FriendFragment.class)).get(1).performClick();
        AddFriendActivity add = Phones.follow(main, AddFriendActivity.class);
        // The typed nickname is the logged-in user's own, so the only result row is that user's
        // own card.
        views(add.getWindow().getDecorView(), EditText.class).get(0).setText("Solo Me");
        waitFor("my own entry", () -> Phones.rowTexts(add.list).contains("Solo Me"));
        Phones.rows(add.list).get(0).performClick();
        FriendDetailActivity card = Phones.follow(add, FriendDetailActivity.class);
        FriendDetailViewModel model = model(card);

        // On one's own card the button reads "send message" and the more menu is hidden.
        assertEquals("发消息", model.buttonStr.get());
        assertEquals(View.GONE, (int) model.showMore.get());
        notFast();
        click(card, "发消息");
        assertEquals("不能跟自己聊天", Phones.toast());
        // The tap starts no activity and the card stays open; the toast "can't chat with yourself"
        // is the only answer.
        assertNull(Phones.started(card));
        assertFalse(card.isFinishing());
    }

    @Test
    public void serverRefusesFriendActionsThatBreakItsRules() {
        Phones.Other ann = new Phones.Other(newUser("Ann"));
        Phones.Other bea = new Phones.Other(newUser("Bea"));
        ChatServer.User cal = newUser("Cal");
        // With needAuth set to 是, a request to Cal stays pending instead of making the two friends
        // at once.
        cal.profile.addProperty("needAuth", "是");

        assertRefused(ann.post("user/userApi/requestFriend", "verifyMsg", "", "destType", "1", "destId", ann.user.id), "不能添加自己为好友");
        // The server knows no user by this id and answers "user does not exist".
        assertRefused(ann.post("user/userApi/requestFriend", "verifyMsg", "", "destType", "1", "destId", 99999999), "用户不存在");
        // no request was made: nothing to accept
        assertRefused(bea.post("user/userApi/acceptRequest", "destId", ann.user.id, "destType", "1"), "好友请求已失效");
        assertRefused(ann.post("user/userApi/deleteUserFriend", "destId", bea.user.id), "对方不是你的好友");
        assertRefused(ann.post("user/userApi/removeBlack", "destId", bea.user.id), "对方不在黑名单中");
        // Blocking oneself is refused as well.
        assertRefused(ann.post("user/userApi/setBlock", "destId", ann.user.id), "无法拉黑该用户");

        // a pending request is no friendship until accepted, and only the asked user can accept it
        assertEquals(200, ann.post("user/userApi/requestFriend", "verifyMsg", "hi", "destType", "1", "destId", cal.id)
                .get("statusCode").getAsInt());
        assertFalse(server().areFriends(ann.user.id, cal.id));
        // Bea was not the one asked, so she cannot accept Ann's request to Cal.
        assertRefused(bea.post("user/userApi/acceptRequest", "destId", ann.user.id, "destType", "1"), "好友请求已失效");

        // a blocked user can't ask again, and the blocker must unblock first
        Phones.befriend(bea.user, ann.user);
        // Blocking a friend ends the friendship on the server.
        assertEquals(200, bea.post("user/userApi/setBlock", "destId", ann.user.id).get("statusCode").getAsInt());
        assertFalse(server().areFriends(ann.user.id, bea.user.id));
        assertRefused(ann.post("user/userApi/requestFriend", "verifyMsg", "", "destType", "1", "destId", bea.user.id), "对方拒绝添加你为好友");
        // The blocked side gets "refused to add you", while the blocker is told to take the other
        // off the blacklist first.
        assertRefused(bea.post("user/userApi/requestFriend", "verifyMsg", "", "destType", "1", "destId", ann.user.id), "请先将对方移出黑名单");
        assertEquals(200, bea.post("user/userApi/removeBlack", "destId", ann.user.id).get("statusCode").getAsInt());
        // Unblocking restores the friendship without a new request.
        assertTrue(server().areFriends(ann.user.id, bea.user.id));
    }

    /**
     * When the status is 200 this fails with the whole reply as its message; otherwise statusMsg
     * must match exactly.
     */
    private static void assertRefused(JsonObject reply, String message) {
        assertTrue(reply.toString(), reply.get("statusCode").getAsInt() != 200);
        assertEquals(message, reply.get("statusMsg").getAsString());
    }
}

/*
 * Checks how incoming friend requests reach the device and what accepting, refusing and clearing
 * them does on screen, on the server and in the local ImFriend table. logIn saves a session for a
 * user whose needAuth is 是, so requests wait for approval instead of making friends at once. The
 * first test has three connected users send requests, then handles each one a different way and
 * reads the frames their sockets receive. The second test stores a request addressed to another
 * account and shows that clearing leaves it alone. The @After hook skips null fields because the
 * second test never sets them.
 */
package com.zaldeto.weichat.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.activity.NewFriendsActivity;
import com.zaldeto.weichat.entities.ImFriend;
import com.zaldeto.weichat.fragment.FriendFragment;
import com.zaldeto.weichat.viewmodel.activity.FriendDetailViewModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;

import stubserver.ChatServer;

/** Friend requests arrive as frame 300 and are accepted (from the list or the card), refused or cleared. */
public class NewFriendsTest extends AppTest {
    private static ChatServer.User me;
    private Phones.Other pia;
    private Phones.Other quinn;
    private Phones.Other ray;

    @BeforeClass
    public static void logIn() {
        me = newUser("Me");
        // Set before the session is saved so the profile the app loads already requires approval.
        me.profile.addProperty("needAuth", "是");
        Phones.session(me);
    }

    @After
    public void closePhones() {
        // Only the first test assigns these fields, so each may be null here.
        for (Phones.Other phone : Arrays.asList(pia, quinn, ray)) {
            if (phone != null) {
                phone.close();
            }
        }
    }

    @Test
    public void incomingRequestsAreAcceptedRefusedOrCleared() {
        // Connected before the app starts so each has a socket ready for the 320 and 34 frames the
        // app sends on acceptance.
        pia = new Phones.Other(newUser("Pia")).connect();
        quinn = new Phones.Other(newUser("Quinn")).connect();
        ray = new Phones.Other(newUser("Ray")).connect();
        MainActivity main = Phones.startMain(me);
        FriendFragment contacts = Phones.fragment(main, FriendFragment.class);
        for (Phones.Other phone : Arrays.asList(pia, quinn, ray)) {
            // The verify message is the nickname plus " here", which the list shows after 消息：.
            phone.post("user/userApi/requestFriend", "verifyMsg", phone.user.profile.get("nickname").getAsString() + " here",
                    "destType", "1", "destId", me.id);
        }
        // Three stored rows mean all three request frames were handled, whatever the screen shows
        // yet.
        waitFor("three requests", () -> AilianApp.getInstance().getDaoSession().getImFriendDao().count() == 3);

        NewFriendsActivity requests = openRequests(main, contacts);
        assertEquals(Arrays.asList("Pia|消息：Pia here|同意|拒绝", "Quinn|消息：Quinn here|同意|拒绝", "Ray|消息：Ray here|同意|拒绝"),
                Phones.rowTexts(requests.list));

        // Accepting sends Pia a frame 320 from Me and a type-34 text whose content is itself a
        // JSON string, parsed here for msgString.
        Phones.tap(Phones.row(requests.list, "Pia"), "同意");
        assertEquals(me.id, pia.frame(320).get("fromId").getAsLong());
        assertEquals("我通过了你的朋友验证请求，现在我们可以聊天了", new JsonParser().parse(pia.frame(34).get("content").getAsString())
                .getAsJsonObject().get("msgString").getAsString());
        assertTrue(server().areFriends(me.id, pia.user.id));
        // Contact rows start with their index letter, hence P before the name.
        waitFor("Pia in the contacts", () -> Phones.rowTexts(contacts.list).contains("P|Pia"));
        // The accepted request keeps its row, with the two buttons replaced by 已添加.
        assertEquals("Pia|消息：Pia here|已添加", Phones.rowTexts(requests.list).get(0));

        // Refusing removes the row altogether and creates no friendship on the server.
        Phones.tap(Phones.row(requests.list, "Quinn"), "拒绝");
        assertEquals(Arrays.asList("Pia|消息：Pia here|已添加", "Ray|消息：Ray here|同意|拒绝"), Phones.rowTexts(requests.list));
        assertFalse(server().areFriends(me.id, quinn.user.id));

        // Ray's row opens his card, which accepts too (and closes the request list)
        Phones.row(requests.list, "Ray").performClick();
        // follow takes the card intent the request list started and opens it over that list.
        FriendDetailActivity card = Phones.follow(requests, FriendDetailActivity.class);
        FriendDetailViewModel model = model(card);
        assertEquals("同意加好友", model.buttonStr.get());
        click(card, "同意加好友");
        // buttonStr changes only after the server replies, so the test waits for 发消息.
        waitFor("Ray accepted", () -> "发消息".equals(model.buttonStr.get()));
        // Waits for Ray's frame 320 only to confirm it was sent; its content is not checked.
        ray.frame(320);
        assertTrue(server().areFriends(me.id, ray.user.id));
        // Accepting from the card also finishes the request list behind it.
        assertTrue(requests.isFinishing());
        // Destroys the card and resumes main.
        Phones.back(card, main);

        requests = openRequests(main, contacts);
        // Pia's and Ray's rows remain; Quinn's was removed when refused.
        assertEquals(2, Phones.rowTexts(requests.list).size());
        click(requests, "清空");
        Phones.clickInDialog("确定");
        // An empty list shows a single placeholder row reading 没有好友记录.
        assertEquals(Arrays.asList("没有好友记录"), Phones.rowTexts(requests.list));
        assertEquals(0, AilianApp.getInstance().getDaoSession().getImFriendDao().count());
    }

    @Test
    public void clearingLeavesTheRequestsOfAnotherAccountOnTheDevice() {
        MainActivity main = Phones.startMain(me);
        // A type-300 request addressed to Una, from Vic, written straight into the table and never
        // sent through the server.
        ImFriend request = new ImFriend();
        request.setUserId(newUser("Una").id);
        request.setFromid(newUser("Vic").id);
        request.setFromname("Vic");
        request.setMessageType(300);
        AilianApp.getInstance().getDaoSession().getImFriendDao().insert(request);

        NewFriendsActivity requests = openRequests(main, Phones.fragment(main, FriendFragment.class));
        // The list shows only the logged-in user's requests, so Una's stays hidden.
        assertEquals(Arrays.asList("没有好友记录"), Phones.rowTexts(requests.list));
        click(requests, "清空");
        Phones.clickInDialog("确定");
        // Clearing deleted nothing, so Una's request is still the one row in the table.
        assertEquals(1, AilianApp.getInstance().getDaoSession().getImFriendDao().count());
    }

    private static NewFriendsActivity openRequests(MainActivity main, FriendFragment contacts) {
        // The first row of the contacts list holds the 新的朋友 entry that opens the request list.
        Phones.tap(Phones.rows(contacts.list).get(0), "新的朋友");
        return Phones.follow(main, NewFriendsActivity.class);
    }
}

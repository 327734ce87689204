/*
 * Tests the profile card and the friend actions taken from it. Other users are simulated as
 * connected phones that send messages and receive the frames the server pushes. Phones opened
 * through phone() are recorded so that closePhones can shut them after each test. openCard,
 * strangerCard and menu reach the card from the contacts tab, from a search-like intent and
 * through the more menu. Each action is then checked both in the local database, through stored,
 * and in the stub server's friend records.
 */
package com.zaldeto.weichat.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.BlackFriendActivity;
import com.zaldeto.weichat.activity.FriendCircleDetailActivity;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.activity.chat.ShareBusinessCardActivity;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.fragment.FriendFragment;
import com.zaldeto.weichat.fragment.MessageFragment;
import com.zaldeto.weichat.viewmodel.activity.FriendDetailViewModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.ChatServer;

/** A user's card, sending a friend request, deleting a friend, the blacklist, recommending a friend. */
public class FriendDetailTest extends AppTest {
    private static ChatServer.User me;
    /**
     * JUnit creates a new instance for each test, so this list holds only the current test's
     * phones.
     */
    private final List<Phones.Other> phones = new ArrayList<>();

    @BeforeClass
    public static void logIn() {
        me = newUser("Me");
        Phones.session(me);
    }

    @After
    public void closePhones() {
        // Closes each phone the test opened through phone().
        for (Phones.Other phone : phones) {
            phone.close();
        }
    }

    private Phones.Other phone(String nickname) {
        // connect() is chained so that the phone is online before the test sends frames or waits
        // for them.
        Phones.Other phone = new Phones.Other(newUser(nickname)).connect();
        phones.add(phone);
        return phone;
    }

    @Test
    public void cardShowsTheLatestProfileAndAlbumAndRenamesStoredMessages() {
        Phones.Other kim = phone("Kim");
        Phones.befriend(me, kim.user);
        MainActivity main = Phones.startMain(me);
        // The message is stored locally under the old nickname first, so the later rename of
        // stored messages can be checked.
        kim.sendText(me.id, "hi", System.currentTimeMillis());
        waitFor("Kim's message", () -> stored(kim.user.id).size() == 1);
        kim.post("user/userApi/updateProfile", "nickname", "Kimberly", "province", "广东", "city", "深圳", "sign", "Hello there", "sex", "女");
        kim.post("circle/circle/api/friendCircleApi/addFriendCircle", "friendCircleText", "trip",
                "friendCircleImgs", "http://127.0.0.1/a.jpg,http://127.0.0.1/b.jpg");
        // the profile change reaches this phone as frame 26 and the contacts reload
        FriendDetailActivity card = openCard(main, "Kimberly");
        FriendDetailViewModel model = model(card);
        // The card may first show the old profile, so the wait covers the new name, the album's
        // second image and the signature.
        waitFor("the profile", () -> "Kimberly".equals(model.userName.get()) && "http://127.0.0.1/b.jpg".equals(model.image2.get())
                && Phones.texts(card.getWindow().getDecorView()).contains("Hello there"));
        String shown = Phones.texts(card.getWindow().getDecorView());
        for (String text : new String[]{"Kimberly", "爱链号：" + kim.user.id, "地区：广东  深圳", "Hello there", "发消息"}) {
            assertTrue(shown, shown.contains(text));
        }
        // A 女 sex value maps to the women's icon resource.
        assertEquals(R.mipmap.womenimg, (int) model.sex.get());
        assertEquals("http://127.0.0.1/a.jpg", model.image1.get());
        // The stored message's sender name now holds the new nickname.
        assertEquals("Kimberly", stored(kim.user.id).get(0).getFromname());

        Phones.tap(card.getWindow().getDecorView(), "个人相册");
        Intent album = Phones.started(card);
        assertEquals(FriendCircleDetailActivity.class.getName(), album.getComponent().getClassName());
        // Both the album screen and the chat screen are keyed by the friend's id as a string.
        assertEquals("" + kim.user.id, album.getStringExtra("userId"));
        click(card, "发消息");
        Intent chat = Phones.started(card);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + kim.user.id, chat.getStringExtra("fromId"));
    }

    @Test
    public void friendRequestIsSentDirectlyOrWithTheVerificationTheTargetAsks() {
        Phones.Other nora = phone("Nora");
        Phones.Other otto = phone("Otto");
        otto.user.profile.addProperty("needAuth", "是");
        MainActivity main = Phones.startMain(me);

        // Nora asks no verification: the request makes us friends at once, and the contacts reload on frame 320
        FriendDetailActivity card = strangerCard(main, nora.user);
        click(card, "添加到通讯录");
        // The toast carries the server's answer, and the card closes after it.
        waitFor("the server's answer", () -> "添加成功，等待好友验证信息".equals(Phones.toast()));
        assertTrue(card.isFinishing());
        assertTrue(server().areFriends(me.id, nora.user.id));
        nora.frame(320);
        waitFor("Nora in the contacts", () -> Phones.rowTexts(Phones.fragment(main, FriendFragment.class).list).contains("N|Nora"));

        // Otto asks for a verification message: an empty one is refused, a written one goes to Otto's phone
        card = strangerCard(main, otto.user);
        click(card, "添加到通讯录");
        // Sending with the dialog's box empty shows "please enter verification info" and delivers
        // nothing to Otto's phone.
        Phones.clickInDialog("发送");
        assertEquals("请输入验证信息", Phones.toast());
        assertTrue(otto.phone.received.isEmpty());
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).get(0).setText("It's me");
        Phones.clickInDialog("发送");
        JsonObject request = otto.frame(300);
        assertEquals(me.id, request.get("fromId").getAsLong());
        // The verification text travels inside content as a JSON string, which has to be parsed
        // again.
        assertEquals("It's me", new JsonParser().parse(request.get("content").getAsString()).getAsJsonObject().get("verifyMsg").getAsString());
        waitFor("the server's answer", () -> "添加成功，等待好友验证信息".equals(Phones.toast()));
        assertTrue(card.isFinishing());
        // The request stays pending, so the two are not friends yet.
        assertFalse(server().areFriends(me.id, otto.user.id));
    }

    @Test
    public void deletingAFriendEndsItOnBothPhonesAndClearsTheConversation() {
        Phones.Other sam = phone("Sam");
        Phones.Other tom = phone("Tom");
        Phones.befriend(me, sam.user, tom.user);
        MainActivity main = Phones.startMain(me);
        MessageFragment messages = Phones.fragment(main, MessageFragment.class);
        FriendFragment contacts = Phones.fragment(main, FriendFragment.class);
        sam.sendText(me.id, "from Sam", System.currentTimeMillis());
        tom.sendText(me.id, "from Tom", System.currentTimeMillis());
        // Both conversations must be listed before the delete, so the later count of one shows
        // that only Sam's was removed.
        waitFor("both conversations", () -> Phones.rowTexts(messages.list).size() == 2);

        FriendDetailActivity card = openCard(main, "Sam");
        menu(card, "删除");
        waitFor("the card to close", card::isFinishing);
        // Sam's phone receives frame 330 from the user, the server ends the friendship and the
        // local messages with Sam are deleted.
        assertEquals(me.id, sam.frame(330).get("fromId").getAsLong());
        assertFalse(server().areFriends(me.id, sam.user.id));
        assertEquals(0, stored(sam.user.id).size());
        waitFor("Sam gone", () -> !Phones.rowTexts(contacts.list).contains("S|Sam") && Phones.rowTexts(messages.list).size() == 1);

        // Tom deletes me from his phone: frame 330 takes him out of my contacts and conversations
        tom.post("user/userApi/deleteUserFriend", "destId", me.id);
        waitFor("Tom gone", () -> !Phones.rowTexts(contacts.list).contains("T|Tom") && Phones.rowTexts(messages.list).isEmpty());
        assertEquals(0, stored(tom.user.id).size());
    }

    @Test
    public void blacklistingAFriendAndTakingThemOffTheBlacklist() {
        Phones.Other uma = phone("Uma");
        Phones.befriend(me, uma.user);
        MainActivity main = Phones.startMain(me);
        FriendFragment contacts = Phones.fragment(main, FriendFragment.class);
        uma.sendText(me.id, "from Uma", System.currentTimeMillis());
        waitFor("Uma's message", () -> stored(uma.user.id).size() == 1);

        FriendDetailActivity card = openCard(main, "Uma");
        menu(card, "加入黑名单");
        waitFor("the card to close", card::isFinishing);
        assertEquals("已加入黑名单", Phones.toast());
        // Blacklisting sends frame 332 to Uma, removes the friendship on the server and deletes
        // the stored messages.
        uma.frame(332);
        assertEquals(0, stored(uma.user.id).size());
        assertFalse(server().areFriends(me.id, uma.user.id));
        waitFor("Uma out of the contacts", () -> !Phones.rowTexts(contacts.list).contains("U|Uma"));

        Phones.tap(Phones.rows(contacts.list).get(0), "黑名单");
        BlackFriendActivity blacklist = Phones.follow(main, BlackFriendActivity.class);
        waitFor("the blacklist", () -> Phones.rowTexts(blacklist.list).size() == 1
                && Phones.rowTexts(blacklist.list).get(0).startsWith("Uma"));
        Phones.tap(blacklist.list, "移除");
        waitFor("the row to go", () -> Phones.rowTexts(blacklist.list).isEmpty());
        // Taking Uma off the blacklist sends frame 334 and restores the friendship, so the
        // contacts list shows her again.
        uma.frame(334);
        assertTrue(server().areFriends(me.id, uma.user.id));
        waitFor("Uma back in the contacts", () -> Phones.rowTexts(contacts.list).contains("U|Uma"));
    }

    @Test
    public void recommendingAFriendSendsTheirCardToAnother() {
        Phones.Other vic = phone("Vic");
        Phones.Other wes = phone("Wes");
        Phones.befriend(me, vic.user, wes.user);
        MainActivity main = Phones.startMain(me);

        FriendDetailActivity card = openCard(main, "Vic");
        menu(card, "把他推荐给朋友");
        ShadowActivity.IntentForResult pick = shadowOf(card).getNextStartedActivityForResult();
        // The card starts the friend picker for a result under SHARE_CARD.
        assertEquals(FriendDetailViewModel.SHARE_CARD, pick.requestCode);
        ShareBusinessCardActivity share = Phones.open(ShareBusinessCardActivity.class, pick.intent, card);
        Phones.tap(share.list, "Wes");
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        // Picking Wes finishes the share screen with RESULT_OK; its result intent is then
        // delivered to the card, which sends the recommendation.
        shadowOf(card).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(share).getResultIntent());
        Phones.back(share, card);

        assertEquals("已发送", Phones.toast());
        JsonObject frame = wes.frame(28);
        assertEquals(me.id, frame.get("fromId").getAsLong());
        JsonObject sent = new JsonParser().parse(frame.get("content").getAsString()).getAsJsonObject();
        assertEquals("" + vic.user.id, sent.get("contactId").getAsString());
        assertEquals("Vic", sent.get("nickName").getAsString());
        // Exactly one message of type 28 addressed to Wes is stored locally.
        assertEquals(1, AilianApp.getInstance().getDaoSession().getImMessageDao()
                .queryRaw("where DESTID=? and MESSAGE_TYPE=28", "" + wes.user.id).size());
    }

    /** A friend's card, opened from the contacts tab. */
    static FriendDetailActivity openCard(MainActivity main, String name) {
        FriendFragment contacts = Phones.fragment(main, FriendFragment.class);
        // The wait checks the joined row texts because a letter header prefixes some names, so a
        // row can read "S|Sam" rather than "Sam".
        waitFor(name + " in the contacts", () -> Phones.rowTexts(contacts.list).toString().contains(name));
        Phones.tap(contacts.list, name);
        return Phones.follow(main, FriendDetailActivity.class);
    }

    /** A stranger's card as a search result opens it, once it has loaded the profile. */
    static FriendDetailActivity strangerCard(MainActivity main, ChatServer.User user) {
        // The extras imitate what a search result passes: an empty head url, the user's id as a
        // string and the nickname.
        Intent intent = new Intent();
        intent.putExtra("headUrl", "");
        intent.putExtra("contactId", "" + user.id);
        intent.putExtra("nickName", user.profile.get("nickname").getAsString());
        FriendDetailActivity card = Phones.open(FriendDetailActivity.class, intent, main);
        FriendDetailViewModel model = model(card);
        // The area is filled only once the profile has loaded, so a non-empty area marks the card
        // as ready.
        waitFor("the profile", () -> model.area.get() != null && !model.area.get().isEmpty());
        return card;
    }

    /** Picks an entry of the card's "more" menu. */
    static void menu(FriendDetailActivity card, String entry) {
        // The first image on the card opens the more menu.
        Phones.tapImage(card, 0);
        Phones.clickInDialog(entry);
    }

    static List<ImMessage> stored(long peer) {
        // Selects the messages stored under the logged-in user's account that come from the peer
        // or go to it; the ids are bound as strings.
        return AilianApp.getInstance().getDaoSession().getImMessageDao()
                .queryRaw("where USER_ID=? and (FROMID=? or DESTID=?)", "" + me.id, "" + peer, "" + peer);
    }
}

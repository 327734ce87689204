/*
 * Robolectric tests of the settings screens, run against the stub ChatServer. One user is created
 * and logged in once for the whole class. Each test reaches SettingActivity by starting
 * MainActivity and tapping 我 and then 设置. A test taps an entry or a switch image, then polls with
 * waitFor until the profile read back from the server and the shown switch image both change, and
 * checks the effect from another user's side. The notification tests have a friend send a message,
 * then drain the application's started services to find the BadgeIntentService intent carrying it.
 * The static user's profile keeps changes from one test to the next, so each test first sets the
 * properties it depends on.
 */
package com.zaldeto.weichat.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.AccountSafeActivity;
import com.zaldeto.weichat.activity.AiLianWebActivity;
import com.zaldeto.weichat.activity.MessageNotificationActivity;
import com.zaldeto.weichat.activity.PrivacyActivity;
import com.zaldeto.weichat.activity.SettingActivity;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.BadgeIntentService;
import com.zaldeto.weichat.utils.ToolsUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.ChatServer;

/** The settings page and its entries, privacy settings, the new-message notification setting. */
public class SettingsTest extends AppTest {
    /**
     * Shared by every test: the tests write its profile properties as a starting state and poll
     * them to see what the app saved on the server.
     */
    private static ChatServer.User me;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Sam");
        MeTab.logIn(me);
    }

    private static SettingActivity openSettings() {
        MainActivity main = MeTab.startApp();
        click(main, "我");
        click(main, "设置");
        return open(SettingActivity.class, MeTab.started(main, SettingActivity.class));
    }

    @Test
    public void settingsPageOpensItsEntries() {
        SettingActivity settings = openSettings();
        assertTrue(shown(settings).contains("[版本号：1.0]"));

        click(settings, "隐私");
        assertEquals(PrivacyActivity.class.getName(), nextScreen(settings));
        click(settings, "新消息提醒");
        assertEquals(MessageNotificationActivity.class.getName(), nextScreen(settings));
        click(settings, "账号与安全");
        assertEquals(AccountSafeActivity.class.getName(), nextScreen(settings));
        click(settings, "关于爱链");
        // The about entry is checked through its raw intent because, besides the web screen class,
        // it must carry the page title in the "title" extra.
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AiLianWebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于爱链", about.getStringExtra("title"));
        click(settings, "检查更新");
        // The update check answers later, so the latest toast is polled instead of being read
        // once.
        waitFor("the version answer", () -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void privacySwitchesChangeWhoCanAddAndFindMe() {
        // Starting state: verification off (否) and search by phone on (是), so each tap below must
        // flip a switch to the opposite state.
        me.profile.addProperty("needAuth", "否");
        me.profile.addProperty("searchMobile", "是");
        SettingActivity settings = openSettings();
        click(settings, "隐私");
        PrivacyActivity privacy = (PrivacyActivity) follow(settings);
        ImageView verify = switchBeside(privacy, "加我为好友时需要验证");
        ImageView byPhone = switchBeside(privacy, "可通过手机号搜索到我");
        // radio_check is the off image and radio_checked the on image: needAuth 否 shows off,
        // searchMobile 是 shows on.
        assertEquals(R.mipmap.radio_check, MeTab.shownResource(verify));
        assertEquals(R.mipmap.radio_checked, MeTab.shownResource(byPhone));

        // Both the server profile and the image are polled rather than asserted at once, because
        // neither is guaranteed to have changed when performClick returns.
        verify.performClick();
        waitFor("verification on", () -> "是".equals(me.profile.get("needAuth").getAsString()));
        waitFor("the switch on", () -> MeTab.shownResource(verify) == R.mipmap.radio_checked);
        byPhone.performClick();
        waitFor("search by phone off", () -> "否".equals(me.profile.get("searchMobile").getAsString()));
        waitFor("the switch off", () -> MeTab.shownResource(byPhone) == R.mipmap.radio_check);
        // The app's cached copy of my own profile must follow the switches too, not only the
        // server.
        assertEquals("是", AppConstants.cache.imFriendEntivity.getNeedAuth());
        assertEquals("否", AppConstants.cache.imFriendEntivity.getSearchMobile());

        // someone else now has to ask, and can't find me by my number
        ChatServer.User other = newUser("Otto");
        // With needAuth now 是, a friend request on its own must not make the two users friends.
        MeTab.call(other, "user/userApi/requestFriend", "destId=" + me.id);
        assertFalse(server().areFriends(me.id, other.id));
        String found = MeTab.call(other, "user/userApi/searchUserList", "pageNo=1&pageNo=20&keyword=" + phoneDigits(me));
        // searchMobile is now 否, so a search by my phone digits must not list my userId; the whole
        // answer is the failure message.
        assertFalse(found, found.contains("\"userId\":" + me.id));
    }

    @Test
    public void newMessageNoticeSwitchDecidesWhetherAMessageNotifies() {
        // Notices start on, and needAuth 否 lets Fay's request make us friends at once, so her
        // messages arrive as a friend's.
        me.profile.addProperty("newMotification", "是");
        ChatServer.User friend = newUser("Fay");
        me.profile.addProperty("needAuth", "否");
        MeTab.call(friend, "user/userApi/requestFriend", "destId=" + me.id);
        SettingActivity settings = openSettings();
        click(settings, "新消息提醒");
        MessageNotificationActivity notice = (MessageNotificationActivity) follow(settings);
        ImageView remind = switchBeside(notice, "接收新消息通知");
        assertEquals(R.mipmap.radio_checked, MeTab.shownResource(remind));

        remind.performClick();
        waitFor("notices off on the server", () -> "否".equals(me.profile.get("newMotification").getAsString()));
        waitFor("the switch off", () -> MeTab.shownResource(remind) == R.mipmap.radio_check);
        MeTab.socketOpen();
        // With notices off, a friend's message must start no BadgeIntentService.
        assertNull(messageNotifies(friend, "m-off"));

        remind.performClick();
        waitFor("notices on on the server", () -> "是".equals(me.profile.get("newMotification").getAsString()));
        // After the switch is turned back on (only the server value is awaited), the next message
        // must start the badge service with its text in the "msg" extra.
        Intent service = messageNotifies(friend, "m-on");
        assertEquals(BadgeIntentService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("msg").contains("m-on"));
    }

    @Test
    public void myOwnMessagesDoNotNotify() {
        me.profile.addProperty("newMotification", "是");
        ChatServer.User friend = newUser("Gus");
        me.profile.addProperty("needAuth", "否");
        MeTab.call(friend, "user/userApi/requestFriend", "destId=" + me.id);
        MeTab.startApp();
        MeTab.socketOpen();
        // The first message from the new friend must notify and stays unread for the check below.
        assertTrue(messageNotifies(friend, "m-unread") != null);
        // with that message still unread, a message I send myself (as the chat sends it) starts no notification
        ToolsUtils.sendMessageSave("{\"msgString\":\"on my way\"}", 1, 34, friend.id);
        assertNull(notificationFor("on my way"));
    }

    /** The friend sends me a text; the notification service the app starts for it, or null. */
    private static Intent messageNotifies(ChatServer.User friend, String msgId) {
        // The result is looked up by msgId rather than by the text "hi", so the match relies on
        // the service's msg extra containing the message id.
        MeTab.messageFrom(friend, me, msgId, "hi");
        return notificationFor(msgId);
    }

    /** The notification service started for the message with the text, if any (screens of earlier tests may listen too). */
    private static Intent notificationFor(String text) {
        // waitFor serves as a fixed pause of about 300 ms, which gives the socket thread's post to
        // the screens time to run before the started services are read.
        long settle = System.currentTimeMillis() + 300;
        waitFor("the socket thread's post to the screens", () -> System.currentTimeMillis() > settle);
        Intent found = null;
        Intent service;
        // Every started service is drained and the last matching one kept: screens of earlier
        // tests may react too, and draining keeps their intents from reaching the next call.
        while ((service = shadowOf(AilianApp.getInstance()).getNextStartedService()) != null) {
            if (BadgeIntentService.class.getName().equals(service.getComponent().getClassName())
                    && service.getStringExtra("msg").contains(text)) {
                found = service;
            }
        }
        return found;
    }
}

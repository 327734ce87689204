/*
 * Tests two tabs of the main screen. The discover tab loads a page from the stub server into a web
 * view whose script interface named android is the fragment itself. The test reads the page's HTML
 * to find the calls its rows make and invokes them directly to check the web and group screens
 * they open. The me-tab test walks the tab's buttons. Partway through, it gives the user a pay
 * password to show that the wallet asks for one before opening.
 */
package com.zaldeto.weichat.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.AiLianWebActivity;
import com.zaldeto.weichat.activity.CollectionActivity;
import com.zaldeto.weichat.activity.FriendCircleDetailActivity;
import com.zaldeto.weichat.activity.PersonInformationActivity;
import com.zaldeto.weichat.activity.QRcodeActivity;
import com.zaldeto.weichat.activity.SettingActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.activity.money.MyWalletActivity;
import com.zaldeto.weichat.activity.money.ValidatePhoneActivity;
import com.zaldeto.weichat.fragment.NewFindFragment;
import com.zaldeto.weichat.fragment.SettingFragment;
import com.zaldeto.weichat.utils.AppConstants;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ChatServer;

/** The discover tab's page and its `android` script interface, the "me" tab and its buttons. */
public class MainTabsTest extends AppTest {
    private static ChatServer.User me;

    @BeforeClass
    public static void logIn() {
        me = newUser("Me");
        Phones.session(me);
    }

    @Test
    public void discoverPageComesFromTheServerAndItsScriptsOpenPagesAndGroups() {
        ChatServer.User friend = newUser("Gus");
        Phones.befriend(me, friend);
        Phones.Other mine = new Phones.Other(me);
        // The group is created through the server on the user's own behalf before the app starts,
        // so the page can list it.
        mine.post("group/groupsApi/createGroup", "groupName", "Hikers", "userIds", "" + friend.id);
        long hikers = Phones.groupId("Hikers");

        MainActivity main = Phones.startMain(me);
        main.findViewById(R.id.find).performClick();
        NewFindFragment discover = Phones.fragment(main, NewFindFragment.class);
        WebView web = views(discover.getView(), WebView.class).get(0);
        // The discover URL is the NEWFIND constant followed by the session token, which yields the
        // server's chainstate page with the token as its query.
        String home = AppConstants.NEWFIND + AppConstants.cache.tokenAfterReady;
        assertEquals("http://" + host() + "//chainstate/html/liantai/html/chainstate.html?token=" + AppConstants.cache.tokenAfterReady, home);
        assertEquals(home, shadowOf(web).getLastLoadedUrl());

        // the page the web view shows, and the calls its rows make on window.android
        String page = Phones.get(home);
        // The page's HTML escapes quotes as &quot;, so both the check and the pattern match the
        // escaped form.
        assertTrue(page, page.contains("android.groupClick(&quot;" + hikers + "&quot;)"));
        Matcher entry = Pattern.compile("android.intentToWeb\\(&quot;([^&]+)&quot;,&quot;([^&]+)&quot;\\)").matcher(page);
        assertTrue(page, entry.find());
        // The interface registered as android is the fragment itself, so calling its methods
        // directly stands in for the page's scripts.
        NewFindFragment android = (NewFindFragment) shadowOf(web).getJavascriptInterface("android");
        assertTrue(android == discover);

        notFast();
        android.intentToWeb(entry.group(1), entry.group(2));
        Intent web2 = Phones.started(main);
        assertEquals(AiLianWebActivity.class.getName(), web2.getComponent().getClassName());
        assertEquals(entry.group(1), web2.getStringExtra("title"));
        assertEquals(entry.group(2), web2.getStringExtra("url"));

        notFast();
        android.groupClick("" + hikers);
        Intent group = Phones.follow(main, ChatGroupActivity.class).getIntent();
        assertEquals("" + hikers, group.getStringExtra("fromId"));
    }

    @Test
    public void meTabShowsMyIdAndItsButtonsOpenTheirScreens() {
        // A null pay password makes the wallet ask for one to be set first.
        me.payPassword = null;
        MainActivity main = Phones.startMain(me);
        main.findViewById(R.id.set).performClick();
        SettingFragment mine = Phones.fragment(main, SettingFragment.class);
        String shown = Phones.texts(mine.getView());
        assertTrue(shown, shown.startsWith("Me|ID:" + me.id + "|我的二维码|"));

        Phones.tap(mine.getView(), "我的二维码");
        Intent qr = Phones.started(main);
        assertEquals(QRcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("" + me.id, qr.getStringExtra("id"));
        assertEquals("Me", qr.getStringExtra("name"));

        // no pay password yet: the wallet asks to set one
        Phones.tap(mine.getView(), "钱包");
        // Confirming the dialog opens phone validation titled 身份验证.
        Phones.clickInDialog("确定");
        Intent validate = Phones.started(main);
        assertEquals(ValidatePhoneActivity.class.getName(), validate.getComponent().getClassName());
        assertEquals("身份验证", validate.getStringExtra("title"));

        // Once the server has a pay password, the cached hasPayPwd flag is true after the settings
        // tap, and the wallet then opens directly.
        me.payPassword = "e14fcd72fc01736928c70c08a0328de5";
        Phones.tap(mine.getView(), "设置");
        assertEquals(SettingActivity.class.getName(), Phones.next(main).getComponent().getClassName());
        assertTrue(AppConstants.cache.hasPayPwd);
        Phones.tap(mine.getView(), "钱包");
        assertEquals(MyWalletActivity.class.getName(), Phones.next(main).getComponent().getClassName());

        Phones.tap(mine.getView(), "分享");
        Intent share = Phones.started(main);
        assertEquals(AiLianWebActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://" + host() + "/system/html/index.html", share.getStringExtra("url"));
        Phones.tap(mine.getView(), "收藏");
        assertEquals(CollectionActivity.class.getName(), Phones.started(main).getComponent().getClassName());
        // The album and moments entries both open the user's own circle page.
        for (String album : new String[]{"相册", "朋友圈"}) {
            Phones.tap(mine.getView(), album);
            Intent mineAlbum = Phones.started(main);
            assertEquals(FriendCircleDetailActivity.class.getName(), mineAlbum.getComponent().getClassName());
            assertEquals("" + me.id, mineAlbum.getStringExtra("userId"));
        }
        Phones.tap(mine.getView(), "表情");
        // The sticker-store entry only shows a toast saying the store is unavailable.
        assertEquals("表情商店暂不可用", Phones.toast());
        // The tab's first image opens the personal information screen.
        Phones.tapImage(mine.getView(), 0);
        assertEquals(PersonInformationActivity.class.getName(), Phones.started(main).getComponent().getClassName());
    }
}

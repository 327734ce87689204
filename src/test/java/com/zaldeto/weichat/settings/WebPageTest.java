/*
 * Robolectric tests that in-app web entries open AiLianWebActivity at the right address: the share
 * entry of the me tab, a link of the discover page and the registration agreement, plus the toast
 * of the sticker store entry. Each loaded address is fetched again from the stub server to check
 * that the page holds the expected content. loaded() reads the address from the first WebView
 * under the screen's decor view.
 */
package com.zaldeto.weichat.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.AiLianWebActivity;
import com.zaldeto.weichat.activity.RegisterActivity;
import com.zaldeto.weichat.fragment.NewFindFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ChatServer;

/** A web page opens inside the app (share page, discover link, registration agreement); the sticker store entry. */
public class WebPageTest extends AppTest {
    private static ChatServer.User me;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Wes");
        MeTab.logIn(me);
    }

    @Test
    public void pagesOpenInsideTheApp() {
        MainActivity main = MeTab.startApp();

        // the share page from the me tab
        click(main, "我");
        click(main, "分享");
        AiLianWebActivity share = open(AiLianWebActivity.class, MeTab.started(main, AiLianWebActivity.class));
        String shareUrl = loaded(share);
        assertEquals("http://" + host() + "/system/html/index.html", shareUrl);
        assertTrue(MeTab.get(shareUrl).contains("<title>邀请好友</title>"));

        // a link of the discover page: the page calls the app's intentToWeb with the entry's name and address
        Matcher link = Pattern.compile("android\\.intentToWeb\\(&quot;(.+?)&quot;,&quot;(.+?)&quot;\\)")
                .matcher(MeTab.get("http://" + host() + "/chainstate/html/liantai/html/chainstate.html?token=x"));
        assertTrue(link.find());
        notFast();
        ((NewFindFragment) MeTab.tab(main, 3)).intentToWeb(link.group(1), link.group(2));
        AiLianWebActivity entry = open(AiLianWebActivity.class, MeTab.started(main, AiLianWebActivity.class));
        // The opened screen must show the entry name as its title, and the page it loaded must
        // mention that name.
        assertTrue(shown(entry).contains("[" + link.group(1) + "]"));
        assertTrue(MeTab.get(loaded(entry)).contains(link.group(1)));

        // the registration agreement
        RegisterActivity register = open(RegisterActivity.class);
        click(register, "注册即表示同意《用户注册协议》");
        AiLianWebActivity agreement = open(AiLianWebActivity.class, MeTab.started(register, AiLianWebActivity.class));
        assertTrue(shown(agreement).contains("[用户注册协议]"));
        // The agreement screen has the fixed title 用户注册协议, and the page it loads must contain
        // 用户协议.
        assertTrue(MeTab.get(loaded(agreement)).contains("用户协议"));
    }

    @Test
    public void stickerStoreEntrySaysItIsUnavailable() {
        MainActivity main = MeTab.startApp();
        click(main, "我");
        click(main, "表情");
        assertEquals("表情商店暂不可用", ShadowToast.getTextOfLatestToast());
    }

    private static String loaded(AiLianWebActivity page) {
        // Only the first WebView found is read, and getLastLoadedUrl gives the last address loaded
        // into it.
        return shadowOf(views(page.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl();
    }
}

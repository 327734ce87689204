/*
 * Opens the discover tab's extra screens on a freshly launched app. Shake, nearby and live are
 * reached through the tab's view model methods. The info category is built from the first section
 * the server's findDefaultInfo returns. Each started intent is caught with MeTab.started and
 * opened, and back checks that the screen's header arrow finishes it. All three tests share one
 * user logged in once before the class.
 */
package com.zaldeto.weichat.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.AiLianWebActivity;
import com.zaldeto.weichat.activity.FindInfoDetailActivity;
import com.zaldeto.weichat.activity.LiveMainActivity;
import com.zaldeto.weichat.activity.NearbyActivity;
import com.zaldeto.weichat.activity.ShakeActivity;
import com.zaldeto.weichat.bean.FindInfoBean;
import com.zaldeto.weichat.item.FindInfoItem;
import com.zaldeto.weichat.viewmodel.fragment.NewFindViewModel;

import org.junit.BeforeClass;
import org.junit.Test;

import stubserver.ChatServer;

/** Shake, people nearby and live, the discover info categories: the discover extras the code still has. */
public class DiscoverTest extends AppTest {
    private static ChatServer.User me;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Dex");
        MeTab.logIn(me);
    }

    @Test
    public void shakeScreenOpensAndCloses() {
        MainActivity main = MeTab.startApp();
        // Tab 3 is the discover tab. Its model's yaoyiyao is called directly instead of tapping
        // the entry.
        NewFindViewModel discover = MeTab.tabModel(main, 3);
        discover.yaoyiyao();
        Activity shake = open(ShakeActivity.class, MeTab.started(main, ShakeActivity.class));
        assertTrue(shown(shake).contains("[摇一摇]"));
        back(shake);
    }

    @Test
    public void nearbyAndLiveScreensShowTheirEmptyStates() {
        MainActivity main = MeTab.startApp();
        NewFindViewModel discover = MeTab.tabModel(main, 3);
        discover.fujin();
        Activity nearby = open(NearbyActivity.class, MeTab.started(main, NearbyActivity.class));
        assertTrue(shown(nearby).contains("[暂无附近的人]"));
        back(nearby);
        discover.video();
        Activity live = open(LiveMainActivity.class, MeTab.started(main, LiveMainActivity.class));
        // The live screen is expected to show its load-failed state.
        assertTrue(shown(live).contains("[加载失败]"));
        back(live);
    }

    @Test
    public void infoCategoryListsItsEntriesAndOpensOne() {
        MainActivity main = MeTab.startApp();
        // nothing in the app requests the sections any more (findDefaultInfo): the first one, as the server gives it
        JsonObject reply = new JsonParser().parse(MeTab.call(me, "find/findDefaultInfo", "")).getAsJsonObject();
        FindInfoBean.DataBean first = new Gson().fromJson(reply.getAsJsonArray("data").get(0), FindInfoBean.DataBean.class);
        // The item is built by hand from the first section with null as its first argument. Its
        // toDetail starts the detail screen.
        FindInfoItem category = new FindInfoItem(null, first);
        assertEquals("资讯", category.getTitle());
        category.toDetail();
        FindInfoDetailActivity detail = open(FindInfoDetailActivity.class, MeTab.started(main, FindInfoDetailActivity.class));
        waitFor("the entries", () -> shown(detail).contains("[使用指南]") && shown(detail).contains("[常见问题]"));
        assertTrue(shown(detail).contains("[资讯]"));
        tapRow(detail, "常见问题");
        Intent page = MeTab.started(detail, AiLianWebActivity.class);
        assertEquals("常见问题", page.getStringExtra("title"));
        // The page's URL is fetched directly over HTTP, which checks the page text without
        // rendering it in the web view.
        assertTrue(MeTab.get(page.getStringExtra("url")).contains("收不到验证码"));
    }

    /** Taps the screen's own back arrow (its first picture in the header). */
    private static void back(Activity screen) {
        // The header's back arrow is taken to be the first ImageView in the window.
        ImageView arrow = views(screen.getWindow().getDecorView(), ImageView.class).get(0);
        // performClick is true only when a click listener ran, so a visible arrow without a
        // handler fails here.
        assertTrue(arrow.getVisibility() == View.VISIBLE && arrow.performClick());
        assertTrue(screen.isFinishing());
    }
}

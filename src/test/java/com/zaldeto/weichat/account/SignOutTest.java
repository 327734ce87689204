package com.zaldeto.weichat.account;

import static com.zaldeto.weichat.account.AccountSteps.awaitStarted;
import static com.zaldeto.weichat.account.AccountSteps.fields;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norvezo.library.utils.PrefUtils;
import com.norvezo.library.utils.safe.MD5;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.activity.LoginActivity;
import com.zaldeto.weichat.activity.SettingActivity;
import com.zaldeto.weichat.activity.StartActivity;
import com.zaldeto.weichat.utils.AppConstants;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;

import stubserver.ChatServer;

/** Ends of a session: log out, signed out when the account logs in elsewhere (socket frame 15 and HTTP status 15). */
public class SignOutTest extends AppTest {
    private static ChatServer.User me;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Leaver");
        savedSession = AccountSteps.profileSession(me);
    }

    /** Each test ends the session; the device's saved token is made live again, as after a fresh login on it. */
    @Before
    public void liveToken() {
        AppConstants.cache.tokenAfterReady = server().login(me, me.uuid);
        AppConstants.cache.saveCache();
    }

    /** Settings → log out tells the server, keeps only the phone number and opens the login screen. */
    @Test
    public void logOutEndsTheSession() {
        String token = AppConstants.cache.tokenAfterReady;
        SettingActivity setting = open(SettingActivity.class);
        click(setting, "退出登录");
        Intent toLogin = awaitStarted(setting);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());
        assertFalse(AppConstants.cache.isLogin);
        assertNull(AppConstants.cache.tokenAfterReady);
        assertEquals(phoneDigits(me), AppConstants.cache.phone);
        assertFalse(PrefUtils.getInstance().get("Cache").contains(token));
        assertNotEquals(200, post(token, "user/userApi/ready").get("statusCode").getAsInt());

        LoginActivity login = open(LoginActivity.class, toLogin);
        assertEquals(phoneDigits(me), fields(login).get(0).getText().toString());
    }

    /** Over the socket: another phone logs in to the account; the app is told at once and signs out. */
    @Test
    public void loginElsewhereSignsOutOverTheSocket() {
        SettingActivity setting = open(SettingActivity.class);
        waitFor("the app's socket", () -> online(me.id));

        assertEquals(200, post(null, "user/userApi/login", "mobile", phoneDigits(me), "password", MD5.MD532("123456"),
                "UUID", "other-" + System.nanoTime(), "device", "1").get("statusCode").getAsInt());
        assertEquals(LoginActivity.class.getName(), awaitStarted(setting).getComponent().getClassName());
        assertEquals("您的账号已在其它地方被登录", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConstants.cache.isLogin);
        waitFor("the socket to close", () -> !online(me.id));
    }

    /** Over HTTP: the account logged in elsewhere while the app had no socket; its next request answers 15. */
    @Test
    public void loginElsewhereSignsOutOnTheNextRequest() throws Exception {
        Field timer = AilianApp.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(AilianApp.getInstance())).cancel();
        AilianApp.getInstance().closeConnect();
        waitFor("no socket", () -> !online(me.id));
        server().login(me, "other-" + System.nanoTime());

        StartActivity start = open(StartActivity.class,
                AilianApp.getInstance().getPackageManager().getLaunchIntentForPackage("com.zaldeto.weichat"));
        assertEquals(LoginActivity.class.getName(), awaitStarted(start).getComponent().getClassName());
        assertEquals("你的账号已在其它地方被登录", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConstants.cache.isLogin);
        assertEquals(phoneDigits(me), AppConstants.cache.phone);
    }
}

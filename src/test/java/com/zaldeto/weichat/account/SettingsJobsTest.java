/*
 * Robolectric tests of the settings screens for an account logged in at class setup through
 * AccountSteps.profileSession. Each test opens SettingActivity or AccountSafeActivity, taps
 * labels, follows the screen that gets started and checks the texts shown, the latest toast or
 * dialog, and state kept by the stub server such as the stored password. The version check changes
 * the server's appVersion and appVersionUrl and puts them back in a finally block, so later tests
 * see the server as it was.
 */
package com.zaldeto.weichat.account;

import static com.zaldeto.weichat.account.AccountSteps.fields;
import static com.zaldeto.weichat.account.AccountSteps.noScreenOpened;
import static com.zaldeto.weichat.account.AccountSteps.shows;
import static com.zaldeto.weichat.account.AccountSteps.startedIntent;
import static com.zaldeto.weichat.account.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.norvezo.library.utils.safe.MD5;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.activity.AccountSafeActivity;
import com.zaldeto.weichat.activity.LoginActivity;
import com.zaldeto.weichat.activity.SettingActivity;
import com.zaldeto.weichat.activity.UpdatePasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ChatServer;

/** Settings of a logged-in account: change the password, account safety page, version check. */
public class SettingsJobsTest extends AppTest {
    private static ChatServer.User me;

    @BeforeClass
    public static void loggedIn() {
        // Runs once before any test; every test shares this account and its saved session.
        me = newUser("Settler");
        savedSession = AccountSteps.profileSession(me);
    }

    /** Settings → account and safety shows the account id and the phone number. */
    @Test
    public void accountSafetyShowsIdAndPhone() {
        SettingActivity setting = open(SettingActivity.class);
        click(setting, "账号与安全");
        AccountSafeActivity safe = (AccountSafeActivity) follow(setting);
        assertTrue(shows(safe, "账号安全"));
        assertTrue(shows(safe, String.valueOf(me.id)));
        assertTrue(shows(safe, phoneDigits(me)));
    }

    /** The code is filled in, the old password is checked, the new one is stored, and the login screen comes back. */
    @Test
    public void changePasswordNeedsTheCodeAndTheOldPassword() {
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        // tap sleeps 550 ms first, so the app's 500 ms double-tap guard cannot swallow this tap.
        tap(safe, "修改登录密码");
        UpdatePasswordActivity update = (UpdatePasswordActivity) follow(safe);
        // The fields are filled in layout order: phone, old password, new password, its repeat,
        // then the code the server sends into the fifth field.
        List<EditText> form = fields(update);
        form.get(0).setText(phoneDigits(me));
        form.get(1).setText("wrong1");
        form.get(2).setText("secret99");
        form.get(3).setText("secret99");
        tap(update, "获取验证码");
        // The code arrives from the server on a network thread; the wait ends once the fifth field
        // holds six characters.
        waitFor("the code from the server", () -> form.get(4).getText().length() == 6);
        tap(update, "确定");
        // "wrong1" is not the account's password, so the server refuses and no screen may be
        // started.
        waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(noScreenOpened(update));

        // "123456" is the password LoginTest also types for a new user, so this second attempt
        // passes the old-password check.
        form.get(1).setText("123456");
        tap(update, "确定");
        waitFor("the login screen", () -> LoginActivity.class.getName().equals(nextScreen(update)));
        // The server keeps the MD5.MD532 hash, so the new password is compared hashed.
        assertEquals(MD5.MD532("secret99"), me.password);
    }

    /** The same version answers "newest"; a different one offers the download, which opens in a browser. */
    @Test
    public void versionCheckSaysNewestOrOffersTheDownload() {
        SettingActivity setting = open(SettingActivity.class);
        click(setting, "检查更新");
        // The server's version matches the app's, so only a toast appears and no dialog is shown.
        waitFor("the answer", () -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        // The current version is saved so that the finally block can restore it.
        String newest = server().appVersion;
        try {
            server().appVersion = "1.1";
            server().appVersionUrl = "http://127.0.0.1:" + server().port() + "/files/app-1.1.apk";
            // Registers an activity that handles http VIEW intents, so the download link resolves
            // in the shadow package manager.
            IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
            web.addDataScheme("http");
            web.addCategory(Intent.CATEGORY_DEFAULT);
            ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
            shadowOf(AilianApp.getInstance().getPackageManager()).addActivityIfNotPresent(browser);
            shadowOf(AilianApp.getInstance().getPackageManager()).addIntentFilterForActivity(browser, web);

            click(setting, "检查更新");
            waitFor("the offer", () -> ShadowDialog.getLatestDialog() != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            List<TextView> texts = views(offer.getWindow().getDecorView(), TextView.class);
            assertTrue(texts.stream().anyMatch(t -> "发现新版本 1.1".contentEquals(t.getText())));
            // Tapping the download button makes the app start a chooser that wraps a VIEW intent
            // for the download URL, and closes the dialog.
            texts.stream().filter(t -> "下载".contentEquals(t.getText())).findFirst().get().performClick();
            Intent chooser = startedIntent(setting);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(server().appVersionUrl, view.getDataString());
            assertFalse(offer.isShowing());
        } finally {
            // Restores the server, resetting the URL to an empty string.
            server().appVersion = newest;
            server().appVersionUrl = "";
        }
    }
}

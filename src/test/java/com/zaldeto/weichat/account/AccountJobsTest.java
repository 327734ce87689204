/*
 * Robolectric tests, built on AppTest and a stub ChatServer, that drive the account screens on a
 * device with nobody logged in: the hidden host switch on LoginActivity, registration with avatar,
 * code and referrer, country selection, password reset, and the messages for local checks and
 * server refusals. Each test opens screens, fills their EditText fields by index, taps views found
 * by their text or description, and then uses waitFor to poll until the server's answer reaches
 * the UI. When a screen starts another, the next intent is either followed directly or its result
 * is fed back by hand with receiveResult. The static helpers tap the hidden pattern, supply an
 * avatar through the picker, and read an uploaded file back.
 */
package com.zaldeto.weichat.account;

import static com.zaldeto.weichat.account.AccountSteps.described;
import static com.zaldeto.weichat.account.AccountSteps.fields;
import static com.zaldeto.weichat.account.AccountSteps.noScreenOpened;
import static com.zaldeto.weichat.account.AccountSteps.freshPhone;
import static com.zaldeto.weichat.account.AccountSteps.shows;
import static com.zaldeto.weichat.account.AccountSteps.startedIntent;
import static com.zaldeto.weichat.account.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norvezo.library.utils.PrefUtils;
import com.norvezo.library.utils.safe.MD5;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.AiLianWebActivity;
import com.zaldeto.weichat.activity.CountrySelectActivity;
import com.zaldeto.weichat.activity.ForgetPasswordActivity;
import com.zaldeto.weichat.activity.LoginActivity;
import com.zaldeto.weichat.activity.RegisterActivity;
import com.zaldeto.weichat.utils.AppConstants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.ChatServer;

/** Account jobs on a device where nobody is logged in: host switch, register, country code, reset password. */
public class AccountJobsTest extends AppTest {

    @BeforeClass
    public static void nobodyLoggedIn() {
        // Clearing the saved session before any test runs means each screen opens as it would for
        // a signed-out user.
        savedSession = null;
    }

    /** The tap pattern LLRRLRRL flips the saved host and closes the screen; the running app keeps its host. */
    @Test
    public void hiddenTapPatternFlipsTheSavedHost() {
        // Keeps the host this process started with, so the test can check that the first flip
        // leaves it in use and that the second flip restores it.
        String serverHost = AppConstants.PARENTURL;
        LoginActivity login = open(LoginActivity.class);
        assertFalse(login.findViewById(R.id.tv_test).isShown());

        tapPattern(login, "LLRRLRRL");
        assertTrue(login.isFinishing());
        // The new host shows up both in the in-memory cache and in the JSON stored under the
        // "Cache" preference.
        assertEquals("192.168.2.84", AppConstants.cache.Base_URL);
        assertTrue(PrefUtils.getInstance().get("Cache").contains("\"Base_URL\":\"192.168.2.84\""));
        // only the next process start reads the setting: this run still talks to its server, nothing to the new host
        assertEquals("http://" + serverHost + "/", AppConstants.Base_URL);
        assertTrue(noScreenOpened(login));

        LoginActivity again = open(LoginActivity.class);
        // The reopened screen shows the test-environment label now that the saved host has
        // changed.
        assertTrue(shows(again, "测试环境"));
        // A different sequence of the same taps must neither close the screen nor touch the saved
        // host.
        tapPattern(again, "LRLRLRLL");
        assertFalse(again.isFinishing());
        assertEquals("192.168.2.84", AppConstants.cache.Base_URL);

        LoginActivity third = open(LoginActivity.class);
        // Repeating LLRRLRRL toggles back, so the saved host returns to the one the process
        // started with.
        tapPattern(third, "LLRRLRRL");
        assertTrue(third.isFinishing());
        assertEquals(serverHost, AppConstants.cache.Base_URL);
        assertTrue(PrefUtils.getInstance().get("Cache").contains("\"Base_URL\":\"" + serverHost + "\""));
    }

    /** Avatar, code filled in from the server, referrer found, agreement page; the new account then logs in. */
    @Test
    public void registerUploadsTheAvatarAndLogsIn() throws Exception {
        ChatServer.User inviter = newUser("Inviter");
        String phone = freshPhone();
        // Keys the referrer under the number with its +86 prefix, so the stub can report the
        // inviter when this phone asks for a code.
        server().referrers.put("+86" + phone, inviter.id);
        LoginActivity login = open(LoginActivity.class);
        tap(login, "注册账号");
        // Kept so the register screen's result can later be delivered back to login under the same
        // request.
        Intent toRegister = startedIntent(login);
        RegisterActivity register = open(RegisterActivity.class, toRegister);

        tap(register, "注册即表示同意《用户注册协议》");
        AiLianWebActivity agreement = (AiLianWebActivity) follow(register);
        WebView page = views(agreement.getWindow().getDecorView(), WebView.class).get(0);
        // The agreement page's address is built from the running Base_URL, not from the cached
        // host setting.
        assertEquals(AppConstants.Base_URL + "user/userApi/agreement", shadowOf(page).getLastLoadedUrl());
        assertTrue(shows(agreement, "用户注册协议"));

        pickAvatar(register);
        List<EditText> fields = fields(register);
        fields.get(0).setText("Newcomer");
        fields.get(1).setText(phone);
        fields.get(2).setText("654321");
        tap(register, "获取验证码");
        // Field 3 is the code box; it fills only once the server's reply arrives, so the test
        // polls until it reaches six characters.
        waitFor("the code from the server", () -> fields.get(3).getText().length() == 6);
        // The referrer id arrives through the view model, separately from the code.
        waitFor("the referrer", () -> register.registerViewModel.refereeId == inviter.id);

        tap(described(register, "注册"));
        waitFor("the account", register::isFinishing);
        ChatServer.User created = server().userByMobile("+86" + phone);
        // The server stores the MD5.MD532 digest of the password, not the plain text.
        assertEquals(MD5.MD532("654321"), created.password);
        assertEquals("Newcomer", created.profile.get("nickname").getAsString());
        assertEquals(inviter.id, created.profile.get("recommandUserId").getAsLong());
        // Downloading the stored headUrl shows the avatar upload actually reached the server with
        // some content.
        byte[] avatar = readAll(new URL(created.profile.get("headUrl").getAsString()));
        assertTrue(avatar.length > 0);

        Thread.sleep(550); // the login screen's own double-tap guard
        // Hands the register screen's result back to login by hand, since Robolectric does not
        // route results between activities.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        waitFor("the main screen", () -> MainActivity.class.getName().equals(nextScreen(login)));
        // The logged-in user held in the cache is the account the server just created.
        assertEquals(created.id, AppConstants.cache.imFriendEntivity.getUserId());
    }

    /** The country list from the country_list resource; a pick returns its name and dialing code to the form. */
    @Test
    public void pickedCountryCodeIsUsedForTheCode() {
        RegisterActivity register = open(RegisterActivity.class);
        assertTrue(shows(register, "+86"));
        tap(register, "国家/地区");
        Intent toCountries = startedIntent(register);
        CountrySelectActivity countries = open(CountrySelectActivity.class, toCountries);
        // The "+54" entry confirms the list is loaded from the resource rather than holding only
        // the default +86.
        assertTrue(shows(countries, "+54"));
        click(countries, "阿根廷");
        assertTrue(countries.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countries).getResultCode());

        shadowOf(register).receiveResult(toCountries, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        // Idling lets the form apply the returned name and code before the labels and the view
        // model are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(register, "阿根廷"));
        assertTrue(shows(register, "+54"));
        assertEquals("+54", register.registerViewModel.mobileCode.get());
    }

    /** The reset code is filled in, the new password replaces the old one, and the login screen comes back. */
    @Test
    public void forgottenPasswordIsReset() {
        ChatServer.User user = newUser("Forgetful");
        LoginActivity login = open(LoginActivity.class);
        tap(login, "忘记密码");
        ForgetPasswordActivity forget = (ForgetPasswordActivity) follow(login);
        List<EditText> fields = fields(forget);
        fields.get(0).setText(phoneDigits(user));
        tap(forget, "获取验证码");
        waitFor("the code from the server", () -> fields.get(1).getText().length() == 6);
        fields.get(2).setText("newpass1");
        fields.get(3).setText("newpass1");
        tap(forget, "完成");

        waitFor("the login screen", () -> LoginActivity.class.getName().equals(nextScreen(forget)));
        assertTrue(forget.isFinishing());
        // The server's user record now holds the digest of the new password.
        assertEquals(MD5.MD532("newpass1"), user.password);
    }

    /** The checks the screens make before sending anything show their message. */
    @Test
    public void badInputShowsItsMessage() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        fields(login).get(0).setText("13800000000");
        tap(login, "登录");
        // With a number but no password, login is refused on the device and nothing is sent.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(noScreenOpened(login));

        RegisterActivity register = open(RegisterActivity.class);
        List<EditText> form = fields(register);
        form.get(0).setText("Someone");
        form.get(1).setText(freshPhone());
        form.get(2).setText("123456");
        tap(described(register, "注册"));
        // Without an avatar, registration is refused even though the name, the phone and the
        // password are all filled in.
        assertEquals("头像不能为空", ShadowToast.getTextOfLatestToast());
        pickAvatar(register);
        // A seven-digit number fails the phone check on register.
        form.get(1).setText("1370000");
        tap(described(register, "注册"));
        assertEquals(register.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
        // The code button makes its own check and refuses a twelve-digit number with its own
        // message.
        form.get(1).setText("137000000001");
        tap(register, "获取验证码");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // "ElevenChars" is eleven characters long.
        form.get(0).setText("ElevenChars");
        tap(described(register, "注册"));
        assertEquals(register.getString(R.string.name_out_10), ShadowToast.getTextOfLatestToast());
        form.get(0).setText("Someone");
        // Five characters, then sixteen on the next attempt, exercise the two password-length
        // messages.
        form.get(2).setText("12345");
        tap(described(register, "注册"));
        assertEquals(register.getString(R.string.password_least_six), ShadowToast.getTextOfLatestToast());
        form.get(2).setText("1234567890123456");
        tap(described(register, "注册"));
        assertEquals(register.getString(R.string.password_out_15), ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());

        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        List<EditText> reset = fields(forget);
        reset.get(0).setText("1380000");
        tap(forget, "获取验证码");
        // The reset screen shows the same error_phone string as register for a seven-digit number.
        assertEquals(register.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
        // Fields 2 and 3 are the new password and its confirmation; they differ by one character.
        reset.get(2).setText("newpass1");
        reset.get(3).setText("newpass2");
        tap(forget, "完成");
        assertEquals(register.getString(R.string.password_unify), ShadowToast.getTextOfLatestToast());
        assertTrue(noScreenOpened(forget));
    }

    /** The server refuses a wrong code, a number that is taken, a reset for an unknown number and a wrong password. */
    @Test
    public void serverRefusalsShowTheirMessage() throws Exception {
        ChatServer.User user = newUser("Taken");
        RegisterActivity register = open(RegisterActivity.class);
        pickAvatar(register);
        List<EditText> form = fields(register);
        form.get(0).setText("Second");
        form.get(1).setText(phoneDigits(user));
        form.get(2).setText("123456");
        tap(register, "获取验证码");
        waitFor("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused code request the code box stays empty.
        assertEquals("", form.get(3).getText().toString());

        String phone = freshPhone();
        form.get(1).setText(phone);
        tap(register, "获取验证码");
        waitFor("the code from the server", () -> form.get(3).getText().length() == 6);
        String code = form.get(3).getText().toString();
        // Enters a six-digit code that is sure to differ from the one the server sent.
        form.get(3).setText(code.equals("111111") ? "222222" : "111111");
        tap(described(register, "注册"));
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code leaves no account behind on the server.
        assertNull(server().userByMobile("+86" + phone));
        assertFalse(register.isFinishing());

        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        fields(forget).get(0).setText(freshPhone());
        tap(forget, "获取验证码");
        waitFor("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity login = open(LoginActivity.class);
        fields(login).get(0).setText(phoneDigits(user));
        // The test expects "654321" to be refused for this user, so login must fail.
        fields(login).get(1).setText("654321");
        tap(login, "登录");
        waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the cache marked as logged out.
        assertFalse(AppConstants.cache.isLogin);
    }

    /** Taps the hidden left and right areas of the login screen in the given order. */
    private static void tapPattern(LoginActivity login, String pattern) {
        View left = login.findViewById(R.id.v_left);
        View right = login.findViewById(R.id.v_right);
        for (char side : pattern.toCharArray()) {
            // performClick returns true only when a click listener ran, so the assertion fails if
            // either hidden area stops responding.
            assertTrue((side == 'L' ? left : right).performClick());
        }
        // Runs whatever the clicks posted to the main looper, such as the host change and
        // finishing the screen, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses a photo as the avatar through the picker the register screen opens. */
    private static void pickAvatar(RegisterActivity register) throws Exception {
        // Both storage permissions are granted first so that tapping the avatar goes straight to
        // the picker, which is checked on the next lines.
        shadowOf(register.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(views(register.getWindow().getDecorView(), RoundedImageView.class).get(0));
        Intent picker = startedIntent(register);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Builds a 64 by 48 solid orange PNG so the picker returns a real decodable image.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        // The nanoTime suffix gives every pick its own file, so a second call in the same test
        // does not overwrite the first photo.
        File photo = new File(register.getCacheDir(), "photo-" + System.nanoTime() + ".png");
        ImageIO.write(image, "png", photo);
        // Answers the picker with RESULT_OK and a file Uri, as a gallery would, then idles so the
        // screen loads it.
        shadowOf(register).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] readAll(URL url) throws Exception {
        try (java.io.InputStream in = url.openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads in 8 KB chunks until read returns -1; try-with-resources closes the stream
            // even if a read fails.
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}

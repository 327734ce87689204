/*
 * A single Robolectric test that creates a server user, types its phone and the password "123456"
 * into the login screen's first two text fields, taps the login label, waits until the main screen
 * is started, and then checks that the cache marks the session as logged in and holds that user's
 * id.
 */
package com.zaldeto.weichat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.utils.AppConstants;

import org.junit.Test;

import java.util.List;

import stubserver.ChatServer;

/** Logging in with the phone and password reaches the main screen with the session saved. */
public class LoginTest extends AppTest {

    @Test
    public void logInReachesTheMainScreen() {
        ChatServer.User alice = newUser("Alice");
        LoginActivity login = open(LoginActivity.class);
        List<EditText> fields = views(login.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText(phoneDigits(alice));
        fields.get(1).setText("123456");
        click(login, "登录");

        waitFor("the main screen", () -> MainActivity.class.getName().equals(nextScreen(login)));
        assertTrue(AppConstants.cache.isLogin);
        assertEquals(alice.id, AppConstants.cache.imFriendEntivity.getUserId());
    }
}

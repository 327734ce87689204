/*
 * Walks the app's screen flow: opens StartActivity with the launcher intent and prints it, then up
 * to four times waits for the current screen to start another activity, opens that one and prints
 * it. When LoginActivity is reached and the phone property is set, it fills the first two text
 * fields and taps the login text before waiting.
 */
package com.zaldeto.weichat;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldeto.weichat.activity.LoginActivity;
import com.zaldeto.weichat.activity.StartActivity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

/**
 * Starts the app from its launcher under Robolectric against a running server and prints each screen it
 * reaches with the texts it shows: mvn -B test -Dtest=AppRun -Dserver=127.0.0.1:8080 [-Dphone=.. -Dpassword=..]
 */
public class AppRun extends AppTest {

    @BeforeClass
    public static void device() {
        // Set before the app is created, so ServerApp saves a session whose host is the server
        // property rather than the built-in server's port.
        savedSession = "{\"Base_URL\":\"" + System.getProperty("server", "127.0.0.1:8080") + "\"}";
    }

    @Test
    public void run() throws ClassNotFoundException {
        Intent launch = AilianApp.getInstance().getPackageManager().getLaunchIntentForPackage("com.zaldeto.weichat");
        Activity screen = open(StartActivity.class, launch);
        print(screen);
        for (int step = 0; step < 4; step++) {
            // A final copy, because the lambda below captures it.
            final Activity from = screen;
            String phone = System.getProperty("phone");
            if (from instanceof LoginActivity && phone != null) {
                List<EditText> fields = views(from.getWindow().getDecorView(), EditText.class);
                // Relies on layout order: the first EditText takes the phone, the second the
                // password, which defaults to empty.
                fields.get(0).setText(phone);
                fields.get(1).setText(System.getProperty("password", ""));
                click(from, "登录");
            }
            final Intent[] next = new Intent[1];
            try {
                waitFor("the next screen", () -> {
                    // Drains every started intent, keeping the last one with a component; intents
                    // without one do not clear an earlier match.
                    for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                        next[0] = i.getComponent() != null ? i : next[0];
                    }
                    return next[0] != null;
                });
            } catch (AssertionError e) {
                // A timeout is the normal end of the walk; the test returns and passes.
                return;
            }
            screen = open(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
            print(screen);
        }
    }

    private static void print(Activity screen) {
        StringBuilder shown = new StringBuilder();
        for (TextView view : views(screen.getWindow().getDecorView(), TextView.class)) {
            // Only visible, non-empty texts count; a screen X showing A and B prints "SCREEN X:
            // [A] [B]".
            if (view.isShown() && view.getText().length() > 0) {
                shown.append(" [").append(view.getText()).append(']');
            }
        }
        System.out.println("SCREEN " + screen.getClass().getSimpleName() + ":" + shown);
    }
}

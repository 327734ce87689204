package com.zaldeto.weichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.zaldeto.weichat.activity.LoginActivity;
import com.zaldeto.weichat.activity.StartActivity;
import com.zaldeto.weichat.utils.Base64Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The host creates AilianApp from the manifest; the launcher or a link reaches the login screen when nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void notFast() {
        AppTest.notFast();
    }

    @After
    public void stopTimer() {
        // The application instance outlives each test, so its timer is stopped here to keep it
        // from running on into the next one.
        AilianApp.getInstance().timer.cancel();
    }

    @Test
    public void launcherOpensLoginWhenNobodyIsLoggedIn() {
        AilianApp app = (AilianApp) RuntimeEnvironment.getApplication();
        // A non-null message DAO shows the application's creation already opened the database
        // session.
        assertNotNull(app.getDaoSession().getImMessageDao());
        // Asking the package manager for the launch intent checks the manifest, not just the
        // activity: the launcher entry must resolve to StartActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // Advances the main looper by four seconds of simulated time so any delayed work that
        // StartActivity posted during setup runs before the started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void linkBroughtToFrontOpensLoginWhenNobodyIsLoggedIn() {
        // The link's info parameter is the Base64 form of the bytes of "a_1".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("weichat://open?info=" + Base64Util.encode("a_1".getBytes())));
        link.setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        // Sets the flag the system adds when an existing task is brought to the front; the test
        // expects the same login redirect in this case.
        link.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        StartActivity start = Robolectric.buildActivity(StartActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}

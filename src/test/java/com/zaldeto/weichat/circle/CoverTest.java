/*
 * Checks that changing the feed cover uploads a square picture and keeps a local copy. loggedIn
 * creates the user and stores the saved session before startApp uses it. In the test, Moments.feed
 * opens the moments tab and a click on the header image opens a dialog. The option tapped there
 * starts a content picker, which is answered with a 400x200 PNG. The test then polls the stub
 * server's profile and the app's cached profile.
 */
package com.zaldeto.weichat.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.fragment.FriendCircleFragment;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.view.FriendCircleHeaderView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;

import stubserver.ChatServer;

/** Tapping the feed's cover picks a picture, cut square, uploads it and makes it my cover on the server. */
public class CoverTest extends AppTest {
    private static ChatServer.User me;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Ola");
        Moments.loggedIn(me);
    }

    @Test
    public void changeTheCover() throws Exception {
        MainActivity main = startApp(me);
        FriendCircleFragment feed = Moments.feed(main);
        FriendCircleHeaderView header = views(feed.list, FriendCircleHeaderView.class).get(0);

        header.findViewById(R.id.iv_header_back).performClick();
        idle();
        Moments.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更换相册封面");
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picture is twice as wide as it is high, so equal sides on the uploaded image show
        // that it was cut square.
        File wide = Moments.picture(main, "wide.png", 400, 200);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(wide)));

        // The field counts as uploaded only once it points at a /files/ URL on the stub server.
        waitFor("the cover on the server", () -> me.profile.get("friendCircleBackImage").getAsString().contains("/files/"));
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(me.profile.get("friendCircleBackImage").getAsString()).openStream());
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
        waitFor("the cover kept on the device", () -> AppConstants.cache.imFriendEntivity.getFriendCircleBackImage() != null
                && new File(AppConstants.cache.imFriendEntivity.getFriendCircleBackImage()).isFile());
        // The picked file is a PNG, yet the kept cover's path is expected to end in .jpg.
        assertTrue(AppConstants.cache.imFriendEntivity.getFriendCircleBackImage().endsWith(".jpg"));
    }
}

/*
 * Edits my profile from the me tab and checks each change on the stub server's copy of the user,
 * in the app's cached profile and on screen. The avatar goes through a faked system picker whose
 * result is delivered by hand. The nickname goes through the edit screen, whose result is likewise
 * fed back to the info screen. The sex is picked in a dialog. A second test opens the edit screen
 * on its own to check that an empty nickname is refused with a toast and the screen stays open.
 */
package com.zaldeto.weichat.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.PersonInformationActivity;
import com.zaldeto.weichat.activity.UpdateUserInformationActivity;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.view.CircleImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import stubserver.ChatServer;

/** Editing my profile (avatar picked and cropped, nickname, sex) changes the cached profile and the server's alike. */
public class ProfileTest extends AppTest {
    private static ChatServer.User me;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Mia");
        MeTab.logIn(me);
    }

    @Test
    public void editAvatarNicknameAndSex() throws Exception {
        MainActivity main = MeTab.startApp();
        click(main, "我");
        // The first round avatar on the me tab leads to the personal information screen.
        views(main.getWindow().getDecorView(), CircleImageView.class).get(0).performClick();
        PersonInformationActivity info = (PersonInformationActivity) follow(main);

        // avatar: a 300x200 picture from the system picker comes back cut square, is uploaded and becomes the head
        notFast();
        click(info, "头像");
        // The avatar entry starts the system content picker for a result. Robolectric only records
        // it, so the test plays the picker's part.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picture is written into the app's cache dir, and its file URI is handed back as the
        // picker's data.
        File picture = new File(info.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // 300 by 200 is not square, so the square check below passes only if the picture was
            // cut square on the way.
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits on the server's profile, not the screen: the head URL is expected to point under
        // /files/ once the upload and profile update are done.
        waitFor("the new head on the server", () -> me.profile.get("headUrl").getAsString().contains("/files/"));
        String head = me.profile.get("headUrl").getAsString();
        assertEquals(head, AppConstants.cache.imFriendEntivity.getHeadUrl());
        // The uploaded picture is downloaded from the stub server and decoded so its width and
        // height can be compared.
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(head).openStream());
        assertEquals(uploaded.getWidth(), uploaded.getHeight());

        // nickname: typed on the edit screen, sent back and saved
        click(info, "昵称");
        UpdateUserInformationActivity edit = (UpdateUserInformationActivity) follow(info);
        views(edit.getWindow().getDecorView(), EditText.class).get(0).setText("Mia Rossi");
        click(edit, "确定");
        assertTrue(edit.isFinishing());
        // The edit screen's result is delivered to the info screen by hand. The server and the
        // cache are checked only after that.
        shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor("the nickname on the server", () -> "Mia Rossi".equals(me.profile.get("nickname").getAsString()));
        assertEquals("Mia Rossi", AppConstants.cache.imFriendEntivity.getNickname());
        assertTrue(shown(info).contains("[Mia Rossi]"));

        // sex: picked in the dialog
        click(info, "性别");
        clickIn(ShadowDialog.getLatestDialog(), "女");
        waitFor("the sex on the server", () -> "女".equals(me.profile.get("sex").getAsString()));
        // The cache is waited on separately from the server's copy.
        waitFor("the cached sex", () -> "女".equals(AppConstants.cache.imFriendEntivity.getSex()));
        assertTrue(shown(info).contains("[女]"));
    }

    @Test
    public void anEmptyNicknameIsNotSent() {
        // The edit screen is opened with only the nickname title extra, and nothing is typed
        // before the confirm tap.
        Intent intent = new Intent().putExtra("title", "昵称");
        UpdateUserInformationActivity edit = open(UpdateUserInformationActivity.class, intent);
        click(edit, "确定");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }
}

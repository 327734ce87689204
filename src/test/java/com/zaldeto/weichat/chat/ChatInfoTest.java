/*
 * Robolectric tests on a 360 by 780 dp screen, with Alice logged in and befriended with Bob and
 * Carol at class setup. Each test starts the app as Alice, has a Phone for Bob send messages
 * through the stub server, waits until they are stored, and then walks from the chat with Bob to
 * its info page, the history search, or the full-screen viewers through the Phones helpers. Checks
 * read the app's view model and shown views as well as the stub server's friendships, pins, groups
 * and members.
 */
package com.zaldeto.weichat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.AddGroupActivity;
import com.zaldeto.weichat.activity.SearchChatHistoryActivity;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.activity.chat.ChatDetailActivity;
import com.zaldeto.weichat.activity.chat.ShowImageActivity;
import com.zaldeto.weichat.activity.chat.ShowVideoActivity;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.viewmodel.activity.ChatDetailViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;

import stubserver.ChatServer;

/** The chat's info page, its history search, and pictures and videos full screen. */
@Config(qualifiers = "w360dp-h780dp")
public class ChatInfoTest extends AppTest {
    /**
     * Shared by all tests; created and befriended once before any test runs.
     */
    private static ChatServer.User alice;
    private static ChatServer.User bob;
    private static ChatServer.User carol;

    @BeforeClass
    public static void friends() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        carol = newUser("Carol");
        befriend(alice, bob);
        befriend(alice, carol);
        // Uses the plain logged-in session, without the profile copy that
        // AccountSteps.profileSession adds.
        savedSession = loggedInSession(alice);
    }

    /**
     * Builds the content of a text message: text("first") gives
     * {"MessageBubbleName":"","msgString":"first"}; the words go in as they are, so they must hold
     * no quote or backslash.
     */
    private static String text(String words) {
        return "{\"MessageBubbleName\":\"\",\"msgString\":\"" + words + "\"}";
    }

    /** Opens the chat with Bob after his messages arrived, then its info page. */
    private static ChatDetailActivity chatInfo(ChatActivity[] chat) {
        // The array serves as an out-parameter, so the caller gets the chat screen as well as the
        // info page.
        chat[0] = Phones.openChat(bob);
        Phones.byDescription(chat[0], "聊天信息").performClick();
        return Phones.follow(chat[0]);
    }

    /** The info page mutes and pins the chat, sets its background, clears its history and starts a group. */
    @Test
    public void infoPageMutesPinsSetsBackgroundClearsAndStartsAGroup() throws Exception {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        bobsPhone.send(1, alice.id, 34, 34, text("first"));
        bobsPhone.send(1, alice.id, 34, 34, text("second"));
        // Waiting until both messages are stored makes the chat open with both rows present.
        waitFor("bob's messages", () -> Phones.stored(bob.id).size() == 2);
        ChatActivity[] chat = new ChatActivity[1];
        ChatDetailActivity info = chatInfo(chat);
        ChatDetailViewModel model = model(info);
        assertTrue(Phones.shown(info).contains("[Bob]"));

        switchBeside(info, "消息免打扰").performClick();
        // Muting flips the tip icon to radio_checked, and the server then stores receiveTip "1"
        // for Alice's friendship with Bob.
        waitFor("muted", () -> model.tip.get() == R.mipmap.radio_checked);
        assertEquals("1", server().friendships.get(alice.id).get(bob.id).get("receiveTip").getAsString());

        switchBeside(info, "置顶聊天").performClick();
        waitFor("pinned", () -> model.top.get() == R.mipmap.radio_checked);
        // The pins list answers a data array whose first entry's topOperationId must be Bob's id.
        JsonArray pins = post(token(alice), "group/groupTopApi/getGroupTop").getAsJsonArray("data");
        assertEquals(bob.id, pins.get(0).getAsJsonObject().get("topOperationId").getAsLong());

        click(info, "设置当前聊天背景");
        // The picker asks for content; receiveResult hands back a file URI as if a picture had
        // been chosen.
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent picked = new Intent();
        picked.setData(Uri.fromFile(Phones.picture(info, "sunset.png")));
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, picked);
        waitFor("the new background", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String background = server().friendships.get(alice.id).get(bob.id).get("backgroundUrl").getAsString();
        // The server stored a background URL whose download has to hold some bytes.
        assertTrue(Phones.download(background).length > 0);

        click(info, "清空聊天记录");
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickIn(confirm, "清空");
        // After clearing, the chat shows no rows, yet one stored row stays with an empty
        // msgString.
        assertEquals(0, Phones.rows(chat[0]));
        List<ImMessage> stored = Phones.stored(bob.id);
        assertEquals("only the last row stays, emptied, for the conversation list", 1, stored.size());
        assertTrue(stored.get(0).getContent().contains("\"msgString\":\"\""));

        // The add-member view is reached through the generated binding's fields and clicked
        // directly.
        View addMember = Phones.field(Phones.field(info, "mBinding"), "mboundView3");
        addMember.performClick();
        // peek leaves the intent queued so that follow can still take it; the intent is kept for
        // going back later.
        Intent started = shadowOf(info).peekNextStartedActivity();
        AddGroupActivity pick = Phones.follow(info);
        tapRow(pick, "Carol");
        click(pick, "确定");
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_show)).setText("Weekend");
        name.findViewById(R.id.tv_ok).performClick();
        waitFor("the new group", () -> pick.isFinishing());
        JsonObject group = null;
        // If several groups are named Weekend, the last one seen wins.
        for (JsonObject g : server().groups.values()) {
            if ("Weekend".equals(g.get("groupName").getAsString())) {
                group = g;
            }
        }
        assertTrue("the group was created", group != null);
        List<Long> members = server().members.get(group.get("groupsId").getAsLong());
        assertTrue(members.contains(alice.id) && members.contains(bob.id) && members.contains(carol.id));
        Phones.back(info, started, pick);
        assertTrue("the info page closes", info.isFinishing());
    }

    /** Searching the chat history lists the messages that contain the words. */
    @Test
    public void historySearchFindsTheMessagesWithTheWords() {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        bobsPhone.send(1, alice.id, 34, 34, text("see you at the park"));
        bobsPhone.send(1, alice.id, 34, 34, text("bring the ball"));
        bobsPhone.send(1, alice.id, 34, 34, text("the park is closed"));
        waitFor("bob's messages", () -> Phones.stored(bob.id).size() == 3);
        ChatActivity[] chat = new ChatActivity[1];
        ChatDetailActivity info = chatInfo(chat);

        click(info, "查找聊天记录");
        SearchChatHistoryActivity search = Phones.follow(info);
        views(search.getWindow().getDecorView(), EditText.class).get(0).setText("park");
        idle();
        // Only two of the three messages contain "park"; idle first lets the typed text filter the
        // list.
        assertEquals(2, Phones.rows(search));
        String shown = Phones.shown(search);
        // Each shown text appears in square brackets, so whole messages are matched.
        assertTrue(shown.contains("[see you at the park]") && shown.contains("[the park is closed]"));
        assertFalse(shown.contains("bring the ball"));
    }

    /** A picture and a video in the chat open full screen. */
    @Test
    public void pictureAndVideoOpenFullScreen() throws Exception {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        ChatActivity chat = Phones.openChat(bob);
        // The files are uploaded to the stub server so that the message URLs point at real bytes.
        String picture = server().saveUpload("cat.png", java.nio.file.Files.readAllBytes(Phones.picture(chat, "cat.png").toPath()));
        String video = server().saveUpload("dog.mp4", "dog video".getBytes("UTF-8"));
        bobsPhone.send(1, alice.id, 3, 3, "{\"width\":480,\"height\":800,\"url\":\"" + picture + "\"}");
        waitFor("the picture", () -> Phones.rows(chat) == 1);
        idle();
        notFast();
        Phones.shownById(chat, R.id.biv_chat_image_left).performClick();
        ShowImageActivity image = Phones.follow(chat);
        ViewPager pager = image.findViewById(R.id.vp_image);
        // A single picture gives the pager a single page.
        assertEquals(1, pager.getAdapter().getCount());
        View page = ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.pv_image);
        page.performClick();
        assertTrue("a tap closes the picture", image.isFinishing());
        Phones.back(chat, null, image);

        // A video message carries the video URL, a thumbnail URL (here the same picture) and a
        // size.
        bobsPhone.send(1, alice.id, 30, 27, "{\"vedioUrl\":\"" + video + "\",\"getVedioBitmapUrl\":\"" + picture + "\",\"vedioSize\":3000}");
        waitFor("the video", () -> Phones.rows(chat) == 2);
        idle();
        notFast();
        // Both rows now show an image under biv_chat_image_left, so the last shown one is the
        // video's thumbnail.
        Phones.lastShownById(chat, R.id.biv_chat_image_left).performClick();
        ShowVideoActivity player = Phones.follow(chat);
        VideoView videoView = player.findViewById(R.id.vv_video);
        // The player loads the uploaded video URL, and tapping iv_start puts the shadow video view
        // into START.
        assertEquals(video, shadowOf(videoView).getVideoURIString());
        player.findViewById(R.id.iv_start).performClick();
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
    }
}

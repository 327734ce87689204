/*
 * Tests sending each kind of message from Alice's chat screen to Bob, whose phone is driven over
 * the stub server through Phone, and receiving some from him. Each test starts the app from the
 * session saved by the one-time setup, opens the chat with Bob, acts on the screen, then takes the
 * frame Bob's phone receives with next and parses its content, itself a JSON string. For media the
 * test downloads the uploaded bytes and compares them with the local file. Robolectric shadows
 * supply recorder output paths, media lengths, camera profiles and activity results, and
 * Phones.follow and Phones.back move between screens.
 */
package com.zaldeto.weichat.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdetec.bqmmsdk.widget.BQMMMessageText;
import com.nononsenseapps.filepicker.FilePickerActivity;
import com.prividex.bqmm_lib.PlayerManager;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FileDisplayActivity;
import com.zaldeto.weichat.activity.VideoRecorderActivity;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.view.RecordButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.ChatServer;

/** Sending from the chat screen to a friend, whose phone is driven over the server. */
public class MessageTest extends AppTest {
    /**
     * Created once for the class and shared by all tests, with their friendship.
     */
    private static ChatServer.User alice;
    private static ChatServer.User bob;

    @BeforeClass
    public static void friends() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        befriend(alice, bob);
        savedSession = loggedInSession(alice);
    }

    /** Text and emoji typed in the chat reach the friend's phone; the friend's text and sticker show in mine. */
    @Test
    public void textEmojiAndStickerGoBothWays() {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        ChatActivity chat = Phones.openChat(bob);
        // The chat title shows Bob's name.
        assertTrue(Phones.shown(chat).contains("[Bob]"));

        EditText input = views(chat.getWindow().getDecorView(), EditText.class).get(0);
        // The emoji is written as a UTF-16 surrogate pair, which must come through the JSON round
        // trip whole.
        input.setText("Hi Bob \uD83D\uDE00");
        idle();
        click(chat, "发送");

        // Bob's frame names Alice as fromId and Bob as destId; its content is a JSON string whose
        // msgString is the typed text.
        JsonObject frame = bobsPhone.next(34);
        assertEquals(alice.id, frame.get("fromId").getAsLong());
        assertEquals(bob.id, frame.get("destId").getAsLong());
        assertEquals("Hi Bob \uD83D\uDE00", new JsonParser().parse(frame.get("content").getAsString())
                .getAsJsonObject().get("msgString").getAsString());
        // Sending clears the input and shows the text as a bubble.
        assertEquals("", input.getText().toString());
        assertTrue(Phones.shown(chat).contains("[Hi Bob \uD83D\uDE00]"));

        bobsPhone.send(1, alice.id, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"Hello Alice\"}");
        // A sticker frame: msgType facetype, with the code b0ad both in msgCodes and, bracketed,
        // in msgString.
        bobsPhone.send(1, alice.id, 34, 34, "{\"msgCodes\":\"[[\\\"b0ad\\\",\\\"1\\\"]]\",\"msgString\":\"[b0ad]\",\"msgType\":\"facetype\"}");
        // Three stored messages and three rows: Alice's text, then Bob's two.
        waitFor("bob's messages in the chat", () -> Phones.stored(bob.id).size() == 3 && Phones.rows(chat) == 3);
        assertTrue(Phones.shown(chat).contains("[Hello Alice]"));
        boolean sticker = false;
        // The sticker counts as shown if any visible BQMMMessageText has the text b0ad.
        for (BQMMMessageText view : views(chat.getWindow().getDecorView(), BQMMMessageText.class)) {
            sticker |= view.isShown() && view.getText().toString().equals("b0ad");
        }
        assertTrue("the sticker shows", sticker);

        // Oldest first, so index 0 is Alice's text and index 1 Bob's first reply.
        List<ImMessage> stored = Phones.stored(bob.id);
        assertEquals(alice.id, (long) stored.get(0).getFromid());
        assertEquals(bob.id, (long) stored.get(1).getFromid());
        for (ImMessage message : stored) {
            assertEquals(34, (int) message.getMessageType());
            // All three have type 34 and status 1, since they arrived while the chat was open.
            assertEquals("read while the chat is open", 1, (int) message.getStatus());
        }
    }

    /** Hold to talk records a voice message; its file is uploaded, sent, and plays back from the bubble. */
    @Test
    public void voiceMessageIsRecordedUploadedAndPlayed() throws Exception {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        ChatActivity chat = Phones.openChat(bob);
        // The 语音 button swaps the text input for the hold-to-talk RecordButton.
        Phones.byDescription(chat, "语音").performClick();
        idle();
        RecordButton hold = views(chat.getWindow().getDecorView(), RecordButton.class).get(0);
        assertTrue(hold.isShown());

        // Pressing down starts the button's MediaRecorder; its output path, read from the shadow,
        // is where the test writes the bytes to be uploaded.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        MediaRecorder recorder = Phones.field(hold, "recorder");
        String recorded = shadowOf(recorder).getOutputPath();
        byte[] sound = "recorded sound".getBytes("UTF-8");
        Files.write(new File(recorded).toPath(), sound);
        // The shadow player reports 3200 ms for the recorded file; the frame below sends time 3,
        // that length in whole seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded), new ShadowMediaPlayer.MediaInfo(3200, 0));
        // Real time and event time both pass 1100 ms before release, so the press is not rejected
        // as too short.
        Thread.sleep(1100);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10, 10, 0));

        // The voice frame's msgId starts with 1, Alice's id and Bob's id joined by dashes; its
        // content gives the length and the upload URL.
        JsonObject frame = bobsPhone.next(16);
        assertEquals(5, frame.get("type").getAsInt());
        assertTrue(frame.get("msgId").getAsString().startsWith("1-" + alice.id + "-" + bob.id + "-"));
        JsonObject voice = new JsonParser().parse(frame.get("content").getAsString()).getAsJsonObject();
        assertEquals(3, voice.get("time").getAsInt());
        String url = voice.get("url").getAsString();
        // The upload holds exactly the bytes written at the recorder's output path.
        assertArrayEquals(sound, Phones.download(url));
        waitFor("the voice bubble", () -> Phones.stored(bob.id).size() == 1 && Phones.rows(chat) == 1);
        assertEquals(16, (int) Phones.stored(bob.id).get(0).getMessageType());

        // The shadow player needs media info for each source it plays, so the remote URL is
        // registered with the same 3200 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3200, 0));
        View bubble = Phones.shownById(chat, R.id.ll_right_voice);
        assertTrue(bubble.isShown());
        // The bubble labels the length as 3 ''.
        assertTrue(Phones.shown(chat).contains("[3 '' ]"));
        bubble.performClick();
        idle();
        // PlayerManager's mediaPlayer, read by reflection, now has the URL as its source and is
        // started.
        MediaPlayer player = Phones.field(PlayerManager.getManager(chat), "mediaPlayer");
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }

    /** A picture and a video picked from the album are uploaded and sent as an image and a video message. */
    @Test
    public void albumPictureAndVideoAreSent() throws Exception {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        ChatActivity chat = Phones.openChat(bob);
        // 更多 opens the extra panel, whose 相册 entry starts an ACTION_GET_CONTENT picker.
        Phones.byDescription(chat, "更多").performClick();
        idle();
        click(chat, "相册");
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // A 60x40 PNG, and a 4000 ms video whose length and first frame the metadata shadow knows.
        File picture = Phones.picture(chat, "beach.png");
        File video = Phones.video(chat, "waves.mp4", 4000);
        // Both files come back in one picker result as two ClipData items.
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(picture));
        clip.addItem(new ClipData.Item(Uri.fromFile(video)));
        picked.setClipData(clip);
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, picked);

        // The picture frame's content links an uploaded image with some bytes behind it.
        JsonObject image = new JsonParser().parse(bobsPhone.next(3).get("content").getAsString()).getAsJsonObject();
        assertTrue(Phones.download(image.get("url").getAsString()).length > 0);
        // The video frame links the exact uploaded video and a thumbnail, and its vedioSize equals
        // the 4000 ms registered for the file.
        JsonObject frame = bobsPhone.next(30);
        assertEquals(27, frame.get("type").getAsInt());
        JsonObject sent = new JsonParser().parse(frame.get("content").getAsString()).getAsJsonObject();
        assertArrayEquals(Files.readAllBytes(video.toPath()), Phones.download(sent.get("vedioUrl").getAsString()));
        assertTrue(Phones.download(sent.get("getVedioBitmapUrl").getAsString()).length > 0);
        assertEquals(4000, sent.get("vedioSize").getAsInt());
        waitFor("both bubbles", () -> Phones.stored(bob.id).size() == 2 && Phones.rows(chat) == 2);
    }

    /** A short video recorded on the recorder screen is sent as a video message. */
    @Test
    public void recordedShortVideoIsSent() throws Exception {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        ChatActivity chat = Phones.openChat(bob);
        Phones.byDescription(chat, "更多").performClick();
        idle();
        click(chat, "小视频");
        // peek leaves the start queued for Phones.follow to consume, and keeps the intent for
        // Phones.back to answer with the result.
        Intent started = shadowOf(chat).peekNextStartedActivity();
        // Registers a 480p back-camera profile for the recorder screen to find when it sets up its
        // MediaRecorder.
        ShadowCamcorderProfile.addProfile(Camera.CameraInfo.CAMERA_FACING_BACK, CamcorderProfile.QUALITY_480P,
                ShadowCamcorderProfile.createProfile(10, CamcorderProfile.QUALITY_480P, MediaRecorder.OutputFormat.MPEG_4,
                        MediaRecorder.VideoEncoder.H264, 2000000, 30, 720, 480, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        VideoRecorderActivity recorderScreen = (VideoRecorderActivity) Phones.follow(chat);
        SurfaceView surface = recorderScreen.findViewById(R.id.main_surface_view);
        // Robolectric's fake surface holder does not create the surface by itself, so each
        // registered callback is told by hand.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        View hold = recorderScreen.findViewById(R.id.main_press_control_);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The recorder screen's own MediaRecorder gives the path that the test fills with a 2000
        // ms video.
        MediaRecorder recorder = Phones.field(recorderScreen, "recorder");
        String recorded = shadowOf(recorder).getOutputPath();
        Phones.video(recorded, 2000);
        Thread.sleep(1100);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        // 发送 finishes the recorder screen; Phones.back then delivers its result to the chat and
        // resumes it.
        click(recorderScreen, "发送");
        assertTrue(recorderScreen.isFinishing());
        Phones.back(chat, started, recorderScreen);

        // The sent video is exactly the recorded file, with vedioSize 2000 from its registered
        // length.
        JsonObject sent = new JsonParser().parse(bobsPhone.next(30).get("content").getAsString()).getAsJsonObject();
        assertArrayEquals(Files.readAllBytes(new File(recorded).toPath()), Phones.download(sent.get("vedioUrl").getAsString()));
        assertEquals(2000, sent.get("vedioSize").getAsInt());
        waitFor("the video bubble", () -> Phones.stored(bob.id).size() == 1 && Phones.rows(chat) == 1);
    }

    /** A file picked in the file picker is uploaded and sent; a received text file downloads and opens. */
    @Test
    public void fileIsSentAndAReceivedOneOpens() throws Exception {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        ChatActivity chat = Phones.openChat(bob);
        Phones.byDescription(chat, "更多").performClick();
        idle();
        // 文件 starts FilePickerActivity.
        click(chat, "文件");
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());

        // A small file in the app's external files, returned as the picker's single clip item.
        File report = new File(chat.getExternalFilesDir(null), "report.pdf");
        Files.write(report.toPath(), "%PDF report".getBytes("UTF-8"));
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(report)));
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, picked);

        // The file frame names the file, and its fileUrl serves exactly the file's bytes.
        JsonObject frame = bobsPhone.next(4);
        JsonObject file = new JsonParser().parse(frame.get("content").getAsString()).getAsJsonObject();
        assertEquals("report.pdf", file.get("fileName").getAsString());
        assertArrayEquals(Files.readAllBytes(report.toPath()), Phones.download(file.get("fileUrl").getAsString()));
        waitFor("the file bubble", () -> Phones.rows(chat) == 1);
        assertTrue(Phones.shown(chat).contains("[report.pdf]"));

        // Bob's file is uploaded straight to the stub server, and its URL goes into the content he
        // sends.
        String url = AppTest.server().saveUpload("notes.txt", "meeting at ten".getBytes("UTF-8"));
        bobsPhone.send(1, alice.id, 4, 25, "{\"fileName\":\"notes.txt\",\"fileSize\":\"14 B\",\"fileUrl\":\"" + url + "\"}");
        waitFor("the received file", () -> Phones.rows(chat) == 2);
        Phones.byDescription(chat, "更多").performClick();
        idle();
        // Tapping the left-side file bubble downloads the file and starts FileDisplayActivity.
        Phones.shownById(chat, R.id.ll_left_file).performClick();
        // peek keeps the start queued for Phones.follow; the null check covers the time before
        // anything has been started.
        waitFor("the file screen", () -> FileDisplayActivity.class.getName().equals(
                shadowOf(chat).peekNextStartedActivity() == null ? null : shadowOf(chat).peekNextStartedActivity().getComponent().getClassName()));
        FileDisplayActivity shown = (FileDisplayActivity) Phones.follow(chat);
        // The file screen shows the name and the text of the downloaded file.
        assertTrue(Phones.shown(shown).contains("[notes.txt]"));
        assertTrue(Phones.shown(shown).contains("[meeting at ten]"));
    }
}

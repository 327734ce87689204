/*
 * Drives one-to-one calls end to end against the stub chat server. Alice runs the app under
 * Robolectric. Bob is played by a Phone that sends and receives numbered frames, and, once a
 * channel is known, by a PeerEngine that joins the same RTC channel. Each test starts the app as
 * Alice, has Bob's phone send or expect frames, and then checks four things: the call screen's
 * shown text, the frames Bob receives, the channel events Bob's engine sees, and the app's flags
 * afterwards. The accounts and Alice's session are made once in friends() and shared by all three
 * tests.
 */
package com.zaldeto.weichat.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.chat.CallActivity;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityFromCallBinding;
import com.zaldeto.weichat.entities.ImMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import stubserver.ChatServer;

/** One-to-one voice and video calls (request, answer, refuse, cancel, swap the videos, hang up). */
public class CallTest extends AppTest {
    private static ChatServer.User alice;
    private static ChatServer.User bob;

    /**
     * Runs once for the class, so all three tests share these two accounts, their friendship and
     * the session stored in savedSession.
     */
    @BeforeClass
    public static void friends() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        befriend(alice, bob);
        savedSession = loggedInSession(alice);
    }

    /** Bob's phone in the call channel: its engine, and who it saw come, show video and go. */
    static class PeerEngine extends IRtcEngineEventHandler {
        /**
         * Engine callbacks add to these lists while waitFor polls them from the test, so
         * copy-on-write lists let both happen without locking. They only grow, so a uid once seen
         * stays seen.
         */
        final List<Integer> joined = new CopyOnWriteArrayList<>();
        final List<Integer> left = new CopyOnWriteArrayList<>();
        /**
         * Created as the field initialiser runs, with this instance passed as the event handler,
         * so the callbacks below fill joined and left. The app id is an empty string.
         */
        final RtcEngine engine = RtcEngine.create(AilianApp.getInstance(), "", this);

        @Override
        public void onUserJoined(int uid, int elapsed) {
            joined.add(uid);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            left.add(uid);
        }
    }

    /**
     * Reads the call screen's data binding from BaseActivity's private mBinding field by
     * reflection, so tests can reach the video containers directly. Any reflection failure is
     * rethrown unchecked, so the test fails at once.
     */
    static ActivityFromCallBinding binding(CallActivity call) {
        try {
            Field field = BaseActivity.class.getDeclaredField("mBinding");
            field.setAccessible(true);
            return (ActivityFromCallBinding) field.get(call);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives "" for a message with null content, so a contains check on the last stored message
     * fails its assertion instead of throwing.
     */
    private static String msgString(ImMessage message) {
        return message.getContent() == null ? "" : message.getContent();
    }

    @Test
    public void anIncomingVoiceCallIsAnsweredAndHungUp() {
        // Overlay drawing is allowed under Robolectric before the app starts.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = startApp(alice);
        Phone bobsPhone = new Phone(bob);
        // The parentheses make the sum numeric before it becomes text: a clock of 1700000000000
        // and a Bob id of 5 give the channel "1700000000005". Bob's engine later joins this same
        // channel.
        String channel = (System.currentTimeMillis() + bob.id) + "";
        bobsPhone.send(1, alice.id, 150, 150, channel);

        // The app opens the call screen on its own in answer to Bob's frame, so the test waits
        // until the main activity has started something, and follow then takes it.
        waitFor("the incoming call", () -> shadowOf(main).peekNextStartedActivity() != null);
        CallActivity call = (CallActivity) follow(main);
        String shown = shown(call);
        // The whole shown text is the failure message, so a mismatch prints what the screen did
        // show.
        assertTrue(shown, shown.contains("[Bob][邀请你语音通话]") && shown.contains("[拒绝]") && shown.contains("[接听]"));

        tapRow(call, "接听");
        // Answering makes the app send Bob a 152 frame with Alice as its sender.
        JsonObject agreed = bobsPhone.next(152);
        assertEquals(alice.id, agreed.get("fromId").getAsLong());
        PeerEngine bobsEngine = new PeerEngine();
        // The engine takes int uids, so ids are cast here and in every contains check. Bob joins
        // with a null token and empty optional info.
        bobsEngine.engine.joinChannel(null, channel, "", (int) bob.id);
        waitFor("Alice in the call's channel", () -> bobsEngine.joined.contains((int) alice.id));
        // Once the call is answered, the answer button is no longer shown.
        assertFalse(shown(call).contains("[接听]"));
        // Waits for the elapsed-time display to reach one second.
        waitFor("the call's time running", () -> shown(call).contains("[00:00:01]"));

        tapRow(call, "挂断");
        assertTrue(call.isFinishing());
        // Hanging up sends Bob a 156 frame first, then a 34 frame that holds the call record.
        bobsPhone.next(156);
        JsonObject record = bobsPhone.next(34);
        // The match stops at the first seconds digit, so any duration from 00:00:00 to 00:00:09
        // passes.
        assertTrue(record.get("content").getAsString().contains("通话已结束 聊天时长 00:00:0"));
        waitFor("Alice out of the channel", () -> bobsEngine.left.contains((int) alice.id));
        // The record is also the last message stored locally for Alice's chat with Bob.
        List<ImMessage> stored = Members.stored(bob.id);
        assertTrue(msgString(stored.get(stored.size() - 1)).contains("聊天时长"));
        // The app's connect flag is cleared by the hang-up.
        assertFalse(AilianApp.getInstance().connect);
        bobsEngine.engine.leaveChannel();
    }

    @Test
    public void aVideoCallFromTheChatShowsBothVideosAndEndsWhenThePeerLeaves() {
        ShadowSettings.setCanDrawOverlays(true);
        startApp(alice);
        Phone bobsPhone = new Phone(bob);
        // Opens the one-to-one chat with Bob. The view tagged 8246 opens a dialog offering the
        // call types, and idle lets that dialog show before the tap.
        ChatActivity chat = Members.open(ChatActivity.class, "fromId", "" + bob.id);
        chat.getWindow().getDecorView().findViewWithTag("8246").performClick();
        idle();
        Members.tapInDialog("视频通话");
        CallActivity call = (CallActivity) follow(chat);
        assertTrue(shown(call).contains("[正在等待对方接受邀请]"));
        // The request Bob gets carries the channel name as its content, and Bob's engine joins
        // that channel.
        JsonObject request = bobsPhone.next(151);
        String channel = request.get("content").getAsString();

        PeerEngine bobsEngine = new PeerEngine();
        bobsEngine.engine.enableVideo();
        bobsEngine.engine.joinChannel(null, channel, "", (int) bob.id);
        // Bob enables video and joins the channel before sending his 153 frame.
        bobsPhone.send(1, alice.id, 153, 153, "");
        ActivityFromCallBinding views = binding(call);
        // One child in the remote container means Bob's video view was added.
        waitFor("Bob's video", () -> views.remoteVideoViewContainer.getChildCount() == 1);
        assertTrue(bobsEngine.joined.contains((int) alice.id));
        assertEquals(View.VISIBLE, views.rlLocal.getVisibility());

        // Tapping the small local window swaps the two videos. Afterwards the window holds one
        // child and the app's local flag is true.
        views.rlLocal.performClick();
        idle();
        assertEquals("the small window now holds the other video", 1, views.rlLocal.getChildCount());
        assertTrue(AilianApp.getInstance().local);

        // No frame is sent here: Bob only leaves the channel, and that alone ends Alice's call.
        bobsEngine.engine.leaveChannel();
        waitFor("the call over", call::isFinishing);
        assertFalse(AilianApp.getInstance().connect);
    }

    @Test
    public void unansweredRefusedAndCancelledCallsEnd() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = startApp(alice);
        Phone bobsPhone = new Phone(bob);

        // First case: an incoming 151 frame shows as a video call invitation. 拒绝 finishes the
        // screen and sends Bob a 155 frame from Alice.
        bobsPhone.send(1, alice.id, 151, 151, "" + (System.currentTimeMillis() + bob.id));
        waitFor("the incoming call", () -> shadowOf(main).peekNextStartedActivity() != null);
        CallActivity incoming = (CallActivity) follow(main);
        assertTrue(shown(incoming).contains("[邀请你视频通话]"));
        tapRow(incoming, "拒绝");
        assertTrue(incoming.isFinishing());
        assertEquals(alice.id, bobsPhone.next(155).get("fromId").getAsLong());

        // Second case: Alice calls and Bob refuses with a 154 frame, which finishes her screen and
        // toasts 对方已拒绝.
        ChatActivity chat = Members.open(ChatActivity.class, "fromId", "" + bob.id);
        chat.getWindow().getDecorView().findViewWithTag("8246").performClick();
        idle();
        Members.tapInDialog("语音通话");
        CallActivity refused = (CallActivity) follow(chat);
        bobsPhone.next(150);
        bobsPhone.send(1, alice.id, 154, 154, "");
        waitFor("the refusal", () -> refused.isFinishing());
        assertTrue(Members.toasted("对方已拒绝"));

        // Empties the frames Bob's phone has collected, so frames from the previous attempt cannot
        // meet this attempt's checks.
        bobsPhone.received.clear();
        chat.getWindow().getDecorView().findViewWithTag("8246").performClick();
        idle();
        Members.tapInDialog("语音通话");
        CallActivity cancelled = (CallActivity) follow(chat);
        bobsPhone.next(150);
        // Third case: Alice cancels with 取消 while waiting. Her screen finishes at once and Bob
        // gets a 156 frame.
        tapRow(cancelled, "取消");
        assertTrue(cancelled.isFinishing());
        bobsPhone.next(156);

        bobsPhone.received.clear();
        chat.getWindow().getDecorView().findViewWithTag("8246").performClick();
        idle();
        Members.tapInDialog("语音通话");
        CallActivity unanswered = (CallActivity) follow(chat);
        bobsPhone.next(150);
        // Fourth case: nobody answers. After Members.pass(21) the screen has finished, 对方无应答 has
        // been toasted, and Bob has the same 156 frame a cancel sends.
        Members.pass(21);
        assertTrue(unanswered.isFinishing());
        assertTrue(Members.toasted("对方无应答"));
        bobsPhone.next(156);
    }
}

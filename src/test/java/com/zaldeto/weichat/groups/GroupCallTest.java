/*
 * Drives group calls against the stub server. Alice runs the app; Bob and Carol send and receive
 * frames through Phones, and join the RTC channel through CallTest.PeerEngine. The channel is
 * named by the group id. In the first test Alice starts a call from the group chat and picks whom
 * to invite; the test checks the invitation frames, the tiles on the call screen, the camera frame
 * and the hang-up. In the second Bob invites Alice, who first declines and then answers. Each test
 * makes its own group, so only the three accounts and Alice's session are shared.
 */
package com.zaldeto.weichat.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.chat.AVchatActivity;
import com.zaldeto.weichat.activity.chat.AVchatInviteActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.activity.chat.ChooseGroupMemberActivity;
import com.zaldeto.weichat.entities.ImMessage;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

import stubserver.ChatServer;

/** Start a group call from the group chat, and join one I am invited to. */
public class GroupCallTest extends AppTest {
    private static ChatServer.User alice;
    private static ChatServer.User bob;
    private static ChatServer.User carol;

    @BeforeClass
    public static void accounts() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        carol = newUser("Carol");
        savedSession = loggedInSession(alice);
    }

    /** The shown "waiting" labels of the call's tiles: one per invited member not yet in the call with video. */
    private static int waiting(AVchatActivity call) {
        int n = 0;
        for (View label : views(call.getWindow().getDecorView(), View.class)) {
            // isShown is true only when the label and every ancestor are visible, so hidden labels
            // are not counted. With Alice's and Bob's tiles and Bob not yet in the channel, the
            // count is 1.
            n += label.getId() == R.id.tv_load && label.isShown() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aMemberStartsAGroupCallWithChosenMembers() {
        // Alice owns Family with Bob and Carol, so its title shows three members.
        long family = Members.createGroup(alice, "Family", bob, carol);
        startApp(alice);
        Phone bobsPhone = new Phone(bob);
        Phone carolsPhone = new Phone(carol);
        ChatGroupActivity chat = Members.open(ChatGroupActivity.class, "fromId", "" + family);
        waitFor("the members loaded", () -> shown(chat).contains("[Family(3)]"));

        // In a group chat the view tagged 8246 leads to the member chooser instead of a dialog.
        chat.getWindow().getDecorView().findViewWithTag("8246").performClick();
        idle();
        ChooseGroupMemberActivity choose = (ChooseGroupMemberActivity) follow(chat);
        // The chooser leaves out the user who opened it.
        assertFalse("I am not offered", shown(choose).contains("[Alice]"));
        tapRow(choose, "Bob");
        click(choose, "确定");
        // Hands the chooser's result back to the chat, which then sends the invitation and opens
        // the call screen.
        Members.returnResult(chat, choose);

        JsonObject invite = bobsPhone.next(163);
        assertEquals(2, invite.get("fromType").getAsInt());
        // The frame's content is itself a JSON string. Its content field holds the group id, and
        // its invite array holds only the chosen members, here Bob alone.
        JsonObject content = new JsonParser().parse(invite.get("content").getAsString()).getAsJsonObject();
        assertEquals("" + family, content.get("content").getAsString());
        JsonArray invited = content.getAsJsonArray("invite");
        assertEquals(1, invited.size());
        assertEquals("" + bob.id, invited.get(0).getAsString());
        // Carol was not chosen but still gets the 163 frame.
        assertEquals("every member hears of the call", 163, carolsPhone.next(163).get("messageType").getAsInt());

        AVchatActivity call = (AVchatActivity) follow(chat);
        RecyclerView tiles = call.findViewById(R.id.rv_av);
        // There are two tiles, Alice's and Bob's, and one waiting label until Bob joins.
        waitFor("Bob's and my tiles", () -> tiles.getAdapter().getItemCount() == 2 && waiting(call) == 1);

        CallTest.PeerEngine bobsEngine = new CallTest.PeerEngine();
        bobsEngine.engine.enableVideo();
        // The channel name is the group id as text, so Bob can join with no frame exchange.
        bobsEngine.engine.joinChannel(null, "" + family, "", (int) bob.id);
        waitFor("Bob in the call", () -> bobsEngine.joined.contains((int) alice.id) && waiting(call) == 0);

        // Toggling the camera sends a 169 frame from Alice that reaches Carol, who is not in the
        // call.
        tapRow(call, "摄像头");
        assertEquals(alice.id, carolsPhone.next(169).get("fromId").getAsLong());

        Members.tapDescribed(call, "挂断");
        assertTrue(call.isFinishing());
        // Hanging up sends Bob a 168 frame from Alice.
        assertEquals(alice.id, bobsPhone.next(168).get("fromId").getAsLong());
        waitFor("me out of the channel", () -> bobsEngine.left.contains((int) alice.id));
        List<ImMessage> stored = Members.stored(family);
        // The group's local store ends with the 163 start and then the 168 end.
        assertEquals(163, (int) stored.get(stored.size() - 2).getMessageType());
        assertEquals("the call's end recorded in the group", 168, (int) stored.get(stored.size() - 1).getMessageType());
        bobsEngine.engine.leaveChannel();
    }

    @Test
    public void anInvitedMemberDeclinesOrAnswersAndHangsUp() {
        long friends = Members.createGroup(bob, "Friends", alice, carol);
        MainActivity main = startApp(alice);
        Phone bobsPhone = new Phone(bob);
        Phone carolsPhone = new Phone(carol);
        // Built by hand with the group id and the invited ids of Alice and Carol. Both invitations
        // below reuse it.
        String content = "{\"content\":\"" + friends + "\",\"invite\":[\"" + alice.id + "\",\"" + carol.id + "\"]}";
        bobsPhone.send(2, friends, 163, 39, content);
        waitFor("the invitation", () -> shadowOf(main).peekNextStartedActivity() != null);
        AVchatInviteActivity declined = (AVchatInviteActivity) follow(main);
        // Declining uses the hang-up control on the invitation screen. Bob gets a 168 frame from
        // Alice addressed to the group, and the app's pending invites are emptied.
        Members.tapDescribed(declined, "挂断");
        assertTrue(declined.isFinishing());
        JsonObject no = bobsPhone.next(168);
        assertEquals(alice.id, no.get("fromId").getAsLong());
        assertEquals(friends, no.get("destId").getAsLong());
        assertTrue(AilianApp.getInstance().invites.isEmpty());

        // Bob is already in the channel before the second invitation, so answering lets Alice meet
        // him there.
        CallTest.PeerEngine bobsEngine = new CallTest.PeerEngine();
        bobsEngine.engine.joinChannel(null, "" + friends, "", (int) bob.id);
        bobsPhone.send(2, friends, 163, 39, content);
        waitFor("the second invitation", () -> shadowOf(main).peekNextStartedActivity() != null);
        AVchatInviteActivity invitation = (AVchatInviteActivity) follow(main);
        String shown = shown(invitation);
        assertTrue(shown, shown.contains("[Bob][邀请你加入语音通话]"));
        RecyclerView others = invitation.findViewById(R.id.rv_call_member);
        // The list of other invited members holds one row: the invite list without Alice herself.
        waitFor("the other invited member", () -> others.getAdapter().getItemCount() == 1);

        Members.tapDescribed(invitation, "接听");
        assertTrue(invitation.isFinishing());
        AVchatActivity call = (AVchatActivity) follow(invitation);
        RecyclerView tiles = call.findViewById(R.id.rv_av);
        // Tiles for the inviter and for each invited member are there at once, without waiting for
        // the channel.
        assertEquals("Bob's, Carol's and mine", 3, tiles.getAdapter().getItemCount());
        waitFor("me in Bob's channel", () -> bobsEngine.joined.contains((int) alice.id));

        // Carol's 168 frame removes only her tile, and the call goes on with two.
        carolsPhone.send(2, friends, 168, 168, "");
        waitFor("Carol's tile gone", () -> tiles.getAdapter().getItemCount() == 2);
        assertFalse(call.isFinishing());

        // Cleared so the 168 checked below is Alice's hang-up, not her earlier decline.
        bobsPhone.received.clear();
        Members.tapDescribed(call, "挂断");
        assertTrue(call.isFinishing());
        assertEquals(alice.id, bobsPhone.next(168).get("fromId").getAsLong());
        waitFor("me out of the channel", () -> bobsEngine.left.contains((int) alice.id));
        bobsEngine.engine.leaveChannel();
    }
}

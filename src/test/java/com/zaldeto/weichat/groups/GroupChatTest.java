/*
 * Covers group creation and group messaging against the stub server. Alice drives the app to pick
 * friends, name a group and chat in it. Phones for the other users show which frames the server
 * relayed, and the server's group and member tables are read directly. Further tests send frames
 * straight from Phones to check three things: only members' messages are relayed, a contact card
 * sent to Alice alone stays out of the group chat, and older stored pages load once around a new
 * message. Dave is made inside the tests that use him and is never befriended.
 */
package com.zaldeto.weichat.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.activity.AddGroupActivity;
import com.zaldeto.weichat.activity.MyCommunityActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.viewmodel.activity.ChatGroupViewModel;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

import stubserver.ChatServer;

/** Create a group from chosen friends; chat in it (messages relayed to every member). */
public class GroupChatTest extends AppTest {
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
        savedSession = loggedInSession(alice);
    }

    @Test
    public void createAGroupOfChosenFriendsAndChatInIt() {
        startApp(alice);
        Phone bobsPhone = new Phone(bob);
        Phone carolsPhone = new Phone(carol);

        // Groups are created from the community list through 创建社群, which opens the friend chooser.
        MyCommunityActivity communities = open(MyCommunityActivity.class);
        click(communities, "创建社群");
        AddGroupActivity choose = (AddGroupActivity) follow(communities);
        waitFor("my friends to choose from", () -> shown(choose).contains("[Carol]"));
        tapRow(choose, "Bob");
        tapRow(choose, "Carol");
        click(choose, "确定");
        // After choosing, a dialog asks for the name, which goes into its first EditText.
        views(Members.dialog().getWindow().getDecorView(), EditText.class).get(0).setText("Hikers");
        Members.tapInDialog("确定");

        // On success the chooser starts the group's chat and finishes. The group id is then looked
        // up on the server by owner and name.
        waitFor("the new group's chat", () -> shadowOf(choose).peekNextStartedActivity() != null);
        ChatGroupActivity chat = (ChatGroupActivity) follow(choose);
        long groupId = Members.groupOf(alice, "Hikers");
        // The group has three members: Alice and both chosen friends.
        assertEquals(3, server().members.get(groupId).size());
        assertTrue(choose.isFinishing());
        // Each member gets a 34 frame addressed to the group, as a group frame, carrying the
        // welcome text.
        JsonObject first = bobsPhone.next(34);
        assertEquals(groupId, first.get("destId").getAsLong());
        assertEquals(2, first.get("fromType").getAsInt());
        assertEquals("我创建群组了，欢迎大家交流", msgString(first));
        assertEquals("我创建群组了，欢迎大家交流", msgString(carolsPhone.next(34)));

        waitFor("the group's title with its member count", () -> shown(chat).contains("[Hikers(3)]"));
        // Cleared so the frames checked next are those of Alice's own message.
        bobsPhone.received.clear();
        carolsPhone.received.clear();
        views(chat.getWindow().getDecorView(), EditText.class).get(0).setText("Saturday at 8?");
        // idle lets the text change reach the screen before 发送 is tapped.
        idle();
        click(chat, "发送");
        assertEquals("Saturday at 8?", msgString(bobsPhone.next(34)));
        assertEquals("Saturday at 8?", msgString(carolsPhone.next(34)));
        assertEquals(alice.id, carolsPhone.next(34).get("fromId").getAsLong());

        // Bob's message goes through the server, which relays it to Alice's app and to Carol.
        bobsPhone.send(2, groupId, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"Count me in\"}");
        waitFor("Bob's message in the group chat", () -> shown(chat).contains("[Count me in]"));
        // Carol's frames may include Alice's earlier ones, so the frame is found by its sender.
        assertEquals("Carol got Bob's message too", "Count me in", msgString(waitForOther(carolsPhone, bob)));
        List<ImMessage> stored = Members.stored(groupId);
        // Alice's message and then Bob's are the last two stored for the group.
        assertEquals(alice.id, (long) stored.get(stored.size() - 2).getFromid());
        assertEquals(bob.id, (long) stored.get(stored.size() - 1).getFromid());
        assertTrue(shown(chat).contains("[Saturday at 8?]"));
    }

    @Test
    public void aGroupNeedsChosenMembersAndAName() {
        startApp(alice);
        MyCommunityActivity communities = open(MyCommunityActivity.class);
        click(communities, "创建社群");
        AddGroupActivity choose = (AddGroupActivity) follow(communities);
        waitFor("my friends to choose from", () -> shown(choose).contains("[Bob]"));
        // Confirming with nobody chosen is refused with a toast.
        click(choose, "确定");
        assertTrue(Members.toasted("请选择成员"));
        tapRow(choose, "Bob");
        click(choose, "确定");
        // With Bob chosen, confirming an empty name is refused too, and the name dialog stays
        // open.
        Members.tapInDialog("确定");
        assertTrue(Members.toasted("请输入群组名称"));
        assertTrue("the name is still asked for", Members.dialog().isShowing());
        // The server also refuses a name made of a single space, with status 400.
        assertEquals(400, post(token(alice), "group/groupsApi/createGroup", "groupName", " ", "userIds", "" + bob.id)
                .get("statusCode").getAsInt());
    }

    @Test
    public void onlyMembersMessagesReachTheGroup() {
        ChatServer.User dave = newUser("Dave");
        // The group holds only Alice and Bob, so Dave is not a member.
        long groupId = Members.createGroup(alice, "Quiet", bob);
        Phone bobsPhone = new Phone(bob);
        Phone davesPhone = new Phone(dave);
        davesPhone.send(2, groupId, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"spam\"}");
        bobsPhone.send(2, groupId, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"hello\"}");
        // Alice speaks through a Phone of her own, since this test never starts the app.
        Phone alicesPhone = new Phone(alice);
        alicesPhone.send(2, groupId, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"hi Bob\"}");
        // Bob's first 34 frame is Alice's, and every frame he holds is from Alice. So neither
        // Dave's message nor Bob's own was relayed to him.
        assertEquals("hi Bob", msgString(bobsPhone.next(34)));
        for (JsonObject frame : bobsPhone.received) {
            assertEquals("only Alice's message reached Bob", alice.id, frame.get("fromId").getAsLong());
        }
        // Dave, not a member, gets nothing back.
        assertTrue(davesPhone.received.isEmpty());
        // Closed so Alice goes offline again; other tests wait for that before starting the app.
        alicesPhone.close();
    }

    @Test
    public void aCardFromAnotherChatStaysOutOfTheGroup() {
        ChatServer.User dave = newUser("Dave");
        long groupId = Members.createGroup(alice, "Trail", bob);
        // Waits until no earlier socket of Alice's is online, so the app's connection is her only
        // one.
        waitFor("no other socket of Alice's", () -> !online(alice.id));
        startApp(alice);
        Phone bobsPhone = new Phone(bob);
        ChatGroupActivity chat = Members.open(ChatGroupActivity.class, "fromId", "" + groupId);
        waitFor("the group chat", () -> shown(chat).contains("[Trail(2)]"));
        // A one-to-one frame to Alice carrying Dave's contact card, sent just before a group
        // message.
        bobsPhone.send(1, alice.id, 28, 28, "{\"contactId\":\"" + dave.id + "\",\"headUrl\":\"\",\"nickName\":\"Dave\"}");
        bobsPhone.send(2, groupId, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"See you there\"}");
        waitFor("Bob's message in the group chat", () -> shown(chat).contains("[See you there]"));
        // Once the later group message shows, the check confirms the card did not enter the group
        // chat.
        assertFalse(shown(chat), shown(chat).contains("[Dave]"));
    }

    /** Older pages pulled in before a new message arrives are not pulled in again after it. */
    @Test
    public void olderPagesComeOnceAroundANewMessage() {
        long groupId = Members.createGroup(alice, "Pages", bob);
        waitFor("no other socket of Alice's", () -> !online(alice.id));
        startApp(alice);
        Phone bobsPhone = new Phone(bob);
        // The 25 rows go straight into the local store, timestamped one millisecond apart an hour
        // back. That makes them older than any new message.
        long anHourAgo = System.currentTimeMillis() - 60 * 60 * 1000;
        for (int i = 1; i <= 25; i++) {
            AilianApp.getInstance().getDaoSession().getImMessageDao().insert(ToolsUtils.getImMessage(1, 1, 0, 34, "group-page-" + i,
                    alice.id, 2, groupId, "{\"MessageBubbleName\":\"\",\"msgString\":\"line " + i + "\"}", 34,
                    anHourAgo + i, anHourAgo + i, 1, null, alice.id + "_" + groupId, 0f, ""));
        }
        ChatGroupActivity chat = Members.open(ChatGroupActivity.class, "fromId", "" + groupId);
        RecyclerView list = views(chat.getWindow().getDecorView(), RecyclerView.class).get(0);
        // The chat first shows the newest page of 10.
        waitFor("the newest page", () -> list.getAdapter().getItemCount() == 10);
        ChatGroupViewModel model = model(chat);
        model.loadMore(); // as a pull on the list asks for the older page
        idle();
        // The second page brings the list to 20.
        assertEquals(20, list.getAdapter().getItemCount());
        bobsPhone.send(2, groupId, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"just now\"}");
        // Bob's new message adds one, making 21.
        waitFor("Bob's new message", () -> list.getAdapter().getItemCount() == 21);
        model.loadMore();
        idle();
        // 25 stored minus 20 shown leaves 5, so 21 + 5 = 26. A page loaded twice would push the
        // count past 26.
        assertEquals("the last five old lines, once each", 26, list.getAdapter().getItemCount());
    }

    /**
     * Waits until the phone holds a frame from the given sender, then returns the first such
     * frame, skipping frames from anyone else.
     */
    private static JsonObject waitForOther(Phone phone, ChatServer.User from) {
        waitFor("a message from " + from.profile.get("nickname").getAsString(), () -> {
            for (JsonObject f : phone.received) {
                if (f.get("fromId").getAsLong() == from.id) {
                    return true;
                }
            }
            return false;
        });
        for (JsonObject f : phone.received) {
            if (f.get("fromId").getAsLong() == from.id) {
                return f;
            }
        }
        return null;
    }

    /**
     * The frame's content is a JSON string. This parses it and returns its msgString field.
     */
    static String msgString(JsonObject frame) {
        return new JsonParser().parse(frame.get("content").getAsString()).getAsJsonObject().get("msgString").getAsString();
    }
}

/*
 * Drives the member screens of a group. As owner, Alice invites Dave and removes him again; the
 * test checks the server's member list and the frames Bob's and Dave's phones receive. It also
 * checks that a non-owner's removal call is refused with 403. A second test covers leaving a
 * group, a group dissolved by its owner on the server, and dismissing Alice's own group. In each
 * case the app must drop the group's stored messages.
 */
package com.zaldeto.weichat.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.AddGroupActivity;
import com.zaldeto.weichat.activity.DeleteGroupMemberActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupDetailActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupShowMemberActivity;
import com.zaldeto.weichat.constant.Constant;

import org.junit.BeforeClass;
import org.junit.Test;

import stubserver.ChatServer;

/** View, invite and remove group members; leave or dismiss a group. */
public class GroupMembersTest extends AppTest {
    private static ChatServer.User alice;
    private static ChatServer.User bob;
    private static ChatServer.User carol;
    private static ChatServer.User dave;

    @BeforeClass
    public static void accounts() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        carol = newUser("Carol");
        dave = newUser("Dave");
        befriend(alice, bob);
        // Dave must be Alice's friend to appear in the invite picker. Carol is not, and is only
        // used as the owner of Quiz.
        befriend(alice, dave);
        savedSession = loggedInSession(alice);
    }

    /**
     * The frame's content field holds a JSON document as a string, so it is parsed a second time
     * to read nickname. Gson throws if content is missing or is not a JSON object.
     */
    private static String nicknameIn(JsonObject frame) {
        return new JsonParser().parse(frame.get("content").getAsString()).getAsJsonObject().get("nickname").getAsString();
    }

    @Test
    public void theOwnerInvitesAndRemovesMembers() {
        long groupId = Members.createGroup(alice, "Band", bob);
        startApp(alice);
        Phone bobsPhone = new Phone(bob);
        Phone davesPhone = new Phone(dave);
        ChatGroupDetailActivity info = GroupInfoTest.openInfo(groupId, "Band(2)");
        waitFor("the members", () -> shown(info).contains("[Bob]"));
        RecyclerView tiles = info.findViewById(R.id.rv_header);

        // A negative position counts from the end of the header grid: -2 is the second-last tile,
        // which opens AddGroupActivity, and -1 later opens DeleteGroupMemberActivity.
        Members.tapRow(tiles, -2);
        AddGroupActivity choose = (AddGroupActivity) follow(info);
        waitFor("my friends", () -> shown(choose).contains("[Dave]"));
        tapRow(choose, "Dave");
        click(choose, "确定");
        // The shadowed activity does not pass the picker's result back by itself. returnResult
        // waits for the picker to finish, then hands its result code and intent to info's
        // onActivityResult.
        Members.returnResult(info, choose);
        waitFor("Dave in the group", () -> shown(info).contains("[Dave]"));
        assertTrue(Members.toasted("邀请成功"));
        assertTrue(server().members.get(groupId).contains(dave.id));
        assertEquals("Dave", nicknameIn(davesPhone.next(308)));
        // Both members get a frame of type 308. Dave's names himself in the parsed content, and
        // Bob's carries the group id as destId.
        assertEquals(groupId, bobsPhone.next(308).get("destId").getAsLong());

        // Opens the full member list with the group id as the string extra fromId.
        ChatGroupShowMemberActivity all = Members.open(ChatGroupShowMemberActivity.class, "fromId", "" + groupId);
        waitFor("every member", () -> shown(all).contains("[Alice][Bob][Dave]"));
        // Typing "Bo" filters the list: Bob matches and Dave does not. Members.type idles the
        // looper, so the asserts need no wait.
        Members.type(all, 0, "Bo");
        assertTrue(shown(all).contains("[Bob]"));
        assertFalse(shown(all).contains("[Dave]"));

        Members.tapRow(tiles, -1);
        DeleteGroupMemberActivity remove = (DeleteGroupMemberActivity) follow(info);
        waitFor("the members to remove", () -> shown(remove).contains("[Dave]"));
        tapRow(remove, "Dave");
        click(remove, "确定");
        waitFor("the removal", () -> remove.isFinishing());
        assertFalse(server().members.get(groupId).contains(dave.id));
        // Dave's removal frame of type 312 carries his own id in fromId, while Bob's names Dave in
        // its parsed content.
        JsonObject removed = davesPhone.next(312);
        assertEquals(dave.id, removed.get("fromId").getAsLong());
        assertEquals("Dave", nicknameIn(bobsPhone.next(312)));
        // Pauses and resumes info, as when the screen on top closes, so its grid reloads without
        // Dave.
        Members.backTo(info);
        waitFor("Dave gone from the grid", () -> !shown(info).contains("[Dave]"));

        // Bob is a member but not the owner, so removing Alice must fail with 403 and leave her in
        // the group.
        JsonObject refused = post(token(bob), "group/groupMemberApi/delGroupMember",
                "groupId", "" + groupId, "targetUserIds", "" + alice.id);
        assertEquals(403, refused.get("statusCode").getAsInt());
        assertTrue(server().members.get(groupId).contains(alice.id));
    }

    @Test
    public void leavingOrDismissingTakesTheGroupAway() {
        long choir = Members.createGroup(bob, "Choir", alice);
        long quiz = Members.createGroup(carol, "Quiz", alice);
        // Choir belongs to Bob, Quiz to Carol and Team to Alice. This covers leaving another's
        // group, another owner dissolving a group, and dismissing one's own.
        long team = Members.createGroup(alice, "Team", bob);
        startApp(alice);
        Phone bobsPhone = new Phone(bob);
        // Each group first receives a message so it has stored rows. The later checks that the
        // count falls to 0 then prove the rows were deleted, not merely never stored.
        bobsPhone.send(2, choir, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"La la\"}");
        bobsPhone.send(2, team, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"Go team\"}");
        Phone carolsPhone = new Phone(carol);
        carolsPhone.send(2, quiz, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"Question 1\"}");
        waitFor("the groups' messages", () -> Members.stored(choir).size() > 0 && Members.stored(quiz).size() > 0
                && Members.stored(team).size() > 0);

        ChatGroupDetailActivity info = GroupInfoTest.openInfo(choir, "Choir(2)");
        waitFor("the members", () -> shown(info).contains("[退出群组]"));
        // The chat screen that openInfo passed through must finish too once Alice leaves.
        ChatGroupActivity chat = GroupInfoTest.chat;
        tapRow(info, "退出群组");
        Members.tapInDialog("确定");
        waitFor("the group left", () -> info.isFinishing());
        assertTrue(chat.isFinishing());
        assertFalse(server().members.get(choir).contains(alice.id));
        assertEquals(alice.id, bobsPhone.next(312).get("fromId").getAsLong());
        assertEquals(0, Members.stored(choir).size());

        // Carol dissolves Quiz directly on the server. The app reacts on its own, so the deletion
        // is awaited and then the toast naming Carol and Quiz is checked.
        post(token(carol), "group/groupsApi/ungroup", "groupId", "" + quiz);
        waitFor("the dissolved group's messages gone", () -> Members.stored(quiz).isEmpty());
        assertTrue(Members.toasted("Carol解散了Quiz"));

        ChatGroupDetailActivity mine = GroupInfoTest.openInfo(team, "Team(2)");
        waitFor("the members", () -> shown(mine).contains("[解散群组]"));
        tapRow(mine, "解散群组");
        Members.tapInDialog("确定");
        waitFor("the group dismissed", () -> mine.isFinishing());
        // Dismissing removes the group from the server. Bob gets a frame of type 324 naming Alice,
        // and the app's group cache no longer returns Team.
        assertNull(server().groups.get(team));
        assertEquals("Alice", nicknameIn(bobsPhone.next(324)));
        assertEquals(0, Members.stored(team).size());
        assertNull(Constant.readyEntivity.getIdGroupsInfo(team));
    }
}

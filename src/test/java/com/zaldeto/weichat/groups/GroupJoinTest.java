/*
 * Checks that Alice sees and opens the groups she belongs to, and that she can join other groups
 * from the Discover tab or the group search screen. Each test makes its own groups on the server
 * with Members.createGroup, which posts createGroup with the owner's token and returns the new
 * groupsId. It then starts the app as Alice and drives the screens. Each test ends by checking the
 * server's member lists, and in one case the frame Dave's phone receives.
 */
package com.zaldeto.weichat.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.GroupShowActivity;
import com.zaldeto.weichat.activity.MyCommunityActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.fragment.NewFindFragment;

import org.junit.BeforeClass;
import org.junit.Test;

import stubserver.ChatServer;

/** List my communities and open one; find a group and join it (Discover's group link, the group search). */
public class GroupJoinTest extends AppTest {
    private static ChatServer.User alice;
    private static ChatServer.User bob;
    private static ChatServer.User dave;

    @BeforeClass
    public static void accounts() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        dave = newUser("Dave");
        // Stores Alice's logged-in session in the inherited savedSession field, so each test
        // starts the app already logged in as Alice.
        savedSession = loggedInSession(alice);
    }

    /**
     * Taps the Discover tab, lets the main looper run, then searches the attached fragments for
     * NewFindFragment. It throws an AssertionError rather than returning null, so a missing tab
     * fails the test at this point.
     */
    private static NewFindFragment discover(MainActivity main) {
        main.findViewById(R.id.find).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewFindFragment) {
                return (NewFindFragment) f;
            }
        }
        throw new AssertionError("the Discover tab isn't shown");
    }

    @Test
    public void myCommunitiesOpenAndOpenGroupsJoinFromDiscover() {
        // Band is owned by Bob with Alice as a member. Runners is owned by Dave with only Bob, so
        // Alice is outside it, which the assert on Runners' absence relies on.
        long band = Members.createGroup(bob, "Band", alice);
        long runners = Members.createGroup(dave, "Runners", bob);
        MainActivity main = startApp(alice);
        Phone davesPhone = new Phone(dave);

        MyCommunityActivity communities = open(MyCommunityActivity.class);
        waitFor("my communities", () -> shown(communities).contains("[Band]"));
        assertFalse(shown(communities).contains("[Runners]"));
        tapRow(communities, "Band");
        // Waits until the tap has queued an activity start, so that follow has an intent to open.
        waitFor("the group chat", () -> shadowOf(communities).peekNextStartedActivity() != null);
        ChatGroupActivity bandChat = (ChatGroupActivity) follow(communities);
        // The title counts members: Bob plus Alice gives 2.
        waitFor("the chat's title", () -> shown(bandChat).contains("[Band(2)]"));

        // groupClick takes the id as a string, hence the empty-string concatenation.
        discover(main).groupClick("" + runners);
        waitFor("the offer to join", Members::asking);
        Members.tapInDialog("确定");
        waitFor("the joined group's chat", () -> shadowOf(main).peekNextStartedActivity() != null);
        ChatGroupActivity runnersChat = (ChatGroupActivity) follow(main);
        // After Alice joins, Runners holds Dave, Bob and Alice, so the title reads Runners(3).
        waitFor("the chat's title", () -> shown(runnersChat).contains("[Runners(3)]"));
        assertTrue(server().members.get(runners).contains(alice.id));
        // Dave's phone was opened before the join, so his next frame of type 308 can be read and
        // must name Alice in fromId.
        assertEquals(alice.id, davesPhone.next(308).get("fromId").getAsLong());
    }

    @Test
    public void groupsAskingForVerificationOrUnknownAreNotJoined() {
        long poets = Members.createGroup(dave, "Poets", bob);
        Members.createGroup(bob, "Readers", alice);
        // As owner, Dave sets Poets' join rule through updateGroup; Members.ok fails the test
        // unless the reply's statusCode is 200.
        Members.ok(post(token(dave), "group/groupsApi/updateGroup", "groupId", "" + poets, "groupJoinVerlifyWay", "需群主验证"));
        MainActivity main = startApp(alice);
        NewFindFragment discover = discover(main);

        discover.groupClick("" + poets);
        waitFor("the group's verification shown", () -> Members.toasted("需群主验证"));
        // A group needing the owner's check must start no screen and leave Alice outside it.
        // Calling the apply endpoint directly must also be refused with 400.
        assertNull(nextScreen(main));
        assertFalse(server().members.get(poets).contains(alice.id));
        assertEquals(400, post(token(alice), "group/groupMemberApi/applyAddGroupMember", "groupId", "" + poets)
                .get("statusCode").getAsInt());

        GroupShowActivity search = open(GroupShowActivity.class);
        // Readers includes Alice, so the search screen's own list shows it before anything is
        // typed.
        waitFor("my communities, the screen's own list, before I type", () -> shown(search).contains("[Readers]"));
        // Types the id into the screen's first EditText. Tapping the found row must then show no
        // CommonDialog.
        Members.type(search, 0, "" + poets);
        tapRow(search, "Poets");
        assertFalse("no offer to join", Members.asking());

        notFast();
        // Adding 1000 to a fresh id gives a number meant to match no group, so the app toasts
        // 没有该群. The check runs straight after the click, without waitFor.
        discover.groupClick("" + (poets + 1000));
        assertTrue(Members.toasted("没有该群"));
    }

    @Test
    public void theGroupSearchFindsAndJoinsAnOpenGroup() {
        // Hikers is owned by Dave with Bob, so after Alice joins the title counts three members.
        long hikers = Members.createGroup(dave, "Hikers", bob);
        startApp(alice);
        GroupShowActivity search = open(GroupShowActivity.class);
        // First finds the group by its name. Then the field is replaced with the id before the row
        // is tapped.
        Members.type(search, 0, "Hikers");
        waitFor("the group found by its name", () -> shown(search).contains("[Hikers]"));
        Members.type(search, 0, "" + hikers);
        tapRow(search, "Hikers");
        Members.tapInDialog("确定");
        waitFor("the joined group's chat", () -> shadowOf(search).peekNextStartedActivity() != null);
        ChatGroupActivity chat = (ChatGroupActivity) follow(search);
        waitFor("the chat's title", () -> shown(chat).contains("[Hikers(3)]"));
        assertTrue(server().members.get(hikers).contains(alice.id));
    }
}

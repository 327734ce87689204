/*
 * Tests the group info page, the group's announcements and its introduction through Alice's app,
 * checking each change against the stub server. openInfo opens a group's chat and then its info
 * page, and keeps the chat in a static field. memberOnServer reads a member's server record with a
 * given user's token, and pinned checks whether a group is pinned for a user. Each test makes its
 * own group, owned by Alice or by Bob, so owner-only actions are tried from both sides. The
 * server's own refusals are checked by posting directly with Alice's token.
 */
package com.zaldeto.weichat.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.chat.AddGroupAnnounceActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupDetailActivity;
import com.zaldeto.weichat.activity.chat.GroupAnnouncementActivity;
import com.zaldeto.weichat.activity.chat.GroupIntroductActivity;
import com.zaldeto.weichat.viewmodel.activity.ChatGroupDetailViewModel;

import org.junit.BeforeClass;
import org.junit.Test;

import stubserver.ChatServer;

/** The group info page, the group's announcements, its introduction. */
public class GroupInfoTest extends AppTest {
    private static ChatServer.User alice;
    private static ChatServer.User bob;

    @BeforeClass
    public static void accounts() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        befriend(alice, bob);
        savedSession = loggedInSession(alice);
    }

    /** The chat screen openInfo opened last. */
    static ChatGroupActivity chat;

    /** The group's chat, then its info page from the chat's title bar. */
    static ChatGroupDetailActivity openInfo(long groupId, String title) {
        // Overwritten on every call, so it always refers to the latest chat screen.
        chat = Members.open(ChatGroupActivity.class, "fromId", "" + groupId);
        // The title includes the member count, for example "Readers(2)".
        waitFor("the group chat " + title, () -> shown(chat).contains("[" + title + "]"));
        // The info page is reached through the control whose description is 聊天信息.
        Members.tapDescribed(chat, "聊天信息");
        ChatGroupDetailActivity info = (ChatGroupDetailActivity) follow(chat);
        return info;
    }

    static JsonObject memberOnServer(ChatServer.User asker, long groupId, ChatServer.User member) {
        // Asks the server, as asker, for page 1 of up to 50 members. It returns the matching
        // member's record, or null if that member is not listed. Members past the first 50 are
        // never seen.
        JsonObject reply = post(token(asker), "group/groupMemberApi/getGroupMemberList",
                "groupId", "" + groupId, "pageNo", "1", "pageSize", "50");
        for (JsonElement m : reply.getAsJsonObject("data").getAsJsonArray("list")) {
            if (m.getAsJsonObject().get("userId").getAsLong() == member.id) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean pinned(ChatServer.User user, long groupId) {
        // Reads the user's pinned items of type 群组 and reports whether any of them has this
        // group's id as topOperationId. An empty list gives false.
        JsonArray pins = post(token(user), "group/groupTopApi/getGroupTop", "topType", "群组").getAsJsonArray("data");
        for (JsonElement pin : pins) {
            if (pin.getAsJsonObject().get("topOperationId").getAsLong() == groupId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theInfoPageRenamesPinsAndNamesMe() {
        long groupId = Members.createGroup(alice, "Readers", bob);
        startApp(alice);
        ChatGroupDetailActivity info = openInfo(groupId, "Readers(2)");
        // Only the owner's page offers 解散群组, so seeing it shows the owner's actions have loaded.
        waitFor("the members and the owner's actions", () -> shown(info).contains("[Bob]")
                && shown(info).contains("[解散群组]"));
        assertTrue(shown(info).contains("[Readers]"));

        tapRow(info, "群聊名称");
        Activity rename = follow(info);
        Members.type(rename, 0, "Book Club");
        click(rename, "确定");
        // Sends the edit screen's result back to the info page, which then updates the server and
        // the shown name.
        Members.returnResult(info, rename);
        waitFor("the new name", () -> shown(info).contains("[Book Club]"));
        assertEquals("Book Club", server().groups.get(groupId).get("groupName").getAsString());

        // Pinning is toggled by the switch beside the row. The two taps pin and then unpin, and
        // each is checked on the server.
        Members.tapBeside(info, "置顶聊天");
        waitFor("the chat pinned on the server", () -> pinned(alice, groupId));
        Members.tapBeside(info, "置顶聊天");
        waitFor("the chat unpinned", () -> !pinned(alice, groupId));

        tapRow(info, "我在本群的昵称");
        Activity nickname = follow(info);
        Members.type(nickname, 0, "Ali");
        click(nickname, "确定");
        Members.returnResult(info, nickname);
        waitFor("my name in the group", () -> shown(info).contains("[Ali]"));
        // The nickname is read back with Bob's token, so another member sees it too.
        assertEquals("Ali", memberOnServer(bob, groupId, alice).get("groupMemberMarkName").getAsString());

        // I receive the group's messages, so do-not-disturb shows off and the first tap turns it on
        ChatGroupDetailViewModel model = model(info);
        // tip holds a mipmap id.
        assertEquals(Integer.valueOf(R.mipmap.radio_check), model.tip.get());
        Members.tapBeside(info, "消息免打扰");
        waitFor("do-not-disturb on", () -> model.tip.get() == R.mipmap.radio_checked);
        // The server records the member's receiveTip as 不接收.
        assertEquals("不接收", memberOnServer(bob, groupId, alice).get("receiveTip").getAsString());
    }

    @Test
    public void onlyTheOwnerRenamesOrChangesTheGroup() {
        // Bob owns the group and Alice is a plain member, so her page offers 退出群组.
        long groupId = Members.createGroup(bob, "Chess", alice);
        startApp(alice);
        ChatGroupDetailActivity info = openInfo(groupId, "Chess(2)");
        waitFor("the members", () -> shown(info).contains("[退出群组]"));
        tapRow(info, "群聊名称");
        // The name and avatar rows are refused with toasts.
        assertTrue(Members.toasted("非群主无法修改群名"));
        tapRow(info, "群头像");
        assertTrue(Members.toasted("非群主无法修改头像"));
        notFast();
        tapRow(info, "群介绍");
        // For a non-owner the introduction row opens no screen.
        assertNull("the introduction editor stays closed", nextScreen(info));
        JsonObject refused = post(token(alice), "group/groupsApi/updateGroup", "groupId", "" + groupId, "groupName", "Mine");
        // The server refuses the same rename with 403 and keeps the old name.
        assertEquals(403, refused.get("statusCode").getAsInt());
        assertEquals("Chess", server().groups.get(groupId).get("groupName").getAsString());
    }

    @Test
    public void theOwnerWritesTheIntroduction() {
        long groupId = Members.createGroup(alice, "Walkers", bob);
        startApp(alice);
        ChatGroupDetailActivity info = openInfo(groupId, "Walkers(2)");
        waitFor("the members", () -> shown(info).contains("[Bob]"));
        // Until an introduction is written, the placeholder text is shown.
        assertTrue(shown(info).contains("[群主很懒，什么都没有留下]"));

        tapRow(info, "群介绍");
        GroupIntroductActivity intro = (GroupIntroductActivity) follow(info);
        click(intro, "确定");
        // An empty introduction is refused and the editor stays open.
        assertTrue(Members.toasted("内容不能为空"));
        assertFalse(intro.isFinishing());
        Members.type(intro, 0, "Sunday walks by the river");
        // 25 characters typed leave 175, so the counter counts down from 200.
        assertTrue(shown(intro).contains("[剩余175个字]"));
        click(intro, "确定");
        Members.returnResult(info, intro);
        waitFor("the introduction shown", () -> shown(info).contains("[Sunday walks by the river]"));
        // The server stores the introduction as groupDetail.
        assertEquals("Sunday walks by the river", server().groups.get(groupId).get("groupDetail").getAsString());
    }

    @Test
    public void membersPublishEditAndDeleteAnnouncements() {
        long groupId = Members.createGroup(bob, "Garden", alice);
        // Bob's announcement is posted through the API before Alice's app starts, so it is already
        // listed.
        post(token(bob), "group/groupPublicNoticeApi/setGroupPublicNotice", "groupId", "" + groupId,
                "groupPublicNoticeTitle", "Water", "groupPublicNoticeContent", "Water the roses daily");
        startApp(alice);
        ChatGroupDetailActivity info = openInfo(groupId, "Garden(2)");
        waitFor("the members", () -> shown(info).contains("[Bob]"));
        tapRow(info, "群公告");
        GroupAnnouncementActivity notices = (GroupAnnouncementActivity) follow(info);
        waitFor("Bob's announcement", () -> shown(notices).contains("[Water]"));

        click(notices, "发布公告");
        AddGroupAnnounceActivity add = (AddGroupAnnounceActivity) follow(notices);
        // Field 0 is the title and field 1 the content. A title alone is refused.
        Members.type(add, 0, "Meeting");
        click(add, "确定");
        assertTrue(Members.toasted("请输入公告内容"));
        Members.type(add, 1, "Friday at 6 in the shed");
        click(add, "确定");
        waitFor("the announcement published", () -> add.isFinishing());
        assertTrue(Members.toasted("添加公告成功"));

        // The list is reopened from the info page so it reloads with the new announcement.
        tapRow(info, "群公告");
        GroupAnnouncementActivity again = (GroupAnnouncementActivity) follow(info);
        waitFor("both announcements", () -> shown(again).contains("[Meeting]") && shown(again).contains("[Water]"));
        tapRow(again, "Meeting");
        // Tapping an existing announcement opens the same editor in edit mode, titled 修改公告.
        AddGroupAnnounceActivity edit = (AddGroupAnnounceActivity) follow(again);
        assertTrue(shown(edit).contains("[修改公告]"));
        Members.type(edit, 1, "Friday at 7 in the shed");
        click(edit, "确定");
        waitFor("the announcement changed", () -> edit.isFinishing());
        assertTrue(Members.toasted("修改公告成功"));

        tapRow(info, "群公告");
        GroupAnnouncementActivity third = (GroupAnnouncementActivity) follow(info);
        waitFor("the changed announcement", () -> shown(third).contains("[Friday at 7 in the shed]"));
        // Deleting takes a long tap and a confirm. Deleting Bob's announcement is refused with a
        // toast, while Alice's own is removed.
        Members.longTap(third, "Water");
        Members.tapInDialog("确定");
        waitFor("the refusal", () -> Members.toasted("只有群主或发布者可以删除公告"));
        Members.longTap(third, "Meeting");
        Members.tapInDialog("确定");
        waitFor("my announcement gone", () -> !shown(third).contains("[Meeting]"));
        assertTrue(shown(third).contains("[Water]"));
        // The server keeps only Bob's announcement, with its content unchanged.
        JsonArray left = post(token(bob), "group/groupPublicNoticeApi/getGroupPublicNotice", "groupId", "" + groupId).getAsJsonArray("data");
        assertEquals(1, left.size());
        assertEquals("Water the roses daily", left.get(0).getAsJsonObject().get("groupPublicNoticeContent").getAsString());
    }
}

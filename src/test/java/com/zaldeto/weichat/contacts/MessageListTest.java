/*
 * Drives the logged-in main screen against the test ChatServer to check the conversation list, the
 * tab bar and the unread totals. The class-level logIn saves one session for "Me" before any test
 * runs. The test builds other users' phones, which post HTTP requests and send socket frames, and
 * the @After hook closes the two kept in fields. lastBadge drains every service start the app
 * recorded and keeps the last badge intent, so it is called once the counts have settled.
 */
package com.zaldeto.weichat.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.fragment.MessageFragment;
import com.zaldeto.weichat.utils.BadgeIntentService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubserver.ChatServer;

/** The conversation list, and the main screen's tabs and unread total. */
public class MessageListTest extends AppTest {
    private static ChatServer.User me;
    private Phones.Other bob;
    private Phones.Other carol;

    @BeforeClass
    public static void logIn() {
        me = newUser("Me");
        Phones.session(me);
    }

    @After
    public void closePhones() {
        // Both fields must have been set by the test before this runs.
        bob.close();
        carol.close();
    }

    @Test
    public void conversationsListPinnedFirstWithUnreadCountsAndOpenOrDelete() {
        bob = new Phones.Other(newUser("Bob"));
        carol = new Phones.Other(newUser("Carol"));
        Phones.Other dave = new Phones.Other(newUser("Dave"));
        Phones.Other mine = new Phones.Other(me);
        // With needAuth off on the server profile, Bob's and Carol's requests make them friends at
        // once. It is switched back to 是 before the app starts, so Dave's later request arrives as
        // a pending one.
        me.profile.addProperty("needAuth", "否");
        bob.post("user/userApi/requestFriend", "verifyMsg", "", "destType", "1", "destId", me.id);
        carol.post("user/userApi/requestFriend", "verifyMsg", "", "destType", "1", "destId", me.id);
        // Pinning Carol's conversation (topType 个人) is why her row sits above Bob's even though
        // her message is older.
        assertEquals(200, mine.post("group/groupTopApi/addGroupTop", "groupId", carol.user.id, "topType", "个人")
                .get("statusCode").getAsInt());
        mine.post("user/userApi/updatePrivateSetting", "needAuth", "是");

        // The app starts only after the friendships and the pin exist on the server.
        MainActivity main = Phones.startMain(me);
        MessageFragment messages = Phones.fragment(main, MessageFragment.class);
        bob.connect();
        carol.connect();
        // Times are spaced one second back from now, with Carol at 3 s, Bob at 2 s and 1 s, so
        // every row shows 刚刚 and the order between messages is fixed.
        long now = System.currentTimeMillis();
        carol.sendText(me.id, "hi from Carol", now - 3000);
        bob.sendText(me.id, "first from Bob", now - 2000);
        bob.sendText(me.id, "hello from Bob", now - 1000);
        // Dave asks after the app is up and Me now needs approval, so his request becomes the 新的朋友
        // row with a badge of 1.
        dave.post("user/userApi/requestFriend", "verifyMsg", "I'm Dave", "destType", "1", "destId", me.id);

        // Waiting for Bob's badge to read 2 ensures both his messages are stored; a row count of
        // three alone could pass with only one.
        waitFor("three rows, Bob's with both messages", () -> Phones.rows(messages.list).size() == 3
                && Phones.rowTexts(messages.list).get(0).contains("Dave")
                && Phones.rowTexts(messages.list).get(2).startsWith("2|Bob"));
        List<String> rows = Phones.rowTexts(messages.list);
        // badge, title, time, preview; which of Bob's two messages is his preview is up to SQLite (GROUP BY)
        assertEquals(Arrays.asList("1|新的朋友|刚刚|Dave添加您为好友", "1|Carol|刚刚|hi from Carol", "2|Bob|刚刚|* from Bob"),
                Arrays.asList(rows.get(0), rows.get(1), rows.get(2).replaceAll("\\w+ from Bob$", "* from Bob")));

        // 3 unread messages and 1 unread friend request: on the tab and in the launcher badge
        TextView total = main.findViewById(R.id.message_num);
        assertEquals("4", total.getText().toString());
        assertEquals(View.VISIBLE, total.getVisibility());
        // Earlier badge starts with smaller counts are discarded by lastBadge, so only the final
        // total is checked.
        Intent badge = lastBadge();
        assertEquals(4, badge.getIntExtra("badgeCount", 0));

        Phones.row(messages.list, "Bob").performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives Bob's id as a string extra named fromId.
        assertEquals("" + bob.user.id, chat.getStringExtra("fromId"));

        // A long click must be consumed (return true) to open the confirmation dialog whose 确定
        // deletes the conversation.
        assertTrue(Phones.row(messages.list, "Carol").performLongClick());
        Phones.clickInDialog("确定");
        waitFor("Carol's row to go", () -> Phones.rowTexts(messages.list).size() == 2);
        // Checks the database rather than the list: deleting the conversation also removes Carol's
        // stored messages.
        assertEquals(0, AilianApp.getInstance().getDaoSession().getImMessageDao().queryRaw("where FROMID=?", "" + carol.user.id).size());

        // the five tabs switch the pager and mark their own label
        ViewPager pager = main.findViewById(R.id.vp_main);
        String[] tabs = {"消息", "通讯录", "朋友圈", "发现", "我"};
        int[] labels = {R.id.message, R.id.friend, R.id.group, R.id.find, R.id.set};
        // Walking from 我 back to 消息 means the first click lands on a tab other than the messages
        // tab the list was just used on, so each click has to move the pager.
        for (int i = tabs.length - 1; i >= 0; i--) {
            TextView tab = main.findViewById(labels[i]);
            assertEquals(tabs[i], tab.getText().toString());
            assertTrue(tab.performClick());
            // The tab name is the assertion message, so a failure names the tab.
            assertEquals(tabs[i], i, pager.getCurrentItem());
            assertEquals(tabs[i], main.getResources().getColor(R.color.colorAccent),
                    tab.getCurrentTextColor());
        }
    }

    private static Intent lastBadge() {
        Intent last = null;
        // getNextStartedService removes each recorded start as it returns it, so this loop empties
        // the queue and a second call sees only later starts.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (BadgeIntentService.class.getName().equals(next.getComponent().getClassName())) {
                last = next;
            }
        }
        // Fails the test if the app never started the badge service.
        assertTrue("no badge", last != null);
        return last;
    }
}

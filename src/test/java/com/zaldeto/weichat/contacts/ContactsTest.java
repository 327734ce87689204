/*
 * Tests the contacts tab and the two searches it leads to. The first test checks the list's order,
 * its letter headers and header rows, and its reload when a request is accepted at once. The
 * second filters the user's friends by name, by Latin spelling or by id. The third looks up
 * strangers on the server by name, id or phone. Each test starts a fresh MainActivity for the
 * shared logged-in user, and friends added in one test stay on the stub server for the others.
 */
package com.zaldeto.weichat.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.AddFriendActivity;
import com.zaldeto.weichat.activity.BlackFriendActivity;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.activity.MyCommunityActivity;
import com.zaldeto.weichat.activity.NewFriendsActivity;
import com.zaldeto.weichat.activity.ScanActivity;
import com.zaldeto.weichat.activity.SearchFriendActivity;
import com.zaldeto.weichat.fragment.FriendFragment;
import com.zaldeto.weichat.viewmodel.activity.FriendDetailViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import stubserver.ChatServer;

/** The contacts tab, finding a user to add, searching among my friends. */
public class ContactsTest extends AppTest {
    private static ChatServer.User me;

    @BeforeClass
    public static void logIn() {
        me = newUser("Me");
        Phones.session(me);
    }

    @Test
    public void contactsTabListsFriendsAToZUnderHeaderRowsAndReloadsWhenOneIsAdded() {
        ChatServer.User ben = newUser("Ben");
        Phones.befriend(me, newUser("张伟"), ben, newUser("阿明"));
        MainActivity main = Phones.startMain(me);
        FriendFragment contacts = Phones.fragment(main, FriendFragment.class);
        List<String> rows = Phones.rowTexts(contacts.list);
        // Row 0 is the header that holds the new-friends and blacklist entries; the friend rows
        // follow it.
        assertTrue(rows.get(0), rows.get(0).startsWith("新的朋友|黑名单|"));
        // Rows are sorted by initial letter, and the letter prefixes only the first row of its
        // group. Chinese names sort under the initial of their spelling, so 阿明 falls under A and
        // 张伟 under Z.
        assertEquals(Arrays.asList("A|阿明", "B|Ben", "Z|张伟"), rows.subList(1, rows.size()));

        // a friend request the other side accepts at once reaches this phone as frame 320
        Phones.Other amy = new Phones.Other(newUser("Amy"));
        // With needAuth set to 否 on the user's own profile, the request is accepted without
        // verification.
        me.profile.addProperty("needAuth", "否");
        amy.post("user/userApi/requestFriend", "verifyMsg", "", "destType", "1", "destId", me.id);
        waitFor("Amy in the list", () -> Phones.rowTexts(contacts.list).size() == 5);
        // Amy joins the A group after 阿明, so her row carries no letter.
        assertEquals(Arrays.asList("A|阿明", "Amy", "B|Ben", "Z|张伟"), Phones.rowTexts(contacts.list).subList(1, 5));

        Phones.tap(contacts.list, "Ben");
        FriendDetailActivity card = Phones.follow(main, FriendDetailActivity.class);
        // The card belongs to the tapped friend: its id line is 爱链号： followed by that id.
        assertEquals("爱链号：" + ben.id, ((FriendDetailViewModel) model(card)).ailianNumber.get());

        // the header rows, and the tab's scan, add and search buttons
        View header = Phones.rows(contacts.list).get(0);
        String[] headerRows = {"新的朋友", "黑名单", "我的社团"};
        Class<?>[] screens = {NewFriendsActivity.class, BlackFriendActivity.class, MyCommunityActivity.class};
        // The three header rows are tapped in order, and each must start its own screen.
        for (int i = 0; i < headerRows.length; i++) {
            Phones.tap(header, headerRows[i]);
            assertEquals(screens[i].getName(), Phones.started(main).getComponent().getClassName());
        }
        List<View> buttons = Phones.tabButtons(contacts);
        assertEquals(3, buttons.size());
        buttons.get(0).performClick();
        // The scan button starts its screen for a result, so the intent is read through
        // getNextStartedActivityForResult rather than as a plain start.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(4352, scan.requestCode);
        buttons.get(1).performClick();
        assertEquals(AddFriendActivity.class.getName(), Phones.started(main).getComponent().getClassName());
        buttons.get(2).performClick();
        assertEquals(SearchFriendActivity.class.getName(), Phones.started(main).getComponent().getClassName());
    }

    @Test
    public void searchAmongMyFriendsByNameOrIdAndOpenTheCard() {
        ChatServer.User xiao = newUser("小红");
        ChatServer.User max = newUser("Max");
        Phones.befriend(me, xiao, max, newUser("Maria"));
        MainActivity main = Phones.startMain(me);
        Phones.tabButtons(Phones.fragment(main, FriendFragment.class)).get(2).performClick();
        SearchFriendActivity search = Phones.follow(main, SearchFriendActivity.class);
        EditText box = views(search.getWindow().getDecorView(), EditText.class).get(0);

        box.setText("xiaoh");
        // "xiaoh" matches 小红 through the Latin spelling of the name, not through its characters.
        assertEquals(Arrays.asList("小红"), Phones.rowTexts(search.list));
        box.setText("ma");
        // "ma" matches both Max and Maria regardless of case.
        assertEquals(2, Phones.rowTexts(search.list).stream().filter(r -> r.startsWith("Ma")).count());
        box.setText("" + max.id);
        assertEquals(Arrays.asList("Max"), Phones.rowTexts(search.list));
        box.setText("nobody");
        assertEquals(0, Phones.rowTexts(search.list).size());
        box.setText("");
        // An empty box lists every friend. The count comes from the server because other tests in
        // this class add friends to the same user.
        assertEquals(server().friendsOf(me.id).size(), Phones.rowTexts(search.list).size());
        assertTrue(Phones.rowTexts(search.list).containsAll(Arrays.asList("小红", "Max", "Maria")));

        box.setText("Max");
        Phones.rows(search.list).get(0).performClick();
        FriendDetailActivity card = Phones.follow(search, FriendDetailActivity.class);
        FriendDetailViewModel model = model(card);
        assertEquals("爱链号：" + max.id, model.ailianNumber.get());
        assertEquals("发消息", model.buttonStr.get());
    }

    @Test
    public void findUserByNameIdOrPhoneAndOpenTheirCard() {
        ChatServer.User zara = newUser("Zara Stranger");
        MainActivity main = Phones.startMain(me);
        Phones.tabButtons(Phones.fragment(main, FriendFragment.class)).get(1).performClick();
        AddFriendActivity add = Phones.follow(main, AddFriendActivity.class);
        EditText box = views(add.getWindow().getDecorView(), EditText.class).get(0);

        // The same stranger must be found by part of the nickname, by id and by phone number.
        for (String keyword : new String[]{"zara str", "" + zara.id, phoneDigits(zara)}) {
            box.setText(keyword);
            waitFor(keyword, () -> Phones.rowTexts(add.list).equals(Arrays.asList("Zara Stranger")));
            box.setText(""); // so that the next keyword's rows can only come from its own answer
            waitFor("no results for an empty search", () -> Phones.rowTexts(add.list).isEmpty());
        }

        box.setText("Zara");
        waitFor("Zara", () -> Phones.rowTexts(add.list).size() == 1);
        Phones.rows(add.list).get(0).performClick();
        FriendDetailActivity card = Phones.follow(add, FriendDetailActivity.class);
        FriendDetailViewModel model = model(card);
        assertEquals("爱链号：" + zara.id, model.ailianNumber.get());
        assertEquals("Zara Stranger", model.userName.get());
        // A stranger's card offers "add to contacts", where a friend's card offers "send message".
        assertEquals("添加到通讯录", model.buttonStr.get());
    }
}

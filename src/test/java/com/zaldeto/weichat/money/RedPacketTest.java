/*
 * Sends a red packet from the chat to a friend and opens one a friend sent, checking coins on both
 * sides through the server. A Phone object stands on the friend's socket: it reads the frames the
 * server pushes (type 17 for the red packet, 50 for the taken notice) and can push frames itself.
 * The two static helpers are shared with MoneyChecksTest. pay walks the confirm dialog and types
 * the password, and shown(Class) collects dialog titles. Balances are read from the server after
 * each step.
 */
package com.zaldeto.weichat.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jungly.gridpasswordview.GridPasswordView;
import com.norvezo.library.utils.safe.MD5;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.activity.money.AilianRedPackageActivity;
import com.zaldeto.weichat.activity.money.SendRedPackageActivity;
import com.zaldeto.weichat.view.dialog.HandlerAccomplishDialog;
import com.zaldeto.weichat.view.dialog.RedPackageDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.ChatServer;

/** Sending a red packet to a friend from the chat, opening one a friend sent and seeing who took it. */
public class RedPacketTest extends AppTest {

    @Test
    public void sendARedPacketToAFriend() throws Exception {
        ChatServer.User me = newUser("Sara");
        ChatServer.User bob = newUser("Bob");
        Money.befriend(me, bob);
        me.payPassword = MD5.MD532("123456");
        Phone bobPhone = new Phone(bob);
        Money.logIn(me);
        Money.recharge(Money.appToken(), 100);

        ChatActivity chat = Money.openChat(bob);
        Money.chatPanel(chat, "红包");
        SendRedPackageActivity send = Money.next(chat, SendRedPackageActivity.class);
        List<EditText> fields = views(send.getWindow().getDecorView(), EditText.class);
        Money.type(fields.get(0), "30");
        Money.type(fields.get(1), "新年快乐");
        // The typed 30 is shown back with two decimals as 30.00.
        assertTrue(shown(send), shown(send).contains("[30.00]"));
        click(send, "塞钱进红包");
        Dialog confirm = pay(send, "123456");

        waitFor("the red packet on Bob's phone", () -> bobPhone.find(17) != null);
        // The frame's content field is itself a JSON string, so it is parsed a second time to read
        // the packet fields.
        JsonObject content = new JsonParser().parse(bobPhone.find(17).get("content").getAsString()).getAsJsonObject();
        assertEquals("新年快乐", content.get("redpackageNote").getAsString());
        assertEquals("GATT", content.get("redpackageKind").getAsString());
        assertEquals("" + bob.id, content.get("redpackageDestId").getAsString());
        assertEquals(me.id, bobPhone.find(17).get("fromId").getAsLong());
        // On success the pay dialog closes and a HandlerAccomplishDialog reports the send; the
        // sender keeps 100 − 30 = 70.
        assertTrue(!confirm.isShowing());
        assertTrue(shown(HandlerAccomplishDialog.class).contains("发送红包成功"));
        assertEquals("70", Money.balance(Money.appToken()));
        waitFor("the red packet in my chat", () -> shown(chat).contains("[新年快乐]"));

        // Bob takes it: the coins reach him
        String bobToken = server().login(bob, "phone-" + bob.id);
        JsonObject taken = post(bobToken, "user/walletUserApi/rackRed", "redPackageId", content.get("redpackageId").getAsString());
        assertEquals(taken.toString(), 200, taken.get("statusCode").getAsInt());
        assertEquals("30", Money.balance(bobToken));
        bobPhone.close();
    }

    @Test
    public void openARedPacketOnceAndSeeWhoTookIt() throws Exception {
        ChatServer.User me = newUser("Tina");
        ChatServer.User bob = newUser("Bert");
        Money.befriend(me, bob);
        bob.payPassword = MD5.MD532("654321");
        Phone bobPhone = new Phone(bob);
        // Here Bob is the sender: he gets 100 and sends 25 through the server, not through the
        // app.
        String bobToken = server().login(bob, "phone-" + bob.id);
        Money.recharge(bobToken, 100);
        Money.logIn(me);

        JsonObject sent = Money.redPacket(bob, bobToken, me, "25", "恭喜发财", "654321");
        assertEquals(sent.toString(), 200, sent.get("statusCode").getAsInt());
        // The server reply only gives the packet id, so the message the app would have sent is
        // built by hand and pushed from Bob's socket to the logged-in user as a type 17 frame.
        JsonObject content = new JsonObject();
        content.addProperty("redpackageNote", "恭喜发财");
        content.addProperty("redpackageId", sent.getAsJsonObject("data").get("redpackageId").getAsLong());
        content.addProperty("redpackageType", "普通红包");
        content.addProperty("redpackageKind", "GATT");
        content.addProperty("redpackageDestId", "" + me.id);
        bobPhone.send(server().frame(bob.id, me.id, 1, 17, content.toString()).toString());

        ChatActivity chat = Money.openChat(bob);
        waitFor("the red packet in the chat", () -> shown(chat).contains("[恭喜发财]"));
        click(chat, "恭喜发财");
        Dialog open = Money.dialog();
        assertTrue(shown(open.getWindow().getDecorView()).contains("Bert"));
        // iv_cai is the dialog's open button; tapping it takes the packet and leads on to the
        // record screen.
        open.findViewById(R.id.iv_cai).performClick();

        AilianRedPackageActivity record = Money.next(chat, AilianRedPackageActivity.class);
        waitFor("who took it", () -> shown(record).contains("[Tina]"));
        // The record lists the taker and the amount as 25.0个.
        assertTrue(shown(record), shown(record).contains("[25.0个]"));
        waitFor("the taken notice on Bert's phone", () -> bobPhone.find(50) != null);
        // The notice frame's id arrives as a number and is compared as text with the id in the
        // sent content.
        assertEquals(content.get("redpackageId").getAsString(),
                "" + new JsonParser().parse(bobPhone.find(50).get("content").getAsString()).getAsJsonObject().get("redpackageId").getAsLong());
        // 25 moved, so the balances are 25 for the taker and 100 − 25 = 75 for Bob.
        assertEquals("25", Money.balance(Money.appToken()));
        assertEquals("75", Money.balance(bobToken));

        // once only: the packet now shows as taken and a tap shows the record without taking it again
        waitFor("the packet marked taken", () -> shown(chat).contains("[已领取]"));
        click(chat, "恭喜发财");
        assertNotNull(Money.next(chat, AilianRedPackageActivity.class));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RedPackageDialog).count());
        assertEquals(1, bobPhone.frames(50).size());
        JsonObject again = post(Money.appToken(), "user/walletUserApi/rackRed", "redPackageId", content.get("redpackageId").getAsString());
        assertEquals(400, again.get("statusCode").getAsInt());
        assertEquals("25", Money.balance(Money.appToken()));
        bobPhone.close();
    }

    /** The title texts of the shown dialogs of the type, newest first. */
    static String shown(Class<? extends Dialog> type) {
        // Each matching dialog must have a TextView with id tv_title, since findViewById returns
        // null otherwise and the cast text read fails.
        StringBuilder titles = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                titles.append('[').append(((android.widget.TextView) d.findViewById(R.id.tv_title)).getText()).append(']');
            }
        }
        return titles.toString();
    }

    /** Confirms the payment in the shown dialog and types the pay password; the dialog. */
    static Dialog pay(android.app.Activity screen, String password) {
        // The wait is for the newest dialog to be showing with 确认转账 in it; an older dialog or one
        // already closed does not count.
        waitFor("the pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认转账"));
        Dialog dialog = Money.dialog();
        clickIn(dialog, "确认转账");
        // The password grid sits in the same dialog after the confirm tap, so the first
        // GridPasswordView in it receives the digits.
        Money.type(views(dialog.getWindow().getDecorView(), GridPasswordView.class).get(0), password);
        // The dialog is returned so callers can check that it closed after a successful payment.
        return dialog;
    }
}

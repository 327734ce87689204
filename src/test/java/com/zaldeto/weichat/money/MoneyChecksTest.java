/*
 * Drives the app and the stub chat server through money actions that must be refused: a red packet
 * paid with the wrong pay password, and a transfer with no amount or with more than the balance.
 * Each test makes two befriended users, logs one in and credits 100 with Money.recharge. It then
 * works the chat panel, the send screen and the pay dialogs, and checks that the balance and the
 * friend's received frames stay unchanged. Afterwards it sends the same bad input straight to the
 * server with the Money helpers to show the server refuses it as well.
 */
package com.zaldeto.weichat.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.safe.MD5;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.activity.money.RechargeActivity;
import com.zaldeto.weichat.activity.money.SendRedPackageActivity;
import com.zaldeto.weichat.activity.transfer.PersonTransferActivity;
import com.zaldeto.weichat.view.dialog.InsufficientFundsDialog;
import com.zaldeto.weichat.view.dialog.PersonTransferConfirmDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ChatServer;

/** The checks on bad input the red packet and transfer make: the app shows its message and the server refuses. */
public class MoneyChecksTest extends AppTest {

    @Test
    public void aWrongPayPasswordIsRefused() throws Exception {
        ChatServer.User me = newUser("Vera");
        ChatServer.User bob = newUser("Basil");
        Money.befriend(me, bob);
        // The server side holds the MD5.MD532 hash, so typing 123456 later is what passes and
        // 654321 is what fails.
        me.payPassword = MD5.MD532("123456");
        // Bob's phone collects the frames the server pushes to him; find(17) returns the red
        // packet message, or null while none has come.
        Phone bobPhone = new Phone(bob);
        Money.logIn(me);
        Money.recharge(Money.appToken(), 100);

        ChatActivity chat = Money.openChat(bob);
        Money.chatPanel(chat, "红包");
        SendRedPackageActivity send = Money.next(chat, SendRedPackageActivity.class);
        Money.type(views(send.getWindow().getDecorView(), EditText.class).get(0), "10");
        click(send, "塞钱进红包");
        RedPacketTest.pay(send, "654321");
        // A wrong password leaves the send screen open behind a CommonDialog with the retry text,
        // and no coins move.
        waitFor("the wrong password notice", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密码错误，请重试"));
        assertEquals("100", Money.balance(Money.appToken()));
        assertEquals(null, bobPhone.find(17));
        // Dismissing that notice lets pay reach the same confirm dialog again, this time with the
        // right password.
        clickIn(Money.dialog(), "确定");
        RedPacketTest.pay(send, "123456");
        waitFor("the red packet on Basil's phone", () -> bobPhone.find(17) != null);
        // 100 minus the 10 typed into the amount field gives 90.
        assertEquals("90", Money.balance(Money.appToken()));

        // the server checks the password itself: a transfer signed with a wrong one is refused (203)
        assertEquals(203, Money.transfer(me, Money.appToken(), bob, "5", "000000").get("statusCode").getAsInt());
        assertEquals("90", Money.balance(Money.appToken()));
        bobPhone.close();
    }

    @Test
    public void anAmountOverTheBalanceOrNoAmountIsRefused() {
        ChatServer.User me = newUser("Wade");
        ChatServer.User bob = newUser("Bruno");
        Money.befriend(me, bob);
        me.payPassword = MD5.MD532("123456");
        Money.logIn(me);
        Money.recharge(Money.appToken(), 100);

        ChatActivity chat = Money.openChat(bob);
        Money.chatPanel(chat, "转账");
        PersonTransferActivity transfer = Money.next(chat, PersonTransferActivity.class);
        Money.clickLast(transfer, "划转");
        // With the amount field empty, 划转 opens no confirm dialog at all, so no request is made.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof PersonTransferConfirmDialog));
        // 150 is over the 100 balance, yet the password is still asked for; the low balance dialog
        // only follows the payment attempt.
        Money.type(views(transfer.getWindow().getDecorView(), EditText.class).get(0), "150");
        Money.clickLast(transfer, "划转");
        RedPacketTest.pay(transfer, "123456");
        waitFor("the low balance notice", () -> ShadowDialog.getLatestDialog() instanceof InsufficientFundsDialog);
        Dialog low = Money.dialog();
        assertTrue(shown(low.getWindow().getDecorView()).contains("余额不足，是否前往充值？"));
        clickIn(low, "去充值");
        // 去充值 opens the recharge screen with "GATT" as its kind extra, and the refused attempt
        // left the balance at 100.
        assertEquals("GATT", Money.next(transfer, RechargeActivity.class).getIntent().getStringExtra("kind"));
        assertEquals("100", Money.balance(Money.appToken()));

        // the server keeps the balance honest itself: 208 for a red packet, 209 for a transfer, none without an amount
        assertEquals(208, Money.redPacket(me, Money.appToken(), bob, "100.5", "x", "123456").get("statusCode").getAsInt());
        assertEquals(209, Money.transfer(me, Money.appToken(), bob, "100.00000001", "123456").get("statusCode").getAsInt());
        assertEquals(400, Money.prepareReply(me, Money.appToken(), bob, "", "转账").get("statusCode").getAsInt());
        assertEquals(200, Money.transfer(me, Money.appToken(), bob, "100", "123456").get("statusCode").getAsInt());
        assertEquals("0", Money.balance(Money.appToken()));
    }
}

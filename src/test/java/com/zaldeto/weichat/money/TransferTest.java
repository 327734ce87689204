/*
 * Drives a coin transfer from start to finish. Two befriended users exist on the stub server, and
 * the sender is logged in with a pay password and 100 coins. The transfer is opened from the chat
 * panel and paid with the password. It is then checked on the confirm dialog, on the success
 * screen, in both balances, in the frame the receiver's phone gets and in the sender's chat.
 */
package com.zaldeto.weichat.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvezo.library.utils.safe.MD5;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.activity.transfer.PersonTransferActivity;
import com.zaldeto.weichat.activity.transfer.PersonTransferSuccessActiviy;

import org.junit.Test;

import stubserver.ChatServer;

/** Transferring coins to a friend from the chat. */
public class TransferTest extends AppTest {

    @Test
    public void transferCoinsToAFriend() throws Exception {
        ChatServer.User me = newUser("Uma");
        ChatServer.User bob = newUser("Boris");
        Money.befriend(me, bob);
        me.payPassword = MD5.MD532("123456");
        Phone bobPhone = new Phone(bob);
        Money.logIn(me);
        Money.recharge(Money.appToken(), 100);

        ChatActivity chat = Money.openChat(bob);
        Money.chatPanel(chat, "转账");
        PersonTransferActivity transfer = Money.next(chat, PersonTransferActivity.class);
        // The transfer screen must name the chosen friend before any amount is typed.
        assertTrue(shown(transfer), shown(transfer).contains("[Boris]"));
        Money.type(views(transfer.getWindow().getDecorView(), EditText.class).get(0), "12.5");
        Money.clickLast(transfer, "划转");
        Dialog confirm = RedPacketTest.pay(transfer, "123456");
        // The expected text keeps two spaces on each side of the name, exactly as the dialog fills
        // it in.
        assertEquals("向  Boris  划转", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("12.5个", ((TextView) confirm.findViewById(R.id.tv_transfer_count)).getText().toString());

        PersonTransferSuccessActiviy done = Money.next(transfer, PersonTransferSuccessActiviy.class);
        assertTrue(shown(done), shown(done).contains("[12.5个]"));
        assertTrue(shown(done), shown(done).contains("[Boris]"));
        // Once the success screen has started, the transfer screen is expected to be finishing.
        assertTrue(transfer.isFinishing());
        // 100 recharged minus 12.5 sent leaves 87.5. The receiver's balance is read with a fresh
        // server login for Boris, not with the app's token.
        assertEquals("87.5", Money.balance(Money.appToken()));
        assertEquals("12.5", Money.balance(server().login(bob, "phone-" + bob.id)));

        // Delivery to Boris's phone is asynchronous, so the test waits for it first. The frame's
        // content field is itself JSON text, which is why it is parsed a second time below.
        waitFor("the transfer on Boris's phone", () -> bobPhone.find(18) != null);
        JsonObject content = new JsonParser().parse(bobPhone.find(18).get("content").getAsString()).getAsJsonObject();
        assertEquals("12.5", content.get("money").getAsString());
        assertEquals("GATT", content.get("kind").getAsString());
        assertEquals("Boris", content.get("nickname").getAsString());
        waitFor("the transfer in my chat", () -> shown(chat).contains("[12.5GATT]"));
        bobPhone.close();
    }
}

package com.zaldeto.weichat.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.norvezo.library.utils.safe.MD5;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.money.GattActivity;
import com.zaldeto.weichat.activity.money.MyWalletActivity;
import com.zaldeto.weichat.activity.money.RechargeActivity;
import com.zaldeto.weichat.activity.money.RechargeSuccessActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldeto.weichat.viewmodel.activity.RechargeViewModel;
import com.zaldeto.weichat.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.ChatServer;

/**
 * Recharging. The device has no WeChat app (the pay SDK stand-in answers unpaid), so the app stops with its
 * message and no coins arrive; an order the server made and that is then marked paid shows in the balance. With
 * the WeChat app installed, the paid result it hands back to the app's result screen opens the success screen.
 */
public class RechargeTest extends AppTest {

    @Test
    public void rechargeStopsWithoutWeChatAndOnlyAPaidOrderCredits() {
        ChatServer.User me = newUser("Rita");
        me.payPassword = MD5.MD532("123456");
        MainActivity main = Money.logIn(me);
        GattActivity gatt = openGatt(main);
        click(gatt, "充值");
        RechargeActivity recharge = Money.next(gatt, RechargeActivity.class);
        RechargeViewModel model = model(recharge);
        assertEquals("GATT", model.kind.get());

        click(recharge, "立即充值");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        Money.type(views(recharge.getWindow().getDecorView(), EditText.class).get(0), "2.5");
        assertTrue(shown(recharge), shown(recharge).contains("[= 250.000000 GATT]"));
        click(recharge, "支付宝");
        assertEquals("暂不支持该服务", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), model.exchangeType.get());

        click(recharge, "立即充值");
        assertEquals("请您先安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertTrue(!recharge.isFinishing());
        assertEquals("0", Money.balance(Money.appToken()));

        // an order the server made, marked paid by the pay provider's notice (only the tests do this)
        Money.recharge(Money.appToken(), 250);
        GattActivity again = openGatt(main);
        waitFor("the new balance", () -> shown(again).contains("[250]"));
        assertTrue(shown(again), shown(again).contains("[≈ ￥2.50]"));

        // with the WeChat app installed the server makes the order; the app's result screen gets what it hands back
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(weChat);
        notFast();
        click(recharge, "立即充值");
        waitFor("the order", () -> Money.ordered(me.id));
        open(WXPayEntryActivity.class, new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, -2));
        assertEquals("支付未成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!recharge.isFinishing());
        open(WXPayEntryActivity.class, new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0));
        RechargeSuccessActivity success = Money.next(recharge, RechargeSuccessActivity.class);
        assertTrue(shown(success), shown(success).contains("[2.5]") && shown(success).contains("[微信]"));
        assertTrue(recharge.isFinishing());
        assertEquals("250", Money.balance(Money.appToken()));
    }

    @Test
    public void aTypedAmountIsOrderedInWholeFen() {
        ChatServer.User me = newUser("Rosa");
        me.payPassword = MD5.MD532("123456");
        MainActivity main = Money.logIn(me);
        GattActivity gatt = openGatt(main);
        click(gatt, "充值");
        RechargeActivity recharge = Money.next(gatt, RechargeActivity.class);
        Money.type(views(recharge.getWindow().getDecorView(), EditText.class).get(0), "0.29");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(weChat);
        notFast();
        click(recharge, "立即充值");
        waitFor("the order", () -> Money.ordered(me.id));
        Object wallet = Money.wallet();
        synchronized (wallet) {
            Object[] order = (Object[]) Money.recharges(wallet).values().stream()
                    .filter(o -> ((Object[]) o)[0].equals(me.id)).findFirst().get();
            assertEquals("29.00000000", order[2].toString());
        }
    }

    private static GattActivity openGatt(MainActivity main) {
        click(main, "我");
        notFast();
        click(main, "钱包");
        MyWalletActivity wallet = Money.next(main, MyWalletActivity.class);
        waitFor("the coin accounts", () -> shown(wallet).contains("[GATT]"));
        click(wallet, "GATT");
        return Money.next(wallet, GattActivity.class);
    }
}

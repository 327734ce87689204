/*
 * Exercises the wallet screens against the stub server: the pay-password gate before the wallet
 * opens, the coin list and its yuan estimate, one coin's balance with its bill tabs, the total
 * bill's filters and the withdraw button. Three tests start from payingUser, which leaves the user
 * with 220 coins and two bills: a 250 recharge and a 30 transfer. They then reach the wallet
 * through openWallet from the me tab. Filters are set by pick, which drags the picker wheel with
 * raw touch events and then idles the main looper.
 */
package com.zaldeto.weichat.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;
import com.norvezo.library.utils.safe.MD5;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.money.GattActivity;
import com.zaldeto.weichat.activity.money.MyWalletActivity;
import com.zaldeto.weichat.activity.money.TotalBillActivity;
import com.zaldeto.weichat.activity.money.ValidatePhoneActivity;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.viewmodel.activity.TotalBillViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.ChatServer;

/** My wallet, one coin's balance and bills, the total bill with its filters, withdraw. */
public class WalletTest extends AppTest {

    /** Logs in, sets a pay password on the server, buys 250 coins and sends 30 of them to a friend. */
    private static ChatServer.User payingUser(MainActivity[] main) {
        ChatServer.User me = newUser("Wendy");
        ChatServer.User friend = newUser("Felix");
        Money.befriend(me, friend);
        me.payPassword = MD5.MD532("123456");
        // main is an out-parameter: the one-element array hands back the logged-in MainActivity
        // while the method returns the user.
        main[0] = Money.logIn(me);
        Money.recharge(Money.appToken(), 250);
        // After this 30-coin transfer the balance is 250 - 30 = 220, the figure the later tests
        // wait for.
        Money.transfer(me, Money.appToken(), friend, "30", "123456");
        return me;
    }

    private static MyWalletActivity openWallet(MainActivity main) {
        click(main, "我");
        notFast();
        click(main, "钱包");
        return Money.next(main, MyWalletActivity.class);
    }

    @Test
    public void myWalletOpensOnlyWithAPayPassword() {
        ChatServer.User me = newUser("Wanda");
        MainActivity main = Money.logIn(me);
        // The cached flag is cleared, so the wallet tap goes through the pay-password prompt.
        AppConstants.cache.hasPayPwd = false;
        click(main, "我");
        notFast();
        click(main, "钱包");
        waitFor("the pay password prompt", () -> shown(Money.dialog().getWindow().getDecorView()).contains("您暂未设置支付密码，请前往设置"));
        clickIn(Money.dialog(), "确定");
        // Confirming the prompt leads to phone validation, not to the wallet.
        Money.next(main, ValidatePhoneActivity.class);

        // The password is set only on the server. The assertion after the second tap shows the app
        // rechecked it and turned the cached flag back on.
        me.payPassword = MD5.MD532("123456");
        Money.recharge(Money.appToken(), 250);
        notFast();
        click(main, "钱包");
        MyWalletActivity wallet = Money.next(main, MyWalletActivity.class);
        assertTrue(AppConstants.cache.hasPayPwd);
        waitFor("the coin accounts", () -> shown(wallet).contains("[GATT][250]"));
        // Both the short estimate and the two-decimal estimate with the coin name are expected on
        // the wallet.
        assertTrue(shown(wallet), shown(wallet).contains("[≈ ￥2.5]"));
        assertTrue(shown(wallet), shown(wallet).contains("[≈ ￥2.50 GATT]"));
        click(wallet, "GATT");
        Money.next(wallet, GattActivity.class);
    }

    /** The wallet's empty row, left when the accounts fail to load, can be tapped and the wallet stays. */
    @Test
    public void theEmptyRowOfAWalletThatFailedToLoadCanBeTapped() {
        ChatServer.User me = newUser("Walt");
        me.payPassword = MD5.MD532("123456");
        MainActivity main = Money.logIn(me);
        String token = Money.appToken();
        // The real handler is captured before the route is replaced. Only requests carrying this
        // app's token then get the 500 reply, and any other token still reaches the stub's wallet
        // data.
        ChatServer.Handler accounts = Money.handler("user/api/wallet/walletInfo");
        server().route("user/api/wallet/walletInfo", req -> token.equals(req.headers.get("token")) ? ChatServer.fail(500, "服务器繁忙") : accounts.handle(req));
        MyWalletActivity wallet = openWallet(main);
        waitFor("the failed accounts", () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // With no accounts loaded, only the placeholder row is left. Tapping it must not close the
        // wallet.
        tapRow(wallet, "暂无记录");
        assertFalse(wallet.isFinishing());
        assertTrue(shown(wallet), shown(wallet).contains("[暂无记录]"));
    }

    @Test
    public void oneCoinShowsItsBalanceAndBills() {
        MainActivity[] main = new MainActivity[1];
        payingUser(main);
        MyWalletActivity wallet = openWallet(main[0]);
        waitFor("the coin accounts", () -> shown(wallet).contains("[GATT][220]"));
        click(wallet, "GATT");
        GattActivity gatt = Money.next(wallet, GattActivity.class);
        waitFor("the balance and bills", () -> shown(gatt).contains("[220]") && page(gatt, 0).contains("[充值]"));
        assertTrue(shown(gatt), shown(gatt).contains("[≈ ￥2.20]"));
        String all = page(gatt, 0);
        // Tab 0 lists both bills, the transfer before the recharge. Each entry shows its title, a
        // date-time, the signed amount with the coin name, and the out or in label.
        assertTrue(all, all.matches(".*\\[转账给Felix\\]\\[[-0-9 :]+\\]\\[-30GATT\\]\\[转出\\].*\\[充值\\]\\[[-0-9 :]+\\]\\[\\+250GATT\\]\\[转入\\].*"));

        click(gatt, "转入");
        // Pager pages are 0 for all, 1 for out and 2 for in, so the in tab selects item 2.
        assertEquals(2, pager(gatt).getCurrentItem());
        waitFor("the incoming bills", () -> page(gatt, 2).contains("[+250GATT]"));
        assertTrue(page(gatt, 2), !page(gatt, 2).contains("[转账给Felix]"));
        click(gatt, "转出");
        assertEquals(1, pager(gatt).getCurrentItem());
        waitFor("the outgoing bills", () -> page(gatt, 1).contains("[-30GATT]"));
        assertTrue(page(gatt, 1), !page(gatt, 1).contains("[充值]"));
    }

    private static ViewPager pager(GattActivity gatt) {
        return views(gatt.getWindow().getDecorView(), ViewPager.class).get(0);
    }

    /** What the tab's page shows (the fragment that the pager's adapter added under its tag). */
    private static String page(GattActivity gatt, int tab) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // which lets the test find a tab's fragment without the adapter. The lookup only works
        // once the pager has created that page.
        return shown(gatt.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager(gatt).getId() + ":" + tab).getView());
    }

    @Test
    public void theTotalBillFiltersByTypeCoinAndMonth() {
        MainActivity[] main = new MainActivity[1];
        payingUser(main);
        MyWalletActivity wallet = openWallet(main[0]);
        click(wallet, "总账单");
        TotalBillActivity bill = Money.next(wallet, TotalBillActivity.class);
        TotalBillViewModel model = model(bill);
        // income and expenditure are the model's totals as text: 250 in from the recharge and 30
        // out from the transfer.
        waitFor("the bills and totals", () -> "250".equals(model.income.get()) && shown(bill).contains("[充值]"));
        assertEquals("30", model.expenditure.get());
        assertTrue(shown(bill), shown(bill).contains("[转账给Felix]"));

        pick(bill, "全部类型", 2); // 转出
        waitFor("the outgoing bills", () -> !shown(bill).contains("[充值]"));
        assertTrue(shown(bill), shown(bill).contains("[转账给Felix]"));

        pick(bill, "全部币种", 1); // GATT
        waitFor("the GATT bills", () -> shown(bill).contains("[GATT]"));
        assertTrue(shown(bill), shown(bill).contains("[转账给Felix]"));

        Calendar now = Calendar.getInstance();
        // With January 2019 at row 1, the current month sits at row (year - 2019) * 12 +
        // zero-based month + 1. In March 2021 that is 2 * 12 + 2 + 1 = 27.
        int thisMonth = (now.get(Calendar.YEAR) - 2019) * 12 + now.get(Calendar.MONTH) + 1;
        pick(bill, "所有月份", thisMonth);
        waitFor("this month", () -> shown(bill).contains("[" + now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月]"));
        waitFor("this month's bills", () -> shown(bill).contains("[转账给Felix]"));
        // Both seeded bills fall in the current month, so the income total does not change.
        assertEquals("250", model.income.get());

        // The month filter's label is now the month just picked, so that label is what opens it
        // again.
        pick(bill, now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", 1); // 2019年1月
        // January 2019 holds no bills: the placeholder shows and both totals drop to 0.
        waitFor("an empty month", () -> shown(bill).contains("暂无记录") && "0".equals(model.income.get()));
        assertEquals("0", model.expenditure.get());
    }

    @Test
    public void withdrawIsNotSupported() {
        MainActivity[] main = new MainActivity[1];
        payingUser(main);
        MyWalletActivity wallet = openWallet(main[0]);
        waitFor("the coin accounts", () -> shown(wallet).contains("[GATT]"));
        click(wallet, "GATT");
        GattActivity gatt = Money.next(wallet, GattActivity.class);
        click(gatt, "提现");
        // The withdraw button answers with a toast saying withdraw is not supported.
        assertEquals("暂不支持提现功能", ShadowToast.getTextOfLatestToast());
    }

    /** Opens a filter (the view showing its current value) and picks the row by dragging the wheel to it. */
    static void pick(Activity screen, String filter, int row) {
        notFast();
        click(screen, filter);
        Dialog dialog = Money.dialog();
        WheelView wheel = views(dialog.getWindow().getDecorView(), WheelView.class).get(0);
        // One wheel row counts as 18 * scaledDensity * 2.2 pixels. With scaledDensity 1 that is
        // 39.6, so picking row 2 drags the finger up 79.2 pixels.
        float rowHeight = 18 * wheel.getResources().getDisplayMetrics().scaledDensity * 2.2f;
        // The drag starts at the wheel's vertical middle and moves upward by row heights.
        float y = wheel.getHeight() / 2f;
        long t = 0;
        // Down, move and up form one gesture with downTime 0, 10 ms apart; the up lands where the
        // move ended.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y - row * rowHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y - row * rowHeight, 0));
        // Fails here, before the dialog is confirmed, if the drag did not land on the requested
        // row.
        assertEquals(row, wheel.getCurrentItem());
        clickIn(dialog, "完成");
        // Runs the work posted by the confirm tap before pick returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

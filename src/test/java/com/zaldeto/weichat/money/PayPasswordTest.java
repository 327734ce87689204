/*
 * Sets the pay password through the wallet's prompt and resets it from the account page, then
 * checks that a wrong SMS code or an empty password changes nothing. The app's cached hasPayPwd
 * flag chooses which entry is offered. Both paths pass through ValidatePhoneActivity, where
 * confirmPhone asks for a code, reads it from the server and types it, and then through
 * PayPasswordActivity. Success is read from the server's stored hash of the user. A wrapped route
 * records each request body sent to the password endpoint.
 */
package com.zaldeto.weichat.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jungly.gridpasswordview.GridPasswordView;
import com.norvezo.library.utils.safe.MD5;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.AccountSafeActivity;
import com.zaldeto.weichat.activity.money.PayPasswordActivity;
import com.zaldeto.weichat.activity.money.ValidatePhoneActivity;
import com.zaldeto.weichat.utils.AppConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ChatServer;

/** Setting the pay password from the wallet's prompt and resetting it, each with an SMS code. */
public class PayPasswordTest extends AppTest {

    @Test
    public void setThePayPasswordThenResetIt() {
        ChatServer.User me = newUser("Paula");
        MainActivity main = Money.logIn(me);
        // what the server is sent, in the body, beside what the URL carries
        String path = "user/walletUserApi/requirePayPassword";
        // The original handler is kept so the wrapper can record the body and still answer exactly
        // as before.
        ChatServer.Handler setter = Money.handler(path);
        // The handler adds to this list while the test thread reads it, hence a concurrent list.
        List<String> bodies = new CopyOnWriteArrayList<>();
        server().route(path, req -> {
            bodies.add(new String(req.body, StandardCharsets.UTF_8));
            return setter.handle(req);
        });
        // A false flag makes tapping 钱包 show the "no pay password yet" prompt instead of opening
        // the wallet.
        AppConstants.cache.hasPayPwd = false;
        click(main, "我");
        notFast();
        click(main, "钱包");
        waitFor("the pay password prompt", () -> shown(Money.dialog().getWindow().getDecorView()).contains("您暂未设置支付密码"));
        clickIn(Money.dialog(), "确定");
        ValidatePhoneActivity validate = Money.next(main, ValidatePhoneActivity.class);
        PayPasswordActivity pay = confirmPhone(me, validate);
        Money.type(views(pay.getWindow().getDecorView(), GridPasswordView.class).get(0), "135790");
        click(pay, "完成");
        // The server stores the MD5.MD532 hash, so the wait ends once the hash of 135790 is held.
        waitFor("the password set", () -> MD5.MD532("135790").equals(me.payPassword));
        // The first request to this path is the set, and its body must carry the hashed password
        // as payPwd.
        assertEquals("the pay password travels in the body, out of the URL", "payPwd=" + MD5.MD532("135790"), bodies.get(0));
        waitFor("the done notice", () -> shown(Money.dialog().getWindow().getDecorView()).contains("重置成功"));
        Money.dialog().dismiss();
        idle();
        // Dismissing the done notice finishes the password screen; idle lets that dismissal run
        // first.
        assertTrue(pay.isFinishing());

        // reset from the account page, which offers it once a pay password exists
        AppConstants.cache.hasPayPwd = true;
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        click(safe, "修改支付密码");
        PayPasswordActivity again = confirmPhone(me, Money.next(safe, ValidatePhoneActivity.class));
        Money.type(views(again.getWindow().getDecorView(), GridPasswordView.class).get(0), "246800");
        click(again, "完成");
        waitFor("the password reset", () -> MD5.MD532("246800").equals(me.payPassword));
    }

    @Test
    public void aWrongCodeOrNoPasswordIsRefused() {
        ChatServer.User me = newUser("Percy");
        Money.logIn(me);
        me.payPassword = MD5.MD532("111111");
        // Opened directly, so phoneIntent supplies the extras a caller would pass.
        ValidatePhoneActivity validate = open(ValidatePhoneActivity.class, phoneIntent());
        click(validate, "下一步");
        // 下一步 with no code typed keeps the screen open.
        assertTrue(!validate.isFinishing());

        click(validate, "发送验证码");
        waitFor("the SMS code", () -> Money.smsCode(me.mobile) != null);
        // Any code but the one sent works: 000001 if the real code happens to be 000000, otherwise
        // 000000.
        String wrong = Money.smsCode(me.mobile).equals("000000") ? "000001" : "000000";
        Money.type(views(validate.getWindow().getDecorView(), EditText.class).get(0), wrong);
        click(validate, "下一步");
        // The wrong code still reaches the password screen; it is only refused when 完成 sends code
        // and password together.
        PayPasswordActivity pay = Money.next(validate, PayPasswordActivity.class);
        click(pay, "完成");
        // An empty grid is stopped by a toast before any request is sent.
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        Money.type(views(pay.getWindow().getDecorView(), GridPasswordView.class).get(0), "222222");
        click(pay, "完成");
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the stored hash is still the one set at the start.
        assertEquals(MD5.MD532("111111"), me.payPassword);
    }

    private static android.content.Intent phoneIntent() {
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra("type", 1);
        intent.putExtra("title", "身份验证");
        intent.putExtra("phone", AppConstants.cache.phone);
        return intent;
    }

    /** Asks for the SMS code, types the one that arrived and goes on to the password screen. */
    private static PayPasswordActivity confirmPhone(ChatServer.User me, ValidatePhoneActivity validate) {
        // The screen must mask the number: the first three digits, four stars, then everything
        // from index 7, so 13812345678 shows as 138****5678.
        String phone = phoneDigits(me);
        assertTrue(shown(validate), shown(validate).contains(phone.substring(0, 3) + "****" + phone.substring(7)));
        // On the reset pass a code from the first pass is still on record, so the wait is for a
        // code that differs from it.
        String earlier = Money.smsCode(me.mobile);
        click(validate, "发送验证码");
        waitFor("the SMS code", () -> Money.smsCode(me.mobile) != null && !Money.smsCode(me.mobile).equals(earlier));
        Money.type(views(validate.getWindow().getDecorView(), EditText.class).get(0), Money.smsCode(me.mobile));
        click(validate, "下一步");
        return Money.next(validate, PayPasswordActivity.class);
    }
}

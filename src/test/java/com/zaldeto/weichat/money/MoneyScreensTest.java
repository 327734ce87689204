/*
 * Opens wallet screens directly, with no caller and no extras, and checks the texts each shows and
 * what its buttons do. The steps run in one test and touch no server user: receipt code tabs, the
 * bank card notice, the withdraw flow through its password dialog to the review screen, the group
 * red packet toggle, and the empty received list. Constant.searchUserEntity is cleared before the
 * group screen opens, so that screen starts without a group.
 */
package com.zaldeto.weichat.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.jungly.gridpasswordview.GridPasswordView;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.activity.money.AddReceiptQRcodeActivity;
import com.zaldeto.weichat.activity.money.BankcardPayActivity;
import com.zaldeto.weichat.activity.money.ReceiveRedPackageActivity;
import com.zaldeto.weichat.activity.money.SendGroupRedPackageActivity;
import com.zaldeto.weichat.activity.money.WithdrawActivity;
import com.zaldeto.weichat.activity.money.WithdrawSubmitReviewActivity;
import com.zaldeto.weichat.constant.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The money screens no other screen opens show what their code shows and do what it does. */
public class MoneyScreensTest extends AppTest {

    @Test
    public void theMoneyScreensWithNoCallerDoWhatTheirCodeDoes() {
        AddReceiptQRcodeActivity receipt = open(AddReceiptQRcodeActivity.class);
        // The receipt screen starts on the WeChat upload only; tapping the other tab swaps it for
        // the Alipay upload.
        assertTrue(shown(receipt), shown(receipt).contains("[添加收款二维码]"));
        assertTrue(shown(receipt), shown(receipt).contains("[上传微信收款二维码]") && !shown(receipt).contains("[上传支付宝收款二维码]"));
        click(receipt, "支付宝收款码");
        assertTrue(shown(receipt), shown(receipt).contains("[上传支付宝收款二维码]") && !shown(receipt).contains("[上传微信收款二维码]"));

        BankcardPayActivity bankcard = open(BankcardPayActivity.class);
        // The bank card screen shows its not supported notice beside the confirm button.
        assertTrue(shown(bankcard), shown(bankcard).contains("[确认付款][暂不支持银行卡付款]"));

        WithdrawActivity withdraw = open(WithdrawActivity.class);
        assertTrue(shown(withdraw), shown(withdraw).contains("[6873 GATT ≈ 600.00元]"));
        // With an empty amount, 提现 only shows a toast asking for an amount and opens no dialog.
        Money.clickLast(withdraw, "提现");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        Money.type(views(withdraw.getWindow().getDecorView(), EditText.class).get(0), "100");
        Money.clickLast(withdraw, "提现");
        Dialog password = Money.dialog();
        // After 100 is typed, the password dialog repeats the amount as 提现金额(100)元.
        assertTrue(shown(password.getWindow().getDecorView()).contains("[提现金额(100)元]"));
        // Typing six digits into the grid is enough to move on. The test pins both the review
        // screen that then opens and the text the dialog shows afterwards.
        Money.type(views(password.getWindow().getDecorView(), GridPasswordView.class).get(0), "123456");
        WithdrawSubmitReviewActivity review = Money.next(withdraw, WithdrawSubmitReviewActivity.class);
        assertTrue(shown(password.getWindow().getDecorView()).contains("[密码错误]"));
        assertTrue(shown(review), shown(review).contains("[提现申请已提交][请等待审核]"));
        click(review, "完成");
        assertTrue(review.isFinishing());

        // With the field null the group screen has no group, so it reports 0 members.
        Constant.searchUserEntity = null;
        SendGroupRedPackageActivity group = open(SendGroupRedPackageActivity.class);
        assertTrue(shown(group), shown(group).contains("[当前为拼手气红包，][改为普通红包]"));
        assertTrue(shown(group), shown(group).contains("[本群共0人]"));
        // The toggle switches between the random-amount packet and the plain one, and the label
        // text flips with it.
        click(group, "改为普通红包");
        assertTrue(shown(group), shown(group).contains("[当前为普通红包，][改为拼手气红包]"));

        ReceiveRedPackageActivity received = open(ReceiveRedPackageActivity.class);
        assertTrue(shown(received), shown(received).contains("[收到的红包]"));
        // With no records the list shows its empty text, and 返回 finishes the screen.
        assertTrue(shown(received), shown(received).contains("[暂无钱包记录]"));
        click(received, "返回");
        assertTrue(received.isFinishing());
    }
}

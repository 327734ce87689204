/*
 * Runs the SMS check before resetting the pay password. update() stores the type, title and phone,
 * and masks the phone in the prompt. sendCode requests a "pay_" code and runs a 60-second
 * countdown, with further sends blocked until the countdown ends or the request fails. next()
 * passes the entered code to PayPasswordActivity and closes this screen.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.zaldeto.weichat.activity.money.PayPasswordActivity;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

public class ValidatePhoneViewModel extends BaseViewModel {

    public String phone;
    public int type;
    final int time = 60;
    public void update(int type,String title,String phone){
        this.type = type;
        this.phone = phone;
        this.title.set(title);
        // Masks only 11-digit numbers, so "13812345678" shows as "138****5678"; other lengths keep
        // the default prompt.
        if (TextUtils.isEmpty(phone) ||phone.length() != 11)return;
        phoneValidate.set("本次操作需要短信确认，请输入\n" + phone.substring(0, 3) +"****"+ phone.substring(7, 11) + " 收到的短信校验码");
    }

    boolean enableValidateCode = true;
    public final ObservableField<String> code = new ObservableField<>("");
    public final ObservableField<String> codeStr = new ObservableField<>("发送验证码");
    public final ObservableField<String> phoneValidate = new ObservableField<>("本次操作需要短信确认，请输入\n" + "130****0000" + " 收到的短信校验码");

    public void sendCode(){
        if (!enableValidateCode) {
            return;
        }
        enableValidateCode = false;
        getValidateNum();
        // Cancelling before starting restarts the countdown from the full time. onSuccess also
        // calls start, which restarts it again.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    public void next(){
        // An empty code does nothing and shows no message.
        if (TextUtils.isEmpty(code.get()))return;
        Bundle bundle = new Bundle();
        bundle.putString("code",code.get());
        bundle.putString("title","重置支付密码");
        UIHelper.startActivityWithData(getActivity(), PayPasswordActivity.class,bundle);
        finish();
    }


    CountDownTimer countDownTimer = new CountDownTimer(time * 1000, 1000) {

        int count = time;

        @Override
        public void onTick(long millisUntilFinished) {
            // Takes the count from the timer's remaining time, so 45500 ms shows "(45s)".
            count = (int) (millisUntilFinished / 1000);
            codeStr.set("(" + count + "s)");
        }

        @Override
        public void onFinish() {
            codeStr.set("重发验证码");
            enableValidateCode = true;
            count = 60;
        }
    };

    public void getValidateNum(){
        // Always uses the +86 prefix and the "pay_" scene, and passes no second listener.
        UserModule.getValidateNum(getActivity(), "+86","+86"+ phone, "pay_",
                new CallBackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        countDownTimer.start();
                }

                @Override
                public void faile() {
                      // On failure, stops the countdown, shows the resend label and allows another
                      // send at once.
                      countDownTimer.cancel();
                      codeStr.set("重发验证码");
                      enableValidateCode = true;
                }
        }, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }
}

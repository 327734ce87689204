/*
 * Backs the password reset form. Bound fields hold the dial prefix, phone number, both passwords,
 * the code and the country; chooseCompany opens a country picker whose result overwrites the
 * prefix and country. getValidateCode requests a code for prefix plus number and stays locked by
 * enableValidateCode until the request fails or the 60-second timer finishes. complish submits
 * only when both password fields match, and onDestroy cancels the timer.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.CountrySelectActivity;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

public class ForgetPasswordViewModel extends BaseViewModel {

    public static final int REQUEST_COUNTRY = 0x112;

    /**
     * The defaults preselect the +86 prefix and its country until a picker result replaces them.
     */
    public final ObservableField<String>
            mobileCode = new ObservableField<>("+86"),
            mobile = new ObservableField<>(""),
            password = new ObservableField<>(""),
            againPassword = new ObservableField<>(""),
            validateCode = new ObservableField<>(""),
            company = new ObservableField<>("中国"),
            validateCodeStr = new ObservableField<>("获取验证码");

    @Override
    public void onCreate() {
        super.onCreate();

        title.set("忘记密码");
    }

    public void chooseCompany() {
        UIHelper.startActivityForResult(mContext, CountrySelectActivity.class, REQUEST_COUNTRY);
    }

    public void complish() {

        // A mismatch shows a toast; a match still goes through the fast-click guard so repeated
        // taps send one request.
        if (password.get().equals(againPassword.get())) {
            if (!isFastClick()) {
                // The account is the prefix joined to the digits, such as "+86" followed by the
                // number, with "find_" marking the reset flow.
                UserModule.findPassword(getActivity(), mobileCode.get() + mobile.get(), password.get(), validateCode.get(), "find_");
            }
        } else {
            showToast(getString(R.string.password_unify));
        }

    }

    /**
     * Cleared while a code request or countdown is active, so extra taps are ignored.
     */
    boolean enableValidateCode = true;

    public void getValidateCode() {

        // Numbers shorter than 11 characters are rejected before the lock is checked or taken.
        if (mobile.get().length() < 11) {
            showToast(getString(R.string.error_phone));
            return;
        }

        if (!enableValidateCode) {
            return;
        }
        // The lock is taken before the request, so a second tap during the call returns early.
        // Only a failure or the timer's end releases it.
        enableValidateCode = false;
        UserModule.getValidateNum(getActivity(), mobileCode.get(), mobileCode.get() + mobile.get(), "find_", new CallBackListener() {
            @Override
            public void onSuccess(Object o) {
                countDownTimer.start();
                // The success payload is written straight into the code field.
                validateCode.set(o + "");
            }

            @Override
            public void faile() {
                enableValidateCode = true;
            }
        }, null);
    }

    /**
     * Runs for 60000 ms with 1000 ms ticks. count starts at 60 and is decremented before display,
     * so the first label reads "(59s)"; onFinish restores the label, resets count and releases the
     * lock for the next run.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        int count = 60;

        @Override
        public void onTick(long l) {
            count--;
            validateCodeStr.set("(" + count + "s)");
        }

        @Override
        public void onFinish() {
            validateCodeStr.set("获取验证码");
            count = 60;
            enableValidateCode = true;
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The country picker returns the dial prefix under "mobileCode" and the country name under
        // "country".
        if (resultCode == this.getActivity().RESULT_OK && requestCode == REQUEST_COUNTRY) {
            mobileCode.set(data.getStringExtra("mobileCode"));
            company.set(data.getStringExtra("country"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }
}

/*
 * Runs the change-password screen. The user may pick a country code through CountrySelectActivity,
 * request an SMS code, then submit the old and new passwords. The enableValidateCode flag and a
 * 60-second countdown gate code requests, and the countdown label shows the remaining seconds.
 * ok() validates the inputs in a fixed order before calling UserModule.changePassword. onDestroy
 * cancels the countdown.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.CountrySelectActivity;
import com.zaldeto.weichat.bean.RequestRefereeBean;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

public class UpdatePasswordViewModel extends BaseViewModel {

    /**
     * Request code that onActivityResult matches to read back the chosen country.
     */
    public static final int REQUEST_COUNTRY = 0x112;

    /**
     * Prefixed to mobile in both the code request and the password change, for example "+86" +
     * "13800000000".
     */
    public final ObservableField<String> mobileCode = new ObservableField<>("+86");
    public final ObservableField<String> mobile = new ObservableField<>("");
    public final ObservableField<String> originPassword = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> againPwd = new ObservableField<>("");
    public final ObservableField<String> validateCode = new ObservableField<>("");
    public final ObservableField<String> validateCodeStr = new ObservableField<>("获取验证码");
    public final ObservableField<String> company = new ObservableField<>("中国");
    @Override
    public void onCreate() {
        super.onCreate();
        title.set("修改密码");
    }

    public void chooseCompany() {
        UIHelper.startActivityForResult(mContext, CountrySelectActivity.class, REQUEST_COUNTRY);
    }

    boolean enableValidateCode = true;

    /**
     * onTick decrements its own counter instead of reading millisUntilFinished, and onFinish
     * resets it to 60 so the next start counts down from 60 again.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        int count = 60;

        @Override
        public void onTick(long millisUntilFinished) {
            count--;
            validateCodeStr.set("(" + count + "s)");
        }

        @Override
        public void onFinish() {
            validateCodeStr.set("获取验证码");
            enableValidateCode = true;
            count = 60;
        }
    };

    public void getValidateCode() {

        // The countdown's onFinish sets this flag back to true, and the countdown starts only
        // from onSuccess; a failed request sets it back at once.
        if (!enableValidateCode) {
            return;
        }
        if (isFastClick()) {
            return;
        }
        // Cleared before the request goes out, so a second tap while the request is in flight
        // returns early.
        enableValidateCode = false;
        // Requests the code with the "update_" scene; the second listener does nothing.
        UserModule.getValidateNum(getActivity(), mobileCode.get(), mobileCode.get() + mobile.get(), "update_",
                new CallBackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        countDownTimer.start();
                        // Fills the code field with whatever the request returns.
                        validateCode.set(data+"");
                    }

                    @Override
                    public void faile() {
                        enableValidateCode = true;
                    }
                }, new CallBackListener<RequestRefereeBean>() {
                    @Override
                    public void onSuccess(RequestRefereeBean data) {

                    }

                    @Override
                    public void faile() {

                    }
                });
    }

    @Override
    public void ok() {
        super.ok();
        // Checks run in order, and only the first failure shows a toast: empty code, old password
        // under 6 characters, new password under 6, mobile longer than 11, then new password
        // against its repeat. An old password of "12345" stops at the second check.
        if ("".equals(validateCode.get())) {
            showToast(getString(R.string.please_import_auth_code));
        } else if (originPassword.get().length() < 6) {
            showToast("原"+getString(R.string.password_least_six));
        } else if (password.get().length() < 6) {
            showToast(getString(R.string.password_least_six));
        } else if (mobile.get().length() > 11) {
            showToast("手机号长度不能大于11");
        } else if (password.get().equals(againPwd.get())) {
            // Submits with the "change_" scene, while the code was requested with "update_".
            UserModule.changePassword(getActivity(), mobileCode.get() + mobile.get(), originPassword.get(), password.get(), validateCode.get(), "change_");
        } else {
            showToast(getString(R.string.password_unify));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_COUNTRY) {
                // Reads the "mobileCode" and "country" extras, so a RESULT_OK reply must carry
                // data.
                mobileCode.set(data.getStringExtra("mobileCode"));
                company.set(data.getStringExtra("country"));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks from updating the fields after the screen is gone.
        countDownTimer.cancel();
    }
}

/*
 * Backs the login screen. The phone field is prefilled from the cache. The screen can open
 * password recovery or registration, and it logs in through UserModule with the device GUID.
 * Registration is started for a result, and a successful return fills in the new credentials and
 * logs in immediately.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zaldeto.weichat.activity.ForgetPasswordActivity;
import com.zaldeto.weichat.activity.RegisterActivity;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.utils.AppConstants;
import com.norvezo.library.utils.MyUtils;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

public class LoginViewModel extends BaseViewModel {

    public final ObservableField<String> userName = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    /**
     * Request code for RegisterActivity, matched in onActivityResult.
     */
    public final int REGISTER_CODE=0X110;

    @Override
    public void onCreate() {
        super.onCreate();
        userName.set(AppConstants.cache.phone);
    }

    public void forgetPwd() {
        if (isFastClick()) return;
        UIHelper.startActivity(mContext, ForgetPasswordActivity.class);
    }

    public void register() {
        if (isFastClick()) return;
        UIHelper.startActivityForResult(mContext, RegisterActivity.class,REGISTER_CODE);
    }

    public void login() {
        // The password check runs before the fast-click guard, so an empty password always shows
        // the toast. The user name is not checked here.
        if (TextUtils.isEmpty(password.get())) {
            showToast("请输入密码");
            return;
        }
        if (isFastClick()) return;
        UserModule.login(getActivity(), userName.get(), password.get(), MyUtils.getInstance().getGUID(), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the "mobile" and "pwd" extras from the registration result. Because login runs the
        // same password check, an empty "pwd" stops with a toast instead of sending a request.
        if (resultCode==Activity.RESULT_OK&&requestCode==REGISTER_CODE){
            userName.set(data.getStringExtra("mobile"));
            password.set(data.getStringExtra("pwd"));
            login();
        }
    }
}

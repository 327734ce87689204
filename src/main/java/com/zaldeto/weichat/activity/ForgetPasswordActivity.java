/*
 * A screen whose behaviour lives in ForgetPasswordViewModel; the activity only hands that view
 * model and the layout to BaseActivity.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.ForgetPasswordViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 忘记登录密码
 * 找回支付密码
 */

public class ForgetPasswordActivity extends BaseActivity {
    /**
     * Public, so other code holding the activity can reach the view model directly.
     */
    public ForgetPasswordViewModel forgetPasswordViewModel = new ForgetPasswordViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        return forgetPasswordViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_password;
    }
}

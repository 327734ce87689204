/*
 * Registration screen. It sizes an optional status-bar spacer to the device status bar height and
 * gives RegisterViewModel direct access to the head image view.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityRegisterBinding;
import com.zaldeto.weichat.viewmodel.activity.RegisterViewModel;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {
    public RegisterViewModel registerViewModel = new RegisterViewModel();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // view_status may be absent from the layout, hence the null check. When present, its
        // height is set to the status bar height that CommonUtils holds.
        View viewStatus = findViewById(R.id.view_status);
        if (null != viewStatus) {
            ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
            layoutParams.height = CommonUtils.getInstance().statusBarHeight;
            viewStatus.setLayoutParams(layoutParams);
        }
        // Passes the head ImageView to the view model so the model can update it itself.
        registerViewModel.headImg=mBinding.ivHead;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return registerViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

        @Override
    protected View getStatusBarView() {
        return null;
    }
}

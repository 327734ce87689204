/*
 * Opens the red-packet screen and hands the recipient id from the toUserId extra to
 * SendRedPackageViewModel, which BaseActivity receives through createBaseModel.
 */
package com.zaldeto.weichat.activity.money;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.money.SendRedPackageViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 发红包 to friend "toUserId".
 */
public class SendRedPackageActivity extends BaseActivity {
    SendRedPackageViewModel sendRedPackageViewModel = new SendRedPackageViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored as given. A missing extra leaves toUserId null.
        sendRedPackageViewModel.toUserId = getIntent().getStringExtra("toUserId");
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return sendRedPackageViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_red_package;
    }
}

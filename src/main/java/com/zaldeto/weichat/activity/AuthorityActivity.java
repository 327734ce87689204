/*
 * Login authorisation screen: it copies the requesting app's package name from the intent into
 * AuthorityViewModel, which handles the grant.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.AuthorityViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 授权登录: asks the user to let the calling app ("package") log in with this account.
 */
public class AuthorityActivity extends BaseActivity {
    AuthorityViewModel authorityViewModel = new AuthorityViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is assigned only after super.onCreate returns, so code run inside super.onCreate
        // sees the field's earlier value; a missing "package" extra stores null.
        authorityViewModel.packageStr = getIntent().getStringExtra("package");
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return authorityViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_authority;
    }
}

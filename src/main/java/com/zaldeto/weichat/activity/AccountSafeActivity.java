/*
 * Account security screen that only supplies its view model and layout; everything it shows and
 * does lives in AccountSafeViewModel and activity_account_safe.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.AccountSafeViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 账号安全. Driven by AccountSafeViewModel on activity_account_safe.
 */
public class AccountSafeActivity extends BaseActivity {
    AccountSafeViewModel accountSafeViewModel = new AccountSafeViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        // Returns the instance built with the activity, so every call yields the same model.
        return accountSafeViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_safe;
    }
}

/*
 * Recharge screen that passes the wallet kind and icon from the intent extras to its view model.
 * It returns null from getStatusBarView and calls initStatusHeight rather than colouring a status
 * bar view.
 */
package com.zaldeto.weichat.activity.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.RechargeViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class RechargeActivity extends BaseActivity{

    RechargeViewModel rechargeViewModel = new RechargeViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusHeight();

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null){
            String kind = bundle.getString("kind");
            String walletIcon = bundle.getString("walletIcon");

            // Skipped when there are no extras. A missing key passes null for that argument.
            rechargeViewModel.update(kind,walletIcon);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge;
    }

    /**
     * Unlike the screens that colour their status bar view, this one provides none, so nothing
     * here may call a method on this result.
     */
    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return rechargeViewModel;
    }
}

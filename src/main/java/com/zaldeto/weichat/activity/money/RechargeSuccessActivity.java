/*
 * Confirmation screen shown after a payment. It paints the status bar view white, hands the type,
 * wallet icon and paid amount from the extras to the view model, and supplies no bottom view.
 */
package com.zaldeto.weichat.activity.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.RechargeSuccessViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class RechargeSuccessActivity extends BaseActivity{

    RechargeSuccessViewModel rechargeSuccessViewModel = new RechargeSuccessViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colouring happens right after super.onCreate, so the base class must already have
        // created the status bar view.
        getStatusBarView().setBackgroundColor(getResources().getColor(R.color.white));

        Bundle bundle = getIntent().getExtras();
        if (null != bundle){
            String type = bundle.getString("type");
            String payMoney =  bundle.getString("payMoney");
            String walletIcon = bundle.getString("walletIcon");
            // The argument order is type, icon, amount, which is not the order the extras are
            // read. Each missing key passes null, and payMoney stays a string.
            rechargeSuccessViewModel.update(type,walletIcon,payMoney);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return rechargeSuccessViewModel;
    }

    @Override
    protected View getBottomView() {
        return null;
    }
}

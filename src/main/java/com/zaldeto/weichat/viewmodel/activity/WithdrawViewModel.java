/*
 * Runs the withdraw screen. maxMoney and enableUseMoney hold fixed preset strings. withdraw()
 * rejects an empty amount with a toast; otherwise it opens WithdrawMoneyDialog with the amount.
 * Entering a password opens WithdrawSubmitReviewActivity. "Forgot password" opens
 * ValidatePhoneActivity with type 1, an identity-check title and the cached phone.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.zaldeto.weichat.activity.money.ValidatePhoneActivity;
import com.zaldeto.weichat.activity.money.WithdrawSubmitReviewActivity;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.StringUtil;
import com.zaldeto.weichat.view.dialog.WithdrawMoneyDialog;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

public class WithdrawViewModel extends BaseViewModel {

    public final ObservableField<String> money = new ObservableField<>("");
    public final ObservableField<String> maxMoney = new ObservableField<>("600.00元");
    public final ObservableField<String> enableUseMoney = new ObservableField<>("6873 GATT ≈ 600.00元");

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("提现");
    }

    public void withdraw(){
        if (StringUtil.isEmpty(money.get())){
            showToast("请输入提现金额");
            return;
        }
        WithdrawMoneyDialog dialog = new WithdrawMoneyDialog(getActivity(),money.get());
        dialog.show();
        dialog.setOnWithdrawListener(new WithdrawMoneyDialog.OnWithdrawListener() {

            @Override
            public void password(String password) {
                // TODO: 密码验证
                UIHelper.startActivity(getActivity(),WithdrawSubmitReviewActivity.class);
            }

            @Override
            public void forgetPwd() {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("title","身份验证");
                // Reads the phone from the shared AppConstants cache.
                bundle.putString("phone", AppConstants.cache.phone);
                UIHelper.startActivityWithData(getActivity(),ValidatePhoneActivity.class,bundle);
            }
        });

    }
}

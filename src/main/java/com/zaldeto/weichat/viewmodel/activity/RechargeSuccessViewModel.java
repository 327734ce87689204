/*
 * Holds the values bound to the recharge success screen: avatar URL, recharge type and amount, all
 * set together by update. The amount shows "0.00" until update is called.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;

import com.norvezo.library.viewmodel.BaseViewModel;

public class RechargeSuccessViewModel extends BaseViewModel {


    public final ObservableField<String> headerUrl = new ObservableField<>();
    public final ObservableField<String> rechargeType = new ObservableField<>();
    public final ObservableField<String> payMoney = new ObservableField<>("0.00");


    @Override
    public void onCreate() {
        super.onCreate();

    }


    public void update(String rType, String head, String pMoney) {
        this.headerUrl.set(head);
        this.rechargeType.set(rType);
        this.payMoney.set(pMoney);
    }
}

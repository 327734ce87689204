/*
 * Shows the balance of one asset kind in its own unit and in yuan. It is fetched on update() and
 * again on every onResume(), so it refreshes after returning from a recharge. recharge() forwards
 * the same kind and icon to the recharge screen, and withdraw only shows a notice.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.zaldeto.weichat.activity.money.RechargeActivity;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.internal.LinkedTreeMap;

public class GattViewModel extends BaseViewModel {

    public String kind;
    /**
     * Default text shown until the first response arrives.
     */
    public final ObservableField<String> gattValue = new ObservableField<>("0.00");
    public final ObservableField<String> cnyValue = new ObservableField<>("≈ ￥0.00");

    public String walletIcon;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    public void update(String kind, String walletIcon) {
        this.kind = kind;
        this.walletIcon = walletIcon;
        kindTypeInfo(kind);
    }

    public void kindTypeInfo(String kindtype) {
        UserModule.kindTypeInfo(getActivity(), kindtype, new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean bean) {
                // Gson returns untyped data as a LinkedTreeMap, and both amounts are read as
                // strings. For example, "1.5" and "10.00" show as 1.5 and ≈ ￥10.00.
                LinkedTreeMap data = (LinkedTreeMap) bean.getData();
                String availableAsset = (String) data.get("availableAsset");
                String cnyAvailableAsset = (String) data.get("cnyAvailableAsset");
                gattValue.set(availableAsset);
                cnyValue.set("≈ ￥" + cnyAvailableAsset);
            }

            @Override
            public void faile() {

            }
        });

    }

    public void withdraw() {
        showToast("暂不支持提现功能");
    }

    public void recharge() {
        Bundle bundle = new Bundle();
        bundle.putString("kind", kind);
        bundle.putString("walletIcon", walletIcon);
        UIHelper.startActivityWithData(getActivity(), RechargeActivity.class, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        kindTypeInfo(kind);
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }
}

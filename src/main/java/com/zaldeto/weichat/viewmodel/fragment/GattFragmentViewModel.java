/*
 * Shows a paged wallet bill list filtered by the public type and kind fields. type must be set
 * before any load, because a switch on a null String throws a NullPointerException.
 */
package com.zaldeto.weichat.viewmodel.fragment;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.WalletAccountBean;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.item.EmptyItem;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.List;

public class GattFragmentViewModel extends BaseViewModel {
    public String type,kind;


    @Override
    public void onCreate() {
        super.onCreate();
        refresh();
    }

    @Override
    public void load() {
        super.load();
        // type "0" passes no third filter, while "1" and "2" pass the two label strings. Any other
        // value fetches nothing.
        switch (type){
            case "0":
                walletBill(null);
                break;
            case "1":
                walletBill("转出");
                break;
            case "2":
                walletBill("转入");
                break;
        }

    }

    public void walletBill(String kind_3){
        UserModule.walletBill(getActivity(),
                page+"",
                pageSize+"",
                kind,
                null,
                kind_3,
                new CallBackListener<List<WalletAccountBean>>() {
                    @Override
                    public void onSuccess(List<WalletAccountBean> walletAccountBeans) {
                        // Each page is handed to parseData together with the adapter and the
                        // argument 2.
                        parseData(adapter, walletAccountBeans, 2);
                    }

                    @Override
                    public void faile() {

                    }
                });
    }

    @Override
    public BaseItem getEmptyItem() {
        return new EmptyItem("暂无记录", R.mipmap.tongyong_tanchuang);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume calls refresh again, in addition to the call in onCreate.
        refresh();
    }
    @Override
    public boolean visibleLoadding() {
        // Returns false to the base class's loading-indicator switch.
        return false;
    }
}

/*
 * Drives the wallet screen: it fetches the user's wallet accounts through UserModule.walletInfo,
 * passes them to parseData for the list, and sums each account's CNY available asset into the
 * bound sumAmount text. The fetch runs on every load, and refresh is requested both on create and
 * on each resume, so returning to the screen refetches the data. Tapping a wallet row opens
 * GattActivity with that row's title and icon.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.money.GattActivity;
import com.zaldeto.weichat.activity.money.TotalBillActivity;
import com.zaldeto.weichat.bean.WalletAccountBean;
import com.zaldeto.weichat.item.WalletItem;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.item.EmptyItem;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.List;

public class MyWalletViewModel extends BaseViewModel {

    /**
     * Bound total; starts at this placeholder until a successful fetch replaces it.
     */
    public final ObservableField<String> sumAmount = new ObservableField<>("≈ ￥0.0000");


    @Override
    public void onCreate() {
        super.onCreate();
        title.set("我的钱包");
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Rows that are not WalletItem, such as the empty placeholder, are ignored.
                if (!(MyWalletViewModel.this.adapter.getItem(position) instanceof WalletItem)) {
                    return;
                }
                WalletItem item = ((WalletItem) MyWalletViewModel.this.adapter.getItem(position));
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getTitle());
                bundle.putString("walletIcon", item.getWalletAccountBean().getWalletIcon());
                UIHelper.startActivityWithData(getActivity(), GattActivity.class, bundle);
            }
        });
        refresh();
    }

    @Override
    public void load() {
        super.load();
        refreshComplete();
        loadComplete();
        getWalletInfo();
    }

    public void getWalletInfo() {
        UserModule.walletInfo(getActivity(), new CallBackListener<List<WalletAccountBean>>() {
            @Override
            public void onSuccess(List<WalletAccountBean> walletAccountBeen) {
                parseData(walletAccountBeen);
                // A null list leaves sumAmount at its previous value.
                if (null != walletAccountBeen) {
                    double data = 0;
                    for (WalletAccountBean bean : walletAccountBeen) {
                        try {
                            data += Double.parseDouble(bean.getCnyAvailableAsset());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // A zero total gives "≈ ￥0.00", from 0.0 plus the appended "0"; a positive
                    // total such as 12.5 is shown unpadded as "≈ ￥12.5".
                    if (data > 0) {
                        sumAmount.set("≈ ￥" + data);
                    } else {
                        sumAmount.set("≈ ￥" + data + "0");
                    }
                }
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
    public boolean visibleLoadding() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void totalBill() {
        UIHelper.startActivity(getActivity(), TotalBillActivity.class);
    }

}

/*
 * Shows the list of received red packets, titled on creation and filled by an immediate refresh.
 * load fetches no records: it ends the refresh and load states, clears the adapter and adds only
 * the header item and the empty item. The loading indicator is turned off by returning false from
 * visibleLoadding.
 */
package com.zaldeto.weichat.viewmodel.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.item.ReceiveRedPackageViewItem;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.item.EmptyItem;
import com.norvezo.library.viewmodel.BaseViewModel;

public class ReceiveRedPackageViewModel extends BaseViewModel {


    @Override
    public void onCreate() {
        super.onCreate();
        title.set("收到的红包");
        refresh();
    }

    @Override
    public void load() {
        super.load();
        refreshComplete();
        loadComplete();
        // The adapter is cleared first so that repeated refreshes do not stack extra headers or
        // empty items.
        adapter.clear();
        adapter.notifyDataSetChanged();
        adapter.addItem(getHeaderItem());
        adapter.addItem(getEmptyItem());
        adapter.notifyDataSetChanged();
    }

    @Override
    public BaseItem getHeaderItem() {
        return new ReceiveRedPackageViewItem();
    }

    @Override
    public BaseItem getEmptyItem() {
        return new EmptyItem("暂无钱包记录", R.mipmap.tongyong_tanchuang);
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }
}

/*
 * Lists the user's blocked friends. Creation sets the title and triggers a refresh, whose load
 * fetches the block list and passes its data to parseData. On failure it stops both indicators and
 * replaces the list with a single empty-state item.
 */
package com.zaldeto.weichat.viewmodel.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.BlackListBean;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.item.EmptyItem;
import com.norvezo.library.viewmodel.BaseViewModel;

public class BlackFriendViewModel extends BaseViewModel {

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("好友拉黑");
        refresh();
    }

    @Override
    public void load() {
        super.load();
        getBlackList();
    }

    public void getBlackList() {
        UserModule.getBlackList(getActivity(), new CallBackListener<BlackListBean>() {
            @Override
            public void onSuccess(BlackListBean blackListBean) {
                parseData(adapter, blackListBean.getData(), 5);
            }

            @Override
            public void faile() {
                refreshComplete();
                loadComplete();
                // Clearing first keeps rows from an earlier successful load from showing next to
                // the empty-state item.
                adapter.clear();
                adapter.notifyDataSetChanged();
                adapter.addItem(getEmptyItem());
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public BaseItem getEmptyItem() {
        return new EmptyItem("没有记录", R.mipmap.tongyong_tanchuang);
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }
}

/*
 * Friend search screen: every text change or list load runs a paged user search, and the results
 * go into the shared list adapter. Tapping a result opens that user's detail screen with their
 * avatar, id and nickname.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.UserListBean;
import com.zaldeto.weichat.item.AddFriendItem;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * @Description: 添加好友
 */
public class AddFriendViewModel extends BaseViewModel {
    public final ObservableField<String> searchText = new ObservableField<>();
    

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("添加好友");
        // Assumes every adapter item is an AddFriendItem, and the cast throws if any other item is
        // present.
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                ImFriendBean imFriendBean = ((AddFriendItem) adapter.getItem(position)).getImFriendBean();
                Bundle bundle = new Bundle();
                bundle.putString("headUrl",imFriendBean.getHeadUrl());
                bundle.putString("contactId",imFriendBean.getUserId()+"");
                bundle.putString("nickName",imFriendBean.getNickname());
                UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), FriendDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Refresh and load are marked complete before the query starts, so the loading indicators stop
     * without waiting for the reply.
     */
    @Override
    public void load() {
        super.load();
        refreshComplete();
        loadComplete();
        queryUser(searchText.get());
    }
    @Override
    public boolean visibleLoadding() {
        return false;
    }

    /**
     * Signature matches the data-binding text-changed callback, so every edit starts a new search.
     */
    public void onSearchText(CharSequence s, int start, int before, int count) {
        queryUser(s.toString());
    }

    public void queryUser(String s) {
        // page and pageSize come from the base view model and are sent as strings.
        MainModule.searchUserList(getActivity(), page + "", pageSize + "", s, new CallBackListener<UserListBean>() {
            @Override
            public void onSuccess(UserListBean data) {
                parseData(adapter,data.getData().getList(),4);
            }

            // A failed search changes nothing on screen.
            @Override
            public void faile() {

            }
        });
    }
}

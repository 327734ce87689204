/*
 * Drives one user's circle timeline. update stores the user id, sets the nickname and, when
 * offline, shows the cached own feed if that user is the current one. load fetches a page of the
 * feed and passes the list to the inherited parseData. The first successful fetch of the current
 * user's own feed is written to AppConstants.cache.ownCircleData and saved. A network listener,
 * added in onCreate and removed in onDestroy, refreshes an empty list when the connection returns,
 * and onResume always refreshes. getFriendFeed and getHeaderItem both use the userId set by
 * update.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.item.FriendCircleDetailHeaderItem;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.NetBroadcastReceiver;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.MyUtils;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 朋友圈详情ViewModel
 */


public class FriendCircleDetailViewModel extends BaseViewModel{

    public final ObservableField<Integer> backRes = new ObservableField<>(R.mipmap.register_left);

    public String userId;

    public final ObservableField<Integer> showName = new ObservableField<>(View.GONE);
    public final ObservableField<String> nickname = new ObservableField<>();
    public final ObservableField<Integer> showBack = new ObservableField<>(View.GONE);
    public boolean first;
    @Override
    public void onCreate() {
        super.onCreate();
        AilianCommon.getInstance().addNetEvent(netEvevt);
    }

    public void update(String id) {
        this.userId = id;

        // my own album: my profile is the cached one, the friend list holds only the others
        ImFriendBean friendEntivity = ("" + ToolsUtils.getUserId()).equals(id) ? AppConstants.cache.imFriendEntivity : Constant.readyEntivity.getFriendEntivityById(id);
        // The nickname is derived from the looked-up friend bean, so a user missing from the
        // friend list still goes through getNick with whatever that lookup returned.
        nickname.set(ToolsUtils.getNick(friendEntivity));

        loadNoNetworkData();
    }

    @Override
    public void load() {
        super.load();
        getFriendFeed();
    }

    public void loadNoNetworkData() {
        // All three must hold: no network, a cached own feed, and userId equal to the current
        // user, so other users' albums show nothing offline.
        if(!MyUtils.getInstance().isNetworkConnected(getActivity()) && AppConstants.cache.ownCircleData != null
                && ("" + ToolsUtils.getUserId()).equals(userId)) {
            parseData(AppConstants.cache.ownCircleData.getList());
        }
    }

    public void getFriendFeed() {
        MainModule.getFriendFeed(getActivity(), page + "", pageSize + "", userId, new CallBackListener<MyCircleBean>() {
            @Override
            public void onSuccess(MyCircleBean myCircleBean) {
                if (myCircleBean.getData() != null) {
                    parseData(adapter, myCircleBean.getDataBean().getList(), 1);
                }else{
                    // A response without data still goes through parseData, with a null list.
                    parseData(adapter, null, 1);
                }

                // userId is parsed as a long here, so it has to be a numeric string.
                if (Long.parseLong(userId) == ToolsUtils.getUserId()) {
                    //缓存自己朋友圈
                    if(!first){
                        AppConstants.cache.ownCircleData = myCircleBean.getDataBean();
                        saveCache();
                        first = true;
                    }
                }
            }

            @Override
            public void faile() {
                // On failure, only the refresh and load states are ended, and the list keeps what
                // it had.
                refreshComplete();
                loadComplete();
            }
        });
    }
    @Override
    public BaseItem getHeaderItem() {
        return new FriendCircleDetailHeaderItem(userId);
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }

    NetBroadcastReceiver.NetEvevt netEvevt = new NetBroadcastReceiver.NetEvevt() {
        @Override
        public void onNetChange(int netMobile) {
            // This refreshes only when connected and the adapter is empty, so a populated list is
            // not reloaded on every network change.
            if(MyUtils.getInstance().isNetworkConnected(getActivity()) && adapter.getItemCount() == 0) {
                refresh();
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removes the listener registered in onCreate so it stops calling refresh on this
        // view model.
        AilianCommon.getInstance().getNetEvevts().remove(netEvevt);
    }


}

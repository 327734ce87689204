/*
 * Builds the contact list from the friends held in Constant.readyEntivity. Each friend is
 * converted to a CountrySortModel, the list is sorted with CountryComparator, and the result is
 * handed to parseData. Friend-related EventBus events fetch the full friend list from the server,
 * store it back into readyEntivity, and reload page 1, so the list is always rebuilt from that
 * shared entity. It also opens the scan, add and search screens.
 */
package com.zaldeto.weichat.viewmodel.fragment;

import com.zaldeto.weichat.activity.AddFriendActivity;
import com.zaldeto.weichat.activity.ScanActivity;
import com.zaldeto.weichat.activity.SearchFriendActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ImFriendEntivity;
import com.zaldeto.weichat.bean.UserBeanList;
import com.zaldeto.weichat.bean.model.CountrySortModel;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.AddBlackEvent;
import com.zaldeto.weichat.event.AddFriendEvent;
import com.zaldeto.weichat.event.DeleteFriendEvent;
import com.zaldeto.weichat.event.RemoveBlackEvent;
import com.zaldeto.weichat.event.UserUpdateEvent;
import com.zaldeto.weichat.item.FriendFragmentHeaderItem;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.socket.FromTypeEnum;
import com.zaldeto.weichat.utils.CharacterParserUtil;
import com.zaldeto.weichat.utils.CountryComparator;
import com.zaldeto.weichat.utils.GetCountryNameSort;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendViewModel extends BaseViewModel {

    /**
     * Reused across loads and cleared before each rebuild, so repeated loads do not duplicate
     * rows.
     */
    private List<CountrySortModel> mFriends = new ArrayList<>();
    private CountryComparator pinyinComparator;
    private GetCountryNameSort countryChangeUtil;
    private CharacterParserUtil characterParserUtil;


    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // The helpers are created before refresh, so the first load can use them.
        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();

        refresh();

    }


    @Override
    public void load() {
        loadFriend();
    }

    //解散群组消息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(ImMessage imMessage) {
        // Only a message whose fromType is DISSOLUTIONGROUP and whose messageType is 23 triggers a
        // reload; other messages are ignored.
        if (imMessage.getFromType() == FromTypeEnum.DISSOLUTIONGROUP.getValue() && imMessage.getMessageType() == 23) {
            getUserList();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(AddBlackEvent addBlackEvent) {
        getUserList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(DeleteFriendEvent deleteFriendEvent) {
        // With no friends left, the list is reset to just the header row before the server reload.
        if (Constant.readyEntivity.getFriendsInfo().size() == 0) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            adapter.addItem(getHeaderItem());
            adapter.notifyDataSetChanged();
        }
        getUserList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(AddFriendEvent addFriendEvent) {
        getUserList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(ImFriendEntivity imFriendEntivity) {
        getUserList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(UserUpdateEvent userUpdateEvent) {
        getUserList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(RemoveBlackEvent removeBlackEvent) {
        getUserList();
    }


    public void loadFriend() {
        // Only page 1 does any work, because the whole list comes from memory and later pages
        // would add nothing. A null readyEntivity leaves the list unchanged.
        if (page == 1) {
            if (Constant.readyEntivity != null) {
                mFriends.clear();
                List<ImFriendBean> frindsInfo = Constant.readyEntivity.getFriendsInfo();
                for (int i = 0; i < frindsInfo.size(); i++) {
                    CountrySortModel countrySortModel = ToolsUtils.changeFriendEntvity(frindsInfo.get(i), characterParserUtil, countryChangeUtil);
                    mFriends.add(countrySortModel);
                }
                // Order follows the comparator applied to the fields ToolsUtils sets on each
                // converted model.
                Collections.sort(mFriends, pinyinComparator);
                parseData(mFriends);
            }
        }
    }

    public void getUserList() {
        // Requests page 1 with size 9999 so that all friends arrive in one call. Failures are
        // ignored and the list keeps its current rows.
        MainModule.getUserFriendsInfo(getActivity(), "1", "9999", new CallBackListener<UserBeanList>() {
            @Override
            public void onSuccess(UserBeanList userBeanList) {
                Constant.readyEntivity.setFriendsInfo(userBeanList.getData());
                // page is reset to 1 because loadFriend rebuilds only on the first page.
                page = 1;
                load();
            }

            @Override
            public void faile() {

            }
        });
    }

    public void scan() {
        // 4352 is the request code under which the scan screen's result returns.
        UIHelper.startActivityForResult(getActivity(), ScanActivity.class, 4352);
    }

    public void addFriend() {
        UIHelper.startActivity(mContext, AddFriendActivity.class);
    }

    public void searchFriend() {
        UIHelper.startActivity(mContext, SearchFriendActivity.class);
    }

    @Override
    public BaseItem getHeaderItem() {
        return new FriendFragmentHeaderItem();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}

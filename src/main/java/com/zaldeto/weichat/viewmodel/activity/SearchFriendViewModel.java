/*
 * Searches the friends cached in Constant.readyEntivity. On page 1 with an empty search box,
 * load() lists every cached friend. onSearchText narrows the list by nickname after both sides
 * pass through CharacterUtils.trans2PinYin, and numeric text is also matched against the user id;
 * the current user is left out of search results. Tapping a row opens FriendDetailActivity with
 * that friend's head URL, id and nickname.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.item.AddFriendItem;
import com.zaldeto.weichat.utils.CharacterUtils;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendViewModel extends BaseViewModel {
    public final ObservableField<String> searchText = new ObservableField<>();


    @Override
    public void onCreate() {
        super.onCreate();
        title.set("搜索好友");
        refresh();
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                // This adapter is only ever filled with AddFriendItem objects, so the cast matches
                // what load and onSearchText add.
                AddFriendItem addFriendItem = (AddFriendItem) adapter.getItem(position);
                ImFriendBean friendBean = addFriendItem.getImFriendBean();
                Bundle friendData = new Bundle();
                friendData.putString("headUrl", friendBean.getHeadUrl());
                friendData.putString("contactId", "" + friendBean.getUserId());
                friendData.putString("nickName", friendBean.getNickname());
                UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), FriendDetailActivity.class, friendData);
            }
        });
    }

    public void onSearchText(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        // The query and each nickname go through the same conversion before the substring test, so
        // both sides are compared in one form.
        String str = CharacterUtils.trans2PinYin(text + "");


        List<ImFriendBean> temp = new ArrayList<>();
        for (ImFriendBean friendBean : Constant.readyEntivity.getFriendsInfo()) {
            boolean isResult = false;
            String nickName = CharacterUtils.trans2PinYin(friendBean.getNickname());
            try {
                // numeric input is matched against the user id as well as the nickname
                Long.parseLong(text.toString());
                // For example, input 12 matches user id 3124 by its digits, even when the nickname
                // does not match.
                if (("" + friendBean.getUserId()).contains(text) || nickName.contains(str)) {
                    isResult = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (nickName.contains(str)) {
                    isResult = true;
                }
            }

            // The signed-in user is dropped from search results; load() does not apply this
            // filter.
            if (isResult && friendBean.getUserId() != ToolsUtils.getUserId()) {
                temp.add(friendBean);
            }
        }
        // The adapter is replaced when there are matches or the text is non-empty. So non-empty
        // text with no match shows an empty list, while empty text with no match keeps the current
        // rows.
        if (temp.size() > 0 || !TextUtils.isEmpty(text.toString())) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            for (ImFriendBean friendBean : temp) {
                AddFriendItem addFriendItem = new AddFriendItem(friendBean);
                adapter.addItem(addFriendItem);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void load() {
        super.load();
        refreshComplete();
        loadComplete();
        // The full friend list is shown only on the first page and only while the search box is
        // empty.
        if (page == 1) {
            if (TextUtils.isEmpty(searchText.get())){
                adapter.clear();
                adapter.notifyDataSetChanged();
                List<ImFriendBean> data = Constant.readyEntivity.getFriendsInfo();
                for (ImFriendBean friendBean : data) {
                    AddFriendItem item = new AddFriendItem(friendBean);
                    adapter.addItem(item);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }
}

/*
 * Friend search screen backed by SearchFriendViewModel; after base setup it adds a light-gray
 * divider between rows of the base class's list.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.SearchFriendViewModel;
import com.norvezo.library.utils.CommItemDecoration;
import com.norvezo.library.viewmodel.BaseViewModel;

public class SearchFriendActivity extends BaseActivity {
    SearchFriendViewModel searchFriendViewModel=new SearchFriendViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // list is used only after super.onCreate; dividers use default_lightgray with thickness
        // argument 2.
        list.addItemDecoration(CommItemDecoration.createVertical(getActivity(),
                getResources().getColor(R.color.default_lightgray), 2));
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return searchFriendViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_friend;
    }
}

/*
 * Shows the new-friends list from NewFriendViewModel and, after base setup, adds a divider between
 * rows.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.NewFriendViewModel;
import com.norvezo.library.utils.CommItemDecoration;
import com.norvezo.library.viewmodel.BaseViewModel;

public class NewFriendsActivity extends BaseActivity {
    NewFriendViewModel newFriendViewModel=new NewFriendViewModel();
    @Override
    protected BaseViewModel createBaseModel() {
        return newFriendViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_friends;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // list is a base-class field, used here only after super.onCreate; each row gets a gray
        // vertical divider with thickness argument 1.
        list.addItemDecoration(CommItemDecoration.createVertical(NewFriendsActivity.this,getResources().getColor(R.color.gray),1));
    }
}

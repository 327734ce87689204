/*
 * Friend search screen that only supplies AddFriendViewModel and its layout; the model does all of
 * the searching and adding.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.AddFriendViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 添加好友: user search, driven by AddFriendViewModel on activity_add_friend.
 */
public class AddFriendActivity extends BaseActivity {
    AddFriendViewModel addFriendViewModel = new AddFriendViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        // Returns the instance built with the activity, so repeated calls share one model.
        return addFriendViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_friend;
    }
}

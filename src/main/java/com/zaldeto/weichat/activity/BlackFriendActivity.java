/*
 * Blacklist screen that only wires BlackFriendViewModel to activity_black_friend; listing and
 * unblocking happen in the model.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.BlackFriendViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 好友拉黑: blacklist, driven by BlackFriendViewModel on activity_black_friend.
 */
public class BlackFriendActivity extends BaseActivity {
    BlackFriendViewModel blackFriendViewModel = new BlackFriendViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        // Returns the instance built with the activity, so repeated calls share one model.
        return blackFriendViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_black_friend;
    }
}

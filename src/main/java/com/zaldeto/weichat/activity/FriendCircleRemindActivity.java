/*
 * Shows the friend-circle reminder list through its view model, and deletes every stored reminder
 * row from the local database each time the screen finishes.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.FriendCircleRemindViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 朋友圈消息提醒
 */

public class FriendCircleRemindActivity extends BaseActivity {
    FriendCircleRemindViewModel friendCircleRemindViewModel = new FriendCircleRemindViewModel();


    @Override
    protected BaseViewModel createBaseModel() {
        return friendCircleRemindViewModel;
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish on every finish call, so reminders seen on this screen are
        // cleared once the user leaves.
        AilianApp.getInstance().getDaoSession().getFriendCircleRemindEntivityDao().deleteAll();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_circle_remind;
    }
}

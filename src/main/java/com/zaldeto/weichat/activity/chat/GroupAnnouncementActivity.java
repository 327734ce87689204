/*
 * Opens the announcement list of one group by passing the groupId extra straight to
 * GroupAnnouncementViewModel, the model BaseActivity gets from createBaseModel.
 */
package com.zaldeto.weichat.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.GroupAnnouncementViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 群公告 list of group "groupId".
 */
public class GroupAnnouncementActivity extends BaseActivity {
    GroupAnnouncementViewModel groupAnnouncementViewModel = new GroupAnnouncementViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // update runs even when the extra is absent, so in that case the view model receives null.
        groupAnnouncementViewModel.update(getIntent().getStringExtra("groupId"));
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return groupAnnouncementViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_announcement;
    }
}

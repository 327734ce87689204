/*
 * Opens the group-management layout and hands all behaviour to GroupManagerViewModel.
 */
package com.zaldeto.weichat.activity.chat;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.GroupManagerViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * @描述：群管理
 */

public class GroupManagerActivity extends BaseActivity {
    GroupManagerViewModel groupManagerViewModel = new GroupManagerViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        return groupManagerViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_manager;
    }
}

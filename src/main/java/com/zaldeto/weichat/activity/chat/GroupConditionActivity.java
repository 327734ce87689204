/*
 * Opens the group-condition layout and hands all behaviour to GroupConditionViewModel.
 */
package com.zaldeto.weichat.activity.chat;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.GroupConditionViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class GroupConditionActivity extends BaseActivity {
    GroupConditionViewModel groupConditionViewModel = new GroupConditionViewModel();


    @Override
    protected BaseViewModel createBaseModel() {
        return groupConditionViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_condition;
    }
}

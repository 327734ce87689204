/*
 * Opens the group-introduction layout and hands all behaviour to GroupIntroductViewModel.
 */
package com.zaldeto.weichat.activity.chat;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.GroupIntroductViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class GroupIntroductActivity extends BaseActivity {
    GroupIntroductViewModel groupIntroductViewModel = new GroupIntroductViewModel();


    @Override
    protected BaseViewModel createBaseModel() {
        return groupIntroductViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_introduct;
    }
}

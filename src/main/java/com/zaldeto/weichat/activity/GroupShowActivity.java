/*
 * Binds the group display layout to a GroupShowViewModel that is created once and returned from
 * createBaseModel; no other setup happens here.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.GroupShowViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class GroupShowActivity extends BaseActivity {
    GroupShowViewModel groupShowViewModel=new GroupShowViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        return groupShowViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_show;
    }
}

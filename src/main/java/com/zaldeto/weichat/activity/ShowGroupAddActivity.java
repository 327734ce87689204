/*
 * Binds the group-add layout to a ShowGroupAddViewModel that is created once and returned from
 * createBaseModel.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.ShowGroupAddViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class ShowGroupAddActivity extends BaseActivity {
    ShowGroupAddViewModel showGroupAddViewModel=new ShowGroupAddViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        return showGroupAddViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_group_add;
    }
}

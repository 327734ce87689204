/*
 * Binds the settings layout to a SettingViewModel that is created once and returned from
 * createBaseModel.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.SettingViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class SettingActivity extends BaseActivity {
    SettingViewModel settingViewModel=new SettingViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        return settingViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }
}

/*
 * Binds the privacy layout to a PrivacyViewModel that is created once and returned from
 * createBaseModel.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.PrivacyViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class PrivacyActivity extends BaseActivity {
    PrivacyViewModel privacyViewModel=new PrivacyViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        return privacyViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_privacy;
    }
}

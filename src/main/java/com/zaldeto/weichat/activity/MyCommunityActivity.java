/*
 * Binds the community layout to a MyCommunityViewModle that is created once and returned from
 * createBaseModel.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.MyCommunityViewModle;
import com.norvezo.library.viewmodel.BaseViewModel;

public class MyCommunityActivity extends BaseActivity {
    MyCommunityViewModle myCommunityViewModle=new MyCommunityViewModle();

    @Override
    protected BaseViewModel createBaseModel() {
        return myCommunityViewModle;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_community;
    }
}

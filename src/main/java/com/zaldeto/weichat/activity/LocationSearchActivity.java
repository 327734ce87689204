/*
 * Location search screen: after the base setup it applies a black-font immersion bar and the
 * status height, and it hands its LocationSearchViewModel to the base class through
 * createBaseModel.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.LocationSearchViewModel;
import com.norvezo.library.utils.immersion.ImmersionBarUtil;
import com.norvezo.library.viewmodel.BaseViewModel;

public class LocationSearchActivity extends BaseActivity {
    LocationSearchViewModel locationSearchViewModel=new LocationSearchViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before initStatusHeight, the same order
        // FriendDetailActivity uses.
        immersionBarUtil = new ImmersionBarUtil(getActivity())
                .initBlackFontImmersionBar();
        initStatusHeight();
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return locationSearchViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_location_search;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }
}

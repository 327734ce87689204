package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.LiveActivityMainBinding;
import com.zaldeto.weichat.viewmodel.activity.LiveMainModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 直播 entry. No live source is wired in the app, so the pager stays empty and the error view shows.
 */
public class LiveMainActivity extends BaseActivity<LiveActivityMainBinding> {
    LiveMainModel liveMainModel = new LiveMainModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusHeight();
        mBinding.relativeError.setVisibility(View.VISIBLE);
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return liveMainModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.live_activity_main;
    }
}

/*
 * Shows the settings screen by giving the base fragment SetViewModel through createBaseModel and
 * the fragment_setting layout; initView and initData are empty, and onActivityCreated only adds
 * initStatusHeight after the base setup.
 */
package com.zaldeto.weichat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseFragment;
import com.zaldeto.weichat.viewmodel.fragment.SetViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * @用途 : 设置
 */
public class SettingFragment extends BaseFragment {

    private SetViewModel setViewModel=new SetViewModel();

    @Override
    protected int getLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseViewModel createBaseModel() {
        return setViewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusHeight();
    }


}

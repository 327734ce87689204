/*
 * Wallet screen whose only extra setup happens after super.onCreate. It installs the black-font
 * immersion bar helper, paints the status bar view white and supplies no bottom view.
 */
package com.zaldeto.weichat.activity.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.MyWalletViewModel;
import com.norvezo.library.utils.immersion.ImmersionBarUtil;
import com.norvezo.library.viewmodel.BaseViewModel;

public class MyWalletActivity extends BaseActivity{

    MyWalletViewModel myWalletViewModel = new MyWalletViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reassigns the inherited helper after the base setup has run, so this instance is the one
        // the activity keeps.
        immersionBarUtil = new ImmersionBarUtil(getActivity()).initBlackFontImmersionBar();
        getStatusBarView().setBackgroundColor(getResources().getColor(R.color.white));

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return myWalletViewModel;
    }

    @Override
    protected View getBottomView() {
        return null;
    }
}

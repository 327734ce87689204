/*
 * Screen shown after a withdrawal is submitted. After the base setup it installs the black-font
 * immersion bar helper and paints the status bar view white; it supplies no bottom view.
 */
package com.zaldeto.weichat.activity.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.WithdrawSubmitReviewViewModel;
import com.norvezo.library.utils.immersion.ImmersionBarUtil;
import com.norvezo.library.viewmodel.BaseViewModel;

public class WithdrawSubmitReviewActivity extends BaseActivity{

    WithdrawSubmitReviewViewModel withdrawSubmitReviewViewModel = new WithdrawSubmitReviewViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it replaces the inherited helper, and the status bar view
        // it then colours must already exist.
        immersionBarUtil = new ImmersionBarUtil(getActivity()).initBlackFontImmersionBar();
        getStatusBarView().setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_withdraw_submit_review;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return withdrawSubmitReviewViewModel;
    }

    @Override
    protected View getBottomView() {
        return null;
    }
}

/*
 * Bill summary screen. After the base setup it installs the black-font immersion bar helper and
 * paints the status bar view white, and it supplies no bottom view.
 */
package com.zaldeto.weichat.activity.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.TotalBillViewModel;
import com.norvezo.library.utils.immersion.ImmersionBarUtil;
import com.norvezo.library.viewmodel.BaseViewModel;

public class TotalBillActivity extends BaseActivity {

    /**
     * Created together with the activity and returned unchanged by createBaseModel.
     */
    TotalBillViewModel totalBillViewModel = new TotalBillViewModel();
    @Override
    protected int getLayout() {
        return R.layout.activity_total_bill;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both steps run after super.onCreate, replacing the inherited helper and using the status
        // bar view that the base class provides.
        immersionBarUtil = new ImmersionBarUtil(getActivity()).initBlackFontImmersionBar();
        getStatusBarView().setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return totalBillViewModel;
    }

    @Override
    protected View getBottomView() {
        return null;
    }

}

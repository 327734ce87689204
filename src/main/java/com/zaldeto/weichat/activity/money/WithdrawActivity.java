/*
 * A screen with no logic of its own: it gives the base activity a layout and a view model created
 * together with the activity.
 */
package com.zaldeto.weichat.activity.money;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.WithdrawViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class WithdrawActivity extends BaseActivity{

    /**
     * Created once per activity instance and returned unchanged by createBaseModel.
     */
    WithdrawViewModel withdrawViewModel = new WithdrawViewModel();

    @Override
    protected int getLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return withdrawViewModel;
    }
}

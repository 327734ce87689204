/*
 * Supplies only a layout to the base activity. createBaseModel returns null, so this screen
 * provides no view model.
 */
package com.zaldeto.weichat.activity.money;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.norvezo.library.viewmodel.BaseViewModel;

public class BankcardPayActivity extends BaseActivity{

    @Override
    protected int getLayout() {
        return R.layout.activity_bankcard_pay;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return null;
    }
}

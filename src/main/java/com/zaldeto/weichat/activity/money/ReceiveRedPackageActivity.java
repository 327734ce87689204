/*
 * A screen with no logic of its own: it gives the base activity a layout and a view model created
 * together with the activity.
 */
package com.zaldeto.weichat.activity.money;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.ReceiveRedPackageViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class ReceiveRedPackageActivity extends BaseActivity{

    /**
     * Created once per activity instance and returned unchanged by createBaseModel.
     */
    ReceiveRedPackageViewModel receiveRedPackageViewModel = new ReceiveRedPackageViewModel();

    @Override
    protected int getLayout() {
        return R.layout.activity_receive_red_package;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return receiveRedPackageViewModel;
    }
}

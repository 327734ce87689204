/*
 * A screen with no logic of its own: it gives the base activity a layout resource and a view model
 * created together with the activity.
 */
package com.zaldeto.weichat.activity.money;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.SendGroupRedPackageViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class SendGroupRedPackageActivity extends BaseActivity{

    /**
     * Created once per activity instance; createBaseModel returns this same object.
     */
    SendGroupRedPackageViewModel sendGroupRedPackageViewModel = new SendGroupRedPackageViewModel();

    @Override
    protected int getLayout() {
        return R.layout.activity_send_group_red_package;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return sendGroupRedPackageViewModel;
    }
}

/*
 * Password change screen: it inflates activity_update_password and supplies an
 * UpdatePasswordViewModel, created with the activity, as its view model, adding no logic beyond
 * these two overrides.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.UpdatePasswordViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class UpdatePasswordActivity extends BaseActivity {
    UpdatePasswordViewModel updatePasswordViewModel = new UpdatePasswordViewModel();


    @Override
    protected int getLayout() {
        return R.layout.activity_update_password;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return updatePasswordViewModel;
    }
}

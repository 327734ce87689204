/*
 * Phone check screen that hands an integer type, a title and a phone number from the intent extras
 * to its view model in one update call. With no extras the view model is left as constructed.
 */
package com.zaldeto.weichat.activity.money;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.ValidatePhoneViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class ValidatePhoneActivity extends BaseActivity{

    ValidatePhoneViewModel validatePhoneViewModel = new ValidatePhoneViewModel();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle){
            // getInt returns 0 when "type" is absent, so a caller that omits it gets type 0. The
            // string keys give null instead.
            int type = bundle.getInt("type");
            String title = bundle.getString("title");
            String phone = bundle.getString("phone");
            validatePhoneViewModel.update(type,title,phone);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_validate_phone;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return validatePhoneViewModel;
    }
}

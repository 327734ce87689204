/*
 * Location screen: it inflates activity_where_location and supplies a WhereLocationViewModel,
 * created with the activity, as its view model, adding no logic beyond these two overrides.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.WhereLocationViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class WhereLocationActivity extends BaseActivity {
    WhereLocationViewModel whereLocationViewModel = new WhereLocationViewModel();

    @Override
    protected int getLayout() {
        return R.layout.activity_where_location;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return whereLocationViewModel;
    }
}

/*
 * Nearby people screen that only supplies NearbyModel and activity_nearby; the model does the
 * work.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.NearbyModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 附近的人. Driven by NearbyModel on activity_nearby.
 */
public class NearbyActivity extends BaseActivity {
    NearbyModel nearbyModel = new NearbyModel();

    @Override
    protected BaseViewModel createBaseModel() {
        // Returns the instance built with the activity, so repeated calls share one model.
        return nearbyModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_nearby;
    }
}

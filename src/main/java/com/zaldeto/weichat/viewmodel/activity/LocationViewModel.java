/*
 * Sets up the location screen: sets its title, shows the confirm button and returns false from
 * visibleLoadding.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.view.View;

import com.norvezo.library.viewmodel.BaseViewModel;

public class LocationViewModel extends BaseViewModel {

    @Override
    public boolean visibleLoadding() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("位置");
        showOk.set(View.VISIBLE);

    }
}

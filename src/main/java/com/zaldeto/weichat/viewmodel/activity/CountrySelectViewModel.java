/*
 * Sets the title of the country selection screen and adds nothing else.
 */
package com.zaldeto.weichat.viewmodel.activity;

import com.norvezo.library.viewmodel.BaseViewModel;

public class CountrySelectViewModel extends BaseViewModel {
    @Override
    public void onCreate() {
        super.onCreate();
        title.set("选择国家");
    }

}

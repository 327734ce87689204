/*
 * Sets the title of the group management screen when the view model is created.
 */
package com.zaldeto.weichat.viewmodel.activity;

import com.norvezo.library.viewmodel.BaseViewModel;

public class GroupManagerViewModel extends BaseViewModel {

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("群管理");
    }


    public void enterGroup(){


    }
}

/*
 * Adds no behavior beyond the base view model; onCreate only delegates to the parent.
 */
package com.zaldeto.weichat.viewmodel.activity;

import com.norvezo.library.viewmodel.BaseViewModel;

public class AuthorityWebViewModel extends BaseViewModel {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}

/*
 * View model whose only action, returns, closes the current screen.
 */
package com.zaldeto.weichat.viewmodel.activity;

import com.norvezo.library.viewmodel.BaseViewModel;

public class NearbyModel extends BaseViewModel {

    public void returns() {
        finish();
    }

}

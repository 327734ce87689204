/*
 * View model whose only action, returns, closes the current screen with finish.
 */
package com.zaldeto.weichat.viewmodel.activity;

import com.norvezo.library.viewmodel.BaseViewModel;

public class ShakeModel extends BaseViewModel {

    public void returns() {
        finish();
    }
}

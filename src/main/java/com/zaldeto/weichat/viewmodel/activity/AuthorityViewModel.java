/*
 * Completes a login authorization. With no calling package set, it returns RESULT_OK to the
 * opener. Otherwise it launches that package's entry activity with a login scope and the cached
 * user profile as JSON. In both cases the screen then closes.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;

import com.zaldeto.weichat.utils.AppConstants;
import com.norvezo.library.viewmodel.BaseViewModel;

public class AuthorityViewModel extends BaseViewModel {
    public String packageStr;

    public void login() {
        // Opened for result from AuthorityFragment (no calling package): the consent is the result.
        if (packageStr == null) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            return;
        }
        Intent mIntent = new Intent();
        mIntent.setClassName(packageStr, packageStr + ".alapi.ALEntryActivity");
        mIntent.putExtra("scope", "scope_login");
        mIntent.putExtra("code", gson.toJson(AppConstants.cache.imFriendEntivity));
        getActivity().startActivity(mIntent);
        finish();
    }
}

/*
 * Login screen backed by LoginViewModel. Taps on two views, vLeft and vRight, build a string of L
 * and R letters. When that string matches a fixed pattern, the cached base address switches
 * between PARENTURL and a local-network address, the cache is saved and the screen closes. A test
 * label shows while the address is not PARENTURL.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityLoginBinding;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.viewmodel.activity.LoginViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    public LoginViewModel loginViewModel = new LoginViewModel();

    /**
     * Eight-tap pattern, with L for a vLeft tap and R for a vRight tap.
     */
    final String regular="LLRRLRRL";
    /**
     * Every tap since the activity was created is appended here, and nothing here clears it, so a
     * match needs the whole tap history to equal regular.
     */
    public String group="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group += "L";
                // Checked only on left taps; regular ends in L. Example: tapping L,L,R,R,L,R,R,L
                // makes group equal regular on the eighth tap.
                if(group.equals(regular)){
                    // Toggles the address, then persists it with saveCache before finish closes
                    // the screen.
                    if (AppConstants.cache.Base_URL.equals(AppConstants.PARENTURL)) {
                        AppConstants.cache.Base_URL = "192.168.2.84";
                    } else {
                        AppConstants.cache.Base_URL = AppConstants.PARENTURL;
                    }
                    loginViewModel.saveCache();
                    finish();
                }
            }
        });
        mBinding.vRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group+="R";

            }
        });

        // Decided once per onCreate; tvTest is never hidden again here.
        if (!AppConstants.cache.Base_URL.equals(AppConstants.PARENTURL)) {
            mBinding.tvTest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return loginViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }
}

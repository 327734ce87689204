/*
 * Collects a payment password through a grid input. onCreate copies the intent's title into the
 * view model's observable title and its code into a plain field. It then registers a listener that
 * writes the password into the view model once input is complete.
 */
package com.zaldeto.weichat.activity.money;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityPayPasswordBinding;
import com.zaldeto.weichat.viewmodel.activity.PayPasswordViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.jungly.gridpasswordview.GridPasswordView;

public class PayPasswordActivity extends BaseActivity<ActivityPayPasswordBinding>{

    PayPasswordViewModel payPasswordViewModel = new PayPasswordViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getIntent().getExtras();
        // Missing keys give null for title and code. Without any extras, neither field is set.
        if (bundle != null){
            String code = bundle.getString("code");
            String title = bundle.getString("title");
            payPasswordViewModel.title.set(title);
            payPasswordViewModel.code = code;
        }

        // The cast relies on the layout containing a GridPasswordView with this id.
        GridPasswordView pswView = (GridPasswordView) findViewById(R.id.pswView);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            // Partial input is ignored; nothing is stored while digits are still being typed.
            @Override
            public void onTextChanged(String psw) {
            }
            @Override
            public void onInputFinish(String psw) {
                // Only a finished entry is stored. Deleting digits afterwards does not clear pwd,
                // which keeps the last complete entry.
                payPasswordViewModel.pwd = psw;
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_password;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return payPasswordViewModel;
    }
}

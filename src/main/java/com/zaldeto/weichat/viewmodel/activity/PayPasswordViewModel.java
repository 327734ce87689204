/*
 * Submits a new payment password, with the code and pwd fields set from outside, and closes the
 * screen once the success dialog is dismissed.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.content.DialogInterface;

import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.StringUtil;
import com.zaldeto.weichat.view.dialog.HandlerAccomplishDialog;
import com.norvezo.library.viewmodel.BaseViewModel;

public class PayPasswordViewModel extends BaseViewModel {

    public String code;
    public String pwd;

    public void accomplish() {
        // Only an empty password is rejected locally; code is sent unchecked.
        if (StringUtil.isEmpty(pwd)) {
            showToast("请输入支付密码");
            return;
        }
        UserModule.requirePayPassword(getActivity(), code, pwd, new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean validateBean) {
                HandlerAccomplishDialog dialog = new HandlerAccomplishDialog(getActivity(), "重置成功", 0);
                dialog.show();
                // finish runs on dismissal, so the screen stays until the user closes the dialog.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finish();
                    }
                });

            }

            @Override
            public void faile() {

            }
        });

    }
}

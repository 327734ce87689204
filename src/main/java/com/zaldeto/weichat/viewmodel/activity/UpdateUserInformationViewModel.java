/*
 * Returns a single edited text to the caller: OK is shown, and an empty or null entry gets a
 * toast. Any other entry goes back under "content" with RESULT_OK, and the screen closes.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.norvezo.library.viewmodel.BaseViewModel;

public class UpdateUserInformationViewModel extends BaseViewModel {

    public final ObservableField<String> content = new ObservableField<>();


    @Override
    public void onCreate() {
        super.onCreate();
        showOk.set(View.VISIBLE);
    }

    @Override
    public void ok() {
        super.ok();
        if (TextUtils.isEmpty(content.get())){
            showToast("请输入内容");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("content",content.get());
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}

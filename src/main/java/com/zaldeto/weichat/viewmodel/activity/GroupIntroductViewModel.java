/*
 * Backs the group introduction editor. As the user types, it shows how many of 200 characters are
 * left. On confirm it returns the entered content to the calling screen as an activity result.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.norvezo.library.viewmodel.BaseViewModel;

public class GroupIntroductViewModel extends BaseViewModel {

    public final ObservableField<String> num = new ObservableField<>("剩余200个字");
    public final ObservableField<String> content = new ObservableField<>("");

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("群介绍");
        showOk.set(View.VISIBLE);
    }

    public void onSearchText(CharSequence text, int start, int before, int count) {
        // The count comes from the text passed in, not from content. For example, 30 typed
        // characters show 170 left.
        num.set("剩余" + (200 - text.toString().length()) + "个字");
    }

    @Override
    public void ok() {
        super.ok();
        // Null or empty content shows a toast and returns, so no result is set and the screen
        // stays open.
        if (TextUtils.isEmpty(content.get())) {
            showToast("内容不能为空");
            return;
        }
        Intent data=new Intent();
        // The text is returned under the extra key "content".
        data.putExtra("content",content.get());
        setResult(Activity.RESULT_OK,data);
        finish();
    }

}

/*
 * Single-field editor: after super.onCreate, the field name and its current value from the extras
 * go into the view model's observable title and content, which the layout shows; the model then
 * handles editing and returning the result.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.UpdateUserInformationViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * Edits one text field: "title" names it, "content" is the current value; ok() returns "content".
 */
public class UpdateUserInformationActivity extends BaseActivity {
    UpdateUserInformationViewModel updateUserInformationViewModel = new UpdateUserInformationViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key sets null. Without any extras, both fields keep the values they had
            // when the model was built.
            updateUserInformationViewModel.title.set(bundle.getString("title"));
            updateUserInformationViewModel.content.set(bundle.getString("content"));
        }
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return updateUserInformationViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_user_information;
    }
}

/*
 * Shows the person-transfer success screen by reading the count and nickname extras of the
 * starting intent into the view model that BaseActivity binds to the layout.
 */
package com.zaldeto.weichat.activity.transfer;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.PersonTransferSuccessViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class PersonTransferSuccessActiviy extends BaseActivity {

    /**
     * Built as a field, so it already exists when super.onCreate calls createBaseModel and binds
     * it.
     */
    PersonTransferSuccessViewModel personTransferSuccessViewModel = new PersonTransferSuccessViewModel();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String count = bundle.getString("count");
            String userName = bundle.getString("nickname");

            // Set after super.onCreate has bound the model, so a count of "5" shows as "5个"; a
            // missing count extra gives "null个".
            personTransferSuccessViewModel.number.set(count + "个");
            personTransferSuccessViewModel.userName.set(userName);
        }
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return personTransferSuccessViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_person_transfer_success;
    }
}

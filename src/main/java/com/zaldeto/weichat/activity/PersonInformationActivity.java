/*
 * Binds the personal information layout to a PersonInformationViewModel that is created once and
 * returned from createBaseModel.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.PersonInformationViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class PersonInformationActivity extends BaseActivity {
    PersonInformationViewModel personInformationViewModel=new PersonInformationViewModel();
    @Override
    protected BaseViewModel createBaseModel() {
        return personInformationViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_person_information;
    }
}

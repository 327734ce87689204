/*
 * Shows the share business card screen by giving BaseActivity its layout and a
 * ShareBusinessCardViewModel; onCreate adds nothing beyond the base class.
 */
package com.zaldeto.weichat.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.ShareBusinessCardViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class ShareBusinessCardActivity extends BaseActivity {

    /**
     * Returned from createBaseModel so the base class works with this instance.
     */
    ShareBusinessCardViewModel shareBusinessCardViewModel = new ShareBusinessCardViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected BaseViewModel createBaseModel() {
        return shareBusinessCardViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_share_business_card;
    }
}

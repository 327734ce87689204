/*
 * Opens the transfer screen for one recipient. The toUserId extra is stored on
 * PersonTransferViewModel, and the recipient's ImFriendBean, looked up in Constant.readyEntivity,
 * fills the view model when it is found.
 */
package com.zaldeto.weichat.activity.transfer;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.viewmodel.activity.PersonTransferViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 划转 to friend "toUserId".
 */
public class PersonTransferActivity extends BaseActivity {
    PersonTransferViewModel personTransferViewModel = new PersonTransferViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String toUserId = getIntent().getStringExtra("toUserId");
        // The id is stored before the lookup, so the view model keeps the recipient id the caller
        // gave even when the lookup below fails.
        personTransferViewModel.toUserId = toUserId;
        ImFriendBean imFriendBean = Constant.readyEntivity.getFriendEntivityById(toUserId);
        // A user who is not in the friend table leaves the view model without profile data.
        if (imFriendBean != null) {
            personTransferViewModel.update(imFriendBean);
        }
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return personTransferViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_person_transfer;
    }
}

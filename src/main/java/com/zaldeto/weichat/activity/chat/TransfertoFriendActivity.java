/*
 * Starts the forward screen. The text to forward arrives as the content extra and is stored on
 * TransfertoFriendViewModel, the model BaseActivity gets from createBaseModel.
 */
package com.zaldeto.weichat.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.TransfertoFriendViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 转发: pick up to nine conversations; "content" is handed back with them.
 */
public class TransfertoFriendActivity extends BaseActivity {
    TransfertoFriendViewModel transfertoFriendViewModel = new TransfertoFriendViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate. A missing extra leaves content null.
        transfertoFriendViewModel.content = getIntent().getStringExtra("content");
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return transfertoFriendViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_transferto_friend;
    }
}

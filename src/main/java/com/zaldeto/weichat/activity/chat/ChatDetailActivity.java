/*
 * Shows the chat-info screen for one friend. The fromId extra is looked up in the friend table
 * held by Constant.readyEntivity, and the matching ImFriendBean is handed to ChatDetailViewModel,
 * which BaseActivity receives through createBaseModel.
 */
package com.zaldeto.weichat.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.viewmodel.activity.ChatDetailViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 聊天信息 of the one-to-one chat with friend "fromId".
 */
public class ChatDetailActivity extends BaseActivity {
    ChatDetailViewModel chatDetailViewModel = new ChatDetailViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fromId = getIntent().getStringExtra("fromId");
        // The caller only opens this screen for a friend present in Constant.readyEntivity.
        ImFriendBean imFriendBean = Constant.readyEntivity.getFriendEntivityById(fromId);
        // An unknown or missing fromId yields null here. The screen then opens with the view model
        // left unfilled instead of failing.
        if (imFriendBean != null) {
            chatDetailViewModel.update(imFriendBean);
        }
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return chatDetailViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chat_detail;
    }
}

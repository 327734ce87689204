/*
 * Lists a group's members in a five-column grid: the group is looked up in Constant.readyEntivity
 * by the "fromId" extra and handed to ChatGroupShowMemberViewModel, which also serves as the base
 * model.
 */
package com.zaldeto.weichat.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.ImGroupBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.viewmodel.activity.ChatGroupShowMemberViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * @描述： 显示群成员
 */

public class ChatGroupShowMemberActivity extends BaseActivity {
    /**
     * The same instance is returned from createBaseModel and filled by update in onCreate.
     */
    ChatGroupShowMemberViewModel chatGroupDeleteMemberViewModel = new ChatGroupShowMemberViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String fromId = bundle.getString("fromId");
            // A null or non-numeric "fromId" makes Long.valueOf throw NumberFormatException. An
            // unknown id leaves the view model without a group.
            ImGroupBean imGroupBean = Constant.readyEntivity.getIdGroupsInfo(Long.valueOf(fromId));
            if (null != imGroupBean) {
                chatGroupDeleteMemberViewModel.update(imGroupBean);
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Replaces the base layout manager with a five-column grid.
        return new GridLayoutManager(mContext, 5);
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return chatGroupDeleteMemberViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chat_group_show_member;
    }
}

/*
 * Shows a group's details with member avatars in a five-column grid. The group is taken from
 * Constant.readyEntivity by the "fromId" extra and passed to ChatGroupDetailViewModel. The avatar
 * grid is rebuilt only when an AddGroupMemberEvent arrives, using the shared
 * Constant.searchUserEntity that the chat screen's member fetch fills.
 */
package com.zaldeto.weichat.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ImGroupBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.databinding.ActivityChatGroupDetailBinding;
import com.zaldeto.weichat.event.AddGroupMemberEvent;
import com.zaldeto.weichat.item.ChatGroupDetailHeaderItem;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.viewmodel.activity.ChatGroupDetailViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述： 群详情
 */
public class ChatGroupDetailActivity extends BaseActivity<ActivityChatGroupDetailBinding> {
    ChatGroupDetailViewModel chatGroupDetailViewModel = new ChatGroupDetailViewModel();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for AddGroupMemberEvent and unregistered in finish() or onDestroy().
        EventBus.getDefault().register(this);
        mBinding.rvHeader.setLayoutManager(getLayoutManager());
        mBinding.rvHeader.setAdapter(adapter);
        mBinding.rvHeader.setHasFixedSize(false);
        mBinding.rvHeader.setNestedScrollingEnabled(false);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String fromId = bundle.getString("fromId");
            // "fromId" is parsed as a long group id, and a group that is not found leaves the view
            // model unset.
            ImGroupBean imGroupBean = Constant.readyEntivity.getIdGroupsInfo(Long.valueOf(fromId));
            if (null != imGroupBean) {
                chatGroupDetailViewModel.update(imGroupBean);
            }
        }
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return chatGroupDetailViewModel;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Five avatars per row.
        return new GridLayoutManager(mContext, 5);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AddGroupMemberEvent event) {
        // Needs searchUserEntity and idGroupsInfo to be set. At most 44 member cells are added,
        // and showSelect appears only when a 45th member exists; with exactly 44 the loop ends
        // without it. Then one cell with a null member is appended. If the current user is the
        // creator, a delete cell is appended too and the button reads "解散群组". For example, 60
        // members give 44 member cells plus 1 or 2 extra cells.
        adapter.clear();
        adapter.notifyDataSetChanged();
        for (ImFriendBean imFriendBean : Constant.searchUserEntity.getData().getList()) {
            if (adapter.getItemCount() >= 44) {
                chatGroupDetailViewModel.showSelect.set(View.VISIBLE);
                break;
            } else {
                adapter.addItem(new ChatGroupDetailHeaderItem(imFriendBean));
            }

        }
        adapter.addItem(new ChatGroupDetailHeaderItem(null));
        if (ToolsUtils.getUserId() == chatGroupDetailViewModel.idGroupsInfo.getCreaterUserId().intValue()) {
            adapter.addItem(new ChatGroupDetailHeaderItem(null).setDelete(true));
            chatGroupDetailViewModel.exitOrDismiss.set("解散群组");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
        // Unregisters on leaving. onDestroy repeats this only if this screen is still registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chat_group_detail;
    }
}

/*
 * Group member removal screen: it empties the shared pick list and stores the target group id in
 * the model before super.onCreate runs, then DeleteGroupMemberViewModel handles the picking.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.viewmodel.activity.DeleteGroupMemberViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 删除群好友: members of group "groupId" (Constant.searchUserEntity) to pick for removal.
 */
public class DeleteGroupMemberActivity extends BaseActivity {
    DeleteGroupMemberViewModel deleteGroupMemberViewModel = new DeleteGroupMemberViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Emptied first so that picks left over from earlier screens that share
        // Constant.groupFriends, such as group creation, do not appear here.
        Constant.groupFriends.clear();
        // Set before super.onCreate, so the id is present for anything that runs there; a missing
        // extra stores null.
        deleteGroupMemberViewModel.groupId = getIntent().getStringExtra("groupId");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return deleteGroupMemberViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_delete_group_member;
    }
}

package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.viewmodel.activity.AddGroupViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 选择好友 / 创建群. Started with no extras it creates a group; with "id" (a friend's user id) it
 * creates a group with that friend already picked; with any other extras ("back", or an empty
 * bundle) it only returns the picked friends as "groupFriends".
 */
public class AddGroupActivity extends BaseActivity {
    AddGroupViewModel addGroupViewModel = new AddGroupViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Cleared before the list is built, so no earlier pick shows as checked.
        Constant.groupFriends.clear();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String id = bundle.getString("id");
            addGroupViewModel.canAdd = id == null;
            if (id != null && Constant.readyEntivity != null) {
                ImFriendBean imFriendBean = Constant.readyEntivity.getFriendEntivityById(id);
                addGroupViewModel.imFriendBean = imFriendBean;
                if (imFriendBean != null) {
                    Constant.groupFriends.add(imFriendBean);
                }
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return addGroupViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_group;
    }
}

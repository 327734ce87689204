/*
 * Opens the screen for adding or editing a group announcement and passes its launch extras to
 * AddGroupAnnounceViewModel. The view model is created along with the activity and returned to
 * BaseActivity through createBaseModel. It is filled from the extras in onCreate, after
 * super.onCreate has run.
 */
package com.zaldeto.weichat.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.GroupAnnouncementBean;
import com.zaldeto.weichat.viewmodel.activity.AddGroupAnnounceViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 添加/修改公告 of group "groupId"; with "dataBean" it edits that announcement.
 */
public class AddGroupAnnounceActivity extends BaseActivity {
    AddGroupAnnounceViewModel addGroupAnnounceViewModel = new AddGroupAnnounceViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both extras go to update together. dataBean arrives as null when the caller supplies
            // only groupId, and with no extras at all update is not called.
            addGroupAnnounceViewModel.update(bundle.getString("groupId"),
                    (GroupAnnouncementBean.DataBean) bundle.getSerializable("dataBean"));
        }
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return addGroupAnnounceViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_group_announce;
    }
}

/*
 * Lets the user pick friends: the shared selection Constant.groupFriends is emptied on each start,
 * picked entries appear in a five-column header grid served by the view model's header adapter,
 * and the main list gets vertical dividers.
 */
package com.zaldeto.weichat.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.databinding.ActivityChooseGroupMemberBinding;
import com.zaldeto.weichat.viewmodel.activity.ChooseGroupMemberViewModel;
import com.norvezo.library.utils.CommItemDecoration;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * @描述：选择 好友
 */

public class ChooseGroupMemberActivity extends BaseActivity<ActivityChooseGroupMemberBinding> {
    ChooseGroupMemberViewModel chooseGroupMemberViewModel = new ChooseGroupMemberViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing first keeps picks from an earlier visit out of this session.
        Constant.groupFriends.clear();
        mBinding.rvHeader.setLayoutManager(new GridLayoutManager(this, 5));
        mBinding.rvHeader.setAdapter(chooseGroupMemberViewModel.getHeaderAdapter());
        chooseGroupMemberViewModel.update();
        // list comes from BaseActivity. Its dividers use the gray color resource with a thickness
        // argument of 1.
        list.addItemDecoration(CommItemDecoration.createVertical(this, getResources().getColor(R.color.gray), 1));
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return chooseGroupMemberViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_choose_group_member;
    }
}

/*
 * Selectable row in a member picker. It starts checked when Constant.groupFriends already contains
 * its friend and flips the flag on each check() call. Each flip redraws only its own row, so the
 * icon switches between the checked and unchecked images.
 */
package com.zaldeto.weichat.item;

import android.text.TextUtils;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.constant.Constant;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;

public class ChooseGroupMemberItem extends BaseItem {

    ImFriendBean imFriendEntivity;

    private boolean check;

    public ChooseGroupMemberItem(MultiTypeAdapter adapter, ImFriendBean imFriendEntivity) {
        this.adapter = adapter;
        this.imFriendEntivity = imFriendEntivity;
        // contains compares with ImFriendBean's equals, so the initial state depends on how that
        // bean defines equality.
        check = Constant.groupFriends.contains(imFriendEntivity);
    }

    public String getHeaderUrl() {
        return imFriendEntivity.getHeadUrl();
    }

    public String getNickName() {
        // Prefers the remark name. Otherwise both remaining branches return the nickname, even
        // when it is empty or null.
        if (!TextUtils.isEmpty(imFriendEntivity.getMarkName()))
            return imFriendEntivity.getMarkName();
        else if (!TextUtils.isEmpty(imFriendEntivity.getNickname()))
            return imFriendEntivity.getNickname();
        else
            return imFriendEntivity.getNickname();
    }

    public void check() {
        // Only this row's flag and view change; groupFriends itself is not updated here, so
        // callers read isCheck to collect the choices.
        check = !check;
        adapter.notifyItemChanged(adapter.findPos(this));
    }

    public int getImageId() {
        return check ? R.mipmap.member_checked : R.mipmap.member_check;
    }

    public boolean isCheck() {
        return check;
    }

    public ImFriendBean getImFriendEntivity() {
        return imFriendEntivity;
    }

    @Override
    public int getLayout() {
        return R.layout.item_choose_group_member;
    }
}

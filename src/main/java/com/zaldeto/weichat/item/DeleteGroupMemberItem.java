/*
 * Checkable member row for a removal list. The initial state comes from whether
 * Constant.groupFriends contains the bean, check() flips the flag and redraws this row, and the
 * icon follows the flag.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.constant.Constant;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;

public class DeleteGroupMemberItem extends BaseItem {

    private final ImFriendBean imFriendBean;
    private boolean check;


    public DeleteGroupMemberItem(MultiTypeAdapter adapter, ImFriendBean imFriendBean) {
        this.adapter = adapter;
        this.imFriendBean = imFriendBean;
        check = Constant.groupFriends.contains(imFriendBean);
    }

    /**
     * Returns the plain nickname only; a remark name is not consulted.
     */
    public String getNickname() {
        return imFriendBean.getNickname();
    }

    public String getHeaderUrl() {
        return imFriendBean.getHeadUrl();
    }

    public int getImageId() {
        return check ? R.mipmap.authority_checked : R.mipmap.authority_check;
    }

    public boolean isCheck() {
        return check;
    }

    public void check() {
        // The groupFriends list is not modified; the choice lives only in this row's flag.
        check = !check;
        adapter.notifyItemChanged(adapter.findPos(this));
    }

    public ImFriendBean getImFriendBean() {
        return imFriendBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_delete_group_member;
    }
}

/*
 * Cell in a group detail member grid. With a member bean it shows that member's header and
 * nickname. With a null bean it acts as the operation cell, and its icon is the add or the delete
 * image depending on isDelete.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.item.BaseItem;

public class ChatGroupDetailHeaderItem extends BaseItem {

    boolean isDelete = false;
    ImFriendBean imFriendBean;

    public ChatGroupDetailHeaderItem(ImFriendBean imFriendBean) {
        this.imFriendBean = imFriendBean;
        this.isDelete = false;
    }

    /**
     * Returns this so that creating the cell and setting the delete flag can be chained in one
     * expression.
     */
    public ChatGroupDetailHeaderItem setDelete(boolean delete) {
        isDelete = delete;
        return this;
    }

    public String getHeaderUrl() {
        // A null bean marks the operation cell, which has no header of its own, so the empty
        // string is returned.
        if (imFriendBean == null) {
            return "";
        }
        return imFriendBean.getHeadUrl();
    }

    public int getOppRes() {
        if (isDelete) {
            return R.mipmap.delete_member;
        }
        return R.mipmap.detail_add;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public String getNickName() {
        // Same rule as the header: the operation cell has no name.
        if (imFriendBean == null) {
            return "";
        }
        return ToolsUtils.getNick(imFriendBean);
    }

    public boolean isAdd() {
        return imFriendBean == null;
    }

    public ImFriendBean getImFriendBean() {
        return imFriendBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_chat_group_detail_header;
    }
}

/*
 * Avatar cell in a header choice list. A null friend stands for the current user, whose own header
 * URL from ToolsUtils is shown instead of a bean's.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.item.BaseItem;

public class ChooseHeaderItem extends BaseItem {

    ImFriendBean imFriendEntivity;

    public ChooseHeaderItem(ImFriendBean imFriendEntivity) {
        this.imFriendEntivity = imFriendEntivity;
    }

    public String getHeaderUrl() {
        if (imFriendEntivity == null) {
            return ToolsUtils.getHeaderUrl();
        }
        return imFriendEntivity.getHeadUrl();
    }

    @Override
    public int getLayout() {
        return R.layout.item_choose_header;
    }
}

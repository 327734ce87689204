/*
 * List row that wraps one ImFriendBean and reads the header URL and title straight from it for the
 * add-friend layout.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.norvezo.library.item.BaseItem;

public class AddFriendItem extends BaseItem {
    ImFriendBean imFriendBean;

    /**
     * The bean is stored without a null check, so the header and title getters fail on a null
     * bean.
     */
    public AddFriendItem(ImFriendBean imFriendBean) {
        this.imFriendBean = imFriendBean;
    }

    public String getHeaderUrl() {
        return imFriendBean.getHeadUrl();
    }

    public String getTitle() {
        return imFriendBean.getNickname();
    }

    public ImFriendBean getImFriendBean() {
        return imFriendBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_add_friend;
    }
}

/*
 * Header row for a friend circle detail list that carries only a user id string for the layout to
 * bind.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.norvezo.library.item.BaseItem;

public class FriendCircleDetailHeaderItem extends BaseItem {

    String userId;

    public FriendCircleDetailHeaderItem(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int getLayout() {
        return R.layout.item_friend_circle_detail_header;
    }
}

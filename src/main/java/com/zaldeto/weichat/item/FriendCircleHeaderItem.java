/*
 * Header row for the friend-circle list; it only supplies its layout.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.norvezo.library.item.BaseItem;

public class FriendCircleHeaderItem extends BaseItem {

    @Override
    public int getLayout() {
        return R.layout.item_friend_circle_header;
    }

}

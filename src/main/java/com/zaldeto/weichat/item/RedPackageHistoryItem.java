/*
 * Row for the red package history layout; its nickname, count and time getters each return fixed
 * text rather than reading any data.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.norvezo.library.item.BaseItem;

public class RedPackageHistoryItem extends BaseItem {

    @Override
    public int getLayout() {
        return R.layout.item_red_package_history;
    }

    public String getNickName() {
        return "张三";
    }

    public String getRedPackageNumber() {
        return "8个";
    }

    public String getTime() {
        return "04-16";
    }
}

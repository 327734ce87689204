/*
 * Stateless row that only tells the adapter to inflate the receive red package view layout.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.norvezo.library.item.BaseItem;

public class ReceiveRedPackageViewItem extends BaseItem{

    @Override
    public int getLayout() {
        return R.layout.item_receive_red_package_view;
    }
}

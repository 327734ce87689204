/*
 * List item that holds an adapter reference and one header URL for the avchat invite row layout.
 * The URL is both a public field and available through a getter.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;

public class AVchatInviteItem extends BaseItem {

    public String headerUrl;

    public AVchatInviteItem(MultiTypeAdapter adapter, String headerUrl) {
        this.adapter = adapter;
        this.headerUrl = headerUrl;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    @Override
    public int getLayout() {
        return R.layout.item_avchat_invite;
    }
}

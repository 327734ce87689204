/*
 * Header row of the friends list. Its intentActivity maps a numeric code from the layout to one of
 * three screens, started from whatever activity the app reports as current.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.BlackFriendActivity;
import com.zaldeto.weichat.activity.MyCommunityActivity;
import com.zaldeto.weichat.activity.NewFriendsActivity;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.UIHelper;

public class FriendFragmentHeaderItem extends BaseItem {

    /**
     * Only codes 1 to 3 start a screen, through UIHelper and with no extra data; any other code
     * does nothing.
     */
    public void intentActivity(int type) {
        switch (type) {
            case 1:
                //跳转新的好友
                UIHelper.startActivity(AilianApp.getInstance().getCurrentActivity(), NewFriendsActivity.class);
                break;
            case 2:
                //跳转黑名单
                UIHelper.startActivity(AilianApp.getInstance().getCurrentActivity(), BlackFriendActivity.class);
                break;
            case 3:
                //跳转我的社团
                UIHelper.startActivity(AilianApp.getInstance().getCurrentActivity(), MyCommunityActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_friend_fragment_header;
    }
}

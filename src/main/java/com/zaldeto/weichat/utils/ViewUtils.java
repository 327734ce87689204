package com.zaldeto.weichat.utils;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.view.FriendCircleHeaderView;

/**
 * Holds the moments feed header, so a profile change elsewhere can refresh it.
 */
public class ViewUtils {
    private static final ViewUtils instance = new ViewUtils();
    private FriendCircleHeaderView friendCircleHeaderView;

    public static ViewUtils getInstance() {
        return instance;
    }

    /**
     * Called by the header view when it is created.
     */
    public void setFriendCircleHeaderView(FriendCircleHeaderView friendCircleHeaderView) {
        this.friendCircleHeaderView = friendCircleHeaderView;
    }

    public FriendCircleHeaderView getFriendCircleHeaderView() {
        if (friendCircleHeaderView == null) {
            friendCircleHeaderView = new FriendCircleHeaderView(AilianApp.getInstance());
        }
        return friendCircleHeaderView;
    }
}

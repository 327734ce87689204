package com.zaldeto.weichat.bean;

import java.util.List;

/**
 * Reply of the friend list: data holds the friends.
 */
public class UserBeanList {

    private int statusCode;
    private String statusMsg;
    private List<ImFriendBean> data;

    public List<ImFriendBean> getData() {
        return data;
    }
}

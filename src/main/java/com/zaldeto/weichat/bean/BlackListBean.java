package com.zaldeto.weichat.bean;

import java.util.List;

/**
 * Reply of the blacklist call: data holds the blocked users.
 */
public class BlackListBean {

    private int statusCode;
    private String statusMsg;
    private List<ImFriendBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public List<ImFriendBean> getData() {
        return data;
    }
}

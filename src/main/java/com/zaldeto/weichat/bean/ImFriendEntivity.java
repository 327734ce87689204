package com.zaldeto.weichat.bean;

/**
 * Reply carrying one user (user by id, accepted friend request).
 */
public class ImFriendEntivity {

    private int statusCode;
    private String statusMsg;
    private ImFriendBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public ImFriendBean getData() {
        return data;
    }
}

package com.zaldeto.weichat.bean;

/**
 * Reply of publishing a friend-circle post.
 */
public class SendCircleBean {

    private int statusCode;
    private String statusMsg;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }
}

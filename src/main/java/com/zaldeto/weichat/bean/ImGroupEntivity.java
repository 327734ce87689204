package com.zaldeto.weichat.bean;

import java.util.List;

/**
 * Reply of the group list: the groups the user is in.
 */
public class ImGroupEntivity {

    private int statusCode;
    private String statusMsg;
    private List<ImGroupBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public List<ImGroupBean> getData() {
        return data;
    }
}

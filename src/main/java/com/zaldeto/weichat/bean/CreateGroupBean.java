package com.zaldeto.weichat.bean;

/**
 * Reply of create-group: data is the new group.
 */
public class CreateGroupBean {

    private int statusCode;
    private String statusMsg;
    private ImGroupBean data;

    public ImGroupBean getData() {
        return data;
    }
}

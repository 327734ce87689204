package com.zaldeto.weichat.bean;

/**
 * Reply of the single-post call. data arrives untyped (a LinkedTreeMap) and MainModule replaces it
 * with a MyCircleBean.DataBean.ListBean through setData.
 */
public class CircleDetailBean {

    private int statusCode;
    private String statusMsg;
    private Object data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

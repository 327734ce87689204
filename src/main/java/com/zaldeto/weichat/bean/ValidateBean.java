package com.zaldeto.weichat.bean;

/**
 * The generic response envelope of most API calls. data is untyped: a token, a code or url string, or
 * a JSON object/array that callers re-read with Gson into their own type.
 */
public class ValidateBean {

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
}

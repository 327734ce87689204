package com.zaldeto.weichat.bean;

import java.util.List;

/**
 * Reply of the user search: data.list holds the users found.
 */
public class UserListBean {

    private int statusCode;
    private String statusMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ImFriendBean> list;

        public List<ImFriendBean> getList() {
            return list;
        }
    }
}

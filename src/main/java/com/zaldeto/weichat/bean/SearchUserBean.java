package com.zaldeto.weichat.bean;

import java.util.List;

/**
 * Group member list (also cached app-wide as Constant.searchUserEntity). ChatModule builds it from
 * the ValidateBean reply of the member-list call.
 */
public class SearchUserBean {

    private int statusCode;
    private String statusMsg;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ImFriendBean> list;
        private int total;

        public List<ImFriendBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * The member whose user id equals userId, or null when none does (or the list is null).
         */
        public ImFriendBean getFriendEntivityById(long userId) {
            if (list != null) {
                for (ImFriendBean bean : list) {
                    if (bean != null && bean.getUserId() == userId) {
                        return bean;
                    }
                }
            }
            return null;
        }
    }
}

package com.zaldeto.weichat.bean;

import java.util.List;

/**
 * Reply of the pinned-groups call: one DataBean per pinned group.
 */
public class GroupTopBean {

    private int statusCode;
    private String statusMsg;
    private List<DataBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The id of the pinned group.
         */
        private int topOperationId;

        public int getTopOperationId() {
            return topOperationId;
        }
    }
}

/*
 * A reply shape made of a status code, a status message and a list of DataBean entries, each
 * giving one group's head image url and its name.
 */
package com.zaldeto.weichat.bean;

import java.util.List;

/**
 * Reply of the group suggestion call.
 */
public class QueryGroupBean {

    /**
     * The status fields are filled from the reply, but this class gives them no getters.
     */
    private int statusCode;
    private String statusMsg;
    private List<DataBean> data;

    public static class DataBean {

        private String headUrl;
        private String name;
        /**
         * The group's member count.
         */
        private int totalNumber;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getName() {
            return name;
        }

        public int getTotalNumber() {
            return totalNumber;
        }
    }
}

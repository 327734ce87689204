package com.zaldeto.weichat.bean;

/**
 * Reply of the referee lookup. Unlike the other replies it carries its status as "code".
 */
public class RequestRefereeBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            /**
             * The referee's user id.
             */
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}

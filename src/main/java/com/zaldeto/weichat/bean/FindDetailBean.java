package com.zaldeto.weichat.bean;

import java.util.List;

/**
 * Reply of a discover section: its entries, each shown as a FindInfoImageItem.
 */
public class FindDetailBean {

    private int statusCode;
    private String statusMsg;
    private List<FindInfoBean.DataBean.ContentBean> data;

    public List<FindInfoBean.DataBean.ContentBean> getData() {
        return data;
    }
}

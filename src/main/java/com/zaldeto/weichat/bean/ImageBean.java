package com.zaldeto.weichat.bean;

import java.util.List;

/**
 * Reply of a file upload (HttpAssist): data lists the URLs of the uploaded files, in upload order.
 */
public class ImageBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}

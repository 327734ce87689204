package com.zaldeto.weichat.bean;

import java.util.List;

/**
 * Reply of the profile feed preview: each entry is a comma-separated list of image URLs.
 */
public class CirclePreviewBean {

    private int statusCode;
    private String statusMsg;
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}

package com.zaldeto.weichat.bean;

/**
 * Local paths of a sent video and of its cover picture.
 */
public class PathBean {

    private String vedioPath;
    private String bitmapPath;

    public PathBean(String vedioPath, String bitmapPath) {
        this.vedioPath = vedioPath;
        this.bitmapPath = bitmapPath;
    }
}

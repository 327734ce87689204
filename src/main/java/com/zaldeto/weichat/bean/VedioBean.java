/*
 * Carries vedioUrl, vedioPath, vedioSize, vedioBitmappath and getVedioBitmapUrl plus a bubble
 * name, with getters, setters and a toString.
 */
package com.zaldeto.weichat.bean;

public class VedioBean {
    private String MessageBubbleName;

    public String getMessageBubbleName() {
        return MessageBubbleName;
    }

    public void setMessageBubbleName(String messageBubbleName) {
        MessageBubbleName = messageBubbleName;
    }

    /**
     * These fields have package access, so other classes in this package can read and write them
     * without the accessors.
     */
    String vedioUrl;
    String vedioPath;
    int vedioSize;
    String vedioBitmappath;
    /**
     * The field name starts with get, so its accessors are named getGetVedioBitmapUrl and
     * setGetVedioBitmapUrl.
     */
    String getVedioBitmapUrl;

    /**
     * Wraps vedioSize in quotes like the string fields, so size 1024 prints as vedioSize='1024';
     * MessageBubbleName is not printed.
     */
    @Override
    public String toString() {
        return "VedioBean{" +
                "vedioUrl='" + vedioUrl + '\'' +
                ", vedioPath='" + vedioPath + '\'' +
                ", vedioSize='" + vedioSize + '\'' +
                ", vedioBitmappath='" + vedioBitmappath + '\'' +
                ", getVedioBitmapUrl='" + getVedioBitmapUrl + '\'' +
                '}';
    }

    public String getVedioBitmappath() {
        return vedioBitmappath;
    }

    public void setVedioBitmappath(String vedioBitmappath) {
        this.vedioBitmappath = vedioBitmappath;
    }

    public String getGetVedioBitmapUrl() {
        return getVedioBitmapUrl;
    }

    public void setGetVedioBitmapUrl(String getVedioBitmapUrl) {
        this.getVedioBitmapUrl = getVedioBitmapUrl;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public int getVedioSize() {
        return vedioSize;
    }

    public void setVedioSize(int vedioSize) {
        this.vedioSize = vedioSize;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public void setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
    }


}

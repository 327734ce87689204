package com.zaldeto.weichat.bean;

/**
 * Voice-message payload (messageType 16): the uploaded recording and its length in seconds.
 */
public class VoiceBean {

    private String url;
    private int time;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTime(int time) {
        this.time = time;
    }
}

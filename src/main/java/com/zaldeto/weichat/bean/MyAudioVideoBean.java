/*
 * Public fields for a user id, image URL and audio flag defaulting to 0.
 */
package com.zaldeto.weichat.bean;

public class MyAudioVideoBean {
    public long uid;
    public String imageUrl;
    public int isAudio = 0;
}

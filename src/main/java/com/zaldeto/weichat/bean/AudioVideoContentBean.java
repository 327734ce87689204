package com.zaldeto.weichat.bean;

import java.util.List;

/**
 * Group-call payload: content is the group id (or the caller's id for an end notice), invite the
 * ids of the invited users.
 */
public class AudioVideoContentBean {

    private String content;
    private List<String> invite;

    public AudioVideoContentBean(String content, List<String> invite) {
        this.content = content;
        this.invite = invite;
    }

    public String getContent() {
        return content;
    }

    public List<String> getInvite() {
        return invite;
    }
}

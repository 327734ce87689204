package com.zaldeto.weichat.bean;

/**
 * Business-card payload (messageType 28): the shared contact's id, avatar and nickname.
 */
public class FriendmpBean {

    private String contactId;
    private String headUrl;
    private String nickName;

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}

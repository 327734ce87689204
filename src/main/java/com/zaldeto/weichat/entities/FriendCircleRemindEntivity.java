package com.zaldeto.weichat.entities;

// greenDAO entity of table FRIEND_CIRCLE_REMIND_ENTIVITY: a friend-circle like/comment notice (socket
// messageType 302/304), parsed from the whole frame; content is the notice JSON (friendCircleId, ...).
public class FriendCircleRemindEntivity {

    private Long id;
    private String content;

    public FriendCircleRemindEntivity() {
    }

    public FriendCircleRemindEntivity(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

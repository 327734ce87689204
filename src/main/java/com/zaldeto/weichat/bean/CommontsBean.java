/*
 * Plain data holder for one comment on a friend-circle post, including the user it replies to; it
 * only stores values.
 */
package com.zaldeto.weichat.bean;

/**
 * No validation or defaults: unset strings stay null and unset numbers stay zero.
 */
public class CommontsBean {

    private String createTime;
    /**
     * Id of the comment itself; friendCircleId links it to its post.
     */
    private int friendCircleCommentId;
    private String friendCircleCommentText;
    private int friendCircleId;
    private String nickname;
    /**
     * The reply fields name the user being answered; they stay null and zero when never set.
     */
    private String replyNickname;
    private int replyUserId;
    private String tbStatus;
    private String updateTime;
    /**
     * Held as a long, while replyUserId is an int, so comparing the two widens the int.
     */
    private long userId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFriendCircleCommentId() {
        return friendCircleCommentId;
    }

    public void setFriendCircleCommentId(int friendCircleCommentId) {
        this.friendCircleCommentId = friendCircleCommentId;
    }

    public String getFriendCircleCommentText() {
        return friendCircleCommentText;
    }

    public void setFriendCircleCommentText(String friendCircleCommentText) {
        this.friendCircleCommentText = friendCircleCommentText;
    }

    public int getFriendCircleId() {
        return friendCircleId;
    }

    public void setFriendCircleId(int friendCircleId) {
        this.friendCircleId = friendCircleId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getTbStatus() {
        return tbStatus;
    }

    public void setTbStatus(String tbStatus) {
        this.tbStatus = tbStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

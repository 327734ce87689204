/*
 * Plain data holder for one praise on a friend-circle post, linking the post id, the praise id and
 * the user who gave it.
 */
package com.zaldeto.weichat.bean;

public class FeedPraisesBean {

    private String createTime;
    private int friendCircleId;
    private int friendCirclePraiseId;
    private String nickname;
    private String tbStatus;
    /**
     * A long here, while ImFriendBean holds userId as an int.
     */
    private long userId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFriendCircleId() {
        return friendCircleId;
    }

    public void setFriendCircleId(int friendCircleId) {
        this.friendCircleId = friendCircleId;
    }

    public int getFriendCirclePraiseId() {
        return friendCirclePraiseId;
    }

    public void setFriendCirclePraiseId(int friendCirclePraiseId) {
        this.friendCirclePraiseId = friendCirclePraiseId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTbStatus() {
        return tbStatus;
    }

    public void setTbStatus(String tbStatus) {
        this.tbStatus = tbStatus;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

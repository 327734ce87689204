/*
 * Models the friend-circle feed reply: a status code, a data slot and, once typed, a DataBean
 * holding the list of posts. Each ListBean post builds its own row. The one-argument createItem
 * gives the feed row, and the two-argument form gives the timeline row for type 1. The data slot
 * is typed Object so the untyped parsed value can be replaced by a DataBean, and getDataBean works
 * only after that replacement.
 */
package com.zaldeto.weichat.bean;

import com.zaldeto.weichat.item.FriendCircleDetailItem;
import com.zaldeto.weichat.item.FriendCircleItem;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.model.BaseModel;

import java.util.List;

/**
 * Friend-circle feed reply. data arrives untyped (a LinkedTreeMap); MainModule replaces it with a
 * DataBean through setData, after which getDataBean reads it.
 */
public class MyCircleBean {

    private int statusCode;
    private String statusMsg;
    /**
     * Holds either the untyped parsed value or, after setData, a DataBean. Which of the two it
     * holds depends on whether setData has run.
     */
    private Object data;

    public int getStatusCode() {
        return statusCode;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public DataBean getDataBean() {
        // The cast throws ClassCastException while data still holds the untyped map, and returns
        // null when data is null.
        return (DataBean) data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            // Returns the stored list as is, so callers share it with this bean.
            return list;
        }

        /**
         * One post. Image and video URLs and the limitUids/at user ids are comma-separated;
         * createTime is epoch milliseconds as text.
         */
        public static class ListBean extends BaseModel {

            /**
             * Only a getter exists for this id, so it is fixed once the post is filled in.
             */
            private int friendCircleId;
            private int userId;
            private String nickname;
            private String headUrl;
            private String friendCircleText;
            private String friendCircleImgs;
            private String friendCircleVideo;
            private String friendCircleAddress;
            /**
             * latitude and longitude are kept as text, so callers must parse them before using
             * them as numbers.
             */
            private String latitude;
            private String longitude;
            private String at;
            private String limitUids;
            private String createTime;
            private List<FeedPraisesBean> imFeedPraises;
            private List<CommontsBean> imFeedComments;
            /**
             * The row's adapter position, written by FriendCircleItem (client only).
             */
            public int position;

            /**
             * The feed row.
             */
            @Override
            public BaseItem createItem(MultiTypeAdapter adapter) {
                // The item receives the adapter along with this post, which lets the row work with
                // the rest of the list.
                return new FriendCircleItem(adapter, this);
            }

            /**
             * Type 1 is the timeline row of one user's posts; any other type falls back to
             * BaseModel's item.
             */
            @Override
            public BaseItem createItem(int position, MultiTypeAdapter adapter) {
                // The argument selects the item type, not an adapter position, and only 1 is
                // handled here.
                if (position == 1) {
                    return new FriendCircleDetailItem(adapter, this);
                }
                return super.createItem(position, adapter);
            }

            public int getFriendCircleId() {
                return friendCircleId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getFriendCircleText() {
                return friendCircleText;
            }

            public void setFriendCircleText(String friendCircleText) {
                this.friendCircleText = friendCircleText;
            }

            public String getFriendCircleImgs() {
                return friendCircleImgs;
            }

            public void setFriendCircleImgs(String friendCircleImgs) {
                this.friendCircleImgs = friendCircleImgs;
            }

            public String getFriendCircleVideo() {
                return friendCircleVideo;
            }

            public void setFriendCircleVideo(String friendCircleVideo) {
                this.friendCircleVideo = friendCircleVideo;
            }

            public String getFriendCircleAddress() {
                return friendCircleAddress;
            }

            public void setFriendCircleAddress(String friendCircleAddress) {
                this.friendCircleAddress = friendCircleAddress;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getAt() {
                return at;
            }

            public void setAt(String at) {
                this.at = at;
            }

            public String getLimitUids() {
                return limitUids;
            }

            /**
             * Takes the comma-separated id text as a single string; nothing here checks or splits
             * it.
             */
            public void setLimitUids(String limitUids) {
                this.limitUids = limitUids;
            }

            public String getCreateTime() {
                return createTime;
            }

            /**
             * Stores the epoch-millisecond text without parsing, so a malformed value is kept
             * unchanged.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public List<FeedPraisesBean> getImFeedPraises() {
                return imFeedPraises;
            }

            /**
             * Stores the caller's list itself, so later changes to that list show up in this post.
             */
            public void setImFeedPraises(List<FeedPraisesBean> imFeedPraises) {
                this.imFeedPraises = imFeedPraises;
            }

            public List<CommontsBean> getImFeedComments() {
                return imFeedComments;
            }

            /**
             * Like the praise list, this keeps the caller's list by reference instead of copying
             * it.
             */
            public void setImFeedComments(List<CommontsBean> imFeedComments) {
                this.imFeedComments = imFeedComments;
            }
        }
    }
}

/*
 * Holds a status code, a status message and a list of favourites records; each record is a
 * BaseModel that turns itself into a CollectionItem row for MultiTypeAdapter. The wrapper only
 * stores values and checks nothing.
 */
package com.zaldeto.weichat.bean;

import com.zaldeto.weichat.item.CollectionItem;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.model.BaseModel;

import java.util.List;

/**
 * Wrapper whose data list is stored as given; it may be null when never set, so callers check
 * before looping.
 */
public class ColactionModle {

    /**
     * Stored as a plain int; the wrapper does not interpret it.
     */
    private int statusCode;
    private String statusMsg;
    /**
     * The records themselves; each element can create its own list row.
     */
    private List<ColactionBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public List<ColactionBean> getData() {
        return data;
    }

    public void setData(List<ColactionBean> data) {
        this.data = data;
    }

    /**
     * One favourites record; as a BaseModel it can be added to a MultiTypeAdapter and draws itself
     * through CollectionItem.
     */
    public static class ColactionBean extends BaseModel {

        /**
         * Create and update times are strings kept as received; this class never parses them.
         */
        private String createTime;
        private String favoriteCategory;
        private String favoriteContent;
        private String favoriteFromHeadUrl;
        /**
         * Id of the source of the favourite, shown with favoriteFromName and favoriteFromHeadUrl.
         */
        private int favoriteFromId;
        private String favoriteFromName;
        private String tbStatus;
        private String updateTime;
        /**
         * Id of this favourites record itself, separate from userId and favoriteFromId.
         */
        private int userFavoriteId;
        private int userId;

        /**
         * This one-argument form ignores item types, so every record becomes a CollectionItem that
         * holds the adapter and this bean.
         */
        @Override
        public BaseItem createItem(MultiTypeAdapter adapter) {
            return new CollectionItem(adapter, this);
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFavoriteCategory() {
            return favoriteCategory;
        }

        public void setFavoriteCategory(String favoriteCategory) {
            this.favoriteCategory = favoriteCategory;
        }

        public String getFavoriteContent() {
            return favoriteContent;
        }

        public void setFavoriteContent(String favoriteContent) {
            this.favoriteContent = favoriteContent;
        }

        public String getFavoriteFromHeadUrl() {
            return favoriteFromHeadUrl;
        }

        public void setFavoriteFromHeadUrl(String favoriteFromHeadUrl) {
            this.favoriteFromHeadUrl = favoriteFromHeadUrl;
        }

        public int getFavoriteFromId() {
            return favoriteFromId;
        }

        public void setFavoriteFromId(int favoriteFromId) {
            this.favoriteFromId = favoriteFromId;
        }

        public String getFavoriteFromName() {
            return favoriteFromName;
        }

        public void setFavoriteFromName(String favoriteFromName) {
            this.favoriteFromName = favoriteFromName;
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

        public int getUserFavoriteId() {
            return userFavoriteId;
        }

        public void setUserFavoriteId(int userFavoriteId) {
            this.userFavoriteId = userFavoriteId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}

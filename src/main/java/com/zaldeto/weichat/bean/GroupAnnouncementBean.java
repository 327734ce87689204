/*
 * Holds the reply of the group announcement list. Each DataBean is one announcement and builds its
 * own list row through createItem.
 */
package com.zaldeto.weichat.bean;

import com.zaldeto.weichat.item.GroupAnnounceItem;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.model.BaseModel;

import java.util.List;

/**
 * Reply of the group announcement list.
 */
public class GroupAnnouncementBean {

    private int statusCode;
    private String statusMsg;
    private List<DataBean> data;

    /**
     * Returns the list as stored, which is null until it has been filled in.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One announcement; shown as a GroupAnnounceItem and handed to the edit screen as Serializable.
     */
    public static class DataBean extends BaseModel {

        private int groupPublicNoticeId;
        private String groupPublicNoticeTitle;
        private String groupPublicNoticeContent;

        @Override
        public BaseItem createItem(MultiTypeAdapter adapter) {
            // Passes both the adapter and this announcement to GroupAnnounceItem, so the row can
            // reach its adapter.
            return new GroupAnnounceItem(adapter, this);
        }

        public int getGroupPublicNoticeId() {
            // The only accessor for the id, so nothing in this class can change it after it is
            // set.
            return groupPublicNoticeId;
        }

        public String getGroupPublicNoticeTitle() {
            return groupPublicNoticeTitle;
        }

        public String getGroupPublicNoticeContent() {
            return groupPublicNoticeContent;
        }
    }
}

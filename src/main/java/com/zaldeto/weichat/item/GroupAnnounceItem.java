/*
 * Row for one group announcement that shows its title and content; getDataBean returns the bean
 * itself for handlers that need the whole record.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.GroupAnnouncementBean;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;

public class GroupAnnounceItem extends BaseItem {
    private final GroupAnnouncementBean.DataBean dataBean;

    public GroupAnnounceItem(MultiTypeAdapter adapter, GroupAnnouncementBean.DataBean dataBean) {
        this.adapter = adapter;
        this.dataBean = dataBean;
    }

    public String getTitle() {
        return dataBean.getGroupPublicNoticeTitle();
    }

    public String getContent(){
        return dataBean.getGroupPublicNoticeContent();
    }

    public GroupAnnouncementBean.DataBean getDataBean() {
        return dataBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_group_announce;
    }
}

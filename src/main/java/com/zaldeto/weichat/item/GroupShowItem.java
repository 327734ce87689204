/*
 * Row for one IM group that shows its head image and name; getImGroupBean hands back the wrapped
 * bean for whatever handles the selected group.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ImGroupBean;
import com.norvezo.library.item.BaseItem;

public class GroupShowItem extends BaseItem {
    ImGroupBean imGroupBean;

    public GroupShowItem(ImGroupBean imGroupBean) {
        this.imGroupBean = imGroupBean;
    }

    public String getHeaderUrl(){
        return imGroupBean.getHeadUrl();
    }

    public String getTitle(){
        return imGroupBean.getGroupName();
    }

    public ImGroupBean getImGroupBean() {
        return imGroupBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_group_show;
    }
}

/*
 * Shows one group from a group search in the item_query_group row. Avatar, name and member count
 * come from its data bean, and the rank comes from the adapter.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.QueryGroupBean;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;

/**
*  查询群组时我item
*/

public class QueryGroupItem extends BaseItem {
    QueryGroupBean.DataBean dataBean;

    public QueryGroupItem(MultiTypeAdapter adapter, QueryGroupBean.DataBean dataBean) {
        this.adapter =adapter;
        this.dataBean = dataBean;
    }

    public String getHeaderUrl(){
        return dataBean.getHeadUrl();
    }

    public String getTitle(){
        return dataBean.getName();
    }

    public String getContent(){
        return dataBean.getTotalNumber()+"人";
    }
    public String getPosition(){
        // Adds one to the position the adapter reports for this row, so a reported 0 shows as "1";
        // the text follows the row's current place.
        return ""+(adapter.findPos(this)+1);
    }

    public QueryGroupBean.DataBean getDataBean(){
        return dataBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_query_group;
    }
}

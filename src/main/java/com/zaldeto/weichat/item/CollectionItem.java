/*
 * Row for one saved favourite. It hands the whole record to the layout as Gson JSON and formats
 * the record's creation time for display.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ColactionModle;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.TimeUtil;
import com.google.gson.Gson;

public class CollectionItem extends BaseItem {

    ColactionModle.ColactionBean listBean;

    public CollectionItem(MultiTypeAdapter adapter, ColactionModle.ColactionBean listBean) {
        this.adapter = adapter;
        this.listBean = listBean;
    }

    public String getMessage() {
        return new Gson().toJson(listBean);
    }

    public String getTime() {
        // createTime must be a whole-number string. Parsing throws NumberFormatException when it
        // is null, empty or not an integer; for example "1.5" fails.
        return TimeUtil.getRecentlyTime(Long.parseLong(listBean.getCreateTime()));
    }

    public String getNickName() {
        return listBean.getFavoriteFromName();
    }

    @Override
    public int getLayout() {
        return R.layout.item_collection;
    }
}

/*
 * Wraps one friend-circle post as a list row bound to item_friend_circle.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;

public class FriendCircleItem extends BaseItem {
    private final MyCircleBean.DataBean.ListBean listBean;

    public FriendCircleItem(MultiTypeAdapter adapter, MyCircleBean.DataBean.ListBean listBean) {
        this.adapter = adapter;
        this.listBean = listBean;
    }

    /**
     * Writes the row's current adapter position into the bean on every read, so views bound to the
     * bean see its up-to-date index.
     */
    public MyCircleBean.DataBean.ListBean getListBean() {
        listBean.position = adapter.findPos(this);
        return listBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_friend_circle;
    }
}

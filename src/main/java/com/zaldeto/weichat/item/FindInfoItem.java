/*
 * Row for one find-info record. It shows the record's title, and toDetail opens
 * FindInfoDetailActivity from the activity AilianApp reports as current.
 */
package com.zaldeto.weichat.item;

import android.os.Bundle;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FindInfoDetailActivity;
import com.zaldeto.weichat.bean.FindInfoBean;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.UIHelper;

public class FindInfoItem extends BaseItem {

    FindInfoBean.DataBean dataBean;

    public FindInfoItem(MultiTypeAdapter adapter, FindInfoBean.DataBean dataBean) {
        this.adapter = adapter;
        this.dataBean = dataBean;
    }

    public String getTitle() {
        return dataBean.getTitle();
    }

    public FindInfoBean.DataBean getDataBean() {
        return dataBean;
    }

    public void toDetail() {
        // Only the pid and title are passed, under the keys id and title; no other field of the
        // record goes into the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("id", dataBean.getPid());
        bundle.putString("title", dataBean.getTitle());
        UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), FindInfoDetailActivity.class, bundle);
    }

    @Override
    public int getLayout() {
        return R.layout.item_find_info;
    }
}

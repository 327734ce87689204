/*
 * Shows the detail list for one discovery entry. update stores the id and title, then calls
 * refresh, which reaches load and getFindDetail with that id already set. It also installs a click
 * listener that opens an image item's link in a web activity.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldeto.weichat.activity.AiLianWebActivity;
import com.zaldeto.weichat.bean.FindDetailBean;
import com.zaldeto.weichat.item.FindInfoImageItem;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

public class FindInfoDetailViewModel extends BaseViewModel {

    public String id;

    public void update(String id, String title) {
        this.id = id;
        this.title.set(title);
        refresh();
        // Each tapped item must be a FindInfoImageItem; its name becomes the page title and its
        // url the page address.
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                FindInfoImageItem item = (FindInfoImageItem) adapter.getItem(pos);
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getContentBean().getName());
                bundle.putString("url", item.getContentBean().getUrl());
                UIHelper.startActivityWithData(getActivity(), AiLianWebActivity.class, bundle);
            }
        });
    }

    @Override
    public void load() {
        super.load();

        getFindDetail();
    }

    public void getFindDetail() {
        MainModule.findAllInfo(getActivity(), id, new CallBackListener<FindDetailBean>() {
            @Override
            public void onSuccess(FindDetailBean findDetailBean) {
                // The data goes to parseData without a status check. A failure does nothing, so
                // the list keeps its previous contents.
                parseData(findDetailBean.getData());
            }

            @Override
            public void faile() {

            }
        });
    }
}

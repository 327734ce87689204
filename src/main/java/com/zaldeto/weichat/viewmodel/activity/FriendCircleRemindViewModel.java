/*
 * Lists the circle notifications stored in the local database and opens the related post when one
 * is tapped. onCreate loads every stored remind entity once into a field, and load fills the
 * adapter from that same list in order, so adapter positions line up with list indexes in the
 * click handler. A tap parses the entry's content as JSON, reads friendCircleId, fetches that post
 * from the server and starts the detail activity with the post serialized by Gson. A JSON error is
 * printed, and a failed request opens nothing.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.activity.FriendCircleShowDetailActivity;
import com.zaldeto.weichat.bean.CircleDetailBean;
import com.zaldeto.weichat.entities.FriendCircleRemindEntivity;
import com.zaldeto.weichat.item.FriendCircleRemindItem;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友圈  ViewModel
 */


public class FriendCircleRemindViewModel extends BaseViewModel {

    List<FriendCircleRemindEntivity> friendCircleRemindEntivities;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is read once, so notifications stored after creation do not appear until the view
        // model is created again.
        friendCircleRemindEntivities = AilianApp.getInstance().getDaoSession().getFriendCircleRemindEntivityDao().loadAll();
        refresh();
        title.set("消息");
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // This looks up by adapter position, which matches this list only because load
                // adds items in the same order without filtering.
                String content = friendCircleRemindEntivities.get(position).getContent();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(content);
                    // getString throws JSONException if the key is absent, which is caught below,
                    // and then no request is made.
                    String contentT = jsonObject.getString("friendCircleId");
                    getFriendCircleById(contentT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void load() {
        super.load();
        refreshComplete();
        loadComplete();
        // Every entry is added in a single pass on page 1, so later pages add nothing.
        if (page == 1) {
            // The adapter is cleared first so that repeated refreshes do not duplicate the
            // entries.
            adapter.clear();
            adapter.notifyDataSetChanged();
            for (FriendCircleRemindEntivity entivity : friendCircleRemindEntivities) {
                adapter.addItem(new FriendCircleRemindItem(adapter, entivity.getContent()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    //获取朋友圈信息
    public void getFriendCircleById(String friendCircleId) {
        MainModule.getFriendCircleById(getActivity(), friendCircleId, new CallBackListener<CircleDetailBean>() {
            @Override
            public void onSuccess(CircleDetailBean circleDetailBean) {
                Bundle bundle = new Bundle();
                // The post's data object is passed as a JSON string under the key listBean.
                bundle.putString("listBean", new Gson().toJson(circleDetailBean.getData()));
                UIHelper.startActivityWithData(getActivity(), FriendCircleShowDetailActivity.class, bundle);
            }

            @Override
            public void faile() {

            }
        });
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }
}

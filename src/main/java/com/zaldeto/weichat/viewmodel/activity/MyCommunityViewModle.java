/*
 * Lists the groups the current user belongs to, page by page, using the base class's page and
 * pageSize. A tap on a group passes its id to AilianCommon.whetherInGroup. The base ok action
 * opens AddGroupActivity for a result, and an OK result closes this screen. The list reloads on
 * every resume.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.AddGroupActivity;
import com.zaldeto.weichat.bean.ImGroupEntivity;
import com.zaldeto.weichat.item.GroupShowItem;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AilianCommon;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.item.EmptyItem;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

public class MyCommunityViewModle extends BaseViewModel {

    /**
     * Request code that matches the AddGroupActivity result in onActivityResult.
     */
    public static final int ADDGROUPREQUEST = 4752;

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("我的社群");
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The empty placeholder is the only non-group item, so taps on it are ignored and
                // the cast below is reached only for group rows.
                if (adapter.getItem(position) instanceof EmptyItem) {
                    return;
                }
                GroupShowItem item = (GroupShowItem) adapter.getItem(position);
                // The group id is converted to a string before the membership check.
                AilianCommon.getInstance().whetherInGroup(getActivity(), item.getImGroupBean().getGroupsId()+"");
            }
        });
    }

    @Override
    public boolean visibleLoadding() {
        // Turns off the base class's loading indicator for this screen.
        return false;
    }

    @Override
    public void load() {
        super.load();
        loadGroup();
    }

    public void loadGroup() {
        // Page and size are sent as strings; on success parseData fills the adapter from the
        // returned data.
        ChatModule.getGroupByUserIdList(getActivity(), page + "", pageSize + "", new CallBackListener<ImGroupEntivity>() {
            @Override
            public void onSuccess(ImGroupEntivity entivity) {
                parseData(adapter, entivity.getData(), 5);
            }

            @Override
            public void faile() {
                // Ends both the refresh and the load-more states, then replaces the list with the
                // single empty item.
                refreshComplete();
                loadComplete();
                adapter.clear();
                adapter.notifyDataSetChanged();
                adapter.addItem(getEmptyItem());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void ok() {
        super.ok();
        UIHelper.startActivityForResult(mContext, AddGroupActivity.class, ADDGROUPREQUEST);
    }

    @Override
    public BaseItem getEmptyItem() {
        // Placeholder shown on load failure, with a text and image of its own.
        return new EmptyItem("暂无社群记录", R.mipmap.tongyong_tanchuang);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADDGROUPREQUEST && resultCode == Activity.RESULT_OK) {
            // A group created or joined on AddGroupActivity closes this screen as well.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs refresh on every return to the screen.
        refresh();
    }
}

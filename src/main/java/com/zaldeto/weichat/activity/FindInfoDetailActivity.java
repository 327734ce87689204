/*
 * Shows a detail screen for one item whose id and title arrive as intent extras and are passed to
 * FindInfoDetailViewModel. BaseActivity does the rest of the work with the layout and grid layout
 * manager supplied here.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.FindInfoDetailViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 活动详情
 */

public class FindInfoDetailActivity extends BaseActivity {
    FindInfoDetailViewModel findInfoDetailViewModel = new FindInfoDetailViewModel();

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        // Without extras, update is never called and the view model keeps whatever state it starts
        // with.
        if (extras != null) {
            String id = extras.getString("id");
            String title = extras.getString("title");
            findInfoDetailViewModel.update(id,title);
        }
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return findInfoDetailViewModel;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // BaseActivity's list is laid out as a grid with three columns per row.
        return new GridLayoutManager(mContext, 3);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_find_info_detail;
    }

}

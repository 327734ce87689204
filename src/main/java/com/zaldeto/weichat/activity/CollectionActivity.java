package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.CollectionViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 我的收藏. With "isSend" (from a chat) a tap returns the favourite instead of opening it.
 */
public class CollectionActivity extends BaseActivity {
    CollectionViewModel collectionViewModel = new CollectionViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Static, so it is reset on every start; a missing extra means browse mode.
        CollectionViewModel.isSend = getIntent().getBooleanExtra("isSend", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return collectionViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collection;
    }
}

/*
 * Favourite detail screen: super.onCreate runs first, then the intent extras feed the header
 * (sender and time) through CollectionDetailViewModel and the saved content through the cmView
 * message view. With no extras at all, neither the header nor the message view is filled.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityCollectionDetailBinding;
import com.zaldeto.weichat.viewmodel.activity.CollectionDetailViewModel;
import com.prividex.bqmm_lib.ColectionBean;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 收藏详情: sender, time and the saved content ("nickName", "createTime", "content", "category").
 */
public class CollectionDetailActivity extends BaseActivity<ActivityCollectionDetailBinding> {
    CollectionDetailViewModel collectionDetailViewModel = new CollectionDetailViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A key missing from the bundle is passed on as null.
            collectionDetailViewModel.update(bundle.getString("nickName"), bundle.getString("createTime"));
            // The message view reads a whole favourite record, so one is rebuilt from the extras.
            ColectionBean colectionBean = new ColectionBean();
            colectionBean.setFavoriteContent(bundle.getString("content"));
            colectionBean.setFavoriteCategory(bundle.getString("category"));
            // The rebuilt record holds only content and category, serialised to JSON for
            // setMessage; missing extras leave those fields null.
            mBinding.cmView.setMessage(gson.toJson(colectionBean));
        }
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return collectionDetailViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collection_detail;
    }
}

/*
 * Publish screen. It lays out a three-column image grid on rvImage, then passes the pictures and
 * videos strings from the Intent to PublishArticleViewModel.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityPublishArticleBinding;
import com.zaldeto.weichat.viewmodel.activity.PublishArticleViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class PublishArticleActivity extends BaseActivity<ActivityPublishArticleBinding> {
    PublishArticleViewModel publishArticleViewModel=new PublishArticleViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The grid gets its layout manager and the base class's adapter before any extras reach
        // the view model.
        mBinding.rvImage.setLayoutManager(getLayoutManager());
        mBinding.rvImage.setAdapter(adapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String pictures = bundle.getString("pictures");
            String videos = bundle.getString("videos");
            // pictures or videos stay null when their key is missing; update receives them as they
            // are.
            publishArticleViewModel.update(pictures,videos);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Each call builds a fresh three-column grid; for example, six images fill two rows.
        return new GridLayoutManager(mContext,3);
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return publishArticleViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_article;
    }
}

/*
 * Shows a list of images full-screen in a swipeable pager of zoomable views. onCreate parses the
 * imageList extra with the base class's Gson into a list of strings. It then installs a
 * PagerAdapter that inflates one item_image page per entry and loads each image through
 * BindingUtil, using the view model's error and placeholder images. Finally the pager moves to the
 * requested position.
 */
package com.zaldeto.weichat.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityShowImageBinding;
import com.zaldeto.weichat.viewmodel.activity.ShowImageViewModel;
import com.norvezo.library.utils.BindingUtil;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen, zoomable image pager over "imageList" (JSON array of URLs or paths), opened at
 * "position". A tap closes it.
 */
public class ShowImageActivity extends BaseActivity<ActivityShowImageBinding> {
    ShowImageViewModel showImageViewModel = new ShowImageViewModel();

    /**
     * Starts empty so that a missing extra gives a pager with no pages instead of a null list.
     */
    List<String> imageList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String images = getIntent().getStringExtra("imageList");
        if (images != null) {
            imageList = gson.fromJson(images, new TypeToken<List<String>>() {
            }.getType());
        }
        mBinding.vpImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough to match keys to views.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image, container, false);
                PhotoView photoView = view.findViewById(R.id.pv_image);
                // Every page gets the same error and placeholder drawables from the view model.
                // The entry string is passed on unchanged.
                BindingUtil.loadImageNoTransform(photoView, imageList.get(position),
                        showImageViewModel.getError(), showImageViewModel.getPlaceHolder());
                // A tap on any page closes the whole screen, not just that page.
                photoView.setOnClickListener(v -> finish());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the view that instantiateItem added, so removing it undoes exactly
                // that page.
                container.removeView((View) object);
            }
        });
        // Must come after setAdapter, because a ViewPager without an adapter ignores the requested
        // item. A missing extra defaults to 0, the first image.
        mBinding.vpImage.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return showImageViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_image;
    }
}

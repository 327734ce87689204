/*
 * Shows a user's friend-circle page for the userId passed in the intent, and fades in a title bar
 * as the list scrolls. On each scroll event the list's vertical offset is compared with a
 * threshold based on screen width. This picks one of three states: a transparent bar with a back
 * button, a partly opaque bar, or an opaque bar with a dark back icon, the name and dark
 * status-bar text. isBlack remembers the last status-bar style, so the immersion bar is rebuilt
 * only when the style changes.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityFriendCircleDetailBinding;
import com.zaldeto.weichat.utils.DensityUtil;
import com.zaldeto.weichat.viewmodel.activity.FriendCircleDetailViewModel;
import com.norvezo.library.utils.immersion.ImmersionBarUtil;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 个人朋友圈信息
 */

public class FriendCircleDetailActivity extends BaseActivity<ActivityFriendCircleDetailBinding> {

    FriendCircleDetailViewModel friendCircleDetailViewModel = new FriendCircleDetailViewModel();

    /**
     * True while the opaque state with black status-bar text is applied; it starts false because
     * the page opens at the top.
     */
    boolean isBlack = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusHeight();
        // Created before the scroll listener is attached, since every branch of that listener may
        // use it.
        immersionBarUtil = new ImmersionBarUtil(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String userId = extras.getString("userId");
            friendCircleDetailViewModel.update(userId);
        }
        // Example: a 1080px-wide screen at density 3 gives 810 minus 375, so imageHeight is 435px.
        int imageHeight = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.75F) - DensityUtil.dip2px(getActivity(), 125.0F);
        list.setScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scollYDistance = getScollYDistance();
                int firstVisibleItemPosition = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
                // First state: the offset is at most half of imageHeight (integer division, 217
                // for 435) and item 0 is still the first visible item.
                if (scollYDistance <= imageHeight / 2 && firstVisibleItemPosition < 1) {
                    mBinding.vBack.setAlpha(0);
                    friendCircleDetailViewModel.showBack.set(View.VISIBLE);
                    friendCircleDetailViewModel.backRes.set(R.mipmap.register_left);
                    friendCircleDetailViewModel.showName.set(View.GONE);
                    if (isBlack)
                        immersionBarUtil.initWhiteFontImmersionBar();
                    isBlack = false;
                } else {
                    if (scollYDistance <= imageHeight && firstVisibleItemPosition < 1) {
                        // Opacity rises from 0 at half height to 1 at full height; an offset of
                        // 326 with a half of 217 gives (326 - 217) / 217, about 0.50.
                        float v = (float) (scollYDistance - imageHeight / 2) / (imageHeight / 2);
                        mBinding.vBack.setAlpha(v);
                        friendCircleDetailViewModel.backRes.set(R.mipmap.register_left);
                        friendCircleDetailViewModel.showName.set(View.GONE);
                        friendCircleDetailViewModel.showBack.set(View.GONE);
                        if (isBlack)
                            immersionBarUtil.initWhiteFontImmersionBar();
                        isBlack = false;
                    } else {
                        // The opaque state is applied only when it is entered, so further
                        // scrolling past the threshold does not set the bar up again.
                        if (!isBlack) {
                            mBinding.vBack.setAlpha(1);
                            immersionBarUtil.initBlackFontImmersionBar();
                            friendCircleDetailViewModel.backRes.set(R.mipmap.register_left_black);
                            friendCircleDetailViewModel.showName.set(View.VISIBLE);
                            friendCircleDetailViewModel.showBack.set(View.VISIBLE);
                        }
                        isBlack = true;
                    }

                }

            }
        });


    }

    /**
     * Estimates the scroll offset by assuming every item above is as tall as the first visible
     * one: position times height minus top. Position 0 with top -120 gives 120. Position 2, height
     * 300 and top -50 gives 650. Returns 0 when no view is attached at that position.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return friendCircleDetailViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_circle_detail;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }
}

/*
 * Drives the friend-circle header from the list's scroll offset. onActivityCreated computes a
 * trigger height from the screen width and installs a scroll listener. Over the second half of
 * that height the listener fades vBack from transparent to opaque, and at the end it switches the
 * camera icon, title color and status-bar font. isBlack records which font is applied, so
 * immersion calls happen only on changes, and setUserVisibleHint resets the font when the page is
 * shown or hidden. A long press on the camera opens PublishArticleActivity.
 */
package com.zaldeto.weichat.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.PublishArticleActivity;
import com.zaldeto.weichat.base.BaseFragment;
import com.zaldeto.weichat.databinding.FragmentFriendCircleBinding;
import com.zaldeto.weichat.utils.DensityUtil;
import com.zaldeto.weichat.viewmodel.fragment.FriendCircleViewModel;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.utils.immersion.ImmersionBarUtil;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * @用途 : 朋友圈
 */
public class FriendCircleFragment extends BaseFragment<FragmentFriendCircleBinding> {

    FriendCircleViewModel friendCircleViewModel = new FriendCircleViewModel();
    //是否黑字
    boolean isBlack;
    //触发线
    int radioHeight;

    protected ImmersionBarUtil immersionBarUtil;

    @Override
    protected int getLayout() {
        return R.layout.fragment_friend_circle;
    }

    @Override
    protected void initView() {
    }


    @Override
    protected void initData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusHeight();
        immersionBarUtil = new ImmersionBarUtil(getActivity());
        // Three quarters of the screen width minus 75 dp; for a 1080 px screen where dip2px gives
        // 225, radioHeight is 810 - 225 = 585, so fading starts past 292 (integer half) and ends
        // at 585.
        radioHeight = (int) (ScreenUtils.getScreenWidth(getContext()) * 3f / 4) - DensityUtil.dip2px(getActivity(), 75);

        list.setScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed from the layout on every scroll event rather than summed from dy.
                int moveY = getScollYDistance();
                int firstItem = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
                // Within the first half of the trigger height, and only while item 0 is still
                // showing, the header is fully transparent with a white icon and title.
                if (moveY <= radioHeight / 2 && firstItem < 1) {
                    mBinding.vBack.setAlpha(0);
                    friendCircleViewModel.cameraRes.set(R.mipmap.white_camera);
                    mBinding.tvTitle.setTextColor(getResources().getColor(R.color.white));
                    if (isBlack) {
                        immersionBarUtil.initWhiteFontImmersionBar();
                    }
                    isBlack = false;
                } else {
                    int offsetY = moveY - radioHeight / 2;
                    if (moveY <= radioHeight && firstItem < 1) {

                        // Fraction of the second half already scrolled; with radioHeight 585 and
                        // moveY 400, offsetY is 108 and alpha is 108 / 292, about 0.37.
                        float alpha = (float) offsetY / (radioHeight / 2);
                        mBinding.vBack.setAlpha(alpha);
                        friendCircleViewModel.cameraRes.set(R.mipmap.white_camera);
                        mBinding.tvTitle.setTextColor(getResources().getColor(R.color.white));
                        if (isBlack) {
                            immersionBarUtil.initWhiteFontImmersionBar();
                        }
                        isBlack = false;
                    } else {
                        // Past radioHeight, or once item 0 has scrolled off, the header is opaque;
                        // this guard applies the dark style only on entering that state.
                        if (!isBlack) {
                            mBinding.vBack.setAlpha(1);
                            friendCircleViewModel.cameraRes.set(R.mipmap.gray_camera);
                            immersionBarUtil.initBlackFontImmersionBar();
                            mBinding.tvTitle.setTextColor(getResources().getColor(R.color.black_3e4a59));
                        }
                        isBlack = true;
                    }

                }
            }
        });
        list.setNestedScrollingEnabled(true);
        // Gives the view model a reference back to this fragment.
        friendCircleViewModel.friendCircleFragment = this;
        mBinding.ivCircleCamera.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses request code 0x1111; returning false leaves the long press unconsumed, so
                // the view may also deliver a click when the finger lifts.
                UIHelper.startActivityForResult(getActivity(), FriendCircleFragment.this, PublishArticleActivity.class, 0x1111);
                return false;
            }
        });
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return friendCircleViewModel;
    }

    /**
     * Estimates scroll distance as position times the first visible item's height minus its top,
     * exact only while the items above share that height; returns 0 when no child is laid out,
     * such as an empty list.
     */
    public int getScollYDistance() {
        int position;
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        // Example: position 2, item height 400 and top -150 give 2 * 400 + 150 = 950.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // immersionBarUtil is null until onActivityCreated, so visibility calls before that change
        // nothing.
        if (immersionBarUtil != null) {
            if (isVisibleToUser) {
                // On showing, only a scrolled-past state re-applies the black font; otherwise the
                // font stays as it is.
                if (getScollYDistance() > radioHeight) {
                    isBlack = true;
                    immersionBarUtil.initBlackFontImmersionBar();
                }
            } else {
                // Hiding always resets to the white font and clears isBlack, so the next scroll
                // into the opaque range re-runs the dark styling.
                isBlack = false;
                immersionBarUtil.initWhiteFontImmersionBar();
            }
        }
    }
}

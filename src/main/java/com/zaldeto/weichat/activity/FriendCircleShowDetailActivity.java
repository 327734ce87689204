/*
 * Shows a single friend-circle post parsed from a JSON "listBean" extra. The discussion view is
 * refreshed whenever a ListBean event arrives on EventBus. The subscription is sticky, so a
 * ListBean posted before this screen registered is delivered right after registration. The
 * subscriber is removed in finish, or in onDestroy if finish did not run.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.databinding.ActivityFriendCircleShowDetailBinding;
import com.zaldeto.weichat.viewmodel.activity.FriendCircleShowDetailViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 朋友圈详情
 */

public class FriendCircleShowDetailActivity extends BaseActivity<ActivityFriendCircleShowDetailBinding> {
    FriendCircleShowDetailViewModel friendCircleShowDetailViewModel = new FriendCircleShowDetailViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in finish or onDestroy. Without the unregister, the bus would keep a
        // reference to this activity.
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String string = extras.getString("listBean");
            // A missing or empty extra leaves the view model without an update.
            if (!TextUtils.isEmpty(string)) {
                MyCircleBean.DataBean.ListBean bean = gson.fromJson(string, MyCircleBean.DataBean.ListBean.class);
                friendCircleShowDetailViewModel.update(bean);
            }
        }
    }

    /**
     * Any posted ListBean triggers showDiscuss on the main thread; the event's contents are not
     * read.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(MyCircleBean.DataBean.ListBean myCircleBean) {
        mBinding.fcvDiscuss.showDiscuss();
    }

    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The check skips a second unregister when finish has already done it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return friendCircleShowDetailViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_circle_show_detail;
    }
}

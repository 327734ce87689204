/*
 * Backs the detail view of one moments post. update registers for EventBus, stores the post,
 * builds a year/month/day title from its creation time, and marks the post as liked if the current
 * user's id is in its praise list. zan likes or unlikes on the server according to isZan and flips
 * the label only on success. discuss opens the full detail screen with the post serialized as
 * JSON, and a sticky post event replaces the stored post.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FriendCircleShowDetailActivity;
import com.zaldeto.weichat.bean.FeedPraisesBean;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.utils.FastClick;
import com.norvezo.library.utils.TimeUtil;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendCircleDetailInfoViewModel extends BaseViewModel {

    /**
     * The like button's label switches between the like text and the cancel text as isZan changes.
     */
    public final ObservableField<String>
            text = new ObservableField<>(),
            zan = new ObservableField<>("赞");

    public final ObservableField<Integer>
            textColor = new ObservableField<>(R.color.white);

    /**
     * The post in view. It is set by update and can later be replaced by the sticky subscriber.
     */
    MyCircleBean.DataBean.ListBean listBean;
    /**
     * Whether the current user has liked the post; it decides which request zan sends.
     */
    boolean isZan;

    public void update(MyCircleBean.DataBean.ListBean listBean) {
        // Registering here rather than in onCreate means update must run once per instance, before
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        this.listBean = listBean;
        // createTime is epoch milliseconds as a string. The formatted date is split on "-" and its
        // three parts are rejoined with the year, month and day characters.
        String date = TimeUtil.getYMdTime(Long.parseLong(listBean.getCreateTime()));
        String[] datas = date.split("-");
        title.set(datas[0] + "年" + datas[1] + "月" + datas[2] + "日");
        text.set(listBean.getFriendCircleText());


        List<FeedPraisesBean> list = listBean.getImFeedPraises();
        if (list != null) {
            for (FeedPraisesBean info : list) {
                // The first praise whose user id equals the current user's switches the label to
                // cancel and stops the scan. A null list leaves the post unliked.
                if (ToolsUtils.getUserId() == info.getUserId()) {
                    zan.set("取消");
                    isZan = true;
                    break;
                }
            }
        }

    }

    public void zan() {
        // The loading view is shown before either request and dismissed in every callback, so it
        // never stays on after a reply.
        if (!FastClick.isFastClick()) {
            showLoading();
            if (!isZan) {

                MainModule.addFeedPraise(getActivity(), listBean.getFriendCircleId() + "", new CallBackListener<ValidateBean>() {
                    @Override
                    public void onSuccess(ValidateBean validateBean) {
                        // isZan and the label change only after the server accepts; a failure
                        // leaves both as they were.
                        dissmissLoading();
                        isZan = true;
                        zan.set("取消");
                    }

                    @Override
                    public void faile() {
                        dissmissLoading();
                    }
                });

            } else {


                MainModule.canclePraise(getActivity(), listBean.getFriendCircleId() + "", new CallBackListener<ValidateBean>() {
                    @Override
                    public void onSuccess(ValidateBean validateBean) {
                        dissmissLoading();
                        isZan = false;
                        zan.set("赞");
                    }

                    @Override
                    public void faile() {
                        dissmissLoading();
                    }
                });
            }
        }

    }

    public void discuss() {
        Bundle bundle = new Bundle();
        // Serializes whichever post is current, which may be one delivered by the sticky event
        // rather than the one passed to update.
        bundle.putString("listBean", new Gson().toJson(listBean));
        UIHelper.startActivityWithData(getActivity(), FriendCircleShowDetailActivity.class, bundle);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(MyCircleBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

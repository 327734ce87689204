/*
 * Data-bound header of the moments feed. The constructor inflates the layout, fills the own
 * avatar, nickname and cover from the cached profile, and registers the view with ViewUtils. A tap
 * on the cover opens a dialog whose confirm posts UpdateFeedBackEvent. While attached, the view
 * listens on EventBus for FriendCircleRemindEvent. That event, and each return to visibility, call
 * showRemind(), which rereads the stored reminders and shows or hides the reminder row.
 */
package com.zaldeto.weichat.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FriendCircleDetailActivity;
import com.zaldeto.weichat.activity.FriendCircleRemindActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.databinding.ViewFriendCircleHeaderBinding;
import com.zaldeto.weichat.entities.FriendCircleRemindEntivity;
import com.zaldeto.weichat.event.FriendCircleRemindEvent;
import com.zaldeto.weichat.event.UpdateFeedBackEvent;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.utils.ViewUtils;
import com.zaldeto.weichat.view.dialog.ShowUpdateFeedBackDialog;
import com.norvezo.library.utils.BindingUtil;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.UIHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Header of the moments feed: cover image, own name and avatar, and the "new messages" row for
 * unread likes/comments (FRIEND_CIRCLE_REMIND rows). The newest one registers with ViewUtils.
 */
public class FriendCircleHeaderView extends FrameLayout {

    /**
     * Read by the bound layout; notifyHeaderUrl is the avatar shown in the reminder row.
     */
    public final ObservableField<String> headerUrl = new ObservableField<>();
    public final ObservableField<String> notifyHeaderUrl = new ObservableField<>();
    public final ObservableField<String> nickName = new ObservableField<>();

    ViewFriendCircleHeaderBinding friendCircleHeaderBinding;

    public FriendCircleHeaderView(Context context) {
        this(context, null);
    }

    public FriendCircleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        friendCircleHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_friend_circle_header, this, true);
        // Lets the layout's expressions reach this view's fields and methods.
        friendCircleHeaderBinding.setFriendCircleHeaderView(this);
        // Tapping the cover offers to change it; the feed view model picks and uploads the image.
        friendCircleHeaderBinding.ivHeaderBack.setOnClickListener(v -> new ShowUpdateFeedBackDialog(getContext(),
                () -> EventBus.getDefault().post(new UpdateFeedBackEvent())).show());
        // Without a cached profile the fields stay null and no cover is loaded.
        ImFriendBean me = AppConstants.cache.imFriendEntivity;
        if (me != null) {
            headerUrl.set(me.getHeadUrl());
            nickName.set(ToolsUtils.getNick(me));
            setFeedBackImage(me.getFriendCircleBackImage());
        }
        // Each new header replaces the one ViewUtils held, so later profile changes reach the most
        // recently built header.
        ViewUtils.getInstance().setFriendCircleHeaderView(this);
    }

    public Drawable getError() {
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }

    public Drawable getPlaceHolder() {
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }

    public void setFeedBackImage(String feedBackImage) {
        // Loads straight into the cover view rather than through a bound field, so callers can
        // refresh the cover directly.
        BindingUtil.loadImage(friendCircleHeaderBinding.ivHeaderBack, feedBackImage, null, null);
    }

    /**
     * Own avatar: opens the own album.
     */
    public void toDetail() {
        Bundle bundle = new Bundle();
        // The own id is passed as text under userId.
        bundle.putString("userId", "" + ToolsUtils.getUserId());
        UIHelper.startActivityWithData(getContext(), FriendCircleDetailActivity.class, bundle);
    }

    public void toLookRemindMessage() {
        UIHelper.startActivity(getContext(), FriendCircleRemindActivity.class);
    }

    /**
     * Shows the row while reminders are stored: their count and the newest sender's avatar.
     */
    private void showRemind() {
        // Reads every stored reminder on each call. This runs on the main thread whether it comes
        // from the event or from a visibility change.
        List<FriendCircleRemindEntivity> reminds = AilianApp.getInstance().getDaoSession().getFriendCircleRemindEntivityDao().loadAll();
        if (reminds.isEmpty()) {
            friendCircleHeaderBinding.llHeaderRemind.setVisibility(GONE);
            return;
        }
        try {
            // The last row loaded is taken as the newest. If its content is not JSON, the previous
            // avatar stays while the count still updates.
            notifyHeaderUrl.set(new JSONObject(reminds.get(reminds.size() - 1).getContent()).optString("headUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // E.g. three stored rows show 3 followed by the new-messages suffix.
        friendCircleHeaderBinding.tvMessage.setText(reminds.size() + "条新消息");
        friendCircleHeaderBinding.llHeaderRemind.setVisibility(VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FriendCircleRemindEvent event) {
        showRemind();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when a subscriber registers twice, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that is off screen and lets
        // the bus drop its reference.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Also runs when the screen comes back, e.g. after the reminders were read and cleared.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only becoming visible triggers a refresh; hiding changes nothing.
        if (visibility == VISIBLE) {
            showRemind();
        }
    }
}

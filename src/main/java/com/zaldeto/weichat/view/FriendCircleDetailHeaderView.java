/*
 * Data-bound header for one user's moments page. The constructor inflates the layout and gives
 * this view to the binding, so the layout reads the ObservableFields and drawables from here.
 * setUserId looks up the user and fills the fields. toDetail uses that same user, so it does
 * nothing until setUserId has found one.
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

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.activity.PersonInformationActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.databinding.ViewFriendCircleDetailHeaderBinding;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.UIHelper;

/**
 * Header of one user's moments page: cover, avatar and signature of the user set by setUserId.
 */
public class FriendCircleDetailHeaderView extends FrameLayout {

    /**
     * Setting these fields updates the bound layout. They are null when no user was found.
     */
    public final ObservableField<String> sign = new ObservableField<>();
    public final ObservableField<String> headerUrl = new ObservableField<>();
    public final ObservableField<String> feedBackImage = new ObservableField<>();

    ViewFriendCircleDetailHeaderBinding friendCircleDetailHeaderBinding;
    ImFriendBean user;

    public FriendCircleDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        friendCircleDetailHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_friend_circle_detail_header, this, true);
        friendCircleDetailHeaderBinding.setFriendCircleDetailHeaderView(this);
    }

    /**
     * The error and placeholder drawables are both the app logo, loaded through the application
     * context.
     */
    public Drawable getError() {
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }

    public Drawable getPlaceHolder() {
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }

    /**
     * The own profile comes from the cache, anyone else's from the friend list.
     */
    public void setUserId(String userId) {
        // The own id is compared as text, e.g. id 42 matches "42". Other ids are looked up in
        // Constant.readyEntivity; a missing list or a null id gives no user.
        user = ("" + ToolsUtils.getUserId()).equals(userId) ? AppConstants.cache.imFriendEntivity
                : Constant.readyEntivity == null || userId == null ? null : Constant.readyEntivity.getFriendEntivityById(userId);
        // For an unknown user all three fields are reset to null, so nothing from the previous
        // user stays on screen.
        headerUrl.set(user == null ? null : user.getHeadUrl());
        sign.set(user == null ? null : user.getSign());
        feedBackImage.set(user == null ? null : user.getFriendCircleBackImage());
    }

    /**
     * Avatar tap: the own profile, or the friend's detail screen.
     */
    public void toDetail() {
        if (user == null) return;
        if (user.getUserId() == ToolsUtils.getUserId()) {
            UIHelper.startActivity(getContext(), PersonInformationActivity.class);
            return;
        }
        // Extras for FriendDetailActivity: headUrl, the user id as text under contactId, and
        // nickName.
        Bundle bundle = new Bundle();
        bundle.putString("headUrl", user.getHeadUrl());
        bundle.putString("contactId", "" + user.getUserId());
        bundle.putString("nickName", user.getNickname());
        UIHelper.startActivityWithData(getContext(), FriendDetailActivity.class, bundle);
    }
}

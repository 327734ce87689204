/*
 * Builds the header by inflating its layout as a child of this view and binding the view itself as
 * the layout's variable, so the layout reads the public observable fields and the two drawable
 * getters. The constructor fills the month from the current date and, when a cached own profile
 * exists, the avatar URL and nickname; the count and amount keep the values they were created
 * with.
 */
package com.zaldeto.weichat.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.databinding.ViewReceiveRedPackageBinding;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Header of the received-red-packets screen: own avatar and name, this month, and the totals.
 * The screen loads no records, so the totals stay at zero.
 */
public class ReceiveRedPackageView extends FrameLayout {

    public final ObservableField<String> month = new ObservableField<>();
    public final ObservableField<String> nickName = new ObservableField<>();
    public final ObservableField<String> receiveRedPackageCount = new ObservableField<>("收到红包0个");
    public final ObservableField<String> headerUrl = new ObservableField<>();
    public final ObservableField<String> redPackage = new ObservableField<>("0GATT");

    ViewReceiveRedPackageBinding receiveRedPackageBinding;

    public ReceiveRedPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated layout is added under this FrameLayout rather than
        // returned detached.
        receiveRedPackageBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_receive_red_package, this, true);
        // This must follow inflate; because the fields are ObservableField, every later set()
        // reaches the bound views.
        receiveRedPackageBinding.setReceiveRedPackageView(this);
        // Formatted with the China locale as a four-digit year and two-digit month, each with its
        // Chinese suffix.
        month.set(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date()));
        ImFriendBean me = AppConstants.cache.imFriendEntivity;
        // Without a cached profile, headerUrl and nickName stay null.
        if (me != null) {
            headerUrl.set(me.getHeadUrl());
            nickName.set(ToolsUtils.getNick(me) + "共收到");
        }
    }

    /**
     * Both getters return the same logo, loaded through the application context rather than this
     * view's context.
     */
    public Drawable getError() {
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }

    public Drawable getPlaceHolder() {
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }
}

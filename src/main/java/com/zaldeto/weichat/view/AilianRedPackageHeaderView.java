/*
 * Inflates a data-binding layout into this frame and hands itself to the binding, so the layout
 * reads the four observable fields and the two drawable getters straight from this view. Callers
 * push values through the setters, which write into the fields and let data binding refresh what
 * is shown; no other state is kept.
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
import com.zaldeto.weichat.databinding.ViewAilianRedPackageBinding;
import com.norvezo.library.utils.CommonUtils;

public class AilianRedPackageHeaderView extends FrameLayout {

    public final ObservableField<String> headerUrl = new ObservableField<>();
    public final ObservableField<String> nickName = new ObservableField<>();
    /**
     * Starts with a fixed default text so the bound layout has something to show before
     * setRedPackage is called.
     */
    public final ObservableField<String> redPackage = new ObservableField<>("0GATT");
    public final ObservableField<String> receiveHowMuch = new ObservableField<>("");

    ViewAilianRedPackageBinding ailianRedPackageBinding;

    public AilianRedPackageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this view as parent with attachToRoot true adds the inflated layout as a child
        // at once, so no separate addView is needed.
        ailianRedPackageBinding  = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_ailian_red_package, this, true);
        ailianRedPackageBinding.setAilianRedPackageView(this);
    }

    /**
     * Both getters load the same logo image through the application context, not the view's own
     * context.
     */
    public Drawable getError() {
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }

    public Drawable getPlaceHolder() {
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl.set(headerUrl);
    }

    public void setUserName(String userName) {
        this.nickName.set(userName);
    }

    public void setRedPackage(String redPackage) {
        this.redPackage.set(redPackage);
    }

    public void setRedpackageCount(String redpackageCount) {
        this.receiveHowMuch.set(redpackageCount);
    }

}

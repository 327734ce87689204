/*
 * Ties one timeline row of item_friend_circle_detail to a FriendCircleDetailItem. setItem stores
 * the item and requests a rebind; executeBindings reads the item's getters once per pass, maps its
 * boolean flags to View.VISIBLE or View.GONE, and pushes day, month, picture, text and count into
 * the nine mapped views. mDirtyFlags, guarded by this object's lock, records what is pending. The
 * root click listener is attached only on a full rebind and calls toDetail on whichever item is
 * current at tap time.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.item.FriendCircleDetailItem;

import com.norvezo.library.utils.BindingUtil;

/**
 * Timeline row of item_friend_circle_detail bound to a FriendCircleDetailItem: the day label (hidden
 * under a row of the same day), the first picture with a play mark on videos, the text and the picture
 * count. A tap opens the post.
 */
public class ItemFriendCircleDetailBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Block holding the day and month texts; its visibility comes straight from isShowTime.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Frame around the picture, shown only when isShowImg is true.
     */
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final ImageView mboundView5;
    /**
     * Image view shown only when isVideo is true.
     */
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private FriendCircleDetailItem mItem;
    /** Dirty bits: 0x1 the item variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public ItemFriendCircleDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine tagged views come back in slots 0 to 8; the casts below must match the layout's
        // view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Source id 1 is the case _internalCallbackOnClick handles.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is the binding id of the "item" variable
        if (5 == variableId) {
            setItem((FriendCircleDetailItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable FriendCircleDetailItem item) {
        this.mItem = item;
        synchronized (this) {
            // OR keeps a pending full-rebind bit; after construction the flags go from 0x2 to 0x3,
            // so the first pass sets every view and the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public FriendCircleDetailItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags together keeps a setItem made during the pass for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FriendCircleDetailItem item = mItem;
        // Defaults used with no item: itemShowTime 0 equals View.VISIBLE, so the day block stays
        // shown, while the picture frame and video mark start as GONE.
        int itemShowTime = 0;
        String itemDay = null;
        String itemMonth = null;
        int itemImgVisibility = View.GONE;
        String itemImg = null;
        int itemVideoVisibility = View.GONE;
        String itemText = null;
        String itemNumPage = null;
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // isShowTime already returns a visibility int, which is passed to setVisibility
            // unchanged.
            itemShowTime = item.isShowTime();
            itemDay = item.getDay();
            itemMonth = item.getMonth();
            // A boolean false hides the picture frame with GONE, so it takes no space in the row.
            itemImgVisibility = item.isShowImg() ? View.VISIBLE : View.GONE;
            itemImg = item.getImg();
            itemVideoVisibility = item.isVideo() ? View.VISIBLE : View.GONE;
            itemText = item.getText();
            itemNumPage = item.getNumPage();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(itemShowTime);
            TextViewBindingAdapter.setText(this.mboundView2, itemDay);
            TextViewBindingAdapter.setText(this.mboundView3, itemMonth);
            this.mboundView4.setVisibility(itemImgVisibility);
            // Neither an error nor a placeholder drawable is passed for this picture.
            BindingUtil.loadImage(this.mboundView5, itemImg, null, null);
            this.mboundView6.setVisibility(itemVideoVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, itemText);
            TextViewBindingAdapter.setText(this.mboundView8, itemNumPage);
        }
        // Only bit 0x2 attaches the listener; a later setItem leaves 0x1, which rebinds the views
        // but skips this, and the existing listener still finds the new item through mItem.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Clicks are dropped while no item is set.
        FriendCircleDetailItem item = mItem;
        if (item == null) {
            return;
        }
        // Source id 1 is the only one created, for the root view's listener.
        switch (sourceId) {
            case 1:
                item.toDetail();
                break;
        }
    }

    @NonNull
    public static ItemFriendCircleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendCircleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFriendCircleDetailBinding>inflate(inflater, R.layout.item_friend_circle_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFriendCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendCircleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent leaves the row detached, then bind applies the same root tag
        // check.
        return bind(inflater.inflate(R.layout.item_friend_circle_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFriendCircleDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendCircleDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other tag, or none, throws.
        if (!"layout/item_friend_circle_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFriendCircleDetailBinding(bindingComponent, view);
    }
}

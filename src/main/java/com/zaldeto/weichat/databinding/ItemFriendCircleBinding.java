/*
 * Ties one post row of item_friend_circle to a FriendCircleItem by passing the item's list bean to
 * the FriendCircleView it holds. setItem stores the item, sets bit 0x1 under this object's lock
 * and requests a rebind. executeBindings then reads and clears the bits and calls setContent. With
 * no item, or an item whose list bean is null, the view is not called at all.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.item.FriendCircleItem;
import com.zaldeto.weichat.view.FriendCircleView;

/**
 * Post row of item_friend_circle: hands the FriendCircleItem's post to the FriendCircleView it holds.
 */
public class ItemFriendCircleBinding extends ViewDataBinding {

    /**
     * No included layouts and no id-only views, so mapBindings gets null for both tables.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FriendCircleView mboundView1;
    @Nullable
    private FriendCircleItem mItem;
    /** Dirty bits: 0x1 the item variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public ItemFriendCircleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the LinearLayout and slot 1 the FriendCircleView; a different view type in
        // the layout breaks the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FriendCircleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets flags to 0x2 so that a rebind is pending from construction onward.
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
            setItem((FriendCircleItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable FriendCircleItem item) {
        this.mItem = item;
        synchronized (this) {
            // OR keeps a pending 0x2; right after construction the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public FriendCircleItem getItem() {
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
            dirtyFlags = mDirtyFlags;
            // Zeroing here under the same lock as setItem means a change made during the pass is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        FriendCircleItem item = mItem;
        MyCircleBean.DataBean.ListBean itemListBean = null;
        // The bean is fetched only when bit 0x1 or 0x2 is set; with no item it stays null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemListBean = item.getListBean();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean skips setContent entirely, so the view is not told of the change and
            // keeps whatever it was last given.
            if (itemListBean != null) {
                this.mboundView1.setContent(itemListBean);
            }
        }
    }

    @NonNull
    public static ItemFriendCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding; with attachToRoot true the
        // row is added to root.
        return DataBindingUtil.<ItemFriendCircleBinding>inflate(inflater, R.layout.item_friend_circle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_friend_circle, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFriendCircleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendCircleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other tag, or none, throws.
        if (!"layout/item_friend_circle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFriendCircleBinding(bindingComponent, view);
    }
}

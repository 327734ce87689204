/*
 * Ties the header row of item_friend_circle_detail_header to a FriendCircleDetailHeaderItem by
 * passing the item's user id to the FriendCircleDetailHeaderView inside. setItem stores the item,
 * sets bit 0x1 under this object's lock and requests a rebind; executeBindings reads and clears
 * the bits, then calls setUserId. Unlike a null-checked setter, setUserId is called even when the
 * id is null.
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
import android.widget.FrameLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.item.FriendCircleDetailHeaderItem;
import com.zaldeto.weichat.view.FriendCircleDetailHeaderView;

/**
 * Header row of item_friend_circle_detail_header: tells the FriendCircleDetailHeaderView whose feed
 * it heads.
 */
public class ItemFriendCircleDetailHeaderBinding extends ViewDataBinding {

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
    private final FrameLayout mboundView0;
    @NonNull
    private final FriendCircleDetailHeaderView mboundView1;
    @Nullable
    private FriendCircleDetailHeaderItem mItem;
    /** Dirty bits: 0x1 the item variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public ItemFriendCircleDetailHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the FrameLayout root and slot 1 the header view; another view type in the
        // layout breaks the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FriendCircleDetailHeaderView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves flags at 0x2, so the first pass calls setUserId even before an item exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 test, so a full invalidate still refreshes the user id.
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
            setItem((FriendCircleDetailHeaderItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable FriendCircleDetailHeaderItem item) {
        this.mItem = item;
        synchronized (this) {
            // OR keeps a pending 0x2; after construction the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public FriendCircleDetailHeaderItem getItem() {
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
            // The flags are copied and zeroed under the lock, so a setItem arriving mid-pass gets
            // its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FriendCircleDetailHeaderItem item = mItem;
        String itemUserId = null;
        // The id is read only when bit 0x1 or 0x2 is set; with no item it stays null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemUserId = item.getUserId();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on every pass with either bit, so clearing the item hands null to the view
            // rather than leaving the old id in place.
            this.mboundView1.setUserId(itemUserId);
        }
    }

    @NonNull
    public static ItemFriendCircleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendCircleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding; with attachToRoot true the
        // row is added to root.
        return DataBindingUtil.<ItemFriendCircleDetailHeaderBinding>inflate(inflater, R.layout.item_friend_circle_detail_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFriendCircleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendCircleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_friend_circle_detail_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFriendCircleDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendCircleDetailHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other tag, or none, throws.
        if (!"layout/item_friend_circle_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFriendCircleDetailHeaderBinding(bindingComponent, view);
    }
}

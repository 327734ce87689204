/*
 * Binds an announcement row to a GroupAnnounceItem, with a title and a body text and nothing else.
 * setItem or invalidateAll marks the binding dirty and requests a rebind. executeBindings then
 * copies both strings from the item into the two text views, or sets them to null when no item is
 * set. The row reacts only to setItem or invalidateAll, not to edits made inside the item.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.item.GroupAnnounceItem;

/**
 * Row of item_group_announce bound to a GroupAnnounceItem: announcement title and text.
 */
public class ItemGroupAnnounceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is kept by id only. The three bound views come from their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private GroupAnnounceItem mItem;
    /** Dirty bits: 0x1 the item variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public ItemGroupAnnounceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three tagged views: the root at 0 and the two texts at 1 and 2, matching the casts
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass clears both texts even before an item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than adds bits. A pending 0x1 is safely dropped because both bits
            // trigger the same refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Cleared only by executeBindings, so this stays true between a setItem and the next
            // pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is the binding id of the "item" variable
        if (5 == variableId) {
            setItem((GroupAnnounceItem) variable);
            return true;
        }
        // Returns false for any variable id this layout does not declare.
        return false;
    }

    public void setItem(@Nullable GroupAnnounceItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // Schedules the pass instead of writing the texts now, so only the last of several quick
        // setItem calls is shown.
        super.requestRebind();
    }

    @Nullable
    public GroupAnnounceItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this binding never marks itself dirty on its own.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed in the same locked block as the read, so a setItem made during the pass
            // triggers another one.
            mDirtyFlags = 0;
        }
        GroupAnnounceItem item = mItem;
        String itemTitle = null;
        String itemContent = null;
        // Skipped for a null item, leaving both strings null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemTitle = item.getTitle();
            itemContent = item.getContent();
        }
        // For example, flags 0x1 after setItem give 0x1 & 0x3 = 1, so both texts are rewritten,
        // and null is written when the item is null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView2, itemContent);
        }
    }

    @NonNull
    public static ItemGroupAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGroupAnnounceBinding>inflate(inflater, R.layout.item_group_announce, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGroupAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent container and checks the result through bind.
        return bind(inflater.inflate(R.layout.item_group_announce, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGroupAnnounceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupAnnounceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing root tag throws before the constructor can cast views of the
        // wrong layout.
        if (!"layout/item_group_announce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGroupAnnounceBinding(bindingComponent, view);
    }
}

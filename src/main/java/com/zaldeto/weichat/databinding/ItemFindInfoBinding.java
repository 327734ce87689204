/*
 * Ties one row of the item_find_info layout to a FindInfoItem. setItem stores the item, sets a
 * dirty bit and asks the data binding runtime for a rebind. executeBindings later reads and clears
 * those bits under this object's lock and copies the item's title into the text view. The
 * constructor's invalidateAll makes the first pass attach the root click listener, which forwards
 * taps to the current item's toDetail.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.item.FindInfoItem;

/**
 * Entry of item_find_info bound to a FindInfoItem: its title; a tap opens the entry.
 */
public class ItemFindInfoBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * The layout has no included layouts and no views known only by id, so mapBindings receives
     * null for both tables.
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
    private final TextView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private FindInfoItem mItem;
    /** Dirty bits: 0x1 the item variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public ItemFindInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the layout's two tagged views in slots 0 and 1; changing their
        // number or types in the layout breaks the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source id 1 is the value _internalCallbackOnClick switches on.
        mCallback1 = new OnClickListener(this, 1);
        // Replaces the all-ones start value with 0x2, so the first pass both sets the title and
        // attaches mCallback1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1 bit, but 0x2 alone still passes the 0x3 test in
            // executeBindings, so the title is rebound anyway.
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
            setItem((FindInfoItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable FindInfoItem item) {
        this.mItem = item;
        synchronized (this) {
            // OR keeps an earlier full-rebind bit: right after construction the flags go from 0x2
            // to 0x3, so the next pass sets both the title and the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public FindInfoItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under one lock means a setItem that lands during this pass sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FindInfoItem item = mItem;
        String itemTitle = null;
        // Either bit means the title is recomputed; with no item it stays null and the text view
        // is given null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemTitle = item.getTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
        // A later setItem leaves flags at 0x1, which updates the title but skips this; the old
        // listener still reaches the new item because the click reads mItem when it fires.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Clicks are dropped while no item is set.
        FindInfoItem item = mItem;
        if (item == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                item.toDetail();
                break;
        }
    }

    @NonNull
    public static ItemFindInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFindInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFindInfoBinding>inflate(inflater, R.layout.item_find_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFindInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFindInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_find_info, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFindInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFindInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other tag, or none, throws
        // before a binding is made.
        if (!"layout/item_find_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFindInfoBinding(bindingComponent, view);
    }
}

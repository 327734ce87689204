/*
 * Binds one item_choose_header cell to a ChooseHeaderItem so that its RoundedImageView shows the
 * item's header image. Construction through inflate or bind maps the two views and requests a full
 * rebind. setItem stores the item, sets a dirty bit and requests another rebind. When
 * executeBindings finds either bit set, it clears the flags and loads the header URL together with
 * the item's error and placeholder drawables. The dirty flags, guarded by a lock on the binding,
 * are the only state the setters and the rebind share.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.item.ChooseHeaderItem;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norvezo.library.utils.BindingUtil;

/**
 * Cell of item_choose_header bound to a ChooseHeaderItem: one chosen member's header image.
 */
public class ItemChooseHeaderBinding extends ViewDataBinding {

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
    private final RoundedImageView mboundView1;
    @Nullable
    private ChooseHeaderItem mItem;
    /** Dirty bits: 0x1 the item variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public ItemChooseHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns two views: the FrameLayout root at index 0 and the RoundedImageView
        // at index 1. The null tables mean the layout has neither includes nor id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundedImageView) bindings[1];
        // The tags used to find the views are cleared once mapped, and setRootTag then ties the
        // root view to this binding.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes sure the cell is drawn once even without setItem; that first pass loads a null URL
        // with null drawables.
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
            // Returns true from construction until the first executeBindings, and again after each
            // setItem or invalidateAll until the next pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is the binding id of the "item" variable
        if (5 == variableId) {
            setItem((ChooseHeaderItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable ChooseHeaderItem item) {
        // A null item is accepted; the next pass then hands a null URL and null drawables to
        // loadHeaderImage.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners registered on this binding hear of the change before the rebind is
        // requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public ChooseHeaderItem getItem() {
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
            // The flags are zeroed under the lock straight after the snapshot. A later setItem
            // therefore sets a fresh bit and schedules its own pass.
            mDirtyFlags = 0;
        }
        ChooseHeaderItem item = mItem;
        String itemHeaderUrl = null;
        Drawable itemError = null;
        Drawable itemPlaceHolder = null;
        // A set 0x1 or 0x2 bit passes the 0x3 mask. For example, flags 0x2 after construction and
        // 0x1 after setItem both lead to a new image load.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemHeaderUrl = item.getHeaderUrl();
            itemError = item.getError();
            itemPlaceHolder = item.getPlaceHolder();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtil.loadHeaderImage(this.mboundView1, itemHeaderUrl, itemError, itemPlaceHolder);
        }
    }

    @NonNull
    public static ItemChooseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChooseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_choose_header under the given parent, attaching it only when attachToRoot
        // is true.
        return DataBindingUtil.<ItemChooseHeaderBinding>inflate(inflater, R.layout.item_choose_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemChooseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChooseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then passes the root through bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.item_choose_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemChooseHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChooseHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs, for example the root of another layout, is rejected with a
        // RuntimeException that shows its tag.
        if (!"layout/item_choose_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChooseHeaderBinding(bindingComponent, view);
    }
}

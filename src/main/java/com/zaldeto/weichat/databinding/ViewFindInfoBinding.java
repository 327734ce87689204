/*
 * Wraps the view_find_info layout, exposing a ConvenientBanner and a RecyclerView that are found
 * by id into slots 1 and 2, with the root LinearLayout in slot 0. The binding has no variables and
 * no observables. Its dirty flags therefore only ever carry the invalidate bit 0x1, and
 * executeBindings just clears them without touching any view. Callers get an instance from inflate
 * or bind and use the two public view fields directly.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.view.banner.ConvenientBanner;

@SuppressWarnings("unchecked")
public class ViewFindInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes the constructor reads from the bindings array. Slot
        // 0, the root, is not listed here.
        sViewsWithIds.put(R.id.cb_meeting_banner, 1);
        sViewsWithIds.put(R.id.rv_find_item, 2);
    }

    // views
    @NonNull
    public final ConvenientBanner cbMeetingBanner;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvFindItem;

    /**
     * Starts with every bit set, so a rebind is reported as pending until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ViewFindInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots, since there are no variables to register.
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0, the banner at 1 and the list at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cbMeetingBanner = (ConvenientBanner) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvFindItem = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is checked before returning.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After the flags are cleared there is nothing to apply, so hasPendingBindings becomes
            // false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewFindInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFindInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewFindInfoBinding>inflate(inflater, R.layout.view_find_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewFindInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFindInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then builds the binding through bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.view_find_info, null, false), bindingComponent);
    }

    @NonNull
    public static ViewFindInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFindInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a view from another layout fails this check and throws before
        // construction.
        if (!"layout/view_find_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewFindInfoBinding(bindingComponent, view);
    }
}

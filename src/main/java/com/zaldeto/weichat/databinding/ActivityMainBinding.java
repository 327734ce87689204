/*
 * Hands the code that inflates activity_main typed fields for its view pager and six TextViews,
 * all found by id. With no binding expressions and no observed fields, binding work is only
 * dirty-flag bookkeeping: invalidateAll sets the one bit and executeBindings clears it.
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
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.view.NoScrollViewPager;

/**
 * Binds activity_main: exposes the tab pager vpMain, the five tab labels and the unread badge
 * messageNum, all driven by MainActivity. The layout has no expressions, so the model variable is
 * accepted and ignored.
 */
public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no expression are found by their id.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 go to the views found by id; slot 0 is the root.
        sViewsWithIds.put(R.id.vp_main, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.message_num, 3);
        sViewsWithIds.put(R.id.friend, 4);
        sViewsWithIds.put(R.id.group, 5);
        sViewsWithIds.put(R.id.find, 6);
        sViewsWithIds.put(R.id.set, 7);
    }
    // views
    @NonNull
    public final TextView find;
    @NonNull
    public final TextView friend;
    @NonNull
    public final TextView group;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView messageNum;
    @NonNull
    public final TextView set;
    @NonNull
    public final NoScrollViewPager vpMain;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x1L.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so this binding registers no observables.
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.find = (TextView) bindings[6];
        this.friend = (TextView) bindings[4];
        this.group = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other seven are located by id, not by tag.
        this.mboundView0.setTag(null);
        this.message = (TextView) bindings[2];
        this.messageNum = (TextView) bindings[3];
        this.set = (TextView) bindings[7];
        this.vpMain = (NoScrollViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit; executeBindings clears it and writes nothing to the views.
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
        boolean variableSet = true;
        // Returns true for every variableId while storing nothing, so callers see every variable
        // as set.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever claimed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_main into root when attachToRoot is true and returns its
        // binding.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_main carries this tag; any other view is rejected.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            // The message includes the tag that was found on the view.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and queues its first pass, which has nothing to write.
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null (full rebind)
    flag mapping end*/
}

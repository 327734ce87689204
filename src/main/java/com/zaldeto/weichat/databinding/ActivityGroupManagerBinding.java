/*
 * Binds the group-manager screen's view model to its layout. The included title bar receives the
 * model, and clicks on a LinearLayout call the model's enterGroup. No observable fields are
 * watched, so mDirtyFlags uses only two bits: 1 when setModel replaces the model and 2 on full
 * invalidation. executeBindings takes and clears these bits and updates only what they cover.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.GroupManagerViewModel;
import com.norvezo.library.databinding.LayoutTitleBinding;

public class ActivityGroupManagerBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private GroupManagerViewModel mModel;
    /**
     * Routes clicks back to _internalCallbackOnClick with source id 1. It is built once in the
     * constructor and attached only on full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    private long mDirtyFlags;

    public ActivityGroupManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // There are three view slots: 0 is the root, 1 the clickable LinearLayout and 2 the
        // included title layout.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding)bindings[2];
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout)bindings[0];
        this.mboundView01.setTag((Object)null);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.setRootTag(root);
        this.mCallback77 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone matches both masks in executeBindings (3 and 2), so the title gets the
            // model and the click listener is attached.
            this.mDirtyFlags = 2L;
        }

        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.mboundView0.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false.
        if (6 == variableId) {
            this.setModel((GroupManagerViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable GroupManagerViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 1 matches mask 3 but not mask 2. A new model reaches the title include, and the
            // existing click listener keeps working because it reads mModel at click time.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public GroupManagerViewModel getModel() {
        return this.mModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GroupManagerViewModel Model = this.mModel;
        // Example: after setModel the flags are 1. Since 1 & 3 = 1 the title is updated, and since
        // 1 & 2 = 0 the listener is not re-attached.
        if ((dirtyFlags & 3L) != 0L) {
            this.mboundView0.setModel(Model);
        }

        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView1.setOnClickListener(this.mCallback77);
        }

        // Runs the include's pending bindings after it has received the model.
        executeBindingsOn(this.mboundView0);
    }

    /**
     * sourceId is not checked, since only one view is clickable. A click with no model set does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean modelNotNull = false;
        GroupManagerViewModel Model = this.mModel;
        modelNotNull = Model != null;
        if (modelNotNull) {
            Model.enterGroup();
        }

    }

    @NonNull
    public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGroupManagerBinding)DataBindingUtil.inflate(inflater, R.layout.activity_group_manager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_group_manager, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGroupManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag is rejected with a RuntimeException.
        if (!"layout/activity_group_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityGroupManagerBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root (index 0) includes layout_title, whose binding occupies slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
        sViewsWithIds = null;
    }
}

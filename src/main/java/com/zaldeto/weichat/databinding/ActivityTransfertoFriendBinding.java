/*
 * Binds the activity_transferto_friend layout: a LinearLayout root that includes layout_title as a
 * nested LayoutTitleBinding. The only variable, model, is not observed here; each pass hands it on
 * to the title binding's setModel. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and also on the nested one, so both stay in step.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zaldeto.weichat.viewmodel.activity.TransfertoFriendViewModel;
import com.norvezo.library.databinding.LayoutTitleBinding;

public class ActivityTransfertoFriendBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two view slots are mapped. Root slot 0 holds one include named layout_title, placed at
        // slot 1 and inflated from R.layout.layout_title.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.zaldeto.weichat.R.layout.layout_title});
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 for setModel and 0x2 for invalidateAll. The starting value -1L makes the first
     * pass match every mask.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final LayoutTitleBinding titleBinding;
    @Nullable
    private TransfertoFriendViewModel mModel;

    public ActivityTransfertoFriendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 because no field here is observed; onFieldChange therefore always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.titleBinding = (LayoutTitleBinding) bindings[1];
        // Registers slot 1 as a nested binding of this one.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so its own views refresh on the next pass.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding or the nested title binding has work left.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the "model" variable
        if (6 == variableId) {
            setModel((TransfertoFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TransfertoFriendViewModel Model) {
        // Only the 0x1 bit is set; the model's contents are not observed, so later changes inside
        // it do not trigger a pass.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public TransfertoFriendViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to the nested binding so it follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldeto.weichat.viewmodel.activity.TransfertoFriendViewModel model = mModel;
        // 0x3 is 0x1 | 0x2: a new model or a full invalidate hands the model to the title binding.
        // A null model is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {

                this.titleBinding.setModel(model);
        }
        // Runs the nested binding's pending work in this same pass, after the model has been
        // handed over, so it sees the current model.
        executeBindingsOn(titleBinding);
    }
    @NonNull
    public static ActivityTransfertoFriendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTransfertoFriendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityTransfertoFriendBinding>inflate(inflater, com.zaldeto.weichat.R.layout.activity_transferto_friend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTransfertoFriendBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTransfertoFriendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zaldeto.weichat.R.layout.activity_transferto_friend, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTransfertoFriendBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTransfertoFriendBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root that still carries this layout's marker tag is accepted; any other view
        // throws a RuntimeException.
        if (!"layout/activity_transferto_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTransfertoFriendBinding(bindingComponent, view);
    }
}

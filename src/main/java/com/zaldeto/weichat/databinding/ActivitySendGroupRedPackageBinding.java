/*
 * Connects the group red-package layout to a SendGroupRedPackageViewModel that has three
 * observable text fields, each shown in its own TextView. The second TextView also acts as a
 * button that calls changeRedPackage() on the model. Bits 0x1, 0x2 and 0x4 track the fields, 0x8 a
 * new model and 0x10 a full rebind. onFieldChange, setModel and invalidateAll set these bits and
 * request a rebind. executeBindings consumes them in one locked step, re-reading, re-registering
 * and displaying only what they select, and also passes the model to the included title bar.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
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

import com.norvezo.library.databinding.LayoutTitleBinding;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.SendGroupRedPackageViewModel;

/**
 * Binds activity_send_group_red_package to a SendGroupRedPackageViewModel: shows
 * model.currentRedPackage, model.changeRedPackage (a tap calls changeRedPackage()) and
 * model.groupPersonCount.
 */
public class ActivitySendGroupRedPackageBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {4}, new int[] {R.layout.layout_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private SendGroupRedPackageViewModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x10L.
     */
    private long mDirtyFlags = -1L;

    public ActivitySendGroupRedPackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observed fields, local ids 0 to 2 (see the flag mapping at the end).
        super(bindingComponent, root, 3);
        // Five slots: index 0 is the root, 1 to 3 are the TextViews and 4 is the title binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[4];
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 appears in every mask below, so this one bit re-runs every block.
            mDirtyFlags = 0x10L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports false only when this binding has no bits set and the title binding has
            // nothing pending either.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, so the caller learns the variable is not part of
        // this layout.
        boolean variableSet = true;
        // 6 is BR.model
        if (6 == variableId) {
            setModel((SendGroupRedPackageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SendGroupRedPackageViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x8 appears in 0x19, 0x1a, 0x1c and 0x18, so a new model refreshes all three texts
            // and the title, and moves the observers to the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners on this binding that the model property changed, before the rebind
        // runs.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0, sent by ObservableField.set) marks the field dirty.
        if (fieldId != 0) {
            // Other property ids return false, so no rebind is scheduled for them.
            return false;
        }
        // Each case sets the bit whose position equals its local id; returning true makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0: // model.currentRedPackage
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1: // model.changeRedPackage
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 2: // model.groupPersonCount
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a change that arrives mid-bind sets
            // new bits and gets another pass.
            mDirtyFlags = 0;
        }
        SendGroupRedPackageViewModel model = mModel;
        ObservableField<String> modelCurrentRedPackage = null;
        String modelCurrentRedPackageGet = null;
        ObservableField<String> modelChangeRedPackage = null;
        String modelChangeRedPackageGet = null;
        ObservableField<String> modelGroupPersonCount = null;
        String modelGroupPersonCountGet = null;

        // 0x19 is 0x10, 0x8 and 0x1 combined; for example, after setModel the flags are 0x8, which
        // matches 0x19, 0x1a, 0x1c and 0x18, so every text and the title are refreshed.
        if ((dirtyFlags & 0x19L) != 0) {
            if (model != null) {
                modelCurrentRedPackage = model.currentRedPackage;
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelCurrentRedPackage);
            if (modelCurrentRedPackage != null) {
                modelCurrentRedPackageGet = modelCurrentRedPackage.get();
            }
        }

        // 0x1a is changeRedPackage's bit 0x2 plus the model and full-rebind bits.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (model != null) {
                modelChangeRedPackage = model.changeRedPackage;
            }
            updateRegistration(1, modelChangeRedPackage);
            if (modelChangeRedPackage != null) {
                modelChangeRedPackageGet = modelChangeRedPackage.get();
            }
        }

        // 0x1c is groupPersonCount's bit 0x4 plus the model and full-rebind bits.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (model != null) {
                modelGroupPersonCount = model.groupPersonCount;
            }
            updateRegistration(2, modelGroupPersonCount);
            if (modelGroupPersonCount != null) {
                modelGroupPersonCountGet = modelGroupPersonCount.get();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView2.setOnClickListener(mCallback1);
        }
        // The title depends only on the model object, so only 0x8 or 0x10 reach it.
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleBinding.setModel(model);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelCurrentRedPackageGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The clickable TextView displays the field model.changeRedPackage, while a click
            // calls the model's method of the same name; the field and the method are separate
            // members.
            TextViewBindingAdapter.setText(this.mboundView2, modelChangeRedPackageGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // With no model or a null field, null is passed and the view ends up showing empty
            // text.
            TextViewBindingAdapter.setText(this.mboundView3, modelGroupPersonCountGet);
        }
        // Runs the title binding's pending work in this same pass, after it has received the
        // model.
        executeBindingsOn(titleBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        SendGroupRedPackageViewModel model = mModel;
        if (model == null) {
            return;
        }
        // Only id 1 is handled; any other id does nothing.
        switch (sourceId) {
            case 1:
                model.changeRedPackage();
                break;
        }
    }

    @NonNull
    public static ActivitySendGroupRedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySendGroupRedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_send_group_red_package and lets DataBindingUtil create the binding,
        // attaching the view to root only when attachToRoot is true.
        return DataBindingUtil.<ActivitySendGroupRedPackageBinding>inflate(inflater, R.layout.activity_send_group_red_package, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySendGroupRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySendGroupRedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout parameters are applied.
        return bind(inflater.inflate(R.layout.activity_send_group_red_package, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySendGroupRedPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySendGroupRedPackageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_send_group_red_package carries this tag; any other view is rejected.
        if (!"layout/activity_send_group_red_package_0".equals(view.getTag())) {
            // The message includes the tag that was found, which helps identify a view inflated
            // from a different layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySendGroupRedPackageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.currentRedPackage
        flag 1 (0x2L): model.changeRedPackage
        flag 2 (0x4L): model.groupPersonCount
        flag 3 (0x8L): model
        flag 4 (0x10L): null (full rebind)
    flag mapping end*/
}

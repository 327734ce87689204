/*
 * Binds a privacy screen to a PrivacyViewModel. Two image views show resource ids read from the
 * model's needValidateRes and searchMeRes fields, and their clicks call openAddFriend or
 * openSearchMe. An included title layout gets the same model through its own binding. Replacing
 * the model, a field change and a full invalidation each set a bit in mDirtyFlags under a lock.
 * executeBindings then takes and clears those bits and refreshes only the views whose bits are
 * set.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.PrivacyViewModel;
import com.norvezo.library.databinding.LayoutTitleBinding;
import com.norvezo.library.utils.BindingUtil;

public class ActivityPrivacyBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // One included layout, layout_title, sits inside the view in slot 0 and is bound into slot
        // 3 of the mapped array. No views are looked up by id, so sViewsWithIds stays null.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{3}, new int[]{R.layout.layout_title});
        sViewsWithIds = null;
    }

    /**
     * Bits: 1 means searchMeRes changed, 2 needValidateRes changed, 4 model replaced, 8 full
     * rebind. The constructor's invalidateAll replaces the starting -1 with 8 before the first
     * pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * Invalidation, pending checks, lifecycle owner and execution are all forwarded to this
     * included binding.
     */
    @Nullable
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback32;
    @Nullable
    private final View.OnClickListener mCallback33;
    @Nullable
    private PrivacyViewModel mModel;

    public ActivityPrivacyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable fields this binding tracks, matching registration
        // slots 0 and 1 in executeBindings.
        super(bindingComponent, root, 2);
        // Four slots: the root layout at 0, the two images at 1 and 2, and the included title
        // binding at 3. Captured views have their tags cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        this.mCallback32 = new OnClickListener(this, 1);
        this.mCallback33 = new OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * The flags are overwritten with 8 rather than ORed, because bit 8 alone passes every mask in
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 6 is accepted and routed to setModel. Any other id changes nothing and
     * returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((PrivacyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is allowed. Example: flags 4 passes masks 13, 14 and 12, so both fields are
     * re-read and the title gets the model, but 4 & 8 is 0, so the listeners are not reattached.
     */
    public void setModel(@Nullable PrivacyViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public PrivacyViewModel getModel() {
        return this.mModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 for searchMeRes, 1 for
     * needValidateRes.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelSearchMeRes((ObservableField) object, fieldId);
            case 1:
                return onChangeModelNeedValidateRes((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-value notification (field id 0) sets bit 1. Returning true tells the base class
     * that a rebind is needed.
     */
    private boolean onChangeModelSearchMeRes(ObservableField<Integer> ModelSearchMeRes, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModelNeedValidateRes(ObservableField<Integer> ModelNeedValidateRes, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Reading and zeroing the flags inside the lock means a change that arrives during this pass
     * sets fresh bits for the next pass.
     */
    protected void executeBindings() {
        int ModelNeedValidateResGet = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PrivacyViewModel model = this.mModel;
        int androidxDatabindingViewDataBindingSafeUnboxModelSearchMeResGet = 0;
        ObservableField<Integer> ModelSearchMeRes = null;
        if ((dirtyFlags & 15) != 0) {
            // Mask 13 is bits 1, 4 and 8. updateRegistration moves the observer onto the current
            // field object and drops the field of a replaced or null model.
            if ((dirtyFlags & 13) != 0) {
                if (model != null) {
                    ModelSearchMeRes = model.searchMeRes;
                }
                updateRegistration(0, ModelSearchMeRes);
                // safeUnbox turns a null field or null value into 0, so a missing model yields
                // resource id 0 instead of throwing.
                androidxDatabindingViewDataBindingSafeUnboxModelSearchMeResGet = ViewDataBinding.safeUnbox(ModelSearchMeRes != null ? ModelSearchMeRes.get() : null);
            }
            // Mask 14 is bits 2, 4 and 8, the same pattern for needValidateRes.
            if ((dirtyFlags & 14) != 0) {
                ObservableField<Integer> ModelNeedValidateRes = null;
                if (model != null) {
                    ModelNeedValidateRes = model.needValidateRes;
                }
                updateRegistration(1, ModelNeedValidateRes);
                ModelNeedValidateResGet = ViewDataBinding.safeUnbox(ModelNeedValidateRes != null ? ModelNeedValidateRes.get() : null);
            }
        }
        // Mask 12 passes the model to the title only when the model itself changed or on a full
        // rebind, never on field changes alone.
        if ((dirtyFlags & 12) != 0) {
            this.mboundView0.setModel(model);
        }
        // Listeners depend on no model value, so they are attached only on a full rebind.
        if ((8 & dirtyFlags) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback32);
            this.mboundView2.setOnClickListener(this.mCallback33);
        }
        if ((dirtyFlags & 14) != 0) {
            // The first image shows needValidateRes and the second shows searchMeRes.
            BindingUtil.setResId(this.mboundView1, ModelNeedValidateResGet);
        }
        if ((dirtyFlags & 13) != 0) {
            BindingUtil.setResId(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxModelSearchMeResGet);
        }
        // Runs the included binding's pending updates after it may have received the model above.
        executeBindingsOn(this.mboundView0);
    }

    /**
     * Id 1 (first image) calls openAddFriend and id 2 (second image) calls openSearchMe. With no
     * model set, the click is ignored.
     */
    public final void _internalCallbackOnClick(int _inInternalCallbackId, View view) {
        boolean modelNotNull1 = false;
        boolean modelNotNull;
        switch (_inInternalCallbackId) {
            case 1:
                modelNotNull = this.mModel != null;
                if (modelNotNull) {
                    modelNotNull1 = true;
                }
                if (modelNotNull1) {
                    this.mModel.openAddFriend();
                    return;
                }
                return;
            case 2:
                modelNotNull = this.mModel != null;
                if (modelNotNull) {
                    modelNotNull1 = true;
                }
                if (modelNotNull1) {
                    this.mModel.openSearchMe();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPrivacyBinding) DataBindingUtil.inflate(inflater, R.layout.activity_privacy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_privacy, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry the layout tag. The constructor clears that tag, so binding
        // the same view a second time, or a view from another layout, throws.
        if ("layout/activity_privacy_0".equals(view.getTag())) {
            return new ActivityPrivacyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the pay-password screen's views to a PayPasswordViewModel. The constructor collects a root
 * LinearLayout, a CardView, the GridPasswordView and the binding of an included title layout, then
 * marks everything dirty. setModel sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, hands the model to the title binding and
 * attaches the card's click listener. A card click goes through _internalCallbackOnClick to the
 * model's accomplish method, but only when a model is set.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldeto.weichat.R;
import com.norvezo.library.databinding.LayoutTitleBinding;
import com.jungly.gridpasswordview.GridPasswordView;

public class ActivityPayPasswordBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * The root (index 0) includes layout_title, whose binding is placed in slot 2 of the four-slot
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the pswView id to slot 3, so mapBindings finds the GridPasswordView by its id.
     */
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final CardView mboundView1;
    @NonNull
    public final GridPasswordView pswView;
    private com.zaldeto.weichat.viewmodel.activity.PayPasswordViewModel mModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x2 before
     * any rebind runs.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pswView, 3);
    }

    public ActivityPayPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable fields: this binding never registers observables, so onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0);
        // Fills four slots: 0 is the root LinearLayout, 1 the CardView, 2 the title binding and 3
        // pswView.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding) bindings[2];
        // Links the title binding to this one, so its pending work is tracked together with this
        // binding's.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.pswView = (GridPasswordView) bindings[3];
        // Stores this binding on the root view, so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only 0x2 is set, yet both branches of executeBindings run, because the 0x3 mask
                // also covers bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The included title binding is invalidated too, so hasPendingBindings and
        // executeBindingsOn treat it as dirty.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false and leaves the model
        // unchanged.
        if (6 == variableId) {
            setModel((com.zaldeto.weichat.viewmodel.activity.PayPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.zaldeto.weichat.viewmodel.activity.PayPasswordViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // OR keeps a pending 0x2 bit if the first rebind has not run yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Schedules executeBindings instead of running it now, so several setters can share one
        // pass.
        super.requestRebind();
    }
    @Nullable
    public com.zaldeto.weichat.viewmodel.activity.PayPasswordViewModel getModel() {
        return mModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on to the included title binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change made during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldeto.weichat.viewmodel.activity.PayPasswordViewModel model = mModel;
        // Example: setModel after the first pass leaves the flags at 0x1, so only the title gets
        // the new model and the listener is not touched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setModel(model);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full invalidation, because the listener object never changes.
            this.mboundView1.setOnClickListener(mCallback14);
        }
        // Runs the title binding's pending work after it has received the model.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.zaldeto.weichat.viewmodel.activity.PayPasswordViewModel model = mModel;



        // mModel is read once into a local; with no model set, the click does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.accomplish();
        }
    }

    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPayPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_pay_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without attaching to a parent, then checks and binds the new view.
        return bind(inflater.inflate(R.layout.activity_pay_password, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPayPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag does not match this layout causes a RuntimeException that includes the
        // tag it actually found.
        if (!"layout/activity_pay_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayPasswordBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.accomplish() : null
    flag mapping end*/
}

/*
 * Wires the nearby layout's back icon to a NearbyModel. There is no included layout and no
 * observed field, so the only state is mModel and two dirty bits: 0x1 for a new model and 0x2 for
 * a full rebind. executeBindings acts only on the full-rebind bit, which attaches mCallback1 to
 * the icon. A model set later is pushed into no view; it is read from mModel each time the icon is
 * tapped.
 */
package com.zaldeto.weichat.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.NearbyModel;

/**
 * Binds activity_nearby to a NearbyModel: the back icon calls returns().
 */
public class ActivityNearbyBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings receives nulls here and finds
        // the views by their tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    @Nullable
    private NearbyModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x2L.
     */
    private long mDirtyFlags = -1L;

    public ActivityNearbyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root layout, 1 the back icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        // The tags only marked the views for mapBindings and are cleared once the views are held.
        this.mboundView1.setTag(null);
        // Stores this binding on the root for DataBindingUtil.getBinding(root).
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs last, after mCallback1 is built, because the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There is no child binding here, so only this binding's own flags are reset.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no child binding, only this binding's own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is BR.model
        if (6 == variableId) {
            // Any id but 6 returns false and changes nothing.
            setModel((NearbyModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable NearbyModel Model) {
        // This sets 0x1, which executeBindings does not test, so the rebind it requests leaves the
        // views as they are.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bit set afterwards for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NearbyModel model = mModel;
        // Only the full-rebind bit causes work; a pass started by setModel alone does nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        NearbyModel model = mModel;
        if (model == null) {
            return;
        }
        // 1 is the only source id, the one given to mCallback1.
        switch (sourceId) {
            case 1:
                model.returns();
                break;
        }
    }

    @NonNull
    public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityNearbyBinding>inflate(inflater, R.layout.activity_nearby, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_nearby, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNearbyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNearbyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_nearby carries this tag; any other view is rejected.
        if (!"layout/activity_nearby_0".equals(view.getTag())) {
            // The message shows the tag that was found; an untagged view prints it as null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNearbyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null (full rebind)
    flag mapping end*/
}

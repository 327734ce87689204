/*
 * Attaches a title bar binding and two click targets to one model. The constructor maps four slots
 * (root, button, text, title bar), creates the click callbacks with ids 1 and 2, and schedules a
 * full rebind. executeBindings then installs the listeners when the full-rebind bit is set and
 * gives the model to the title bar when either bit is set. A click passes through OnClickListener
 * into _internalCallbackOnClick, which switches on the id and reads mModel at that moment.
 * mDirtyFlags is guarded by synchronized(this) in each method that touches it.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvezo.library.databinding.LayoutTitleBinding;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.AuthorityViewModel;

/**
 * Binds activity_authority to an AuthorityViewModel: the confirm button calls login(), which hands
 * the profile to the calling app, and the cancel text calls finish().
 */
public class ActivityAuthorityBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {3}, new int[] {R.layout.layout_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private AuthorityViewModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Source id 2, for the cancel text; mCallback1 carries id 1, for the button. Both are created
     * once in the constructor and never replaced.
     */
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x2L.
     */
    private long mDirtyFlags = -1L;

    public ActivityAuthorityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, as sIncludes declares: root 0, button 1, text 2, and the title bar binding
        // at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[3];
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Runs last, once the callbacks exist, because the pass it schedules installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is left, so the next pass both installs the listeners and
            // hands the model to the title bar.
            mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        boolean variableSet = true;
        // 6 is BR.model
        if (6 == variableId) {
            setModel((AuthorityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A new model needs no new listeners: they read mModel when clicked, so the next click already
     * reaches it. Bit 0x1 alone later updates only the title bar.
     */
    public void setModel(@Nullable AuthorityViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthorityViewModel model = mModel;
        // Only a full rebind installs the listeners; a setModel alone (0x1 & 0x2 = 0) skips this
        // step.
        if ((dirtyFlags & 0x2L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        // Either bit selects this step. For example, bits 0x1 from setModel give 0x1 & 0x3 = 0x1,
        // and bits 0x2 from invalidateAll give 0x2, so both pass the model on.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setModel(model);
        }
        // The title bar's queued bindings run in this pass, whether or not a bit was set here.
        executeBindingsOn(titleBinding);
    }

    /**
     * The single entry point for both callbacks; sourceId tells which view was clicked, and an id
     * other than 1 or 2 does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        AuthorityViewModel model = mModel;
        if (model == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                model.login();
                break;
            case 2:
                model.finish();
                break;
        }
    }

    @NonNull
    public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAuthorityBinding>inflate(inflater, R.layout.activity_authority, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and unattached; the caller places the root view.
        return bind(inflater.inflate(R.layout.activity_authority, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAuthorityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAuthorityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_authority carries this tag; any other view is rejected.
        if (!"layout/activity_authority_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAuthorityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null (full rebind)
    flag mapping end*/
}

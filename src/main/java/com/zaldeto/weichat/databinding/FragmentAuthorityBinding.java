/*
 * Maps the two web views of the fragment_authority layout into public fields and holds an
 * AuthorityFragmentViewModel set through setModel. Setting the model sets a dirty bit, notifies
 * observers and schedules a rebind. executeBindings then only takes and clears the flags, so
 * callers drive wvWeb and wvAuthorityWeb directly after inflate or bind.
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
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.fragment.AuthorityFragmentViewModel;

/**
 * Binds fragment_authority: the two web views the fragment drives. No expression reads the model.
 */
public class FragmentAuthorityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Both web views are found by id and placed in slots 1 and 2 after the root.
        sViewsWithIds.put(R.id.wv_web, 1);
        sViewsWithIds.put(R.id.wv_authority_web, 2);
    }

    /**
     * Public so the fragment can configure the view and load pages into it itself.
     */
    @NonNull
    public final WebView wvAuthorityWeb;
    @NonNull
    public final WebView wvWeb;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private AuthorityFragmentViewModel mModel;
    /** Dirty bits: 0x1 the model variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public FragmentAuthorityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots: no field listener is ever registered, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0);
        // 3 is the number of views mapped: root and two web views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wvWeb = (WebView) bindings[1];
        this.wvAuthorityWeb = (WebView) bindings[2];
        setRootTag(root);
        // Schedules the first pass, which finds bit 0x2 and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 6 is the binding id of the "model" variable
        if (6 == variableId) {
            setModel((AuthorityFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1, tells observers of this binding that variable 6 changed, and schedules a pass
     * that clears the bit.
     */
    public void setModel(@Nullable AuthorityFragmentViewModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public AuthorityFragmentViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared in one locked step, as in the other bindings.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthorityFragmentViewModel model = mModel;
    }

    @NonNull
    public static FragmentAuthorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentAuthorityBinding>inflate(inflater, R.layout.fragment_authority, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_authority, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAuthorityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthorityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with any other tag, or none, makes bind throw a RuntimeException.
        if (!"layout/fragment_authority_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAuthorityBinding(bindingComponent, view);
    }
}

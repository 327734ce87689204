/*
 * Connects the scan screen layout to a ScanViewModel. The constructor maps the inflated view tree
 * into fields once, setters mark dirty bits, and executeBindings later uses those bits to pass the
 * model to the included title layout. That hand-off is the only data binding here: the preview
 * surface and the scan animation are exposed as plain fields for the screen's own code to drive.
 * Dirty state lives in mDirtyFlags and is guarded by synchronizing on this, and every rebind also
 * flushes the included title binding so both stay in step. Instances come from the static inflate
 * or bind methods, which check the root view tag.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.ScanViewModel;
import com.norvezo.library.databinding.LayoutTitleBinding;
import com.quatato.tansscanmachine.ScanAnimationLayout;

/**
 * 扫一扫
 */
public class ActivityScanBinding extends ViewDataBinding {
    

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SurfaceView previewView;
    @NonNull
    public final ScanAnimationLayout scanAnimationLayout;
    @Nullable
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final RelativeLayout mboundView01;
    @Nullable
    private ScanViewModel mModel;
    /**
     * Bit 0x1 marks the model as changed and 0x2 asks for a full rebind; starting at -1 sets every
     * bit, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    static {
        // Four binding slots: the root at 0, the included title at 1, and the two id-tagged views
        // at 2 and 3; the count must match the 4 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The title layout is included under the view in slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // These views are looked up by id rather than by binding tag, and their slot numbers fix
        // the array indexes read in the constructor.
        sViewsWithIds.put(R.id.preview_view, 2);
        sViewsWithIds.put(R.id.scan_animation_layout, 3);
    }

    public ActivityScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero means no observable fields of the model are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        // Registers the included title binding as a child so that it is rebound together with this
        // one.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag stores this binding there, so the
        // root view later resolves to this binding.
        this.mboundView01.setTag(null);
        this.previewView = (SurfaceView) bindings[2];
        this.scanAnimationLayout = (ScanAnimationLayout) bindings[3];
        this.setRootTag(root);
        // Forces the first full bind; no model data reaches the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces any pending bits with the full-rebind bit, and
            // the 0x3 mask in executeBindings already covers it.
            mDirtyFlags = 0x2L;
        }
        // The included title keeps its own dirty state, so it has to be invalidated separately.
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
        // Pending work in the included title also counts, so callers do not skip a rebind that is
        // still needed.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the generated id of the "model" variable
        if (6 == variableId) {
            setModel((ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ScanViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps any bits already pending, and the model is read only when executeBindings
            // runs, so several quick setModel calls lead to one bind of the latest model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public ScanViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by another thread during the bind are
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldeto.weichat.viewmodel.activity.ScanViewModel model = mModel;
        // 0x3 covers a new model (0x1) or a full invalidate (0x2); for example, after setModel
        // alone the flags are 0x1, 0x1 & 0x3 is non-zero, and the title gets the model.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setModel(model);
        }
        // Runs the included title's own pending bindings right after it has been handed the model.
        executeBindingsOn(mboundView0);
    }
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanBinding)DataBindingUtil.<ActivityScanBinding>inflate(inflater, R.layout.activity_scan, root, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_scan, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects views inflated from another layout before the constructor's casts
        // could fail on them.
        if (!"layout/activity_scan_0".equals(view.getTag())) {
            // A null tag fails here as well, because equals is called on the expected string.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityScanBinding(bindingComponent, view);
    }
}

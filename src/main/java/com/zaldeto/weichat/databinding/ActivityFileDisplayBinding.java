/*
 * Connects the activity_file_display layout to one FileDisplayViewModel, whose only use here is to
 * be passed on to the included title bar's binding. setModel (or setVariable with id 6) stores the
 * model and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both then request a rebind.
 * executeBindings later takes and clears the flags under the lock and hands the model to
 * titleBinding when either bit was set. The title binding is handled as a child throughout: it is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * binding.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvezo.library.databinding.LayoutTitleBinding;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.FileDisplayViewModel;

/**
 * Binds activity_file_display: the included title bar takes the FileDisplayViewModel, and
 * tvContent is filled by FileDisplayActivity.
 */
public class ActivityFileDisplayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        // Views with no expression are found by their id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 2);
    }
    // views
    @NonNull
    public final TextView tvContent;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private FileDisplayViewModel mModel;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x2L.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 0 passed to super means no observable fields are watched, which is why onFieldChange
     * never has work to do. The array size 3 must equal the highest binding index plus one: root
     * 0, title 1, tvContent 2.
     */
    public ActivityFileDisplayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, before setRootTag stores the
        // binding on the same root.
        this.mboundView0.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[1];
        // Ties the title binding to this one, so the data binding library treats it as part of
        // this layout rather than as a separate root.
        setContainedBinding(this.titleBinding);
        this.tvContent = (TextView) bindings[2];
        // Lets DataBindingUtil.getBinding(root) return this instance later.
        setRootTag(root);
        // Requests the first pass with only the full-rebind bit set, so the title bar receives the
        // model (null until setModel runs) on the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the title bar's own
        // expressions.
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
        // Pending work in the title bar counts as pending here because executeBindings runs it
        // through executeBindingsOn.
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
            // The cast is unchecked; any other type under id 6 throws ClassCastException. Other
            // ids return false, so a generic caller can tell the variable does not belong to this
            // layout.
            setModel((FileDisplayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable FileDisplayViewModel Model) {
        // Null is accepted; the next pass then hands null to the title bar.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, which is itself observable, that its model property
        // changed.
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
        // No fields are registered (0 in the constructor), so there is nothing to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and reset under the lock, so a setModel arriving during the pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileDisplayViewModel model = mModel;
        // 0x3 is the model bit plus the full-rebind bit. Example: after setModel the flags are
        // 0x1, 0x1 & 0x3 is 1, so the title bar gets the model; with flags 0 it is not touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setModel(model);
        }
        // Runs the title bar's pending bindings inside this same pass rather than on a later
        // frame.
        executeBindingsOn(titleBinding);
    }

    @NonNull
    public static ActivityFileDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFileDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityFileDisplayBinding>inflate(inflater, R.layout.activity_file_display, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFileDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFileDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_file_display, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFileDisplayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFileDisplayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_file_display carries this tag; any other view is rejected.
        if (!"layout/activity_file_display_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFileDisplayBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null (full rebind)
    flag mapping end*/
}

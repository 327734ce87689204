/*
 * Connects the new-friends layout to a NewFriendViewModel, whose only use here is to be passed to
 * the included title bar's binding. setModel and invalidateAll set bits in mDirtyFlags and
 * schedule a rebind. executeBindings later takes and clears those bits under the lock, forwards
 * the model when bit 0x1 or 0x2 is set, and then runs the title binding's own pending work. The
 * title binding also receives this binding's lifecycle owner and is invalidated along with it.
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

import com.norvezo.library.databinding.LayoutTitleBinding;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.NewFriendViewModel;

/**
 * Binds activity_new_friends: only the included title bar takes the NewFriendViewModel (its ok
 * action clears the requests); the requests are shown by the screen list.
 */
public class ActivityNewFriendsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private NewFriendViewModel mModel;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x2L.
     */
    private long mDirtyFlags = -1L;

    public ActivityNewFriendsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields are registered, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // mapBindings walks the inflated tree and fills a two-slot array: slot 0 is the root view
        // and slot 1 is the binding of the included title layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the marker tag now that the view is captured; setRootTag below then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[1];
        // Makes the title binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views show only what the layout itself
        // declares.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them in, so a pending model bit is dropped; this
            // loses nothing because 0x2 alone already matches the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        // The title binding is invalidated too, because executeBindingsOn only runs it when it has
        // pending work.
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
        // Any other variable id returns false, so a caller can tell the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 6 is BR.model
        if (6 == variableId) {
            setModel((NewFriendViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable NewFriendViewModel Model) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its model property changed; the rebind then applies
        // the new model on a later pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the title binding uses the same lifecycle owner as this one.
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed on the model, so there is never a field to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one synchronized step means a change that arrives during
            // binding sets fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewFriendViewModel model = mModel;
        // The 0x3 mask covers a new model (0x1) and a full rebind (0x2); for example, right after
        // the constructor the flags are 0x2, and 0x2 & 0x3 = 0x2, so the title receives the model,
        // which is still null at that point.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setModel(model);
        }
        // Runs the title binding's pending bindings now, in the same pass, rather than on its own
        // schedule.
        executeBindingsOn(titleBinding);
    }

    @NonNull
    public static ActivityNewFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_new_friends and lets DataBindingUtil create the binding, attaching the
        // view to root only when attachToRoot is true.
        return DataBindingUtil.<ActivityNewFriendsBinding>inflate(inflater, R.layout.activity_new_friends, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout parameters are applied to the root
        // element.
        return bind(inflater.inflate(R.layout.activity_new_friends, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNewFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewFriendsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_new_friends carries this tag; any other view is rejected.
        if (!"layout/activity_new_friends_0".equals(view.getTag())) {
            // The message includes the tag that was found, which helps identify a view inflated
            // from a different layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewFriendsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null (full rebind)
    flag mapping end*/
}

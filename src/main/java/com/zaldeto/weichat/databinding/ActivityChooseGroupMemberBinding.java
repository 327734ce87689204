/*
 * Connects the group member chooser layout to its view model. The search EditText forwards each
 * text change to model.onSearchName, and the model is handed to the included title bar binding. No
 * field of the model is observed, so the bindings change only on setModel or a full rebind. The
 * text watcher is installed once, on the full rebind, and reads mModel when it fires. rvHeader has
 * no binding expression and is exposed as a public field.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvezo.library.databinding.LayoutTitleBinding;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.ChooseGroupMemberViewModel;

/**
 * Binds activity_choose_group_member to a ChooseGroupMemberViewModel: each change of the search
 * EditText goes to onSearchName, and rvHeader shows the chosen members through the adapter
 * ChooseGroupMemberActivity sets.
 */
public class ActivityChooseGroupMemberBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The included title takes slot 2, while rvHeader takes slot 3 through the id table below.
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {2}, new int[] {R.layout.layout_title});
        // Views with no expression are found by their id.
        sViewsWithIds = new SparseIntArray();
        // rvHeader has no binding expression, so it is found by its id, not by a binding tag.
        sViewsWithIds.put(R.id.rv_header, 3);
    }
    // views
    @NonNull
    public final RecyclerView rvHeader;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    /**
     * Included title bar binding; it gets the model when either flag bit is set.
     */
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private ChooseGroupMemberViewModel mModel;
    // Forwards each text change of mboundView1 to model.onSearchName.
    private final TextViewBindingAdapter.OnTextChanged mboundView1TextChanged = new TextViewBindingAdapter.OnTextChanged() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The model is read at each change, so a later setModel takes effect without a new
            // watcher. With no model set, the change is dropped.
            ChooseGroupMemberViewModel model = mModel;
            if (model != null) {
                model.onSearchName(s, start, before, count);
            }
        }
    };
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x2L.
     */
    private long mDirtyFlags = -1L;

    public ActivityChooseGroupMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so onFieldChange never has anything to mark.
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, 1 is the EditText, 2 is the title binding and 3 is rvHeader.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        // rvHeader is looked up through sViewsWithIds, so its tag is left as it is.
        this.rvHeader = (RecyclerView) bindings[3];
        this.titleBinding = (LayoutTitleBinding) bindings[2];
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // The first pass is a full rebind: it installs the watcher and passes the model, null at
        // first, to the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2L is the full-rebind bit, and both masks in executeBindings include it.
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
            setModel((ChooseGroupMemberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ChooseGroupMemberViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x1L is tested only by the 0x3L mask, so a new model reaches the title bar but does
            // not reinstall the watcher.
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
        // No fields are observed, so there is never a field change to mark.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so a later setModel sets fresh bits.
            mDirtyFlags = 0;
        }
        ChooseGroupMemberViewModel model = mModel;
        // Only the full-rebind bit 0x2L installs the watcher. No inverse listener is passed, so
        // typed text is only forwarded to onSearchName and never stored in the model.
        if ((dirtyFlags & 0x2L) != 0) {
            // Set once: the listeners read mModel when they fire.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, mboundView1TextChanged, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
        }
        // Example: setModel gives 0x1L. 0x1L & 0x2L is 0 and 0x1L & 0x3L is 0x1L, so only the
        // title is updated.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setModel(model);
        }
        // Runs the title's pending bindings inside this pass.
        executeBindingsOn(titleBinding);
    }

    @NonNull
    public static ActivityChooseGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChooseGroupMemberBinding>inflate(inflater, R.layout.activity_choose_group_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChooseGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_choose_group_member, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChooseGroupMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseGroupMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_choose_group_member carries this tag; any other view is rejected.
        if (!"layout/activity_choose_group_member_0".equals(view.getTag())) {
            // The exception message includes the tag that was actually found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseGroupMemberBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null (full rebind)
    flag mapping end*/
}

/*
 * Connects the group member search screen to its view model through a single EditText. Text flows
 * both ways. Typing calls model.onSearchText and writes the text into model.searchText. A set on
 * searchText reaches onFieldChange, marks bit 0x1L and updates the EditText on the next
 * executeBindings. The text watcher is installed once, on the full rebind, and reads mModel when
 * it fires, so replacing the model needs no new watcher. The model is also passed to the included
 * title bar binding.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvezo.library.databinding.LayoutTitleBinding;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.ChatGroupShowMemberViewModel;

/**
 * Binds activity_chat_group_show_member to a ChatGroupShowMemberViewModel: the search EditText is
 * two-way bound to model.searchText and each change is passed to onSearchText, which filters the
 * member grid.
 */
public class ActivityChatGroupShowMemberBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {2}, new int[] {R.layout.layout_title});
        // No view is looked up by id alone, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    /**
     * Included title bar binding; it gets the model when the model bit or the full-rebind bit is
     * set.
     */
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private ChatGroupShowMemberViewModel mModel;
    // Two-way: writes the text of mboundView1 back into model.searchText.
    private final InverseBindingListener mboundView1AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText's current text as a String.
            String text = TextViewBindingAdapter.getTextString(mboundView1);
            ChatGroupShowMemberViewModel model = mModel;
            // With no model, or with a null searchText, the typed text is not stored anywhere.
            if (model != null && model.searchText != null) {
                model.searchText.set(text);
            }
        }
    };
    // Forwards each text change of mboundView1 to model.onSearchText.
    private final TextViewBindingAdapter.OnTextChanged mboundView1TextChanged = new TextViewBindingAdapter.OnTextChanged() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ChatGroupShowMemberViewModel model = mModel;
            // With no model set, the text change is dropped.
            if (model != null) {
                model.onSearchText(s, start, before, count);
            }
        }
    };
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x4L.
     */
    private long mDirtyFlags = -1L;

    public ActivityChatGroupShowMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 observed field, local id 0 (see the flag mapping at the end).
        super(bindingComponent, root, 1);
        // Three slots: 0 is the root, 1 is the EditText and 2 is the title binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        // Clears the binding tag once mapBindings has consumed it.
        this.mboundView1.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[2];
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // The first pass is a full rebind: it registers searchText, installs the watcher and sets
        // the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4L is in every mask that executeBindings tests, so a full rebind installs the
            // watcher, passes the model and sets the text.
            mDirtyFlags = 0x4L;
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
        // Pending work in the title binding counts as pending here too.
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
            setModel((ChatGroupShowMemberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ChatGroupShowMemberViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Sets 0x2L, which is in 0x7L and 0x6L but not in 0x4L. A new model therefore
            // re-registers searchText and resets the text and the title, while the installed
            // watcher stays in place.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title binding observes with the same lifecycle owner.
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0, sent by ObservableField.set) marks the field dirty.
        if (fieldId != 0) {
            return false;
        }
        // Local id 0 is the slot that executeBindings registers for searchText.
        switch (localFieldId) {
            case 0: // model.searchText
                synchronized (this) {
                    // Example: typing "ab" ends in searchText.set("ab"), which lands here, sets
                    // 0x1L and leads to a rebind that writes "ab" back.
                    // TextViewBindingAdapter.setText leaves the view alone when the text is
                    // unchanged, so the cycle stops there.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        // Unknown local ids are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a set made during this pass is picked
            // up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatGroupShowMemberViewModel model = mModel;
        ObservableField<String> modelSearchText = null;
        String modelSearchTextGet = null;

        // 0x7L matches any of the three bits, so a new model or a full rebind re-reads searchText
        // just as a change to it does.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                modelSearchText = model.searchText;
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelSearchText);
            if (modelSearchText != null) {
                // With no model or no field, the text stays null, and setText receives null.
                modelSearchTextGet = modelSearchText.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set once: the listeners read mModel when they fire.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, mboundView1TextChanged, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1AttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6L: the title follows only the model and the full rebind.
            this.titleBinding.setModel(model);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Written under the same 0x7L mask as the read above, so the text is written only in a
            // pass that has just read searchText.
            TextViewBindingAdapter.setText(this.mboundView1, modelSearchTextGet);
        }
        // Runs the title's pending bindings inside this pass.
        executeBindingsOn(titleBinding);
    }

    @NonNull
    public static ActivityChatGroupShowMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatGroupShowMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChatGroupShowMemberBinding>inflate(inflater, R.layout.activity_chat_group_show_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChatGroupShowMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatGroupShowMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_chat_group_show_member, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChatGroupShowMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatGroupShowMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_chat_group_show_member carries this tag; any other view is rejected.
        if (!"layout/activity_chat_group_show_member_0".equals(view.getTag())) {
            // The exception message includes the tag that was actually found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatGroupShowMemberBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.searchText
        flag 1 (0x2L): model
        flag 2 (0x4L): null (full rebind)
    flag mapping end*/
}

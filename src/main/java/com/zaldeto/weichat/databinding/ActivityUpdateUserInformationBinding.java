/*
 * Connects the update-user-information layout to an UpdateUserInformationViewModel. An EditText
 * shows the model's content field and writes edits back to it, and an included title layout
 * receives the same model. The constructor maps the inflated views, nests the title binding and
 * calls invalidateAll, so the first executeBindings pushes every value. Changes only mark bits in
 * mDirtyFlags: 1 for the content value, 2 for a replaced model and 4 for a full refresh.
 * executeBindings takes and clears those bits under lock, then touches only the views whose masks
 * match.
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

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.UpdateUserInformationViewModel;
import com.norvezo.library.databinding.LayoutTitleBinding;

public class ActivityUpdateUserInformationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final EditText mboundView1;
    @Nullable
    private final LayoutTitleBinding mboundView0;
    @Nullable
    private UpdateUserInformationViewModel mModel;
    /**
     * Pending-change bits, guarded by synchronized(this); 0 means nothing is waiting to be
     * applied.
     */
    private long mDirtyFlags;
    /**
     * Inverse half of the two-way text binding; it is attached to the EditText on a full refresh
     * and runs when the text changes.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged;

    static {
        // Three binding slots: 0 is the root layout, 1 the EditText and 2 the included title. Slot
        // 0 contains layout_title, whose binding is stored at slot 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
        sViewsWithIds = null;
    }

    public ActivityUpdateUserInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable slot, used for model.content as local field id
        // 0.
        super(bindingComponent, root, 1);
        this.mboundView1androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Copies the current EditText text into model.content; if the model or the field
                // is null, the edit is dropped and nothing is stored.
                String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
                UpdateUserInformationViewModel model = mModel;
                if ((model != null ? 1 : 0) != 0) {
                    ObservableField content = model.content;
                    if ((content != null ? 1 : 0) != 0) {
                        content.set(callbackArg_0);
                    }
                }

            }
        };
        // All bits are set while construction runs; invalidateAll at the end replaces them with
        // the full-refresh bit 4.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding) bindings[2];
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag((Object) null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because bit 4 alone matches every mask in executeBindings
            // (7, 6 and 4). That forces the content, the title model and the text watcher to be
            // applied.
            this.mDirtyFlags = 4L;
        }

        // The included title binding is refreshed too, since its views are applied through
        // executeBindingsOn.
        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding has dirty bits or the nested title binding
            // still has work.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.mboundView0.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6, the model, is handled; any other id returns false so the caller
        // knows it was not accepted.
        if (6 == variableId) {
            this.setModel((UpdateUserInformationViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable UpdateUserInformationViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 2 marks a replaced model and is matched by masks 7 and 6, so the next pass
            // re-reads content and hands the new model to the title.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public UpdateUserInformationViewModel getModel() {
        return this.mModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding observes with the same lifecycle owner.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeModelContent((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelContent(ObservableField<String> ModelContent, int fieldId) {
        // Only property id 0 of the field marks it dirty; other ids return false and trigger no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are cleared before applying, so changes that arrive while the views update
            // set new bits for the following pass instead of being lost.
            this.mDirtyFlags = 0L;
        }

        String ModelContentGet = null;
        UpdateUserInformationViewModel model = this.mModel;
        ObservableField content = null;
        // Mask 7 covers bits 1, 2 and 4. For example, a new model alone gives 2 & 7 = 2, so
        // content is re-read and re-registered.
        long contentDirty = dirtyFlags & 7L;
        if (contentDirty != 0L) {
            if (model != null) {
                content = model.content;
            }

            // Points observable slot 0 at the current content field, or clears it when the model
            // or field is null, so later set calls on that field mark bit 1.
            this.updateRegistration(0, content);
            if (content != null) {
                ModelContentGet = (String) content.get();
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.mboundView0.setModel(model);
        }

        if (contentDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, ModelContentGet);
        }

        // The text watcher is attached only on a full refresh (bit 4), so swapping the model does
        // not add it again.
        if ((dirtyFlags & 4L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView1androidTextAttrChanged);
        }

        // Runs the included title layout's pending bindings after this binding's own views are
        // set.
        this.executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityUpdateUserInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateUserInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUpdateUserInformationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_update_user_information, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdateUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateUserInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the resulting root view directly.
        return bind(inflater.inflate(R.layout.activity_update_user_information, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpdateUserInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateUserInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other view, including an untagged one,
        // throws.
        if (!"layout/activity_update_user_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityUpdateUserInformationBinding(bindingComponent, view);
        }
    }
}

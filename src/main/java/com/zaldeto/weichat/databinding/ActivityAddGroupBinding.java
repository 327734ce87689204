/*
 * Connects the add-group screen layout to an AddGroupViewModel: a root LinearLayout that holds an
 * included title layout and an EditText for the search text. Setting the model, or a change in its
 * searchText observable, sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * reads and clears those bits, hands the model to the title binding and puts the text into the
 * EditText. Text the user types goes back to the model two ways: the inverse listener stores it in
 * model.searchText, and OnTextChangedImpl passes each change to the model's onSearchText. The
 * static inflate and bind methods build an instance from the layout.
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
import com.zaldeto.weichat.viewmodel.activity.AddGroupViewModel;
import com.norvezo.library.databinding.LayoutTitleBinding;

public class ActivityAddGroupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final EditText mboundView1;
    /**
     * Inverse binding for the EditText. On each text change it reads the current text and stores
     * it in model.searchText. With no model, or a null searchText, the typed value is simply not
     * stored.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityAddGroupBinding.this.mboundView1);
            AddGroupViewModel model = ActivityAddGroupBinding.this.mModel;
            int hasModel = model != null ? 1 : 0;
            if (hasModel != 0) {
                ObservableField<String> searchText = model.searchText;
                if (searchText != null) {
                    searchText.set(callbackArg_0);
                }
            }
        }
    };
    @Nullable
    private AddGroupViewModel mModel;
    /**
     * Listener cached across rebinds; setValue swaps in the current model, so replacing the model
     * does not need a new listener object.
     */
    private OnTextChangedImpl mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Bit 1 means the searchText content changed, 2 means the model was replaced, and 4 means a
     * full invalidate. executeBindings tests mask 7 (any of them) and mask 6 (model or full).
     */
    private long mDirtyFlags;
    @Nullable
    private final LayoutTitleBinding mboundView0;

    static {
        // Three bound slots: 0 is the root LinearLayout, 1 the EditText, and 2 the included title
        // layout, which sits inside slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {2}, new int[] {R.layout.layout_title});
        sViewsWithIds = null;
    }

    public ActivityAddGroupBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots this binding can watch; searchText uses slot 0
        // in updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, ActivityAddGroupBinding.sIncludes, ActivityAddGroupBinding.sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding) bindings[2];
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // mapBindings found these views by their tags; the tags are cleared once the references
        // are held.
        this.mboundView01.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // Replaces the constructor's all-ones flags with bit 4, so the first pass fills every
        // view.
        this.invalidateAll();
    }

    /**
     * Bit 4 alone passes every mask in executeBindings. The included title binding is invalidated
     * too, so both refresh in the same pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4;
        }

        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports true while either this binding or the included title binding still has changes
     * waiting.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }

        if(this.mboundView0.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    /**
     * Only variable id 6 is accepted, and it is set as the model; any other id returns false and
     * changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean v0 = true;
        if(6 == variableId) {
            this.setModel(((AddGroupViewModel)variable));
        }
        else {
            v0 = false;
        }

        return v0;
    }

    /**
     * Bit 2 makes the next pass rebind the title, the text watcher and the text. A null model is
     * allowed and yields null text and no watcher.
     */
    public void setModel(@Nullable AddGroupViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public AddGroupViewModel getModel() {
        return this.mModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 is the searchText slot registered in executeBindings; returning true asks for
     * a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean v0 = false;
        if(localFieldId == 0) {
            v0 = this.onChangeModelSearchText((ObservableField<String>) object, fieldId);
        }

        return v0;
    }

    private boolean onChangeModelSearchText(ObservableField<String> field, int fieldId) {
        boolean v0 = true;
        // fieldId 0 means the observable as a whole changed; other property ids are ignored and
        // return false.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }
        }
        else {
            v0 = false;
        }

        return v0;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String searchTextSearchText;
        OnTextChangedImpl mModelSearchTextMModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        AddGroupViewModel mModel = this.mModel;
        if((dirtyFlags & 7) != 0) {
            ObservableField<String> searchText = null;
            // The watcher is rebuilt only on a model change or a full invalidate. For example,
            // flags 1 (text change only) gives 1 & 6 = 0 and skips it. A null model also gives no
            // watcher.
            if((dirtyFlags & 6) == 0 || mModel == null) {
                mModelSearchTextMModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
            }
            else {
                OnTextChangedImpl impl = this.mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                if(impl == null) {
                    impl = new OnTextChangedImpl();
                    this.mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = impl;
                }

                mModelSearchTextMModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = impl.setValue(mModel);
            }

            if(mModel != null) {
                searchText = mModel.searchText;
            }

            // Moves the observer onto the current model's searchText, or drops it when that is
            // null, so an old model's field no longer triggers rebinds.
            this.updateRegistration(0, searchText);
            if(searchText != null) {
                searchTextSearchText = searchText.get();
            }
            else {
                searchTextSearchText = null;
            }
        }
        else {
            mModelSearchTextMModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
            searchTextSearchText = null;
        }

        // The inverse listener is passed on each of these calls, so typed text keeps reaching
        // searchText whenever the watcher is reset.
        if((dirtyFlags & 6) != 0) {
            this.mboundView0.setModel(mModel);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, mModelSearchTextMModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged, null, this.mboundView1androidTextAttrChanged);
        }

        if((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, searchTextSearchText);
        }

        // Runs the included title binding's own pending work in the same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityAddGroupBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityAddGroupBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ActivityAddGroupBinding.bind(inflater.inflate(R.layout.activity_add_group, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddGroupBinding bind(@NonNull View view) {
        return ActivityAddGroupBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this exact layout tag; any other tag, or none, throws.
        if(!"layout/activity_add_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new ActivityAddGroupBinding(bindingComponent, view);
    }

    /**
     * Passes each text change to the model's onSearchText. setValue returns null for a null model,
     * so no watcher is installed for it.
     */
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged {
        private AddGroupViewModel value;

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onSearchText(s, start, before, count);
        }

        public OnTextChangedImpl setValue(AddGroupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

}

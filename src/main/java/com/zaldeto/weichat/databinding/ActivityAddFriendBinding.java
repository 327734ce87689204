/*
 * Binds an AddFriendViewModel to a layout made of a root LinearLayout, one search EditText and an
 * included title layout, and keeps the edit text and model.searchText in step in both directions.
 * Each change is recorded as a bit in mDirtyFlags: 0x1 for a new searchText value, 0x2 for a new
 * model and 0x4 for a full invalidation. executeBindings takes that mask, clears it under the lock
 * and pushes only the values the mask covers. Typed text flows back through
 * searchEditTextAttrChanged into model.searchText, and through OnTextChangedImpl into the model's
 * onSearchText. The nested title binding gets the same model and lifecycle owner and is rebound
 * after this one.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.AddFriendViewModel;
import com.norvezo.library.databinding.LayoutTitleBinding;

public class ActivityAddFriendBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three binding slots: 0 is the root layout, 1 is the search edit text and 2 is the
        // included title binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root view (index 0) includes layout_title, and that binding is placed in slot 2 of
        // the array the constructor reads.
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {2}, new int[] {R.layout.layout_title});
        // No further views are mapped by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final EditText searchEditText;
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private AddFriendViewModel mModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchEditTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits the search box and copies the current text into
        // model.searchText.
        @Override
        public void onChange() {
            // Inverse of model.searchText.get()
            String modelSearchTextGet = TextViewBindingAdapter.getTextString(searchEditText);
            // model
            AddFriendViewModel model = mModel;
            // model.searchText
            android.databinding.ObservableField<java.lang.String> modelSearchText1 = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.searchText != null
            boolean modelSearchTextJavaLangObjectNull = false;



            // If there is no model, or it has no searchText field, the typed text is dropped
            // without error.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelSearchText1 = model.searchText;

                modelSearchTextJavaLangObjectNull = (modelSearchText1) != (null);
                if (modelSearchTextJavaLangObjectNull) {




                    // Setting the field notifies its observers, so onFieldChange marks 0x1 and a
                    // rebind is scheduled.
                    modelSearchText1.set(((java.lang.String) (modelSearchTextGet)));
                }
            }
        }
    };

    // Listeners
    private OnTextChangedImpl mModelOnTextChanged;

    /**
     * All bits start set, so nothing can be skipped before the first pass; the constructor's
     * invalidateAll then replaces the mask with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddFriendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved: local field 0, which tracks model.searchText.
        super(bindingComponent, root, 1);
        // Walks the root view to fill the three slots described with sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.titleBinding = (LayoutTitleBinding) bindings[2];
        // Registers the title binding as a child of this binding.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the binding tag now that the view has been located.
        this.rootLayout.setTag(null);
        this.searchEditText = (EditText) bindings[1];
        this.searchEditText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is included in both the 0x7 and 0x6 masks in executeBindings, so every view is
            // refreshed.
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
        // A binding still counts as pending while only its title child has work queued.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the generated id of the "model" variable
        if (6 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under this
            // id.
            setModel((AddFriendViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is accepted: the next pass sets the search text to null, gives the title a null
     * model and installs no text-changed callback.
     */
    public void setModel(@Nullable AddFriendViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public AddFriendViewModel getModel() {
        return mModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one that executeBindings subscribes with updateRegistration(0, ...); any
        // other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSearchText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelSearchText(android.databinding.ObservableField<java.lang.String> ModelSearchText, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                // Marks only the searchText bit, so the next pass rereads the text without
                // rebuilding the watcher.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is read and cleared under the lock, so changes that arrive during binding
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldeto.weichat.viewmodel.activity.AddFriendViewModel model = mModel;
        java.lang.String modelSearchText = null;
        OnTextChangedImpl modelOnTextChangedJavaLangObjectNullModelOnTextChangedAndroidDatabindingInverseBindingListener = null;
        android.databinding.ObservableField<java.lang.String> modelSearchText1 = null;

        // 0x7 means searchText, the model or everything changed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.searchText
                    modelSearchText1 = model.searchText;
                }
                // Subscribes slot 0 to the current searchText field; this drops the old field when
                // the model changes, and a null field leaves the slot unsubscribed.
                updateRegistration(0, modelSearchText1);


                if (modelSearchText1 != null) {
                    // read model.searchText.get()
                    modelSearchText = modelSearchText1.get();
                }
        }
        // 0x6 means the model or everything changed, and only these cases need a new text-changed
        // callback. A single OnTextChangedImpl is reused, and setValue returns null for a null
        // model.
        if ((dirtyFlags & 0x6L) != 0) {

                // read (model) != (null) ? model.onSearchText : null
                modelOnTextChangedJavaLangObjectNullModelOnTextChangedAndroidDatabindingInverseBindingListener = (((model) != (null)) ? (
                        (mModelOnTextChanged == null) ? (mModelOnTextChanged = new OnTextChangedImpl
                        ()).setValue(model) : mModelOnTextChanged.setValue(model))
                        : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleBinding.setModel(model);
            // Replaces the edit text's watcher so that it carries both the model callback and the
            // inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)modelOnTextChangedJavaLangObjectNullModelOnTextChangedAndroidDatabindingInverseBindingListener, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)(searchEditTextAttrChanged));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.searchEditText, modelSearchText);
        }
        // Runs any pending bindings of the title child after this binding's views are set.
        executeBindingsOn(titleBinding);
    }
    /**
     * Forwards each text change to the model's onSearchText. setValue returns this for a non-null
     * model and null otherwise, so no callback is installed without a model.
     */
    public static class OnTextChangedImpl   implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private AddFriendViewModel value;

        public OnTextChangedImpl setValue(AddFriendViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count)  {
            this.value.onSearchText(s, start, before, count);
        }
    }

    @NonNull
    public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout and lets DataBindingUtil create the binding for it.
        return DataBindingUtil.<ActivityAddFriendBinding>inflate(inflater, R.layout.activity_add_friend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then validates and binds the new view.
        return bind(inflater.inflate(R.layout.activity_add_friend, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddFriendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag can be bound; any other view raises a
        // RuntimeException.
        if (!"layout/activity_add_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddFriendBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.searchText
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}

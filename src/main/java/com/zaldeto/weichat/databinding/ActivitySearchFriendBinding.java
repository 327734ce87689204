/*
 * Binds the friend search screen to a SearchFriendViewModel. The model's searchText field is kept
 * in sync with the search EditText in both directions, and every text edit is also reported to
 * model.onSearchText. Changes are recorded as bits in mDirtyFlags by setModel and by the listener
 * on searchText, and executeBindings reads and clears those bits to refresh the included title,
 * the text watcher, or just the shown text. The inverse listener mboundView1androidTextAttrChanged
 * carries typed text back into the model. Instances come from the static inflate or bind methods,
 * which verify the root view tag.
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
import com.zaldeto.weichat.viewmodel.activity.SearchFriendViewModel;
import com.norvezo.library.databinding.LayoutTitleBinding;

/**
 * 搜索好友
 */
public class ActivitySearchFriendBinding extends ViewDataBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final EditText mboundView1;
    @Nullable
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @Nullable
    private SearchFriendViewModel mModel;
    /**
     * 0x1 flags a searchText change, 0x2 a new model, and 0x4 a full rebind; the initial -1 turns
     * every bit on so that the first pass binds all parts.
     */
    private long mDirtyFlags = -1L;
    /**
     * Kept between rebinds so the same callback object is reused; only its target model changes.
     */
    private OnTextChangedImpl mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    /**
     * Writes the EditText's current text into model.searchText whenever the view's text changes,
     * which is the view-to-model direction of the two-way binding.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.searchText.get()
            //         is model.searchText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // model.searchText
            ObservableField<java.lang.String> modelSearchText = null;
            // model
            com.zaldeto.weichat.viewmodel.activity.SearchFriendViewModel model = mModel;
            // model != null
            boolean modelSearchTextJavaLangObjectNull = false;



            // If the model or its searchText is null, the edit is not stored anywhere.
            modelSearchTextJavaLangObjectNull = (model) != (null);
            if (modelSearchTextJavaLangObjectNull) {


                modelSearchText = model.searchText;


                if (modelSearchText != null) {
                    modelSearchText.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    static {
        // Three slots: the root layout at 0, the EditText at 1 and the included title binding at
        // 2; no view is found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
        sViewsWithIds = null;
    }

    public ActivitySearchFriendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one tracked observable field, local id 0, which executeBindings attaches to
        // model.searchText.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView1 = (EditText) bindings[1];
        // The mapping tags are removed so that setRootTag can put this binding on the root.
        this.mboundView1.setTag(null);
        this.mboundView0 = (LayoutTitleBinding) bindings[2];
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough, since both executeBindings masks contain it.
            mDirtyFlags = 0x4L;
        }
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
            setModel((SearchFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable SearchFriendViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Adds only the model bit, which lies in both executeBindings masks, so the next pass
            // refreshes the watcher, the title and the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public SearchFriendViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, model.searchText, is observed; every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSearchText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSearchText(ObservableField<java.lang.String> ModelSearchText, int fieldId) {
        // fieldId 0 means the whole field changed
        if (fieldId == 0) {
            // Sets just the text bit, so the next pass updates the shown text but leaves the
            // watcher and the title alone.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other property ids of the field cause no rebind.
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
            // Reading and zeroing the flags together under the lock keeps bits set mid-bind for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldeto.weichat.viewmodel.activity.SearchFriendViewModel model = mModel;
        OnTextChangedImpl modelOnSearchText = null;
        ObservableField<java.lang.String> modelSearchText = null;
        java.lang.String modelSearchTextGet = null;
        // Any of the three bits makes the text be read again.
        if ((dirtyFlags & 0x7L) != 0) {

                // Only a new model or a full rebind rebuilds the watcher; for example, a
                // searchText-only change gives flags 0x1, 0x1 & 0x6 is zero, and this branch is
                // skipped.
                if ((dirtyFlags & 0x6L) != 0 && model != null) {
                    // On the first pass the cached instance is created, and afterwards setValue
                    // re-points it, so no allocation happens per rebind.
                    modelOnSearchText = (mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()).setValue(model) : mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(model);
                }

                if (model != null) {
                    // read model.searchText
                    modelSearchText = model.searchText;
                }
                // Attaches the listener to the current searchText, or detaches it when the model
                // or the field is null, so later set calls on the field reach onFieldChange.
                updateRegistration(0, modelSearchText);

                if (modelSearchText != null) {
                    modelSearchTextGet = modelSearchText.get();
                }
        }
        // With a null model, modelOnSearchText is still null here, so only the inverse listener
        // remains on the EditText.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setModel(model);

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, modelOnSearchText, (TextViewBindingAdapter.AfterTextChanged)null,
            mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Shows the model's text in the EditText on any dirty bit; the value is null when
            // there is no model.
            TextViewBindingAdapter.setText(this.mboundView1, modelSearchTextGet);
        }
        // Lets the included title apply its own pending bindings after it has been given the
        // model.
        executeBindingsOn(mboundView0);
    }
    @NonNull
    public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySearchFriendBinding)DataBindingUtil.<ActivitySearchFriendBinding>inflate(inflater, R.layout.activity_search_friend, root, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_search_friend, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchFriendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views from another layout, or with no tag, are rejected here before the constructor's
        // casts.
        if (!"layout/activity_search_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchFriendBinding(bindingComponent, view);
    }
    /**
     * Bridges the EditText's on-text-changed hook to model.onSearchText; the binding holds one
     * instance and retargets it with setValue.
     */
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        private com.zaldeto.weichat.viewmodel.activity.SearchFriendViewModel value;

        public OnTextChangedImpl setValue(com.zaldeto.weichat.viewmodel.activity.SearchFriendViewModel value) {
            this.value = value;
            // A null model makes this return null, so the caller installs no callback that would
            // call into a null model.
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            // The change arguments go to the model as they are; a non-null model must have been
            // set through setValue beforehand.
            value.onSearchText(s, start, before, count);
        }
    }
}

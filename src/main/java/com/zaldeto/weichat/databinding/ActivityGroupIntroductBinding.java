/*
 * Binds the group-introduction screen's view model to its layout. The included title bar receives
 * the model, an EditText shows and edits the model's content field, and a TextView shows its num
 * field. Calling setModel, or a change to either watched ObservableField, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views the bits cover. Edits flow back from the EditText in two ways:
 * the inverse listener copies the text into content, and OnTextChangedImpl forwards each change to
 * the model's onSearchText.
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
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.GroupIntroductViewModel;
import com.norvezo.library.databinding.LayoutTitleBinding;

public class ActivityGroupIntroductBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final TextView mboundView2;
    private InverseBindingListener mboundView1androidTextAttrChanged;
    /**
     * Cached text-change adapter. It is created on the first pass that has a non-null model, and
     * later passes only point it at the current model through setValue.
     */
    private ActivityGroupIntroductBinding.OnTextChangedImpl mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    @Nullable
    private GroupIntroductViewModel mModel;
    /**
     * Bits of pending work: 1 means content changed, 2 means num changed, 4 means the model was
     * replaced, and 8 means everything was invalidated. Every read and write of this field holds
     * the lock on this binding.
     */
    private long mDirtyFlags;

    public ActivityGroupIntroductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots. Slot 0 is used for model.content and slot 1 for
        // model.num, matching onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2);
        // Two-way half of the EditText binding: it reads the current text and stores it in
        // model.content. If the model or its content field is null, the edit is simply dropped.
        this.mboundView1androidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityGroupIntroductBinding.this.mboundView1);
                GroupIntroductViewModel model = ActivityGroupIntroductBinding.this.mModel;
                boolean modelContentNotNull = false;
                modelContentNotNull = model != null;
                boolean modelContentObjectNotNull = false;
                if (modelContentNotNull) {
                    ObservableField<String> modelContent = model.content;
                    modelContentObjectNotNull = modelContent != null;
                    if (modelContentObjectNotNull) {
                        modelContent.set(callbackArg_0);
                    }
                }

            }
        };
        // All bits are set while the views are mapped. invalidateAll below replaces this with the
        // single bit 8, so the first executeBindings refreshes every view.
        this.mDirtyFlags = -1L;
        // There are four view slots: 0 is the root LinearLayout, 1 the EditText, 2 the TextView
        // and 3 the included title layout. The tags used to locate them are cleared afterwards.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding)bindings[3];
        // Registers the included title binding as a child of this one.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout)bindings[0];
        this.mboundView01.setTag((Object)null);
        this.mboundView1 = (EditText)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the flags rather than ORing into them. Bit 8 alone falls inside
            // every mask in executeBindings (13, 14 and 12), so every view is refreshed.
            this.mDirtyFlags = 8L;
        }

        // The included title binding keeps its own flags, so it has to be invalidated separately.
        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included title binding also counts, even when this binding's own
        // flags are clear.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the only one this binding accepts, and any other id returns false.
        // Passing an object of the wrong type for id 6 fails with a ClassCastException.
        if (6 == variableId) {
            this.setModel((GroupIntroductViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable GroupIntroductViewModel Model) {
        // Null is allowed here. On the next pass, a null model writes null text to both views and
        // attaches no text-change forwarding.
        this.mModel = Model;
        synchronized(this) {
            // Bit 4 falls inside masks 13, 14 and 12. A new model therefore re-reads and
            // re-registers content and num and re-attaches the text watcher.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public GroupIntroductViewModel getModel() {
        return this.mModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 was registered to model.content and slot 1 to model.num in executeBindings; any other
     * slot reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeModelContent((ObservableField)object, fieldId);
            case 1:
                return this.onChangeModelNum((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelContent(ObservableField<String> ModelContent, int fieldId) {
        boolean refreshed = false;
        // fieldId 0 is the whole-object change that ObservableField.set reports. Any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 falls only in mask 13, so a content change rewrites just the EditText
                // text.
                this.mDirtyFlags |= 1L;
            }

            refreshed = true;
        }

        return refreshed;
    }

    private boolean onChangeModelNum(ObservableField<String> ModelNum, int fieldId) {
        boolean refreshed = false;
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 2 falls only in mask 14, so a num change rewrites just the TextView.
                this.mDirtyFlags |= 2L;
            }

            refreshed = true;
        }

        return refreshed;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        String modelContentModelGet = null;
        String modelNumModelGet = null;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A change that arrives during this
            // pass therefore sets new bits for a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GroupIntroductViewModel Model = this.mModel;
        ActivityGroupIntroductBinding.OnTextChangedImpl modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        ActivityGroupIntroductBinding.OnTextChangedImpl modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged2 = null;
        // 15 covers every bit. Example: after setModel only bit 4 is set, and 4 & 13, 4 & 14 and 4
        // & 12 are all non-zero, so all three blocks run.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                ObservableField<String> modelContent = null;
                if (Model != null) {
                    modelContent = Model.content;
                }

                // Points slot 0 at the current model's content field, dropping the listener on a
                // previous model's field. A null field unregisters the slot.
                this.updateRegistration(0, modelContent);
                if (modelContent != null) {
                    modelContentModelGet = modelContent.get();
                }
            }

            if ((dirtyFlags & 14L) != 0L) {
                ObservableField<String> modelNum = null;
                if (Model != null) {
                    modelNum = Model.num;
                }

                this.updateRegistration(1, modelNum);
                if (modelNum != null) {
                    modelNumModelGet = modelNum.get();
                }
            }

            // The text-change adapter is rebuilt only for bits 4 or 8 and only with a non-null
            // model. Otherwise the second adapter variable stays null and no forwarding is
            // attached.
            if ((dirtyFlags & 12L) != 0L && Model != null) {
                if (this.mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                    modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new ActivityGroupIntroductBinding.OnTextChangedImpl();
                    this.mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                } else {
                    modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = this.mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                }

                // setValue returns the adapter itself here, because Model is known to be non-null.
                modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged2 = modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(Model);
            }
        }

        // The EditText's watcher is replaced before its text is set below, so a text change
        // written in the same pass is seen by the new watcher.
        if ((dirtyFlags & 12L) != 0L) {
            this.mboundView0.setModel(Model);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged2, (TextViewBindingAdapter.AfterTextChanged)null, this.mboundView1androidTextAttrChanged);
        }

        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, modelContentModelGet);
        }

        if ((dirtyFlags & 14L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, modelNumModelGet);
        }

        // Runs the included title binding's pending bindings now, after it has received the model
        // above.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityGroupIntroductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupIntroductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGroupIntroductBinding)DataBindingUtil.inflate(inflater, R.layout.activity_group_introduct, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGroupIntroductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupIntroductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent, then hands the root to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.activity_group_introduct, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGroupIntroductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupIntroductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag is rejected with a RuntimeException rather than
        // mapped wrongly.
        if (!"layout/activity_group_introduct_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityGroupIntroductBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root (index 0) includes layout_title, whose binding lands in slot 3 of the bindings
        // array.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{3}, new int[]{R.layout.layout_title});
        sViewsWithIds = null;
    }

    /**
     * Adapts TextViewBindingAdapter.OnTextChanged to the model's onSearchText, with the target
     * model swapped in by setValue.
     */
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged {
        private GroupIntroductViewModel value;

        public OnTextChangedImpl() {
        }

        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // value is always non-null while this adapter is attached, because executeBindings
            // only attaches it after calling setValue with a non-null model.
            this.value.onSearchText(sequence, start, before, count);
        }

        public ActivityGroupIntroductBinding.OnTextChangedImpl setValue(GroupIntroductViewModel param) {
            this.value = param;
            // Returning null for a null model means the caller attaches no text-changed callback.
            return param == null ? null : this;
        }
    }
}

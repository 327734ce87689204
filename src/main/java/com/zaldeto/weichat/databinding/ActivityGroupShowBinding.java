/*
 * Binds the group-show screen's view model to a layout with two clickable images, a title TextView
 * and a search EditText, with no included layouts. A change to the model's title or searchText
 * ObservableField, or a new model, ORs bits into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits and updates only the affected views. Clicks are
 * routed through _internalCallbackOnClick by source id. The EditText feeds back into the model
 * twice: the inverse listener copies its text into searchText, and OnTextChangedImpl forwards each
 * change to onSearchText.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.GroupShowViewModel;

public class ActivityGroupShowBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final EditText mboundView4;
    private InverseBindingListener mboundView4androidTextAttrChanged;
    /**
     * Cached text-change adapter. It is created on the first pass with a non-null model, and
     * afterwards only re-pointed at the current model through setValue.
     */
    private ActivityGroupShowBinding.OnTextChangedImpl mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    @Nullable
    private GroupShowViewModel mModel;
    @Nullable
    private final android.view.View.OnClickListener mCallback90;
    /**
     * mCallback89 (source 1, first image) and mCallback90 (source 2, second image) are built once
     * and attached only when bit 8 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    /**
     * Bits: 1 means title changed, 2 means searchText changed, 4 means the model was replaced, and
     * 8 means full invalidation. Every access holds the lock on this binding.
     */
    private long mDirtyFlags;

    public ActivityGroupShowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: slot 0 for model.title and slot 1 for model.searchText.
        super(bindingComponent, root, 2);
        // Copies the EditText's current text into model.searchText. If the model or that field is
        // null, the edit is dropped.
        this.mboundView4androidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityGroupShowBinding.this.mboundView4);
                GroupShowViewModel model = ActivityGroupShowBinding.this.mModel;
                boolean modelSearchTextNotNull = false;
                modelSearchTextNotNull = model != null;
                boolean modelSearchTextObjectNotNull = false;
                if (modelSearchTextNotNull) {
                    ObservableField<String> modelSearchText = model.searchText;
                    modelSearchTextObjectNotNull = modelSearchText != null;
                    if (modelSearchTextObjectNotNull) {
                        modelSearchText.set(callbackArg_0);
                    }
                }

            }
        };
        this.mDirtyFlags = -1L;
        // There are five view slots, 0 the root and 1 to 4 the children. Each is found by its tag,
        // and the tag is then cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (ImageView)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.mboundView3 = (ImageView)bindings[3];
        this.mboundView3.setTag((Object)null);
        this.mboundView4 = (EditText)bindings[4];
        this.mboundView4.setTag((Object)null);
        this.setRootTag(root);
        // Source ids 1 and 2 are the cases that _internalCallbackOnClick switches on.
        this.mCallback89 = new OnClickListener(this, 1);
        this.mCallback90 = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 falls inside every mask (13, 14 and 12) and is the only bit that attaches the
            // click listeners. The first pass after construction therefore wires everything.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // There is no included binding here, so only this binding's own flags count.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false.
        if (6 == variableId) {
            this.setModel((GroupShowViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable GroupShowViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 4 re-reads title and searchText and re-attaches the text watcher. It does not
            // re-attach the click listeners, which read mModel at click time.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public GroupShowViewModel getModel() {
        return this.mModel;
    }

    /**
     * Slot 0 was registered to title and slot 1 to searchText in executeBindings; any other slot
     * reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeModelTitle((ObservableField)object, fieldId);
            case 1:
                return this.onChangeModelSearchText((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        boolean refreshed = false;
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 falls only in mask 13, so a title change rewrites just the title TextView.
                this.mDirtyFlags |= 1L;
            }

            refreshed = true;
        }

        return refreshed;
    }

    private boolean onChangeModelSearchText(ObservableField<String> ModelSearchText, int fieldId) {
        boolean refreshed = false;
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 2 falls only in mask 14, so it rewrites just the EditText text. Each edit
                // that the inverse listener copies into searchText is therefore followed by a pass
                // that writes that text back.
                this.mDirtyFlags |= 2L;
            }

            refreshed = true;
        }

        return refreshed;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        String modelTitleModelGet = null;
        String modelSearchTextModelGet = null;
        ActivityGroupShowBinding.OnTextChangedImpl modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged2 = null;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so changes made during this pass
            // set bits for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GroupShowViewModel Model = this.mModel;
        ActivityGroupShowBinding.OnTextChangedImpl modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        // Example: a title change alone gives flags = 1. Since 1 & 13 is non-zero the title is
        // read, while 1 & 12 and 1 & 14 are zero, so the adapter and search text are left alone.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                ObservableField<String> modelTitle = null;
                if (Model != null) {
                    modelTitle = Model.title;
                }

                // Points slot 0 at the current model's title field, dropping any listener on a
                // previous one. A null field unregisters the slot.
                this.updateRegistration(0, modelTitle);
                if (modelTitle != null) {
                    modelTitleModelGet = modelTitle.get();
                }
            }

            // An adapter is produced only for bits 4 or 8 with a non-null model. Otherwise the
            // second adapter variable stays null and no change forwarding is attached below.
            if ((dirtyFlags & 12L) != 0L && Model != null) {
                if (this.mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                    modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new ActivityGroupShowBinding.OnTextChangedImpl();
                    this.mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                } else {
                    modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = this.mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                }

                modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged2 = modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(Model);
            }

            if ((dirtyFlags & 14L) != 0L) {
                ObservableField<String> modelSearchText = null;
                if (Model != null) {
                    modelSearchText = Model.searchText;
                }

                this.updateRegistration(1, modelSearchText);
                if (modelSearchText != null) {
                    modelSearchTextModelGet = modelSearchText.get();
                }
            }
        }

        // The click listeners are attached only on full invalidation. They outlive model changes
        // because the callbacks look up mModel when clicked.
        if ((dirtyFlags & 8L) != 0L) {
            this.mboundView1.setOnClickListener(this.mCallback89);
            this.mboundView3.setOnClickListener(this.mCallback90);
        }

        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, modelTitleModelGet);
        }

        // When both bits are set in a pass, the text is written before the watcher below is
        // replaced. That write therefore goes through any watcher attached in an earlier pass.
        if ((dirtyFlags & 14L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, modelSearchTextModelGet);
        }

        if ((dirtyFlags & 12L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged2, (TextViewBindingAdapter.AfterTextChanged)null, this.mboundView4androidTextAttrChanged);
        }

    }

    /**
     * Source 1 (first image) calls finish and source 2 (second image) calls ok. Either is skipped
     * when no model is set, and any other id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean modelNotNull = false;
        switch(sourceId) {
            case 1:
                GroupShowViewModel Model1 = this.mModel;
                modelNotNull = Model1 != null;
                if (modelNotNull) {
                    Model1.finish();
                }
                break;
            case 2:
                GroupShowViewModel Model = this.mModel;
                modelNotNull = Model != null;
                if (modelNotNull) {
                    Model.ok();
                }
        }

    }

    @NonNull
    public static ActivityGroupShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGroupShowBinding)DataBindingUtil.inflate(inflater, R.layout.activity_group_show, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGroupShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_group_show, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGroupShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupShowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag is rejected with a RuntimeException.
        if (!"layout/activity_group_show_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityGroupShowBinding(bindingComponent, view);
        }
    }

    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged {
        private GroupShowViewModel value;

        public OnTextChangedImpl() {
        }

        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // value is non-null whenever this adapter is attached, because it is only attached
            // after setValue is called with a non-null model.
            this.value.onSearchText(sequence, start, before, count);
        }

        public ActivityGroupShowBinding.OnTextChangedImpl setValue(GroupShowViewModel param) {
            this.value = param;
            // Returns null for a null model, so the caller attaches no callback.
            return param == null ? null : this;
        }
    }
}

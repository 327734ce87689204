/*
 * Connects the phone-validation layout to a ValidatePhoneViewModel. One TextView shows
 * phoneValidate, and an EditText edits code two-way. A second TextView shows codeStr and acts as a
 * button, a CardView acts as another button, and an included title layout receives the model. Both
 * buttons route through one numbered click dispatcher that calls sendCode or next on the current
 * model. mDirtyFlags uses bit 1 for codeStr, 2 for phoneValidate, 4 for code, 8 for a replaced
 * model and 16 for a full refresh. executeBindings clears them under lock and applies each view
 * only when its mask matches.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.ValidatePhoneViewModel;
import com.norvezo.library.databinding.LayoutTitleBinding;

public class ActivityValidatePhoneBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final CardView mboundView4;
    @Nullable
    private final LayoutTitleBinding mboundView0;
    /**
     * Click listeners with source ids 2 and 1; each forwards to _internalCallbackOnClick with its
     * id.
     */
    @Nullable
    private final View.OnClickListener mCallback62;
    @Nullable
    private final View.OnClickListener mCallback61;
    @Nullable
    private ValidatePhoneViewModel mModel;
    /**
     * Pending-change bits, guarded by synchronized(this), using the layout the masks in
     * executeBindings test.
     */
    private long mDirtyFlags;
    /**
     * Inverse text listener for the EditText, attached only on a full refresh.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged;

    static {
        // Six binding slots: 0 is the root, 1 to 4 are the bound views and 5 is the title binding
        // included in slot 0.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{5}, new int[]{R.layout.layout_title});
        sViewsWithIds = null;
    }

    public ActivityValidatePhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots, matching the cases in onFieldChange: local id 0 is codeStr, 1 is
        // phoneValidate and 2 is code.
        super(bindingComponent, root, 3);
        this.mboundView2androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Copies the EditText text into model.code; a null model or null field drops the
                // edit.
                String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
                ValidatePhoneViewModel model = mModel;
                if ((model != null ? 1 : 0) != 0) {
                    ObservableField code = model.code;
                    if ((code != null ? 1 : 0) != 0) {
                        code.set(callbackArg_0);
                    }
                }

            }
        };
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding) bindings[5];
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag((Object) null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (CardView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.setRootTag(root);
        // The listeners are created after the views are mapped but are attached only in
        // executeBindings on a full refresh.
        this.mCallback62 = new OnClickListener(this, 2);
        this.mCallback61 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone matches every mask below (31, 25, 26, 28, 24 and 16), so the first pass
            // applies all values, all listeners and the title model.
            this.mDirtyFlags = 16L;
        }

        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work if its own bits are set or the title binding still has work.
        return this.mboundView0.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the model; other ids return false.
        if (6 == variableId) {
            this.setModel((ValidatePhoneViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable ValidatePhoneViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 8 appears in masks 25, 26, 28 and 24, so a new model causes all three fields to
            // be re-read and is passed on to the title.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ValidatePhoneViewModel getModel() {
        return this.mModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a registration slot to its dirty bit: slot 0 to bit 1, slot 1 to bit 2,
        // slot 2 to bit 4.
        switch (localFieldId) {
            case 0:
                return this.onChangeModelCodeStr((ObservableField) object, fieldId);
            case 1:
                return this.onChangeModelPhoneValidate((ObservableField) object, fieldId);
            case 2:
                return this.onChangeModelCode((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelCodeStr(ObservableField<String> ModelCodeStr, int fieldId) {
        // Only property id 0 marks the field dirty; other ids return false without a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeModelPhoneValidate(ObservableField<String> ModelPhoneValidate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeModelCode(ObservableField<String> ModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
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
            // The flags are cleared before applying, so changes raised during the pass set new
            // bits for the next one.
            this.mDirtyFlags = 0L;
        }

        String ModelCodeStrGet = null;
        String ModelPhoneValidateGet = null;
        String ModelCodeGet = null;
        ValidatePhoneViewModel model = this.mModel;
        ObservableField codeStr = null;
        ObservableField phoneValidate = null;
        ObservableField code = null;
        // Mask 31 is the union of all five bits; when none is set, no field is read or
        // re-registered.
        long modelFieldsDirty = dirtyFlags & 31L;
        if (modelFieldsDirty != 0L) {
            // 25 = 16 + 8 + 1. For example, if only codeStr changed, dirty is 1: 1 & 25 = 1, so
            // codeStr is read, while 1 & 26 and 1 & 28 are 0, so the other fields and their views
            // are skipped.
            if ((dirtyFlags & 25L) != 0L) {
                if (model != null) {
                    codeStr = model.codeStr;
                }

                // Re-points slot 0 at the model's current codeStr, or clears it when the model or
                // field is null; later set calls on that field mark bit 1.
                this.updateRegistration(0, codeStr);
                if (codeStr != null) {
                    ModelCodeStrGet = (String) codeStr.get();
                }
            }

            if ((dirtyFlags & 26L) != 0L) {
                if (model != null) {
                    phoneValidate = model.phoneValidate;
                }

                // Same pattern for slot 1: phoneValidate changes will mark bit 2.
                this.updateRegistration(1, phoneValidate);
                if (phoneValidate != null) {
                    ModelPhoneValidateGet = (String) phoneValidate.get();
                }
            }

            if ((dirtyFlags & 28L) != 0L) {
                if (model != null) {
                    code = model.code;
                }

                // Same pattern for slot 2: code changes will mark bit 4, which refreshes the
                // EditText.
                this.updateRegistration(2, code);
                if (code != null) {
                    ModelCodeGet = (String) code.get();
                }
            }
        }

        // Mask 24 means the model was replaced or a full refresh is due; only then does the title
        // binding receive the model.
        if ((dirtyFlags & 24L) != 0L) {
            this.mboundView0.setModel(model);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, ModelPhoneValidateGet);
        }

        if ((dirtyFlags & 28L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, ModelCodeGet);
        }

        // Listeners are attached once per full refresh: the inverse text watcher on the EditText,
        // sendCode on mboundView3 and next on the CardView.
        if ((dirtyFlags & 16L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView2androidTextAttrChanged);
            this.mboundView3.setOnClickListener(this.mCallback61);
            this.mboundView4.setOnClickListener(this.mCallback62);
        }

        if ((dirtyFlags & 25L) != 0L) {
            // mboundView3 both shows codeStr and carries the sendCode click.
            TextViewBindingAdapter.setText(this.mboundView3, ModelCodeStrGet);
        }

        // Applies the title layout's pending bindings after this binding's views.
        this.executeBindingsOn(this.mboundView0);
    }

    /**
     * Dispatches clicks by source id: 1 calls sendCode and 2 calls next, in each case only when a
     * model is set. Unknown ids do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ValidatePhoneViewModel model;
        switch (sourceId) {
            case 1:
                // mModel is read at click time, so the most recently set model receives the call;
                // with no model the click is ignored.
                model = this.mModel;
                if (((model != null ? 1 : 0)) != 0) {
                    model.sendCode();
                }
                break;
            case 2:
                model = this.mModel;
                if (((model != null ? 1 : 0)) != 0) {
                    model.next();
                }
                break;
            default:
        }
    }

    @NonNull
    public static ActivityValidatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityValidatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityValidatePhoneBinding) DataBindingUtil.inflate(inflater, R.layout.activity_validate_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityValidatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityValidatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the root.
        return bind(inflater.inflate(R.layout.activity_validate_phone, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityValidatePhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityValidatePhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws.
        if (!"layout/activity_validate_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityValidatePhoneBinding(bindingComponent, view);
        }
    }
}

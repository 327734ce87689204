/*
 * Binds a layout's views to an UpdatePasswordViewModel in both directions. Eight
 * ObservableField<String> values of the model are watched through registration slots 0 to 7. A
 * change to one of them sets a bit in mDirtyFlags and requests a rebind, and executeBindings later
 * copies only the dirty values into the views. Text typed into the five EditTexts flows back into
 * model fields through the inverse listeners. Three clickable views share one callback that calls
 * chooseCompany, getValidateCode or ok, and an included title binding receives the same model.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.viewmodel.activity.UpdatePasswordViewModel;
import com.norvezo.library.databinding.LayoutTitleBinding;

/**
 * Implements the click callback interface so the three OnClickListener wrappers built in the
 * constructor all funnel into _internalCallbackOnClick, where their source ids tell them apart.
 */
public class ActivityUpdatePasswordBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Describes the one included layout: under root index 0, layout_title is inflated into binding
     * slot 11, which is why mapBindings is asked for 12 slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so no views are collected by id alone; every slot comes from the tagged views and the
     * include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Click target wired to mCallback65 (source id 1), which calls chooseCompany on the model.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Click target wired to mCallback67 (source id 3), which calls ok on the model.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Shows model.company one way; no inverse listener writes its text back.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows model.mobileCode one way; no inverse listener writes its text back.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Two-way: shows model.mobile and writes edits back to it through
     * mboundView4androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    /**
     * Two-way with model.originPassword through mboundView5androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView5;
    /**
     * Two-way with model.password through mboundView6androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView6;
    /**
     * Two-way with model.againPwd through mboundView7androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView7;
    /**
     * Two-way with model.validateCode through mboundView8androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView8;
    /**
     * Shows model.validateCodeStr and is also the click target for mCallback66 (source id 2),
     * which calls getValidateCode.
     */
    @NonNull
    private final TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after the user edits mboundView4 and copies its current text into model.mobile.
            // That set notifies the field's observers, which reaches onChangeModelMobile, marks
            // bit 0x80 and schedules a rebind that writes the value back into the view.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            UpdatePasswordViewModel model = mModel;

            // With no model the edit is dropped: the text stays only in the view, and the next
            // setModel rebind overwrites it with the new model's mobile value.
            if ((model) != (null)) {
                // model.mobile
                ObservableField<String> modelMobile = model.mobile;
                // A null field is skipped as well; this binding never creates one.
                if ((modelMobile) != (null)) {
                    modelMobile.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip as for mboundView4, but the text goes into model.originPassword and
            // returns through bit 0x20.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            UpdatePasswordViewModel model = mModel;

            if ((model) != (null)) {
                // model.originPassword
                ObservableField<String> modelOriginPassword = model.originPassword;
                if ((modelOriginPassword) != (null)) {
                    modelOriginPassword.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip, with the text going into model.password and returning through bit
            // 0x4.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            UpdatePasswordViewModel model = mModel;

            if ((model) != (null)) {
                // model.password
                ObservableField<String> modelPassword = model.password;
                if ((modelPassword) != (null)) {
                    modelPassword.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip, with the text going into model.againPwd and returning through bit
            // 0x8.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            UpdatePasswordViewModel model = mModel;

            if ((model) != (null)) {
                // model.againPwd
                ObservableField<String> modelAgainPwd = model.againPwd;
                if ((modelAgainPwd) != (null)) {
                    modelAgainPwd.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip, with the text going into model.validateCode and returning through
            // bit 0x40.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            UpdatePasswordViewModel model = mModel;

            if ((model) != (null)) {
                // model.validateCode
                ObservableField<String> modelValidateCode = model.validateCode;
                if ((modelValidateCode) != (null)) {
                    modelValidateCode.set(callbackArg_0);
                }
            }
        }
    };
    // variables
    @Nullable
    private UpdatePasswordViewModel mModel;
    /**
     * The click wrappers are created once in the constructor. They are attached to their views
     * only when bit 0x200 is set in executeBindings, and each carries its source id for
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    /**
     * Binding of the included title layout taken from slot 11. It gets the same model, and its
     * pending work runs at the end of executeBindings.
     */
    @Nullable
    private final LayoutTitleBinding mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    /**
     * Bits 0 to 7 mark the eight model fields, bit 8 (0x100) the model itself and bit 9 (0x200) a
     * full refresh, as the flag mapping at the end lists. Starting at -1L sets every bit, so
     * hasPendingBindings reports true even before invalidateAll narrows the flags to 0x200.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {11},
            new int[] {com.zaldeto.weichat.R.layout.layout_title});
        sViewsWithIds = null;
    }
    /**
     * Expects a root view that carries this layout's marker tag; bind checks that tag before
     * calling here.
     */
    public ActivityUpdatePasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of observable registration slots, matching the local field ids 0 to 7
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 8);
        // Walks the view tree once and fills 12 slots: indexes 0 to 10 are this layout's tagged
        // views, and 11 is the included title binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding) bindings[11];
        // Links the title binding to this one as its container.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Once each reference is held, the tag that mapBindings used to find the view is cleared.
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root so the view can be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback67 = new OnClickListener(this, 3);
        mCallback65 = new OnClickListener(this, 1);
        mCallback66 = new OnClickListener(this, 2);
        // Schedules the first full bind; no view shows model data until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x200 is in every mask in executeBindings, so this
                // one bit refreshes all eight values, the title's model and the one-time listener
                // wiring.
                mDirtyFlags = 0x200L;
        }
        // A full refresh of this screen also covers the included title.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as pending work for this binding too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6: id of the "model" variable
        if (6 == variableId) {
            setModel((com.zaldeto.weichat.viewmodel.activity.UpdatePasswordViewModel) variable);
        }
        else {
            // Any id other than 6 returns false, so callers can tell that the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.zaldeto.weichat.viewmodel.activity.UpdatePasswordViewModel Model) {
        // Listeners on the old model's fields stay until the next executeBindings. That pass
        // re-registers each slot with the new model's fields, or with null when the model is null.
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x100 is in every field mask and in the title mask 0x300, so replacing the model
            // refreshes all views and the title.
            mDirtyFlags |= 0x100L;
        }
        // 6 is the same variable id that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.zaldeto.weichat.viewmodel.activity.UpdatePasswordViewModel getModel() {
        return mModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding uses the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so these cases
        // must stay in step with those calls: slot 0 is validateCodeStr and slot 7 is mobile.
        // Unknown slots return false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelValidateCodeStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelCompany((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelAgainPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelMobileCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelOriginPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelValidateCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means "all properties changed"
    private boolean onChangeModelValidateCodeStr(android.databinding.ObservableField<java.lang.String> ModelValidateCodeStr, int fieldId) {
        // An ObservableField reports a value change under property id 0; any other id is ignored
        // here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base binding to schedule a rebind for the bit just set.
            return true;
        }
        return false;
    }
    /**
     * The remaining handlers work like onChangeModelValidateCodeStr and differ only in their bit:
     * company 0x2, password 0x4, againPwd 0x8, mobileCode 0x10, originPassword 0x20, validateCode
     * 0x40, mobile 0x80.
     */
    private boolean onChangeModelCompany(android.databinding.ObservableField<java.lang.String> ModelCompany, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPassword(android.databinding.ObservableField<java.lang.String> ModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAgainPwd(android.databinding.ObservableField<java.lang.String> ModelAgainPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMobileCode(android.databinding.ObservableField<java.lang.String> ModelMobileCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOriginPassword(android.databinding.ObservableField<java.lang.String> ModelOriginPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelValidateCode(android.databinding.ObservableField<java.lang.String> ModelValidateCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMobile(android.databinding.ObservableField<java.lang.String> ModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while views are
            // being updated then sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        com.zaldeto.weichat.viewmodel.activity.UpdatePasswordViewModel model = mModel;
        // model.validateCodeStr.get()
        java.lang.String modelValidateCodeStrGet = null;
        // model.company.get()
        java.lang.String modelCompanyGet = null;
        // model.password.get()
        java.lang.String modelPasswordGet = null;
        // model.againPwd.get()
        java.lang.String modelAgainPwdGet = null;
        // model.mobileCode.get()
        java.lang.String modelMobileCodeGet = null;
        // model.originPassword.get()
        java.lang.String modelOriginPasswordGet = null;
        // model.validateCode.get()
        java.lang.String modelValidateCodeGet = null;
        // model.mobile.get()
        java.lang.String modelMobileGet = null;

        // 0x3ff covers all ten bits, so any dirty bit enters the read phase. Each block below
        // tests its own field bit together with 0x300, which means the model was replaced or a
        // full refresh was asked for.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Example: typing into the originPassword EditText leaves only 0x20 set. Only the
            // 0x320 block reads a field and only mboundView5 gets setText, and the title is
            // skipped because 0x20 & 0x300 is 0.
            if ((dirtyFlags & 0x301L) != 0) {
                // model.validateCodeStr
                android.databinding.ObservableField<java.lang.String> modelValidateCodeStr = null;
                if (model != null) {
                    // read model.validateCodeStr
                    modelValidateCodeStr = model.validateCodeStr;
                }
                // Moves slot 0's listener onto the current field, or drops it when the model or
                // field is null, so changes to an old model's field no longer mark this binding
                // dirty.
                updateRegistration(0, modelValidateCodeStr);

                // With no model or field the value stays null, and the view is later given null
                // text.
                if (modelValidateCodeStr != null) {
                    // read model.validateCodeStr.get()
                    modelValidateCodeStrGet = modelValidateCodeStr.get();
                }
            }
            // Each remaining block follows the same pattern: read the field, register it in its
            // slot, then fetch its value for the write phase.
            if ((dirtyFlags & 0x302L) != 0) {
                // model.company
                android.databinding.ObservableField<java.lang.String> modelCompany = null;
                if (model != null) {
                    // read model.company
                    modelCompany = model.company;
                }
                updateRegistration(1, modelCompany);

                if (modelCompany != null) {
                    // read model.company.get()
                    modelCompanyGet = modelCompany.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // model.password
                android.databinding.ObservableField<java.lang.String> modelPassword = null;
                if (model != null) {
                    // read model.password
                    modelPassword = model.password;
                }
                updateRegistration(2, modelPassword);

                if (modelPassword != null) {
                    // read model.password.get()
                    modelPasswordGet = modelPassword.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // model.againPwd
                android.databinding.ObservableField<java.lang.String> modelAgainPwd = null;
                if (model != null) {
                    // read model.againPwd
                    modelAgainPwd = model.againPwd;
                }
                updateRegistration(3, modelAgainPwd);

                if (modelAgainPwd != null) {
                    // read model.againPwd.get()
                    modelAgainPwdGet = modelAgainPwd.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // model.mobileCode
                android.databinding.ObservableField<java.lang.String> modelMobileCode = null;
                if (model != null) {
                    // read model.mobileCode
                    modelMobileCode = model.mobileCode;
                }
                updateRegistration(4, modelMobileCode);

                if (modelMobileCode != null) {
                    // read model.mobileCode.get()
                    modelMobileCodeGet = modelMobileCode.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // model.originPassword
                android.databinding.ObservableField<java.lang.String> modelOriginPassword = null;
                if (model != null) {
                    // read model.originPassword
                    modelOriginPassword = model.originPassword;
                }
                updateRegistration(5, modelOriginPassword);

                if (modelOriginPassword != null) {
                    // read model.originPassword.get()
                    modelOriginPasswordGet = modelOriginPassword.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // model.validateCode
                android.databinding.ObservableField<java.lang.String> modelValidateCode = null;
                if (model != null) {
                    // read model.validateCode
                    modelValidateCode = model.validateCode;
                }
                updateRegistration(6, modelValidateCode);

                if (modelValidateCode != null) {
                    // read model.validateCode.get()
                    modelValidateCodeGet = modelValidateCode.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // model.mobile
                android.databinding.ObservableField<java.lang.String> modelMobile = null;
                if (model != null) {
                    // read model.mobile
                    modelMobile = model.mobile;
                }
                updateRegistration(7, modelMobile);

                if (modelMobile != null) {
                    // read model.mobile.get()
                    modelMobileGet = modelMobile.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x300L) != 0) {
            // Runs only when the model was replaced or a full refresh is due, not on single field
            // changes.
            this.mboundView0.setModel(model);
        }
        // Bit 0x200 is set only by invalidateAll, so click listeners and text watchers are
        // attached once per full refresh rather than on every field change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView1.setOnClickListener(mCallback65);
            this.mboundView10.setOnClickListener(mCallback67);
            // Only the inverse listener is hooked; the before, on and after text change hooks are
            // passed as null.
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            this.mboundView9.setOnClickListener(mCallback66);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Values are written only for bits set in this pass, so views whose fields did not
            // change keep their text and cursor.
            TextViewBindingAdapter.setText(this.mboundView2, modelCompanyGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, modelMobileCodeGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, modelMobileGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, modelOriginPasswordGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, modelPasswordGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, modelAgainPwdGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, modelValidateCodeGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, modelValidateCodeStrGet);
        }
        // Runs the title binding's pending work after this binding's views, so it sees the model
        // just passed to it.
        executeBindingsOn(mboundView0);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mModel once into a local, so a concurrent setModel cannot make it null
        // between the check and the call. With no model, the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.zaldeto.weichat.viewmodel.activity.UpdatePasswordViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Click on mboundView1 through mCallback65.
                    model.chooseCompany();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.zaldeto.weichat.viewmodel.activity.UpdatePasswordViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Click on mboundView9 through mCallback66.
                    model.getValidateCode();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                com.zaldeto.weichat.viewmodel.activity.UpdatePasswordViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Click on mboundView10 through mCallback67.
                    model.ok();
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component; root and attachToRoot have their usual LayoutInflater
     * meaning.
     */
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityUpdatePasswordBinding>inflate(inflater, com.zaldeto.weichat.R.layout.activity_update_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so a container's layout params are not applied, then binds
        // through the tag check.
        return bind(inflater.inflate(com.zaldeto.weichat.R.layout.activity_update_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUpdatePasswordBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpdatePasswordBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries this marker tag; any other view, such as one from a
        // different layout, is rejected with a RuntimeException.
        if (!"layout/activity_update_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdatePasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.validateCodeStr
        flag 1 (0x2L): model.company
        flag 2 (0x4L): model.password
        flag 3 (0x8L): model.againPwd
        flag 4 (0x10L): model.mobileCode
        flag 5 (0x20L): model.originPassword
        flag 6 (0x40L): model.validateCode
        flag 7 (0x80L): model.mobile
        flag 8 (0x100L): model
        flag 9 (0x200L): null
    flag mapping end*/
}

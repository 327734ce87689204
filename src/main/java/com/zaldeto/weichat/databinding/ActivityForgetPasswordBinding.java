/*
 * Connects the forget-password layout's views to a ForgetPasswordViewModel. It maps the inflated
 * view tree to typed fields and shows seven observable string fields of the model in text views.
 * Text typed into four edit fields is written back into the matching model fields, and clicks on
 * three views are routed to model methods. State is shared through the bit set mDirtyFlags:
 * observable changes and setModel set bits, invalidateAll sets the bit for a full pass, and
 * executeBindings takes and clears the bits under the object lock, then updates only the views
 * whose bits were set. The included title binding is kept in step by forwarding invalidation,
 * lifecycle owner, the model and pending execution to it, and instances are made through the
 * static inflate and bind methods, which end in the constructor.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvezo.library.databinding.LayoutTitleBinding;

/**
 * Implements the click callback interface so that each OnClickListener created in the constructor
 * calls back into _internalCallbackOnClick with its own source id.
 */
public class ActivityForgetPasswordBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    /**
     * Describes the one include in this layout: binding slot 0, the root layout, holds the title
     * layout, whose binding lands in slot 9 of the mapped array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 10 matches the ten binding slots that mapBindings fills in the constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {9},
            new int[] {com.zaldeto.weichat.R.layout.layout_title});
        // Null because every view used here is reached through a binding slot index rather than
        // looked up by view id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Slot 1; shows model.company and is the click target that calls chooseCompany.
     */
    @NonNull
    private final android.widget.TextView companyView;
    /**
     * Slot 2; read-only label for model.mobileCode, with no watcher writing back.
     */
    @NonNull
    private final android.widget.TextView mobileCodeLabel;
    /**
     * Slot 3; two-way: shows model.mobile and writes typed text back through mobileTextWatcher.
     */
    @NonNull
    private final android.widget.EditText mobileInput;
    /**
     * Slot 4; its text comes from model.validateCodeStr while its clicks call getValidateCode, so
     * the label and the action come from different model members.
     */
    @NonNull
    private final android.widget.TextView getValidateCodeView;
    @NonNull
    private final android.widget.EditText validateCodeInput;
    @NonNull
    private final android.widget.EditText passwordInput;
    @NonNull
    private final android.widget.EditText againPasswordInput;
    /**
     * Slot 8; clicks on it call complish on the model.
     */
    @NonNull
    private final android.widget.TextView completeButton;
    /**
     * Binding for the included title layout in slot 9; this class forwards invalidation, pending
     * checks, the lifecycle owner, the model and execution to it.
     */
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private com.zaldeto.weichat.viewmodel.activity.ForgetPasswordViewModel mModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener validateCodeClickListener;
    /**
     * Source id 3 in _internalCallbackOnClick; attached to completeButton on a full binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener completeClickListener;
    /**
     * Source id 1 in _internalCallbackOnClick; attached to companyView on a full binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener chooseCompanyClickListener;
    // Inverse Binding Event Handlers

    private android.databinding.InverseBindingListener mobileTextWatcher = new android.databinding.InverseBindingListener() {

        // Runs when mobileInput's text changes: reads the text as a string and stores it into
        // model.mobile. The model is read once into a local so a concurrent setModel cannot swap
        // it between the null check and the set. If the model or its mobile field is null, the
        // typed text is not stored anywhere. While the field is registered, the store comes back
        // through onFieldChange case 6 and sets flag 0x40.
        @Override
        public void onChange() {
            // Inverse of model.mobile.get()
            //         is model.mobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mobileInput);
            // localize variables for thread safety
            // model
            com.zaldeto.weichat.viewmodel.activity.ForgetPasswordViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mobile
            android.databinding.ObservableField<java.lang.String> modelMobile = null;
            // model.mobile != null
            boolean modelMobileJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMobile = model.mobile;

                modelMobileJavaLangObjectNull = (modelMobile) != (null);
                if (modelMobileJavaLangObjectNull) {




                    modelMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for validateCodeInput into model.validateCode; a stored value comes back as
     * local field 5 and flag 0x20. With no model, or a null field, the typed code is dropped.
     */
    private android.databinding.InverseBindingListener validateCodeTextWatcher = new android.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of model.validateCode.get()
            //         is model.validateCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(validateCodeInput);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.zaldeto.weichat.viewmodel.activity.ForgetPasswordViewModel model = mModel;
            // model.validateCode
            android.databinding.ObservableField<java.lang.String> modelValidateCode = null;
            // model.validateCode != null
            boolean modelValidateCodeJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelValidateCode = model.validateCode;

                modelValidateCodeJavaLangObjectNull = (modelValidateCode) != (null);
                if (modelValidateCodeJavaLangObjectNull) {




                    modelValidateCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for passwordInput into model.password; a stored value comes back as local field
     * 3 and flag 0x8.
     */
    private android.databinding.InverseBindingListener passwordTextWatcher = new android.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of model.password.get()
            //         is model.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.password != null
            boolean modelPasswordJavaLangObjectNull = false;
            // model.password
            android.databinding.ObservableField<java.lang.String> modelPassword = null;
            // model
            com.zaldeto.weichat.viewmodel.activity.ForgetPasswordViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPassword = model.password;

                modelPasswordJavaLangObjectNull = (modelPassword) != (null);
                if (modelPasswordJavaLangObjectNull) {




                    modelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for againPasswordInput into model.againPassword; a stored value comes back as
     * local field 2 and flag 0x4.
     */
    private android.databinding.InverseBindingListener againPasswordTextWatcher = new android.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of model.againPassword.get()
            //         is model.againPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(againPasswordInput);
            // localize variables for thread safety
            // model
            com.zaldeto.weichat.viewmodel.activity.ForgetPasswordViewModel model = mModel;
            // model.againPassword != null
            boolean modelAgainPasswordJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.againPassword
            android.databinding.ObservableField<java.lang.String> modelAgainPassword = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelAgainPassword = model.againPassword;

                modelAgainPasswordJavaLangObjectNull = (modelAgainPassword) != (null);
                if (modelAgainPasswordJavaLangObjectNull) {




                    modelAgainPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flags, see flag mapping below
    private long mDirtyFlags = -1L;

    /**
     * Takes the root view of the forget-password layout; bind() checks that root's tag before
     * calling this.
     */
    public ActivityForgetPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of observable fields this binding can watch, matching local field ids 0
        // to 6 handled in onFieldChange.
        super(bindingComponent, root, 7);
        // Walks the view tree into ten slots, 0 to 8 for this layout's views and 9 for the
        // included title binding described by sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.companyView = (android.widget.TextView) bindings[1];
        // Clearing the tag removes the layout's marker from each view once it has been picked up
        // into a field.
        this.companyView.setTag(null);
        this.mobileCodeLabel = (android.widget.TextView) bindings[2];
        this.mobileCodeLabel.setTag(null);
        this.mobileInput = (android.widget.EditText) bindings[3];
        this.mobileInput.setTag(null);
        this.getValidateCodeView = (android.widget.TextView) bindings[4];
        this.getValidateCodeView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.validateCodeInput = (android.widget.EditText) bindings[5];
        this.validateCodeInput.setTag(null);
        this.passwordInput = (android.widget.EditText) bindings[6];
        this.passwordInput.setTag(null);
        this.againPasswordInput = (android.widget.EditText) bindings[7];
        this.againPasswordInput.setTag(null);
        this.completeButton = (android.widget.TextView) bindings[8];
        this.completeButton.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[9];
        // Registers the title binding as a child of this one, so the base class treats it as part
        // of this binding.
        setContainedBinding(this.titleBinding);
        // Tags the root so this binding can later be found from the view.
        setRootTag(root);
        // listeners
        this.validateCodeClickListener = new OnClickListener(this, 2);
        // The numbers 1 to 3 are the source ids switched on in _internalCallbackOnClick: 2 for the
        // validate-code view, 3 for the complete button and 1 for the company view.
        this.completeClickListener = new OnClickListener(this, 3);
        this.chooseCompanyClickListener = new OnClickListener(this, 1);
        // Starts with a full pass, so the first executeBindings attaches listeners and reads every
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and sets only flag 0x100, yet every mask tested in
                // executeBindings includes 0x100, so all fields are read, all texts set and all
                // listeners attached. Example: 0x100 & 0x184 = 0x100, non-zero, so
                // againPasswordInput is updated.
                mDirtyFlags = 0x100L;
        }
        // The included binding is invalidated too, so the title refreshes with the same pass.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that every writer of mDirtyFlags uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts as pending here.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the only variable id this binding accepts; any other id is left alone and reported
        // with false, so the caller knows it was not set.
        if (6 == variableId) {
            setModel((com.zaldeto.weichat.viewmodel.activity.ForgetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.zaldeto.weichat.viewmodel.activity.ForgetPasswordViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x80 is in every per-field mask (0x181 to 0x1c0) and in the title mask 0x180, so
            // replacing the model re-reads all seven fields and re-registers on the new model's
            // fields. It does not re-attach listeners, which only 0x100 does. Example: after
            // setModel alone, dirtyFlags = 0x80; 0x80 & 0x188 is non-zero, so password is re-read,
            // while 0x80 & 0x100 is zero.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that variable 6 changed, before the rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.zaldeto.weichat.viewmodel.activity.ForgetPasswordViewModel getModel() {
        return mModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title binding follows the same lifecycle as this one.
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings; each case maps
        // to the model field registered under that id and casts the observable back to its known
        // type. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelValidateCodeStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelCompany((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelAgainPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelMobileCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelValidateCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observable value, sets a dirty bit; any other field id
     * returns false. Returning true tells the base class that a rebind is needed.
     */
    private boolean onChangeModelValidateCodeStr(android.databinding.ObservableField<java.lang.String> ModelValidateCodeStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x2 for model.company.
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
    /**
     * Same rule, setting bit 0x4 for model.againPassword.
     */
    private boolean onChangeModelAgainPassword(android.databinding.ObservableField<java.lang.String> ModelAgainPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPassword(android.databinding.ObservableField<java.lang.String> ModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x10 for model.mobileCode.
     */
    private boolean onChangeModelMobileCode(android.databinding.ObservableField<java.lang.String> ModelMobileCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelValidateCode(android.databinding.ObservableField<java.lang.String> ModelValidateCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x40 for model.mobile.
     */
    private boolean onChangeModelMobile(android.databinding.ObservableField<java.lang.String> ModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being updated sets a new bit and is handled in a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelValidateCodeStrGet = null;
        android.databinding.ObservableField<java.lang.String> modelValidateCodeStr = null;
        java.lang.String modelCompanyGet = null;
        android.databinding.ObservableField<java.lang.String> modelCompany = null;
        java.lang.String modelAgainPasswordGet = null;
        android.databinding.ObservableField<java.lang.String> modelAgainPassword = null;
        java.lang.String modelPasswordGet = null;
        android.databinding.ObservableField<java.lang.String> modelPassword = null;
        java.lang.String modelMobileCodeGet = null;
        android.databinding.ObservableField<java.lang.String> modelMobileCode = null;
        android.databinding.ObservableField<java.lang.String> modelValidateCode = null;
        java.lang.String modelValidateCodeGet = null;
        android.databinding.ObservableField<java.lang.String> modelMobile = null;
        java.lang.String modelMobileGet = null;
        // The model is read once into a local and used for the whole pass.
        com.zaldeto.weichat.viewmodel.activity.ForgetPasswordViewModel model = mModel;

        // 0x1ff covers flags 0 to 8; if none are set, no field is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is this field's own bit (here 0x1) plus the model bit 0x80 and the
            // full-pass bit 0x100, so the field is re-read when it changes, when the model is
            // replaced, or on a full pass.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.validateCodeStr
                        modelValidateCodeStr = model.validateCodeStr;
                    }
                    // Called even when the model is null, so id 0 always points at the current
                    // model's field rather than at one from an old model.
                    updateRegistration(0, modelValidateCodeStr);


                    // A null model or null field leaves the value null, and that null is still
                    // passed to setText below.
                    if (modelValidateCodeStr != null) {
                        // read model.validateCodeStr.get()
                        modelValidateCodeStrGet = modelValidateCodeStr.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (model != null) {
                        // read model.company
                        modelCompany = model.company;
                    }
                    // Same pattern under local id 1; the value feeds companyView.
                    updateRegistration(1, modelCompany);


                    if (modelCompany != null) {
                        // read model.company.get()
                        modelCompanyGet = modelCompany.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (model != null) {
                        // read model.againPassword
                        modelAgainPassword = model.againPassword;
                    }
                    updateRegistration(2, modelAgainPassword);


                    if (modelAgainPassword != null) {
                        // read model.againPassword.get()
                        modelAgainPasswordGet = modelAgainPassword.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (model != null) {
                        // read model.password
                        modelPassword = model.password;
                    }
                    updateRegistration(3, modelPassword);


                    if (modelPassword != null) {
                        // read model.password.get()
                        modelPasswordGet = modelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (model != null) {
                        // read model.mobileCode
                        modelMobileCode = model.mobileCode;
                    }
                    // Same pattern under local id 4; the value feeds mobileCodeLabel.
                    updateRegistration(4, modelMobileCode);


                    if (modelMobileCode != null) {
                        // read model.mobileCode.get()
                        modelMobileCodeGet = modelMobileCode.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (model != null) {
                        // read model.validateCode
                        modelValidateCode = model.validateCode;
                    }
                    updateRegistration(5, modelValidateCode);


                    if (modelValidateCode != null) {
                        // read model.validateCode.get()
                        modelValidateCodeGet = modelValidateCode.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (model != null) {
                        // read model.mobile
                        modelMobile = model.mobile;
                    }
                    // Same pattern under local id 6; the value feeds mobileInput.
                    updateRegistration(6, modelMobile);


                    if (modelMobile != null) {
                        // read model.mobile.get()
                        modelMobileGet = modelMobile.get();
                    }
            }
        }
        // The title binding is handed the model only on a model change or a full pass; field
        // changes do not touch it.
        if ((dirtyFlags & 0x180L) != 0) {

            this.titleBinding.setModel(model);
        }
        // Click listeners and text watchers are attached only on a full pass; the watchers are
        // what write typed text back into the model.
        if ((dirtyFlags & 0x100L) != 0) {

            this.companyView.setOnClickListener(chooseCompanyClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileTextWatcher);
            this.getValidateCodeView.setOnClickListener(validateCodeClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.validateCodeInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, validateCodeTextWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.againPasswordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, againPasswordTextWatcher);
            this.completeButton.setOnClickListener(completeClickListener);
        }
        // Each view update uses the same mask as its read above, so a view is set only when its
        // value was read in this pass. Example: a change to model.password sets 0x8; 0x8 & 0x188
        // is non-zero, so passwordInput is updated, while 0x8 & 0x184 is zero, so
        // againPasswordInput is left as is.
        if ((dirtyFlags & 0x182L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyView, modelCompanyGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobileCodeLabel, modelMobileCodeGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Typed text comes back here: the watcher sets model.mobile, bit 0x40 is set, and this
            // call writes that string into the same EditText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobileInput, modelMobileGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // getValidateCodeView shows validateCodeStr, while validateCode is the value shown in
            // validateCodeInput.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.getValidateCodeView, modelValidateCodeStrGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.validateCodeInput, modelValidateCodeGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, modelPasswordGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.againPasswordInput, modelAgainPasswordGet);
        }
        // Runs the included title binding's pending work after this binding's own views are
        // updated.
        executeBindingsOn(titleBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.zaldeto.weichat.viewmodel.activity.ForgetPasswordViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Dispatches on the id given to each OnClickListener in the constructor; the clicked view
        // itself is not used.
        switch(sourceId) {
            case 1: {
                // A click made while no model is set does nothing.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.chooseCompany();
                }
                break;
            }
            case 2: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.getValidateCode();
                }
                break;
            }
            case 3: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.complish();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityForgetPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil for this layout; the cast relies on that call returning
        // this binding type for the layout.
        return (ActivityForgetPasswordBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.zaldeto.weichat.R.layout.activity_forget_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityForgetPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the resulting root.
        return bind(inflater.inflate(com.zaldeto.weichat.R.layout.activity_forget_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityForgetPasswordBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the root marker of this layout, with a
        // RuntimeException naming the tag found, so views from another layout are never mapped
        // into these slots.
        if (!"layout/activity_forget_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.validateCodeStr
        flag 1 (0x2L): model.company
        flag 2 (0x4L): model.againPassword
        flag 3 (0x8L): model.password
        flag 4 (0x10L): model.mobileCode
        flag 5 (0x20L): model.validateCode
        flag 6 (0x40L): model.mobile
        flag 7 (0x80L): model
        flag 8 (0x100L): null
    flag mapping end*/
}

/*
 * Connects the account-safety layout to an AccountSafeViewModel. It shows the model's accountID
 * and phone texts, shows or hides the pay-password row from showPayPwd, and sends clicks on the
 * password and pay-password rows to updatePassword and updatePayPassword. It also hands the model
 * to the included title binding. Every change first sets a bit in mDirtyFlags and requests a
 * rebind; executeBindings then takes and clears those bits and refreshes only the views they
 * select. Instances come from bind or inflate, and the constructor calls invalidateAll so the
 * first pass binds everything.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the click-callback Listener so both row listeners route back into
 * _internalCallbackOnClick with their source id.
 */
public class ActivityAccountSafeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Says which layout the root view includes; built once in the static block below.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.norvezo.library.databinding.LayoutTitleBinding titleBinding;
    @NonNull
    private final android.widget.TextView accountIdText;
    @NonNull
    private final android.widget.TextView phoneText;
    @NonNull
    private final android.widget.RelativeLayout passwordItem;
    @NonNull
    private final android.widget.RelativeLayout payPasswordItem;
    @Nullable
    private final android.view.View.OnClickListener payPasswordClickListener;
    @Nullable
    private final android.view.View.OnClickListener passwordClickListener;
    @Nullable
    private com.zaldeto.weichat.viewmodel.activity.AccountSafeViewModel mModel;
    /**
     * Bits: 0x1 showPayPwd changed, 0x2 phone, 0x4 accountID, 0x8 model replaced, 0x10 full
     * rebind. The starting -1 sets every bit until the constructor's invalidateAll overwrites it
     * with 0x10.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        // Root view 0 includes layout_title, whose binding lands in slot 5 of the six mapped
        // entries.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {5},
            new int[] {com.zaldeto.weichat.R.layout.layout_title});
        sViewsWithIds = null;
    }
    public ActivityAccountSafeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 gives room for the three observable listener slots, 0 to 2, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Maps tagged views into a six-entry array: 0 root, 1 and 2 the two texts, 3 and 4 the two
        // rows, 5 the title binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.accountIdText = (android.widget.TextView) bindings[1];
        this.accountIdText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[2];
        this.phoneText.setTag(null);
        this.passwordItem = (android.widget.RelativeLayout) bindings[3];
        this.passwordItem.setTag(null);
        this.payPasswordItem = (android.widget.RelativeLayout) bindings[4];
        this.payPasswordItem.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBinding = (com.norvezo.library.databinding.LayoutTitleBinding) bindings[5];
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // listeners
        this.payPasswordClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.passwordClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, including the click listeners that only the 0x10 bit
        // attaches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 alone is enough because every section of
                // executeBindings also fires on 0x10.
                mDirtyFlags = 0x10L;
        }
        // The included title binding is invalidated too, so it rebinds on the same pass.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding alone is enough to return true.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted, the same id setModel reports through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (6 == variableId) {
            // The cast throws ClassCastException if the object is not an AccountSafeViewModel;
            // null passes through.
            setModel((com.zaldeto.weichat.viewmodel.activity.AccountSafeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting 0x8 makes the next pass reread all three observables and re-register on them, even
     * when the same model instance is set again.
     */
    public void setModel(@Nullable com.zaldeto.weichat.viewmodel.activity.AccountSafeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.zaldeto.weichat.viewmodel.activity.AccountSafeViewModel getModel() {
        return mModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included title binding so both follow one lifecycle.
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 showPayPwd, 1 phone, 2
        // accountID. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowPayPwd((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelAccountID((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the bit and returns true; other ids leave the flags unchanged and
     * return false. The two handlers below follow the same rule.
     */
    private boolean onChangeModelShowPayPwd(android.databinding.ObservableBoolean ModelShowPayPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPhone(android.databinding.ObservableField<java.lang.String> ModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAccountID(android.databinding.ObservableField<java.lang.String> ModelAccountID, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change arriving during this pass then sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAccountIDGet = null;
        boolean modelShowPayPwdGet = false;
        int modelShowPayPwdViewVISIBLEViewGONE = 0;
        java.lang.String modelPhoneGet = null;
        com.zaldeto.weichat.viewmodel.activity.AccountSafeViewModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelAccountID = null;
        android.databinding.ObservableBoolean modelShowPayPwd = null;
        android.databinding.ObservableField<java.lang.String> modelPhone = null;

        // 0x1f covers every dirty bit. When only phone changed (0x2), the 0x19 and 0x1c sections
        // are skipped, and only the phone text is reread and set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the showPayPwd bit, the model bit or the full-rebind bit.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.showPayPwd
                        modelShowPayPwd = model.showPayPwd;
                    }
                    // Points slot 0 at the current observable, so its later changes arrive through
                    // onFieldChange case 0; with no model, null is registered.
                    updateRegistration(0, modelShowPayPwd);


                    // A null model or null showPayPwd leaves the flag false, so the row below ends
                    // up GONE.
                    if (modelShowPayPwd != null) {
                        // read model.showPayPwd.get()
                        modelShowPayPwdGet = modelShowPayPwd.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelShowPayPwdGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read model.showPayPwd ? View.VISIBLE : View.GONE
                    modelShowPayPwdViewVISIBLEViewGONE = ((modelShowPayPwdGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a is the phone, model or full-rebind bit; the read mirrors the showPayPwd step,
            // using slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (model != null) {
                        // read model.phone
                        modelPhone = model.phone;
                    }
                    updateRegistration(1, modelPhone);


                    // A null model or field leaves modelPhoneGet null, and setText then receives
                    // null.
                    if (modelPhone != null) {
                        // read model.phone.get()
                        modelPhoneGet = modelPhone.get();
                    }
            }
            // 0x1c is the accountID, model or full-rebind bit, using slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (model != null) {
                        // read model.accountID
                        modelAccountID = model.accountID;
                    }
                    updateRegistration(2, modelAccountID);


                    if (modelAccountID != null) {
                        // read model.accountID.get()
                        modelAccountIDGet = modelAccountID.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // The title binding gets the model only when the model was replaced or everything was
            // invalidated (0x18).
            this.titleBinding.setModel(model);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountIdText, modelAccountIDGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, modelPhoneGet);
        }
        // Listeners are attached only on a full rebind. They read mModel at click time, so a later
        // setModel needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.passwordItem.setOnClickListener(passwordClickListener);
            this.payPasswordItem.setOnClickListener(payPasswordClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the VISIBLE or GONE value worked out in the 0x19 section above.
            this.payPasswordItem.setVisibility(modelShowPayPwdViewVISIBLEViewGONE);
        }
        // Lets the included title binding run its own pending bindings after this one.
        executeBindingsOn(titleBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 for the password
        // row, 2 for the pay-password row.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.zaldeto.weichat.viewmodel.activity.AccountSafeViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                // A click is dropped while no model is set; the same holds for case 2.
                if (modelJavaLangObjectNull) {




                    model.updatePassword();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.zaldeto.weichat.viewmodel.activity.AccountSafeViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.updatePayPassword();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent; attachToRoot decides whether the
        // view is added to it.
        return android.databinding.DataBindingUtil.<ActivityAccountSafeBinding>inflate(inflater, com.zaldeto.weichat.R.layout.activity_account_safe, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, inflates the layout detached and binds it directly.
        return bind(inflater.inflate(com.zaldeto.weichat.R.layout.activity_account_safe, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAccountSafeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccountSafeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, so a binding is never built over
        // a different layout.
        if (!"layout/activity_account_safe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountSafeBinding(bindingComponent, view);
    }
}

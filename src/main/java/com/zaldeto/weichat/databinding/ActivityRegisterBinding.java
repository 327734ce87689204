/*
 * Binds the register screen's views to a RegisterViewModel. It finds the inflated views and keeps
 * them in fields, shows eight observable model fields in text views and in the get-code card
 * colour, copies four edit boxes back into the model as the user types, and sends six clicks to
 * model methods. Pending work is kept as bits in mDirtyFlags: field observers, setModel and
 * invalidateAll set bits, and executeBindings takes a snapshot, clears them and refreshes only the
 * views whose bits are set. Until setModel or setVariable supplies a model, clicks and typing are
 * dropped and the bound views receive null values.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.RegisterViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Also acts as the click-callback listener, so each of the six OnClickListener objects can call
 * back into _internalCallbackOnClick with its own fixed id.
 */
public class ActivityRegisterBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no included
     * views to resolve.
     */
    @Nullable
    private final static android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the status view is found by its resource id, in binding slot 14. The other fourteen
     * views are found through their binding tags, which the constructor then clears.
     */
    @Nullable
    private final static android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Each listener below forwards to _internalCallbackOnClick with the id given in the
     * constructor. They never change, so executeBindings attaches them only in its full-rebind
     * branch.
     */
    @Nullable
    private final View.OnClickListener registerListener;
    @Nullable
    private final View.OnClickListener finishListener;
    @Nullable
    private final View.OnClickListener getValidateCodeListener;
    @Nullable
    private final View.OnClickListener chooseCompanyListener;
    @Nullable
    private final View.OnClickListener chooseAvatarListener;
    @Nullable
    private final View.OnClickListener registerProtocolListener;
    static {
        sViewsWithIds.put(R.id.view_status, 14);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Views come from the bindings array by slot: 0 root, 1 user name, 2 avatar, 3 company row, 4
     * company text, 5 mobile code, 6 mobile, 7 password, 8 validate code, 9 card, 10 get-code
     * text, 11 register, 12 protocol, 13 back, 14 status.
     */
    @NonNull
    private final EditText etUserName;
    @NonNull
    private final TextView tvGetValidateCode;
    @NonNull
    private final ImageView ivRegister;
    @NonNull
    private final TextView tvRegisterProtocol;
    @NonNull
    private final ImageView ivBack;
    @NonNull
    private final LinearLayout layoutCompany;
    @NonNull
    private final TextView tvCompany;
    @NonNull
    private final TextView tvMobileCode;
    @NonNull
    private final EditText etMobile;
    @NonNull
    private final EditText etPassword;
    @NonNull
    private final EditText etValidateCode;

    @NonNull
    private final CardView cardGetCode;
    /**
     * Public so the hosting screen can reach the avatar image directly. Nothing in this binding
     * sets its image; it only gets the avatar click listener.
     */
    @NonNull
    public final RoundedImageView ivHead;

    /**
     * Has no bound value or listener; the binding only keeps a reference to it.
     */
    @NonNull
    public final View viewStatus;
    // variables
    @Nullable
    private RegisterViewModel mModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 tells the base class how many observable fields to watch. They match
        // local field ids 0 to 7 in onFieldChange and in the updateRegistration calls.
        super(bindingComponent, root, 8);
        // Allocates 15 slots, indexes 0 to 14, which covers every view assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ivHead = (RoundedImageView) bindings[2];
        this.ivHead.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etUserName = (EditText) bindings[1];
        this.etUserName.setTag(null);
        this.tvGetValidateCode = (TextView) bindings[10];
        this.tvGetValidateCode.setTag(null);
        this.ivRegister = (ImageView) bindings[11];
        this.ivRegister.setTag(null);
        this.tvRegisterProtocol = (TextView) bindings[12];
        this.tvRegisterProtocol.setTag(null);
        this.ivBack = (ImageView) bindings[13];
        this.ivBack.setTag(null);
        this.layoutCompany = (LinearLayout) bindings[3];
        this.layoutCompany.setTag(null);
        this.tvCompany = (TextView) bindings[4];
        this.tvCompany.setTag(null);
        this.tvMobileCode = (TextView) bindings[5];
        this.tvMobileCode.setTag(null);
        this.etMobile = (EditText) bindings[6];
        this.etMobile.setTag(null);
        this.etPassword = (EditText) bindings[7];
        this.etPassword.setTag(null);
        this.etValidateCode = (EditText) bindings[8];
        this.etValidateCode.setTag(null);
        this.cardGetCode = (CardView) bindings[9];
        this.cardGetCode.setTag(null);
        // Gets no setTag(null) because this view was found by id, not by a binding tag.
        this.viewStatus = (View) bindings[14];
        // Marks the root view with this binding so it can be looked up again from the view later.
        setRootTag(root);
        // listeners
        this.registerListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Ids pair with model methods in _internalCallbackOnClick: 1 chooseAvatar, 2
        // chooseCompany, 3 getValidateCode, 4 register, 5 registerProtocol, 6 finish. The field
        // initializers for the four inverse listeners have already run by this point, because Java
        // runs them right after the super call.
        this.finishListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.getValidateCodeListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.registerProtocolListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.chooseAvatarListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.chooseCompanyListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Starts with the full-rebind bit, so the first pass attaches every listener and fills
        // every view, even before a model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x200 is part of every mask
                // executeBindings tests. For example 0x200 & 0x301 is nonzero, so the
                // validate-code text is refreshed as well.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether from a field change (0x1 to 0x80), a new
            // model (0x100) or a full rebind (0x200).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other variable id, which tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 6 is the id of the "model" variable
        if (6 == variableId) {
            setModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; afterwards every field read in executeBindings finds no model and shows null,
     * and clicks and edits are ignored.
     */
    public void setModel(@Nullable RegisterViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x100 is in every per-field mask, so a new model makes the next pass re-read all
            // eight fields and move the observers to the new objects. The listener block, which
            // tests only 0x200, is skipped.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding itself that the model variable, id 6, changed, and
        // then schedules a rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public RegisterViewModel getModel() {
        return mModel;
    }

    /**
     * localFieldId is the slot that updateRegistration used in executeBindings. Returning true
     * marks the change as relevant, so the base class schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelValidateCodeStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelCompany((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelMobileCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelValidateCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelCodeBack((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id that ObservableField.set sends when its whole value changes. Bits by
     * slot: 0x1 validateCodeStr, 0x2 company, 0x4 password, 0x8 mobileCode, 0x10 userName, 0x20
     * validateCode, 0x40 codeBack, 0x80 mobile.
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
    private boolean onChangeModelMobileCode(android.databinding.ObservableField<java.lang.String> ModelMobileCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUserName(android.databinding.ObservableField<java.lang.String> ModelUserName, int fieldId) {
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
    private boolean onChangeModelCodeBack(android.databinding.ObservableField<java.lang.Boolean> ModelCodeBack, int fieldId) {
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

    /**
     * Runs on the UI thread when the base class acts on a scheduled rebind. Every view write is
     * gated on the snapshot of dirty bits, so unrelated views are not touched.
     */
    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a field change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelValidateCodeStrGet = null;
        android.databinding.ObservableField<java.lang.String> modelCompany = null;
        int modelCodeBackBoolean0Colorcolor_d0d0d0ModelCodeBackBoolean1ColorcolorPrimary = 0;
        java.lang.String modelCompanyGet = null;
        android.databinding.ObservableField<java.lang.String> modelValidateCodeStr = null;
        java.lang.String modelMobileGet = null;
        android.databinding.ObservableField<java.lang.String> modelMobile = null;
        java.lang.String modelMobileCodeGet = null;
        java.lang.String modelValidateCodeGet = null;
        java.lang.String modelPasswordGet = null;
        android.databinding.ObservableField<java.lang.String> modelMobileCode = null;
        java.lang.String modelUserNameGet = null;
        android.databinding.ObservableField<java.lang.String> modelPassword = null;
        android.databinding.ObservableField<java.lang.Boolean> modelCodeBack = null;
        // mModel is read once, so the whole pass uses one model even if setModel runs at the same
        // time.
        RegisterViewModel model = mModel;
        java.lang.Boolean modelCodeBackGet = null;
        boolean modelCodeBackBoolean0 = false;
        android.databinding.ObservableField<java.lang.String> modelValidateCode = null;
        android.databinding.ObservableField<java.lang.String> modelUserName = null;

        // 0x3ff covers every field bit plus the model and full-rebind bits. If none is set, no
        // model field is read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: with only 0x10 set, 0x10 & 0x301 is zero, so this block is skipped and only
            // the user-name block below runs.
            if ((dirtyFlags & 0x301L) != 0) {
                        if (model != null) {
                            // read model.validateCodeStr
                            modelValidateCodeStr = model.validateCodeStr;
                        }
                        // Moves the slot 0 observer to the current field object. When that object
                        // is null, as happens without a model, the slot is left unwatched.
                        updateRegistration(0, modelValidateCodeStr);


                        // A missing field leaves the local value null, which the text adapter then
                        // shows as the view's text.
                        if (modelValidateCodeStr != null) {
                            // read model.validateCodeStr.get()
                            modelValidateCodeStrGet = modelValidateCodeStr.get();
                        }
            }
            if ((dirtyFlags & 0x302L) != 0) {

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

                        if (model != null) {
                            // read model.mobileCode
                            modelMobileCode = model.mobileCode;
                        }
                        updateRegistration(3, modelMobileCode);


                        if (modelMobileCode != null) {
                            // read model.mobileCode.get()
                            modelMobileCodeGet = modelMobileCode.get();
                        }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                        if (model != null) {
                            // read model.userName
                            modelUserName = model.userName;
                        }
                        updateRegistration(4, modelUserName);


                        if (modelUserName != null) {
                            // read model.userName.get()
                            modelUserNameGet = modelUserName.get();
                        }
            }
            if ((dirtyFlags & 0x320L) != 0) {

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
            if ((dirtyFlags & 0x340L) != 0) {

                        if (model != null) {
                            // read model.codeBack
                            modelCodeBack = model.codeBack;
                        }
                        updateRegistration(6, modelCodeBack);


                        // codeBack or its content may be null. safeUnbox turns null into false, so
                        // a missing value gives the grey card colour and only true gives the
                        // primary colour. Both colours are looked up through the card view's
                        // resources.
                        if (modelCodeBack != null) {
                            // read model.codeBack.get()
                            modelCodeBackGet = modelCodeBack.get();
                        }


                        // read ModelCodeBack.get()
                        modelCodeBackBoolean0 = com.zaldeto.weichat.databinding.ActivityRegisterBinding.safeUnbox(modelCodeBackGet);
                    if((dirtyFlags & 0x340L) != 0) {
                        if(modelCodeBackBoolean0) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                        // read ModelCodeBack.get() ? @color/colorPrimary : @color/color_d0d0d0
                        modelCodeBackBoolean0Colorcolor_d0d0d0ModelCodeBackBoolean1ColorcolorPrimary = ((modelCodeBackBoolean0) ? (getColorFromResource(cardGetCode, R.color.colorPrimary)) : (getColorFromResource(cardGetCode, R.color.color_d0d0d0)));
            }
            // Mobile is read last. Each block stands alone, so the order of these reads does not
            // matter.
            if ((dirtyFlags & 0x380L) != 0) {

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
        if ((dirtyFlags & 0x200L) != 0) {

            // Listeners and text watchers are attached only on a full rebind, because their
            // objects never change. A model swap alone does not reattach them.
            this.ivHead.setOnClickListener(chooseAvatarListener);
            // Only the inverse-binding listener is passed, so every edit in the user-name box
            // calls userNameAttrChanged and writes the text back into the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUserName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameAttrChanged);
            this.tvGetValidateCode.setOnClickListener(getValidateCodeListener);
            this.ivRegister.setOnClickListener(registerListener);
            this.tvRegisterProtocol.setOnClickListener(registerProtocolListener);
            this.ivBack.setOnClickListener(finishListener);
            this.layoutCompany.setOnClickListener(chooseCompanyListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etValidateCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, validateCodeAttrChanged);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The adapter skips the write when the text already matches. This stops the loop of
            // edit, model set, rebind and setText from moving the cursor or repeating.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etUserName, modelUserNameGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The get-code label is driven by validateCodeStr, which is separate from the
            // validateCode value the user types.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetValidateCode, modelValidateCodeStrGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompany, modelCompanyGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobileCode, modelMobileCodeGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, modelMobileGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, modelPasswordGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etValidateCode, modelValidateCodeGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Uses the colour already chosen from codeBack, so card colour and codeBack change
            // together under bit 0x40.
            this.cardGetCode.setCardBackgroundColor(modelCodeBackBoolean0Colorcolor_d0d0d0ModelCodeBackBoolean1ColorcolorPrimary);
        }
    }
    /**
     * sourceId is the id given to each OnClickListener in the constructor. The model is read at
     * click time, so a click before any model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Id 1 is the avatar image.
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                RegisterViewModel model = mModel;



                // Each case uses the same null check, so a missing model makes a click a silent
                // no-op rather than a NullPointerException.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.chooseAvatar();
                }
                break;
            }
            // Id 2 is the company row, not the company text inside it.
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                RegisterViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.chooseCompany();
                }
                break;
            }
            // Id 3 is the get-code text, whose label comes from validateCodeStr.
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                RegisterViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.getValidateCode();
                }
                break;
            }
            // Id 4 is the register image.
            case 4: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                RegisterViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.register();
                }
                break;
            }
            // Id 5 is the protocol text.
            case 5: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                RegisterViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.registerProtocol();
                }
                break;
            }
            // Id 6 is the back image.
            case 6: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                RegisterViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.finish();
                }
                break;
            }
        }
    }
    /**
     * Called for each text change in etUserName. It reads the current text, converted to a String
     * by the adapter, and stores it in model.userName.
     */
    private android.databinding.InverseBindingListener userNameAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.userName.get()
            java.lang.String userNameGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(etUserName);
            // model.userName != null
            boolean modelUserNameJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            RegisterViewModel model = mModel;
            // model.userName
            android.databinding.ObservableField<java.lang.String> modelUserName = null;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            // With no model or no userName field the typed text is dropped, and the box keeps it
            // without it reaching any model.
            if (modelJavaLangObjectNull) {
                modelUserName = model.userName;
                // model.userName != null
                modelUserNameJavaLangObjectNull = (modelUserName) != (null);
                if (modelUserNameJavaLangObjectNull) {




                    // set fires onFieldChange with slot 4, which marks 0x10 and schedules a
                    // rebind. The rebind then finds the text unchanged and skips setText.
                    modelUserName.set(userNameGet);
                }
            }
        }
    };
    /**
     * Works the same way as the user-name listener, for etMobile and model.mobile. A successful
     * set flags bit 0x80.
     */
    private android.databinding.InverseBindingListener mobileAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mobile.get()
            java.lang.String mobileGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // model.mobile != null
            boolean modelMobileJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            RegisterViewModel model = mModel;
            // model.mobile
            android.databinding.ObservableField<java.lang.String> modelMobile = null;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelMobile = model.mobile;
                // model.mobile != null
                modelMobileJavaLangObjectNull = (modelMobile) != (null);
                if (modelMobileJavaLangObjectNull) {




                    modelMobile.set(mobileGet);
                }
            }
        }
    };
    /**
     * Works the same way, copying etPassword into model.password. A successful set flags bit 0x4.
     */
    private android.databinding.InverseBindingListener passwordAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password.get()
            java.lang.String passwordGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // model.password != null
            boolean modelPasswordJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            RegisterViewModel model = mModel;
            // model.password
            android.databinding.ObservableField<java.lang.String> modelPassword = null;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelPassword = model.password;
                // model.password != null
                modelPasswordJavaLangObjectNull = (modelPassword) != (null);
                if (modelPasswordJavaLangObjectNull) {




                    modelPassword.set(passwordGet);
                }
            }
        }
    };
    /**
     * Works the same way, copying etValidateCode into model.validateCode (bit 0x20). It does not
     * touch validateCodeStr, which only drives the get-code label.
     */
    private android.databinding.InverseBindingListener validateCodeAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.validateCode.get()
            java.lang.String validateCodeGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(etValidateCode);
            // model.validateCode != null
            boolean modelValidateCodeJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            RegisterViewModel model = mModel;
            // model.validateCode
            android.databinding.ObservableField<java.lang.String> modelValidateCode = null;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelValidateCode = model.validateCode;
                // model.validateCode != null
                modelValidateCodeJavaLangObjectNull = (modelValidateCode) != (null);
                if (modelValidateCodeJavaLangObjectNull) {




                    modelValidateCode.set(validateCodeGet);
                }
            }
        }
    };
    /**
     * Uses the app-wide default binding component; see the four-argument overload.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_register under root, attaching it when attachToRoot is true,
        // and returns the binding that DataBindingUtil creates for it.
        return android.databinding.DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the root view's layout params come only from the layout
        // itself.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and then goes through bind, which also checks the root tag.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's tag. A view from another layout, or one whose
        // tag was already cleared, fails with a RuntimeException.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Binding twice creates a second binding over the same views, and since the tags were
        // cleared by the first, later lookups rely on the root tag.
        return new ActivityRegisterBinding(bindingComponent, view);
    }
}

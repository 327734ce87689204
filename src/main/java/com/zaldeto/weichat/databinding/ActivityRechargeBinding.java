/*
 * Connects the views of the activity_recharge layout to a RechargeViewModel: seven observable
 * fields of the model fill text views and images, and seven clickable views plus the amount
 * EditText report back to the model. The state they share is one long bitmask, mDirtyFlags.
 * setModel, invalidateAll and the field-change handlers set bits in it under a lock and ask for a
 * rebind. executeBindings then takes and clears the mask and refreshes only the views whose bits
 * were set. Field observers are attached inside executeBindings through updateRegistration, so a
 * new model's fields are watched only once the pass after setModel has run.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.RechargeViewModel;

/**
 * Implements the generated click-callback interface, so each OnClickListener built in the
 * constructor reports back to _internalCallbackOnClick with its own source id.
 */
public class ActivityRechargeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * No other layouts are included, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Tells mapBindings to put the view found by the view_status id at slot 17 of the bindings
        // array; the other views are collected by their binding index.
        sViewsWithIds.put(R.id.view_status, 17);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Each mboundViewN holds the view at index N of the array built by mapBindings, and each is
     * final and assigned once in the constructor.
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final ImageView mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final CardView mboundView15;
    @NonNull
    private final View mboundView16;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final EditText mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    /**
     * The only view exposed publicly; unlike the other views, the constructor leaves its tag
     * untouched.
     */
    @NonNull
    public final View viewStatus;
    // variables
    @Nullable
    private RechargeViewModel mModel;
    // listeners
    private com.zaldeto.weichat.databinding.ActivityRechargeBinding.OnTextChangedImpl mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Two-way path for the amount field: whenever the EditText text changes, its current
        // string is written into model.money. Nothing is written if the model or its money field
        // is null. The set call fires onChangeModelMoney through the registration in slot 2, which
        // marks bit 0x4 and schedules a pass that pushes the value back into the same EditText.
        @Override
        public void onChange() {
            // Inverse of model.money.get()
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // model.money
            android.databinding.ObservableField<java.lang.String> model$getMoney = null;
            // model
            com.zaldeto.weichat.viewmodel.activity.RechargeViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model$getMoney = model.money;
            }
            // model.money != null
            boolean modelMoneyJavaLangObjectNull = false;

            modelMoneyJavaLangObjectNull = (model$getMoney) != (null);
            if (modelMoneyJavaLangObjectNull) {




                model$getMoney.set(((java.lang.String) callbackArg_0));
            }
        }
    };
    // General variables.
    private long mDirtyFlags = -1L;
    // OnClickListeners
    private final android.view.View.OnClickListener mCallback152;
    private final android.view.View.OnClickListener mCallback153;
    private final android.view.View.OnClickListener mCallback158;
    private final android.view.View.OnClickListener mCallback156;
    private final android.view.View.OnClickListener mCallback157;
    private final android.view.View.OnClickListener mCallback154;
    private final android.view.View.OnClickListener mCallback155;

    /**
     * Builds the binding from a root whose child views carry binding tags; bind checks only the
     * root's tag before calling this.
     */
    public ActivityRechargeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 passed up is the number of observable-field slots, numbered 0 to 6, that
        // updateRegistration and onFieldChange use below.
        super(bindingComponent, root, 7);
        // 18 views are collected: indices 0 to 16 come from binding tags, and index 17 comes from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Once a view is found and stored, its binding tag is reset to null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (CardView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.makeramen.roundedimageview.RoundedImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.viewStatus = (View) bindings[17];
        // Stores this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback152 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Each listener carries a source id from 1 to 7, which _internalCallbackOnClick switches
        // on. The field names do not follow that order: mCallback158 carries 7 and mCallback154
        // carries 3.
        mCallback153 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback158 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback156 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback157 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback154 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback155 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Schedules the first full pass, so every view is filled and the click listeners are
        // attached.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with the rebind-everything bit 0x100 rather than OR-ing it in. One
     * bit is enough because every section of executeBindings tests a mask that contains 0x100. The
     * field starts at -1 with all bits set, so hasPendingBindings already reports true before the
     * constructor reaches this.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, from a setModel, invalidateAll or field change until
        // executeBindings clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by the binding framework. The model id is the only one accepted; any
     * other id returns false and leaves all state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6: id of the "model" variable
        if (6 == variableId) {
            // A value that is not a RechargeViewModel makes this cast throw ClassCastException.
            setModel((RechargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Swapping the model marks bit 0x80, which is part of every section mask. The next pass
     * therefore re-reads and re-registers all seven fields of the new model, and a null model
     * blanks them. The old model's fields stay registered until that pass runs.
     */
    public void setModel(@Nullable RechargeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that property 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public RechargeViewModel getModel() {
        return mModel;
    }

    /**
     * Dispatches a change from the observable registered in slot localFieldId to its handler. The
     * slot numbers are the first arguments of updateRegistration in executeBindings; for example,
     * a change to model.money arrives as slot 2. A true result means a dirty bit was set, which
     * tells the framework to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelExchangeType((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelHeaderUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelMoney((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelExchangeValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelKind((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelConversionValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // A slot outside 0 to 6 reports no change.
        return false;
    }
    /**
     * Each handler sets the single dirty bit of its field, bit n for slot n, so exchangeType in
     * slot 0 sets 0x1. Only fieldId 0, a change of the whole observed value, counts; any other id
     * is ignored and returns false.
     */
    private boolean onChangeModelExchangeType(android.databinding.ObservableField<java.lang.Integer> ModelExchangeType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHeaderUrl(android.databinding.ObservableField<java.lang.String> ModelHeaderUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for model-side changes and also for typing, because the inverse listener writes the
     * EditText text into model.money.
     */
    private boolean onChangeModelMoney(android.databinding.ObservableField<java.lang.String> ModelMoney, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(android.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExchangeValue(android.databinding.ObservableField<java.lang.String> ModelExchangeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelKind(android.databinding.ObservableField<java.lang.String> ModelKind, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, which makes the next pass refresh mboundView8.
     */
    private boolean onChangeModelConversionValue(android.databinding.ObservableField<java.lang.String> ModelConversionValue, int fieldId) {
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
        // Copies and zeroes the mask under the lock. A change that arrives while the views are
        // being updated then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, 0 or false, and that is what a view receives when the model
        // or the field is null.
        java.lang.Integer modelExchangeTypeGet = null;
        int modelExchangeTypeJavaLangObjectNullSafeUnboxModelExchangeTypeGet = 0;
        android.graphics.drawable.Drawable modelGetErrorModelGetPlaceHolder = null;
        com.zaldeto.weichat.viewmodel.activity.RechargeViewModel model = mModel;
        java.lang.String modelHeaderUrlGet = null;
        android.databinding.ObservableField<java.lang.Integer> modelExchangeType = null;
        android.graphics.drawable.Drawable mboundView101PojoModelExchangeTypeJavaLangObjectNullMboundView101AndroidDrawableTickCheckMboundView101AndroidDrawableTikeCheckMboundView10AndroidDrawableTikeCheck = null;
        java.lang.String modelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> modelExchangeValue = null;
        java.lang.String modelExchangeValueGet = null;
        java.lang.String modelKindGet = null;
        android.graphics.drawable.Drawable mboundView121PojoModelExchangeTypeJavaLangObjectNullMboundView121AndroidDrawableTickCheckedMboundView121AndroidDrawableTikeCheckMboundView12AndroidDrawableTikeCheck = null;
        android.graphics.drawable.Drawable modelExchangeType3MboundView14Drawable = null;
        java.lang.String modelConversionValueGet = null;
        com.zaldeto.weichat.databinding.ActivityRechargeBinding.OnTextChangedImpl modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        android.databinding.ObservableField<java.lang.String> modelHeaderUrl = null;
        android.graphics.drawable.Drawable modelGetErrorModelGetPlaceHolder1 = null;
        android.databinding.ObservableField<java.lang.String> modelConversionValue = null;
        android.databinding.ObservableField<java.lang.String> modelKind = null;
        java.lang.String modelMoneyGet = null;
        boolean model1to3JavaLangObjectNull = false;
        android.databinding.ObservableField<java.lang.String> modelMoney = null;
        boolean model2JavaLangObjectNull = false;
        android.databinding.ObservableField<java.lang.String> modelTitle = null;
        boolean modelExchangeTypeJavaLangObjectNullModelExchangeType3 = false;

        // All value reads are skipped when none of bits 0 to 8 is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each section tests one field's bit plus 0x80 (model replaced) and 0x100 (rebind
            // everything). Here 0x182 is headerUrl's 0x2, so the section runs when headerUrl
            // changes, when the model is swapped, or when everything is invalidated.
            if ((dirtyFlags & 0x182L) != 0) {

                    // The placeholder and error drawables are read in the same section, so they
                    // refresh only when headerUrl, the model or everything is marked, never on
                    // their own.
                    if (model != null) {
                        // read model.placeHolder
                        modelGetErrorModelGetPlaceHolder = model.getPlaceHolder();
                        // read model.headerUrl
                        modelHeaderUrl = model.headerUrl;
                        // read model.error
                        modelGetErrorModelGetPlaceHolder1 = model.getError();
                    }
                    // Points slot 1 at the current headerUrl field, or drops the slot's listener
                    // when that field is null, so later set calls on it reach
                    // onChangeModelHeaderUrl.
                    updateRegistration(1, modelHeaderUrl);


                    if (modelHeaderUrl != null) {
                        // read model.headerUrl.get()
                        modelHeaderUrlGet = modelHeaderUrl.get();
                    }
            }
            // exchangeType drives three tick images. safeUnbox turns a null value into 0, so with
            // no model or no value all three comparisons are false and every image gets
            // tike_check.
            if ((dirtyFlags & 0x181L) != 0) {


                    if (model != null) {
                        // read model.exchangeType
                        modelExchangeType = model.exchangeType;
                    }
                    updateRegistration(0, modelExchangeType);


                    if (modelExchangeType != null) {
                        // read model.exchangeType.get()
                        modelExchangeTypeGet = modelExchangeType.get();
                    }


                    // read safeUnbox(model.exchangeType.get())
                    modelExchangeTypeJavaLangObjectNullSafeUnboxModelExchangeTypeGet = ViewDataBinding.safeUnbox(modelExchangeTypeGet);
                    // read model.exchangeType.get() == 1
                    model1to3JavaLangObjectNull = (modelExchangeTypeJavaLangObjectNullSafeUnboxModelExchangeTypeGet) == (1);
                    // read model.exchangeType.get() == 2
                    model2JavaLangObjectNull = (modelExchangeTypeJavaLangObjectNullSafeUnboxModelExchangeTypeGet) == (2);
                    // read model.exchangeType.get() == 3
                    modelExchangeTypeJavaLangObjectNullModelExchangeType3 = (modelExchangeTypeJavaLangObjectNullSafeUnboxModelExchangeTypeGet) == (3);
                // These branch bits are set only on the local copy and record which side of each
                // comparison was taken, as in the flag mapping at the end. The drawable choice
                // below reads the booleans directly.
                if((dirtyFlags & 0x181L) != 0) {
                    if(model1to3JavaLangObjectNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x181L) != 0) {
                    if(model2JavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x181L) != 0) {
                    if(modelExchangeTypeJavaLangObjectNullModelExchangeType3) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // Worked case: exchangeType holds 2, so only model2JavaLangObjectNull is true.
                    // mboundView12 gets tick_checked, while mboundView10 and mboundView14 get
                    // tike_check. At most one image is ever checked, because the value can equal
                    // at most one of 1, 2 and 3.
                    if (model1to3JavaLangObjectNull) {
                        // read model.exchangeType.get() == 1 ? @drawable/tick_checked : @drawable/tike_check
                        mboundView101PojoModelExchangeTypeJavaLangObjectNullMboundView101AndroidDrawableTickCheckMboundView101AndroidDrawableTikeCheckMboundView10AndroidDrawableTikeCheck = getDrawableFromResource(mboundView10, R.drawable.tick_checked);
                    }
                    else {
                        // read model.exchangeType.get() == 1 ? @drawable/tick_checked : @drawable/tike_check
                        mboundView101PojoModelExchangeTypeJavaLangObjectNullMboundView101AndroidDrawableTickCheckMboundView101AndroidDrawableTikeCheckMboundView10AndroidDrawableTikeCheck = getDrawableFromResource(mboundView10, R.drawable.tike_check);
                    }
                    if (model2JavaLangObjectNull) {
                        // read model.exchangeType.get() == 2 ? @drawable/tick_checked : @drawable/tike_check
                        mboundView121PojoModelExchangeTypeJavaLangObjectNullMboundView121AndroidDrawableTickCheckedMboundView121AndroidDrawableTikeCheckMboundView12AndroidDrawableTikeCheck = getDrawableFromResource(mboundView12, R.drawable.tick_checked);
                    }
                    else {
                        // read model.exchangeType.get() == 2 ? @drawable/tick_checked : @drawable/tike_check
                        mboundView121PojoModelExchangeTypeJavaLangObjectNullMboundView121AndroidDrawableTickCheckedMboundView121AndroidDrawableTikeCheckMboundView12AndroidDrawableTikeCheck = getDrawableFromResource(mboundView12, R.drawable.tike_check);
                    }
                    if (modelExchangeTypeJavaLangObjectNullModelExchangeType3) {
                        // read model.exchangeType.get() == 3 ? @drawable/tick_checked : @drawable/tike_check
                        modelExchangeType3MboundView14Drawable = getDrawableFromResource(mboundView14, R.drawable.tick_checked);
                    }
                    else {
                        // read model.exchangeType.get() == 3 ? @drawable/tick_checked : @drawable/tike_check
                        modelExchangeType3MboundView14Drawable = getDrawableFromResource(mboundView14, R.drawable.tike_check);
                    }
            }
            // 0x184 is money's bit 0x4 plus the model and rebind bits.
            if ((dirtyFlags & 0x184L) != 0) {


                    if (model != null) {
                        // read model.money
                        modelMoney = model.money;
                    }
                    // Slot 2 has to be watched so that text written by the inverse listener, or by
                    // the model itself, reaches the EditText again.
                    updateRegistration(2, modelMoney);


                    if (modelMoney != null) {
                        // read model.money.get()
                        modelMoneyGet = modelMoney.get();
                    }
            }
            // 0x188 adds title's bit 0x8; the title fills mboundView2.
            if ((dirtyFlags & 0x188L) != 0) {


                    if (model != null) {
                        // read model.title
                        modelTitle = model.title;
                    }
                    updateRegistration(3, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.get()
                        modelTitleGet = modelTitle.get();
                    }
            }
            // exchangeValue (0x10) fills mboundView6.
            if ((dirtyFlags & 0x190L) != 0) {


                    if (model != null) {
                        // read model.exchangeValue
                        modelExchangeValue = model.exchangeValue;
                    }
                    updateRegistration(4, modelExchangeValue);


                    if (modelExchangeValue != null) {
                        // read model.exchangeValue.get()
                        modelExchangeValueGet = modelExchangeValue.get();
                    }
            }
            // Only 0x180: the text-change callback depends on the model object itself, not on any
            // of its fields. It is rebuilt only when the model is swapped or everything is
            // invalidated.
            if ((dirtyFlags & 0x180L) != 0) {

                    // One OnTextChangedImpl is created lazily and then reused, with only its
                    // target model replaced. With a null model the local stays null, so no
                    // OnTextChanged reaches the EditText below.
                    if (model != null) {
                        // read model::onSearchText
                        modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mModelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                        modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(model);
                    }
            }
            // kind (0x20) fills mboundView5.
            if ((dirtyFlags & 0x1a0L) != 0) {


                    if (model != null) {
                        // read model.kind
                        modelKind = model.kind;
                    }
                    updateRegistration(5, modelKind);


                    if (modelKind != null) {
                        // read model.kind.get()
                        modelKindGet = modelKind.get();
                    }
            }
            // conversionValue (0x40) fills mboundView8.
            if ((dirtyFlags & 0x1c0L) != 0) {


                    if (model != null) {
                        // read model.conversionValue
                        modelConversionValue = model.conversionValue;
                    }
                    // Slot 6 is re-pointed on every pass that reads conversionValue, which keeps
                    // onChangeModelConversionValue tied to the current model's field.
                    updateRegistration(6, modelConversionValue);


                    if (modelConversionValue != null) {
                        // read model.conversionValue.get()
                        modelConversionValueGet = modelConversionValue.get();
                    }
            }
        }
        // Click listeners never change, because they read mModel at click time. They are attached
        // only on a full rebind, which the constructor's invalidateAll guarantees once.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView1.setOnClickListener(mCallback152);
            this.mboundView11.setOnClickListener(mCallback155);
            this.mboundView13.setOnClickListener(mCallback156);
            this.mboundView15.setOnClickListener(mCallback157);
            this.mboundView16.setOnClickListener(mCallback158);
            this.mboundView3.setOnClickListener(mCallback153);
            this.mboundView9.setOnClickListener(mCallback154);
        }
        // The three tick images share the 0x181 mask, so they always update together.
        // loadHeaderImage gets a null string and a null drawable, and only the chosen tick
        // drawable as its last argument.
        if ((dirtyFlags & 0x181L) != 0) {

            com.norvezo.library.utils.BindingUtil.loadHeaderImage(this.mboundView10, (java.lang.String) null, (android.graphics.drawable.Drawable) null, mboundView101PojoModelExchangeTypeJavaLangObjectNullMboundView101AndroidDrawableTickCheckMboundView101AndroidDrawableTikeCheckMboundView10AndroidDrawableTikeCheck);
            com.norvezo.library.utils.BindingUtil.loadHeaderImage(this.mboundView12, (java.lang.String) null, (android.graphics.drawable.Drawable) null, mboundView121PojoModelExchangeTypeJavaLangObjectNullMboundView121AndroidDrawableTickCheckedMboundView121AndroidDrawableTikeCheckMboundView12AndroidDrawableTikeCheck);
            com.norvezo.library.utils.BindingUtil.loadHeaderImage(this.mboundView14, (java.lang.String) null, (android.graphics.drawable.Drawable) null, modelExchangeType3MboundView14Drawable);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // A null title from a missing model or field is passed straight to setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTitleGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The avatar view receives the headerUrl string, the model's error drawable and its
            // placeholder drawable, in that order. All three are null when there is no model.
            com.norvezo.library.utils.BindingUtil.loadHeaderImage(this.mboundView4, modelHeaderUrlGet, modelGetErrorModelGetPlaceHolder1, modelGetErrorModelGetPlaceHolder);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelKindGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelExchangeValueGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // This is the model-to-view half of the two-way binding on mboundView7; the
            // view-to-model half is mboundView7androidTextAttrChanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelMoneyGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Installs the model's onSearchText callback and the inverse listener together as one
            // watcher, so typing notifies onSearchText and also copies the text into model.money.
            // With no model, the inverse listener is still installed and finds nothing to write
            // to.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)modelOnSearchTextAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelConversionValueGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.zaldeto.weichat.viewmodel.activity.RechargeViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull1 = false;
        // model != null
        boolean modelJavaLangObjectNull2 = false;
        // model != null
        boolean modelJavaLangObjectNull3 = false;
        // model != null
        boolean modelJavaLangObjectNull4 = false;
        // model != null
        boolean modelJavaLangObjectNull5 = false;
        // model != null
        boolean modelJavaLangObjectNull6 = false;


        // Routes each click by the source id fixed in the constructor. Ids 1 (mboundView1) and 7
        // (mboundView16) both call finish, and 2 (mboundView3) calls ok. Ids 3, 4 and 5
        // (mboundView9, 11, 13) select exchange types 1, 2 and 3, and 6 (mboundView15) calls pay.
        // The model is read fresh at click time, and a click with no model does nothing.
        switch(sourceId) {
            case 1: {
                // model
                model = mModel;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    // model.finish()
                    model.finish();
                }
                break;
            }
            case 2: {
                // model
                model = mModel;
                // model != null
                modelJavaLangObjectNull2 = (model) != (null);
                if (modelJavaLangObjectNull2) {

                    // model.ok()
                    model.ok();
                }
                break;
            }
            // The tick images change only if this call updates the exchangeType field, whose
            // change then arrives through slot 0.
            case 3: {
                // model
                model = mModel;
                // model != null
                modelJavaLangObjectNull4 = (model) != (null);
                if (modelJavaLangObjectNull4) {

                    // model.exchangeType(1)
                    model.exchangeType(1);
                }
                break;
            }
            case 4: {
                // model
                model = mModel;
                // model != null
                modelJavaLangObjectNull5 = (model) != (null);
                if (modelJavaLangObjectNull5) {

                    // model.exchangeType(2)
                    model.exchangeType(2);
                }
                break;
            }
            case 5: {
                // model
                model = mModel;
                // model != null
                modelJavaLangObjectNull3 = (model) != (null);
                if (modelJavaLangObjectNull3) {

                    // model.exchangeType(3)
                    model.exchangeType(3);
                }
                break;
            }
            // Pay goes to mboundView15, the card view.
            case 6: {
                // model
                model = mModel;
                // model != null
                modelJavaLangObjectNull1 = (model) != (null);
                if (modelJavaLangObjectNull1) {

                    // model.pay()
                    model.pay();
                }
                break;
            }
            case 7: {
                // model
                model = mModel;
                // model != null
                modelJavaLangObjectNull6 = (model) != (null);
                if (modelJavaLangObjectNull6) {

                    // model.finish()
                    model.finish();
                }
                break;
            }
        }
    }

    /**
     * Inflates activity_recharge into root, optionally attaching it, using the default
     * DataBindingComponent.
     */
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands both inflation and creation of the binding to DataBindingUtil, using this layout's
        // resource id.
        return DataBindingUtil.<ActivityRechargeBinding>inflate(inflater, R.layout.activity_recharge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against a
        // parent. It then goes through bind, which checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_recharge, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact tag. A view from any other layout, or one without a tag,
        // throws a RuntimeException that includes the tag it found.
        if (!"layout/activity_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRechargeBinding(bindingComponent, view);
    }
    /**
     * Turns TextViewBindingAdapter's OnTextChanged callback into a call to the current model's
     * onSearchText with the same four arguments.
     */
    public static class OnTextChangedImpl implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.zaldeto.weichat.viewmodel.activity.RechargeViewModel value;
        public OnTextChangedImpl setValue(com.zaldeto.weichat.viewmodel.activity.RechargeViewModel value) {
            this.value = value;
            // A null model gives null instead of this instance, but the field is still overwritten
            // with null.
            return this.value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Relies on setValue having been given a non-null model first; executeBindings hands
            // this object to the EditText only in that case.
            this.value.onSearchText(arg0, arg1, arg2, arg3);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.exchangeType
        flag 1 (0x2L): model.headerUrl
        flag 2 (0x4L): model.money
        flag 3 (0x8L): model.title
        flag 4 (0x10L): model.exchangeValue
        flag 5 (0x20L): model.kind
        flag 6 (0x40L): model.conversionValue
        flag 7 (0x80L): model
        flag 8 (0x100L): rebind everything
        flag 9 (0x200L): model.exchangeType.get() == 2 is false
        flag 10 (0x400L): model.exchangeType.get() == 2 is true
        flag 11 (0x800L): model.exchangeType.get() == 3 is false
        flag 12 (0x1000L): model.exchangeType.get() == 3 is true
        flag 13 (0x2000L): model.exchangeType.get() == 1 is false
        flag 14 (0x4000L): model.exchangeType.get() == 1 is true
    flag mapping end*/
}

/*
 * Keeps the views of the activity_total_bill layout in step with a TotalBillViewModel: six
 * ObservableField<String> values (income, expenditure, type, currency, time, title) are shown in
 * six TextViews, and clicks on four views are sent back to the model. Each source of change sets
 * its own bit in mDirtyFlags: 0x1–0x20 for the six fields in slot order, 0x40 for setModel and
 * 0x80 for invalidateAll. executeBindings then updates only the views whose mask matches those
 * bits. Field changes reach onFieldChange through the registrations made in executeBindings, and
 * clicks reach _internalCallbackOnClick through the four OnClickListener callbacks.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.TotalBillViewModel;

public class ActivityTotalBillBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1L sets every bit, so the binding is pending before the first pass, and every mask in
     * executeBindings matches the first time.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private TotalBillViewModel mModel;
    @NonNull
    private final ImageView backImage;
    @NonNull
    private final TextView currencyView;
    /**
     * The four callbacks are created in the constructor, and each one carries the id passed to
     * _internalCallbackOnClick: 1 is back, 2 is time, 3 is currency and 4 is type.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final TextView expenditureView;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final TextView incomeView;
    @NonNull
    private final TextView timeView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView typeView;

    public ActivityTotalBillBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of observed-field slots, matching localFieldId 0–5 in onFieldChange and
        // the updateRegistration slots in executeBindings.
        super(bindingComponent, root, 6);
        // Eight views are mapped, with indexes 0–7: root 0, back 1, title 2, time 3, currency 4,
        // type 5, expenditure 6 and income 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backImage = (ImageView) bindings[1];
        this.backImage.setTag(null);
        this.currencyView = (TextView) bindings[4];
        this.currencyView.setTag(null);
        this.expenditureView = (TextView) bindings[6];
        this.expenditureView.setTag(null);
        this.incomeView = (TextView) bindings[7];
        this.incomeView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeView = (TextView) bindings[3];
        this.timeView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.typeView = (TextView) bindings[5];
        this.typeView.setTag(null);
        setRootTag(root);
        // Listeners are only built here; they are attached to views in executeBindings when bit
        // 0x80 is set.
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets 0x80 so the first pass attaches the click listeners and fills every TextView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x80 alone. Every text mask includes 0x80, so a full
                // invalidate still refreshes every view and re-registers every field.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the "model" variable
        if (6 == variableId) {
            setModel((TotalBillViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x40, which is part of all six text masks, so the next pass reads every field from the
     * new model. A null model leaves every text null, and updateRegistration is then called with
     * null for each slot.
     */
    public void setModel(@Nullable TotalBillViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The click listeners are not re-attached for a new model; they read mModel at click
            // time instead.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public TotalBillViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. For example,
        // slot 3 is currency and sets 0x8. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIncome((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelExpenditure((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelType((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelCurrency((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeModelTime((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeModelIncome(ObservableField<String> ModelIncome, int fieldId) {
        // A true result reports that the binding is now dirty; any fieldId other than 0 is
        // ignored. The other five handlers follow the same pattern with bits 0x2, 0x4, 0x8, 0x10
        // and 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExpenditure(ObservableField<String> ModelExpenditure, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelType(ObservableField<String> ModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrency(ObservableField<String> ModelCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTime(ObservableField<String> ModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a change that arrives during
        // this pass sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelIncomeGet = null;
        java.lang.String modelCurrencyGet = null;
        // The model is read once into a local, so every read in this pass comes from the same
        // model even if setModel runs meanwhile.
        com.zaldeto.weichat.viewmodel.activity.TotalBillViewModel model = mModel;
        java.lang.String modelTypeGet = null;
        java.lang.String modelTimeGet = null;
        java.lang.String modelTitleGet = null;
        java.lang.String modelExpenditureGet = null;
        android.databinding.ObservableField<java.lang.String> modelIncome = null;
        android.databinding.ObservableField<java.lang.String> modelCurrency = null;
        android.databinding.ObservableField<java.lang.String> modelExpenditure = null;
        android.databinding.ObservableField<java.lang.String> modelTitle = null;
        android.databinding.ObservableField<java.lang.String> modelType = null;
        android.databinding.ObservableField<java.lang.String> modelTime = null;

        // 0xff covers all eight bits; if none is set, no field is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1: a full invalidate, a new model, or a change to income.
            // For example, flags of 0x40 match here and in all five masks below.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read model.income
                        modelIncome = model.income;
                    }
                    // Points slot 0 at the current model's income field, so a field from an
                    // earlier model stops reporting changes. Passing null removes the
                    // registration.
                    updateRegistration(0, modelIncome);


                    // When the model or the field is null, modelIncomeGet stays null and the
                    // TextView gets null text.
                    if (modelIncome != null) {
                        // read model.income.get()
                        modelIncomeGet = modelIncome.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (model != null) {
                        // read model.expenditure
                        modelExpenditure = model.expenditure;
                    }
                    updateRegistration(1, modelExpenditure);


                    if (modelExpenditure != null) {
                        // read model.expenditure.get()
                        modelExpenditureGet = modelExpenditure.get();
                    }
            }
            // 0xc4 is 0x80 | 0x40 | 0x4, for type changes in slot 2.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (model != null) {
                        // read model.type
                        modelType = model.type;
                    }
                    updateRegistration(2, modelType);


                    if (modelType != null) {
                        // read model.type.get()
                        modelTypeGet = modelType.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (model != null) {
                        // read model.currency
                        modelCurrency = model.currency;
                    }
                    updateRegistration(3, modelCurrency);


                    if (modelCurrency != null) {
                        // read model.currency.get()
                        modelCurrencyGet = modelCurrency.get();
                    }
            }
            // 0xd0 is 0x80 | 0x40 | 0x10. A change to time alone (0x10) matches only this block
            // and the timeView update below.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (model != null) {
                        // read model.time
                        modelTime = model.time;
                    }
                    updateRegistration(4, modelTime);


                    if (modelTime != null) {
                        // read model.time.get()
                        modelTimeGet = modelTime.get();
                    }
            }
            // 0xe0 is 0x80 | 0x40 | 0x20, for title changes in slot 5.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.title;
                    }
                    updateRegistration(5, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.get()
                        modelTitleGet = modelTitle.get();
                    }
            }
        }
        // Only a full invalidate attaches the listeners. setModel (0x40) does not, because the
        // callbacks look up mModel when a click happens.
        if ((dirtyFlags & 0x80L) != 0) {

            this.backImage.setOnClickListener(mCallback1);
            this.currencyView.setOnClickListener(mCallback3);
            this.timeView.setOnClickListener(mCallback2);
            this.typeView.setOnClickListener(mCallback4);
        }
        // Views are written only after all reads are done, using the same masks, so each TextView
        // changes only when its field, the model or a full invalidate was flagged.
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitleGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, modelTimeGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.currencyView, modelCurrencyGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, modelTypeGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.expenditureView, modelExpenditureGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.incomeView, modelIncomeGet);
        }
    }
    /**
     * Runs for a click on any of the four wired views. sourceId is the id given to that view's
     * OnClickListener in the constructor.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean modelJavaLangObjectNull = false;
        com.zaldeto.weichat.viewmodel.activity.TotalBillViewModel model = mModel;



        // Sources: 1 is backImage and calls finish, 2 is timeView and calls checkTime, 3 is
        // currencyView and calls checkCurrency, 4 is typeView and calls checkType. With a null
        // model the click does nothing.
        switch(sourceId) {
            case 3: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.checkCurrency();
                }
                break;
            }
            case 4: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.checkType();
                }
                break;
            }
            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.finish();
                }
                break;
            }
            case 2: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.checkTime();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityTotalBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTotalBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the activity_total_bill layout, the parent and the attach choice to
        // DataBindingUtil.inflate, which returns this binding type.
        return DataBindingUtil.<ActivityTotalBillBinding>inflate(inflater, R.layout.activity_total_bill, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTotalBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTotalBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching it, then runs the root through bind and
        // its tag check.
        return bind(inflater.inflate(R.layout.activity_total_bill, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTotalBillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTotalBillBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that still carries this layout's marker tag is accepted; any other view
        // throws a RuntimeException.
        if (!"layout/activity_total_bill_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTotalBillBinding(bindingComponent, view);
    }
}

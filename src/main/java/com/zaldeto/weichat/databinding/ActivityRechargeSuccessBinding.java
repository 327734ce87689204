/*
 * Binds one screen's views to a model: a text view that finishes the model when clicked, a header
 * image, and two text views fed by the model's recharge type and pay amount. Changes are tracked
 * as bits in mDirtyFlags: bits 0–2 are set when an observable field changes, bit 3 when the model
 * is replaced, and bit 4 on a full invalidate. executeBindings takes and clears those bits, then
 * re-reads and re-registers only the fields whose mask matches. It also writes only the views
 * whose mask matches. A binding comes from bind or inflate, which check the root tag or inflate
 * the layout first.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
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
import com.zaldeto.weichat.viewmodel.activity.RechargeSuccessViewModel;
import com.norvezo.library.utils.BindingUtil;

/**
 * Implementing the click listener interface lets a single shared OnClickListener forward clicks
 * back here by source id.
 */
public class ActivityRechargeSuccessBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Created once in the constructor and attached to mboundView1 only when executeBindings runs
     * with the full-invalidate bit set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    @Nullable
    private RechargeSuccessViewModel mModel;

    public ActivityRechargeSuccessBinding(@NonNull DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // The 3 reserves the observable-listener slots 0, 1 and 2 that onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 3);
        // Five views are mapped, indexed 0 to 4, matching the five mboundView fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is held in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with the invalidate bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is included in every mask in executeBindings, so a full invalidate
                // rewrites all four views and reattaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6: variable id of "model"
        if (6 == variableId) {
            // A non-null value of another type throws ClassCastException here.
            setModel((RechargeSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable RechargeSuccessViewModel model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x1a, 0x19 and 0x1c, so all three observables are re-read
            // and re-registered; the click listener, guarded by 0x10 alone, is left as is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public RechargeSuccessViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is rechargeType, 1 is headerUrl, 2 is
        // payMoney; unknown slots cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelRechargeType((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelHeaderUrl((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelPayMoney((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * A change reported with a field id other than 0 returns false and sets no bit, so no rebind
     * follows.
     */
    private boolean onChangeModelRechargeType(ObservableField<String> ModelRechargeType, int fieldId) {
        // 0: change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHeaderUrl(ObservableField<String> ModelHeaderUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPayMoney(ObservableField<String> ModelPayMoney, int fieldId) {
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
        // Flags are copied and cleared under the lock, so a change arriving mid-bind sets fresh
        // bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelRechargeTypeGet = null;
        java.lang.String modelPayMoneyGet = null;
        java.lang.String modelHeaderUrlGet = null;
        com.zaldeto.weichat.viewmodel.activity.RechargeSuccessViewModel model = mModel;

        android.graphics.drawable.Drawable modelGetPlaceHolder = null;
        android.databinding.ObservableField<java.lang.String> modelRechargeType = null;
        android.graphics.drawable.Drawable modelGetError = null;
        android.databinding.ObservableField<java.lang.String> modelHeaderUrl = null;
        android.databinding.ObservableField<java.lang.String> modelPayMoney = null;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: only headerUrl changed, so the flags are 0x2; 0x2 & 0x1a is nonzero while
            // 0x2 & 0x19 and 0x2 & 0x1c are zero, so only the image is reloaded.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.placeHolder
                        modelGetPlaceHolder = model.getPlaceHolder();
                        // read model.headerUrl
                        modelHeaderUrl = model.headerUrl;
                        // read model.error
                        modelGetError = model.getError();
                    }
                    // Called even when modelHeaderUrl is null, which drops the listener on a
                    // previous model's field after the model is replaced or cleared.
                    updateRegistration(1, modelHeaderUrl);

                    // With no model or no field, the url stays null and null is passed on to the
                    // image loader.
                    if (modelHeaderUrl != null) {
                        // read model.headerUrl.get()
                        modelHeaderUrlGet = modelHeaderUrl.get();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.rechargeType
                        modelRechargeType = model.rechargeType;
                    }
                    // Slot 0 is re-pointed at the current model's rechargeType, or cleared when it
                    // is null.
                    updateRegistration(0, modelRechargeType);

                    if (modelRechargeType != null) {
                        // read model.rechargeType.get()
                        modelRechargeTypeGet = modelRechargeType.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.payMoney
                        modelPayMoney = model.payMoney;
                    }
                    // Slot 2 tracks payMoney the same way.
                    updateRegistration(2, modelPayMoney);

                    if (modelPayMoney != null) {
                        // read model.payMoney.get()
                        modelPayMoneyGet = modelPayMoney.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Reached only after invalidateAll, since no other path sets bit 0x10.
            this.mboundView1.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The url, error drawable and placeholder drawable are all null when the model is
            // null.
            BindingUtil.loadHeaderImage(this.mboundView2, modelHeaderUrlGet, modelGetError, modelGetPlaceHolder);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Shows null text when the model or its payMoney field is null.
            TextViewBindingAdapter.setText(this.mboundView3, modelPayMoneyGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, modelRechargeTypeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelFinishJavaLangObjectNull = false;
        // model
        com.zaldeto.weichat.viewmodel.activity.RechargeSuccessViewModel model = mModel;



        // mModel is read once into a local, so a concurrent setModel cannot swap it between the
        // check and the call; with no model the click does nothing.
        modelFinishJavaLangObjectNull = (model) != (null);
        if (modelFinishJavaLangObjectNull) {




            model.finish();
        }
    }

    @NonNull
    public static ActivityRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on this layout always producing this binding class.
        return (ActivityRechargeSuccessBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_recharge_success, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_recharge_success, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRechargeSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeSuccessBinding bind(@NonNull View view,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's, including a null tag, before
        // fields are cast.
        if (!"layout/activity_recharge_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Construction maps the views and schedules the first bind.
        return new ActivityRechargeSuccessBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.rechargeType
        flag 1 (0x2L): model.headerUrl
        flag 2 (0x4L): model.payMoney
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Connects the add-receipt-QR-code layout to an AddReceiptQRcodeViewModel: two clickable views,
 * two tick images, two panels whose visibility follows the chosen option, and a rounded image for
 * the money QR code, under an included title layout. The model's checkWay and moneyQRCode
 * observables are watched in slots 0 and 1. Their changes, a new model or a full invalidate set
 * bits in mDirtyFlags, and executeBindings later reads and clears them to refresh only the
 * affected views. Clicks on the two clickable views arrive at _internalCallbackOnClick and call
 * the model's checkWay with 1 or 2. The static inflate and bind methods build an instance from the
 * layout.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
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

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.AddReceiptQRcodeViewModel;
import com.norvezo.library.databinding.LayoutTitleBinding;
import com.norvezo.library.utils.BindingUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityAddReceiptQrcodeBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final RoundedImageView mboundView7;
    @Nullable
    private AddReceiptQRcodeViewModel mModel;
    /**
     * These click listeners carry source ids 1 and 2; both lead to _internalCallbackOnClick, which
     * uses the id to choose the option.
     */
    @Nullable
    private final View.OnClickListener mCallback59;
    @Nullable
    private final View.OnClickListener mCallback60;
    /**
     * Bit 1 means checkWay changed, 2 moneyQRCode changed, 4 the model was replaced, and 8 a full
     * invalidate. Mask 13 covers checkWay, model or full; mask 14 covers moneyQRCode, model or
     * full; mask 12 covers model or full.
     */
    private long mDirtyFlags;
    @Nullable
    private final LayoutTitleBinding mboundView0;

    static {
        // Nine slots: 0 is the root, 1 to 7 are the clickable, tick, panel and QR views, and 8 is
        // the included title layout inside slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {8}, new int[] {R.layout.layout_title});
        sViewsWithIds = null;
    }

    public ActivityAddReceiptQrcodeBinding(DataBindingComponent bindingComponent, View root) {
        // Two watched observable slots: checkWay in 0 and moneyQRCode in 1.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, ActivityAddReceiptQrcodeBinding.sIncludes, ActivityAddReceiptQrcodeBinding.sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding) bindings[8];
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RoundedImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.setRootTag(root);
        this.mCallback59 = new OnClickListener(this, 1);
        this.mCallback60 = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    /**
     * Bit 8 alone passes every mask, including the one that attaches the click listeners, which no
     * other bit does.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8;
        }

        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }

        if(this.mboundView0.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean v0 = true;
        if(6 == variableId) {
            this.setModel(((AddReceiptQRcodeViewModel)variable));
        }
        else {
            v0 = false;
        }

        return v0;
    }

    /**
     * Bit 4 refreshes the title, the ticks, the panels and the QR image on the next pass; a null
     * model is allowed.
     */
    public void setModel(@Nullable AddReceiptQRcodeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public AddReceiptQRcodeViewModel getModel() {
        return this.mModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes by slot: 0 goes to checkWay, 1 goes to moneyQRCode, and any other slot returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onChangeModelCheckWay((ObservableField<Integer>) object, fieldId);
            }
            case 1: {
                return this.onChangeModelMoneyQRCode((ObservableField<String>) object, fieldId);
            }
        }

        return false;
    }

    /**
     * A whole-field change sets bit 1, so only the tick images and panels are recomputed.
     */
    private boolean onChangeModelCheckWay(ObservableField<Integer> field, int fieldId) {
        boolean v0 = true;
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }
        }
        else {
            v0 = false;
        }

        return v0;
    }

    /**
     * A whole-field change sets bit 2, so only the QR image is reloaded.
     */
    private boolean onChangeModelMoneyQRCode(ObservableField<String> field, int fieldId) {
        boolean v0 = true;
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }
        }
        else {
            v0 = false;
        }

        return v0;
    }

    protected void executeBindings() {
        long dirtyFlags;
        Drawable drawablePlaceHolder;
        int mboundView5Visibility;
        ObservableField<String> moneyQRCode;
        Drawable drawableMboundView4;
        Drawable drawableMboundView2;
        int mboundView6Visibility;
        String moneyQRCodeMoneyQRCode;
        // Flags are copied and cleared under the lock, so changes during this pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        AddReceiptQRcodeViewModel mModel = this.mModel;
        if((dirtyFlags & 15) != 0) {
            // QR values are worked out only for bits 2, 4 or 8. With flags 1 (checkWay only), 1 &
            // 14 = 0, so both stay null and the QR image is left alone, since its update also
            // tests mask 14.
            if((dirtyFlags & 14) == 0) {
                drawablePlaceHolder = null;
                moneyQRCodeMoneyQRCode = null;
            }
            else {
                // The placeholder drawable comes from the model, so a null model gives a null
                // placeholder as well as a null QR string.
                if(mModel != null) {
                    drawablePlaceHolder = mModel.getPlaceHolder();
                    moneyQRCode = mModel.moneyQRCode;
                }
                else {
                    moneyQRCode = null;
                    drawablePlaceHolder = null;
                }

                // Moves the observer onto the current moneyQRCode, or drops it when that is null.
                this.updateRegistration(1, moneyQRCode);
                if(moneyQRCode != null) {
                    moneyQRCodeMoneyQRCode = moneyQRCode.get();
                }
                else {
                    moneyQRCodeMoneyQRCode = null;
                }
            }

            if((dirtyFlags & 13) != 0) {
                ObservableField<Integer> checkWay;
                if(mModel != null) {
                    checkWay = mModel.checkWay;
                }
                else {
                    checkWay = null;
                }

                // Moves the observer onto the current checkWay, or drops it when that is null.
                this.updateRegistration(0, checkWay);
                // safeUnbox turns a null field or null value into 0, which matches neither option:
                // both ticks show tike_check and both panels stay visible.
                int checkWayValue = ViewDataBinding.safeUnbox(((Integer)(checkWay != null ? checkWay.get() : null)));
                boolean isWay1 = checkWayValue == 1;
                boolean isWay2 = checkWayValue == 2;

                if((dirtyFlags & 13) != 0) {
                    if(isWay1){
                        dirtyFlags |= 32;
                        dirtyFlags |= 2048;
                    }
                    else {
                        dirtyFlags |= 16;
                        dirtyFlags |= 1024;
                    }
                }

                if((dirtyFlags & 13) != 0) {
                    if(isWay2) {
                        dirtyFlags |= 128;
                        dirtyFlags |= 512;
                    }
                    else {
                        dirtyFlags |= 64;
                        dirtyFlags |= 256;
                    }
                }

                // Each tick image shows tick_checked only when checkWay equals its own option
                // value.
                if(isWay1) {
                    drawableMboundView2 = this.getDrawableFromResource(this.mboundView2, R.drawable.tick_checked);
                }
                else {
                    drawableMboundView2 = this.getDrawableFromResource(this.mboundView2, R.drawable.tike_check);
                }

                if(isWay2) {
                    drawableMboundView4 = this.getDrawableFromResource(this.mboundView4, R.drawable.tick_checked);
                }
                else {
                    drawableMboundView4 = this.getDrawableFromResource(this.mboundView4, R.drawable.tike_check);
                }

                // With checkWay 1, panel 5 gets 8 (View.GONE) and panel 6 gets 0 (View.VISIBLE);
                // checkWay 2 is the mirror case.
                mboundView5Visibility = isWay1 ? 8 : 0;
                mboundView6Visibility = isWay2 ? 8 : 0;

            }
            else {
                // This path is taken when only the QR code changed; these defaults are not
                // applied, because the view updates below need mask 13.
                mboundView5Visibility = 0;
                mboundView6Visibility = 0;
                drawableMboundView4 = null;
                drawableMboundView2 = null;
            }
        }
        else {
            // With no bits set, none of the view updates below run, so these values are never
            // applied.
            mboundView6Visibility = 0;
            drawableMboundView4 = null;
            drawableMboundView2 = null;
            mboundView5Visibility = 0;
            drawablePlaceHolder = null;
            moneyQRCodeMoneyQRCode = null;
        }

        // The title binding gets the same model, but only when the model changed or everything was
        // invalidated.
        if((dirtyFlags & 12) != 0) {
            this.mboundView0.setModel(mModel);
        }

        // The listeners are final, so they are attached once, on the full-invalidate pass.
        if((dirtyFlags & 8) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback59);
            this.mboundView3.setOnClickListener(this.mCallback60);
        }

        if((dirtyFlags & 13) != 0) {
            // The tick images go through the same loader as the QR code, with a null string, so
            // only the drawable chosen above is supplied.
            BindingUtil.loadHeaderImage(this.mboundView2, (String) null, (Drawable) null, drawableMboundView2);
            BindingUtil.loadHeaderImage(this.mboundView4, (String) null, (Drawable) null, drawableMboundView4);
            this.mboundView5.setVisibility(mboundView5Visibility);
            this.mboundView6.setVisibility(mboundView6Visibility);
        }

        if((dirtyFlags & 14) != 0) {
            // Loads the QR code string into the rounded image with the model's placeholder
            // drawable; both are null when there is no model.
            BindingUtil.loadHeaderImage(this.mboundView7, moneyQRCodeMoneyQRCode, (Drawable) null, drawablePlaceHolder);
        }

        // Runs the included title binding's own pending work in the same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }

    /**
     * sourceId 1 or 2 comes from the listener that was clicked and is passed straight to the
     * model's checkWay. With no model the click does nothing, and any other id is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean hasModel = false;
        switch(sourceId) {
            case 1: {
                AddReceiptQRcodeViewModel mModel = this.mModel;
                if(mModel != null) {
                    hasModel = true;
                }

                if(hasModel) {
                    mModel.checkWay(1);
                }

                return;
            }
            case 2: {
                AddReceiptQRcodeViewModel mModel2 = this.mModel;
                if(mModel2 != null) {
                    hasModel = true;
                }

                if(hasModel) {
                    mModel2.checkWay(2);
                }

                return;
            }
        }
    }

    @NonNull
    public static ActivityAddReceiptQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityAddReceiptQrcodeBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddReceiptQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_receipt_qrcode, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddReceiptQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityAddReceiptQrcodeBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddReceiptQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ActivityAddReceiptQrcodeBinding.bind(inflater.inflate(R.layout.activity_add_receipt_qrcode, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddReceiptQrcodeBinding bind(@NonNull View view) {
        return ActivityAddReceiptQrcodeBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddReceiptQrcodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this exact layout tag; any other tag, or none, throws.
        if(!"layout/activity_add_receipt_qrcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new ActivityAddReceiptQrcodeBinding(bindingComponent, view);
    }
}

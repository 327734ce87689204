/*
 * Binds a QR-code screen's views to a QRcodeModel: it shows the model's user id, nickname and
 * title as text, loads the model's header image into two avatar views, and sends clicks on three
 * views to the model's returns, save and share methods. Work is driven by the dirty-flag bits in
 * mDirtyFlags. invalidateAll, setModel and the onChangeModel* handlers set bits under the object
 * lock and request a rebind. executeBindings then takes and clears those bits, re-reads only the
 * model fields whose masks match, moves its change listeners to the current ObservableFields, and
 * updates the views that depend on them.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.QRcodeModel;

public class ActivityQrcodeBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that are looked up by id get the fixed slots 9 to 12 of the bindings array; none
        // of them has a bound expression, so their tags are not cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 9);
        sViewsWithIds.put(R.id.ll_information, 10);
        sViewsWithIds.put(R.id.iv_qrcode, 11);
        sViewsWithIds.put(R.id.tv_tip, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout activityQrcode;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivQrcode;
    @NonNull
    public final android.widget.LinearLayout llInformation;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    public final android.widget.ImageView preVBack;
    @NonNull
    public final android.widget.TextView tvId;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTip;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View viewStatus;
    // variables
    @Nullable
    private QRcodeModel mModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityQrcodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable fields this binding can watch, which are the local
        // field ids 0 to 3 used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 4);
        // Collects the 13 views of the layout into one array: tagged bound views in slots 0 to 8,
        // and views found by id in slots 9 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.activityQrcode = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that was used to find this bound view; the views in slots 9 to 12
        // are not cleared.
        this.activityQrcode.setTag(null);
        this.ivAvatar = (com.makeramen.roundedimageview.RoundedImageView) bindings[3];
        this.ivAvatar.setTag(null);
        this.ivQrcode = (android.widget.ImageView) bindings[11];
        this.llInformation = (android.widget.LinearLayout) bindings[10];
        this.mboundView6 = (com.makeramen.roundedimageview.RoundedImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.preVBack = (android.widget.ImageView) bindings[1];
        this.preVBack.setTag(null);
        this.tvId = (android.widget.TextView) bindings[5];
        this.tvId.setTag(null);
        this.tvName = (android.widget.TextView) bindings[4];
        this.tvName.setTag(null);
        this.tvTip = (android.widget.TextView) bindings[12];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.viewStatus = (android.view.View) bindings[9];
        setRootTag(root);
        // listeners
        mCallback87 = new OnClickListener(this, 2);
        mCallback86 = new OnClickListener(this, 1);
        mCallback88 = new OnClickListener(this, 3);
        // This runs last, so the first rebind is requested only after every view field and
        // listener has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the value instead of OR-ing it. Bit 0x20 falls inside every mask in
                // executeBindings, so the next pass refreshes all views and attaches the click
                // listeners whatever other bits were set.
                mDirtyFlags = 0x20L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted and passed to setModel; any other id returns false so the
        // caller can tell the variable is not part of this layout.
        if (6 == variableId) {
            setModel((QRcodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable QRcodeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 falls inside the masks 0x38, 0x31, 0x32 and 0x34, so a new model causes all
            // four of its observable fields to be re-read and re-registered; click listeners are
            // not re-attached, because 0x20 is not set.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public QRcodeModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration (0 userId, 1 title, 2 nickName, 3
        // headerImg); an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelUserId((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelNickName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelHeaderImg((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUserId(ObservableField<String> ModelUserId, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other field id returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNickName(ObservableField<String> ModelNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHeaderImg(ObservableField<String> ModelHeaderImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUserIdGet = null;
        java.lang.String modelTitleGet = null;
        android.graphics.drawable.Drawable modelPlaceHolder = null;
        android.graphics.drawable.Drawable modelError = null;
        com.zaldeto.weichat.viewmodel.activity.QRcodeModel model = mModel;
        java.lang.String modelNickNameGet = null;
        java.lang.String modelHeaderImgGet = null;
        ObservableField<String> modelUserId = null;
        ObservableField<String> modelTitle = null;
        ObservableField<String> modelNickName = null;
        ObservableField<String> modelHeaderImg = null;

        // 0x3f covers all six bits, so the field reads below happen whenever any bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {

            // For example, a headerImg change sets only 0x8, so of the four reads only this block
            // runs. Only the avatar load below then repeats, while tvId, tvName and tvTitle are
            // left untouched.
            if ((dirtyFlags & 0x38L) != 0) {
                if (model != null) {
                    // read model.getPlaceHolder()
                    modelPlaceHolder = model.getPlaceHolder();
                    // read model.getError()
                    modelError = model.getError();
                    // read model.headerImg
                    modelHeaderImg = model.headerImg;
                }
                // Moves the slot-3 listener from the previously watched field to the current one;
                // with a null model the field is null, and slot 3 then watches nothing.
                updateRegistration(3, modelHeaderImg);
                if (modelHeaderImg != null) {
                    modelHeaderImgGet = modelHeaderImg.get();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.userId
                    modelUserId = model.userId;
                }
                updateRegistration(0, modelUserId);
                if (modelUserId != null) {
                    modelUserIdGet = modelUserId.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    // read model.title
                    modelTitle = model.title;
                }
                updateRegistration(1, modelTitle);
                if (modelTitle != null) {
                    modelTitleGet = modelTitle.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    // read model.nickName
                    modelNickName = model.nickName;
                }
                updateRegistration(2, modelNickName);
                if (modelNickName != null) {
                    modelNickNameGet = modelNickName.get();
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Both avatar views get the same image string and error and placeholder drawables;
            // with a null model all three arguments are null.
            com.norvezo.library.utils.BindingUtil.loadHeaderImage(this.ivAvatar, modelHeaderImgGet, modelError, modelPlaceHolder);
            com.norvezo.library.utils.BindingUtil.loadHeaderImage(this.mboundView6, modelHeaderImgGet, modelError, modelPlaceHolder);
        }
        // 0x20 is set only by invalidateAll, so the click listeners are attached on the first pass
        // and again after each full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView7.setOnClickListener(mCallback87);
            this.mboundView8.setOnClickListener(mCallback88);
            this.preVBack.setOnClickListener(mCallback86);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvId, modelUserIdGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelNickNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.zaldeto.weichat.viewmodel.activity.QRcodeModel model = mModel;



        // The model is read once into a local; if no model is set, a click does nothing. Source 1
        // (back view) calls returns, 2 calls save, and 3 calls share.
        switch(sourceId) {
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model != null
                if (modelJavaLangObjectNull) {



                    model.returns();
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model != null
                if (modelJavaLangObjectNull) {



                    model.save();
                }
                break;
            }
            case 3: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model != null
                if (modelJavaLangObjectNull) {



                    model.share();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation overloads without a component pass the default DataBindingComponent on.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent is used for layout parameters and is attached to only when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<ActivityQrcodeBinding>inflate(inflater, R.layout.activity_qrcode, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag is still checked.
        return bind(inflater.inflate(R.layout.activity_qrcode, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQrcodeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrcodeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root must carry this exact tag; any other view, or a null tag, throws a
        // RuntimeException instead of binding the wrong layout.
        if (!"layout/activity_qrcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQrcodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.userId
        flag 1 (0x2L): model.title
        flag 2 (0x4L): model.nickName
        flag 3 (0x8L): model.headerImg
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}

/*
 * Binds the friend detail screen's views to a FriendDetailViewModel. It copies values from the
 * model's observable fields into texts, images, a visibility and an icon, and sends six click
 * targets back to the model's action methods. All pending work is kept in the bitmask mDirtyFlags,
 * where each bit stands for one observable field, the model variable, or a full rebind. setModel,
 * invalidateAll and the onChange handlers set bits and ask for a rebind. executeBindings later
 * takes and clears the mask, reads only the dirty fields, re-registers listeners on them and
 * writes the results to the views. The static inflate and bind factories build an instance from
 * the activity_friend_detail layout and check its root tag before the constructor looks up views
 * by index.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.FriendDetailViewModel;
import com.norvezo.library.utils.BindingUtil;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * onFieldChange casts the raw Object it receives to ObservableField<Integer> or
 * ObservableField<String>, so unchecked warnings are suppressed for the whole class.
 */
@SuppressWarnings("unchecked")
public class ActivityFriendDetailBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    /**
     * The layout includes no other binding layouts, so null is handed to mapBindings for the
     * includes.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots for views that carry an id but no expression; the
     * constructor reads ivBack from slot 16 and viewStatus from slot 15 through this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_status, 15);
        sViewsWithIds.put(R.id.iv_back, 16);
    }
    // views
    @NonNull
    public final RoundedImageView civHead;
    /**
     * ivBack is found by its id and has no binding of its own; it is wired to nothing here and its
     * tag is not cleared.
     */
    @NonNull
    public final ImageView ivBack;
    /**
     * Each mboundViewN holds the view at index N of the array built by mapBindings in the
     * constructor, so mboundView14 is bindings[14].
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final ImageView mboundView12;
    @NonNull
    private final TextView mboundView13;
    /**
     * This button shows model.buttonStr, and a click on it calls model.sendMessage() through
     * callback id 6.
     */
    @NonNull
    private final Button mboundView14;
    /**
     * This image's visibility comes from model.showMore, and a click on it calls model.ok()
     * through callback id 2.
     */
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView4;
    /**
     * This image gets its icon from model.sex through BindingUtil.setResId.
     */
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    /**
     * A click on this row calls model.setRemark() through callback id 4.
     */
    @NonNull
    private final RelativeLayout mboundView8;
    /**
     * A click on this row calls model.toFriendCircleDetail() through callback id 5.
     */
    @NonNull
    private final LinearLayout mboundView9;
    @NonNull
    public final View viewStatus;
    // variables
    @Nullable
    private FriendDetailViewModel mModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback136;
    /**
     * Each callback holds the id that _internalCallbackOnClick switches on: 135→1 finish on
     * mboundView1, 136→2 ok on mboundView2, 137→3 lookAvatar on civHead, 138→4 setRemark on
     * mboundView8, 139→5 toFriendCircleDetail on mboundView9, 140→6 sendMessage on mboundView14.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback140;
    @Nullable
    private final android.view.View.OnClickListener mCallback137;
    @Nullable
    private final android.view.View.OnClickListener mCallback135;
    @Nullable
    private final android.view.View.OnClickListener mCallback138;
    @Nullable
    private final android.view.View.OnClickListener mCallback139;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityFriendDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of observable fields this binding can listen to; they use local slots 0
        // to 10, which match the cases in onFieldChange.
        super(bindingComponent, root, 11);
        // mapBindings fills an array of 17 slots, indexes 0 to 16, one per bound or id-carrying
        // view. The casts below depend on that slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.civHead = (RoundedImageView) bindings[3];
        // The tag of each bound view is cleared after lookup. ivBack and viewStatus skip this
        // because they are reached by id through sViewsWithIds.
        this.civHead.setTag(null);
        this.ivBack = (ImageView) bindings[16];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.viewStatus = (View) bindings[15];
        // Stores this binding on the root view, so the root can be mapped back to it later.
        setRootTag(root);
        // listeners
        mCallback136 = new OnClickListener(this, 2);
        // The listeners are final and are created once here; they read mModel only when clicked,
        // so changing the model never requires new listeners.
        mCallback140 = new OnClickListener(this, 6);
        mCallback137 = new OnClickListener(this, 3);
        mCallback135 = new OnClickListener(this, 1);
        mCallback138 = new OnClickListener(this, 4);
        mCallback139 = new OnClickListener(this, 5);
        // Sets the full-rebind bit, so the first executeBindings attaches the click listeners and
        // reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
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
        // 6 is the id of the "model" variable
        if (6 == variableId) {
            setModel((FriendDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x800 is part of every field mask (for example 0x1804 or 0x1a00), so a new model, or
     * null, makes the next pass re-read and re-register every field against it.
     * notifyPropertyChanged(6) tells observers of this binding that the model changed.
     */
    public void setModel(@Nullable FriendDetailViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public FriendDetailViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSex((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeModelImage1((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelImageUrl((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelUserName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeModelButtonStr((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeModelShowMore((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeModelSign((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeModelArea((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeModelImage3((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeModelAilianNumber((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeModelImage2((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id ObservableField uses to signal that its whole value changed. That case
     * sets bit 0x1 and returns true, which asks the base class for a rebind; any other id is
     * ignored.
     */
    private boolean onChangeModelSex(ObservableField<Integer> ModelSex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the sex handler, using bit 0x2 for model.image1.
     */
    private boolean onChangeModelImage1(ObservableField<String> ModelImage1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, bit 0x4 for model.imageUrl; this also refreshes the placeholder and error
     * drawables, since they are read in the same block.
     */
    private boolean onChangeModelImageUrl(ObservableField<String> ModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, bit 0x8 for model.userName.
     */
    private boolean onChangeModelUserName(ObservableField<String> ModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, bit 0x10 for model.buttonStr.
     */
    private boolean onChangeModelButtonStr(ObservableField<String> ModelButtonStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, bit 0x20 for model.showMore.
     */
    private boolean onChangeModelShowMore(ObservableField<Integer> ModelShowMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, bit 0x40 for model.sign.
     */
    private boolean onChangeModelSign(ObservableField<String> ModelSign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, bit 0x80 for model.area.
     */
    private boolean onChangeModelArea(ObservableField<String> ModelArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, bit 0x100 for model.image3.
     */
    private boolean onChangeModelImage3(ObservableField<String> ModelImage3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, bit 0x200 for model.ailianNumber.
     */
    private boolean onChangeModelAilianNumber(ObservableField<String> ModelAilianNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, bit 0x400 for model.image2.
     */
    private boolean onChangeModelImage2(ObservableField<String> ModelImage2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Every value starts as null or 0. With a null model the text views therefore get null
        // text, the images get a null URL, and both unboxed ints stay 0.
        long dirtyFlags = 0;
        int modelSexUnboxed = 0;
        java.lang.String modelImage3UncheckedGet = null;
        java.lang.String modelImage2UncheckedGet = null;
        android.graphics.drawable.Drawable modelPlaceHolder = null;
        java.lang.String modelImage1UncheckedGet = null;
        java.lang.String modelImageUrlUncheckedGet = null;
        java.lang.String modelUserNameUncheckedGet = null;
        java.lang.String modelButtonStrUncheckedGet = null;
        int modelShowMoreUnboxed = 0;
        java.lang.String modelSignUncheckedGet = null;
        java.lang.String modelAilianNumberUncheckedGet = null;
        java.lang.String modelAreaUncheckedGet = null;

        // The mask is copied and cleared under the same lock the setters use, so a change that
        // arrives during this pass sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mModel once into a local keeps the whole pass on a single model, even if
        // setModel runs at the same moment.
        FriendDetailViewModel model = mModel;
        android.graphics.drawable.Drawable modelError = null;
        android.databinding.ObservableField<java.lang.String> modelImage3 = null;
        android.databinding.ObservableField<java.lang.String> modelImage2 = null;
        android.databinding.ObservableField<java.lang.String> modelImage1 = null;
        android.databinding.ObservableField<java.lang.Integer> modelSex = null;
        android.databinding.ObservableField<java.lang.Integer> modelShowMore = null;
        android.databinding.ObservableField<java.lang.String> modelImageUrl = null;
        android.databinding.ObservableField<java.lang.String> modelUserName = null;
        android.databinding.ObservableField<java.lang.String> modelButtonStr = null;
        android.databinding.ObservableField<java.lang.String> modelSign = null;
        android.databinding.ObservableField<java.lang.String> modelArea = null;
        android.databinding.ObservableField<java.lang.String> modelAilianNumber = null;
        java.lang.Integer modelSexGet = null;
        java.lang.Integer modelShowMoreGet = null;

        // 0x1fff covers all 13 bits, 0 to 12, so this outer test passes whenever anything at all
        // is pending.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // 0x1804 is the full-rebind bit, the model bit and the imageUrl bit. For example,
            // after setModel the mask is 0x800, and 0x800 & 0x1804 is not 0, so this block runs.
            if ((dirtyFlags & 0x1804L) != 0) {

                    // The placeholder and error drawables are read only inside this block, so they
                    // refresh only when imageUrl, the model, or everything is dirty.
                    if (model != null) {
                        // read model.placeHolder
                        modelPlaceHolder = model.getPlaceHolder();
                        // read model.imageUrl
                        modelImageUrl = model.imageUrl;
                        // read model.error
                        modelError = model.getError();
                    }
                    // Registration runs even when the field is null. That moves the listener in
                    // slot 2 to the current model's field or drops it, so changes on an old
                    // model's field stop reaching this binding.
                    updateRegistration(2, modelImageUrl);

                    if (modelImageUrl != null) {
                        // read model.imageUrl.get()
                        modelImageUrlUncheckedGet = modelImageUrl.get();
                    }
            }
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (model != null) {
                        // read model.sex
                        modelSex = model.sex;
                    }
                    updateRegistration(0, modelSex);

                    // A null field or a null value leaves modelSexGet null, and safeUnbox then
                    // turns that into 0 for setResId.
                    if (modelSex != null) {
                        // read model.sex.get()
                        modelSexGet = modelSex.get();
                    }

                    // read safeUnbox(model.sex.get())
                    modelSexUnboxed = ViewDataBinding.safeUnbox(modelSexGet);
            }
            // 0x1802 is the full, model and image1 bits; the blocks below follow the same shape,
            // each with its own bit and slot.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (model != null) {
                        // read model.image1
                        modelImage1 = model.image1;
                    }
                    updateRegistration(1, modelImage1);

                    if (modelImage1 != null) {
                        // read model.image1.get()
                        modelImage1UncheckedGet = modelImage1.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (model != null) {
                        // read model.userName
                        modelUserName = model.userName;
                    }
                    updateRegistration(3, modelUserName);

                    if (modelUserName != null) {
                        // read model.userName.get()
                        modelUserNameUncheckedGet = modelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (model != null) {
                        // read model.buttonStr
                        modelButtonStr = model.buttonStr;
                    }
                    updateRegistration(4, modelButtonStr);

                    if (modelButtonStr != null) {
                        // read model.buttonStr.get()
                        modelButtonStrUncheckedGet = modelButtonStr.get();
                    }
            }
            // 0x1820 gates showMore, which is registered in slot 5.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (model != null) {
                        // read model.showMore
                        modelShowMore = model.showMore;
                    }
                    updateRegistration(5, modelShowMore);

                    // A null showMore unboxes to 0, which setVisibility treats as View.VISIBLE.
                    if (modelShowMore != null) {
                        // read model.showMore.get()
                        modelShowMoreGet = modelShowMore.get();
                    }

                    // read safeUnbox(model.showMore.get())
                    modelShowMoreUnboxed = ViewDataBinding.safeUnbox(modelShowMoreGet);
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (model != null) {
                        // read model.sign
                        modelSign = model.sign;
                    }
                    updateRegistration(6, modelSign);

                    if (modelSign != null) {
                        // read model.sign.get()
                        modelSignUncheckedGet = modelSign.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (model != null) {
                        // read model.area
                        modelArea = model.area;
                    }
                    updateRegistration(7, modelArea);

                    if (modelArea != null) {
                        // read model.area.get()
                        modelAreaUncheckedGet = modelArea.get();
                    }
            }
            // 0x1900 is 0x1000, 0x800 and image3's 0x100; the slot is 8.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (model != null) {
                        // read model.image3
                        modelImage3 = model.image3;
                    }
                    updateRegistration(8, modelImage3);

                    if (modelImage3 != null) {
                        // read model.image3.get()
                        modelImage3UncheckedGet = modelImage3.get();
                    }
            }
            // 0x1a00 is 0x1000, 0x800 and ailianNumber's 0x200; the slot is 9.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (model != null) {
                        // read model.ailianNumber
                        modelAilianNumber = model.ailianNumber;
                    }
                    updateRegistration(9, modelAilianNumber);

                    if (modelAilianNumber != null) {
                        // read model.ailianNumber.get()
                        modelAilianNumberUncheckedGet = modelAilianNumber.get();
                    }
            }
            // 0x1c00 is 0x1000, 0x800 and image2's 0x400; the slot is 10.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (model != null) {
                        // read model.image2
                        modelImage2 = model.image2;
                    }
                    updateRegistration(10, modelImage2);

                    if (modelImage2 != null) {
                        // read model.image2.get()
                        modelImage2UncheckedGet = modelImage2.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {

            // Click listeners are attached only on a full rebind, because the callback objects
            // never change. A later setModel sets only 0x800, so this step is skipped.
            this.civHead.setOnClickListener(mCallback137);
            this.mboundView1.setOnClickListener(mCallback135);
            this.mboundView14.setOnClickListener(mCallback140);
            this.mboundView2.setOnClickListener(mCallback136);
            this.mboundView8.setOnClickListener(mCallback138);
            this.mboundView9.setOnClickListener(mCallback139);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // Only the avatar gets the model's error and placeholder drawables; with a null model
            // both are null, like the other three images.
            BindingUtil.loadHeaderImage(this.civHead, modelImageUrlUncheckedGet, modelError, modelPlaceHolder);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // The three thumbnail images pass null for both the error and the placeholder
            // drawable.
            BindingUtil.loadHeaderImage(this.mboundView10, modelImage1UncheckedGet, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            BindingUtil.loadHeaderImage(this.mboundView11, modelImage2UncheckedGet, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            BindingUtil.loadHeaderImage(this.mboundView12, modelImage3UncheckedGet, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, modelSignUncheckedGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, modelButtonStrUncheckedGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // The Integer from showMore is passed unchanged to setVisibility, so the model must
            // hold a View visibility constant such as View.VISIBLE or View.GONE.
            this.mboundView2.setVisibility(modelShowMoreUnboxed);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelUserNameUncheckedGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The icon is set from the sex value; the int is passed as is to BindingUtil.setResId,
            // and a null value has already become 0.
            BindingUtil.setResId(this.mboundView5, modelSexUnboxed);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelAilianNumberUncheckedGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelAreaUncheckedGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the id given to each OnClickListener in the constructor. Each case copies
        // mModel into a local once, so the null check and the call see the same model, and a click
        // with no model set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                FriendDetailViewModel model = mModel;
                // model.finish()
                if (model != null) {
                    model.finish();
                }
                break;
            }
            // Comes from the mboundView2 image.
            case 2: {
                FriendDetailViewModel model = mModel;
                // model.ok()
                if (model != null) {
                    model.ok();
                }
                break;
            }
            // Comes from the civHead avatar.
            case 3: {
                FriendDetailViewModel model = mModel;
                // model.lookAvatar()
                if (model != null) {
                    model.lookAvatar();
                }
                break;
            }
            // Comes from the mboundView8 row.
            case 4: {
                FriendDetailViewModel model = mModel;
                // model.setRemark()
                if (model != null) {
                    model.setRemark();
                }
                break;
            }
            // Comes from the mboundView9 row.
            case 5: {
                FriendDetailViewModel model = mModel;
                // model.toFriendCircleDetail()
                if (model != null) {
                    model.toFriendCircleDetail();
                }
                break;
            }
            // Comes from the mboundView14 button.
            case 6: {
                FriendDetailViewModel model = mModel;
                // model.sendMessage()
                if (model != null) {
                    model.sendMessage();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityFriendDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFriendDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout, optionally into root, and create this binding
        // for it.
        return (ActivityFriendDetailBinding)android.databinding.DataBindingUtil.<ActivityFriendDetailBinding>inflate(inflater, R.layout.activity_friend_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFriendDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component, as the overload with a parent does.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFriendDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which checks the
        // root tag.
        return bind(inflater.inflate(R.layout.activity_friend_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFriendDetailBinding bind(@NonNull android.view.View view) {
        // Binds an existing view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFriendDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_friend_detail_0"; otherwise a
        // RuntimeException reports the actual tag, before the constructor would cast views by slot
        // from some other layout.
        if (!"layout/activity_friend_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFriendDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.sex
        flag 1 (0x2L): model.image1
        flag 2 (0x4L): model.imageUrl
        flag 3 (0x8L): model.userName
        flag 4 (0x10L): model.buttonStr
        flag 5 (0x20L): model.showMore
        flag 6 (0x40L): model.sign
        flag 7 (0x80L): model.area
        flag 8 (0x100L): model.image3
        flag 9 (0x200L): model.ailianNumber
        flag 10 (0x400L): model.image2
        flag 11 (0x800L): model
        flag 12 (0x1000L): null
    flag mapping end*/
}

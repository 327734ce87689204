/*
 * Binds the call screen layout to a CallViewModel. The constructor looks up the layout's views
 * once, and executeBindings copies the model's observable fields into view text, visibility and
 * images. Pending work is kept in the mDirtyFlags bit set: setModel, invalidateAll and the
 * per-field change handlers raise bits in it, and executeBindings reads and clears them under the
 * same lock. Each field read in executeBindings is registered again with updateRegistration, so a
 * later change to that ObservableField comes back through onFieldChange and sets only its own bit.
 * Clicks on seven views are routed by numeric source id through _internalCallbackOnClick to
 * methods on the model.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldeto.weichat.R;

public class ActivityFromCallBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots, for views that are found by their id rather than by a
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // view_status goes to slot 20, the last of the 21 slots, which the constructor reads into
        // viewStatus.
        sViewsWithIds.put(R.id.view_status, 20);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Null until setModel is called; executeBindings and the click handler both tolerate a null
     * model.
     */
    @Nullable
    private com.zaldeto.weichat.viewmodel.activity.CallViewModel mModel;
    /**
     * Bits 0x1 to 0x4000 stand for the fifteen observable model fields, local id n as bit 1 << n.
     * Bit 0x8000 means the model object was replaced, and 0x10000 means a full rebind. The
     * starting value -1 has every bit set, and the constructor's invalidateAll then overwrites it
     * with 0x10000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public final views, assigned once in the constructor from the binding array and never
     * reassigned.
     */
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView civHead;
    @NonNull
    public final android.widget.FrameLayout remoteVideoViewContainer;
    @NonNull
    public final android.widget.RelativeLayout rlLocal;
    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.view.View viewStatus;
    /**
     * One click listener per source id, 1 to 7; each is final, so the listener attached to a view
     * never changes for the life of the binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityFromCallBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the number of local field ids, 0 to 14, that onFieldChange handles and
        // updateRegistration uses.
        super(bindingComponent, root, 15);
        // mapBindings fills a 21-slot array, indices 0 to 20, with the layout's views; each cast
        // below depends on its index holding the view type the layout declares there.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.civHead = (com.makeramen.roundedimageview.RoundedImageView) bindings[5];
        // Each bound view's tag is cleared once the view is held in a field. viewStatus is found
        // by id through sViewsWithIds instead, so its tag is left untouched.
        this.civHead.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.remoteVideoViewContainer = (android.widget.FrameLayout) bindings[1];
        this.remoteVideoViewContainer.setTag(null);
        this.rlLocal = (android.widget.RelativeLayout) bindings[2];
        this.rlLocal.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[8];
        this.tvTime.setTag(null);
        this.viewStatus = (android.view.View) bindings[20];
        // Stores this binding on the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Each listener carries its source id, and a click calls back into
        // _internalCallbackOnClick with that id, so these numbers must match the cases there.
        mCallback1 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 7);
        mCallback6 = new OnClickListener(this, 6);
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Requests the first full bind. That bind also attaches the click listeners, because only
        // the 0x10000 bit does that.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x10000. That single bit is in every mask executeBindings tests, so
     * every view is refreshed and the listeners are attached again. requestRebind schedules the
     * pass instead of running it at once.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including right after construction and before the first
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 6, the same id setModel reports through notifyPropertyChanged, is accepted. Any
     * other id returns false, so the caller learns this layout has no such variable; a wrong
     * object type for id 6 fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((com.zaldeto.weichat.viewmodel.activity.CallViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and sets bit 0x8000, which is in every field's mask. The next pass
     * therefore rereads all fifteen fields from the new object and moves each registration to its
     * ObservableFields. A null model is accepted: every read then yields null, 0 or false, and a
     * visibility of 0 is View.VISIBLE.
     */
    public void setModel(@Nullable com.zaldeto.weichat.viewmodel.activity.CallViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.zaldeto.weichat.viewmodel.activity.CallViewModel getModel() {
        return mModel;
    }

    /**
     * Called when a registered ObservableField changes; localFieldId is the id that field was
     * registered under, and the cast must match its type. Returning true means a bit was set and a
     * rebind is needed, while an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelShowBack((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeModelToRecevice((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeModelImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeModelHandsfreeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeModelShowHeader((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6:
                return onChangeModelForbiddenText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onChangeModelShowLocal((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8:
                return onChangeModelRefuseText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9:
                return onChangeModelFromText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10:
                return onChangeModelHandsfree((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11:
                return onChangeModelForbidden((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 12:
                return onChangeModelShowRemote((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 13:
                return onChangeModelNickname((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14:
                return onChangeModelShowRecevice((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Each of these handlers sets bit 1 << localFieldId, here id 0 giving 0x1, but only for
     * fieldId 0, the id an ObservableField reports when its value is replaced. Any other fieldId
     * is ignored and returns false.
     */
    private boolean onChangeModelShowBack(android.databinding.ObservableField<java.lang.Integer> ModelShowBack, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1 gives 0x2. This field is Boolean, unlike the Integer visibility fields, and
     * executeBindings turns it into two visibilities.
     */
    private boolean onChangeModelToRecevice(android.databinding.ObservableField<java.lang.Boolean> ModelToRecevice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTime(android.databinding.ObservableField<java.lang.String> ModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelImageUrl(android.databinding.ObservableField<java.lang.String> ModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelHandsfreeText(android.databinding.ObservableField<java.lang.String> ModelHandsfreeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelShowHeader(android.databinding.ObservableField<java.lang.Integer> ModelShowHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelForbiddenText(android.databinding.ObservableField<java.lang.String> ModelForbiddenText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelShowLocal(android.databinding.ObservableField<java.lang.Integer> ModelShowLocal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelRefuseText(android.databinding.ObservableField<java.lang.String> ModelRefuseText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelFromText(android.databinding.ObservableField<java.lang.String> ModelFromText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelHandsfree(android.databinding.ObservableField<java.lang.Integer> ModelHandsfree, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelForbidden(android.databinding.ObservableField<java.lang.Integer> ModelForbidden, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelShowRemote(android.databinding.ObservableField<java.lang.Integer> ModelShowRemote, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelNickname(android.databinding.ObservableField<java.lang.String> ModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 14 gives 0x4000, the highest field bit. 0x8000 above it belongs to the model itself.
     */
    private boolean onChangeModelShowRecevice(android.databinding.ObservableField<java.lang.Integer> ModelShowRecevice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads only the fields whose bits are set, then writes only the views guarded by the same
     * masks. A reading block and its writing block always share one mask, so a view is never
     * written with a default from a skipped read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change arriving during the pass sets a
        // fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for the case where the model is null: strings stay null, ints 0, booleans
        // false.
        java.lang.String modelImageUrlGet = null;
        java.lang.String modelTimeGet = null;
        java.lang.String modelHandsfreeTextGet = null;
        int modelHandsfreeGet = 0;
        int modelShowLocalModelGet = 0;
        java.lang.String modelForbiddenTextGet = null;
        android.databinding.ObservableField<java.lang.Integer> modelShowRemote = null;
        int modelShowBackModelGet = 0;
        android.databinding.ObservableField<java.lang.Integer> modelShowLocal = null;
        android.graphics.drawable.Drawable modelGetError = null;
        android.graphics.drawable.Drawable modelGetPlaceHolder = null;
        java.lang.String modelFromTextGet = null;
        android.databinding.ObservableField<java.lang.String> modelHandsfreeText = null;
        android.databinding.ObservableField<java.lang.String> modelTime = null;
        android.databinding.ObservableField<java.lang.String> modelNickname = null;
        android.databinding.ObservableField<java.lang.Boolean> modelToRecevice = null;
        android.databinding.ObservableField<java.lang.String> modelImageUrl = null;
        android.databinding.ObservableField<java.lang.Integer> modelShowRecevice = null;
        int modelShowReceviceModelGet = 0;
        int modelShowHeaderModelGet = 0;
        android.databinding.ObservableField<java.lang.Integer> modelForbidden = null;
        android.databinding.ObservableField<java.lang.Integer> modelShowBack = null;
        int modelForbiddenModelGet1 = 0;
        android.databinding.ObservableField<java.lang.String> modelForbiddenText = null;
        int modelToReceviceModelGetInt = 0;
        android.databinding.ObservableField<java.lang.Integer> modelShowHeader = null;
        boolean modelToReceviceModelGetBoolean = false;
        android.databinding.ObservableField<java.lang.String> modelFromText = null;
        android.databinding.ObservableField<java.lang.Integer> modelHandsfree = null;
        android.databinding.ObservableField<java.lang.String> modelRefuseText = null;
        // Read once into a local, so the whole pass works on one model even if setModel runs
        // meanwhile.
        com.zaldeto.weichat.viewmodel.activity.CallViewModel model = mModel;
        int modelToReceviceModelGetBooleanVisibility0Visibility8ModelToReceviceModelGet = 0;
        java.lang.String modelNicknameGet = null;
        java.lang.String modelRefuseTextGet = null;
        int modelShowRemoteModelGet = 0;

        // 0x1ffff covers all seventeen bits; when none is set, no field is read at all.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // 0x18001 is the showBack bit 0x1 plus the model bit 0x8000 plus the full bit 0x10000.
            // After setModel alone, 0x8000 & 0x18001 = 0x8000, so this block runs.
            if ((dirtyFlags & 0x18001L) != 0) {

                if (model != null) {
                    // read model.showBack
                    modelShowBack = model.showBack;
                }
                // Registering a null field still drops the listener on the previous model's field,
                // so a replaced model stops triggering rebinds here.
                updateRegistration(0, modelShowBack);
                // read ViewDataBinding.safeUnbox(model.showBack)
                modelShowBackModelGet = ViewDataBinding.safeUnbox(modelShowBack != null ? modelShowBack.get() : null);
            }

            // The placeholder and error drawables are read with imageUrl but are not observed, so
            // changing them alone schedules no reload.
            if ((dirtyFlags & 0x18008L) != 0) {

                if (model != null) {
                    // read model.imageUrl
                    modelImageUrl = model.imageUrl;
                    // read model.getPlaceHolder()
                    modelGetPlaceHolder = model.getPlaceHolder();
                    // read model.getError()
                    modelGetError = model.getError();
                }
                updateRegistration(3, modelImageUrl);
                // read model.imageUrl.get()
                modelImageUrlGet = modelImageUrl != null ? modelImageUrl.get() : null;
            }

            // One boolean drives two opposite visibilities. True gives VISIBLE for mboundView12
            // and INVISIBLE for mboundView9; false or null gives GONE and VISIBLE.
            if ((dirtyFlags & 0x18002L) != 0) {

                if (model != null) {
                    // read model.toRecevice
                    modelToRecevice = model.toRecevice;
                }
                // Id 1 ties this field to bit 0x2 through onChangeModelToRecevice.
                updateRegistration(1, modelToRecevice);
                // read ViewDataBinding.safeUnbox(model.toRecevice)
                modelToReceviceModelGetBoolean = ViewDataBinding.safeUnbox(modelToRecevice != null ? modelToRecevice.get() : null);
                if((dirtyFlags & 0x18002L) != 0) {
                    if(modelToReceviceModelGetBoolean) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read ViewDataBinding.safeUnbox(model.toRecevice) ? View.VISIBLE : View.GONE
                modelToReceviceModelGetInt = ((modelToReceviceModelGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read ViewDataBinding.safeUnbox(model.toRecevice) ? View.INVISIBLE : View.VISIBLE
                modelToReceviceModelGetBooleanVisibility0Visibility8ModelToReceviceModelGet = ((modelToReceviceModelGetBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }

            // 0x18004 is the time bit 0x4 plus the model and full bits; the same mask guards the
            // write to tvTime.
            if ((dirtyFlags & 0x18004L) != 0) {

                if (model != null) {
                    // read model.time
                    modelTime = model.time;
                }
                updateRegistration(2, modelTime);
                // read model.time.get()
                modelTimeGet = modelTime != null ? modelTime.get() : null;
            }

            if ((dirtyFlags & 0x18010L) != 0) {

                if (model != null) {
                    // read model.handsfreeText
                    modelHandsfreeText = model.handsfreeText;
                }
                updateRegistration(4, modelHandsfreeText);
                // read model.handsfreeText.get()
                modelHandsfreeTextGet = modelHandsfreeText != null ? modelHandsfreeText.get() : null;
            }

            // showHeader is an Integer passed straight to setVisibility, so it must hold a View
            // visibility constant.
            if ((dirtyFlags & 0x18020L) != 0) {

                if (model != null) {
                    // read model.showHeader
                    modelShowHeader = model.showHeader;
                }
                updateRegistration(5, modelShowHeader);
                // read ViewDataBinding.safeUnbox(model.showHeader)
                modelShowHeaderModelGet = ViewDataBinding.safeUnbox(modelShowHeader != null ? modelShowHeader.get() : null);
            }

            if ((dirtyFlags & 0x18040L) != 0) {

                if (model != null) {
                    // read model.forbiddenText
                    modelForbiddenText = model.forbiddenText;
                }
                updateRegistration(6, modelForbiddenText);
                // read model.forbiddenText.get()
                modelForbiddenTextGet = modelForbiddenText != null ? modelForbiddenText.get() : null;
            }

            if ((dirtyFlags & 0x18080L) != 0) {

                if (model != null) {
                    // read model.showLocal
                    modelShowLocal = model.showLocal;
                }
                updateRegistration(7, modelShowLocal);
                // read ViewDataBinding.safeUnbox(model.showLocal)
                modelShowLocalModelGet = ViewDataBinding.safeUnbox(modelShowLocal != null ? modelShowLocal.get() : null);
            }

            if ((dirtyFlags & 0x18100L) != 0) {

                if (model != null) {
                    // read model.refuseText
                    modelRefuseText = model.refuseText;
                }
                updateRegistration(8, modelRefuseText);
                // read model.refuseText.get()
                modelRefuseTextGet = modelRefuseText != null ? modelRefuseText.get() : null;
            }

            if ((dirtyFlags & 0x18200L) != 0) {

                if (model != null) {
                    // read model.fromText
                    modelFromText = model.fromText;
                }
                updateRegistration(9, modelFromText);
                // read model.fromText.get()
                modelFromTextGet = modelFromText != null ? modelFromText.get() : null;
            }

            if ((dirtyFlags & 0x18400L) != 0) {

                if (model != null) {
                    // read model.handsfree
                    modelHandsfree = model.handsfree;
                }
                updateRegistration(10, modelHandsfree);
                // read ViewDataBinding.safeUnbox(model.handsfree)
                modelHandsfreeGet = ViewDataBinding.safeUnbox(modelHandsfree != null ? modelHandsfree.get() : null);
            }

            // 0x18800 is the forbidden bit 0x800 plus the model and full bits. The unboxed value
            // goes to BindingUtil.setResId for mboundView14.
            if ((dirtyFlags & 0x18800L) != 0) {

                if (model != null) {
                    // read model.forbidden
                    modelForbidden = model.forbidden;
                }
                updateRegistration(11, modelForbidden);
                // read ViewDataBinding.safeUnbox(model.forbidden)
                modelForbiddenModelGet1 = ViewDataBinding.safeUnbox(modelForbidden != null ? modelForbidden.get() : null);
            }

            // 0x19000 is the showRemote bit 0x1000 plus 0x8000 and 0x10000.
            if ((dirtyFlags & 0x19000L) != 0) {

                if (model != null) {
                    // read model.showRemote
                    modelShowRemote = model.showRemote;
                }
                updateRegistration(12, modelShowRemote);
                // read ViewDataBinding.safeUnbox(model.showRemote)
                modelShowRemoteModelGet = ViewDataBinding.safeUnbox(modelShowRemote != null ? modelShowRemote.get() : null);
            }

            // 0x1a000 is the nickname bit 0x2000 plus 0x8000 and 0x10000.
            if ((dirtyFlags & 0x1a000L) != 0) {

                if (model != null) {
                    // read model.nickname
                    modelNickname = model.nickname;
                }
                updateRegistration(13, modelNickname);
                // read model.nickname.get()
                modelNicknameGet = modelNickname != null ? modelNickname.get() : null;
            }

            // 0x1c000 is the showRecevice bit 0x4000 plus 0x8000 and 0x10000; the same mask guards
            // the write to mboundView11 below.
            if ((dirtyFlags & 0x1c000L) != 0) {

                if (model != null) {
                    // read model.showRecevice
                    modelShowRecevice = model.showRecevice;
                }
                updateRegistration(14, modelShowRecevice);
                // read ViewDataBinding.safeUnbox(model.showRecevice)
                modelShowReceviceModelGet = ViewDataBinding.safeUnbox(modelShowRecevice != null ? modelShowRecevice.get() : null);
            }
        }

        // Passes the URL together with the error and placeholder drawables read in the same pass,
        // so all three always come from one model.
        if ((dirtyFlags & 0x18008L) != 0) {

            com.norvezo.library.utils.BindingUtil.loadHeaderImage(this.civHead, modelImageUrlGet, modelGetError, modelGetPlaceHolder);
        }
        // Listeners are attached only on a full rebind. They read mModel at click time, so
        // replacing the model needs no new listeners.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.mboundView10.setOnClickListener(mCallback3);
            this.mboundView11.setOnClickListener(mCallback4);
            this.mboundView13.setOnClickListener(mCallback5);
            this.mboundView16.setOnClickListener(mCallback6);
            this.mboundView17.setOnClickListener(mCallback7);
            this.mboundView3.setOnClickListener(mCallback2);
            this.rlLocal.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            // TextViewBindingAdapter.setText leaves the view as it is when the text has not
            // changed, so repeated passes do not reset it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modelRefuseTextGet);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            // The model's Integer is used directly as a visibility constant, so it must be
            // VISIBLE, INVISIBLE or GONE.
            this.mboundView11.setVisibility(modelShowReceviceModelGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            // Both views change on the same toRecevice bit, so they always switch together.
            this.mboundView12.setVisibility(modelToReceviceModelGetInt);
            this.mboundView9.setVisibility(modelToReceviceModelGetBooleanVisibility0Visibility8ModelToReceviceModelGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            // Receives 0 when the forbidden field or the model is null.
            com.norvezo.library.utils.BindingUtil.setResId(this.mboundView14, modelForbiddenModelGet1);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, modelForbiddenTextGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            // Same as above for handsfree: 0 when the field or the model is null.
            com.norvezo.library.utils.BindingUtil.setResId(this.mboundView18, modelHandsfreeGet);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, modelHandsfreeTextGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            // mboundView3 is also the view whose click calls finish on the model.
            this.mboundView3.setVisibility(modelShowBackModelGet);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            this.mboundView4.setVisibility(modelShowHeaderModelGet);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            // A null nickname, from a missing field or model, is passed on as null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelNicknameGet);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelFromTextGet);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            this.remoteVideoViewContainer.setVisibility(modelShowLocalModelGet);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            this.rlLocal.setVisibility(modelShowRemoteModelGet);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            // Runs on the time bit 0x4, the model bit or a full rebind.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, modelTimeGet);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // Dispatches a click by the source id fixed in the constructor. The ids map as follows: 1
        // rlLocal calls toggleVideo, 2 mboundView3 calls finish, 3 mboundView10 calls refuse, 4
        // mboundView11 calls receive, 5 mboundView13 calls forbidden, 6 mboundView16 calls
        // toHangup, and 7 mboundView17 calls handsfree. Each case copies mModel to a local before
        // its null check, so the check and the call see the same object. With no model the click
        // does nothing, and an unknown id falls through silently.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.zaldeto.weichat.viewmodel.activity.CallViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.toggleVideo();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.zaldeto.weichat.viewmodel.activity.CallViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.finish();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.zaldeto.weichat.viewmodel.activity.CallViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.refuse();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.zaldeto.weichat.viewmodel.activity.CallViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.receive();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.zaldeto.weichat.viewmodel.activity.CallViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.forbidden();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.zaldeto.weichat.viewmodel.activity.CallViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.toHangup();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.zaldeto.weichat.viewmodel.activity.CallViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.handsfree();
                }
                break;
            }
        }
    }

    /**
     * Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
     */
    @NonNull
    public static ActivityFromCallBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFromCallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout_ attributes on the layout's root element are not
        // applied; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.activity_from_call, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFromCallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFromCallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_from_call and returns its binding; the typed
        // result relies on that layout's binding being this class.
        return android.databinding.DataBindingUtil.<ActivityFromCallBinding>inflate(inflater, R.layout.activity_from_call, root, attachToRoot, bindingComponent);
    }
    /**
     * Checks the tag through the two-argument bind before building the binding.
     */
    @NonNull
    public static ActivityFromCallBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFromCallBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag marks this layout. A view from any other layout fails here with a
        // RuntimeException, instead of with a ClassCastException in the constructor's casts.
        if (!"layout/activity_from_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFromCallBinding(bindingComponent, view);
    }
}

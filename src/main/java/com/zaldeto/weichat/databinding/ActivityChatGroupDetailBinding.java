/*
 * Binds the chat-group detail screen's views to a ChatGroupDetailViewModel held in mModel. It
 * pushes ten observable fields of the model into text, visibility, image-resource and header-image
 * calls, and routes fifteen clickable views back to model methods. A twelve-bit dirty mask in
 * mDirtyFlags links every path: setModel, invalidateAll and the per-field change handlers only set
 * bits, and a rebind is then requested (directly by the first two, by the base class when a
 * handler returns true). executeBindings later takes and clears the mask under the object lock and
 * refreshes just the views whose bits are set. The included title layout's binding gets the same
 * model and is invalidated, checked and executed along with this one.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldeto.weichat.R;
import com.norvezo.library.utils.BindingUtil;

/**
 * Implements the click-callback listener interface so that each of the fifteen OnClickListener
 * objects built in the constructor can call back into _internalCallbackOnClick with its own source
 * id, while ViewDataBinding supplies the rebind machinery used by requestRebind,
 * updateRegistration and executeBindingsOn.
 */
public class ActivityChatGroupDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings about the included title layout; it is filled once in the static block and
     * shared by every instance.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry no binding tag but must still be captured are found by id; rv_header is the
     * only entry, mapped to slot 23.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 24 so it matches the bindings array length passed to mapBindings in the
        // constructor: the root (slot 0) includes layout_title, whose binding lands in slot 22.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {22},
            new int[] {com.zaldeto.weichat.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zaldeto.weichat.R.id.rv_header, 23);
    }
    // views
    @Nullable
    private final com.norvezo.library.databinding.LayoutTitleBinding mboundView0;
    /**
     * Root LinearLayout of the inflated layout, from slot 0; its tag is cleared in the constructor
     * before setRootTag ties the root to this binding.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Each mboundViewN field holds slot N of the mapBindings array, so the number in the name
     * matches the index cast in the constructor.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.support.v7.widget.CardView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * The only view exposed publicly; it is found by id rather than by tag, and nothing in this
     * class binds a value or listener to it.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rvHeader;
    // variables
    @Nullable
    private com.zaldeto.weichat.viewmodel.activity.ChatGroupDetailViewModel mModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * The suffix of each mCallback field is 14 more than the source id it carries: mCallback15 has
     * id 1 and is set on mboundView1, so a click there reaches case 1 of _internalCallbackOnClick
     * and calls findMember.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Builds the binding around an already inflated root. mapBindings walks the view tree once,
     * placing each tagged view, the included title binding and rv_header into a 24-slot array, and
     * the constructor then casts each slot into its field. The 10 passed to super is the number of
     * observable-field slots, matching the ten cases of onFieldChange. It ends with invalidateAll
     * so the first executeBindings pass writes every view and attaches every listener.
     */
    public ActivityChatGroupDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 10);
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.norvezo.library.databinding.LayoutTitleBinding) bindings[22];
        // Makes the included title binding a child of this one; its model is set in
        // executeBindings and its own bindings run at the end of each pass.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view; the same is done for every tagged
        // view below, but not for rvHeader, which is found by id.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.support.v7.widget.CardView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.makeramen.roundedimageview.RoundedImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rvHeader = (android.support.v7.widget.RecyclerView) bindings[23];
        setRootTag(root);
        // listeners
        mCallback27 = new android.databinding.generated.callback.OnClickListener(this, 13);
        // Listeners are created once and never replaced; they read mModel at click time, so a
        // model set later is still reached without rebuilding them.
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback28 = new android.databinding.generated.callback.OnClickListener(this, 14);
        mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 11);
        mCallback26 = new android.databinding.generated.callback.OnClickListener(this, 12);
        mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback19 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 10);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback29 = new android.databinding.generated.callback.OnClickListener(this, 15);
        mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback22 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Must come after every field is assigned, since it invalidates mboundView0 and schedules
        // the first executeBindings pass, which dereferences the view fields.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with bit 11 (0x800) instead of OR-ing it in, which is enough because
     * every mask tested in executeBindings includes 0x800; for example 0x800 & 0xc01 is non-zero,
     * so tip is read again, and the 0x800 test re-attaches all click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // The title binding keeps its own flags, so it has to be invalidated separately;
        // executeBindingsOn at the end of executeBindings then runs it.
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is left in this binding's mask or the title binding has its
     * own; the mask is read under the same lock that executeBindings and the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Lets generic code set a layout variable by id. Only id 6 is recognised; the value is cast to
     * ChatGroupDetailViewModel, so another type for id 6 throws ClassCastException, while null
     * simply clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the "model" variable
        if (6 == variableId) {
            setModel((com.zaldeto.weichat.viewmodel.activity.ChatGroupDetailViewModel) variable);
        }
        else {
            // Any other id is reported as not set, so the caller can tell the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks bit 10 (0x400) and asks for a rebind. Because every per-field mask
     * in executeBindings includes 0x400, the next pass re-reads all ten observable fields from the
     * new model and re-registers listeners on them; the listener block, tested with 0x800 alone,
     * is skipped because the listeners already read mModel at click time.
     */
    public void setModel(@Nullable com.zaldeto.weichat.viewmodel.activity.ChatGroupDetailViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding, under the same id 6 that setVariable accepts, that
        // the model property changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.zaldeto.weichat.viewmodel.activity.ChatGroupDetailViewModel getModel() {
        return mModel;
    }

    /**
     * Forwards the owner to the included title binding too, so both bindings see the same
     * lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called with the slot number that updateRegistration used for the observable that fired; slot
     * N maps to the handler that sets bit N, e.g. slot 3 is headerUrl and sets 0x8. The casts hold
     * because each slot is only registered with the field type named in its case.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelTip((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelExitOrDismiss((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelTop((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelHeaderUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelGroupId((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelShowSelect((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeModelOpenNickName((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeModelGroupDetail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelGroupName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelNickname((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested for it.
        return false;
    }
    // fieldId 0 means the whole field changed
    private boolean onChangeModelTip(android.databinding.ObservableField<java.lang.Integer> ModelTip, int fieldId) {
        // A whole-field change of tip sets bit 0 (0x1); returning true makes the base class
        // request a rebind, while any other fieldId leaves the mask untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as tip, for exitOrDismiss and bit 1 (0x2), which executeBindings tests with
     * mask 0xc02.
     */
    private boolean onChangeModelExitOrDismiss(android.databinding.ObservableField<java.lang.String> ModelExitOrDismiss, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTop(android.databinding.ObservableField<java.lang.Integer> ModelTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * headerUrl sets bit 3 (0x8); the matching block in executeBindings also re-reads placeHolder
     * and error.
     */
    private boolean onChangeModelHeaderUrl(android.databinding.ObservableField<java.lang.String> ModelHeaderUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGroupId(android.databinding.ObservableField<java.lang.String> ModelGroupId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowSelect(android.databinding.ObservableField<java.lang.Integer> ModelShowSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOpenNickName(android.databinding.ObservableField<java.lang.Integer> ModelOpenNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGroupDetail(android.databinding.ObservableField<java.lang.String> ModelGroupDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * groupName sets bit 8 (0x100), tested as 0xd00 in executeBindings.
     */
    private boolean onChangeModelGroupName(android.databinding.ObservableField<java.lang.String> ModelGroupName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * nickname sets bit 9 (0x200), tested as 0xe00 in executeBindings.
     */
    private boolean onChangeModelNickname(android.databinding.ObservableField<java.lang.String> ModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the pass scheduled by requestRebind. Each block tests the snapshot against its
     * field's bit plus 0xc00 (model replaced or invalidate all), reads the field from the model,
     * re-registers its listener in the same slot and reads its value; the second half writes only
     * the views whose mask matched. Example: nickname changing sets 0x200; 0x200 & 0xe00 is
     * non-zero, so only the nickname block runs and only mboundView11 gets new text, while 0x200 &
     * 0xd00 (groupName) is zero.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so a change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelGroupName3 = null;
        java.lang.String modelNickname2 = null;
        java.lang.Integer modelTipGet = null;
        java.lang.String androidDatabindingObservableFieldOfT = null;
        android.databinding.ObservableField<java.lang.String> modelHeaderUrl = null;
        Drawable modelPlaceHolder = null;
        java.lang.Integer modelTopGet = null;
        Drawable modelError = null;
        // mModel is read once into a local so all reads in this pass come from the same model even
        // if setModel runs meanwhile.
        com.zaldeto.weichat.viewmodel.activity.ChatGroupDetailViewModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelExitOrDismiss = null;
        android.databinding.ObservableField<java.lang.Integer> modelTip = null;
        android.databinding.ObservableField<java.lang.String> modelGroupDetail = null;
        java.lang.String androidDatabindingObservableFieldOfTGet = null;
        java.lang.String modelHeaderUrlGet = null;
        int androidDatabindingObservableFieldOfTInteger2Int018 = 0;
        android.databinding.ObservableField<java.lang.String> modelGroupName = null;
        java.lang.String androidDatabindingObservableFieldOfT3 = null;
        int androidDatabindingObservableFieldOfTInteger3Int020 = 0;
        android.databinding.ObservableField<java.lang.String> modelGroupId = null;
        android.databinding.ObservableField<java.lang.Integer> modelOpenNickName = null;
        android.databinding.ObservableField<java.lang.Integer> modelShowSelect = null;
        android.databinding.ObservableField<java.lang.Integer> modelTop = null;
        java.lang.Integer androidDatabindingObservableFieldOfT5 = null;
        java.lang.Integer androidDatabindingObservableFieldOfTInteger021 = null;
        android.databinding.ObservableField<java.lang.String> modelNickname = null;
        int androidDatabindingObservableFieldOfTInteger3 = 0;
        int androidDatabindingObservableFieldOfTInteger018 = 0;

        // 0xfff covers all twelve bits; if none is set, every read is skipped, and since every
        // write below is guarded by a mask, only the title binding's own pass runs.
        if ((dirtyFlags & 0xfffL) != 0) {
                // A null model or a null tip value leaves modelTipGet null, and safeUnbox turns
                // that into 0 for the int later passed with mboundView14 to BindingUtil.setResId.
                if ((dirtyFlags & 0xc01L) != 0) {

                        if (model != null) {
                            // read model.tip
                            modelTip = model.tip;
                        }
                        // Runs even when the model or its tip field is null: registering null for
                        // slot 0 drops any listener on a previous tip field, so a replaced model's
                        // fields stop triggering rebinds.
                        updateRegistration(0, modelTip);


                        if (modelTip != null) {
                            // read model.tip.get()
                            modelTipGet = modelTip.get();
                        }
                        // read ViewDataBinding.safeUnbox(model.tip.get())
                        androidDatabindingObservableFieldOfTInteger018 = ViewDataBinding.safeUnbox(modelTipGet);
                }
                // placeHolder and error come from plain getters, not observables, so they are
                // re-read only when this block runs, that is when headerUrl fires or the model or
                // all flags are invalidated; all three values go to mboundView8 together.
                if ((dirtyFlags & 0xc08L) != 0) {

                        if (model != null) {
                            // read model.placeHolder
                            modelPlaceHolder = model.getPlaceHolder();
                            // read model.headerUrl
                            modelHeaderUrl = model.headerUrl;
                            // read model.error
                            modelError = model.getError();
                        }
                        updateRegistration(3, modelHeaderUrl);


                        if (modelHeaderUrl != null) {
                            // read model.headerUrl.get()
                            modelHeaderUrlGet = modelHeaderUrl.get();
                        }
                }
                // exitOrDismiss feeds the text of mboundView21.
                if ((dirtyFlags & 0xc02L) != 0) {

                        if (model != null) {
                            // read model.exitOrDismiss
                            modelExitOrDismiss = model.exitOrDismiss;
                        }
                        updateRegistration(1, modelExitOrDismiss);


                        if (modelExitOrDismiss != null) {
                            // read model.exitOrDismiss.get()
                            androidDatabindingObservableFieldOfTGet = modelExitOrDismiss.get();
                        }
                }
                // top is unboxed to an int (0 when missing) and passed with mboundView15 to
                // BindingUtil.setResId.
                if ((dirtyFlags & 0xc04L) != 0) {

                        if (model != null) {
                            // read model.top
                            modelTop = model.top;
                        }
                        updateRegistration(2, modelTop);


                        if (modelTop != null) {
                            // read model.top.get()
                            modelTopGet = modelTop.get();
                        }
                        // read ViewDataBinding.safeUnbox(model.top.get())
                        androidDatabindingObservableFieldOfTInteger3Int020 = ViewDataBinding.safeUnbox(modelTopGet);
                }
                // groupId feeds the text of mboundView5.
                if ((dirtyFlags & 0xc10L) != 0) {

                        if (model != null) {
                            // read model.groupId
                            modelGroupId = model.groupId;
                        }
                        updateRegistration(4, modelGroupId);


                        if (modelGroupId != null) {
                            // read model.groupId.get()
                            androidDatabindingObservableFieldOfT3 = modelGroupId.get();
                        }
                }
                // showSelect becomes the visibility of mboundView1; a null model or value unboxes
                // to 0, which is View.VISIBLE, so the view shows until the model supplies another
                // value.
                if ((dirtyFlags & 0xc20L) != 0) {

                        if (model != null) {
                            // read model.showSelect
                            modelShowSelect = model.showSelect;
                        }
                        updateRegistration(5, modelShowSelect);


                        if (modelShowSelect != null) {
                            // read model.showSelect.get()
                            androidDatabindingObservableFieldOfTInteger021 = modelShowSelect.get();
                        }
                        // read ViewDataBinding.safeUnbox(model.showSelect.get())
                        androidDatabindingObservableFieldOfTInteger3 = ViewDataBinding.safeUnbox(androidDatabindingObservableFieldOfTInteger021);
                }
                // openNickName is unboxed (0 when missing) and passed with mboundView13 to
                // BindingUtil.setResId.
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (model != null) {
                            // read model.openNickName
                            modelOpenNickName = model.openNickName;
                        }
                        updateRegistration(6, modelOpenNickName);


                        if (modelOpenNickName != null) {
                            // read model.openNickName.get()
                            androidDatabindingObservableFieldOfT5 = modelOpenNickName.get();
                        }
                        // read ViewDataBinding.safeUnbox(model.openNickName.get())
                        androidDatabindingObservableFieldOfTInteger2Int018 = ViewDataBinding.safeUnbox(androidDatabindingObservableFieldOfT5);
                }
                // groupDetail feeds the text of mboundView19.
                if ((dirtyFlags & 0xc80L) != 0) {

                        if (model != null) {
                            // read model.groupDetail
                            modelGroupDetail = model.groupDetail;
                        }
                        updateRegistration(7, modelGroupDetail);


                        if (modelGroupDetail != null) {
                            // read model.groupDetail.get()
                            androidDatabindingObservableFieldOfT = modelGroupDetail.get();
                        }
                }
                // Mask 0xd00 is bit 8 (groupName, 0x100) plus 0xc00; groupName feeds the text of
                // mboundView3.
                if ((dirtyFlags & 0xd00L) != 0) {

                        if (model != null) {
                            // read model.groupName
                            modelGroupName = model.groupName;
                        }
                        updateRegistration(8, modelGroupName);


                        if (modelGroupName != null) {
                            // read model.groupName.get()
                            modelGroupName3 = modelGroupName.get();
                        }
                }
                // Mask 0xe00 is bit 9 (nickname, 0x200) plus 0xc00; nickname feeds the text of
                // mboundView11.
                if ((dirtyFlags & 0xe00L) != 0) {

                        if (model != null) {
                            // read model.nickname
                            modelNickname = model.nickname;
                        }
                        updateRegistration(9, modelNickname);


                        if (modelNickname != null) {
                            // read model.nickname.get()
                            modelNickname2 = modelNickname.get();
                        }
                }
        }
        // The title binding gets the model only when the model itself changed or everything was
        // invalidated; changes to fields alone (bits 0 to 9) never resend it.
        if ((dirtyFlags & 0xc00L) != 0) {

                this.mboundView0.setModel(model);
        }
        // Listeners are attached only on an invalidate-all pass, which the constructor triggers;
        // mboundView3, 5, 8, 11, 19 and 21 get no click listener here.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView1.setOnClickListener(mCallback15);
            this.mboundView10.setOnClickListener(mCallback21);
            this.mboundView12.setOnClickListener(mCallback22);
            this.mboundView13.setOnClickListener(mCallback23);
            this.mboundView14.setOnClickListener(mCallback24);
            this.mboundView15.setOnClickListener(mCallback25);
            this.mboundView16.setOnClickListener(mCallback26);
            this.mboundView17.setOnClickListener(mCallback27);
            this.mboundView18.setOnClickListener(mCallback28);
            this.mboundView2.setOnClickListener(mCallback16);
            this.mboundView20.setOnClickListener(mCallback29);
            this.mboundView4.setOnClickListener(mCallback17);
            this.mboundView6.setOnClickListener(mCallback18);
            this.mboundView7.setOnClickListener(mCallback19);
            this.mboundView9.setOnClickListener(mCallback20);
        }
        // The Integer from showSelect is used directly as a visibility constant, unboxed to 0 when
        // absent.
        if ((dirtyFlags & 0xc20L) != 0) {

                this.mboundView1.setVisibility(androidDatabindingObservableFieldOfTInteger3);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView11, modelNickname2);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

                BindingUtil.setResId(this.mboundView13, androidDatabindingObservableFieldOfTInteger2Int018);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

                BindingUtil.setResId(this.mboundView14, androidDatabindingObservableFieldOfTInteger018);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

                BindingUtil.setResId(this.mboundView15, androidDatabindingObservableFieldOfTInteger3Int020);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView19, androidDatabindingObservableFieldOfT);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView21, androidDatabindingObservableFieldOfTGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView3, modelGroupName3);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView5, androidDatabindingObservableFieldOfT3);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

                BindingUtil.loadHeaderImage(this.mboundView8, modelHeaderUrlGet, modelError, modelPlaceHolder);
        }
        // Runs the title binding's pending work last, after it has received the model above, on
        // every pass including ones where none of this binding's bits were set.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.zaldeto.weichat.viewmodel.activity.ChatGroupDetailViewModel model = mModel;



        // sourceId is the id each OnClickListener was built with in the constructor; ids 1 to 15
        // each call one model method, and any other id does nothing.
        switch(sourceId) {
            case 1: {

                // Each case checks the model read once above; with no model set, a click is
                // ignored rather than throwing.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.findMember();
                }
                break;
            }
            case 2: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.updateGroupName();
                }
                break;
            }
            case 3: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.toGroupQRcode();
                }
                break;
            }
            case 4: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.groupAnnouncement();
                }
                break;
            }
            case 5: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.updateGroupAvatar();
                }
                break;
            }
            case 6: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.groupManager();
                }
                break;
            }
            case 7: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.updateNickName();
                }
                break;
            }
            case 8: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.updateBackUrl();
                }
                break;
            }
            case 9: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.openNickName();
                }
                break;
            }
            case 10: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.tip();
                }
                break;
            }
            case 11: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.top();
                }
                break;
            }
            case 12: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.findChatRecord();
                }
                break;
            }
            case 13: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.clearChatRecord();
                }
                break;
            }
            case 14: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.groupIntroduce();
                }
                break;
            }
            case 15: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Id 15 comes from mCallback29, set on the CardView mboundView20.
                    model.exitGroup();
                }
                break;
            }
        }
    }

    /**
     * Uses the default binding component; the overload below hands the layout to
     * DataBindingUtil.inflate, which attaches it to root when attachToRoot is true.
     */
    @NonNull
    public static ActivityChatGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChatGroupDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_chat_group_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChatGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check applies.
        return bind(inflater.inflate(R.layout.activity_chat_group_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChatGroupDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatGroupDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_chat_group_detail_0; any other view,
        // including one with no tag, makes bind throw a RuntimeException quoting the tag it found.
        if (!"layout/activity_chat_group_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding over the view and runs invalidateAll, so the first pass
        // fills every view.
        return new ActivityChatGroupDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.tip
        flag 1 (0x2L): model.exitOrDismiss
        flag 2 (0x4L): model.top
        flag 3 (0x8L): model.headerUrl
        flag 4 (0x10L): model.groupId
        flag 5 (0x20L): model.showSelect
        flag 6 (0x40L): model.openNickName
        flag 7 (0x80L): model.groupDetail
        flag 8 (0x100L): model.groupName
        flag 9 (0x200L): model.nickname
        flag 10 (0x400L): model
        flag 11 (0x800L): invalidate all
    flag mapping end*/
}

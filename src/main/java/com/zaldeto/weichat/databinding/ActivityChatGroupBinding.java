/*
 * Binds the chat-group screen's layout to a ChatGroupViewModel, exposing some views as public
 * fields and driving others from seven observable fields of the model. Changes to those fields,
 * setModel and invalidateAll each set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of the bits, clears them, re-reads only the affected fields and updates
 * only the matching views' visibility, text or image resource. Clicks on five views pass through
 * numbered listener stubs into _internalCallbackOnClick, which calls a model method when a model
 * is set. Instances come from the inflate and bind factories, which check the root view's tag.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.ChatGroupViewModel;

/**
 * Implements OnClickListener.Listener so that each stub listener created in the constructor calls
 * back into _internalCallbackOnClick with its own source id.
 */
public class ActivityChatGroupBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no included
     * layouts to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings builds. Slots 12 to
        // 16 hold views that are found by id, exposed as fields and never given bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chat_back, 12);
        sViewsWithIds.put(R.id.refreshLayout, 13);
        sViewsWithIds.put(R.id.rv_message, 14);
        sViewsWithIds.put(R.id.ll_edit, 15);
        sViewsWithIds.put(R.id.cv_send, 16);
    }
    // views
    @NonNull
    public final android.widget.ImageView chatBack;
    @NonNull
    public final android.support.v7.widget.CardView cvSend;
    @NonNull
    public final android.widget.LinearLayout llEdit;
    @NonNull
    public final android.widget.LinearLayout llKeybord;
    /**
     * The mboundView fields are named after their slot in the bindings array. Each receives a
     * bound value or a click listener in executeBindings.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final com.zaldeto.weichat.view.ScanVisibleImageView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvMessage;
    @NonNull
    public final com.zaldeto.weichat.view.RecordButton voiceBtn;
    // variables
    @Nullable
    private ChatGroupViewModel mModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback176;
    /**
     * Each callback wraps this binding with a source id from 1 to 5, and _internalCallbackOnClick
     * switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback180;
    @Nullable
    private final android.view.View.OnClickListener mCallback177;
    @Nullable
    private final android.view.View.OnClickListener mCallback178;
    @Nullable
    private final android.view.View.OnClickListener mCallback179;

    public ActivityChatGroupBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of observable fields this binding can watch, matching local field
        // ids 0 to 6 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 7);
        // The array has 17 slots, indexes 0 to 16. Views without an id entry fill slots 0 to 11,
        // and the sViewsWithIds entries fill slots 12 to 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.chatBack = (android.widget.ImageView) bindings[12];
        this.cvSend = (android.support.v7.widget.CardView) bindings[16];
        this.llEdit = (android.widget.LinearLayout) bindings[15];
        this.llKeybord = (android.widget.LinearLayout) bindings[10];
        // Clears the tag that marked this view as bound, leaving the view's tag free once the view
        // has been found.
        this.llKeybord.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.zaldeto.weichat.view.ScanVisibleImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[13];
        this.rvMessage = (android.support.v7.widget.RecyclerView) bindings[14];
        this.voiceBtn = (com.zaldeto.weichat.view.RecordButton) bindings[5];
        this.voiceBtn.setTag(null);
        // Stores this binding on the root view so that binding lookups from the root can find it.
        setRootTag(root);
        // listeners
        mCallback176 = new OnClickListener(this, 1);
        // The ids pair with the views in executeBindings: 1 is mboundView1, 2 is mboundView3, 3 is
        // mboundView4, 4 is mboundView7 and 5 is mboundView8.
        mCallback180 = new OnClickListener(this, 5);
        mCallback177 = new OnClickListener(this, 2);
        mCallback178 = new OnClickListener(this, 3);
        mCallback179 = new OnClickListener(this, 4);
        // Sets the invalidate-all bit, so the first executeBindings pass writes every bound view
        // and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x100 is part of every mask tested in
                // executeBindings and so already forces every branch to run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet reached the views. This holds between a
            // change and the end of the next snapshot in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, telling the caller this layout declares no such
        // variable.
        boolean variableSet = true;
        // 6 is the variable id of "model"
        if (6 == variableId) {
            // The cast throws ClassCastException if a non-null value of another type is passed for
            // id 6.
            setModel((ChatGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ChatGroupViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x80 is in every per-field mask (0x181, 0x182 and so on), so swapping the model
            // makes the next pass re-read all seven fields from the new model and move each
            // registration onto the new field objects.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that its model variable, id 6, has changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public ChatGroupViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values are the indexes given to updateRegistration in executeBindings:
        // 0 showKeybordlayout, 1 showUserFunction, 2 title, 3 face, 4 showVoice, 5 showAdd and 6
        // sound. A true result marks the binding as needing a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowKeybordlayout((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelShowUserFunction((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelFace((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelShowVoice((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelShowAdd((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelSound((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        // An unknown local id is reported as no change, so no rebind follows.
        return false;
    }
    // fieldId 0 means the whole field changed
    private boolean onChangeModelShowKeybordlayout(android.databinding.ObservableField<java.lang.Integer> ModelShowKeybordlayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 feeds mask 0x181. After only this bit is set, 0x1 & 0x181 is
                    // non-zero and llKeybord is refreshed, while masks such as 0x182 give zero and
                    // their views are left alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowUserFunction(android.databinding.ObservableField<java.lang.Integer> ModelShowUserFunction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 feeds mask 0x182, which refreshes only mboundView11's visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(android.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 feeds mask 0x184, which refreshes only the title text in
                    // mboundView2.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFace(android.databinding.ObservableField<java.lang.Integer> ModelFace, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 feeds mask 0x188, which refreshes only mboundView7's image resource.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowVoice(android.databinding.ObservableField<java.lang.Boolean> ModelShowVoice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 feeds mask 0x190, which refreshes both mboundView6 and voiceBtn
                    // together.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowAdd(android.databinding.ObservableField<java.lang.Boolean> ModelShowAdd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 feeds mask 0x1a0, which refreshes both mboundView8 and mboundView9
                    // together.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSound(android.databinding.ObservableField<java.lang.Integer> ModelSound, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 feeds mask 0x1c0, which refreshes only mboundView4's image
                    // resource.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change arriving during this pass sets
        // fresh bits and leads to another rebind instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelShowKeybordlayoutGet = 0;
        java.lang.Integer modelShowKeybordlayoutGetBoxed = null;
        int modelSoundGet = 0;
        java.lang.Integer modelSoundGetBoxed = null;
        int modelShowUserFunctionGet = 0;
        java.lang.Integer modelShowUserFunctionGetBoxed = null;
        boolean modelShowAddBoolean = false;
        java.lang.Boolean modelShowAddBoxed = null;
        int modelFaceGet = 0;
        java.lang.Integer modelFaceGetBoxed = null;
        // Reads mModel once, so a setModel call made partway through the pass cannot mix values
        // from two models.
        com.zaldeto.weichat.viewmodel.activity.ChatGroupViewModel model = mModel;
        int modelShowAddBooleanViewGONEViewVISIBLE = 0;
        int modelShowAddBooleanViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.Boolean> modelShowAdd = null;
        boolean modelShowVoice = false;
        java.lang.Boolean modelShowVoiceBoxed = null;
        int modelShowVoiceBooleanViewVISIBLEViewGONE = 0;
        int modelShowVoiceBooleanViewGONEViewVISIBLE = 0;
        java.lang.String modelTitle = null;
        android.databinding.ObservableField<java.lang.String> modelTitle1 = null;
        android.databinding.ObservableField<java.lang.Integer> modelShowUserFunction = null;
        android.databinding.ObservableField<java.lang.Integer> modelShowKeybordlayout = null;
        android.databinding.ObservableField<java.lang.Integer> modelFace = null;
        android.databinding.ObservableField<java.lang.Integer> modelSound = null;
        android.databinding.ObservableField<java.lang.Boolean> modelShowVoice2 = null;

        // 0x1ff covers bits 0 to 8: any of the seven fields, the model itself, or invalidate-all.
        // With none of these set, no field is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is bit 0 (showKeybordlayout), bit 7 (model) and bit 8 (invalidate-all). The
            // other masks follow the same pattern with their own field bit.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.showKeybordlayout
                        modelShowKeybordlayout = model.showKeybordlayout;
                    }
                    // Called even when the field is null, so a registration left on a previous
                    // model's field is moved or dropped rather than kept.
                    updateRegistration(0, modelShowKeybordlayout);


                    // A null field leaves the boxed value null, and safeUnbox turns null into 0.
                    if (modelShowKeybordlayout != null) {
                        // read model.showKeybordlayout.get()
                        modelShowKeybordlayoutGetBoxed = modelShowKeybordlayout.get();
                    }


                    // read safeUnbox(model.showKeybordlayout.get())
                    modelShowKeybordlayoutGet = android.databinding.ViewDataBinding.safeUnbox(modelShowKeybordlayoutGetBoxed);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (model != null) {
                        // read model.showUserFunction
                        modelShowUserFunction = model.showUserFunction;
                    }
                    // The same read-and-register step for showUserFunction at local id 1. A null
                    // model or value gives 0, which is View.VISIBLE for mboundView11.
                    updateRegistration(1, modelShowUserFunction);


                    if (modelShowUserFunction != null) {
                        // read model.showUserFunction.get()
                        modelShowUserFunctionGetBoxed = modelShowUserFunction.get();
                    }


                    // read safeUnbox(model.showUserFunction.get())
                    modelShowUserFunctionGet = android.databinding.ViewDataBinding.safeUnbox(modelShowUserFunctionGetBoxed);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle1 = model.title;
                    }
                    // Title is not unboxed, so a null model or null title passes null on to
                    // setText.
                    updateRegistration(2, modelTitle1);


                    if (modelTitle1 != null) {
                        // read model.title.get()
                        modelTitle = modelTitle1.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (model != null) {
                        // read model.face
                        modelFace = model.face;
                    }
                    // Registers face at local id 3. The unboxed value is a resource integer, 0
                    // when absent.
                    updateRegistration(3, modelFace);


                    if (modelFace != null) {
                        // read model.face.get()
                        modelFaceGetBoxed = modelFace.get();
                    }


                    // read safeUnbox(model.face.get())
                    modelFaceGet = android.databinding.ViewDataBinding.safeUnbox(modelFaceGetBoxed);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (model != null) {
                        // read model.showVoice
                        modelShowVoice2 = model.showVoice;
                    }
                    updateRegistration(4, modelShowVoice2);


                    if (modelShowVoice2 != null) {
                        // read model.showVoice.get()
                        modelShowVoiceBoxed = modelShowVoice2.get();
                    }


                    // read safeUnbox(model.showVoice.get())
                    modelShowVoice = android.databinding.ViewDataBinding.safeUnbox(modelShowVoiceBoxed);
                // The two visibilities computed below are opposites, so only one of voiceBtn and
                // mboundView6 shows. When showVoice is true, voiceBtn gets VISIBLE and mboundView6
                // gets GONE. A null model or null value unboxes to false and gives the reverse.
                if((dirtyFlags & 0x190L) != 0) {
                    if(modelShowVoice) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read safeUnbox(model.showVoice.get()) ? View.VISIBLE : View.GONE
                    modelShowVoiceBooleanViewVISIBLEViewGONE = ((modelShowVoice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read safeUnbox(model.showVoice.get()) ? View.GONE : View.VISIBLE
                    modelShowVoiceBooleanViewGONEViewVISIBLE = ((modelShowVoice) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (model != null) {
                        // read model.showAdd
                        modelShowAdd = model.showAdd;
                    }
                    updateRegistration(5, modelShowAdd);


                    if (modelShowAdd != null) {
                        // read model.showAdd.get()
                        modelShowAddBoxed = modelShowAdd.get();
                    }


                    // read safeUnbox(model.showAdd.get())
                    modelShowAddBoolean = android.databinding.ViewDataBinding.safeUnbox(modelShowAddBoxed);
                // The same pairing for showAdd. When it is true, mboundView8 gets VISIBLE and
                // mboundView9 gets GONE. When it is false or absent, mboundView8 is GONE and
                // mboundView9 is VISIBLE.
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(modelShowAddBoolean) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read safeUnbox(model.showAdd.get()) ? View.GONE : View.VISIBLE
                    modelShowAddBooleanViewGONEViewVISIBLE = ((modelShowAddBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read safeUnbox(model.showAdd.get()) ? View.VISIBLE : View.GONE
                    modelShowAddBooleanViewVISIBLEViewGONE = ((modelShowAddBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (model != null) {
                        // read model.sound
                        modelSound = model.sound;
                    }
                    // Registers sound at local id 6. The unboxed value becomes mboundView4's image
                    // resource, 0 when absent.
                    updateRegistration(6, modelSound);


                    if (modelSound != null) {
                        // read model.sound.get()
                        modelSoundGetBoxed = modelSound.get();
                    }


                    // read safeUnbox(model.sound.get())
                    modelSoundGet = android.databinding.ViewDataBinding.safeUnbox(modelSoundGetBoxed);
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The stored integer goes straight to setVisibility, so the field must hold View
            // visibility constants. With no model it unboxes to 0, and since View.VISIBLE is 0,
            // llKeybord shows.
            this.llKeybord.setVisibility(modelShowKeybordlayoutGet);
        }
        // Listeners are attached only on the invalidate-all pass, not when the model changes. This
        // works because the click handler reads mModel at click time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView1.setOnClickListener(mCallback176);
            this.mboundView3.setOnClickListener(mCallback177);
            this.mboundView4.setOnClickListener(mCallback178);
            this.mboundView7.setOnClickListener(mCallback179);
            this.mboundView8.setOnClickListener(mCallback180);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Like llKeybord, the raw integer is used as a visibility value, so an absent value
            // shows the view.
            this.mboundView11.setVisibility(modelShowUserFunctionGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTitle);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Passes the sound integer, 0 when absent, to the library helper for mboundView4.
            com.norvezo.library.utils.BindingUtil.setResId(this.mboundView4, modelSoundGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Both views take their values from the one showVoice read above, so they always
            // change together.
            this.mboundView6.setVisibility(modelShowVoiceBooleanViewGONEViewVISIBLE);
            this.voiceBtn.setVisibility(modelShowVoiceBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Passes the face integer, 0 when absent, to the same helper for mboundView7.
            com.norvezo.library.utils.BindingUtil.setResId(this.mboundView7, modelFaceGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Both views take their values from the one showAdd read above, so they always change
            // together.
            this.mboundView8.setVisibility(modelShowAddBooleanViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(modelShowAddBooleanViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.zaldeto.weichat.viewmodel.activity.ChatGroupViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // Reads mModel once into a local before testing it. A click that arrives while no model is
        // set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        // Routes by listener id: 1 calls finish, 2 calls ok, 3 calls sound, 4 calls face and 5
        // calls checkUserFunction. An unknown id falls through and does nothing.
        switch(sourceId) {
            case 1: {
                if (modelJavaLangObjectNull) {
                    // model.finish()
                    model.finish();
                }
                break;
            }
            case 2: {
                if (modelJavaLangObjectNull) {
                    // model.ok()
                    model.ok();
                }
                break;
            }
            case 3: {
                if (modelJavaLangObjectNull) {
                    // model.sound()
                    model.sound();
                }
                break;
            }
            case 4: {
                if (modelJavaLangObjectNull) {
                    // model.face()
                    model.face();
                }
                break;
            }
            case 5: {
                if (modelJavaLangObjectNull) {
                    // model.checkUserFunction()
                    model.checkUserFunction();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityChatGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChatGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout, optionally attaching it to root, and returns the binding created
        // for it.
        return DataBindingUtil.<ActivityChatGroupBinding>inflate(inflater, R.layout.activity_chat_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChatGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.activity_chat_group, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChatGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChatGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this exact tag. Any other view, including one with a
        // null tag, makes bind throw RuntimeException instead of building a binding over the wrong
        // views.
        if (!"layout/activity_chat_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Building the binding runs the constructor, which maps the views, clears their tags and
        // schedules the first full rebind.
        return new ActivityChatGroupBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.showKeybordlayout
        flag 1 (0x2L): model.showUserFunction
        flag 2 (0x4L): model.title
        flag 3 (0x8L): model.face
        flag 4 (0x10L): model.showVoice
        flag 5 (0x20L): model.showAdd
        flag 6 (0x40L): model.sound
        flag 7 (0x80L): model
        flag 8 (0x100L): invalidate all
        flags 9-12 (0x200L-0x1000L): branches of model.showVoice
        flags 13-16 (0x2000L-0x10000L): branches of model.showAdd
    flag mapping end*/
}

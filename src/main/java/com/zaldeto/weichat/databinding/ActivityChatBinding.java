/*
 * Binds the chat screen's views to a ChatViewModel and forwards its clicks to that model. Seven
 * observable fields of the model each own one dirty bit, and the model itself and a full refresh
 * own two more. onFieldChange and setModel set these bits and ask for a rebind. executeBindings
 * then clears them and pushes fresh values only into the views whose bits were set. Five click
 * listeners are made once in the constructor and attached on a full refresh. They route by source
 * id through _internalCallbackOnClick to model methods, and nothing happens while no model is set.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.view.RecordButton;
import com.zaldeto.weichat.view.ScanVisibleImageView;
import com.zaldeto.weichat.viewmodel.activity.ChatViewModel;
import com.norvezo.library.utils.BindingUtil;

/**
 * Holds typed references to the inflated views and the pending-change mask, so the dirty bits can
 * be set from observable callbacks and read back in executeBindings under the same lock.
 */
public class ActivityChatBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps resource ids to slots in the bindings array for views that have an id but no bound
        // expression: slots 12 to 16. Views with expressions take slots 0 to 11 and are found by
        // their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_back, 12);
        sViewsWithIds.put(R.id.refreshLayout, 13);
        sViewsWithIds.put(R.id.rv_message, 14);
        sViewsWithIds.put(R.id.ll_edit, 15);
        sViewsWithIds.put(R.id.cv_send, 16);
    }

    // views
    @NonNull
    public final ImageView chatBack;
    @NonNull
    public final CardView cvSend;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final LinearLayout llKeybord;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final ScanVisibleImageView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvMessage;
    @NonNull
    public final RecordButton voiceBtn;
    // variables
    @Nullable
    private ChatViewModel mModel;

    /**
     * Resolves all 17 views of the layout into fields, clears their binding tags and creates the
     * click callbacks. It ends by queueing a full first bind.
     */
    public ActivityChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of observable slots that updateRegistration may use, ids 0 to 6, one
        // per field handled in onFieldChange.
        super(bindingComponent, root, 7);
        // Returns a 17-slot array indexed by the numbers in sViewsWithIds and by the views'
        // binding tags. For example, slot 5 holds the record button and slot 0 the root
        // RelativeLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.chatBack = (ImageView) bindings[12];
        this.cvSend = (CardView) bindings[16];
        this.llEdit = (LinearLayout) bindings[15];
        this.llKeybord = (LinearLayout) bindings[10];
        // Clears the tag used to find this view during mapping, so it cannot be mapped again as a
        // fresh binding target.
        this.llKeybord.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ScanVisibleImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[13];
        this.rvMessage = (RecyclerView) bindings[14];
        this.voiceBtn = (RecordButton) bindings[5];
        this.voiceBtn.setTag(null);
        // Tags the root view with this binding so that the binding can later be found from the
        // view.
        setRootTag(root);
        // listeners
        mCallback141 = new OnClickListener(this, 1);
        // Each callback carries the source id that _internalCallbackOnClick switches on: 1 for
        // finish, 2 for ok, 3 for sound, 4 for face and 5 for checkUserFunction.
        mCallback144 = new OnClickListener(this, 4);
        mCallback145 = new OnClickListener(this, 5);
        mCallback142 = new OnClickListener(this, 2);
        mCallback143 = new OnClickListener(this, 3);
        // Sets only the 0x100 bit. This makes the first executeBindings re-read every model field
        // and attach the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops the all-ones start value of mDirtyFlags, leaving
            // just the refresh bit. Because 0x100 is inside every mask in executeBindings, that
            // one bit still drives every branch.
            mDirtyFlags = 0x100L;
        } 
        requestRebind();
    }

    /**
     * True whenever any dirty bit, field, model or refresh, has not yet been consumed by
     * executeBindings.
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
     * Accepts only variable id 6, the model. Any other id returns false and leaves the binding
     * unchanged. A wrong type for id 6 fails at the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model, which may be null, then marks bit 0x80 so that every field branch in
     * executeBindings re-reads from it. With a null model every observable registration is
     * cleared, and the views get the defaults: null title, 0 resources and VISIBLE or GONE chosen
     * from false flags.
     */
    public void setModel(@Nullable ChatViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that property 6, the model, changed, before the rebind
        // is queued.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public ChatViewModel getModel() {
        return mModel;
    }

    /**
     * Called when a registered observable fires. localFieldId is the slot passed to
     * updateRegistration in executeBindings, so case 0 is showKeybordlayout up to case 6 for
     * sound. The result tells whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowKeybordlayout((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeModelShowUserFunction((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelFace((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeModelShowVoice((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeModelShowAdd((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeModelSound((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id an ObservableField sends when its value as a whole changes, so only that
     * id sets the bit. Any other id is ignored and returns false. The same rule repeats in the six
     * handlers below, each with its own bit.
     */
    private boolean onChangeModelShowKeybordlayout(ObservableField<Integer> ModelShowKeybordlayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowUserFunction(ObservableField<Integer> ModelShowUserFunction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFace(ObservableField<Integer> ModelFace, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowVoice(ObservableField<Boolean> ModelShowVoice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowAdd(ObservableField<Boolean> ModelShowAdd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSound(ObservableField<Integer> ModelSound, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending update. It takes a snapshot of the dirty mask, reads only the model fields
     * whose bit or the model or refresh bit is set, re-registers those observables, then writes
     * each affected view. The click listeners are attached only when the refresh bit is present.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock. A change that arrives while views are being
            // written therefore sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer modelShowKeybordlayoutGetValue = null;
        java.lang.Integer modelShowUserFunctionGetValue = null;
        java.lang.String modelTitleGetValue = null;
        // These defaults are what the views receive when the model or the observable is null. For
        // example, a null showVoice stays false, so the text area is shown and the record button
        // hidden.
        java.lang.Boolean modelShowVoiceGetValue = false;
        java.lang.Integer modelFaceGetValue = 0;
        java.lang.Integer modelSoundGetValue = 0;
        java.lang.Boolean modelShowAddGetValue = false;
        com.zaldeto.weichat.viewmodel.activity.ChatViewModel model = mModel;
        int modelShowVoiceViewGONEViewVISIBLE = 0;
        int modelShowAddViewVISIBLE = 0;
        android.databinding.ObservableField<java.lang.String> modelTitle = null;
        android.databinding.ObservableField<java.lang.Integer> modelShowUserFunction = null;
        android.databinding.ObservableField<java.lang.Integer> modelSound = null;
        android.databinding.ObservableField<java.lang.Integer> modelFace = null;
        int modelShowAddViewGONEViewVISIBLE = 0;
        int modelShowVoiceViewVISIBLE = 0;
        android.databinding.ObservableField<java.lang.Integer> modelShowKeybordlayout = null;
        int modelShowKeybordlayoutViewVISIBLE = 0;
        android.databinding.ObservableField<java.lang.Boolean> modelShowVoice = null;
        android.databinding.ObservableField<java.lang.Boolean> modelShowAdd = null;
        int modelShowUserFunctionViewVISIBLE = 0;

        // 0x1ff covers all seven field bits plus the model bit 0x80 and the refresh bit 0x100.
        // When none is set, nothing is read and every view update below is skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is showKeybordlayout's bit 0x1 plus the model and refresh bits. A new model or
            // a full refresh re-reads this field even if the field itself did not fire.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.showKeybordlayout
                        modelShowKeybordlayout = model.showKeybordlayout;
                    }
                    // Moves listener slot 0 to the current observable, dropping the old model's
                    // field. A null argument just unregisters, so a later model starts with clean
                    // registrations.
                    updateRegistration(0, modelShowKeybordlayout);


                    // The Integer read here is used directly as a visibility value after
                    // safeUnbox. A null unboxes to 0, which is View.VISIBLE, so a missing value
                    // shows the keyboard layout.
                    if (modelShowKeybordlayout != null) {
                        // read model.showKeybordlayout.get()
                        modelShowKeybordlayoutGetValue = modelShowKeybordlayout.get();
                    }


                    // read safeUnbox(model.showKeybordlayout.get())
                    modelShowKeybordlayoutViewVISIBLE = android.databinding.ViewDataBinding.safeUnbox(modelShowKeybordlayoutGetValue);
            }
            // Same pattern as above for showUserFunction on bit 0x2. Its unboxed value is used as
            // the visibility of the layout at slot 11.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (model != null) {
                        // read model.showUserFunction
                        modelShowUserFunction = model.showUserFunction;
                    }
                    updateRegistration(1, modelShowUserFunction);


                    if (modelShowUserFunction != null) {
                        // read model.showUserFunction.get()
                        modelShowUserFunctionGetValue = modelShowUserFunction.get();
                    }


                    // read safeUnbox(model.showUserFunction.get())
                    modelShowUserFunctionViewVISIBLE = android.databinding.ViewDataBinding.safeUnbox(modelShowUserFunctionGetValue);
            }
            // The title is not unboxed: a null String reaches setText as null.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.title;
                    }
                    updateRegistration(2, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.get()
                        modelTitleGetValue = modelTitle.get();
                    }
            }
            // The face Integer is unboxed so that a null becomes 0 before being handed to
            // BindingUtil.setResId for the image at slot 7.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (model != null) {
                        // read model.face
                        modelFace = model.face;
                    }
                    updateRegistration(3, modelFace);


                    if (modelFace != null) {
                        // read model.face.get()
                        modelFaceGetValue = modelFace.get();
                    }


                    // read safeUnbox(model.face.get())
                    modelFaceGetValue = android.databinding.ViewDataBinding.safeUnbox(modelFaceGetValue);
            }
            // Bit 0x10, showVoice, drives two views in opposite ways.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (model != null) {
                        // read model.showVoice
                        modelShowVoice = model.showVoice;
                    }
                    updateRegistration(4, modelShowVoice);


                    if (modelShowVoice != null) {
                        // read model.showVoice.get()
                        modelShowVoiceGetValue = modelShowVoice.get();
                    }


                    // read safeUnbox(model.showVoice.get())
                    modelShowVoiceGetValue = android.databinding.ViewDataBinding.safeUnbox(modelShowVoiceGetValue);

                // The bits set here land only in the local copy of the mask and are not tested
                // again below.
                if((dirtyFlags & 0x190L) != 0) {
                    if(modelShowVoiceGetValue) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                // read safeUnbox(model.showVoice.get()) ? View.GONE : View.VISIBLE
                modelShowVoiceViewGONEViewVISIBLE = ((modelShowVoiceGetValue) ? (View.GONE) : (View.VISIBLE));
                // read safeUnbox(model.showVoice.get()) ? View.VISIBLE : View.GONE
                modelShowVoiceViewVISIBLE = ((modelShowVoiceGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // Same as showVoice for bit 0x20. With showAdd true, the image at slot 8 becomes
            // VISIBLE and the layout at slot 9 becomes GONE. With false, the image is GONE and the
            // layout VISIBLE.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (model != null) {
                        // read model.showAdd
                        modelShowAdd = model.showAdd;
                    }
                    updateRegistration(5, modelShowAdd);


                    if (modelShowAdd != null) {
                        // read model.showAdd.get()
                        modelShowAddGetValue = modelShowAdd.get();
                    }


                    // read safeUnbox(model.showAdd.get())
                    modelShowAddGetValue = android.databinding.ViewDataBinding.safeUnbox(modelShowAddGetValue);

                if((dirtyFlags & 0x1a0L) != 0) {
                    if(modelShowAddGetValue) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }

                // read safeUnbox(model.showAdd.get()) ? View.VISIBLE : View.GONE
                modelShowAddViewVISIBLE = ((modelShowAddGetValue) ? (View.VISIBLE) : (View.GONE));
                // read safeUnbox(model.showAdd.get()) ? View.GONE : View.VISIBLE
                modelShowAddViewGONEViewVISIBLE = ((modelShowAddGetValue) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x1c0 is sound's bit 0x40 plus the model and refresh bits. A null sound value
            // becomes 0 before BindingUtil.setResId uses it for the image at slot 4.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (model != null) {
                        // read model.sound
                        modelSound = model.sound;
                    }
                    updateRegistration(6, modelSound);


                    if (modelSound != null) {
                        // read model.sound.get()
                        modelSoundGetValue = modelSound.get();
                    }


                    // read safeUnbox(model.sound.get())
                    modelSoundGetValue = android.databinding.ViewDataBinding.safeUnbox(modelSoundGetValue);
            }
        }
        // From here the views are written. Each test uses the same mask as its read branch above,
        // so a view is touched only when its value was recomputed in this pass.
        if ((dirtyFlags & 0x1c0L) != 0) {

            BindingUtil.setResId(this.mboundView4, modelSoundGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, modelTitleGetValue);
        }
        // Both views are written from one read of showVoice, so exactly one of them is visible.
        // For example, true gives GONE to the layout at slot 6 and VISIBLE to the record button.
        if ((dirtyFlags & 0x190L) != 0) {

            this.mboundView6.setVisibility(modelShowVoiceViewGONEViewVISIBLE);
            this.voiceBtn.setVisibility(modelShowVoiceViewVISIBLE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            BindingUtil.setResId(this.mboundView7, modelFaceGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.llKeybord.setVisibility(modelShowKeybordlayoutViewVISIBLE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.mboundView8.setVisibility(modelShowAddViewVISIBLE);
            this.mboundView9.setVisibility(modelShowAddViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView11.setVisibility(modelShowUserFunctionViewVISIBLE);
        }
        // Listeners do not depend on model values, so they are attached only on a full refresh.
        // setModel alone does not re-attach them, but the existing ones read mModel when clicked
        // and so reach the new model.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView1.setOnClickListener(mCallback141);
            this.mboundView3.setOnClickListener(mCallback142);
            this.mboundView4.setOnClickListener(mCallback143);
            this.mboundView7.setOnClickListener(mCallback144);
            this.mboundView8.setOnClickListener(mCallback145);
        }
    }
    /**
     * Receives clicks from the five callbacks made in the constructor. Each case reads mModel once
     * into a local, so a concurrent setModel cannot switch the model between the null check and
     * the call.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.zaldeto.weichat.viewmodel.activity.ChatViewModel model = mModel;



                // With no model set the click is dropped silently. For example, tapping the view
                // at slot 1 before setModel does nothing.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    // Source id 1 belongs to the image at slot 1, the first of the five listeners
                    // attached in executeBindings.
                    model.finish();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.zaldeto.weichat.viewmodel.activity.ChatViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    // Source id 2 belongs to the image at slot 3.
                    model.ok();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.zaldeto.weichat.viewmodel.activity.ChatViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    // Source id 3 belongs to the image at slot 4, the same view whose resource
                    // comes from model.sound.
                    model.sound();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.zaldeto.weichat.viewmodel.activity.ChatViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    // Source id 4 belongs to the image at slot 7, which also shows model.face.
                    model.face();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.zaldeto.weichat.viewmodel.activity.ChatViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    // Source id 5 belongs to the view at slot 8, whose visibility follows showAdd.
                    model.checkUserFunction();
                }
                break;
            }
        }
    }

    /**
     * Inflates activity_chat under the given parent using the default binding component.
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding type from the layout, so the cast holds as long as the
        // layout is bound to this class.
        return (ActivityChatBinding) DataBindingUtil.inflate(inflater, R.layout.activity_chat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind, which checks
        // the root tag before building the binding.
        return bind(inflater.inflate(R.layout.activity_chat, null, false), bindingComponent);
    }

    /**
     * Binds a view that is already inflated, using the default binding component.
     */
    @NonNull
    public static ActivityChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_chat_0. Any other view, including one with a
        // null tag, fails here with a RuntimeException that names the tag it found.
        if (!"layout/activity_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatBinding(bindingComponent, view);
    }

    // Listeners
    @Nullable
    private final View.OnClickListener mCallback141;
    /**
     * Like the other callbacks, it is final and created once, then reused each time
     * executeBindings attaches listeners.
     */
    @Nullable
    private final View.OnClickListener mCallback142;
    @Nullable
    private final View.OnClickListener mCallback143;
    @Nullable
    private final View.OnClickListener mCallback144;
    @Nullable
    private final View.OnClickListener mCallback145;
    // dirty flag: 0x1-0x40 model fields, 0x80 model, 0x100 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

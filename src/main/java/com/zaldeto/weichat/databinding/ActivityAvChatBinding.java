/*
 * Ties the audio/video call layout to an AVchatViewModel. It finds the layout's views once,
 * mirrors the model's three observable integer fields (mute, handsfree, openCamera) into image
 * resources, and sends five clicks to model actions. Each change is recorded as a bit in
 * mDirtyFlags: field callbacks and setModel set bits and ask for a rebind, and executeBindings
 * clears the flags and refreshes only the views whose bits are set. Click listeners are attached
 * only on a full refresh, such as the one the constructor's invalidateAll starts. Each click reads
 * mModel at that moment, so the model can be set or replaced at any time.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.AVchatViewModel;
import com.norvezo.library.utils.BindingUtil;

/**
 * Implementing OnClickListener.Listener lets the five listener objects call back into
 * _internalCallbackOnClick, each with its own source id.
 */
public class ActivityAvChatBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the RecyclerView in slot 9 of the bindings array by its id. It has no binding
        // expression and is reached only through rvAv.
        sViewsWithIds.put(R.id.rv_av, 9);
    }

    @NonNull

    public final RecyclerView rvAv;
    /**
     * Bit layout: 1 is handsfree, 2 is openCamera, 4 is mute, 8 means the model was replaced and
     * 16 means a full refresh. The constructor's invalidateAll overwrites the starting value of
     * -1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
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
    private final ImageView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final ImageView mboundView8;
    /**
     * Each listener carries a source id from 1 to 5, and _internalCallbackOnClick switches on that
     * id. The numbers in these field names do not match the ids.
     */
    @Nullable
    private final View.OnClickListener mCallback162;
    @Nullable
    private final View.OnClickListener mCallback159;
    @Nullable
    private final View.OnClickListener mCallback163;
    @Nullable
    private final View.OnClickListener mCallback160;
    @Nullable
    private final View.OnClickListener mCallback161;
    @Nullable
    private AVchatViewModel mModel;

    public ActivityAvChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, which are the localFieldId values 0 to 2
        // handled in onFieldChange.
        super(bindingComponent, root, 3);
        // The 10 is the number of views, indexed 0 to 9: nine views found by tag plus rvAv from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        // The tag was needed only for mapBindings to find this view, so it is cleared. The same
        // holds for each tagged view below, but not for rvAv, which is found by id.
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (ImageView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (LinearLayout) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (ImageView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (LinearLayout) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (ImageView) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (ImageView) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (ImageView) bindings[8];
        mboundView8.setTag(null);
        rvAv = (RecyclerView) bindings[9];
        // Stores this binding on the root view so that code holding only the view can find the
        // binding.
        setRootTag(root);
        // listeners
        mCallback162 = new OnClickListener(this, 4);
        mCallback159 = new OnClickListener(this, 1);
        mCallback163 = new OnClickListener(this, 5);
        mCallback160 = new OnClickListener(this, 2);
        mCallback161 = new OnClickListener(this, 3);
        // Sets the full-refresh bit, so the first pass attaches the click listeners and reads all
        // three fields. With no model yet, each field resolves to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Any bits it overwrites are still refreshed, because
            // bit 16 is inside every mask that executeBindings tests.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the model variable, the same id setModel passes to notifyPropertyChanged. Any
        // other id returns false and is ignored.
        if (6 == variableId) {
            setModel((AVchatViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable AVchatViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 8 is inside all three field masks (0x19, 0x1a, 0x1c). A new model therefore
            // re-reads and re-registers every field, and the listeners move off the old model's
            // fields.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public AVchatViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is handsfree, 1 is openCamera
        // and 2 is mute. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModelHandsfree((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeModelOpenCamera((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeModelMute((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelHandsfree(ObservableField<Integer> ModelHandsfree, int fieldId) {
        // Only field id 0 marks the field dirty. Any other id returns false and causes no rebind.
        // The openCamera and mute handlers follow the same rule with bits 2 and 4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelOpenCamera(ObservableField<Integer> ModelOpenCamera, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelMute(ObservableField<Integer> ModelMute, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets a new bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ModelHandsfreeGet = 0;
        int ModelOpenCameraGet = 0;
        int ModelMuteGet = 0;
        AVchatViewModel Model = mModel;
        // Worked example: a handsfree change alone leaves the flags at 0x01. Since 0x01 & 0x19 is
        // nonzero while 0x1a, 0x1c and 0x10 all give zero, only the handsfree image is refreshed
        // and the listeners are left alone.
        if ((dirtyFlags & 0x1fL) != 0) {



            if ((dirtyFlags & 0x19L) != 0) {

                    // read Model.handsfree
                    ObservableField<Integer> ModelHandsfree = null;
                    Integer ModelHandsfreeGet1 = null;
                    if (Model != null) {
                        // read Model.handsfree
                        ModelHandsfree = Model.handsfree;
                    }
                    // Points slot 0 at the current field so that later set calls reach
                    // onChangeModelHandsfree. With a null model this passes null and nothing is
                    // observed in that slot.
                    updateRegistration(0, ModelHandsfree);


                    if (ModelHandsfree != null) {
                        // read Model.handsfree.get()
                        ModelHandsfreeGet1 = ModelHandsfree.get();
                    }


                    // read safeUnbox(Model.handsfree.get())
                    ModelHandsfreeGet = ViewDataBinding.safeUnbox(ModelHandsfreeGet1);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read Model.openCamera
                    ObservableField<Integer> ModelOpenCamera = null;
                    Integer ModelOpenCameraGet1 = null;
                    if (Model != null) {
                        // read Model.openCamera
                        ModelOpenCamera = Model.openCamera;
                    }
                    updateRegistration(1, ModelOpenCamera);


                    if (ModelOpenCamera != null) {
                        // read Model.openCamera.get()
                        ModelOpenCameraGet1 = ModelOpenCamera.get();
                    }


                    // read safeUnbox(Model.openCamera.get())
                    ModelOpenCameraGet = ViewDataBinding.safeUnbox(ModelOpenCameraGet1);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read Model.mute
                    ObservableField<Integer> ModelMute = null;
                    Integer ModelMuteGet1 = null;
                    if (Model != null) {
                        // read Model.mute
                        ModelMute = Model.mute;
                    }
                    updateRegistration(2, ModelMute);


                    if (ModelMute != null) {
                        // read Model.mute.get()
                        ModelMuteGet1 = ModelMute.get();
                    }


                    // read safeUnbox(Model.mute.get())
                    ModelMuteGet = ViewDataBinding.safeUnbox(ModelMuteGet1);
            }
        }
        // Only invalidateAll sets bit 16. The listeners are therefore attached on the first pass
        // and on later full refreshes, never on a field or model change alone.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback159);
            this.mboundView3.setOnClickListener(mCallback160);
            this.mboundView5.setOnClickListener(mCallback161);
            this.mboundView7.setOnClickListener(mCallback162);
            this.mboundView8.setOnClickListener(mCallback163);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Each image shows the resource id held in its field: view 2 follows mute, view 4
            // follows handsfree and view 6 follows openCamera.
            BindingUtil.setResId(this.mboundView2, ModelMuteGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BindingUtil.setResId(this.mboundView4, ModelHandsfreeGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingUtil.setResId(this.mboundView6, ModelOpenCameraGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // Source ids map to views and actions as follows: 1 is view 1 and mute, 2 is view 3 and
        // handsfree, 3 is view 5 and openCamera, 4 is view 7 and hangup, and 5 is view 8 and
        // switchCamera.
        switch(sourceId) {
            case 4: {
                // Model != null
                boolean Model1 = false;
                // Model
                AVchatViewModel Model = mModel;


                Model1 = (Model != null);
                if (Model1) {


                    Model.hangup();
                }
                break;
            }
            case 1: {
                // Model != null
                boolean Model1 = false;
                // Model
                AVchatViewModel Model = mModel;


                Model1 = (Model != null);
                if (Model1) {


                    Model.mute();
                }
                break;
            }
            case 5: {
                // Model != null
                boolean Model1 = false;
                // Model
                AVchatViewModel Model = mModel;


                Model1 = (Model != null);
                if (Model1) {


                    Model.switchCamera();
                }
                break;
            }
            case 2: {
                // Model != null
                boolean Model1 = false;
                // Model
                AVchatViewModel Model = mModel;


                Model1 = (Model != null);
                if (Model1) {


                    Model.handsfree();
                }
                break;
            }
            case 3: {
                // Model != null
                boolean Model1 = false;
                // Model
                AVchatViewModel Model = mModel;


                Model1 = (Model != null);
                if (Model1) {


                    Model.openCamera();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityAvChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. DataBindingUtil inflates the layout and builds this
        // binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAvChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAvChatBinding) DataBindingUtil.<ActivityAvChatBinding>inflate(inflater, R.layout.activity_av_chat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAvChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAvChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_av_chat, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAvChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAvChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's tag. A view from another layout, or one
        // with no tag, throws a RuntimeException instead of being cast wrongly.
        if (!"layout/activity_av_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAvChatBinding(bindingComponent, view);
    }

}

/*
 * Keeps the camera icon of fragment_friend_circle in step with the FriendCircleViewModel's
 * cameraRes observable integer and sends taps on it to the model's takeCamera. Setting the model,
 * or a change to cameraRes, sets a dirty bit and schedules a rebind. executeBindings then
 * re-registers the field, unboxes its value and hands it to BindingUtil.setResId. The title and
 * background views get no binding and are only exposed as fields. The click listener is attached
 * on the first full bind and reads the model when it fires.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.fragment.FriendCircleViewModel;

import com.norvezo.library.utils.BindingUtil;

/**
 * Binds fragment_friend_circle: the camera icon follows model.cameraRes and opens the publish choice;
 * the fragment fades vBack and recolours tvTitle while the list scrolls.
 */
public class FragmentFriendCircleBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three views are found by id into slots 1 to 3; the camera icon also carries a
        // binding, but its slot comes from this table.
        sViewsWithIds.put(R.id.iv_circle_camera, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.v_back, 3);
    }

    @NonNull
    public final ImageView ivCircleCamera;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBack;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private FriendCircleViewModel mModel;
    /** Dirty bits: 0x1 model.cameraRes, 0x2 the model variable, 0x4 a full rebind. */
    private long mDirtyFlags = -1L;

    public FragmentFriendCircleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, which cameraRes uses as localFieldId 0.
        super(bindingComponent, root, 1);
        // 4 is the number of views mapped: root plus the three views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivCircleCamera = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.vBack = (View) bindings[3];
        setRootTag(root);
        // Source id 1 is the only case _internalCallbackOnClick handles.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 icon mask and is the only bit that attaches the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 6 is the binding id of the "model" variable
        if (6 == variableId) {
            setModel((FriendCircleViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * 0x2 falls inside 0x7, so the next pass re-reads cameraRes from the new model and moves the
     * registration onto it.
     */
    public void setModel(@Nullable FriendCircleViewModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public FriendCircleViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot i holds model field number i; an ObservableField reports its value as field 0.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 1) {
            synchronized (this) {
                // Only slot 0 passes the range check, so a cameraRes change always sets 0x1.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FriendCircleViewModel model = mModel;
        ObservableField<Integer> modelCameraRes = null;
        int modelCameraResGet = 0;
        // 0x7 covers a cameraRes change, a new model and a full rebind; with no model or no field,
        // modelCameraResGet stays 0 and the registration is dropped.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                modelCameraRes = model.cameraRes;
            }
            updateRegistration(0, modelCameraRes);
            if (modelCameraRes != null) {
                // safeUnbox turns a null Integer into 0 instead of throwing a
                // NullPointerException.
                modelCameraResGet = safeUnbox(modelCameraRes.get());
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same mask as the read, so the icon is set whenever the value was re-read,
            // including to 0.
            BindingUtil.setResId(this.ivCircleCamera, modelCameraResGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind; the listener reads mModel at click time, so setModel
            // needs no reattach.
            this.ivCircleCamera.setOnClickListener(mCallback1);
        }
    }

    /**
     * Runs when mCallback1 fires and calls takeCamera on whichever model is set at that moment.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Clicks are dropped while no model is set.
        FriendCircleViewModel model = mModel;
        if (model == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                model.takeCamera();
                break;
        }
    }

    @NonNull
    public static FragmentFriendCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFriendCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentFriendCircleBinding>inflate(inflater, R.layout.fragment_friend_circle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFriendCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_friend_circle, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFriendCircleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFriendCircleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with any other tag, or none, makes bind throw a RuntimeException.
        if (!"layout/fragment_friend_circle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFriendCircleBinding(bindingComponent, view);
    }
}

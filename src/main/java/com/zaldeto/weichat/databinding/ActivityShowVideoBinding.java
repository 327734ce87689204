/*
 * Connects one video-screen layout to a ShowVideoViewModel by tracking which inputs changed in a
 * bit set and reapplying only the views those inputs feed. setModel and onFieldChange set bits and
 * ask for a rebind, and executeBindings later reads and clears the bits in one step and then
 * pushes values into the views. Three observable fields of the model are watched through numbered
 * registrations, so replacing the model moves each watch to the new model's fields. A click on the
 * back icon goes through one shared callback that looks up the current model only when it fires.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.norvezo.library.utils.BindingUtil;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.ShowVideoViewModel;

/**
 * Binds activity_show_video to a ShowVideoViewModel: the play button shows model.startRes and the
 * two labels show model.startTime and model.endTime; the back icon calls finish().
 * ShowVideoActivity drives vvVideo, ivStart and sbProgress.
 */
public class ActivityShowVideoBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no expression are found by their id.
        sViewsWithIds = new SparseIntArray();
        // Indexes 5 and 6 come after the four expression-bound views and the root, so the bindings
        // array from mapBindings needs 7 slots.
        sViewsWithIds.put(R.id.vv_video, 5);
        sViewsWithIds.put(R.id.sb_progress, 6);
    }
    // views
    @NonNull
    public final ImageView ivStart;
    @NonNull
    public final SeekBar sbProgress;
    @NonNull
    public final VideoView vvVideo;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // variables
    @Nullable
    private ShowVideoViewModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x10L.
     */
    private long mDirtyFlags = -1L;

    public ActivityShowVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observed fields, local ids 0 to 2 (see the flag mapping at the end).
        super(bindingComponent, root, 3);
        // Fills a 7-slot array, one slot per tagged or id-listed view, with index 0 holding the
        // root.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivStart = (ImageView) bindings[2];
        // Clears the tag that mapBindings used to find this view, so the view tag is free again.
        this.ivStart.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // The seek bar and video view are found by id rather than by tag, so their tags are left
        // untouched.
        this.sbProgress = (SeekBar) bindings[6];
        this.vvVideo = (VideoView) bindings[5];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty and schedules the first pass, so the views get filled even if
        // setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, so any bits set before the call are
            // replaced by the single full-rebind bit, which every mask below includes.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one set by a field change that has not run yet, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is BR.model
        if (6 == variableId) {
            // A value of any type other than ShowVideoViewModel fails the cast with a
            // ClassCastException, while null is accepted and clears the model.
            setModel((ShowVideoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ShowVideoViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // The model bit is part of all three field masks, so a new model refreshes every view.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the model variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0, sent by ObservableField.set) marks the field dirty.
        if (fieldId != 0) {
            return false;
        }
        switch (localFieldId) {
            case 0: // model.startRes
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1: // model.startTime
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 2: // model.endTime
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are read and cleared under the same lock, so a change arriving during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShowVideoViewModel model = mModel;
        ObservableField<Integer> modelStartRes = null;
        Integer modelStartResGet = null;
        ObservableField<String> modelStartTime = null;
        String modelStartTimeGet = null;
        ObservableField<String> modelEndTime = null;
        String modelEndTimeGet = null;

        // 0x19 is 0x1 (startRes) plus 0x8 (model) plus 0x10 (full rebind). For example, setModel
        // leaves 0x8, and 0x8 & 0x19 is nonzero, so this block runs; a change to startTime alone
        // leaves 0x2, and 0x2 & 0x19 is 0, so it is skipped.
        if ((dirtyFlags & 0x19L) != 0) {
            if (model != null) {
                modelStartRes = model.startRes;
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelStartRes);
            if (modelStartRes != null) {
                modelStartResGet = modelStartRes.get();
            }
        }

        // 0x1a is 0x2 (startTime) plus 0x8 plus 0x10.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (model != null) {
                modelStartTime = model.startTime;
            }
            updateRegistration(1, modelStartTime);
            if (modelStartTime != null) {
                modelStartTimeGet = modelStartTime.get();
            }
        }

        // 0x1c is 0x4 (endTime) plus 0x8 plus 0x10.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (model != null) {
                modelEndTime = model.endTime;
            }
            updateRegistration(2, modelEndTime);
            if (modelEndTime != null) {
                modelEndTimeGet = modelEndTime.get();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // safeUnbox turns a null Integer into 0, so with no model or an empty startRes the
            // image is set from resource id 0.
            BindingUtil.setResId(this.ivStart, safeUnbox(modelStartResGet));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // When there is no model or the field holds null, null is passed as the text.
            TextViewBindingAdapter.setText(this.mboundView3, modelStartTimeGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, modelEndTimeGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        ShowVideoViewModel model = mModel;
        if (model == null) {
            return;
        }
        // Source id 1 is the id given to mCallback1 in the constructor, the only callback this
        // class creates.
        switch (sourceId) {
            case 1:
                model.finish();
                break;
        }
    }

    @NonNull
    public static ActivityShowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShowVideoBinding>inflate(inflater, R.layout.activity_show_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShowVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and is not attached to one, so bind checks the new
        // root's tag directly.
        return bind(inflater.inflate(R.layout.activity_show_video, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShowVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_show_video carries this tag; any other view is rejected.
        if (!"layout/activity_show_video_0".equals(view.getTag())) {
            // Fails fast with the tag that was found, which catches passing a child view or a view
            // from another layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShowVideoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.startRes
        flag 1 (0x2L): model.startTime
        flag 2 (0x4L): model.endTime
        flag 3 (0x8L): model
        flag 4 (0x10L): null (full rebind)
    flag mapping end*/
}

/*
 * Binds the activity_friend_circle_detail layout to a FriendCircleDetailViewModel whose four
 * observable fields drive a back icon (image and visibility) and a name label (text and
 * visibility). Each field is registered under a local id 0 to 3; a change to one sets only its own
 * dirty bit through onFieldChange, while setModel sets bit 0x10 and invalidateAll sets 0x20.
 * executeBindings tests each view property against a mask of its field bit plus those two bits,
 * re-reads and re-registers only the fields whose masks match, and then writes those values to the
 * views. Clicks on the icon return through _internalCallbackOnClick, which reads the model at that
 * moment.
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
import android.widget.TextView;

import com.norvezo.library.utils.BindingUtil;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.FriendCircleDetailViewModel;

/**
 * Binds activity_friend_circle_detail to a FriendCircleDetailViewModel: the back icon takes
 * model.backRes and model.showBack and calls finish(), and the name shows model.nickname with
 * model.showName. FriendCircleDetailActivity fades vBack while the list scrolls.
 */
public class ActivityFriendCircleDetailBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist in this one.
        sIncludes = null;
        // Views with no expression are found by their id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_back, 3);
    }
    // views
    @NonNull
    public final View vBack;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private FriendCircleDetailViewModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x20L.
     */
    private long mDirtyFlags = -1L;

    public ActivityFriendCircleDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 observed fields, local ids 0 to 3 (see the flag mapping at the end).
        super(bindingComponent, root, 4);
        // Four slots: root 0, back icon 1, name label 2, and vBack 3, which has no expression and
        // is found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.vBack = (View) bindings[3];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is needed: every mask tested in executeBindings includes it, so each block
            // runs on a full rebind.
            mDirtyFlags = 0x20L;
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
        // 6 is BR.model
        if (6 == variableId) {
            setModel((FriendCircleDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable FriendCircleDetailViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x10 is the model bit; each field mask (0x31, 0x32, 0x34, 0x38) includes it, so a
            // new model re-reads and re-registers all four fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0, sent by ObservableField.set) marks the field dirty.
        if (fieldId != 0) {
            return false;
        }
        // Local ids match the updateRegistration calls in executeBindings; each case sets its own
        // bit so the next pass refreshes only that view property.
        switch (localFieldId) {
            case 0: // model.backRes
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1: // model.showBack
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            // Example: model.nickname.set(...) arrives as local id 2 and sets 0x4; in the next
            // pass 0x4 & 0x34 is non-zero, so the name text updates, while 0x4 & 0x31, 0x32 and
            // 0x38 are 0, so nothing else is redone.
            case 2: // model.nickname
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 3: // model.showName
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        // Unknown local ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FriendCircleDetailViewModel model = mModel;
        // These locals stay null when their block is skipped, but each is only used under the same
        // mask that filled it.
        ObservableField<Integer> modelBackRes = null;
        Integer modelBackResGet = null;
        ObservableField<Integer> modelShowBack = null;
        Integer modelShowBackGet = null;
        ObservableField<String> modelNickname = null;
        String modelNicknameGet = null;
        ObservableField<Integer> modelShowName = null;
        Integer modelShowNameGet = null;

        // 0x31 is backRes 0x1 plus model 0x10 plus full rebind 0x20.
        if ((dirtyFlags & 0x31L) != 0) {
            // With no model the field stays null, which also drops the registration under id 0.
            if (model != null) {
                modelBackRes = model.backRes;
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelBackRes);
            if (modelBackRes != null) {
                modelBackResGet = modelBackRes.get();
            }
        }

        // 0x32 is showBack 0x2 plus the model and full-rebind bits.
        if ((dirtyFlags & 0x32L) != 0) {
            if (model != null) {
                modelShowBack = model.showBack;
            }
            updateRegistration(1, modelShowBack);
            if (modelShowBack != null) {
                modelShowBackGet = modelShowBack.get();
            }
        }

        // 0x34 is nickname 0x4 plus the model and full-rebind bits.
        if ((dirtyFlags & 0x34L) != 0) {
            if (model != null) {
                modelNickname = model.nickname;
            }
            updateRegistration(2, modelNickname);
            if (modelNickname != null) {
                modelNicknameGet = modelNickname.get();
            }
        }

        // 0x38 is showName 0x8 plus the model and full-rebind bits.
        if ((dirtyFlags & 0x38L) != 0) {
            if (model != null) {
                modelShowName = model.showName;
            }
            updateRegistration(3, modelShowName);
            if (modelShowName != null) {
                modelShowNameGet = modelShowName.get();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // safeUnbox turns a null Integer (no model or an empty field) into 0.
            BindingUtil.setResId(this.mboundView1, safeUnbox(modelBackResGet));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The Integer is used directly as a visibility constant; null unboxes to 0, which is
            // View.VISIBLE, so the icon shows when no value is set.
            this.mboundView1.setVisibility(safeUnbox(modelShowBackGet));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null nickname is passed through as null text.
            TextViewBindingAdapter.setText(this.mboundView2, modelNicknameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Same rule as the back icon: a missing showName value leaves the name visible.
            this.mboundView2.setVisibility(safeUnbox(modelShowNameGet));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        FriendCircleDetailViewModel model = mModel;
        if (model == null) {
            return;
        }
        // Source id 1 is mCallback1 on the back icon.
        switch (sourceId) {
            case 1:
                model.finish();
                break;
        }
    }

    @NonNull
    public static ActivityFriendCircleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFriendCircleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityFriendCircleDetailBinding>inflate(inflater, R.layout.activity_friend_circle_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFriendCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFriendCircleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_friend_circle_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFriendCircleDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFriendCircleDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_friend_circle_detail carries this tag; any other view is rejected.
        if (!"layout/activity_friend_circle_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFriendCircleDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.backRes
        flag 1 (0x2L): model.showBack
        flag 2 (0x4L): model.nickname
        flag 3 (0x8L): model.showName
        flag 4 (0x10L): model
        flag 5 (0x20L): null (full rebind)
    flag mapping end*/
}

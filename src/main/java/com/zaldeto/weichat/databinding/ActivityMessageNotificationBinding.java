/*
 * Wires the message-notification layout to a MessageNotificationViewModel through a set of dirty
 * bits. setModel, setVariable with id 6 and onFieldChange each set one bit and ask for a rebind.
 * executeBindings later takes the bits and clears them under the lock. It then reads
 * model.messageRemindRes, registers it for change callbacks, sets the icon from its value and
 * passes the model to the included title bar. mDirtyFlags is the state these paths share, so every
 * access to it is inside synchronized(this); a tap on the icon reaches the model through
 * mCallback1 and _internalCallbackOnClick.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvezo.library.databinding.LayoutTitleBinding;
import com.norvezo.library.utils.BindingUtil;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.MessageNotificationViewModel;

/**
 * Binds activity_message_notification to a MessageNotificationViewModel: the switch icon shows
 * model.messageRemindRes and a tap calls messageRemind().
 */
public class ActivityMessageNotificationBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {2}, new int[] {R.layout.layout_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private MessageNotificationViewModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x4L.
     */
    private long mDirtyFlags = -1L;

    public ActivityMessageNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 observed field, local id 0 (see the flag mapping at the end).
        super(bindingComponent, root, 1);
        // mapBindings finds the tagged views and the included title bar and returns them in a
        // 3-slot array: 0 is the root layout, 1 the icon, 2 the title binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag only served mapBindings to find this view, so it is cleared once the view is
        // held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[2];
        // Registers the title bar binding as a child of this one.
        setContainedBinding(this.titleBinding);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs last, after titleBinding and mCallback1 are set, because it touches the first and
        // the first binding pass uses the second.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR: a full rebind redoes everything the field and
            // model bits would, so those bits are dropped.
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full pass here also redraws the title bar.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar also counts, even when this binding's own flags are all
        // clear.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id but 6, which tells the caller this layout has no such variable.
        boolean variableSet = true;
        // 6 is BR.model
        if (6 == variableId) {
            setModel((MessageNotificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The new model is not compared with the current one; setting the same model or null still
     * sets bit 0x2 and schedules a rebind.
     */
    public void setModel(@Nullable MessageNotificationViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change listeners on this binding that variable 6 changed, before the
        // rebind is requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0, sent by ObservableField.set) marks the field dirty.
        if (fieldId != 0) {
            return false;
        }
        switch (localFieldId) {
            case 0: // model.messageRemindRes
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock means a bit set after this point is not lost; it
            // leads to a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageNotificationViewModel model = mModel;
        ObservableField<Integer> modelMessageRemindRes = null;
        Integer modelMessageRemindResGet = null;

        // 0x7 covers all three bits, so the field is re-read on a field change, on a new model or
        // on a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                modelMessageRemindRes = model.messageRemindRes;
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelMessageRemindRes);
            if (modelMessageRemindRes != null) {
                modelMessageRemindResGet = modelMessageRemindRes.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        // 0x6 is the model bit plus the full-rebind bit. A field-only change sets just 0x1, and
        // 0x1 & 0x6 is 0, so the title bar is not given the model again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBinding.setModel(model);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no model, or with a field that holds null, safeUnbox turns the null Integer
            // into 0, and BindingUtil.setResId receives 0.
            BindingUtil.setResId(this.mboundView1, safeUnbox(modelMessageRemindResGet));
        }
        // Runs the title bar's pending bindings in this same pass, after its model was set above.
        executeBindingsOn(titleBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        MessageNotificationViewModel model = mModel;
        if (model == null) {
            return;
        }
        // 1 is the only source id, the one given when mCallback1 was built.
        switch (sourceId) {
            case 1:
                model.messageRemind();
                break;
        }
    }

    @NonNull
    public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflate and bind variants that take no component fall back to
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and chooses the binding class from the
        // layout id.
        return DataBindingUtil.<ActivityMessageNotificationBinding>inflate(inflater, R.layout.activity_message_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_message_notification, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMessageNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_message_notification carries this tag; any other view is rejected.
        if (!"layout/activity_message_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageNotificationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.messageRemindRes
        flag 1 (0x2L): model
        flag 2 (0x4L): null (full rebind)
    flag mapping end*/
}

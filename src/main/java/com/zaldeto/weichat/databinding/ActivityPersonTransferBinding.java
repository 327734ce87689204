/*
 * Connects the person-transfer layout to a PersonTransferViewModel that has five observable
 * fields, each with its own local id and dirty bit. onFieldChange sets a field's bit when its
 * value is replaced, setModel sets 0x20 and invalidateAll sets 0x40, and each of these schedules
 * executeBindings. executeBindings clears the bits under the lock and re-reads and re-registers
 * only the fields whose own bit, the model bit or the full-rebind bit is set. It then pushes those
 * values into the views and hands the model to the title binding. Text typed into the amount field
 * flows back through mboundView3AttrChanged, and the two clickable views reach the model through
 * _internalCallbackOnClick.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvezo.library.databinding.LayoutTitleBinding;
import com.norvezo.library.utils.BindingUtil;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.PersonTransferViewModel;

/**
 * Binds activity_person_transfer to a PersonTransferViewModel: shows the payee's avatar and name,
 * two-way binds the amount to model.transferCount, shows model.remarkStr while model.showRemark is
 * true, and calls showDescription() and personTranfer().
 */
public class ActivityPersonTransferBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {7}, new int[] {R.layout.layout_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final Button mboundView6;
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private PersonTransferViewModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    // Two-way: writes the text of mboundView3 back into model.transferCount.
    private final InverseBindingListener mboundView3AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView3);
            PersonTransferViewModel model = mModel;
            // The write-back is skipped when there is no model or its transferCount is null;
            // typing then changes only the view.
            if (model != null && model.transferCount != null) {
                // Setting the field fires onFieldChange for local id 2, which sets 0x4 and
                // schedules a rebind; that pass offers the same text back to the EditText.
                model.transferCount.set(text);
            }
        }
    };
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x40L.
     */
    private long mDirtyFlags = -1L;

    public ActivityPersonTransferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 observed fields, local ids 0 to 4 (see the flag mapping at the end).
        super(bindingComponent, root, 5);
        // Eight slots: indexes 0 to 6 hold the root and the six bound views, and index 7 holds the
        // title binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[7];
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only the full-rebind bit is enough, because every mask in executeBindings
            // contains 0x40, so every block runs.
            mDirtyFlags = 0x40L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports false only when this binding has no bits set and the title binding has
            // nothing pending either.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, so the caller learns the variable is not part of
        // this layout.
        boolean variableSet = true;
        // 6 is BR.model
        if (6 == variableId) {
            setModel((PersonTransferViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable PersonTransferViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x20 is part of every field mask (0x61, 0x62, 0x64, 0x68, 0x70), so a new model
            // makes each field be read from it and re-registered, which drops the observers on the
            // old model's fields.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners on this binding that the model property changed, before the rebind
        // runs.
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
            // Other property ids return false, so no rebind is scheduled for them.
            return false;
        }
        // Each case sets the bit whose position equals its local id; returning true makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0: // model.headerUrl
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1: // model.userName
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 2: // model.transferCount
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 3: // model.remarkStr
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 4: // model.showRemark
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        // An unknown local id returns false and changes nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a change that arrives mid-bind sets
            // new bits and gets another pass.
            mDirtyFlags = 0;
        }
        PersonTransferViewModel model = mModel;
        // The locals start as null, so a block that runs without a model passes null (or false,
        // for visibility) to its view.
        ObservableField<String> modelHeaderUrl = null;
        String modelHeaderUrlGet = null;
        ObservableField<String> modelUserName = null;
        String modelUserNameGet = null;
        ObservableField<String> modelTransferCount = null;
        String modelTransferCountGet = null;
        ObservableField<String> modelRemarkStr = null;
        String modelRemarkStrGet = null;
        ObservableField<Boolean> modelShowRemark = null;
        Boolean modelShowRemarkGet = null;
        Drawable modelError = null;
        Drawable modelPlaceHolder = null;

        // 0x61 is the full-rebind bit 0x40, the model bit 0x20 and the headerUrl bit 0x1; a change
        // to userName alone gives 0x2, and 0x2 & 0x61 = 0, so the avatar is not reloaded.
        if ((dirtyFlags & 0x61L) != 0) {
            if (model != null) {
                modelHeaderUrl = model.headerUrl;
                // The error and placeholder drawables are read only in this block, so they are
                // refreshed only on a headerUrl, model or full-rebind pass.
                modelError = model.getError();
                modelPlaceHolder = model.getPlaceHolder();
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelHeaderUrl);
            if (modelHeaderUrl != null) {
                modelHeaderUrlGet = modelHeaderUrl.get();
            }
        }

        if ((dirtyFlags & 0x62L) != 0) {
            if (model != null) {
                modelUserName = model.userName;
            }
            updateRegistration(1, modelUserName);
            if (modelUserName != null) {
                modelUserNameGet = modelUserName.get();
            }
        }

        // 0x64 combines the amount's own bit 0x4 with the model and full-rebind bits.
        if ((dirtyFlags & 0x64L) != 0) {
            if (model != null) {
                modelTransferCount = model.transferCount;
            }
            updateRegistration(2, modelTransferCount);
            if (modelTransferCount != null) {
                modelTransferCountGet = modelTransferCount.get();
            }
        }

        if ((dirtyFlags & 0x68L) != 0) {
            if (model != null) {
                modelRemarkStr = model.remarkStr;
            }
            updateRegistration(3, modelRemarkStr);
            if (modelRemarkStr != null) {
                modelRemarkStrGet = modelRemarkStr.get();
            }
        }

        // 0x70 combines showRemark's bit 0x10 with the model and full-rebind bits, the same bits
        // that drive the visibility update below.
        if ((dirtyFlags & 0x70L) != 0) {
            if (model != null) {
                modelShowRemark = model.showRemark;
            }
            updateRegistration(4, modelShowRemark);
            if (modelShowRemark != null) {
                modelShowRemarkGet = modelShowRemark.get();
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView5.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
            // The last argument attaches mboundView3AttrChanged as a text watcher, so every edit
            // is written back; with the three nulls, no other callback listens.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView3AttrChanged);
        }
        // The title depends only on the model object, so field changes (bits 0x1 to 0x10) never
        // reach it; only 0x20 or 0x40 do.
        if ((dirtyFlags & 0x60L) != 0) {
            this.titleBinding.setModel(model);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Passes the url and both drawables to BindingUtil.loadHeaderImage; a null url is
            // passed on unchanged.
            BindingUtil.loadHeaderImage(this.mboundView1, modelHeaderUrlGet, modelError, modelPlaceHolder);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelUserNameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so the echo of a write-back from the watcher does not reset the field.
            TextViewBindingAdapter.setText(this.mboundView3, modelTransferCountGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, modelRemarkStrGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // safeUnbox turns a null Boolean into false, so the remark is GONE when showRemark is
            // missing or unset.
            this.mboundView4.setVisibility(safeUnbox(modelShowRemarkGet) ? View.VISIBLE : View.GONE);
        }
        // Runs the title binding's pending work in this same pass, after it has received the
        // model.
        executeBindingsOn(titleBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        PersonTransferViewModel model = mModel;
        if (model == null) {
            return;
        }
        // Id 1 belongs to mboundView5 and id 2 to mboundView6, matching the listeners set in
        // executeBindings; any other id does nothing.
        switch (sourceId) {
            case 1:
                model.showDescription();
                break;
            case 2:
                model.personTranfer();
                break;
        }
    }

    @NonNull
    public static ActivityPersonTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_person_transfer and lets DataBindingUtil create the binding, attaching
        // the view to root only when attachToRoot is true.
        return DataBindingUtil.<ActivityPersonTransferBinding>inflate(inflater, R.layout.activity_person_transfer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPersonTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout parameters are applied.
        return bind(inflater.inflate(R.layout.activity_person_transfer, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPersonTransferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonTransferBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_person_transfer carries this tag; any other view is rejected.
        if (!"layout/activity_person_transfer_0".equals(view.getTag())) {
            // The message includes the tag that was found, which helps identify a view inflated
            // from a different layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonTransferBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.headerUrl
        flag 1 (0x2L): model.userName
        flag 2 (0x4L): model.transferCount
        flag 3 (0x8L): model.remarkStr
        flag 4 (0x10L): model.showRemark
        flag 5 (0x20L): model
        flag 6 (0x40L): null (full rebind)
    flag mapping end*/
}

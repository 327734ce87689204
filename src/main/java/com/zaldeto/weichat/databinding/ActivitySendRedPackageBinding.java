/*
 * Keeps the send-red-package views and a SendRedPackageViewModel in step through a bit set of
 * pending changes. setModel, invalidateAll and onFieldChange only OR bits into mDirtyFlags under
 * the object lock and ask for a rebind. executeBindings later takes and clears those bits,
 * re-reads only the observed fields whose groups are marked, re-registers their observers, and
 * writes their text to the views and the included title binding. Edits flow back into the model's
 * fields through the inverse listeners, and the button reaches the model through
 * _internalCallbackOnClick. The constructor ends in invalidateAll, so the first pass installs
 * every listener.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvezo.library.databinding.LayoutTitleBinding;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.money.SendRedPackageViewModel;

/**
 * Binds activity_send_red_package to a SendRedPackageViewModel: the amount is two-way bound to
 * model.transferCount and each change goes to onPrice, the greeting is two-way bound to
 * model.remarkStr, model.price is shown, and the button calls sendPackage().
 */
public class ActivitySendRedPackageBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {5}, new int[] {R.layout.layout_title});
        // Null means every view used here is found through its binding tag, so no lookup by id is
        // needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final Button mboundView4;
    /**
     * Binding of the included title layout; it keeps its own dirty flags, so invalidateAll,
     * hasPendingBindings and executeBindings forward to it.
     */
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private SendRedPackageViewModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    // Two-way: writes the text of mboundView1 back into model.transferCount.
    private final InverseBindingListener mboundView1AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView1);
            SendRedPackageViewModel model = mModel;
            // A missing model or field drops the edit. Otherwise set fires onFieldChange(0, ...),
            // which marks 0x1L, so the next pass writes the same text back into mboundView1.
            if (model != null && model.transferCount != null) {
                model.transferCount.set(text);
            }
        }
    };
    // Two-way: writes the text of mboundView2 back into model.remarkStr.
    private final InverseBindingListener mboundView2AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView2);
            SendRedPackageViewModel model = mModel;
            // Same path as the amount: a set here marks 0x2L and the next pass writes the greeting
            // back into mboundView2.
            if (model != null && model.remarkStr != null) {
                model.remarkStr.set(text);
            }
        }
    };
    // Forwards each text change of mboundView1 to model.onPrice.
    private final TextViewBindingAdapter.OnTextChanged mboundView1TextChanged = new TextViewBindingAdapter.OnTextChanged() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            SendRedPackageViewModel model = mModel;
            if (model != null) {
                // executeBindings installs this watcher before it pushes model.transferCount into
                // the field, so text coming from the model reaches onPrice as well as typed text.
                model.onPrice(s, start, before, count);
            }
        }
    };
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x10L.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a six-slot array from the tagged layout: slots 0 to 4 hold the root and
     * its views, and slot 5 holds the title binding; each tag is cleared once its view is found.
     */
    public ActivitySendRedPackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observed fields, local ids 0 to 2 (see the flag mapping at the end).
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[5];
        // Links titleBinding to this binding as its container, so a rebind it asks for runs
        // through this one.
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets 0x10L, so the first executeBindings runs every block and installs the listeners and
        // the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, wiping the initial -1L. Bit 0x10L is in every mask
            // executeBindings tests (0x19, 0x1a, 0x1c, 0x10, 0x18), so this one bit reruns all of
            // them.
            mDirtyFlags = 0x10L;
        }
        // The title keeps its own flags and must be invalidated separately.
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
        // Work pending in the included title also counts as pending here.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is BR.model
        if (6 == variableId) {
            setModel((SendRedPackageViewModel) variable);
        } else {
            // Any other id is left alone and reported with false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SendRedPackageViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x8L lies in masks 0x19, 0x1a, 0x1c and 0x18, so a new model rereads all three
            // fields and reaches the title. It is not in 0x10L, so the listeners are not installed
            // again.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the model variable changed.
        notifyPropertyChanged(6);
        // Schedules executeBindings instead of running it now, so several setters called before
        // the next frame fold into one pass.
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
        // localFieldId is the index passed to updateRegistration in executeBindings; returning
        // true makes the base class request a rebind.
        switch (localFieldId) {
            case 0: // model.transferCount
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1: // model.remarkStr
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 2: // model.price
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        // An unknown id changes nothing and asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a change made while this pass runs
            // sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SendRedPackageViewModel model = mModel;
        ObservableField<String> modelTransferCount = null;
        String modelTransferCountGet = null;
        ObservableField<String> modelRemarkStr = null;
        String modelRemarkStrGet = null;
        ObservableField<String> modelPrice = null;
        String modelPriceGet = null;

        // 0x19L is transferCount (0x1) plus model (0x8) plus full rebind (0x10). A greeting edit
        // alone gives 0x2L: 0x2 & 0x19 is 0, so this block is skipped and only the 0x1aL block
        // runs.
        if ((dirtyFlags & 0x19L) != 0) {
            if (model != null) {
                modelTransferCount = model.transferCount;
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelTransferCount);
            if (modelTransferCount != null) {
                modelTransferCountGet = modelTransferCount.get();
            }
        }

        // 0x1aL is remarkStr (0x2) plus model and full rebind.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (model != null) {
                modelRemarkStr = model.remarkStr;
            }
            updateRegistration(1, modelRemarkStr);
            if (modelRemarkStr != null) {
                modelRemarkStrGet = modelRemarkStr.get();
            }
        }

        // 0x1cL is price (0x4) plus model and full rebind.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (model != null) {
                modelPrice = model.price;
            }
            updateRegistration(2, modelPrice);
            if (modelPrice != null) {
                modelPriceGet = modelPrice.get();
            }
        }
        // Only a full rebind reaches this block; a new model or a field change never reinstalls
        // the watchers.
        if ((dirtyFlags & 0x10L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView4.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, mboundView1TextChanged, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1AttrChanged);
            // The greeting gets only the inverse listener; no per-change callback goes to the
            // model.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2AttrChanged);
        }
        // 0x18L: the title receives this same model object when the model is replaced or on a full
        // rebind.
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleBinding.setModel(model);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no model, modelTransferCountGet stays null and that null is written to the
            // field.
            TextViewBindingAdapter.setText(this.mboundView1, modelTransferCountGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelRemarkStrGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // model.price is display only; mboundView3 has no listener feeding back.
            TextViewBindingAdapter.setText(this.mboundView3, modelPriceGet);
        }
        // Runs the title's pending bindings in the same pass, after this binding's own views are
        // set.
        executeBindingsOn(titleBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        SendRedPackageViewModel model = mModel;
        if (model == null) {
            return;
        }
        // sourceId is the id given to OnClickListener in the constructor; 1 is the only one, on
        // mboundView4.
        switch (sourceId) {
            case 1:
                model.sendPackage();
                break;
        }
    }

    @NonNull
    public static ActivitySendRedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySendRedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and builds this binding.
        return DataBindingUtil.<ActivitySendRedPackageBinding>inflate(inflater, R.layout.activity_send_red_package, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySendRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySendRedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_send_red_package, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySendRedPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySendRedPackageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_send_red_package carries this tag; any other view is rejected.
        if (!"layout/activity_send_red_package_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySendRedPackageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.transferCount
        flag 1 (0x2L): model.remarkStr
        flag 2 (0x4L): model.price
        flag 3 (0x8L): model
        flag 4 (0x10L): null (full rebind)
    flag mapping end*/
}

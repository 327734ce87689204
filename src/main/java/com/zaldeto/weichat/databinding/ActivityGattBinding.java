/*
 * Binds the Gatt layout: a root LinearLayout, two TextViews, two Buttons, a TabLayout, a ViewPager
 * and an included title bar. The text views show the model's gattValue and cnyValue
 * ObservableFields; each field is watched under its own local id and dirty bit, so a set() on one
 * refreshes only its own view, while setModel flags both. The buttons get generated listeners with
 * source ids 1 and 2, which _internalCallbackOnClick turns into calls on whatever model is set at
 * click time. tabGatt and vpGatt are found by id and only exposed; the binding never writes to
 * them.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvezo.library.databinding.LayoutTitleBinding;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.GattViewModel;

/**
 * Binds activity_gatt to a GattViewModel: shows model.gattValue and model.cnyValue, and the two
 * buttons call recharge() and withdraw(). GattActivity sets up tabGatt and vpGatt.
 */
public class ActivityGattBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {5}, new int[] {R.layout.layout_title});
        // Views with no expression are found by their id.
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array: after the five tagged views (0 to 4) and the
        // include (5), tab_gatt takes 6 and vp_gatt takes 7.
        sViewsWithIds.put(R.id.tab_gatt, 6);
        sViewsWithIds.put(R.id.vp_gatt, 7);
    }
    // views
    @NonNull
    public final TabLayout tabGatt;
    @NonNull
    public final ViewPager vpGatt;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Shows model.gattValue, refreshed on bit 0x1L.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Shows model.cnyValue, refreshed on bit 0x2L.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Its clicks reach recharge() through mCallback1.
     */
    @NonNull
    private final Button mboundView3;
    /**
     * Its clicks reach withdraw() through mCallback2.
     */
    @NonNull
    private final Button mboundView4;
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private GattViewModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Source id 2; mCallback1 above carries source id 1, and both call back into
     * _internalCallbackOnClick on this binding.
     */
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x8L.
     */
    private long mDirtyFlags = -1L;

    public ActivityGattBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observed fields, local ids 0 to 1 (see the flag mapping at the end).
        super(bindingComponent, root, 2);
        // Eight slots, matching the size given to IncludedLayouts in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        // Unlike the tagged views, tabGatt and vpGatt keep their tags, since mapBindings found
        // them by id.
        this.tabGatt = (TabLayout) bindings[6];
        this.titleBinding = (LayoutTitleBinding) bindings[5];
        setContainedBinding(this.titleBinding);
        this.vpGatt = (ViewPager) bindings[7];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The listeners exist before invalidateAll, whose full-rebind pass attaches them to the
        // buttons.
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8L falls inside every mask in executeBindings (0xd, 0xe, 0x8 and 0xc), so a full
            // rebind runs every branch.
            mDirtyFlags = 0x8L;
        }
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
            setModel((GattViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable GattViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x4L is in the 0xd, 0xe and 0xc masks: both fields are re-read from the new model
            // and re-registered and the title bar gets the model, but the click listeners are not
            // re-attached.
            mDirtyFlags |= 0x4L;
        }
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
        // Each field has its own bit, so a set() on gattValue refreshes only mboundView1 and one
        // on cnyValue only mboundView2.
        switch (localFieldId) {
            case 0: // model.gattValue
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1: // model.cnyValue
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared under the lock, so a set() during this pass sets a fresh bit for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GattViewModel model = mModel;
        // These stay null without a model or field, so the matching text view is given null.
        ObservableField<String> modelGattValue = null;
        String modelGattValueGet = null;
        ObservableField<String> modelCnyValue = null;
        String modelCnyValueGet = null;

        // Example: cnyValue.set(s) yields dirtyFlags 0x2L; 0x2 & 0xd is zero, so gattValue is
        // neither read nor re-registered, while 0x2 & 0xe is 0x2, so mboundView2 gets s; the 0x8
        // and 0xc branches are skipped as well.
        if ((dirtyFlags & 0xdL) != 0) {
            if (model != null) {
                modelGattValue = model.gattValue;
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelGattValue);
            if (modelGattValue != null) {
                modelGattValueGet = modelGattValue.get();
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            if (model != null) {
                modelCnyValue = model.cnyValue;
            }
            // Moves the watch under local id 1 to the new model's cnyValue, or drops it when there
            // is none.
            updateRegistration(1, modelCnyValue);
            if (modelCnyValue != null) {
                modelCnyValueGet = modelCnyValue.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleBinding.setModel(model);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The adapter skips the call when the text is unchanged; a null value leaves the view
            // showing no text.
            TextViewBindingAdapter.setText(this.mboundView1, modelGattValueGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelCnyValueGet);
        }
        // Runs the title binding's pending work in this same pass.
        executeBindingsOn(titleBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        GattViewModel model = mModel;
        if (model == null) {
            return;
        }
        // These ids match the ones given to the OnClickListener instances in the constructor; any
        // other id does nothing.
        switch (sourceId) {
            case 1:
                model.recharge();
                break;
            case 2:
                model.withdraw();
                break;
        }
    }

    @NonNull
    public static ActivityGattBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGattBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGattBinding>inflate(inflater, R.layout.activity_gatt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGattBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGattBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_gatt, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGattBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGattBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_gatt carries this tag; any other view is rejected.
        if (!"layout/activity_gatt_0".equals(view.getTag())) {
            // The message includes the tag found, null if there was none.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGattBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.gattValue
        flag 1 (0x2L): model.cnyValue
        flag 2 (0x4L): model
        flag 3 (0x8L): null (full rebind)
    flag mapping end*/
}

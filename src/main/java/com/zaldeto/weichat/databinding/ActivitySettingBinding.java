/*
 * Keeps the settings screen in step with a SettingViewModel through mDirtyFlags, which setModel,
 * invalidateAll and onFieldChange mark under the object lock before asking for a rebind.
 * executeBindings takes and clears the bits and re-reads model.versionStr only when its group is
 * marked. It then writes that value to the version text and passes the model to the included title
 * binding. Six click listeners share one handler, _internalCallbackOnClick, which picks the model
 * action by the listener's id. The constructor ends in invalidateAll, so the first pass installs
 * all six listeners.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvezo.library.databinding.LayoutTitleBinding;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.SettingViewModel;

/**
 * Binds activity_setting to a SettingViewModel: each row calls its model action, the version row
 * shows model.versionStr and calls updateVersion(), and the button calls logout().
 */
public class ActivitySettingBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {8}, new int[] {R.layout.layout_title});
        // Null means every view here is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final Button mboundView7;
    /**
     * Binding of the included title layout, with its own dirty flags that invalidateAll,
     * hasPendingBindings and executeBindings forward to.
     */
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private SettingViewModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback5;
    @NonNull
    private final View.OnClickListener mCallback6;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x4L.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills nine slots: 0 to 7 hold the root and its views, and 8 holds the title
     * binding; each tag is cleared once its view is found.
     */
    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 observed field, local id 0 (see the flag mapping at the end).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[8];
        // Links titleBinding to this binding as its container, so its rebinds run through this
        // one.
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        // Ids 1 to 6 select the model action in _internalCallbackOnClick.
        mCallback6 = new OnClickListener(this, 6);
        // Sets 0x4L so the first pass installs every listener and the version text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits, wiping the initial -1L; 0x4L is in every mask executeBindings
            // tests (0x7, 0x4, 0x6).
            mDirtyFlags = 0x4L;
        }
        // The title's own flags are invalidated separately.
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
        // Pending work in the title counts as pending here.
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
            setModel((SettingViewModel) variable);
        } else {
            // Any other id is ignored and reported with false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SettingViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x2L is in masks 0x7 and 0x6, so a new model rereads versionStr and reaches the
            // title, but does not reinstall the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        // Schedules executeBindings rather than running it now, so several setters fold into one
        // pass.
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
        // Local id 0 is the index passed to updateRegistration for versionStr; any other id
        // returns false and asks for no rebind.
        switch (localFieldId) {
            case 0: // model.versionStr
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
            // Taken and cleared under the lock, so a change during this pass gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingViewModel model = mModel;
        ObservableField<String> modelVersionStr = null;
        String modelVersionStrGet = null;

        // 0x7L is versionStr (0x1) plus model (0x2) plus full rebind (0x4). A versionStr change
        // alone gives 0x1, which still runs this block but skips the listener and title blocks.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                modelVersionStr = model.versionStr;
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelVersionStr);
            if (modelVersionStr != null) {
                modelVersionStrGet = modelVersionStr.get();
            }
        }
        // Only a full rebind installs the listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            // The version row is the LinearLayout mboundView5, so a tap anywhere on it calls
            // updateVersion.
            this.mboundView5.setOnClickListener(mCallback5);
            // mboundView6 gets no listener; callback 6 goes on the button mboundView7.
            this.mboundView7.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6L: the title receives this same model when the model is replaced or on a full
            // rebind.
            this.titleBinding.setModel(model);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no model, the version text is set to null.
            TextViewBindingAdapter.setText(this.mboundView6, modelVersionStrGet);
        }
        // Runs the title's pending bindings in this same pass.
        executeBindingsOn(titleBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        SettingViewModel model = mModel;
        if (model == null) {
            return;
        }
        // sourceId matches the id given at construction: 1 to 4 are mboundView1 to mboundView4, 5
        // is the version row and 6 is the button.
        switch (sourceId) {
            case 1:
                model.toPrivacySetting();
                break;
            case 2:
                model.toMessageSetting();
                break;
            case 3:
                model.toAccountSafe();
                break;
            case 4:
                model.aboutAilian();
                break;
            case 5:
                model.updateVersion();
                break;
            case 6:
                model.logout();
                break;
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and builds this binding.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_setting carries this tag; any other view is rejected.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.versionStr
        flag 1 (0x2L): model
        flag 2 (0x4L): null (full rebind)
    flag mapping end*/
}

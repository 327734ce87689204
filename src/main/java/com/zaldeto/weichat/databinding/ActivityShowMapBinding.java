/*
 * Connects the show-map screen to its view model. Two observed string fields, model.location and
 * model.locationDetail, fill two TextViews, and the button sends clicks back to the model. Field
 * changes, setModel and invalidateAll set bits in mDirtyFlags. executeBindings takes and clears
 * them under the lock, re-registers and reads each field whose mask matches, and updates only the
 * affected views and the title bar. Clicks go through mCallback1 into _internalCallbackOnClick
 * with source id 1, which reads the current model at that moment. The map view is only captured
 * here and receives no bound data.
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

import com.amap.api.maps.MapView;
import com.norvezo.library.databinding.LayoutTitleBinding;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.ShowMapViewModel;

/**
 * Binds activity_show_map to a ShowMapViewModel: shows model.location and model.locationDetail,
 * and the navigate button calls ok(), which offers the map apps. ShowMapActivity drives mapView.
 */
public class ActivityShowMapBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {4}, new int[] {R.layout.layout_title});
        // Views with no expression are found by their id.
        sViewsWithIds = new SparseIntArray();
        // Maps the map view's id to slot 5, so mapBindings places it there.
        sViewsWithIds.put(R.id.map_view, 5);
    }
    // views
    @NonNull
    public final MapView mapView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final Button mboundView3;
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private ShowMapViewModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x8L.
     */
    private long mDirtyFlags = -1L;

    public ActivityShowMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observed fields, local ids 0 to 1 (see the flag mapping at the end).
        super(bindingComponent, root, 2);
        // Six slots: 0 is the root, 1 and 2 the text views, 3 the button, 4 the title binding, 5
        // the map view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The map view's tag is left in place, unlike the views bound by expression below.
        this.mapView = (MapView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[4];
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8L passes every mask tested in executeBindings (0xdL, 0xeL, 0x8L and 0xcL), so one
            // bit forces a full pass.
            mDirtyFlags = 0x8L;
        }
        // The title bar keeps its own dirty bits, so it is invalidated separately.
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
            setModel((ShowMapViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ShowMapViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x4L lies in 0xdL, 0xeL and 0xcL: a new model re-reads both fields and reaches the
            // title bar. The click listener is tested only by 0x8L, so it is not set again.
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
        switch (localFieldId) {
            case 0: // model.location
                synchronized (this) {
                    // Bit 0x1L lies only in 0xdL, so a location change updates just the first
                    // TextView.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1: // model.locationDetail
                synchronized (this) {
                    // Bit 0x2L lies only in 0xeL, so a detail change updates just the second
                    // TextView.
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
            // Copy and reset share one lock with the setters, so a change during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShowMapViewModel model = mModel;
        ObservableField<String> modelLocation = null;
        String modelLocationGet = null;
        ObservableField<String> modelLocationDetail = null;
        String modelLocationDetailGet = null;

        // 0xdL = 0x1L | 0x4L | 0x8L. For example, a locationDetail change leaves dirtyFlags at
        // 0x2L, and 0x2L & 0xdL = 0, so location is neither re-registered nor re-read.
        if ((dirtyFlags & 0xdL) != 0) {
            if (model != null) {
                modelLocation = model.location;
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelLocation);
            if (modelLocation != null) {
                modelLocationGet = modelLocation.get();
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            if (model != null) {
                modelLocationDetail = model.locationDetail;
            }
            // Slot 1 tracks locationDetail in the same way slot 0 tracks location.
            updateRegistration(1, modelLocationDetail);
            if (modelLocationDetail != null) {
                modelLocationDetailGet = modelLocationDetail.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView3.setOnClickListener(mCallback1);
        }
        // 0xcL: only a new model or a full rebind resends the model to the title bar; changes to
        // either text field do not.
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleBinding.setModel(model);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null text when the model or the field is absent.
            TextViewBindingAdapter.setText(this.mboundView1, modelLocationGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelLocationDetailGet);
        }
        // Runs the title binding's pending work inside this pass.
        executeBindingsOn(titleBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        ShowMapViewModel model = mModel;
        if (model == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // Only source id 1 is created in the constructor; any other id would fall through
                // with no action.
                model.ok();
                break;
        }
    }

    @NonNull
    public static ActivityShowMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShowMapBinding>inflate(inflater, R.layout.activity_show_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShowMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_show_map, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShowMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_show_map carries this tag; any other view is rejected.
        if (!"layout/activity_show_map_0".equals(view.getTag())) {
            // The message carries the tag that was actually found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShowMapBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.location
        flag 1 (0x2L): model.locationDetail
        flag 2 (0x4L): model
        flag 3 (0x8L): null (full rebind)
    flag mapping end*/
}

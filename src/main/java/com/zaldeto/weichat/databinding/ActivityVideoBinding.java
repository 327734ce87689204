/*
 * Holds typed references to the views of the video recording layout so callers can reach them by
 * field name; it binds no variables and observes nothing. A static table maps each view id to a
 * slot, mapBindings fills those slots from the inflated tree, and the constructor casts each slot
 * to its field. The dirty flag only tracks whether a pass is due, because executeBindings clears
 * it and applies nothing.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.view.audiovideo.SendView;
import com.zaldeto.weichat.view.audiovideo.VideoProgressBar;

public class ActivityVideoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout btnClose;
    @NonNull
    public final RelativeLayout btnSwitch;
    @NonNull
    public final TextView mainPressControl;
    @NonNull
    public final VideoProgressBar mainProgressBar;
    @NonNull
    public final SurfaceView mainSurfaceView;
    @NonNull
    public final RelativeLayout recordLayout;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final SendView viewSend;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps view ids to slot indexes for mapBindings. Slot 0 is the root, so the ids use 1 to
        // 8, and the constructor reads the same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_surface_view, 1);
        sViewsWithIds.put(R.id.tv_info, 2);
        sViewsWithIds.put(R.id.view_send, 3);
        sViewsWithIds.put(R.id.record_layout, 4);
        sViewsWithIds.put(R.id.btn_switch, 5);
        sViewsWithIds.put(R.id.main_progress_bar, 6);
        sViewsWithIds.put(R.id.main_press_control_, 7);
        sViewsWithIds.put(R.id.btn_close, 8);
    }

    public ActivityVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots are reserved; nothing is registered, and onFieldChange returns
        // false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Nine slots: the root plus the eight ids listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnClose = (RelativeLayout) bindings[8];
        this.btnSwitch = (RelativeLayout) bindings[5];
        this.mainPressControl = (TextView) bindings[7];
        this.mainProgressBar = (VideoProgressBar) bindings[6];
        this.mainSurfaceView = (SurfaceView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.recordLayout = (RelativeLayout) bindings[4];
        this.tvInfo = (TextView) bindings[2];
        this.viewSend = (SendView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since executeBindings does nothing that depends on which
            // change happened.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and resets the flag under lock; with no bound expressions there is nothing
            // else to apply.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVideoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the returned root.
        return bind(inflater.inflate(R.layout.activity_video, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other view throws instead of being
        // bound.
        if (!"layout/activity_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityVideoBinding(bindingComponent, view);
        }
    }
}

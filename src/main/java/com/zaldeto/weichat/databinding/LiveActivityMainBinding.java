/*
 * Binds the live_activity_main layout to a LiveMainModel, keeping the views mapped by id and
 * wiring the image in slot 1 to call the model's returns() when clicked. The static id map assigns
 * slots 2–7 in the bindings array, and the constructor reads every view from that array. Pending
 * work is tracked in mDirtyFlags: setModel sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings reads and clears both bits under the lock, then attaches the click listener only
 * when 0x2 was set. A click goes through the shared OnClickListener, which carries source id 1,
 * into _internalCallbackOnClick; that method reads the current model at click time.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.LiveMainModel;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Implements OnClickListener.Listener so the single callback object can route clicks back into
 * this binding by source id.
 */
@SuppressWarnings("unchecked")
public class LiveActivityMainBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the array filled by mapBindings. Slots 0 and 1 are not listed
        // here; the constructor reads them and clears their tags.
        sViewsWithIds.put(R.id.view_status, 2);
        sViewsWithIds.put(R.id.right, 3);
        sViewsWithIds.put(R.id.ll_top_title, 4);
        sViewsWithIds.put(R.id.top_table, 5);
        sViewsWithIds.put(R.id.main_pager, 6);
        sViewsWithIds.put(R.id.relative_error, 7);
    }

    // views
    @NonNull
    public final LinearLayout llTopTitle;
    @NonNull
    public final ViewPager mainPager;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    public final RelativeLayout relativeError;
    @NonNull
    public final ImageView right;
    @NonNull
    public final SlidingTabLayout topTable;
    @NonNull
    public final View viewStatus;
    // variables
    @Nullable
    private LiveMainModel mModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback;


    /**
     * Starts with every bit set, so hasPendingBindings is true from the start. The constructor's
     * invalidateAll then narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LiveActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 8 slots: the root at 0, the clickable image at 1, and the six views with ids
        // at 2–7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llTopTitle = (LinearLayout) bindings[4];
        this.mainPager = (ViewPager) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root and the slot-1 image are the only views whose tags are cleared here. setRootTag
        // below then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.relativeError = (RelativeLayout) bindings[7];
        this.right = (ImageView) bindings[3];
        this.topTable = (SlidingTabLayout) bindings[5];
        this.viewStatus = (View) bindings[2];
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of OR-ing, so a pending 0x1 bit is dropped. executeBindings
            // does not test 0x1 anyway.
            mDirtyFlags = 0x2L;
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
        // 6 is the model's variable id, the same id used by notifyPropertyChanged in setModel. Any
        // other id returns false, meaning the variable was not consumed.
        if (6 == variableId) {
            setModel((LiveMainModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable LiveMainModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // executeBindings does not test bit 0x1, so a new model changes no view. It matters
            // only when the image is clicked, because the callback reads mModel then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public LiveMainModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means bits set during this pass are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveMainModel Model = mModel;
        // The listener is attached only on the full-invalidate bit, which is set after
        // construction or by any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        LiveMainModel Model = mModel;
        // Model != null
        boolean ModelJavaLangObjectNull = false;


        // If no model is set, the click is ignored. sourceId is not checked because this binding
        // creates only one callback.
        ModelJavaLangObjectNull = (Model) != (null);
        if (ModelJavaLangObjectNull) {

            Model.returns();
        }
    }

    @NonNull
    public static LiveActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LiveActivityMainBinding>inflate(inflater, R.layout.live_activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LiveActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent. The binding is then built by bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.live_activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static LiveActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constant is the receiver of equals, so a null tag also fails the check instead of
        // throwing a NullPointerException. A view inflated from any other layout is rejected.
        if (!"layout/live_activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveActivityMainBinding(bindingComponent, view);
    }
}

/*
 * Keeps the collection_view layout in step with a CollectionView by copying the view's nickName
 * and time observable strings into two text views and sending a tap on the card to the view's
 * toDetail. Setting the view, or a change in either observable field, sets a dirty bit and asks
 * for a rebind. executeBindings then clears the bits under the lock and re-reads and re-registers
 * only the fields whose own bit, the view bit or the full-rebind bit is set. The constructor maps
 * the views before invalidateAll schedules the first full bind, and that bind is what attaches the
 * one click listener.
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
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.view.CollectionMessageView;
import com.zaldeto.weichat.view.CollectionView;

/**
 * Binds collection_view to the CollectionView that inflates it (variable view, id 8): sender name
 * and time from its observable fields, the saved message in cmView, a tap on the card opens it.
 */
public class CollectionViewBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding expression are listed here so mapBindings can place
        // them in slots 3 and 4, after the root and the two text views in slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_message, 3);
        sViewsWithIds.put(R.id.cm_view, 4);
    }

    /**
     * Public so the owner can fill it; executeBindings never writes to it.
     */
    @NonNull
    public final CollectionMessageView cmView;
    @NonNull
    public final CardView cvMessage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * A single listener instance with source id 1, which _internalCallbackOnClick turns into a
     * toDetail call.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private CollectionView mView;
    /** Dirty bits: 0x1 view.nickName, 0x2 view.time, 0x4 the view variable, 0x8 a full rebind. */
    private long mDirtyFlags = -1L;

    public CollectionViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable slots, matching localFieldId 0 for nickName and 1 for time
        // in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // 5 is the number of views mapped: root, two text views, card and message view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings found these views through their tags, and clearing the tags once the lookup
        // is done leaves them unused.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.cvMessage = (CardView) bindings[3];
        this.cmView = (CollectionMessageView) bindings[4];
        // Records this binding on the root view so DataBindingUtil can find it again from the
        // view.
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full bind, which fills both texts and attaches the card's click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x8 alone is enough: it falls inside both text
            // masks (0xd and 0xe) and the listener mask 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 8 is the binding id of the "view" variable
        if (8 == variableId) {
            setView((CollectionView) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 falls inside both 0xd and 0xe, so the next pass re-reads both fields from the new
     * view and moves the listeners onto them; notifyPropertyChanged tells observers of this
     * binding that variable 8 changed.
     */
    public void setView(@Nullable CollectionView view) {
        this.mView = view;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public CollectionView getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot i holds view field number i; an ObservableField reports its value as field 0.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 2) {
            synchronized (this) {
                // For example, a change to time in slot 1 sets 0x2, which only the 0xe mask picks
                // up, so only the time text is rewritten.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Reports of any other property id are ignored and schedule nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change arriving during the
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one view even if setView runs meanwhile.
        CollectionView view = mView;
        ObservableField<String> viewNickName = null;
        String viewNickNameGet = null;
        ObservableField<String> viewTime = null;
        String viewTimeGet = null;
        // 0xd is 0x1, 0x4 and 0x8, meaning nickName changed, a new view was set, or a full rebind
        // was requested; with a null view viewNickName stays null, the registration is dropped and
        // the text is set to null.
        if ((dirtyFlags & 0xdL) != 0) {
            if (view != null) {
                viewNickName = view.nickName;
            }
            // Re-registering moves the listener from an old view's field to the current one, so
            // the old field can no longer dirty this binding.
            updateRegistration(0, viewNickName);
            if (viewNickName != null) {
                viewNickNameGet = viewNickName.get();
            }
        }
        // 0xe is 0x2, 0x4 and 0x8, the time counterpart of the mask above.
        if ((dirtyFlags & 0xeL) != 0) {
            if (view != null) {
                viewTime = view.time;
            }
            updateRegistration(1, viewTime);
            if (viewTime != null) {
                viewTimeGet = viewTime.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The writes come after both reads and use the same masks, so flags of 0x1 alone
            // rewrite only mboundView1.
            TextViewBindingAdapter.setText(this.mboundView1, viewNickNameGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewTimeGet);
        }
        // Attached only on a full rebind; the listener never changes and reads mView when it
        // fires, so setView needs no reattach.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cvMessage.setOnClickListener(mCallback1);
        }
    }

    /**
     * Runs when mCallback1 fires and reads mView at click time, so a later setView redirects taps
     * without a rebind.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Clicks are dropped while no view is set.
        CollectionView view = mView;
        if (view == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                view.toDetail();
                break;
        }
    }

    @NonNull
    public static CollectionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CollectionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.<CollectionViewBinding>inflate(inflater, R.layout.collection_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CollectionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CollectionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.collection_view, null, false), bindingComponent);
    }

    @NonNull
    public static CollectionViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CollectionViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws a RuntimeException rather than mapping views from
        // a different layout.
        if (!"layout/collection_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CollectionViewBinding(bindingComponent, view);
    }
}

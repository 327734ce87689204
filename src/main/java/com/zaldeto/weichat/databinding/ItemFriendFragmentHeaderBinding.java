/*
 * Wires the three entry rows of a header layout to a FriendFragmentHeaderItem. The item supplies
 * no displayed data. executeBindings only attaches the three click listeners, and only on a full
 * rebind. setItem just stores the item and requests a pass that changes no view. Each tap goes
 * through _internalCallbackOnClick, which reads mItem at that moment and passes 1, 2 or 3 to
 * intentActivity depending on the row. A tap is ignored while no item is set.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.item.FriendFragmentHeaderItem;

/**
 * Header of item_friend_fragment_header: the new friends, black list and my community entries open
 * their screens through FriendFragmentHeaderItem.intentActivity(1, 2, 3).
 */
public class ItemFriendFragmentHeaderBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is kept by id alone. The four bound views all come from the tags read
     * by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Listener ids 1 to 3 match mboundView1 to mboundView3 in executeBindings and the numbers
     * passed to intentActivity.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private FriendFragmentHeaderItem mItem;
    /** Dirty bits: 0x1 the item variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public ItemFriendFragmentHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four tagged views: the root at 0 and the three tappable rows at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // All three listeners must exist before invalidateAll, because the first full pass
        // attaches them.
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit that makes executeBindings attach the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports the 0x1 bit from setItem too, even though clearing it changes no view.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is the binding id of the "item" variable
        if (5 == variableId) {
            setItem((FriendFragmentHeaderItem) variable);
            return true;
        }
        // Any id other than the item is refused with false.
        return false;
    }

    public void setItem(@Nullable FriendFragmentHeaderItem item) {
        this.mItem = item;
        synchronized (this) {
            // executeBindings never acts on 0x1 alone. The bit only keeps hasPendingBindings true
            // until the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // The requested pass finds only 0x1, so no view changes. Later taps reach the new item
        // because the handler reads mItem at click time.
        super.requestRebind();
    }

    @Nullable
    public FriendFragmentHeaderItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields inside the item are observed, which is harmless here because nothing displayed
        // depends on it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed under the lock, so a setItem racing with this pass is seen by the next one.
            mDirtyFlags = 0;
        }
        FriendFragmentHeaderItem item = mItem;
        // Flags 0x1 fail this test (0x1 & 0x2 = 0), so only construction or invalidateAll
        // reattaches the listeners.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Clicks are dropped while no item is set.
        FriendFragmentHeaderItem item = mItem;
        if (item == null) {
            return;
        }
        // sourceId is the id given to the matching OnClickListener. Values outside 1 to 3 fall
        // through with no action.
        switch (sourceId) {
            case 1:
                item.intentActivity(1);
                break;
            case 2:
                item.intentActivity(2);
                break;
            case 3:
                item.intentActivity(3);
                break;
        }
    }

    @NonNull
    public static ItemFriendFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFriendFragmentHeaderBinding>inflate(inflater, R.layout.item_friend_fragment_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFriendFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and then bound through bind, which applies the same tag check.
        return bind(inflater.inflate(R.layout.item_friend_fragment_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFriendFragmentHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendFragmentHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The marker tag must match exactly. A header view from any other layout makes this throw
        // before the constructor runs.
        if (!"layout/item_friend_fragment_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFriendFragmentHeaderBinding(bindingComponent, view);
    }
}

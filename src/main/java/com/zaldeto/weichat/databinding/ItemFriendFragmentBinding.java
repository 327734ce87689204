/*
 * Binds a contact row to a FriendFragmentItem and routes taps on its inner row back to that item.
 * setItem or invalidateAll sets a dirty bit and requests a rebind. executeBindings then reads the
 * letter text, letter visibility, header image data and user name from the item. It attaches the
 * click listener only on a full rebind. The listener looks up mItem at tap time, so swapping items
 * changes what a tap opens without reattaching anything. Changes made inside the item after
 * setItem do not refresh the views.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.item.FriendFragmentItem;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norvezo.library.utils.BindingUtil;

/**
 * Contact row of item_friend_fragment bound to a FriendFragmentItem: the sort letter above the first
 * contact of each letter, header and name; a tap on the contact opens (or picks) it.
 */
public class ItemFriendFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Nothing is included and no views are kept only by id, so all five bound views come from
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final RoundedImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Single listener for the inner layout. Its id 1 is the sourceId that _internalCallbackOnClick
     * switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private FriendFragmentItem mItem;
    /** Dirty bits: 0x1 the item variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public ItemFriendFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five tagged views, indexed 0 to 4 by the casts below. Their layout tags are cleared, and
        // the root then holds this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RoundedImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the first full pass has a listener to attach.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2, the only bit that also reattaches the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has run and cleared the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is the binding id of the "item" variable
        if (5 == variableId) {
            setItem((FriendFragmentItem) variable);
            return true;
        }
        // False for any id other than the item, so callers can tell the value was not taken.
        return false;
    }

    public void setItem(@Nullable FriendFragmentItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // Only schedules a pass. Views show the new item after executeBindings runs, not on return
        // from this method.
        super.requestRebind();
    }

    @Nullable
    public FriendFragmentItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this never marks the row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared inside the lock, so a setItem during the pass leaves new bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        FriendFragmentItem item = mItem;
        String itemLettler = null;
        // With a null item the letter stays hidden and the texts and image inputs stay null.
        int itemLettlerVisibility = View.GONE;
        String itemHeaderUrl = null;
        String itemUserName = null;
        Drawable itemError = null;
        Drawable itemPlaceHolder = null;
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemLettler = item.getLettler();
            // true maps to VISIBLE (0) and false to GONE (8), so a hidden letter takes no space in
            // the row.
            itemLettlerVisibility = item.isShowLettler() ? View.VISIBLE : View.GONE;
            itemHeaderUrl = item.getHeaderUrl();
            itemUserName = item.getUserName();
            itemError = item.getError();
            itemPlaceHolder = item.getPlaceHolder();
        }
        // Runs on 0x1 or 0x2, so both a new item and a full invalidation refresh the letter, image
        // and name.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemLettler);
            this.mboundView1.setVisibility(itemLettlerVisibility);
            BindingUtil.loadHeaderImage(this.mboundView3, itemHeaderUrl, itemError, itemPlaceHolder);
            TextViewBindingAdapter.setText(this.mboundView4, itemUserName);
        }
        // Only a full rebind passes this test. Flags 0x1 after setItem give 0x1 & 0x2 = 0, so the
        // listener set earlier stays in place; flags 0x2 from invalidateAll set it again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Clicks are dropped while no item is set.
        FriendFragmentItem item = mItem;
        if (item == null) {
            return;
        }
        // Only id 1 exists here. Any other sourceId matches no case and does nothing.
        switch (sourceId) {
            case 1:
                // Acts on whichever item is set when the tap happens, not the one present at the
                // last bind.
                item.toFriendDetail();
                break;
        }
    }

    @NonNull
    public static ItemFriendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFriendFragmentBinding>inflate(inflater, R.layout.item_friend_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFriendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_friend_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFriendFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFriendFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker, including an untagged view,
        // with a RuntimeException.
        if (!"layout/item_friend_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFriendFragmentBinding(bindingComponent, view);
    }
}

/*
 * Binds one friend request row: header image, nickname, a verify message with its own visibility,
 * two action views and a third view shown once the request is read. isRead splits the row into two
 * states: while false the two actions show and the third view is gone; once true the actions go
 * and the third view shows. Taps on the actions reach _internalCallbackOnClick through mCallback1
 * and mCallback2, which call agree or refuse on whatever item is bound at that moment. setItem
 * marks 0x1, invalidateAll marks 0x2, and executeBindings applies them.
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
import com.zaldeto.weichat.item.NewFriendItem;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norvezo.library.utils.BindingUtil;

/**
 * Friend request row of item_new_friend bound to a NewFriendItem: header, name, the request message,
 * and agree/refuse buttons until the request is handled.
 */
public class ItemNewFriendBinding extends ViewDataBinding implements OnClickListener.Listener {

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
    private final RoundedImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Source id 1, attached to view 4; _internalCallbackOnClick maps it to agree.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Source id 2, attached to view 5; _internalCallbackOnClick maps it to refuse.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private NewFriendItem mItem;
    /** Dirty bits: 0x1 the item variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public ItemNewFriendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven bound views at slots 0 to 6 of the tag index; views 4 and 5 are the two actions
        // and view 6 is the read state.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Both callbacks exist before invalidateAll, so the first full pass can attach them.
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is the binding id of the "item" variable
        if (5 == variableId) {
            setItem((NewFriendItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable NewFriendItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // The row's state follows the item only through calls like this one, since onFieldChange
        // never asks for a rebind.
        super.requestRebind();
    }

    @Nullable
    public NewFriendItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewFriendItem item = mItem;
        String itemHeaderUrl = null;
        String itemNickName = null;
        String itemVerifyMsg = null;
        int itemShowMessage = View.GONE;
        int itemPendingVisibility = View.GONE;
        // Every visibility defaults to GONE, so with no item the message, both actions and the
        // read view are all hidden.
        int itemReadVisibility = View.GONE;
        Drawable itemError = null;
        Drawable itemPlaceHolder = null;
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemHeaderUrl = item.getHeaderUrl();
            itemNickName = item.getNickName();
            itemVerifyMsg = item.getVerifyMsg();
            // An int passed straight to setVisibility on the message view, so it must be one of
            // the View visibility constants.
            itemShowMessage = item.isShowMessage();
            // Example: isRead() false gives VISIBLE here and GONE on the next line, showing the
            // actions; true gives the reverse, showing only the read view.
            itemPendingVisibility = !item.isRead() ? View.VISIBLE : View.GONE;
            itemReadVisibility = item.isRead() ? View.VISIBLE : View.GONE;
            itemError = item.getError();
            itemPlaceHolder = item.getPlaceHolder();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtil.loadHeaderImage(this.mboundView1, itemHeaderUrl, itemError, itemPlaceHolder);
            TextViewBindingAdapter.setText(this.mboundView2, itemNickName);
            TextViewBindingAdapter.setText(this.mboundView3, itemVerifyMsg);
            this.mboundView3.setVisibility(itemShowMessage);
            this.mboundView4.setVisibility(itemPendingVisibility);
            // Both actions share one value, so they always appear and disappear together.
            this.mboundView5.setVisibility(itemPendingVisibility);
            this.mboundView6.setVisibility(itemReadVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on a full rebind; a later setItem does not reattach them, and taps act
            // on the new item because it is read at click time.
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Clicks are dropped while no item is set.
        NewFriendItem item = mItem;
        if (item == null) {
            return;
        }
        // Source ids 1 and 2 are the only ones created; any other id does nothing.
        switch (sourceId) {
            case 1:
                // A change to isRead reaches the row only through setItem or invalidateAll, since
                // no field of the item is observed here.
                item.agree();
                break;
            case 2:
                item.refuse();
                break;
        }
    }

    @NonNull
    public static ItemNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemNewFriendBinding>inflate(inflater, R.layout.item_new_friend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout_ parameters are not applied until it is
        // attached.
        return bind(inflater.inflate(R.layout.item_new_friend, null, false), bindingComponent);
    }

    @NonNull
    public static ItemNewFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewFriendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the view does not carry this layout's tag, so a row from a different layout
        // cannot be bound as a friend request row.
        if (!"layout/item_new_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewFriendBinding(bindingComponent, view);
    }
}

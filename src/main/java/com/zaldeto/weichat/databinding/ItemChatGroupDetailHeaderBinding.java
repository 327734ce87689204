/*
 * Fills a group-member cell from a ChatGroupDetailHeaderItem, choosing per item between a header
 * picture and an action icon. executeBindings first reads every value from the item into locals.
 * It then sets the header image and its visibility, the optional icon resource and its visibility,
 * and finally the name. isAdd() decides which of the two images is VISIBLE, and both stay GONE
 * when the item is null. The usual handshake of setItem, invalidateAll and hasPendingBindings over
 * mDirtyFlags decides when that pass has work to do.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.item.ChatGroupDetailHeaderItem;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norvezo.library.utils.BindingUtil;

/**
 * Member cell of item_chat_group_detail_header bound to a ChatGroupDetailHeaderItem: header and name,
 * or the add/remove icon for the action cells (item.isAdd()).
 */
public class ItemChatGroupDetailHeaderBinding extends ViewDataBinding {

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
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private ChatGroupDetailHeaderItem mItem;
    /** Dirty bits: 0x1 the item variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public ItemChatGroupDetailHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields: an item edited in place is not redrawn until it is set
        // again.
        super(bindingComponent, root, 0);
        // Casts depend on tag order: 0 root, 1 header, 2 action icon, 3 name; changing the
        // layout's tag order or view types breaks them.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit so the first pass runs for every view.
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
            setItem((ChatGroupDetailHeaderItem) variable);
            return true;
        }
        return false;
    }

    /**
     * The item may be null; the next pass then hides both images and clears the name.
     */
    public void setItem(@Nullable ChatGroupDetailHeaderItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public ChatGroupDetailHeaderItem getItem() {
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
            // Copy and zero under one lock, so no bit set by a concurrent setItem is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatGroupDetailHeaderItem item = mItem;
        String itemHeaderUrl = null;
        String itemNickName = null;
        int itemOppRes = 0;
        int itemHeaderVisibility = View.GONE;
        int itemOppVisibility = View.GONE;
        Drawable itemError = null;
        Drawable itemPlaceHolder = null;
        // Example: an action cell with isAdd() true gives header GONE and icon VISIBLE; a member
        // with isAdd() false gives the reverse.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemHeaderUrl = item.getHeaderUrl();
            itemNickName = item.getNickName();
            itemOppRes = item.getOppRes();
            itemHeaderVisibility = !item.isAdd() ? View.VISIBLE : View.GONE;
            itemOppVisibility = item.isAdd() ? View.VISIBLE : View.GONE;
            itemError = item.getError();
            itemPlaceHolder = item.getPlaceHolder();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The header is loaded before its visibility is set, even for action cells where it
            // will be hidden.
            BindingUtil.loadHeaderImage(this.mboundView1, itemHeaderUrl, itemError, itemPlaceHolder);
            this.mboundView1.setVisibility(itemHeaderVisibility);
            // 0 means no resource, so setResId is skipped and the icon keeps whatever drawable it
            // already had. That old icon stays on screen only for an action cell whose getOppRes()
            // returns 0; member cells and null items hide the icon anyway.
            if (itemOppRes != 0) {
                BindingUtil.setResId(this.mboundView2, itemOppRes);
            }
            this.mboundView2.setVisibility(itemOppVisibility);
            // The name is set for action cells too, and set to null when there is no item.
            TextViewBindingAdapter.setText(this.mboundView3, itemNickName);
        }
    }

    @NonNull
    public static ItemChatGroupDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatGroupDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil returns this binding for item_chat_group_detail_header; the parent is
        // attached only when attachToRoot is true.
        return DataBindingUtil.<ItemChatGroupDetailHeaderBinding>inflate(inflater, R.layout.item_chat_group_detail_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemChatGroupDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatGroupDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_chat_group_detail_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemChatGroupDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatGroupDetailHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_chat_group_detail_header carries this tag; other views
        // throw.
        if (!"layout/item_chat_group_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChatGroupDetailHeaderBinding(bindingComponent, view);
    }
}

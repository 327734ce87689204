/*
 * Binds one item_delete_group_member row to a DeleteGroupMemberItem. The inflate and bind
 * factories end in the constructor, which maps the LinearLayout root, the check ImageView, the
 * RoundedImageView header and the name TextView, then requests a full rebind. setItem stores the
 * item, ORs in its dirty bit and requests a rebind as well. executeBindings reads and clears the
 * flags and copies the item's image id, header URL, nickname and drawables into those views. The
 * flag word, guarded by a lock on the binding, is the only state these methods share.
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
import com.zaldeto.weichat.item.DeleteGroupMemberItem;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norvezo.library.utils.BindingUtil;

/**
 * Row of item_delete_group_member bound to a DeleteGroupMemberItem: check mark, header and name. The
 * view model toggles the item on a row tap.
 */
public class ItemDeleteGroupMemberBinding extends ViewDataBinding {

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
    private final ImageView mboundView1;
    @NonNull
    private final RoundedImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private DeleteGroupMemberItem mItem;
    /** Dirty bits: 0x1 the item variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public ItemDeleteGroupMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects the four tagged views into an array indexed 0 to 3. The null tables
        // mean the layout has no includes and no id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag is cleared after mapping, and setRootTag then links the root view to this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Ensures one pass runs even without an item. That pass sets a null name and loads a null
        // header URL with null drawables, replacing the -1 that mDirtyFlags started with by 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting the flags with 0x2 discards a pending 0x1. That is harmless, since 0x2
            // alone satisfies the 0x3 test and refreshes all views.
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
            setItem((DeleteGroupMemberItem) variable);
            return true;
        }
        return false;
    }

    /**
     * For example, flags 0 become 0x1 and a pending 0x2 becomes 0x3. Both pass the 0x3 test, so
     * the row is redrawn even when the same item is set again.
     */
    public void setItem(@Nullable DeleteGroupMemberItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public DeleteGroupMemberItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered in the super call, no observable field is watched.
        // Changes inside the item appear only after another setItem.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the reset share the lock that setItem uses for its bit. A
            // concurrent setItem is therefore either part of this pass or left pending for the
            // next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeleteGroupMemberItem item = mItem;
        int itemImageId = 0;
        String itemHeaderUrl = null;
        String itemNickname = null;
        Drawable itemError = null;
        Drawable itemPlaceHolder = null;
        // Either dirty bit triggers the same refresh. With a null item the locals stay at 0 and
        // null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemImageId = item.getImageId();
            itemHeaderUrl = item.getHeaderUrl();
            itemNickname = item.getNickname();
            itemError = item.getError();
            itemPlaceHolder = item.getPlaceHolder();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A zero image id, which is also the null-item case, skips setResId and leaves the
            // check ImageView showing its last image.
            if (itemImageId != 0) {
                BindingUtil.setResId(this.mboundView1, itemImageId);
            }
            // The URL is loaded with the error and placeholder drawables from the item; all three
            // are null when there is no item.
            BindingUtil.loadHeaderImage(this.mboundView2, itemHeaderUrl, itemError, itemPlaceHolder);
            TextViewBindingAdapter.setText(this.mboundView3, itemNickname);
        }
    }

    @NonNull
    public static ItemDeleteGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDeleteGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_delete_group_member under the given parent, attaching it only when
        // attachToRoot is true.
        return DataBindingUtil.<ItemDeleteGroupMemberBinding>inflate(inflater, R.layout.item_delete_group_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDeleteGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDeleteGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then checks the root tag through
        // bind.
        return bind(inflater.inflate(R.layout.item_delete_group_member, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDeleteGroupMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDeleteGroupMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root has the tag checked here. A view from any other layout leads to
        // a RuntimeException showing its tag.
        if (!"layout/item_delete_group_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDeleteGroupMemberBinding(bindingComponent, view);
    }
}

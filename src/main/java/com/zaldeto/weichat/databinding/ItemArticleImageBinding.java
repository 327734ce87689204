/*
 * Keeps one tile view in step with an ArticleImageItem through a dirty-flag cycle. setItem and
 * invalidateAll record a bit under the object's lock and ask for a rebind. executeBindings later
 * takes and clears those bits, then pushes the item's number, path and three visibilities onto the
 * child views. Every static inflate and bind method ends in the constructor, which looks up the
 * views and schedules the first full pass. No value inside the item is observed, so an item
 * changed in place shows its new values only after setItem or invalidateAll is called again.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.item.ArticleImageItem;
import com.zaldeto.weichat.view.ArticleImageView;

import com.norvezo.library.utils.BindingUtil;

/**
 * Tile of item_article_image bound to an ArticleImageItem: the picked picture or video frame, a
 * play mark on videos, and the add tile when the item has no path.
 */
public class ItemArticleImageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no included layouts and no views found by plain id, so mapBindings locates the
     * four views only through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ArticleImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @Nullable
    private ArticleImageItem mItem;
    /** Dirty bits: 0x1 the item variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public ItemArticleImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields, which is why onFieldChange never has
        // anything to react to.
        super(bindingComponent, root, 0);
        // The result holds the tagged views in index order 0 to 3; each tag is cleared after its
        // view is cast, and setRootTag then links this binding to the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ArticleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Overwrites the starting -1 with the full-rebind bit, so the first executeBindings fills
        // every view even if no item has been set yet.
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
            setItem((ArticleImageItem) variable);
            return true;
        }
        return false;
    }

    /**
     * A null item is accepted; the next pass then shows the empty state described in
     * executeBindings.
     */
    public void setItem(@Nullable ArticleImageItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public ArticleImageItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is observed that could ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed in one locked step, so a setItem that arrives while views
        // are being updated sets a fresh bit and gets a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleImageItem item = mItem;
        // These defaults apply when item is null: number 0, no path, and all three child views
        // GONE.
        int itemNum = 0;
        String itemPath = null;
        int itemImageVisibility = View.GONE;
        int itemAddVisibility = View.GONE;
        int itemVideoVisibility = View.GONE;
        // Mask 0x3 means either the item was replaced or a full rebind was asked for. Example:
        // isAdd() true and isVideo() false gives picture GONE, add tile VISIBLE, play mark GONE.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemNum = item.getNum();
            itemPath = item.getPath();
            itemImageVisibility = !item.isAdd() ? View.VISIBLE : View.GONE;
            itemAddVisibility = item.isAdd() ? View.VISIBLE : View.GONE;
            itemVideoVisibility = item.isVideo() ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setNum(itemNum);
            this.mboundView1.setVisibility(itemImageVisibility);
            // The path is passed even when null, together with null for the error and placeholder
            // drawables.
            BindingUtil.loadImage(this.mboundView1, itemPath, null, null);
            this.mboundView2.setVisibility(itemAddVisibility);
            this.mboundView3.setVisibility(itemVideoVisibility);
        }
    }

    @NonNull
    public static ItemArticleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemArticleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil returns this binding for the inflated layout; root and attachToRoot
        // behave as in LayoutInflater.
        return DataBindingUtil.<ItemArticleImageBinding>inflate(inflater, R.layout.item_article_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemArticleImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemArticleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the tag check below
        // still applies.
        return bind(inflater.inflate(R.layout.item_article_image, null, false), bindingComponent);
    }

    @NonNull
    public static ItemArticleImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemArticleImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_article_image carries this tag; any other view, or one
        // whose tag is null, makes bind throw with the tag it found.
        if (!"layout/item_article_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemArticleImageBinding(bindingComponent, view);
    }
}

/*
 * Renders one chat message from a ChatTextItem into a row of seven views. executeBindings reads
 * every value it needs from the item first. It then derives visibilities from three flags:
 * isMessageWithdraw() as the notice flag, isShowMyUser() as the mine flag, and isFile() choosing
 * between the text view and the image view. Two click listeners are made once in the constructor
 * and attached only on full rebinds. Both lead through _internalCallbackOnClick to item.toDetail()
 * on whatever item is current at tap time. setItem and invalidateAll set bits in mDirtyFlags that
 * decide when the pass has work.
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
import com.zaldeto.weichat.item.ChatTextItem;
import com.zaldeto.weichat.view.ChatImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norvezo.library.utils.BindingUtil;
import com.prividex.bqmm_lib.BqMessageBean;
import com.prividex.bqmm_lib.ShowMessageTextView;

/**
 * Chat row of item_chat_text bound to a ChatTextItem. The time line shows when item.isShowTime(); the
 * sender's header sits left, the user's own right (neither for notice messages); images and videos go
 * to the ChatImageView, everything else to the ShowMessageTextView. A header tap opens the sender.
 */
public class ItemChatTextBinding extends ViewDataBinding implements OnClickListener.Listener {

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
    private final RoundedImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ShowMessageTextView mboundView4;
    @NonNull
    private final ChatImageView mboundView5;
    @NonNull
    private final RoundedImageView mboundView6;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private ChatTextItem mItem;
    /** Dirty bits: 0x1 the item variable, 0x2 a full rebind. */
    private long mDirtyFlags = -1L;

    public ItemChatTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, so changes inside the item need another setItem.
        super(bindingComponent, root, 0);
        // Seven views are cast by tag index: 0 root, 1 time, 2 left header, 3 name, 4 message
        // text, 5 chat image, 6 right header.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ShowMessageTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ChatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RoundedImageView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 belong to the left and right header listeners; the switch in
        // _internalCallbackOnClick uses them to tell the two apart.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Called last so the first pass fills data and also attaches both listeners, which needs
        // bit 0x2.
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
            setItem((ChatTextItem) variable);
            return true;
        }
        return false;
    }

    /**
     * Replacing the item sets only 0x1, so the header listeners already attached stay in place and
     * read the new item on the next tap.
     */
    public void setItem(@Nullable ChatTextItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public ChatTextItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and zero under one lock; a setItem arriving during the view updates keeps its bit
        // for a further pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatTextItem item = mItem;
        String itemTime = null;
        int itemTimeVisibility = View.GONE;
        String itemImageUrl = null;
        // With a null item, notice, mine and file are all false. The left header and the text view
        // therefore end up VISIBLE, while the time, name, right header and image are GONE.
        boolean itemNotice = false;
        boolean itemMine = false;
        boolean itemFile = false;
        String itemNickName = null;
        int itemNickNameVisibility = View.GONE;
        BqMessageBean itemText = null;
        Drawable itemError = null;
        Drawable itemPlaceHolder = null;
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemTime = item.getTime();
            itemTimeVisibility = item.isShowTime() ? View.VISIBLE : View.GONE;
            itemImageUrl = item.getImageUrl();
            itemNotice = item.isMessageWithdraw();
            itemMine = item.isShowMyUser();
            itemFile = item.isFile();
            itemNickName = item.getNickName();
            // showNickName() already returns a visibility constant, used for the name only when
            // the row is neither a notice nor the user's own.
            itemNickNameVisibility = item.showNickName();
            itemText = item.getText();
            itemError = item.getError();
            itemPlaceHolder = item.getPlaceHolder();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemTime);
            this.mboundView1.setVisibility(itemTimeVisibility);
            // Both headers load the same URL, and visibility alone decides which one is seen.
            // Example: mine true and notice false gives left header GONE, right header VISIBLE and
            // name GONE; notice true hides both headers and the name whatever mine is.
            BindingUtil.loadHeaderImage(this.mboundView2, itemImageUrl, itemError, itemPlaceHolder);
            this.mboundView2.setVisibility(!itemNotice && !itemMine ? View.VISIBLE : View.GONE);
            BindingUtil.loadHeaderImage(this.mboundView6, itemImageUrl, itemError, itemPlaceHolder);
            this.mboundView6.setVisibility(!itemNotice && itemMine ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.mboundView3, itemNickName);
            this.mboundView3.setVisibility(!itemNotice && !itemMine ? itemNickNameVisibility : View.GONE);
            // File rows show the ChatImageView and hide the text view; every other row, including
            // a null item, does the reverse.
            this.mboundView4.setVisibility(itemFile ? View.GONE : View.VISIBLE);
            this.mboundView5.setVisibility(itemFile ? View.VISIBLE : View.GONE);
            // Both views parse the message, so they are only handed a real one.
            if (itemText != null) {
                // Only the view just made visible gets the message. The hidden one keeps whatever
                // it was last given, and so does the visible one when the text is null.
                if (itemFile) {
                    this.mboundView5.setBqMessageBean(itemText);
                } else {
                    this.mboundView4.setShowMessage(itemText);
                }
            }
        }
        // Listeners are attached only on full rebinds, since they read mItem at tap time rather
        // than holding an item.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Clicks are dropped while no item is set.
        ChatTextItem item = mItem;
        if (item == null) {
            return;
        }
        // Both ids call toDetail(), so left and right header taps act the same; other ids are
        // ignored.
        switch (sourceId) {
            case 1:
                item.toDetail();
                break;
            case 2:
                item.toDetail();
                break;
        }
    }

    @NonNull
    public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil returns this binding for item_chat_text; the parent is attached only
        // when attachToRoot is true.
        return DataBindingUtil.<ItemChatTextBinding>inflate(inflater, R.layout.item_chat_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and not attached; bind then verifies the root tag.
        return bind(inflater.inflate(R.layout.item_chat_text, null, false), bindingComponent);
    }

    @NonNull
    public static ItemChatTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_chat_text carries this tag; any other view throws, naming
        // the tag it found.
        if (!"layout/item_chat_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChatTextBinding(bindingComponent, view);
    }
}

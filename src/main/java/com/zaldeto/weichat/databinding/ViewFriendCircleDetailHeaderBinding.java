/*
 * Binds the friend-circle detail header layout to a FriendCircleDetailHeaderView model. Setting
 * the model, or a change in one of its three observable string fields, sets a bit in mDirtyFlags
 * and schedules a rebind. executeBindings then takes and clears those bits and updates only the
 * views whose bits are set. It loads both images through BindingUtil.loadHeaderImage with the
 * model's error and placeholder drawables, and puts the sign text into tvSign. A click on ivHeader
 * comes back through the OnClickListener stub into _internalCallbackOnClick, which calls the
 * model's toDetail. Instances come from the static inflate and bind factories.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldeto.weichat.view.FriendCircleDetailHeaderView;

public class ViewFriendCircleDetailHeaderBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all four views are found through their layout tags, not by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Click listener with source id 1; it is created once in the constructor and attached to
     * ivHeader on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mDetailCallback;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivHeader;
    @NonNull
    public final android.widget.ImageView ivHeaderBack;
    @Nullable
    public FriendCircleDetailHeaderView getFriendCircleDetailHeaderView() {
        return mFriendCircleDetailHeaderView;
    }

    /**
     * Sets bit 0x8, which is part of every inner mask in executeBindings, so swapping the model
     * re-reads all three fields and moves the field listeners to the new model; the id 2 given to
     * notifyPropertyChanged is the same id setVariable accepts.
     */
    public void setFriendCircleDetailHeaderView(@Nullable FriendCircleDetailHeaderView FriendCircleDetailHeaderView) {
        this.mFriendCircleDetailHeaderView = FriendCircleDetailHeaderView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.widget.TextView tvSign;
    /**
     * Read by executeBindings and by the click stub; a null model leaves the text and image URLs
     * null and makes clicks do nothing.
     */
    @Nullable
    private FriendCircleDetailHeaderView mFriendCircleDetailHeaderView;
    // dirty flag
    private  long mDirtyFlags = -1;
    
    
    
    public ViewFriendCircleDetailHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 3 is the number of observable slots used by updateRegistration: sign in 0, headerUrl in
        // 1, feedBackImage in 2.
        super (bindingComponent, root, 3);
        // Fills a 4-element array from the views' tags: index 0 is the root, 1 is the back image,
        // 2 is the header image, 3 is the sign text; each tag is cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivHeader = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        this.ivHeader.setTag(null);
        this.ivHeaderBack = (android.widget.ImageView) bindings[1];
        this.ivHeaderBack.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvSign = (android.widget.TextView) bindings[3];
        this.tvSign.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mDetailCallback = new OnClickListener(this, 1);
        // Must come after mDetailCallback is created, because the first executeBindings attaches
        // that listener.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in; 0x10 alone matches every mask
                // (0x1f, 0x19, 0x1e, 0x1a, 0x1c), so the next pass refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the model
        // unchanged, and a value of the wrong type fails the cast with ClassCastException.
        if (2 == variableId) {
            setFriendCircleDetailHeaderView((FriendCircleDetailHeaderView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; an unknown
        // slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFriendCircleDetailHeaderViewSign((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeFriendCircleDetailHeaderViewHeaderUrl((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeFriendCircleDetailHeaderViewFeedBackImage((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriendCircleDetailHeaderViewSign(ObservableField<String> FriendCircleDetailHeaderViewSign, int fieldId) {
        // Only fieldId 0 marks the sign bit; returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendCircleDetailHeaderViewHeaderUrl(ObservableField<String> FriendCircleDetailHeaderViewHeaderUrl, int fieldId) {
        // Same pattern with bit 0x2; because 0x2 also matches mask 0x1e, a headerUrl change
        // fetches the error and placeholder drawables again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendCircleDetailHeaderViewFeedBackImage(ObservableField<String> FriendCircleDetailHeaderViewFeedBackImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means that changes arriving while views are
            // updated set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable androidDatabindingAdaptersBindingUtilgetHeaderError = null;
        java.lang.String friendCircleDetailHeaderViewSignGet = null;
        java.lang.String friendCircleDetailHeaderViewHeaderUrlGet = null;
        android.graphics.drawable.Drawable androidDatabindingAdaptersBindingUtilgetHeaderPlaceHolder = null;
        java.lang.String friendCircleDetailHeaderViewFeedBackImageGet = null;
        ObservableField<String> friendCircleDetailHeaderViewSign = null;
        ObservableField<String> friendCircleDetailHeaderViewHeaderUrl = null;
        FriendCircleDetailHeaderView friendCircleDetailHeaderView = mFriendCircleDetailHeaderView;
        ObservableField<String> friendCircleDetailHeaderViewFeedBackImage = null;

        // 0x1f covers every flag; each inner mask adds 0x8 and 0x10 to one field's bit, so a new
        // model or a full invalidate reads every field.
        if ((dirtyFlags & 0x1fL) != 0) {


                // Example: only sign changed, so the flags are 0x1. 0x1 & 0x19 = 0x1, so this
                // block runs, while 0x1e, 0x1a and 0x1c give 0, and below only tvSign is updated.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (friendCircleDetailHeaderView != null) {
                            // read FriendCircleDetailHeaderView.sign
                            friendCircleDetailHeaderViewSign = friendCircleDetailHeaderView.sign;
                        }
                        // Registering on every pass keeps slot 0 pointing at the current model's
                        // field; with a null model the slot is given null.
                        updateRegistration(0, friendCircleDetailHeaderViewSign);


                        if (friendCircleDetailHeaderViewSign != null) {
                            // read FriendCircleDetailHeaderView.sign.get()
                            friendCircleDetailHeaderViewSignGet = friendCircleDetailHeaderViewSign.get();
                        }
                }
                // Both image loads need the drawables, so this mask joins the headerUrl (0x2) and
                // feedBackImage (0x4) bits with 0x8 and 0x10; a sign-only change skips it.
                if ((dirtyFlags & 0x1eL) != 0) {

                        if (friendCircleDetailHeaderView != null) {
                            // read FriendCircleDetailHeaderView.placeHolder
                            androidDatabindingAdaptersBindingUtilgetHeaderPlaceHolder = friendCircleDetailHeaderView.getPlaceHolder();
                            // read FriendCircleDetailHeaderView.error
                            androidDatabindingAdaptersBindingUtilgetHeaderError = friendCircleDetailHeaderView.getError();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (friendCircleDetailHeaderView != null) {
                            // read FriendCircleDetailHeaderView.headerUrl
                            friendCircleDetailHeaderViewHeaderUrl = friendCircleDetailHeaderView.headerUrl;
                        }
                        updateRegistration(1, friendCircleDetailHeaderViewHeaderUrl);


                        if (friendCircleDetailHeaderViewHeaderUrl != null) {
                            // read FriendCircleDetailHeaderView.headerUrl.get()
                            friendCircleDetailHeaderViewHeaderUrlGet = friendCircleDetailHeaderViewHeaderUrl.get();
                        }
                }
                // Example: flags 0x4 match 0x1e and 0x1c but not 0x1a, so the drawables are read
                // and only ivHeaderBack is reloaded.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (friendCircleDetailHeaderView != null) {
                            // read FriendCircleDetailHeaderView.feedBackImage
                            friendCircleDetailHeaderViewFeedBackImage = friendCircleDetailHeaderView.feedBackImage;
                        }
                        updateRegistration(2, friendCircleDetailHeaderViewFeedBackImage);


                        if (friendCircleDetailHeaderViewFeedBackImage != null) {
                            // read FriendCircleDetailHeaderView.feedBackImage.get()
                            friendCircleDetailHeaderViewFeedBackImageGet = friendCircleDetailHeaderViewFeedBackImage.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Set only on a full invalidate, since mDetailCallback never changes after
            // construction.
            this.ivHeader.setOnClickListener(mDetailCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // With a null model the URL and both drawables stay null and are passed that way.
            com.norvezo.library.utils.BindingUtil.loadHeaderImage(this.ivHeader, friendCircleDetailHeaderViewHeaderUrlGet, androidDatabindingAdaptersBindingUtilgetHeaderError, androidDatabindingAdaptersBindingUtilgetHeaderPlaceHolder);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Shares the header image's drawables; ivHeaderBack is reloaded only when bit 0x4, 0x8
            // or 0x10 is set.
            com.norvezo.library.utils.BindingUtil.loadHeaderImage(this.ivHeaderBack, friendCircleDetailHeaderViewFeedBackImageGet, androidDatabindingAdaptersBindingUtilgetHeaderError, androidDatabindingAdaptersBindingUtilgetHeaderPlaceHolder);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSign, friendCircleDetailHeaderViewSignGet);
        }
    }
    // Listener Stub Implementations


    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // friendCircleDetailHeaderView
        FriendCircleDetailHeaderView friendCircleDetailHeaderView = mFriendCircleDetailHeaderView;
        // friendCircleDetailHeaderView != null
        boolean friendCircleDetailHeaderViewJavaLangObjectNull = false;



        // sourceId is not checked because id 1 is the only callback; with no model set, the click
        // does nothing.
        friendCircleDetailHeaderViewJavaLangObjectNull = (friendCircleDetailHeaderView) != (null);
        if (friendCircleDetailHeaderViewJavaLangObjectNull) {




            friendCircleDetailHeaderView.toDetail();
        }
    }
    @NonNull
    public static ViewFriendCircleDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewFriendCircleDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing the parent to DataBindingUtil lets it inflate against root and attach to it when
        // attachToRoot is true, and it returns the binding built for the inflated view.
        return (ViewFriendCircleDetailHeaderBinding)android.databinding.DataBindingUtil
            .<ViewFriendCircleDetailHeaderBinding>inflate(inflater, com.zaldeto.weichat.R.layout.view_friend_circle_detail_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewFriendCircleDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewFriendCircleDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is never attached, then checks and wraps it through
        // bind.
        return bind(inflater.inflate(com.zaldeto.weichat.R.layout.view_friend_circle_detail_header, null, false), bindingComponent);
    }
    @NonNull
    public static ViewFriendCircleDetailHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewFriendCircleDetailHeaderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; any other view, including an untagged one, throws
        // a RuntimeException instead of being bound to the wrong children.
        if (!"layout/view_friend_circle_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewFriendCircleDetailHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): friendCircleDetailHeaderView.sign
        flag 1 (0x2L): friendCircleDetailHeaderView.headerUrl
        flag 2 (0x4L): friendCircleDetailHeaderView.feedBackImage
        flag 3 (0x8L): friendCircleDetailHeaderView
        flag 4 (0x10L): null
    flag mapping end*/
}

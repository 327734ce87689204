/*
 * Binds the friend-circle list header layout to a FriendCircleHeaderView model. Setting the model,
 * or a change to its headerUrl, notifyHeaderUrl or nickName observable field, sets a bit in
 * mDirtyFlags and schedules a rebind. executeBindings takes and clears those bits and refreshes
 * only the matching views: the user's round header image, the notification avatar, and the
 * nickname text. Two click stubs share _internalCallbackOnClick and tell their source apart by id.
 * A tap on the header image calls toDetail, and a tap on the reminder row calls
 * toLookRemindMessage. The static inflate and bind factories create instances, and bind checks the
 * root's layout tag.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldeto.weichat.view.FriendCircleHeaderView;

/**
 * Bits in mDirtyFlags follow the flag mapping at the end of the class; 0x10 is set only by
 * invalidateAll.
 */
public class ViewFriendCircleHeaderBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression are found by id and stored at bindings indices
     * 5 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Source id 2; it is attached to llHeaderRemind and routes to toLookRemindMessage.
     */
    @Nullable
    private final android.view.View.OnClickListener mRemindCallback;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivHeader;
    @NonNull
    public final android.widget.ImageView ivHeaderBack;
    @NonNull
    public final android.widget.LinearLayout llHeaderRemind;
    @NonNull
    public final android.widget.LinearLayout llUser;
    /**
     * Private because it is written only from the model's nickName field.
     */
    @NonNull
    private final android.widget.TextView tvNickName;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView ivNotifyHeader;
    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.widget.TextView tvMessage;
    /**
     * Source id 1; it is attached to ivHeader and routes to toDetail.
     */
    @Nullable
    private final android.view.View.OnClickListener mHeaderDetailCallback;
    @NonNull
    public final android.view.View vBack;
    @Nullable
    private FriendCircleHeaderView mFriendCircleHeaderView;
    // dirty flag
    private  long mDirtyFlags = -1;
    
    static {
        // Filled once per class load, before any constructor runs mapBindings with it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zaldeto.weichat.R.id.iv_header_back, 5);
        sViewsWithIds.put(com.zaldeto.weichat.R.id.v_back, 6);
        sViewsWithIds.put(com.zaldeto.weichat.R.id.ll_user, 7);
        sViewsWithIds.put(com.zaldeto.weichat.R.id.tv_message, 8);
    }
    
    public ViewFriendCircleHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        super (bindingComponent, root, 3);
        // 9 slots: the tagged views at 0 to 4 plus the four id-mapped views at 5 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivHeader = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        this.ivHeader.setTag(null);
        // Views found by id (indices 5 to 8) keep their tags; only the tagged views 0 to 4 have
        // their tags cleared.
        this.ivHeaderBack = (android.widget.ImageView) bindings[5];
        this.llHeaderRemind = (android.widget.LinearLayout) bindings[3];
        this.llHeaderRemind.setTag(null);
        this.llUser = (android.widget.LinearLayout) bindings[7];
        this.tvNickName = (android.widget.TextView) bindings[1];
        this.tvNickName.setTag(null);
        this.ivNotifyHeader = (com.makeramen.roundedimageview.RoundedImageView) bindings[4];
        this.ivNotifyHeader.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvMessage = (android.widget.TextView) bindings[8];
        this.vBack = (android.view.View) bindings[6];
        setRootTag(root);
        // listeners
        mRemindCallback = new OnClickListener(this, 2);
        mHeaderDetailCallback = new OnClickListener(this, 1);
        // Must follow listener creation, because the first executeBindings attaches both
        // callbacks.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask below, so the next pass rebinds every view and
                // attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        if (3 == variableId) {
            setFriendCircleHeaderView((FriendCircleHeaderView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFriendCircleHeaderView(@Nullable FriendCircleHeaderView friendCircleHeaderView) {
        this.mFriendCircleHeaderView = friendCircleHeaderView;
        synchronized(this) {
            // Bit 0x8 is part of every inner mask, so a new model re-reads all three fields and
            // moves the field listeners to the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        // The id 3 used here matches the one setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public FriendCircleHeaderView getFriendCircleHeaderView() {
        return mFriendCircleHeaderView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 headerUrl, 1 notifyHeaderUrl, 2 nickName; an
        // unknown slot returns false and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeFriendCircleHeaderViewHeaderUrl((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeFriendCircleHeaderViewNotifyHeaderUrl((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeFriendCircleHeaderViewNickName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriendCircleHeaderViewHeaderUrl(ObservableField<String> FriendCircleHeaderViewHeaderUrl, int fieldId) {
        // Only fieldId 0 marks the bit; returning true lets the base class schedule a rebind. The
        // two handlers below follow the same pattern with 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendCircleHeaderViewNotifyHeaderUrl(ObservableField<String> FriendCircleHeaderViewNotifyHeaderUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendCircleHeaderViewNickName(ObservableField<String> FriendCircleHeaderViewNickName, int fieldId) {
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
            // Taking and clearing the flags under the lock means changes that arrive during this
            // pass set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable androidDatabindingAdaptersBindingUtilgetHeaderError = null;
        java.lang.String friendCircleHeaderViewNotifyHeaderUrlGet = null;
        java.lang.String friendCircleHeaderViewHeaderUrlGet = null;
        android.graphics.drawable.Drawable androidDatabindingAdaptersBindingUtilgetHeaderPlaceHolder = null;
        java.lang.String friendCircleHeaderViewNickNameGet = null;
        ObservableField<String> friendCircleHeaderViewNotifyHeaderUrl = null;
        ObservableField<String> friendCircleHeaderViewHeaderUrl = null;
        FriendCircleHeaderView friendCircleHeaderView = mFriendCircleHeaderView;
        ObservableField<String> friendCircleHeaderViewNickName = null;

        // 0x1f covers all five flags; a zero snapshot skips every read and update, and the URL and
        // text values stay null.
        if ((dirtyFlags & 0x1fL) != 0) {



                // Both image loads use the drawables, so mask 0x1b joins headerUrl (0x1) and
                // notifyHeaderUrl (0x2) with 0x8 and 0x10; a nickName-only change (0x4) skips
                // this.
                if ((dirtyFlags & 0x1bL) != 0) {

                        if (friendCircleHeaderView != null) {
                            // read FriendCircleHeaderView.error
                            androidDatabindingAdaptersBindingUtilgetHeaderError = friendCircleHeaderView.getError();
                            // read FriendCircleHeaderView.placeHolder
                            androidDatabindingAdaptersBindingUtilgetHeaderPlaceHolder = friendCircleHeaderView.getPlaceHolder();
                        }
                }
                // Example: only notifyHeaderUrl changed, so the flags are 0x2. 0x1b and 0x1a match
                // while 0x19 and 0x1c give 0, so only ivNotifyHeader is reloaded below.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (friendCircleHeaderView != null) {
                            // read FriendCircleHeaderView.headerUrl
                            friendCircleHeaderViewHeaderUrl = friendCircleHeaderView.headerUrl;
                        }
                        // Registering on every pass keeps slot 0 on the current model's field;
                        // with a null model the slot is given null.
                        updateRegistration(0, friendCircleHeaderViewHeaderUrl);


                        if (friendCircleHeaderViewHeaderUrl != null) {
                            // read FriendCircleHeaderView.headerUrl.get()
                            friendCircleHeaderViewHeaderUrlGet = friendCircleHeaderViewHeaderUrl.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (friendCircleHeaderView != null) {
                            // read FriendCircleHeaderView.notifyHeaderUrl
                            friendCircleHeaderViewNotifyHeaderUrl = friendCircleHeaderView.notifyHeaderUrl;
                        }
                        updateRegistration(1, friendCircleHeaderViewNotifyHeaderUrl);


                        if (friendCircleHeaderViewNotifyHeaderUrl != null) {
                            // read FriendCircleHeaderView.notifyHeaderUrl.get()
                            friendCircleHeaderViewNotifyHeaderUrlGet = friendCircleHeaderViewNotifyHeaderUrl.get();
                        }
                }
                // Example: flags 0x4 match only 0x1c, so only the nickname text is read and set.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (friendCircleHeaderView != null) {
                            // read FriendCircleHeaderView.nickName
                            friendCircleHeaderViewNickName = friendCircleHeaderView.nickName;
                        }
                        updateRegistration(2, friendCircleHeaderViewNickName);


                        if (friendCircleHeaderViewNickName != null) {
                            // read FriendCircleHeaderView.nickName.get()
                            friendCircleHeaderViewNickNameGet = friendCircleHeaderViewNickName.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Both listeners are attached only on a full invalidate, since the callback objects
            // never change after construction.
            this.ivHeader.setOnClickListener(mHeaderDetailCallback);
            this.llHeaderRemind.setOnClickListener(mRemindCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With a null model the URL and drawables stay null and are passed that way to
            // loadHeaderImage.
            com.norvezo.library.utils.BindingUtil.loadHeaderImage(this.ivHeader, friendCircleHeaderViewHeaderUrlGet, androidDatabindingAdaptersBindingUtilgetHeaderError, androidDatabindingAdaptersBindingUtilgetHeaderPlaceHolder);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The value is null when the model or its nickName field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, friendCircleHeaderViewNickNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Uses the same error and placeholder drawables as ivHeader.
            com.norvezo.library.utils.BindingUtil.loadHeaderImage(this.ivNotifyHeader, friendCircleHeaderViewNotifyHeaderUrlGet, androidDatabindingAdaptersBindingUtilgetHeaderError, androidDatabindingAdaptersBindingUtilgetHeaderPlaceHolder);
        }
    }
    // Listener Stub Implementations


    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the id given to each OnClickListener in the constructor; an unknown
        // id falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // friendCircleHeaderView
                FriendCircleHeaderView friendCircleHeaderView = mFriendCircleHeaderView;
                // friendCircleHeaderView != null
                boolean friendCircleHeaderViewJavaLangObjectNull = false;



                // With no model set, a tap on the header image is ignored.
                friendCircleHeaderViewJavaLangObjectNull = (friendCircleHeaderView) != (null);
                if (friendCircleHeaderViewJavaLangObjectNull) {




                    friendCircleHeaderView.toDetail();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // friendCircleHeaderView
                FriendCircleHeaderView friendCircleHeaderView = mFriendCircleHeaderView;
                // friendCircleHeaderView != null
                boolean friendCircleHeaderViewJavaLangObjectNull = false;



                // Same null guard as case 1, for taps on the reminder row.
                friendCircleHeaderViewJavaLangObjectNull = (friendCircleHeaderView) != (null);
                if (friendCircleHeaderViewJavaLangObjectNull) {




                    friendCircleHeaderView.toLookRemindMessage();
                }
                break;
            }
        }
    }
    @NonNull
    public static ViewFriendCircleHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewFriendCircleHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates against root, attaches when attachToRoot is true, and returns
        // the binding for the new view.
        return (ViewFriendCircleHeaderBinding)android.databinding.DataBindingUtil
            .<ViewFriendCircleHeaderBinding>inflate(inflater, com.zaldeto.weichat.R.layout.view_friend_circle_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewFriendCircleHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewFriendCircleHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the tag and wraps the view
        // through bind.
        return bind(inflater.inflate(com.zaldeto.weichat.R.layout.view_friend_circle_header, null, false), bindingComponent);
    }
    @NonNull
    public static ViewFriendCircleHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewFriendCircleHeaderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag, including an untagged one, throws a RuntimeException
        // instead of being bound.
        if (!"layout/view_friend_circle_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewFriendCircleHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): friendCircleHeaderView.headerUrl
        flag 1 (0x2L): friendCircleHeaderView.notifyHeaderUrl
        flag 2 (0x4L): friendCircleHeaderView.nickName
        flag 3 (0x8L): friendCircleHeaderView
        flag 4 (0x10L): null
    flag mapping end*/
}

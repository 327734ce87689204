/*
 * Binds a friend-circle item layout to a FriendCircleView model. It holds references to the
 * layout's twelve views, watches nine observable fields of the model, and pushes their values into
 * the text, image and visibility of those views. Each change to the model variable or to one of
 * its fields sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads and
 * clears those bits under the object lock and refreshes only the views whose bits are set. Three
 * click listeners route taps back to the model through _internalCallbackOnClick, and the static
 * inflate and bind factories check the root view's tag before constructing an instance.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.view.ClickTextView;
import com.zaldeto.weichat.view.ExpandTextView;
import com.zaldeto.weichat.view.FriendCircleView;
import com.zaldeto.weichat.view.MultiImageView;
import com.norvezo.library.utils.BindingUtil;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements OnClickListener.Listener so the three click callbacks can report their source id back
 * to this binding, which then forwards the tap to the current model.
 */
public class ViewFriendCircleBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts; it is passed as is to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding expression to their slots in the
     * bindings array; filled in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Source id 2: attached to mboundView5 and calls delete on the model.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback174;
    /**
     * Source id 3: attached to the ImageView mboundView6 and calls showPop with the tapped view.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback175;
    /**
     * Source id 1: attached to the avatar mboundView1 and calls toDetail on the model.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback173;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RoundedImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ExpandTextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final ClickTextView mboundView9;
    /**
     * The only bindable variable. Null is allowed: every read in executeBindings and in click
     * handling checks for null, so views then get null text and visibility 0, and taps do nothing.
     */
    @Nullable
    private FriendCircleView mFriendCircleView;
    /**
     * Bits 0 to 8 mark a change in one observable field (headerUrl, showLocation, text, nickname,
     * time, location, showBottom, showDelete, showLikes, in that order). Bit 9 (512) marks a new
     * model and bit 10 (1024) a full invalidation; all access is synchronized on this.
     */
    private long mDirtyFlags;
    /**
     * Found by id in slot 10 and carries no binding, so its content is left for callers to set.
     */
    @NonNull
    public final MultiImageView mtvFriendCircle;
    /**
     * Found by id in slot 11 and carries no binding.
     */
    @NonNull
    public final RecyclerView rvDiscuss;
    /**
     * Slot 8; only its visibility is bound, driven by showLikes.
     */
    @NonNull
    public final TextView tvLike;

    public ViewFriendCircleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of observable fields tracked by local id, 0 through 8, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 9);
        // Starts with every bit set, but invalidateAll at the end of the constructor replaces the
        // value with 1024.
        this.mDirtyFlags = -1L;
        // Walks the view tree into an array of 12 slots: tagged views land in slots 0 to 9 by
        // their binding tag, and the two id-only views land in 10 and 11 through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; the id-only views in slots 10
        // and 11 skip this step.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ExpandTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (ClickTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mtvFriendCircle = (MultiImageView) bindings[10];
        this.rvDiscuss = (RecyclerView) bindings[11];
        this.tvLike = (TextView) bindings[8];
        this.tvLike.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        this.setRootTag(root);
        // listeners
        this.mCallback174 = new OnClickListener(this, 2);
        this.mCallback175 = new OnClickListener(this, 3);
        this.mCallback173 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings fills every view and attaches the
        // listeners.
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.mtv_friend_circle, 10);
        ViewFriendCircleBinding.sViewsWithIds.put(R.id.rv_discuss, 11);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the bit, which is enough because bit 1024 is part of every
            // mask tested in executeBindings. For example, 1024 & 1537 is nonzero, so the header
            // block runs.
            this.mDirtyFlags = 1024L;
        }
        // Schedules executeBindings instead of running it immediately.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, from a change until the next executeBindings
            // clears the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the only variable this layout accepts; any other id returns false so the caller
        // knows the variable was not set here.
        if (4 == variableId) {
            this.setFriendCircleView((FriendCircleView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFriendCircleView(@Nullable FriendCircleView FriendCircleView) {
        // The reference is stored before the bit is set, so the executeBindings triggered next
        // reads the new model.
        this.mFriendCircleView = FriendCircleView;
        synchronized (this) {
            // Bit 512 is included in all nine field masks, so a new model makes every field reread
            // and every listener re-registered on the new model's observables.
            this.mDirtyFlags |= 512L;
        }
        // Notifies observers of this binding that variable 4 changed before the rebind is
        // requested.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public FriendCircleView getFriendCircleView() {
        return this.mFriendCircleView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, and each
        // handler sets bit 1 << localFieldId. A true result tells the base class to request a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeFriendCircleViewHeaderUrl((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeFriendCircleViewShowLocation((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeFriendCircleViewText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeFriendCircleViewNickname((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeFriendCircleViewTime((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeFriendCircleViewLocation((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeFriendCircleViewShowBottom((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeFriendCircleViewShowDelete((ObservableField<Integer>) object, fieldId);
            case 8:
                return onChangeFriendCircleViewShowLikes((ObservableField<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFriendCircleViewHeaderUrl(ObservableField<String> observableField, int fieldId) {
        // Only fieldId 0, a change of the whole value, is acted on; any other id returns false and
        // triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendCircleViewShowLocation(ObservableField<Integer> observableField, int fieldId) {
        // Same pattern for slot 1, setting bit 2 so that only the showLocation visibility of
        // mboundView9 is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendCircleViewText(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendCircleViewNickname(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendCircleViewTime(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendCircleViewLocation(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for slot 6, setting bit 64, which refreshes the visibility of mboundView7.
     */
    private boolean onChangeFriendCircleViewShowBottom(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendCircleViewShowDelete(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendCircleViewShowLikes(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a field that changes while the
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // These defaults stay in effect when the model or a field is null: strings remain null and
        // ints remain 0, and 0 given to setVisibility means View.VISIBLE.
        Drawable friendCircleViewPlaceHolder = null;
        String friendCircleViewHeaderUrlGet = null;
        Drawable friendCircleViewError = null;
        int friendCircleViewShowLocationGet = 0;
        String friendCircleViewTextGet = null;
        String friendCircleViewNicknameGet = null;
        String friendCircleViewTimeGet = null;
        String friendCircleViewLocationGet = null;
        int friendCircleViewShowBottomGet = 0;
        int friendCircleViewShowDeleteGet = 0;
        int friendCircleViewShowLikesGet = 0;
        ObservableField<String> friendCircleViewHeaderUrl = null;
        ObservableField<Integer> friendCircleViewShowLocation = null;
        FriendCircleView friendCircleView = this.mFriendCircleView;
        ObservableField<String> friendCircleViewText = null;
        ObservableField<String> friendCircleViewNickname = null;
        ObservableField<String> friendCircleViewTime = null;
        ObservableField<String> friendCircleViewLocation = null;
        ObservableField<Integer> friendCircleViewShowBottom = null;
        ObservableField<Integer> friendCircleViewShowDelete = null;
        ObservableField<Integer> friendCircleViewShowLikes = null;
        // 2047 covers all eleven bits; when none is set, nothing is read.
        if ((dirtyFlags & 2047L) != 0) {


            // 1537 = 1024 + 512 + 1, so this block runs on a full invalidation, a new model, or a
            // headerUrl change.
            if ((dirtyFlags & 1537L) != 0) {

                if (friendCircleView != null) {
                    // read friendCircleView.headerUrl
                    friendCircleViewHeaderUrl = friendCircleView.headerUrl;
                    // read friendCircleView.placeHolder
                    friendCircleViewPlaceHolder = friendCircleView.getPlaceHolder();
                    // read friendCircleView.error
                    friendCircleViewError = friendCircleView.getError();
                }
                // Registering null in slot 0 removes the old listener, so a replaced or null
                // model's observable no longer triggers rebinds. A non-null field gets a listener
                // that calls onFieldChange with slot 0.
                this.updateRegistration(0, friendCircleViewHeaderUrl);


                // The placeholder and error drawables are read only inside this block, so they are
                // refreshed only when the headerUrl bits are set.
                if (friendCircleViewHeaderUrl != null) {
                    // read friendCircleView.headerUrl.get()
                    friendCircleViewHeaderUrlGet = friendCircleViewHeaderUrl.get();
                }
            }
            if ((dirtyFlags & 1538L) != 0) {

                if (friendCircleView != null) {
                    // read friendCircleView.showLocation
                    friendCircleViewShowLocation = friendCircleView.showLocation;
                }
                this.updateRegistration(1, friendCircleViewShowLocation);


                if (friendCircleViewShowLocation != null) {
                    // read friendCircleView.showLocation.get()
                    friendCircleViewShowLocationGet = ViewDataBinding.safeUnbox(friendCircleViewShowLocation.get());
                }
            }
            if ((dirtyFlags & 1540L) != 0) {

                if (friendCircleView != null) {
                    // read friendCircleView.text
                    friendCircleViewText = friendCircleView.text;
                }
                this.updateRegistration(2, friendCircleViewText);


                if (friendCircleViewText != null) {
                    // read friendCircleView.text.get()
                    friendCircleViewTextGet = friendCircleViewText.get();
                }
            }
            if ((dirtyFlags & 1544L) != 0) {

                if (friendCircleView != null) {
                    // read friendCircleView.nickname
                    friendCircleViewNickname = friendCircleView.nickname;
                }
                this.updateRegistration(3, friendCircleViewNickname);


                if (friendCircleViewNickname != null) {
                    // read friendCircleView.nickname.get()
                    friendCircleViewNicknameGet = friendCircleViewNickname.get();
                }
            }
            if ((dirtyFlags & 1552L) != 0) {

                if (friendCircleView != null) {
                    // read friendCircleView.time
                    friendCircleViewTime = friendCircleView.time;
                }
                this.updateRegistration(4, friendCircleViewTime);


                if (friendCircleViewTime != null) {
                    // read friendCircleView.time.get()
                    friendCircleViewTimeGet = friendCircleViewTime.get();
                }
            }
            if ((dirtyFlags & 1568L) != 0) {

                if (friendCircleView != null) {
                    // read friendCircleView.location
                    friendCircleViewLocation = friendCircleView.location;
                }
                this.updateRegistration(5, friendCircleViewLocation);


                if (friendCircleViewLocation != null) {
                    // read friendCircleView.location.get()
                    friendCircleViewLocationGet = friendCircleViewLocation.get();
                }
            }
            if ((dirtyFlags & 1600L) != 0) {

                if (friendCircleView != null) {
                    // read friendCircleView.showBottom
                    friendCircleViewShowBottom = friendCircleView.showBottom;
                }
                this.updateRegistration(6, friendCircleViewShowBottom);


                if (friendCircleViewShowBottom != null) {
                    // read friendCircleView.showBottom.get()
                    friendCircleViewShowBottomGet = ViewDataBinding.safeUnbox(friendCircleViewShowBottom.get());
                }
            }
            // Example: a change to showDelete sets only bit 128. Since 128 & 1664 = 128, this
            // block runs, while 128 & 1537 = 0 and every other mask also skips.
            if ((dirtyFlags & 1664L) != 0) {

                if (friendCircleView != null) {
                    // read friendCircleView.showDelete
                    friendCircleViewShowDelete = friendCircleView.showDelete;
                }
                this.updateRegistration(7, friendCircleViewShowDelete);


                if (friendCircleViewShowDelete != null) {
                    // read friendCircleView.showDelete.get()
                    friendCircleViewShowDeleteGet = ViewDataBinding.safeUnbox(friendCircleViewShowDelete.get());
                }
            }
            if ((dirtyFlags & 1792L) != 0) {

                if (friendCircleView != null) {
                    // read friendCircleView.showLikes
                    friendCircleViewShowLikes = friendCircleView.showLikes;
                }
                this.updateRegistration(8, friendCircleViewShowLikes);


                if (friendCircleViewShowLikes != null) {
                    // read friendCircleView.showLikes.get()
                    friendCircleViewShowLikesGet = ViewDataBinding.safeUnbox(friendCircleViewShowLikes.get());
                }
            }
        }
        // Listeners are attached only on a full invalidation. The callbacks read mFriendCircleView
        // when the tap happens, so a new model does not require reattaching them.
        if ((dirtyFlags & 1024L) != 0) {

            this.mboundView1.setOnClickListener(this.mCallback173);
            this.mboundView5.setOnClickListener(this.mCallback174);
            this.mboundView6.setOnClickListener(this.mCallback175);
        }
        if ((dirtyFlags & 1537L) != 0) {

            // Passes the URL together with the error and placeholder drawables, in that order, so
            // the avatar is always loaded alongside both fallbacks read from the same model.
            BindingUtil.loadHeaderImage(this.mboundView1, friendCircleViewHeaderUrlGet, friendCircleViewError, friendCircleViewPlaceHolder);
        }
        if ((dirtyFlags & 1544L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, friendCircleViewNicknameGet);
        }
        if ((dirtyFlags & 1540L) != 0) {

            // ExpandTextView gets its text through its own setText rather than through
            // TextViewBindingAdapter.
            this.mboundView3.setText(friendCircleViewTextGet);
        }
        if ((dirtyFlags & 1552L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, friendCircleViewTimeGet);
        }
        if ((dirtyFlags & 1664L) != 0) {

            // The same view that receives the delete callback has its visibility driven by
            // showDelete.
            this.mboundView5.setVisibility(friendCircleViewShowDeleteGet);
        }
        if ((dirtyFlags & 1600L) != 0) {

            this.mboundView7.setVisibility(friendCircleViewShowBottomGet);
        }
        // mboundView9 is driven by two separate bits: a location change alone updates only its
        // click text, and a showLocation change alone updates only its visibility.
        if ((dirtyFlags & 1538L) != 0) {

            this.mboundView9.setVisibility(friendCircleViewShowLocationGet);
        }
        if ((dirtyFlags & 1568L) != 0) {

            this.mboundView9.setClickText(friendCircleViewLocationGet);
        }
        if ((dirtyFlags & 1792L) != 0) {

            this.tvLike.setVisibility(friendCircleViewShowLikesGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // This flag is reused by every case as the null check on the model.
        boolean executeBindingsOn = false;
        switch (sourceId) {
            // Comes from mCallback173 on the avatar.
            case 1: {
                // localize variables for thread safety
                FriendCircleView friendCircleView = this.mFriendCircleView;
                // friendCircleView != null
                executeBindingsOn = (friendCircleView != null);
                if (executeBindingsOn) {
                    // friendCircleView.toDetail()
                    friendCircleView.toDetail();
                }
                break;
            }
            // Comes from mCallback174 on mboundView5.
            case 2: {
                // localize variables for thread safety
                FriendCircleView friendCircleView = this.mFriendCircleView;
                // friendCircleView != null
                executeBindingsOn = (friendCircleView != null);
                if (executeBindingsOn) {
                    // friendCircleView.delete()
                    friendCircleView.delete();
                }
                break;
            }
            // Comes from mCallback175; the tapped ImageView is passed through to showPop.
            case 3: {
                // localize variables for thread safety
                FriendCircleView friendCircleView = this.mFriendCircleView;
                // friendCircleView != null
                executeBindingsOn = (friendCircleView != null);
                if (executeBindingsOn) {
                    // friendCircleView.showPop(callbackArg_0)
                    friendCircleView.showPop(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static ViewFriendCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFriendCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns the binding created for it.
        return (ViewFriendCircleBinding) DataBindingUtil.inflate(inflater, R.layout.view_friend_circle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFriendCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds the resulting root through bind, which performs
        // the tag check.
        return bind(inflater.inflate(R.layout.view_friend_circle, null, false), bindingComponent);
    }

    @NonNull
    public static ViewFriendCircleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFriendCircleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag that marks it as this layout's root. A view from any other
        // layout, or one whose tag was changed, fails here with the actual tag in the message.
        if (!"layout/view_friend_circle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the child views, clears their tags, and calls invalidateAll, so the
        // views are filled on the first rebind.
        return new ViewFriendCircleBinding(bindingComponent, view);
    }
}

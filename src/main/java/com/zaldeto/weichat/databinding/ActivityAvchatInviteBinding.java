/*
 * Ties the incoming-call invite layout to an AVchatInviteViewModel. It shows the caller's avatar,
 * nickname and a from-text taken from three observable string fields, and sends two clicks to
 * hangup and answer. Field and model changes set bits in mDirtyFlags, and executeBindings clears
 * them and refreshes only the matching views. The avatar's placeholder and error drawables are
 * read through getters and are not observed, so they are picked up only when the avatar itself is
 * refreshed. The status view and the member list are public fields with no binding.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.AVchatInviteViewModel;
import com.norvezo.library.utils.BindingUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityAvchatInviteBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both views found by id go into slots 6 and 7 of the bindings array. Neither has a
        // binding expression.
        sViewsWithIds.put(R.id.view_status, 6);
        sViewsWithIds.put(R.id.rv_call_member, 7);
    }

    @NonNull

    public final RecyclerView rvCallMember;
    @NonNull

    public final View viewStatus;
    /**
     * Bit layout: 1 is headerUrl, 2 is fromText, 4 is nickname, 8 means the model was replaced and
     * 16 means a full refresh.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RoundedImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @Nullable
    private final View.OnClickListener mCallback186;
    @Nullable
    private final View.OnClickListener mCallback187;
    @Nullable
    private AVchatInviteViewModel mModel;

    public ActivityAvchatInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, which are the localFieldId values 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // The 8 is the number of views, indexed 0 to 7: six views found by tag plus viewStatus and
        // rvCallMember.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (RoundedImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (ImageView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (ImageView) bindings[5];
        mboundView5.setTag(null);
        rvCallMember = (RecyclerView) bindings[7];
        viewStatus = (View) bindings[6];
        setRootTag(root);
        // listeners
        mCallback186 = new OnClickListener(this, 1);
        mCallback187 = new OnClickListener(this, 2);
        // Sets the full-refresh bit, so the first pass attaches both click listeners and reads
        // every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the model variable, also sent to notifyPropertyChanged. Any other id returns
        // false.
        if (6 == variableId) {
            setModel((AVchatInviteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable AVchatInviteViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 8 is inside all three field masks, so a new model reloads the avatar, resets
            // both texts and re-registers all three fields.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public AVchatInviteViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is headerUrl, 1 is fromText and 2 is
        // nickname.
        switch (localFieldId) {
            case 0:
                return onChangeModelHeaderUrl((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeModelFromText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeModelNickname((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelHeaderUrl(ObservableField<String> ModelHeaderUrl, int fieldId) {
        // Only field id 0 sets the bit. The fromText and nickname handlers follow the same rule
        // with bits 2 and 4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelFromText(ObservableField<String> ModelFromText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelNickname(ObservableField<String> ModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during this pass sets a new
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ModelHeaderUrlGet = null;
        Drawable ModelPlaceHolder = null;
        String ModelFromTextGet = null;
        AVchatInviteViewModel Model = mModel;
        String ModelNicknameGet = null;
        Drawable ModelError = null;
        if ((dirtyFlags & 0x1fL) != 0) {


            // This mask matches a headerUrl change, a new model or a full refresh. The placeholder
            // and error drawables are read only here, so a change to them alone never reaches the
            // view.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read Model.headerUrl
                    ObservableField<String> ModelHeaderUrl = null;
                    String ModelHeaderUrlGet1 = null;
                    // With a null model, the url, placeholder and error all stay null and are
                    // passed to loadHeaderImage as null.
                    if (Model != null) {
                        // read Model.placeHolder
                        ModelPlaceHolder = Model.getPlaceHolder();
                        // read Model.headerUrl
                        ModelHeaderUrl = Model.headerUrl;
                        // read Model.error
                        ModelError = Model.getError();
                    }
                    // Points slot 0 at the current headerUrl field, or at null when there is no
                    // model, so later set calls reach onChangeModelHeaderUrl.
                    updateRegistration(0, ModelHeaderUrl);


                    if (ModelHeaderUrl != null) {
                        // read Model.headerUrl.get()
                        ModelHeaderUrlGet1 = ModelHeaderUrl.get();
                    }
                    ModelHeaderUrlGet = ModelHeaderUrlGet1;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read Model.fromText
                    ObservableField<String> ModelFromText = null;
                    if (Model != null) {
                        // read Model.fromText
                        ModelFromText = Model.fromText;
                    }
                    updateRegistration(1, ModelFromText);


                    if (ModelFromText != null) {
                        // read Model.fromText.get()
                        ModelFromTextGet = ModelFromText.get();
                    }
            }
            // Worked example: a nickname change alone leaves the flags at 0x04. Only 0x1c matches,
            // while 0x19, 0x1a and 0x10 give zero, so only text view 2 is updated and the avatar
            // is not reloaded.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read Model.nickname
                    ObservableField<String> ModelNickname = null;
                    if (Model != null) {
                        // read Model.nickname
                        ModelNickname = Model.nickname;
                    }
                    updateRegistration(2, ModelNickname);


                    if (ModelNickname != null) {
                        // read Model.nickname.get()
                        ModelNicknameGet = ModelNickname.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Loads the avatar from the url, passing the error and placeholder drawables along
            // with it.
            BindingUtil.loadHeaderImage(this.mboundView1, ModelHeaderUrlGet, ModelError, ModelPlaceHolder);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // View 2 shows the nickname and view 3 shows fromText. Each receives null when the
            // model or its field is null.
            TextViewBindingAdapter.setText(this.mboundView2, ModelNicknameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, ModelFromTextGet);
        }
        // Only invalidateAll sets bit 16, so the two listeners are attached at construction and on
        // later full refreshes only.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView4.setOnClickListener(mCallback186);
            this.mboundView5.setOnClickListener(mCallback187);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // Source 1 (view 4) hangs up and source 2 (view 5) answers. mModel is read at click time,
        // so a click with no model is ignored.
        switch(sourceId) {
            case 1: {
                // Model != null
                boolean Model1 = false;
                // Model
                AVchatInviteViewModel Model = mModel;


                Model1 = (Model != null);
                if (Model1) {


                    Model.hangup();
                }
                break;
            }
            case 2: {
                // Model != null
                boolean Model1 = false;
                // Model
                AVchatInviteViewModel Model = mModel;


                Model1 = (Model != null);
                if (Model1) {


                    Model.answer();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityAvchatInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAvchatInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAvchatInviteBinding) DataBindingUtil.<ActivityAvchatInviteBinding>inflate(inflater, R.layout.activity_avchat_invite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAvchatInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAvchatInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_avchat_invite, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAvchatInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAvchatInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's tag. Any other view throws a RuntimeException
        // before construction.
        if (!"layout/activity_avchat_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAvchatInviteBinding(bindingComponent, view);
    }

}

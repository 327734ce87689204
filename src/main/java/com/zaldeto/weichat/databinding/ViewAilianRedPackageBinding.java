/*
 * Binds the view_ailian_red_package layout to an AilianRedPackageHeaderView, whose four
 * ObservableField<String> members fill an avatar image and three text views. Each field is
 * registered through updateRegistration as local field 0–3. When a field reports a change,
 * onFieldChange sets its bit: 0x1 receiveHowMuch, 0x2 redPackage, 0x4 nickName, 0x8 headerUrl.
 * Replacing the whole variable sets 0x10, and invalidateAll sets 0x20. executeBindings takes and
 * clears these bits, re-reads and re-registers each field whose group mask matches, and then
 * writes only to the matching views. The avatar is passed to BindingUtil.loadHeaderImage together
 * with the view's error and placeholder drawables.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.view.AilianRedPackageHeaderView;
import com.norvezo.library.utils.BindingUtil;
import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("unchecked")
public class ViewAilianRedPackageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RoundedImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // variables
    @Nullable
    private AilianRedPackageHeaderView mAilianRedPackageView;


    /**
     * Starts with every bit set, so a pending rebind is reported at once. The constructor's
     * invalidateAll then sets it to exactly 0x20.
     */
    private long mDirtyFlags = -1L;

    public ViewAilianRedPackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observable slots, matching local field ids 0–3 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        // There are five slots, the root and four children. All are found without ids, which is
        // why sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings (0x31, 0x32, 0x34 and 0x38), so a full
            // invalidate refreshes all four bound views.
            mDirtyFlags = 0x20L;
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
        // 1 is this variable's id, the same id passed to notifyPropertyChanged in the setter.
        // Other ids return false.
        if (1 == variableId) {
            setAilianRedPackageView((AilianRedPackageHeaderView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAilianRedPackageView(@Nullable AilianRedPackageHeaderView AilianRedPackageView) {
        this.mAilianRedPackageView = AilianRedPackageView;
        synchronized (this) {
            // 0x10 is also in all four masks. A new header view therefore re-reads all four fields
            // and moves each registration to the new instance's observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public AilianRedPackageHeaderView getAilianRedPackageView() {
        return mAilianRedPackageView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so each cast matches the field
        // registered in that slot. Unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeAilianRedPackageViewReceiveHowMuch((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeAilianRedPackageViewRedPackage((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeAilianRedPackageViewNickName((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeAilianRedPackageViewHeaderUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAilianRedPackageViewReceiveHowMuch(ObservableField<String> AilianRedPackageViewReceiveHowMuch, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField raises from set. Any other id is
        // ignored and returns false, so nothing is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAilianRedPackageViewRedPackage(ObservableField<String> AilianRedPackageViewRedPackage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAilianRedPackageViewNickName(ObservableField<String> AilianRedPackageViewNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAilianRedPackageViewHeaderUrl(ObservableField<String> AilianRedPackageViewHeaderUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Drawable androidX2aModelGetErrordefaultAvatar = null;
        String androidX2aModelGetErrordefaultAvatarModelHeaderUrlGet = null;
        String modelReceiveHowMuchGet = null;
        Drawable androidX2aModelGetErrordefaultAvatarModelHeaderUrlGetModelErrorModelPlaceHolder = null;
        String modelRedPackageGet = null;
        String modelNickNameGet = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AilianRedPackageHeaderView AilianRedPackageView = mAilianRedPackageView;
        // 0x3f covers all six bits; with no bit set, nothing is read and every local stays null.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is 0x20 | 0x10 | 0x1. For example, receiveHowMuch.set(...) sets only 0x1, so
            // this block runs while the other three skip, and only mboundView4 is rewritten below.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read AilianRedPackageView != null ? AilianRedPackageView.receiveHowMuch : null
                    ObservableField<String> AilianRedPackageViewReceiveHowMuch = null;
                if((AilianRedPackageView) != (null)) {
                        // read AilianRedPackageView.receiveHowMuch
                        AilianRedPackageViewReceiveHowMuch = AilianRedPackageView.receiveHowMuch;
                }
                // Registering even when the field is null replaces slot 0's previous registration.
                // An old view's field then stops marking this binding dirty.
                updateRegistration(0, AilianRedPackageViewReceiveHowMuch);


                if((AilianRedPackageViewReceiveHowMuch) != (null)) {
                        // read AilianRedPackageViewReceiveHowMuch.get()
                        modelReceiveHowMuchGet = AilianRedPackageViewReceiveHowMuch.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read AilianRedPackageView != null ? AilianRedPackageView.headerUrl : null
                    ObservableField<String> AilianRedPackageViewHeaderUrl = null;
                // The error and placeholder drawables are read only in the header group, because
                // loadHeaderImage is their only consumer. With no view, all three arguments stay
                // null.
                if((AilianRedPackageView) != (null)) {
                        // read AilianRedPackageView.getError()
                        androidX2aModelGetErrordefaultAvatar = AilianRedPackageView.getError();
                        // read AilianRedPackageView.headerUrl
                        AilianRedPackageViewHeaderUrl = AilianRedPackageView.headerUrl;
                        // read AilianRedPackageView.getPlaceHolder()
                        androidX2aModelGetErrordefaultAvatarModelHeaderUrlGetModelErrorModelPlaceHolder = AilianRedPackageView.getPlaceHolder();
                }
                // Slot 3 matches onChangeAilianRedPackageViewHeaderUrl, which sets 0x8, one of the
                // bits in this group's 0x38 mask.
                updateRegistration(3, AilianRedPackageViewHeaderUrl);


                if((AilianRedPackageViewHeaderUrl) != (null)) {
                        // read AilianRedPackageViewHeaderUrl.get()
                        androidX2aModelGetErrordefaultAvatarModelHeaderUrlGet = AilianRedPackageViewHeaderUrl.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read AilianRedPackageView != null ? AilianRedPackageView.redPackage : null
                    ObservableField<String> AilianRedPackageViewRedPackage = null;
                if((AilianRedPackageView) != (null)) {
                        // read AilianRedPackageView.redPackage
                        AilianRedPackageViewRedPackage = AilianRedPackageView.redPackage;
                }
                // Slot 1 is for redPackage, whose change sets 0x2, inside this group's 0x32 mask.
                updateRegistration(1, AilianRedPackageViewRedPackage);


                if((AilianRedPackageViewRedPackage) != (null)) {
                        // read AilianRedPackageViewRedPackage.get()
                        modelRedPackageGet = AilianRedPackageViewRedPackage.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read AilianRedPackageView != null ? AilianRedPackageView.nickName : null
                    ObservableField<String> AilianRedPackageViewNickName = null;
                if((AilianRedPackageView) != (null)) {
                        // read AilianRedPackageView.nickName
                        AilianRedPackageViewNickName = AilianRedPackageView.nickName;
                }
                // Slot 2 is for nickName, whose change sets 0x4, inside this group's 0x34 mask.
                updateRegistration(2, AilianRedPackageViewNickName);


                if((AilianRedPackageViewNickName) != (null)) {
                        // read AilianRedPackageViewNickName.get()
                        modelNickNameGet = AilianRedPackageViewNickName.get();
                }
            }
        }
        // Views are written only after all reads and use the same masks as the read groups. For
        // example, flags 0x8 alone reload only the avatar and leave the three text views
        // untouched.
        if ((dirtyFlags & 0x38L) != 0) {

            // Passes the image view, the URL string, the error drawable and the placeholder
            // drawable, in that order. Any of the last three may be null when the variable or its
            // field is missing.
            BindingUtil.loadHeaderImage(this.mboundView1, androidX2aModelGetErrordefaultAvatarModelHeaderUrlGet, androidX2aModelGetErrordefaultAvatar, androidX2aModelGetErrordefaultAvatarModelHeaderUrlGetModelErrorModelPlaceHolder);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // mboundView2 shows nickName. It gets null when the header view or its field is
            // absent.
            TextViewBindingAdapter.setText(this.mboundView2, modelNickNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // mboundView3 shows redPackage.
            TextViewBindingAdapter.setText(this.mboundView3, modelRedPackageGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // mboundView4 shows receiveHowMuch.
            TextViewBindingAdapter.setText(this.mboundView4, modelReceiveHowMuchGet);
        }
    }

    @NonNull
    public static ViewAilianRedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewAilianRedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewAilianRedPackageBinding>inflate(inflater, R.layout.view_ailian_red_package, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewAilianRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewAilianRedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_ailian_red_package, null, false), bindingComponent);
    }

    @NonNull
    public static ViewAilianRedPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewAilianRedPackageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constant is the receiver of equals, so a null tag fails the check instead of
        // throwing a NullPointerException. Views from any other layout are rejected before
        // construction.
        if (!"layout/view_ailian_red_package_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewAilianRedPackageBinding(bindingComponent, view);
    }
}

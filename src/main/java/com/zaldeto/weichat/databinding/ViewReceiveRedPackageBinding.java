/*
 * Binds one ReceiveRedPackageView's five observable string fields to a layout with a rounded
 * header image and four text views. Setting the variable, or a change to any field it watches, ORs
 * a bit into mDirtyFlags. executeBindings takes a copy of those flags and clears them under the
 * lock, then re-reads only the flagged fields, moves the change listeners onto them and writes the
 * values to the matching views. Bits 1, 2, 4, 8 and 16 stand for month, nickName,
 * receiveRedPackageCount, headerUrl and redPackage, 32 for a new variable and 64 for a full
 * invalidate. Instances come from the static inflate and bind methods, which check the root view's
 * layout tag.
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
import com.zaldeto.weichat.view.ReceiveRedPackageView;
import com.norvezo.library.utils.BindingUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class ViewReceiveRedPackageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so everything counts as pending until the constructor's
     * invalidateAll narrows it to 64.
     */
    private long mDirtyFlags = -1;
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
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private ReceiveRedPackageView mReceiveRedPackageView;

    public ViewReceiveRedPackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots, matching local field ids 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5);
        // Fills six slots from the view tree: 0 is the root layout and 1 to 5 are the tagged
        // children. Each tag is then cleared so it is not mistaken for a binding tag later.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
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
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get their values before any field changes.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 64 is the full-invalidate bit. Every mask in executeBindings (97, 98, 100, 104, 112)
            // includes it, so all five views are refreshed.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a rebind was requested and executeBindings has not yet taken
            // the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 7 belongs to this layout. Any other id returns false, meaning not
        // handled.
        if (7 == variableId) {
            setReceiveRedPackageView((ReceiveRedPackageView) variable);
            return true;
        }
        return false;
    }

    public void setReceiveRedPackageView(@Nullable ReceiveRedPackageView ReceiveRedPackageView) {
        // Accepts null. Bit 32 is part of every field mask, so the next pass re-reads all five
        // fields of the new object and re-registers listeners on them, which replaces the
        // listeners on the old object's fields.
        this.mReceiveRedPackageView = ReceiveRedPackageView;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ReceiveRedPackageView getReceiveRedPackageView() {
        return this.mReceiveRedPackageView;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings.
        // Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeReceiveRedPackageViewMonth((ObservableField) object, fieldId);
            case 1:
                return onChangeReceiveRedPackageViewNickName((ObservableField) object, fieldId);
            case 2:
                return onChangeReceiveRedPackageViewReceiveRedPackageCount((ObservableField) object, fieldId);
            case 3:
                return onChangeReceiveRedPackageViewHeaderUrl((ObservableField) object, fieldId);
            case 4:
                return onChangeReceiveRedPackageViewRedPackage((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeReceiveRedPackageViewMonth(ObservableField<String> ReceiveRedPackageViewMonth, int fieldId) {
        // fieldId 0 means the whole ObservableField value changed. Any other id is ignored and
        // returns false, so no rebind happens.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiveRedPackageViewNickName(ObservableField<String> ReceiveRedPackageViewNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiveRedPackageViewReceiveRedPackageCount(ObservableField<String> ReceiveRedPackageViewReceiveRedPackageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiveRedPackageViewHeaderUrl(ObservableField<String> ReceiveRedPackageViewHeaderUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiveRedPackageViewRedPackage(ObservableField<String> ReceiveRedPackageViewRedPackage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing inside the lock means a change that arrives during this pass sets
        // new bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReceiveRedPackageView receiveRedPackageView = this.mReceiveRedPackageView;
        String ReceiveRedPackageViewRedPackageGet = null;
        Drawable ReceiveRedPackageViewHeaderUrlGetPlaceHolder;
        String ReceiveRedPackageViewNickNameGet;
        String ReceiveRedPackageViewMonthGet;
        String ReceiveRedPackageViewHeaderUrlGet;
        Drawable ReceiveRedPackageViewHeaderUrlGetError;
        String ReceiveRedPackageViewReceiveRedPackageCountGet;
        // 127 covers all seven bits. With none set, nothing is read and no view is written.
        if ((127 & dirtyFlags) != 0) {
            // 97 is 64|32|1, so month is re-read on a full invalidate, a new variable or a month
            // change. Example: a month change alone gives flags 1, so only mboundView4 is updated.
            if ((97 & dirtyFlags) != 0) {
                ObservableField<String> ReceiveRedPackageViewMonth;
                if (receiveRedPackageView != null) {
                    ReceiveRedPackageViewMonth = receiveRedPackageView.month;
                } else {
                    ReceiveRedPackageViewMonth = null;
                }
                // Moves the slot-0 listener onto the current field, or removes it when the field
                // is null, so later month changes reach onFieldChange case 0.
                updateRegistration(0, ReceiveRedPackageViewMonth);
                if (ReceiveRedPackageViewMonth != null) {
                    ReceiveRedPackageViewMonthGet = ReceiveRedPackageViewMonth.get();
                } else {
                    ReceiveRedPackageViewMonthGet = null;
                }
            } else {
                ReceiveRedPackageViewMonthGet = null;
            }
            if ((98 & dirtyFlags) != 0) {
                ObservableField<String> ReceiveRedPackageViewNickName;
                if (receiveRedPackageView != null) {
                    ReceiveRedPackageViewNickName = receiveRedPackageView.nickName;
                } else {
                    ReceiveRedPackageViewNickName = null;
                }
                updateRegistration(1, ReceiveRedPackageViewNickName);
                if (ReceiveRedPackageViewNickName != null) {
                    ReceiveRedPackageViewNickNameGet = ReceiveRedPackageViewNickName.get();
                } else {
                    ReceiveRedPackageViewNickNameGet = null;
                }
            } else {
                ReceiveRedPackageViewNickNameGet = null;
            }
            if ((100 & dirtyFlags) != 0) {
                ObservableField<String> ReceiveRedPackageViewReceiveRedPackageCount;
                if (receiveRedPackageView != null) {
                    ReceiveRedPackageViewReceiveRedPackageCount = receiveRedPackageView.receiveRedPackageCount;
                } else {
                    ReceiveRedPackageViewReceiveRedPackageCount = null;
                }
                updateRegistration(2, ReceiveRedPackageViewReceiveRedPackageCount);
                if (ReceiveRedPackageViewReceiveRedPackageCount != null) {
                    ReceiveRedPackageViewReceiveRedPackageCountGet = ReceiveRedPackageViewReceiveRedPackageCount.get();
                } else {
                    ReceiveRedPackageViewReceiveRedPackageCountGet = null;
                }
            } else {
                ReceiveRedPackageViewReceiveRedPackageCountGet = null;
            }
            // 104 is 64|32|8. The error and placeholder drawables are fetched along with the URL,
            // but only the URL field is watched, so drawable changes show up only when one of
            // these bits is set again.
            if ((104 & dirtyFlags) != 0) {
                ObservableField<String> ReceiveRedPackageViewHeaderUrl;
                if (receiveRedPackageView != null) {
                    ReceiveRedPackageViewHeaderUrl = receiveRedPackageView.headerUrl;
                    ReceiveRedPackageViewHeaderUrlGetError = receiveRedPackageView.getError();
                    ReceiveRedPackageViewHeaderUrlGetPlaceHolder = receiveRedPackageView.getPlaceHolder();
                } else {
                    ReceiveRedPackageViewHeaderUrl = null;
                    ReceiveRedPackageViewHeaderUrlGetError = null;
                    ReceiveRedPackageViewHeaderUrlGetPlaceHolder = null;
                }
                updateRegistration(3, ReceiveRedPackageViewHeaderUrl);
                ReceiveRedPackageViewHeaderUrlGet = ReceiveRedPackageViewHeaderUrl != null ? ReceiveRedPackageViewHeaderUrl.get() : null;
            } else {
                ReceiveRedPackageViewHeaderUrlGet = null;
                ReceiveRedPackageViewHeaderUrlGetError = null;
                ReceiveRedPackageViewHeaderUrlGetPlaceHolder = null;
            }
            // This branch has no else. When bit 16, 32 or 64 is not set, the redPackage value
            // keeps its initial null, and the write at 277 is skipped anyway.
            if ((112 & dirtyFlags) != 0) {
                ObservableField<String> ReceiveRedPackageViewRedPackage;
                if (receiveRedPackageView != null) {
                    ReceiveRedPackageViewRedPackage = receiveRedPackageView.redPackage;
                } else {
                    ReceiveRedPackageViewRedPackage = null;
                }
                updateRegistration(4, ReceiveRedPackageViewRedPackage);
                if (ReceiveRedPackageViewRedPackage != null) {
                    ReceiveRedPackageViewRedPackageGet = ReceiveRedPackageViewRedPackage.get();
                }
            }
        } else {
            ReceiveRedPackageViewHeaderUrlGetPlaceHolder = null;
            ReceiveRedPackageViewRedPackageGet = null;
            ReceiveRedPackageViewNickNameGet = null;
            ReceiveRedPackageViewMonthGet = null;
            ReceiveRedPackageViewHeaderUrlGet = null;
            ReceiveRedPackageViewHeaderUrlGetError = null;
            ReceiveRedPackageViewReceiveRedPackageCountGet = null;
        }
        // The image load gets the URL, error and placeholder together. With a null variable all
        // three are null.
        if ((104 & dirtyFlags) != 0) {
            BindingUtil.loadHeaderImage(this.mboundView1, ReceiveRedPackageViewHeaderUrlGet, ReceiveRedPackageViewHeaderUrlGetError, ReceiveRedPackageViewHeaderUrlGetPlaceHolder);
        }
        // Views are written under the same masks used for reading, so untouched views keep their
        // text. Example: flags 2 (nickName) updates only mboundView2.
        if ((98 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, ReceiveRedPackageViewNickNameGet);
        }
        if ((112 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, ReceiveRedPackageViewRedPackageGet);
        }
        if ((97 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, ReceiveRedPackageViewMonthGet);
        }
        if ((dirtyFlags & 100) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, ReceiveRedPackageViewReceiveRedPackageCountGet);
        }
    }

    @NonNull
    public static ViewReceiveRedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewReceiveRedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates view_receive_red_package through DataBindingUtil, which returns the binding for
        // the new root. attachToRoot decides whether the view is added to root.
        return (ViewReceiveRedPackageBinding) DataBindingUtil.inflate(inflater, R.layout.view_receive_red_package, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewReceiveRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewReceiveRedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root's tag.
        return bind(inflater.inflate(R.layout.view_receive_red_package, null, false), bindingComponent);
    }

    @NonNull
    public static ViewReceiveRedPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewReceiveRedPackageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's string. Any other tag, null included,
        // throws a RuntimeException that shows the actual tag.
        if ("layout/view_receive_red_package_0".equals(view.getTag())) {
            return new ViewReceiveRedPackageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

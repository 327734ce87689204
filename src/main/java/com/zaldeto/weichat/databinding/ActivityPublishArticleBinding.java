/*
 * Binds a publish-article screen to a PublishArticleViewModel. An EditText is two-way bound to the
 * model's text field, three text views show address, toLook and remindLook, and five views forward
 * clicks to finish, publish, location, toLook and remindLook. Each observable field, the model
 * slot and a full rebind own one bit in mDirtyFlags, which onFieldChange or setModel sets under a
 * lock. executeBindings clears the bits and updates only the matching views. Edits in the EditText
 * flow back into model.text through an inverse listener, and that write returns as a field change.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.PublishArticleViewModel;

public class ActivityPublishArticleBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // rv_image has no binding expression, so it is found by id and placed in slot 10, after
        // the nine bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_image, 10);
    }

    /**
     * Bits: 1 text, 2 toLook, 4 address, 8 remindLook, 16 model replaced, 32 full rebind.
     * invalidateAll in the constructor replaces the starting -1 with 32.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;
    @Nullable
    private final View.OnClickListener mCallback100;
    @Nullable
    private final View.OnClickListener mCallback101;
    @Nullable
    private final View.OnClickListener mCallback104;
    @Nullable
    private final View.OnClickListener mCallback102;
    @Nullable
    private final View.OnClickListener mCallback103;
    @Nullable
    private PublishArticleViewModel mModel;

    /**
     * Exposed without any binding: nothing in this class sets its adapter or contents.
     */
    @NonNull
    public final RecyclerView rvImage;
    /**
     * Runs on each text change in the EditText and copies the current string into model.text. It
     * does nothing when the model or the field is null. The write triggers onChangeModelText and a
     * rebind that pushes back the same text.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(ActivityPublishArticleBinding.this.mboundView3);
            boolean modelNotNull = ActivityPublishArticleBinding.this.mModel != null;
            if (modelNotNull) {
                ObservableField<String> modelTextGet = ActivityPublishArticleBinding.this.mModel.text;
                boolean modelTextNotNull = modelTextGet != null;
                if (modelTextNotNull) {
                    modelTextGet.set(textValue);
                }
            }
        }
    };
    public ActivityPublishArticleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable fields are tracked, in registration slots 0 to 3.
        super(bindingComponent, root, 4);
        // Eleven slots: the root at 0, the other bound views at 1 to 9, and the RecyclerView at
        // 10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rvImage = (RecyclerView) bindings[10];
        setRootTag(root);
        // Callback ids do not follow the field-name suffixes: mCallback100 to 103 carry ids 1 to 4
        // and mCallback104 carries id 5. _internalCallbackOnClick switches on these ids.
        this.mCallback100 = new OnClickListener(this, 1);
        this.mCallback101 = new OnClickListener(this, 2);
        this.mCallback104 = new OnClickListener(this, 5);
        this.mCallback102 = new OnClickListener(this, 3);
        this.mCallback103 = new OnClickListener(this, 4);
        invalidateAll();
    }

    /**
     * Bit 32 alone passes every mask in executeBindings, so every view, listener and the text
     * watcher are set again.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * With no included bindings, only this binding's own bits count as pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 6 is routed to setModel. Other ids change nothing and return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((PublishArticleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Example: setting the model gives flags 16, which passes masks 49, 50, 52 and 56, so all four
     * fields are re-read. But 16 & 32 is 0, so the click listeners and the text watcher are left
     * as they are.
     */
    public void setModel(@Nullable PublishArticleViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public PublishArticleViewModel getModel() {
        return this.mModel;
    }

    /**
     * Slots match updateRegistration: 0 text, 1 toLook, 2 address, 3 remindLook. Other slots
     * report no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelText((ObservableField) object, fieldId);
            case 1:
                return onChangeModelToLook((ObservableField) object, fieldId);
            case 2:
                return onChangeModelAddress((ObservableField) object, fieldId);
            case 3:
                return onChangeModelRemindLook((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-value notification (field id 0) counts. It sets bit 1 and returns true so a
     * rebind follows.
     */
    private boolean onChangeModelText(ObservableField<String> ModelText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule for toLook, setting bit 2.
     */
    private boolean onChangeModelToLook(ObservableField<String> ModelToLook, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Same rule for address, setting bit 4.
     */
    private boolean onChangeModelAddress(ObservableField<String> ModelAddress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Same rule for remindLook, setting bit 8.
     */
    private boolean onChangeModelRemindLook(ObservableField<String> ModelRemindLook, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * The flags are read and zeroed under the lock, so a change that lands mid-pass sets new bits
     * for the next pass.
     */
    protected void executeBindings() {
        long dirtyFlags;
        String ModelTextGet = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String ModelAddressGet = null;
        String ModelRemindLookGet = null;
        String ModelToLookGet = null;
        PublishArticleViewModel model = this.mModel;
        // Each value stays null when the model or its field is missing, and the matching view then
        // receives null text instead of being skipped.
        if ((dirtyFlags & 63) != 0) {
            // Mask 49 is bits 1, 16 and 32. Registering the current field in its slot routes later
            // changes to onFieldChange and unregisters the field of a replaced model.
            if ((dirtyFlags & 49) != 0) {
                ObservableField<String> ModelText = null;
                if (model != null) {
                    ModelText = model.text;
                }
                updateRegistration(0, ModelText);
                if (ModelText != null) {
                    ModelTextGet = ModelText.get();
                }
            }
            // Mask 50 is bits 2, 16 and 32, for toLook.
            if ((dirtyFlags & 50) != 0) {
                ObservableField<String> ModelToLook = null;
                if (model != null) {
                    ModelToLook = model.toLook;
                }
                updateRegistration(1, ModelToLook);
                if (ModelToLook != null) {
                    ModelToLookGet = ModelToLook.get();
                }
            }
            // Mask 52 is bits 4, 16 and 32. Example: an address change alone gives flags 4, so
            // address is re-read, while 4 & 49, 4 & 50 and 4 & 56 are all 0 and the other views
            // are left untouched.
            if ((dirtyFlags & 52) != 0) {
                ObservableField<String> ModelAddress = null;
                if (model != null) {
                    ModelAddress = model.address;
                }
                updateRegistration(2, ModelAddress);
                if (ModelAddress != null) {
                    ModelAddressGet = ModelAddress.get();
                }
            }
            // Mask 56 is bits 8, 16 and 32, for remindLook.
            if ((dirtyFlags & 56) != 0) {
                ObservableField<String> ModelRemindLook = null;
                if (model != null) {
                    ModelRemindLook = model.remindLook;
                }
                updateRegistration(3, ModelRemindLook);
                if (ModelRemindLook != null) {
                    ModelRemindLookGet = ModelRemindLook.get();
                }
            }
        }
        // Runs only on a full rebind. The watcher carries just the inverse listener, with no
        // before-, on- or after-change callbacks.
        if ((dirtyFlags & 32) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback100);
            this.mboundView2.setOnClickListener(this.mCallback101);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView3androidTextAttrChanged);
            this.mboundView4.setOnClickListener(this.mCallback102);
            this.mboundView6.setOnClickListener(this.mCallback103);
            this.mboundView8.setOnClickListener(this.mCallback104);
        }
        if ((dirtyFlags & 49) != 0) {
            // The adapter skips text equal to what the EditText already shows, so the echo caused
            // by the inverse listener does not reset the cursor.
            TextViewBindingAdapter.setText(this.mboundView3, ModelTextGet);
        }
        if ((dirtyFlags & 52) != 0) {
            // Address shows in view 5, toLook in view 7 and remindLook in view 9.
            TextViewBindingAdapter.setText(this.mboundView5, ModelAddressGet);
        }
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, ModelToLookGet);
        }
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, ModelRemindLookGet);
        }
    }

    /**
     * Id 1 (view 1) calls finish, 2 (view 2) publish, 3 (view 4) location, 4 (view 6) toLook and 5
     * (view 8) remindLook. Each one does nothing while no model is set.
     */
    public final void _internalCallbackOnClick(int _inInternalCallbackId, View view) {
        boolean modelNotNull1 = false;
        boolean modelNotNull;
        switch (_inInternalCallbackId) {
            case 1:
                modelNotNull = this.mModel != null;
                if (modelNotNull) {
                    modelNotNull1 = true;
                }
                if (modelNotNull1) {
                    this.mModel.finish();
                    return;
                }
                return;
            case 2:
                modelNotNull = this.mModel != null;
                if (modelNotNull) {
                    modelNotNull1 = true;
                }
                if (modelNotNull1) {
                    this.mModel.publish();
                    return;
                }
                return;
            case 3:
                modelNotNull = this.mModel != null;
                if (modelNotNull) {
                    modelNotNull1 = true;
                }
                if (modelNotNull1) {
                    this.mModel.location();
                    return;
                }
                return;
            case 4:
                modelNotNull = this.mModel != null;
                if (modelNotNull) {
                    modelNotNull1 = true;
                }
                if (modelNotNull1) {
                    this.mModel.toLook();
                    return;
                }
                return;
            case 5:
                modelNotNull = this.mModel != null;
                if (modelNotNull) {
                    modelNotNull1 = true;
                }
                if (modelNotNull1) {
                    this.mModel.remindLook();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public static ActivityPublishArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPublishArticleBinding) DataBindingUtil.inflate(inflater, R.layout.activity_publish_article, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPublishArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, so the caller must place the
        // returned root in a hierarchy.
        return bind(inflater.inflate(R.layout.activity_publish_article, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPublishArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishArticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag. The constructor clears that tag, so binding
        // the same view twice, or a view from another layout, throws.
        if ("layout/activity_publish_article_0".equals(view.getTag())) {
            return new ActivityPublishArticleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

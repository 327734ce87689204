/*
 * Binds the person-information screen to a PersonInformationViewModel: it shows a header image, a
 * nickname and a sex text, and turns four views into click targets. The model's three
 * ObservableField<String> values are registered under local field ids 0 to 2. When one of them
 * changes, onFieldChange turns it into a dirty bit, and setModel sets a separate model bit.
 * executeBindings takes the bits, re-reads and re-registers only the fields whose masks match,
 * then passes the values to the image loader and the text views. All four clicks share one
 * callback method, which switches on the source id and calls the matching model method when a
 * model is set.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.norvezo.library.databinding.LayoutTitleBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityPersonInformationBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * The root includes layout_title, whose binding goes to slot 8 of nine. No view is found by id
     * alone, so sViewsWithIds is null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final RoundedImageView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    @Nullable
    private com.zaldeto.weichat.viewmodel.activity.PersonInformationViewModel mModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x10
     * alone.
     */
    private long mDirtyFlags = -1L;
    /**
     * The four listeners share this binding as their target. The source id each one gets (1 to 4)
     * picks the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback94;
    @Nullable
    private final android.view.View.OnClickListener mCallback92;
    @Nullable
    private final android.view.View.OnClickListener mCallback93;
    @Nullable
    private final android.view.View.OnClickListener mCallback91;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{8}, new int[]{R.layout.layout_title});
        sViewsWithIds = null;
    }

    public ActivityPersonInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three local field ids, one for each observable field that executeBindings registers
        // through updateRegistration.
        super(bindingComponent, root, 3);
        // Slot 0 is the root, slots 1 to 7 are the bound views, and slot 8 is the title binding.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding) bindings[8];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback92 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback93 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback91 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Every field mask (0x1a, 0x19, 0x1c) and the outer 0x1f include 0x10, so a full
                // invalidation re-reads all three fields and sets the listeners.
                mDirtyFlags = 0x10L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((com.zaldeto.weichat.viewmodel.activity.PersonInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.zaldeto.weichat.viewmodel.activity.PersonInformationViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x8 falls in every field mask and in the title mask 0x18. A new model therefore
            // re-reads all three fields and moves each registration onto the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.zaldeto.weichat.viewmodel.activity.PersonInformationViewModel getModel() {
        return mModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for sex, 1 for headerUrl and 2 for
        // nickName. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSex((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelHeaderUrl((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelNickName((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSex(ObservableField<java.lang.String> Model_sex, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports when it is set, marks
        // the field dirty. Returning true tells the base class to schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelHeaderUrl(ObservableField<java.lang.String> Model_headerUrl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelNickName(ObservableField<java.lang.String> Model_nickName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSexGet = null;
        java.lang.String modelHeaderUrlGet = null;
        com.zaldeto.weichat.viewmodel.activity.PersonInformationViewModel model = mModel;
        android.graphics.drawable.Drawable modelPlaceHolder = null;
        android.graphics.drawable.Drawable modelError = null;
        java.lang.String modelNickNameGet = null;

        // The outer mask 0x1f is true whenever any bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x1a covers the headerUrl, model and full-rebind bits. The placeholder and
            // error drawables are re-read only here, because only the image loader uses them.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read model.placeHolder
                    modelPlaceHolder = model.getPlaceHolder();
                }



                    // read model.headerUrl
                    android.databinding.ObservableField<java.lang.String> modelHeaderUrl = null;
                    if (model != null) {
                        modelHeaderUrl = model.headerUrl;
                    }
                    // Registering under id 1 replaces whatever field that id watched before. With
                    // no model, nothing is watched.
                    updateRegistration(1, modelHeaderUrl);


                    if (modelHeaderUrl != null) {
                        // read model.headerUrl.get()
                        modelHeaderUrlGet = modelHeaderUrl.get();
                    }
                if (model != null) {
                    // read model.error
                    modelError = model.getError();
                }
            }
            // Mask 0x19 covers the sex, model and full-rebind bits.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read model.sex
                    android.databinding.ObservableField<java.lang.String> modelSex = null;
                    if (model != null) {
                        modelSex = model.sex;
                    }
                    updateRegistration(0, modelSex);


                    if (modelSex != null) {
                        // read model.sex.get()
                        modelSexGet = modelSex.get();
                    }
            }
            // Mask 0x1c covers the nickName, model and full-rebind bits. Example: a nickname
            // change leaves the flags at 0x4, so only this block and the matching setText run, and
            // the image is not loaded again.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read model.nickName
                    android.databinding.ObservableField<java.lang.String> modelNickName = null;
                    if (model != null) {
                        modelNickName = model.nickName;
                    }
                    updateRegistration(2, modelNickName);


                    if (modelNickName != null) {
                        // read model.nickName.get()
                        modelNickNameGet = modelNickName.get();
                    }
            }
        }
        // The title gets the model only when the model changes or on a full rebind, not when a
        // single field changes.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView0.setModel(model);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Set only on a full rebind, because these listener objects never change.
            this.mboundView1.setOnClickListener(mCallback91);
            this.mboundView3.setOnClickListener(mCallback92);
            this.mboundView5.setOnClickListener(mCallback93);
            this.mboundView6.setOnClickListener(mCallback94);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The image loader receives the url with the error and placeholder drawables. All
            // three are null when there is no model.
            com.norvezo.library.utils.BindingUtil.loadHeaderImage(this.mboundView2, modelHeaderUrlGet, modelError, modelPlaceHolder);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Without a model or a nickname field, the text is set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelNickNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelSexGet);
        }
        // Runs the title binding's pending work after it has received the model.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A source id with no matching case does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.zaldeto.weichat.viewmodel.activity.PersonInformationViewModel model = mModel;



                // mModel is read once into a local; with no model set, the click is ignored.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.chooseHeader();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.zaldeto.weichat.viewmodel.activity.PersonInformationViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.toUpdateNickname();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.zaldeto.weichat.viewmodel.activity.PersonInformationViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.toPersonCard();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.zaldeto.weichat.viewmodel.activity.PersonInformationViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.updateSex();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityPersonInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPersonInformationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_person_information, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPersonInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without attaching to a parent, then checks and binds the new view.
        return bind(inflater.inflate(R.layout.activity_person_information, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPersonInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag does not match this layout causes a RuntimeException that includes the
        // tag it actually found.
        if (!"layout/activity_person_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonInformationBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): model.sex
        flag 1 (0x2L): model.headerUrl
        flag 2 (0x4L): model.nickName
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}

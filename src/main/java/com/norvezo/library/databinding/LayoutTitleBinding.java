/*
 * Binds a title-bar layout (a root RelativeLayout, an ImageView and two TextViews) to a
 * BaseViewModel. It shows model.title in one text view, and shows model.showOkStr in the other,
 * whose visibility comes from model.showOk. Clicks on the image call model.finish() and clicks on
 * the second text view call model.ok(). Pending work is tracked in the mDirtyFlags bit mask: 0x1,
 * 0x2 and 0x4 mark the three observable fields, 0x8 a new model, and 0x10 a full invalidate.
 * Setters and field-change callbacks set bits and request a rebind, and executeBindings takes the
 * mask and updates only the views whose bits are set. Instances come from the static inflate and
 * bind methods, which check the root view's tag first.
 */
package com.norvezo.library.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutTitleBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private com.norvezo.library.viewmodel.BaseViewModel mModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback184;
    @Nullable
    private final android.view.View.OnClickListener mCallback185;
    // dirty flags
    private long mDirtyFlags = -1L;

    public LayoutTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots this binding can watch; slots 0, 1 and 2 are the
        // ones used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Collects 4 views, indexes 0 to 3, from the root; with no includes and no id table, views
        // are located only through their binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag served only to find the view during mapping, so it is cleared once the view is
        // stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so DataBindingUtil can later return it for that view.
        setRootTag(root);
        // listeners
        mCallback184 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback185 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings attaches the click listeners and
        // reads all three fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x10 is inside every mask executeBindings tests
                // (0x19, 0x1a, 0x1c, 0x10), so this single bit forces every view update.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the only variable id this binding accepts, the same id setModel announces through
        // notifyPropertyChanged; any other id returns false, and an object that is not a
        // BaseViewModel fails the cast.
        if (6 == variableId) {
            setModel((com.norvezo.library.viewmodel.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.norvezo.library.viewmodel.BaseViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Every field mask (0x19, 0x1a, 0x1c) includes 0x8, so swapping the model rereads all
            // three fields and moves the observers to the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.norvezo.library.viewmodel.BaseViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration (0 title, 1 showOkStr, 2 showOk);
        // returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelShowOkStr((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelShowOk((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty; that is the whole-value change an ObservableField
        // reports when set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowOkStr(ObservableField<String> ModelShowOkStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowOk(ObservableField<Integer> ModelShowOk, int fieldId) {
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
        // The mask is copied and cleared under the lock, so a change arriving while views are
        // updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleGet = null;
        com.norvezo.library.viewmodel.BaseViewModel model = mModel;
        int modelShowOkViewGONEViewVISIBLE = 0;
        android.databinding.ObservableField<java.lang.String> modelTitle = null;
        java.lang.String modelShowOkStrGet = null;
        android.databinding.ObservableField<java.lang.String> modelShowOkStr = null;
        java.lang.Integer modelShowOkGet = null;
        android.databinding.ObservableField<java.lang.Integer> modelShowOk = null;

        // 0x1f covers all five bits, so any pending change reaches the reads below.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x8 and 0x1 together. For example, setting only the title gives mask
            // 0x1: 0x1 & 0x19 is nonzero, but 0x1 & 0x1a is 0, so showOkStr is not reread.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.title;
                    }
                    // Moves slot 0's observer onto the current title field; a null field drops the
                    // observer, so an old model's title no longer triggers rebinds.
                    updateRegistration(0, modelTitle);


                    // A null model or field leaves modelTitleGet null, so the text view is given
                    // null text.
                    if (modelTitle != null) {
                        // read model.title.get()
                        modelTitleGet = modelTitle.get();
                    }
            }
            // 0x1a is 0x10, 0x8 and 0x2: a full invalidate, a new model, or a showOkStr change.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.showOkStr
                        modelShowOkStr = model.showOkStr;
                    }
                    updateRegistration(1, modelShowOkStr);


                    if (modelShowOkStr != null) {
                        // read model.showOkStr.get()
                        modelShowOkStrGet = modelShowOkStr.get();
                    }
            }
            // 0x1c is 0x10, 0x8 and 0x4. The Integer read here is passed straight to
            // setVisibility, and safeUnbox turns null into 0 (View.VISIBLE). For example, showOk
            // set to View.GONE (8) gives mask 0x4 and setVisibility(8).
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.showOk
                        modelShowOk = model.showOk;
                    }
                    updateRegistration(2, modelShowOk);


                    if (modelShowOk != null) {
                        // read model.showOk.get()
                        modelShowOkGet = modelShowOk.get();
                    }


                // read ViewDataBinding.safeUnbox(model.showOk.get())
                modelShowOkViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(modelShowOkGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full invalidate; they read mModel when clicked, so
            // a model change needs no reattachment.
            this.mboundView1.setOnClickListener(mCallback184);
            this.mboundView3.setOnClickListener(mCallback185);
        }
        // Each view update reuses the mask of its read, so views whose values were not reread keep
        // their current content.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelShowOkStrGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The same view shows showOkStr and sends ok() clicks, so hiding it also removes that
            // action.
            this.mboundView3.setVisibility(modelShowOkViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.norvezo.library.viewmodel.BaseViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // With a null model both cases do nothing, so a click before setModel is ignored.
        switch(sourceId) {
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model != null
                if (modelJavaLangObjectNull) {


                    model.finish();
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model != null
                if (modelJavaLangObjectNull) {


                    model.ok();
                }
                break;
            }
        }
    }
    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutTitleBinding)DataBindingUtil.<LayoutTitleBinding>inflate(inflater, com.norvezo.library.R.layout.layout_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.norvezo.library.R.layout.layout_title, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is this layout's root tag is accepted; any other view throws
        // instead of being bound to the wrong views.
        if (!"layout/layout_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTitleBinding(bindingComponent, view);
    }
}

/*
 * Keeps the phone and password boxes and the model's userName and password fields in step both
 * ways, and sends clicks on the three buttons to the model's actions. Each field has its own dirty
 * bit, registration slot and mask in executeBindings, so a change to one field rewrites only its
 * own box, while a model change or full rebind rewrites both. Typed text goes back through the two
 * inverse listeners; click listeners and watchers are installed once, on the full-rebind pass, and
 * read mModel when they fire.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.LoginViewModel;

/**
 * Binds activity_login to a LoginViewModel: the phone and password EditTexts are two-way bound to
 * model.userName and model.password, and the three buttons call login(), register() and
 * forgetPwd(). vLeft, vRight and tvTest are used by LoginActivity itself.
 */
public class ActivityLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no expression are found by their id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_left, 6);
        sViewsWithIds.put(R.id.v_right, 7);
        // These three have no binding expression, so they take slots 6 to 8, after the root and
        // the five bound views at 0 to 5.
        sViewsWithIds.put(R.id.tv_test, 8);
    }
    // views
    @NonNull
    public final TextView tvTest;
    @NonNull
    public final View vLeft;
    @NonNull
    public final View vRight;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private LoginViewModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    // Two-way: writes the text of mboundView1 back into model.userName.
    private final InverseBindingListener mboundView1AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the phone box after each edit and stores it in userName; the text is dropped
            // when no model or no userName field is set.
            String text = TextViewBindingAdapter.getTextString(mboundView1);
            LoginViewModel model = mModel;
            if (model != null && model.userName != null) {
                model.userName.set(text);
            }
        }
    };
    // Two-way: writes the text of mboundView2 back into model.password.
    private final InverseBindingListener mboundView2AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same for the password box and model.password, with the same drop when either is
            // missing.
            String text = TextViewBindingAdapter.getTextString(mboundView2);
            LoginViewModel model = mModel;
            if (model != null && model.password != null) {
                model.password.set(text);
            }
        }
    };
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x8L.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observed fields, local ids 0 to 1 (see the flag mapping at the end).
        super(bindingComponent, root, 2);
        // Nine slots: 0 to 5 hold the tagged views, whose tags are cleared below, and 6 to 8 the
        // views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // The views found by id are only exposed as public fields; the binding never writes to
        // them.
        this.tvTest = (TextView) bindings[8];
        this.vLeft = (View) bindings[6];
        this.vRight = (View) bindings[7];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Source ids 1 to 3 pick the cases of _internalCallbackOnClick: executeBindings gives id 1
        // to the Button mboundView3, id 2 to the TextView mboundView4 and id 3 to mboundView5.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both 0xd and 0xe, so this one bit selects every step of
            // executeBindings.
            mDirtyFlags = 0x8L;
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
        // 6 is BR.model
        if (6 == variableId) {
            setModel((LoginViewModel) variable);
        } else {
            // False tells the caller this layout has no variable with that id; only 6 is taken.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted; on the next pass both slots are unregistered and both boxes are given
     * null.
     */
    public void setModel(@Nullable LoginViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // The model bit is 0x4 here, shared by both field masks, so both boxes are refreshed
            // from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0, sent by ObservableField.set) marks the field dirty.
        if (fieldId != 0) {
            return false;
        }
        switch (localFieldId) {
            // userName is slot 0 and bit 0x1, password slot 1 and bit 0x2, matching the
            // updateRegistration calls in executeBindings.
            case 0: // model.userName
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1: // model.password
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear under one lock, so a field change arriving mid-pass sets a new bit
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel model = mModel;
        ObservableField<String> modelUserName = null;
        String modelUserNameGet = null;
        ObservableField<String> modelPassword = null;
        String modelPasswordGet = null;

        // 0xd is 0x1, 0x4 and 0x8. Example: typing in the password box sets only 0x2, and 0x2 &
        // 0xd is 0, so userName is neither re-read nor written back to its box.
        if ((dirtyFlags & 0xdL) != 0) {
            if (model != null) {
                modelUserName = model.userName;
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelUserName);
            if (modelUserName != null) {
                modelUserNameGet = modelUserName.get();
            }
        }

        // 0xe is 0x2, 0x4 and 0x8; a userName change (0x1) skips this branch, while setModel (0x4)
        // enters both.
        if ((dirtyFlags & 0xeL) != 0) {
            if (model != null) {
                modelPassword = model.password;
            }
            // Slot 1 moves to the new model's password field, or is dropped when that is null.
            updateRegistration(1, modelPassword);
            if (modelPassword != null) {
                modelPasswordGet = modelPassword.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            // Only the inverse listener is passed, so edits of these boxes are stored in the model
            // but reach no other model method. Installed before the setText calls below, so text
            // set from the model also runs them and is written back into the fields.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1AttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2AttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Null when there is no model or no userName field, and that null is what the box is
            // given.
            TextViewBindingAdapter.setText(this.mboundView1, modelUserNameGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelPasswordGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        LoginViewModel model = mModel;
        if (model == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // Reached only through a click while a model is set; the early return above skips
                // all three actions otherwise.
                model.login();
                break;
            case 2:
                model.register();
                break;
            case 3:
                model.forgetPwd();
                break;
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_login into root when attachToRoot is true and returns the
        // binding for the inflated root.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_login carries this tag; any other view is rejected.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            // The message includes the tag that was found on the view.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.userName
        flag 1 (0x2L): model.password
        flag 2 (0x4L): model
        flag 3 (0x8L): null (full rebind)
    flag mapping end*/
}

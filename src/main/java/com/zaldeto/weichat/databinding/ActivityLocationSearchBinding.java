/*
 * Keeps the search box and the model's searchContent in step both ways, passes every edit to the
 * model's onSearchText, and sends back-icon clicks to the model. setModel and ObservableField.set
 * only mark bits in mDirtyFlags; executeBindings takes and clears those bits under the lock and
 * pushes the current values to the views. Typed text travels back through the inverse listener
 * into searchContent, which marks bit 0x1 and brings the value round to the view again. Listeners
 * are installed once, on the full-rebind pass, and read mModel when they fire, so replacing the
 * model needs no new listeners.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.LocationSearchViewModel;

/**
 * Binds activity_location_search to a LocationSearchViewModel: the search EditText is two-way
 * bound to model.searchContent and each change is passed to onSearchText; the back icon calls
 * finish().
 */
public class ActivityLocationSearchBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here is looked up by id: all three have binding tags, which mapBindings uses and
        // the constructor then clears.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final EditText mboundView2;
    // variables
    @Nullable
    private LocationSearchViewModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    // Two-way: writes the text of mboundView2 back into model.searchContent.
    private final InverseBindingListener mboundView2AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after every edit of the box; the text is read from the view at that moment, not
            // passed in.
            String text = TextViewBindingAdapter.getTextString(mboundView2);
            LocationSearchViewModel model = mModel;
            // Before setModel, or with a model whose searchContent is null, the typed text is
            // dropped instead of stored.
            if (model != null && model.searchContent != null) {
                model.searchContent.set(text);
            }
        }
    };
    // Forwards each text change of mboundView2 to model.onSearchText.
    private final TextViewBindingAdapter.OnTextChanged mboundView2TextChanged = new TextViewBindingAdapter.OnTextChanged() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The arguments are those of TextWatcher.onTextChanged: typing x at the end of "ab"
            // gives s "abx", start 2, before 0, count 1.
            LocationSearchViewModel model = mModel;
            if (model != null) {
                model.onSearchText(s, start, before, count);
            }
        }
    };
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x4L.
     */
    private long mDirtyFlags = -1L;

    public ActivityLocationSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 observed field, local id 0 (see the flag mapping at the end).
        super(bindingComponent, root, 1);
        // Three slots come back in tag order: 0 the root LinearLayout, 1 the back ImageView, 2 the
        // search EditText.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The first pass therefore runs with the 0x4 bit: it installs the listeners and sets the
        // text, to null while no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, since 0x4 alone falls inside every mask
            // executeBindings tests.
            mDirtyFlags = 0x4L;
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
            // A value of another type fails this cast with ClassCastException; null is accepted
            // and clears the model.
            setModel((LocationSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable LocationSearchViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x2 passes the 0x7 tests, so the field is re-read and the text reset, but the
            // 0x4-only listener step is skipped.
            mDirtyFlags |= 0x2L;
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
            case 0: // model.searchContent
                // The same lock guards the read-and-clear in executeBindings, so a change made on
                // another thread is not lost.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // A change that arrives after this point sets a fresh bit and asks for another pass
            // instead of being wiped.
            mDirtyFlags = 0;
        }
        LocationSearchViewModel model = mModel;
        ObservableField<String> modelSearchContent = null;
        String modelSearchContentGet = null;

        // Example: after setModel the flags are 0x2, and 0x2 & 0x7 is 0x2, so searchContent is
        // re-read and re-registered; a later 0x1 from the field passes the same test.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                modelSearchContent = model.searchContent;
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelSearchContent);
            if (modelSearchContent != null) {
                modelSearchContentGet = modelSearchContent.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView1.setOnClickListener(mCallback1);
            // One watcher carries both callbacks: mboundView2TextChanged during each change and
            // mboundView2AttrChanged after it. Because it is installed before the setText below,
            // text pushed from the model also reaches onSearchText and is written back into
            // searchContent.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, mboundView2TextChanged, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2AttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no model or no field the value stays null, and null is what the view is given.
            TextViewBindingAdapter.setText(this.mboundView2, modelSearchContentGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        LocationSearchViewModel model = mModel;
        if (model == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // Source id 1 is mCallback1, which executeBindings puts on the back icon
                // mboundView1.
                model.finish();
                break;
        }
    }

    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_location_search into root when attachToRoot is true, and
        // returns the binding made for the inflated root.
        return DataBindingUtil.<ActivityLocationSearchBinding>inflate(inflater, R.layout.activity_location_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind like any other view.
        return bind(inflater.inflate(R.layout.activity_location_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLocationSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocationSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_location_search carries this tag; any other view is rejected.
        if (!"layout/activity_location_search_0".equals(view.getTag())) {
            // The message carries the tag that was found, to show which view was passed.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLocationSearchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.searchContent
        flag 1 (0x2L): model
        flag 2 (0x4L): null (full rebind)
    flag mapping end*/
}

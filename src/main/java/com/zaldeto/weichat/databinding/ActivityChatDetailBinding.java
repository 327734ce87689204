/*
 * Connects the chat detail layout to its view model. The avatar, the nickname and the two switch
 * icons read four ObservableFields of the model, and seven clickable views call model methods.
 * Each field is registered under a local id from 0 to 3. When a field is set, onFieldChange marks
 * that field's own bit, and executeBindings re-reads and redraws only the views whose field bit,
 * model bit or full-rebind bit is set. The click listeners are built once in the constructor and
 * attached on the full rebind; they route through _internalCallbackOnClick by source id. The title
 * bar binding gets the model and is rebound in the same pass.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvezo.library.databinding.LayoutTitleBinding;
import com.norvezo.library.utils.BindingUtil;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.ChatDetailViewModel;

/**
 * Binds activity_chat_detail to a ChatDetailViewModel: shows the friend's avatar and name, shows
 * the mute and pin switch icons from model.tip and model.top, and routes the row clicks to the
 * model's actions.
 */
public class ActivityChatDetailBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {9}, new int[] {R.layout.layout_title});
        // No view is looked up by id alone, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * Included title bar binding; it is given the model whenever the model bit or the full-rebind
     * bit is set.
     */
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private ChatDetailViewModel mModel;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Each callback carries the source id given in the constructor, from 1 to 7, and
     * _internalCallbackOnClick maps that id to a model method.
     */
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback5;
    @NonNull
    private final View.OnClickListener mCallback6;
    @NonNull
    private final View.OnClickListener mCallback7;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x20L.
     */
    private long mDirtyFlags = -1L;

    public ActivityChatDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 observed fields, local ids 0 to 3 (see the flag mapping at the end).
        super(bindingComponent, root, 4);
        // Fills ten slots from the view tags: slots 0 to 8 hold the root and its bound views, and
        // slot 9 holds the title binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears each binding tag once mapBindings has consumed it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[9];
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The second argument is the source id passed back to _internalCallbackOnClick. The
        // listeners are created once and reused across rebinds.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        // The first pass is a full rebind: it registers the four fields, attaches the listeners
        // and sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20L is the full-rebind bit. Every mask tested in executeBindings includes it, so
            // every view is refreshed.
            mDirtyFlags = 0x20L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is BR.model
        if (6 == variableId) {
            setModel((ChatDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ChatDetailViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Sets the model bit 0x10L. Every mask in executeBindings except 0x20L includes it, so
            // all four fields are re-read from the new model and re-registered, but the click
            // listeners are not reattached.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title binding observes with the same lifecycle owner.
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0, sent by ObservableField.set) marks the field dirty.
        if (fieldId != 0) {
            return false;
        }
        // localFieldId is the slot that executeBindings gave to updateRegistration; each slot sets
        // the bit with the same number.
        switch (localFieldId) {
            case 0: // model.headerUrl
                synchronized (this) {
                    // Example: model.headerUrl.set(url) arrives as local id 0 and sets 0x1L, and
                    // the rebind that follows redraws only the avatar.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1: // model.nickName
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 2: // model.tip
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 3: // model.top
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        // Unknown local ids are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a field set during this pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every view in this pass uses the same model even if setModel
        // runs meanwhile.
        ChatDetailViewModel model = mModel;
        // Each value stays null unless its block's mask matches, and only the writes with that
        // same mask use it.
        ObservableField<String> modelHeaderUrl = null;
        String modelHeaderUrlGet = null;
        ObservableField<String> modelNickName = null;
        String modelNickNameGet = null;
        ObservableField<Integer> modelTip = null;
        Integer modelTipGet = null;
        ObservableField<Integer> modelTop = null;
        Integer modelTopGet = null;
        Drawable modelError = null;
        Drawable modelPlaceHolder = null;

        // 0x31L means headerUrl, the model or a full rebind. The error and placeholder drawables
        // are read only here, so they are refreshed only together with the avatar.
        if ((dirtyFlags & 0x31L) != 0) {
            if (model != null) {
                modelHeaderUrl = model.headerUrl;
                modelError = model.getError();
                modelPlaceHolder = model.getPlaceHolder();
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelHeaderUrl);
            if (modelHeaderUrl != null) {
                // With no model set, the url, error and placeholder all stay null when the image
                // is loaded.
                modelHeaderUrlGet = modelHeaderUrl.get();
            }
        }

        // Example: a change to model.nickName alone gives dirtyFlags 0x2L. 0x2L & 0x32L is
        // nonzero, while 0x31L, 0x34L and 0x38L all give zero, so only the name is re-read and
        // set.
        if ((dirtyFlags & 0x32L) != 0) {
            if (model != null) {
                modelNickName = model.nickName;
            }
            // Moves the slot 1 listener to the new field, or drops it when the field is null.
            updateRegistration(1, modelNickName);
            if (modelNickName != null) {
                modelNickNameGet = modelNickName.get();
            }
        }

        // 0x34L means tip, the model or a full rebind, and it uses slot 2.
        if ((dirtyFlags & 0x34L) != 0) {
            if (model != null) {
                modelTip = model.tip;
            }
            updateRegistration(2, modelTip);
            if (modelTip != null) {
                modelTipGet = modelTip.get();
            }
        }

        // 0x38L means top, the model or a full rebind, and it uses slot 3.
        if ((dirtyFlags & 0x38L) != 0) {
            if (model != null) {
                modelTop = model.top;
            }
            updateRegistration(3, modelTop);
            if (modelTop != null) {
                modelTopGet = modelTop.get();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Set once: the listeners read mModel when they fire.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback4);
            this.mboundView6.setOnClickListener(mCallback5);
            this.mboundView7.setOnClickListener(mCallback6);
            this.mboundView8.setOnClickListener(mCallback7);
        }
        // 0x30L: the title depends only on the model itself, not on its fields.
        if ((dirtyFlags & 0x30L) != 0) {
            this.titleBinding.setModel(model);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The url and both drawables come from the same pass, so they always belong to the
            // same model.
            BindingUtil.loadHeaderImage(this.mboundView1, modelHeaderUrlGet, modelError, modelPlaceHolder);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelNickNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // safeUnbox turns a null tip value into 0 before it is passed to BindingUtil.setResId.
            BindingUtil.setResId(this.mboundView5, safeUnbox(modelTipGet));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The same unboxing applies to top: a null value becomes 0.
            BindingUtil.setResId(this.mboundView6, safeUnbox(modelTopGet));
        }
        // Runs the title's pending bindings now, inside this pass.
        executeBindingsOn(titleBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, a click does nothing.
        ChatDetailViewModel model = mModel;
        if (model == null) {
            return;
        }
        // Source ids match the constructor: 1 is mboundView1, and 2 to 7 are mboundView3 to
        // mboundView8 in order. mboundView2 has no click.
        switch (sourceId) {
            case 1:
                model.toFriendDetail();
                break;
            case 2:
                model.invite();
                break;
            case 3:
                model.toChatHistory();
                break;
            case 4:
                // mboundView5 both shows model.tip and calls model.tip() when clicked; mboundView6
                // does the same for top.
                model.tip();
                break;
            case 5:
                model.top();
                break;
            case 6:
                model.updateBackUrl();
                break;
            case 7:
                model.clearEmpty();
                break;
        }
    }

    @NonNull
    public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChatDetailBinding>inflate(inflater, R.layout.activity_chat_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_chat_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChatDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_chat_detail carries this tag; any other view is rejected.
        if (!"layout/activity_chat_detail_0".equals(view.getTag())) {
            // The exception message includes the tag that was actually found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.headerUrl
        flag 1 (0x2L): model.nickName
        flag 2 (0x4L): model.tip
        flag 3 (0x8L): model.top
        flag 4 (0x10L): model
        flag 5 (0x20L): null (full rebind)
    flag mapping end*/
}

/*
 * Drives the activity_collection_detail screen from a CollectionDetailViewModel: it writes the
 * nickName and createTime observable strings into two TextViews and passes the model on to the
 * title bar. Four dirty bits track what changed: one for each observed field, one for the model
 * and one for a full rebind. A change arrives either through setModel or through onFieldChange
 * when a registered ObservableField is set. Both paths only raise bits, and requestRebind
 * schedules the pass. executeBindings takes and clears the bits, re-reads and re-registers only
 * the fields whose masks match, updates the matching views, and flushes the title binding last.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvezo.library.databinding.LayoutTitleBinding;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.view.CollectionMessageView;
import com.zaldeto.weichat.viewmodel.activity.CollectionDetailViewModel;

/**
 * Binds activity_collection_detail to a CollectionDetailViewModel: shows model.nickName and
 * model.createTime; cmView shows the saved content and is filled by CollectionDetailActivity.
 */
public class ActivityCollectionDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds the included title bar, whose binding lands in index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {3}, new int[] {R.layout.layout_title});
        // Views with no expression are found by their id.
        sViewsWithIds = new SparseIntArray();
        // cm_view carries no binding expression, so it is located by id into slot 4 and exposed as
        // the public cmView field.
        sViewsWithIds.put(R.id.cm_view, 4);
    }
    // views
    @NonNull
    public final CollectionMessageView cmView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private final LayoutTitleBinding titleBinding;
    // variables
    @Nullable
    private CollectionDetailViewModel mModel;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit 0x8L.
     */
    private long mDirtyFlags = -1L;

    public ActivityCollectionDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observed fields, local ids 0 to 1 (see the flag mapping at the end).
        super(bindingComponent, root, 2);
        // Fills 5 slots: 0 is the root, 1 and 2 are the TextViews, 3 is the title binding and 4 is
        // cmView.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cmView = (CollectionMessageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags on bound views are cleared after mapping; for the root, this also means a second
        // bind on the same view fails its tag check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[3];
        setContainedBinding(this.titleBinding);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x8 alone is enough, because every mask tested in
            // executeBindings contains it; the title binding is reset as well.
            mDirtyFlags = 0x8L;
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
            setModel((CollectionDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable CollectionDetailViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Only bit 0x4 is raised; the field bits can stay as they are, because executeBindings
            // re-reads both fields whenever 0x4 is set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        // The pass is scheduled rather than run here, so several setModel calls before the next
        // frame end in one executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0, sent by ObservableField.set) marks the field dirty.
        if (fieldId != 0) {
            return false;
        }
        // These local ids match the updateRegistration calls in executeBindings: 0 for nickName
        // and 1 for createTime.
        switch (localFieldId) {
            case 0: // model.nickName
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1: // model.createTime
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
            // Snapshot and clear happen in one locked step, so a field set during this pass raises
            // new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectionDetailViewModel model = mModel;
        ObservableField<String> modelNickName = null;
        String modelNickNameGet = null;
        ObservableField<String> modelCreateTime = null;
        String modelCreateTimeGet = null;

        // 0xd is nickName 0x1, model 0x4 and full 0x8. For example, after nickName.set the bits
        // are 0x1, so this block runs and the createTime block is skipped, because 0x1 & 0xe = 0.
        if ((dirtyFlags & 0xdL) != 0) {
            if (model != null) {
                modelNickName = model.nickName;
            }
            // Also called with null, so a replaced model's field stops marking this binding dirty.
            updateRegistration(0, modelNickName);
            if (modelNickName != null) {
                modelNickNameGet = modelNickName.get();
            }
        }

        // 0xe is createTime 0x2, model 0x4 and full 0x8. After setModel the bits are 0x4, which
        // passes both this mask and 0xd, so both fields are re-read from the new model.
        if ((dirtyFlags & 0xeL) != 0) {
            if (model != null) {
                modelCreateTime = model.createTime;
            }
            updateRegistration(1, modelCreateTime);
            if (modelCreateTime != null) {
                modelCreateTimeGet = modelCreateTime.get();
            }
        }
        // Only the model and full-rebind bits count here, so a change to one field alone does not
        // resend the model to the title bar.
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleBinding.setModel(model);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null model or a null field, modelNickNameGet stays null and the TextView is
            // given null text.
            TextViewBindingAdapter.setText(this.mboundView1, modelNickNameGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelCreateTimeGet);
        }
        // Runs the title binding's pending work within this same pass.
        executeBindingsOn(titleBinding);
    }

    @NonNull
    public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCollectionDetailBinding>inflate(inflater, R.layout.activity_collection_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_collection_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCollectionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCollectionDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_collection_detail carries this tag; any other view is rejected.
        if (!"layout/activity_collection_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCollectionDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.nickName
        flag 1 (0x2L): model.createTime
        flag 2 (0x4L): model
        flag 3 (0x8L): null (full rebind)
    flag mapping end*/
}

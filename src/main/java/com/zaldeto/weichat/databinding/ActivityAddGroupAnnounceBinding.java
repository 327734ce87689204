/*
 * Binds an AddGroupAnnounceViewModel to a layout that holds two EditTexts, one for the
 * announcement title and one for its content, plus an included title layout, and keeps each edit
 * text in step with its ObservableField in both directions. The dirty bits are 0x1 for content,
 * 0x2 for announceTitle, 0x4 for the model and 0x8 for a full invalidation. executeBindings
 * snapshots and clears them and then refreshes only what each mask covers. Each edit text's
 * inverse listener writes typed text back into its field, which sets the matching bit and requests
 * a rebind. The nested title binding receives the same model and lifecycle owner and is rebound at
 * the end of each pass.
 */
package com.zaldeto.weichat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.activity.AddGroupAnnounceViewModel;
import com.norvezo.library.databinding.LayoutTitleBinding;

public class ActivityAddGroupAnnounceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots: 0 is the root, 1 is the title edit text, 2 is the content edit text
        // and 3 is the included title binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The included layout_title binding lands in slot 3, which the constructor reads.
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {3}, new int[] {R.layout.layout_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final LayoutTitleBinding titleBinding;
    @NonNull
    private final EditText announceTitleEditText;
    @NonNull
    private final EditText contentEditText;
    @Nullable
    private AddGroupAnnounceViewModel mModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener announceTitleEditTextAttrChanged = new InverseBindingListener() {
        // Runs when the announcement title text is edited and writes it into model.announceTitle.
        @Override
        public void onChange() {
            // Inverse of model.announceTitle.get()
            String modelAnnounceTitleGet = TextViewBindingAdapter.getTextString(announceTitleEditText);
            // model
            AddGroupAnnounceViewModel model = mModel;
            // model.announceTitle
            android.databinding.ObservableField<java.lang.String> modelAnnounceTitle1 = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.announceTitle != null
            boolean modelAnnounceTitleJavaLangObjectNull = false;



            // If the model is null, or the field is null, the edit is dropped.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelAnnounceTitle1 = model.announceTitle;

                modelAnnounceTitleJavaLangObjectNull = (modelAnnounceTitle1) != (null);
                if (modelAnnounceTitleJavaLangObjectNull) {




                    // The set notifies observers through slot 1, so onChangeModelAnnounceTitle
                    // marks 0x2 and a rebind follows.
                    modelAnnounceTitle1.set(((java.lang.String) (modelAnnounceTitleGet)));
                }
            }
        }
    };
    private InverseBindingListener contentEditTextAttrChanged = new InverseBindingListener() {
        // Works the same way for the content box, writing into model.content and, through slot 0,
        // marking 0x1.
        @Override
        public void onChange() {
            // Inverse of model.content.get()
            String modelContentGet = TextViewBindingAdapter.getTextString(contentEditText);
            // model
            AddGroupAnnounceViewModel model = mModel;
            // model.content
            android.databinding.ObservableField<java.lang.String> modelContent1 = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.content != null
            boolean modelContentJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelContent1 = model.content;

                modelContentJavaLangObjectNull = (modelContent1) != (null);
                if (modelContentJavaLangObjectNull) {




                    modelContent1.set(((java.lang.String) (modelContentGet)));
                }
            }
        }
    };
    /**
     * All bits start set until the constructor's invalidateAll narrows the mask to 0x8.
     */
    private long mDirtyFlags = -1;

    public ActivityAddGroupAnnounceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots are reserved: 0 for model.content and 1 for model.announceTitle.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBinding = (LayoutTitleBinding) bindings[3];
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.announceTitleEditText = (EditText) bindings[1];
        this.announceTitleEditText.setTag(null);
        this.contentEditText = (EditText) bindings[2];
        this.contentEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask tested in executeBindings (0xf, 0xd, 0xe, 0xc and 0x8), so
            // the next pass is a full one that also installs the text watchers.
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
        // 6 is the generated id of the "model" variable
        if (6 == variableId) {
            setModel((AddGroupAnnounceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable AddGroupAnnounceViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x4 is in the 0xd, 0xe and 0xc masks but not 0x8. A new model therefore refreshes
            // text, subscriptions and the title model but keeps the existing watchers, which read
            // mModel each time they run.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public AddGroupAnnounceViewModel getModel() {
        return mModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 is content and 1 is
        // announceTitle.
        switch (localFieldId) {
            case 0 :
                return onChangeModelContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelAnnounceTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelContent(android.databinding.ObservableField<java.lang.String> ModelContent, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                // A change to the content field reaches only the content refresh path, through the
                // 0xd mask.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAnnounceTitle(android.databinding.ObservableField<java.lang.String> ModelAnnounceTitle, int fieldId) {
        // fieldId 0 means the whole observable changed; any other id is ignored.
        if (fieldId == 0) {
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
            // Snapshot and clear under the lock, so updates that arrive mid-pass are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldeto.weichat.viewmodel.activity.AddGroupAnnounceViewModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelAnnounceTitle = null;
        android.databinding.ObservableField<java.lang.String> modelContent = null;
        java.lang.String modelContentGet1 = null;
        java.lang.String modelAnnounceTitleGet1 = null;

        // 0xf means some bit is set.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd means content, the model or everything changed. If the user types in the
                // title box, the mask is 0x2, and 0x2 & 0xd is 0, so the content is neither reread
                // nor rewritten.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (model != null) {
                            // read model.content
                            modelContent = model.content;
                        }
                        // Resubscribes slot 0 to the current content field; this drops the old one
                        // after a model change, and a null field leaves it unsubscribed.
                        updateRegistration(0, modelContent);


                        if (modelContent != null) {
                            // read model.content.get()
                            modelContentGet1 = modelContent.get();
                        }
                }
                // 0xe means announceTitle, the model or everything changed.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (model != null) {
                            // read model.announceTitle
                            modelAnnounceTitle = model.announceTitle;
                        }
                        updateRegistration(1, modelAnnounceTitle);


                        if (modelAnnounceTitle != null) {
                            // read model.announceTitle.get()
                            modelAnnounceTitleGet1 = modelAnnounceTitle.get();
                        }
                }
        }
        // 0xc means the model changed or everything is invalidated; only then does the title child
        // need the model again.
        if ((dirtyFlags & 0xcL) != 0) {

            this.titleBinding.setModel(model);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.announceTitleEditText, modelAnnounceTitleGet1);
        }
        // Watchers are installed only on a full invalidation. Because the listeners look up mModel
        // when they fire, swapping the model does not require reinstalling them.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.announceTitleEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)(announceTitleEditTextAttrChanged));
            TextViewBindingAdapter.setTextWatcher(this.contentEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)(contentEditTextAttrChanged));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.contentEditText, modelContentGet1);
        }
        // Runs any pending bindings of the title child after this binding's own views.
        executeBindingsOn(titleBinding);
    }
    @NonNull
    public static ActivityAddGroupAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddGroupAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout through DataBindingUtil with the given component.
        return DataBindingUtil.<ActivityAddGroupAnnounceBinding>inflate(inflater, R.layout.activity_add_group_announce, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddGroupAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddGroupAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag and binds the view.
        return bind(inflater.inflate(R.layout.activity_add_group_announce, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddGroupAnnounceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddGroupAnnounceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag, or a RuntimeException is thrown.
        if (!"layout/activity_add_group_announce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddGroupAnnounceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.content
        flag 1 (0x2L): model.announceTitle
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}

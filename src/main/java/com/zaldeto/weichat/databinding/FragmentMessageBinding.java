/*
 * Wraps the fragment_message layout, with a LinearLayout root and a plain status View, and keeps
 * an optional MessageViewModel. Inflation goes either through DataBindingUtil or through a
 * detached inflate followed by bind, which checks the root tag and then calls the constructor. The
 * constructor maps two slots, clears the root's marker tag and invalidates the binding. Setting
 * the model only stores it, and executeBindings only resets the dirty flags, so the views never
 * read the model.
 */
package com.zaldeto.weichat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.fragment.MessageViewModel;

public class FragmentMessageBinding extends ViewDataBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// view_status has an id but no binding tag, so it is registered here to land in slot 1 of
		// the mapped array.
		sViewsWithIds.put(R.id.view_status, 1);
	}

	/**
	 * Flags are only touched inside synchronized (this), and hasPendingBindings reports true while
	 * they are nonzero.
	 */
	private long mDirtyFlags = -1L;

	@NonNull
	private final LinearLayout mboundView0;

	@NonNull
	public final View viewStatus;

	@Nullable
	private MessageViewModel mModel;

	public FragmentMessageBinding(@NonNull DataBindingComponent bindingComponent,
			@NonNull View root) {
		super(bindingComponent, root, 0);
		// Two slots: 0 is the tagged root LinearLayout and 1 is the id-only status view.
		final Object[] bindings = mapBindings(bindingComponent, root, 2,
				sIncludes, sViewsWithIds);
		mboundView0 = (LinearLayout) bindings[0];
		mboundView0.setTag(null);
		// Its tag is not cleared because the view was found by id, not by a binding tag.
		viewStatus = (View) bindings[1];
		// Lets DataBindingUtil.getBinding(root) return this instance later.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces the flags rather than OR-ing into them; only whether they are zero matters
			// here.
			mDirtyFlags = 0x2L;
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
		// Id 6 is the only variable this binding accepts; for any other id the method returns
		// false and leaves the binding unchanged.
		boolean variableSet = true;
		// 6 is the binding id of the "model" variable
		if (6 == variableId) {
			setModel((MessageViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setModel(@Nullable MessageViewModel Model) {
		// No dirty bit and no rebind follow, so a new model never reaches the views.
		this.mModel = Model;
	}

	@Nullable
	public MessageViewModel getModel() {
		return mModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable is registered, so this method never asks for a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Reading and zeroing happen under one lock so that a concurrent invalidateAll is not
			// lost.
			mDirtyFlags = 0;
		}
		// batch finished
	}
	@NonNull
	public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil
				.getDefaultComponent());
	}

	@NonNull
	public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates R.layout.fragment_message and casts the binding it creates to
		// this class.
		return (FragmentMessageBinding) DataBindingUtil.inflate(inflater,
				R.layout.fragment_message, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent bindingComponent) {
		// Passing a null parent with false inflates a detached tree, which bind then checks and
		// wraps.
		return bind(
				inflater.inflate(R.layout.fragment_message, null, false),
				bindingComponent);
	}

	@NonNull
	public static FragmentMessageBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentMessageBinding bind(@NonNull View view,
			@Nullable DataBindingComponent bindingComponent) {
		// A view that was not inflated from fragment_message lacks this root tag and is rejected
		// with a RuntimeException.
		if (!"layout/fragment_message_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new FragmentMessageBinding(bindingComponent, view);
	}
}

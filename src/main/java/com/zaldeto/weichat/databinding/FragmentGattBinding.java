/*
 * Wraps the fragment_gatt layout, whose root view is a WrapRecyclerView, and holds an optional
 * GattFragmentViewModel. The static inflate overloads either let DataBindingUtil inflate and bind
 * the layout, or inflate it themselves and pass the detached root to bind. bind checks the root's
 * tag before calling the constructor, which maps the views and marks the binding dirty.
 * executeBindings only clears the dirty flags, and setModel only stores the model, so no view ever
 * changes with the model.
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

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.viewmodel.fragment.GattFragmentViewModel;
import com.norvezo.library.widget.WrapRecyclerView;

public class FragmentGattBinding extends ViewDataBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// With no included layouts and no id-only views, mapBindings finds views by their binding
		// tags alone.
		sIncludes = null;
		sViewsWithIds = null;
	}

	/**
	 * Every read and write of these flags happens under synchronized (this).
	 */
	private long mDirtyFlags = -1L;

	@NonNull
	public final WrapRecyclerView list;

	@Nullable
	private GattFragmentViewModel mModel;

	public FragmentGattBinding(@NonNull DataBindingComponent bindingComponent,
			@NonNull View root) {
		super(bindingComponent, root, 0);
		// One slot is mapped, and slot 0 is the root itself, so list is the root view that bind
		// checked.
		final Object[] bindings = mapBindings(bindingComponent, root, 1,
				sIncludes, sViewsWithIds);
		list = (WrapRecyclerView) bindings[0];
		// Clears the marker tag that mapBindings used to find this view.
		list.setTag(null);
		// Stores this binding on the root so that DataBindingUtil.getBinding(root) can return it
		// later.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value keeps hasPendingBindings true until executeBindings resets the
			// flags to 0.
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
		// Any id other than 6 returns false, which tells the caller that this layout does not
		// declare that variable.
		boolean variableSet = true;
		// 6 is the binding id of the "model" variable
		if (6 == variableId) {
			setModel((GattFragmentViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setModel(@Nullable GattFragmentViewModel Model) {
		// Only stores the reference; no flag is set and no rebind is requested.
		this.mModel = Model;
	}

	@Nullable
	public GattFragmentViewModel getModel() {
		return mModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Takes and clears the flags in one locked step, so a change that arrives during this
			// pass is kept for the next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// batch finished
	}
	@NonNull
	public static FragmentGattBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil
				.getDefaultComponent());
	}

	@NonNull
	public static FragmentGattBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable DataBindingComponent bindingComponent) {
		// When attachToRoot is true, the inflated view is added to root as well.
		return (FragmentGattBinding) DataBindingUtil.inflate(inflater,
				R.layout.fragment_gatt, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static FragmentGattBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentGattBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent, so the result is detached and gets no parent layout params,
		// then binds it.
		return bind(
				inflater.inflate(R.layout.fragment_gatt, null, false),
				bindingComponent);
	}

	@NonNull
	public static FragmentGattBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentGattBinding bind(@NonNull View view,
			@Nullable DataBindingComponent bindingComponent) {
		// The root must carry exactly this tag; any other tag, including null, throws.
		if (!"layout/fragment_gatt_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new FragmentGattBinding(bindingComponent, view);
	}
}

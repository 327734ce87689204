/*
 * Binds the fragment_setting layout to a SetViewModel: the observable fields userId, nickName and
 * headerImg feed two TextViews and the header image, and ten clickable views call model actions.
 * Dirty bits steer each pass: 0x1 userId, 0x2 nickName, 0x4 headerImg, 0x8 a new model and 0x10 a
 * full invalidation. setModel and onFieldChange set bits, and executeBindings takes them, re-reads
 * and re-registers only the fields those bits select, then pushes values to the views. Each click
 * listener carries a source id, and _internalCallbackOnClick maps that id to a model method,
 * reading mModel at click time.
 */
package com.zaldeto.weichat.databinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.view.CircleImageView;
import com.zaldeto.weichat.viewmodel.fragment.SetViewModel;
import com.norvezo.library.utils.BindingUtil;

public class FragmentSettingBinding extends ViewDataBinding implements OnClickListener.Listener {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The status view has no binding expression, so its id places it at slot 13.
		sViewsWithIds.put(R.id.view_status, 13);
	}

	/**
	 * All reads and writes of these bits happen under synchronized (this).
	 */
	private long mDirtyFlags = -1L;

	@NonNull
	public final CircleImageView headImage;
	@NonNull
	private final RelativeLayout mboundView0;

	@NonNull
	private final LinearLayout mboundView10;

	@NonNull
	private final LinearLayout mboundView5;

	@NonNull
	private final LinearLayout mboundView6;

	@NonNull
	private final LinearLayout mboundView7;
	@NonNull
	private final LinearLayout mboundView8;
	@NonNull
	private final LinearLayout mboundView9;
	@NonNull
	public final LinearLayout myWallet;
	@NonNull
	public final TextView nick;
	@NonNull
	public final TextView tvQrcode;
	@NonNull
	public final ImageView twoDimensionCode;
	@NonNull
	public final TextView userId;

	@NonNull
	public final View viewStatus;
	@Nullable
	private SetViewModel mModel;
	/**
	 * Each listener passes a fixed source id to _internalCallbackOnClick, and the id equals the
	 * field's number minus 111; for example, mCallback120 passes 9.
	 */
	@Nullable
	private final android.view.View.OnClickListener mCallback112;
	@Nullable
	private final android.view.View.OnClickListener mCallback113;
	@Nullable
	private final android.view.View.OnClickListener mCallback118;
	@Nullable
	private final android.view.View.OnClickListener mCallback119;
	@Nullable
	private final android.view.View.OnClickListener mCallback116;
	@Nullable
	private final android.view.View.OnClickListener mCallback120;
	@Nullable
	private final android.view.View.OnClickListener mCallback117;
	@Nullable
	private final android.view.View.OnClickListener mCallback121;
	@Nullable
	private final android.view.View.OnClickListener mCallback114;
	@Nullable
	private final android.view.View.OnClickListener mCallback115;

	public FragmentSettingBinding(@NonNull DataBindingComponent bindingComponent,
			@NonNull View root) {
		// Three observable slots, because updateRegistration uses local ids 0 (userId), 1
		// (nickName) and 2 (headerImg).
		super(bindingComponent, root, 3);
		// Fourteen slots: 0 to 12 are tagged views and 13 is the id-only status view.
		final Object[] bindings = mapBindings(bindingComponent, root, 14,
				sIncludes, sViewsWithIds);
		headImage = (CircleImageView) bindings[11];
		this.headImage.setTag(null);
		mboundView0 = (RelativeLayout) bindings[0];
		mboundView0.setTag(null);
		mboundView10 = (LinearLayout) bindings[10];
		mboundView10.setTag(null);
		mboundView5 = (LinearLayout) bindings[5];
		mboundView5.setTag(null);
		mboundView6 = (LinearLayout) bindings[6];
		mboundView6.setTag(null);
		mboundView7 = (LinearLayout) bindings[7];
		mboundView7.setTag(null);
		mboundView8 = (LinearLayout) bindings[8];
		mboundView8.setTag(null);
		mboundView9 = (LinearLayout) bindings[9];
		mboundView9.setTag(null);
		myWallet = (LinearLayout) bindings[4];
		myWallet.setTag(null);
		nick = (TextView) bindings[1];
		nick.setTag(null);
		tvQrcode = (TextView) bindings[3];
		tvQrcode.setTag(null);
		twoDimensionCode = (ImageView) bindings[12];
		twoDimensionCode.setTag(null);
		userId = (TextView) bindings[2];
		userId.setTag(null);
		viewStatus = (View) bindings[13];
		setRootTag(root);
		// listeners
		mCallback112 = new OnClickListener(this, 1);
		mCallback113 = new OnClickListener(this, 2);
		mCallback118 = new OnClickListener(this, 7);
		mCallback119 = new OnClickListener(this, 8);
		mCallback116 = new OnClickListener(this, 5);
		mCallback120 = new OnClickListener(this, 9);
		mCallback117 = new OnClickListener(this, 6);
		mCallback121 = new OnClickListener(this, 10);
		mCallback114 = new OnClickListener(this, 3);
		mCallback115 = new OnClickListener(this, 4);
		// Sets bit 0x10, so the first pass attaches every listener and reads all three fields.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x10 alone is enough, because every mask tested in executeBindings (0x1f, 0x19,
			// 0x1c, 0x1a and 0x10) includes it.
			mDirtyFlags = 0x10L;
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
		// 6 is the binding id of the "model" variable
		if (6 == variableId) {
			setModel((SetViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setModel(@Nullable SetViewModel Model) {
		this.mModel = Model;
		synchronized (this) {
			// Bit 0x8 appears in 0x19, 0x1c and 0x1a, so a new model re-reads and re-registers all
			// three fields. Listeners are not attached again, since 0x10 stays clear.
			mDirtyFlags |= 0x8L;
		}
		// Signals to observers of this binding that the variable with id 6 has changed.
		notifyPropertyChanged(6);
		super.requestRebind();
	}

	@Nullable
	public SetViewModel getModel() {
		return mModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration, and each case ORs in the matching
		// bit: slot 0 sets 0x1, slot 1 sets 0x2 and slot 2 sets 0x4.
		switch (localFieldId) {
			case 0 :
				return onChangeModelUserId((ObservableField<String>) object, fieldId);
			case 1 :
				return onChangeModelNickName((ObservableField<String>) object, fieldId);
			case 2 :
				return onChangeModelHeaderImg((ObservableField<String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeModelUserId(ObservableField<String> ModelUserId, int fieldId) {
		// fieldId 0 means the whole observable changed; any other property id returns false, so no
		// rebind follows.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeModelNickName(ObservableField<String> ModelNickName, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeModelHeaderImg(ObservableField<String> ModelHeaderImg, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		Drawable ModelPlaceHolder = null;
		java.lang.String ModelUserIdGet = null;
		java.lang.String ModelHeaderImgGet = null;
		java.lang.String ModelNickNameGet = null;
		// Reads mModel once, so the whole pass works on one model even if setModel runs during it.
		SetViewModel Model = mModel;
		android.databinding.ObservableField<java.lang.String> ModelUserId = null;
		android.databinding.ObservableField<java.lang.String> ModelNickName = null;
		Drawable ModelError = null;
		android.databinding.ObservableField<java.lang.String> ModelHeaderImg = null;

		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		// 0x1f covers all five bits; a pass with no bit set touches nothing.
		if ((dirtyFlags & 0x1fL) != 0) {



				// 0x19 is userId, model and full; for example, a nickName change sets only 0x2,
				// which fails this test, so userId is left alone.
				if ((dirtyFlags & 0x19L) != 0) {

						if (Model != null) {
							// read Model.userId
							ModelUserId = Model.userId;
						}
						// With a null model this passes null and drops slot 0's observer;
						// otherwise later set calls on userId reach onFieldChange case 0.
						updateRegistration(0, ModelUserId);


						if (ModelUserId != null) {
							// read Model.userId.get()
							ModelUserIdGet = ModelUserId.get();
						}
				}
				// 0x1c is headerImg, model and full; the placeholder and error drawables are
				// refreshed only here.
				if ((dirtyFlags & 0x1cL) != 0) {

						if (Model != null) {
							// read Model.placeHolder
							ModelPlaceHolder = Model.getPlaceHolder();
							// read Model.error
							ModelError = Model.getError();
							// read Model.headerImg
							ModelHeaderImg = Model.headerImg;
						}
						updateRegistration(2, ModelHeaderImg);


						if (ModelHeaderImg != null) {
							// read Model.headerImg.get()
							ModelHeaderImgGet = ModelHeaderImg.get();
						}
				}
				// 0x1a is nickName, model and full.
				if ((dirtyFlags & 0x1aL) != 0) {

						if (Model != null) {
							// read Model.nickName
							ModelNickName = Model.nickName;
						}
						updateRegistration(1, ModelNickName);


						if (ModelNickName != null) {
							// read Model.nickName.get()
							ModelNickNameGet = ModelNickName.get();
						}
				}
		}
		// batch finished
		if ((dirtyFlags & 0x10L) != 0) {

			// Listeners are attached only on a full invalidation, which is enough because they
			// read mModel when clicked.
			this.headImage.setOnClickListener(mCallback120);
			this.mboundView10.setOnClickListener(mCallback119);
			this.mboundView5.setOnClickListener(mCallback114);
			this.mboundView6.setOnClickListener(mCallback115);
			this.mboundView7.setOnClickListener(mCallback116);
			this.mboundView8.setOnClickListener(mCallback117);
			this.mboundView9.setOnClickListener(mCallback118);
			this.myWallet.setOnClickListener(mCallback113);
			this.tvQrcode.setOnClickListener(mCallback112);
			this.twoDimensionCode.setOnClickListener(mCallback121);
		}
		if ((dirtyFlags & 0x1cL) != 0) {

			// With a null model, the URL and both drawables reach loadHeaderImage as null.
			BindingUtil.loadHeaderImage(this.headImage, ModelHeaderImgGet, ModelError, ModelPlaceHolder);
		}
		if ((dirtyFlags & 0x1aL) != 0) {

			// A null model or a null nickName value sets null text.
			TextViewBindingAdapter.setText(this.nick, ModelNickNameGet);
		}
		if ((dirtyFlags & 0x19L) != 0) {

			TextViewBindingAdapter.setText(this.userId, ModelUserIdGet);
		}
	}
	// callback impls
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
		// Model
		SetViewModel Model = mModel;
		// Model != null
		boolean ModelJavaLangObjectNull = false;



		// Source ids: 1 tvQrcode and 10 twoDimensionCode call openCode, 2 myWallet, 3 to 5
		// mboundView5 to 7, 6 and 7 mboundView8 and 9 both call picture, 8 mboundView10 calls
		// setting and 9 headImage calls personCenter.
		switch(sourceId) {
			case 1: {
				// Model
						// Model != null
						ModelJavaLangObjectNull = (Model) != (null);
				// Clicks made before a model is set are ignored.
				if (ModelJavaLangObjectNull) {



					Model.openCode();
				}
				break;
			}
			case 2: {
				// Model
						// Model != null
						ModelJavaLangObjectNull = (Model) != (null);
				if (ModelJavaLangObjectNull) {



					Model.myWallet();
				}
				break;
			}
			case 3: {
				// Model
						// Model != null
						ModelJavaLangObjectNull = (Model) != (null);
				if (ModelJavaLangObjectNull) {



					Model.shareTash();
				}
				break;
			}
			case 4: {
				// Model
						// Model != null
						ModelJavaLangObjectNull = (Model) != (null);
				if (ModelJavaLangObjectNull) {



					Model.face();
				}
				break;
			}
			case 5: {
				// Model
						// Model != null
						ModelJavaLangObjectNull = (Model) != (null);
				if (ModelJavaLangObjectNull) {



					Model.colaction();
				}
				break;
			}
			case 6: {
				// Model
						// Model != null
						ModelJavaLangObjectNull = (Model) != (null);
				if (ModelJavaLangObjectNull) {



					Model.picture();
				}
				break;
			}
			case 7: {
				// Model
						// Model != null
						ModelJavaLangObjectNull = (Model) != (null);
				if (ModelJavaLangObjectNull) {



					Model.picture();
				}
				break;
			}
			case 8: {
				// Model
						// Model != null
						ModelJavaLangObjectNull = (Model) != (null);
				if (ModelJavaLangObjectNull) {



					Model.setting();
				}
				break;
			}
			case 9: {
				// Model
						// Model != null
						ModelJavaLangObjectNull = (Model) != (null);
				if (ModelJavaLangObjectNull) {



					Model.personCenter();
				}
				break;
			}
			case 10: {
				// Model
						// Model != null
						ModelJavaLangObjectNull = (Model) != (null);
				if (ModelJavaLangObjectNull) {



					Model.openCode();
				}
				break;
			}
		}
	}
	@NonNull
	public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil
				.getDefaultComponent());
	}

	@NonNull
	public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates fragment_setting and returns its binding, adding the view to
		// root when attachToRoot is true.
		return (FragmentSettingBinding) DataBindingUtil.inflate(inflater,
				R.layout.fragment_setting, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent bindingComponent) {
		// Inflates a detached tree, then checks and binds it.
		return bind(
				inflater.inflate(R.layout.fragment_setting, null, false),
				bindingComponent);
	}

	@NonNull
	public static FragmentSettingBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentSettingBinding bind(@NonNull View view,
			@Nullable DataBindingComponent bindingComponent) {
		// Only a root tagged "layout/fragment_setting_0" is accepted; anything else throws before
		// construction.
		if (!"layout/fragment_setting_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new FragmentSettingBinding(bindingComponent, view);
	}

	/* flag mapping
        flag 0 (0x1L): Model.userId
        flag 1 (0x2L): Model.nickName
        flag 2 (0x4L): Model.headerImg
        flag 3 (0x8L): Model
        flag 4 (0x10L): null
    flag mapping end*/
}

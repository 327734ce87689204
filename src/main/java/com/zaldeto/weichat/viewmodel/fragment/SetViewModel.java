/*
 * Backs the personal page. Three observable fields show the user's id, nickname and avatar from
 * the cached friend entity in AppConstants.cache: the id is set on create, name and avatar on each
 * resume. Action methods open activities. Wallet and settings first consult the cached hasPayPwd
 * flag and, when it is false, call UserModule.checkPay; success sets the flag and saves the cache,
 * so later taps skip the server call.
 */
package com.zaldeto.weichat.viewmodel.fragment;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.zaldeto.weichat.activity.AiLianWebActivity;
import com.zaldeto.weichat.activity.CollectionActivity;
import com.zaldeto.weichat.activity.FriendCircleDetailActivity;
import com.zaldeto.weichat.activity.PersonInformationActivity;
import com.zaldeto.weichat.activity.QRcodeActivity;
import com.zaldeto.weichat.activity.SettingActivity;
import com.zaldeto.weichat.activity.money.MyWalletActivity;
import com.zaldeto.weichat.activity.money.ValidatePhoneActivity;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.item.FriendFragmentHeaderItem;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.prividex.bqmm_lib.BqmmUtils;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

public class SetViewModel extends BaseViewModel {

    /**
     * Bound to the layout; userId carries an ID: prefix, e.g. user 1024 shows ID:1024.
     */
    public final ObservableField<String> userId = new ObservableField<>();
    public final ObservableField<String> nickName = new ObservableField<>();
    public final ObservableField<String> headerImg = new ObservableField<>();

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }

    public void initData() {
        // The cached friend entity is read without a null check, so the cache must be filled
        // before onCreate.
        userId.set("ID:" + AppConstants.cache.imFriendEntivity.getUserId());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Name and avatar update only when both Constant.readyEntivity and the cached friend are
        // present; otherwise the previous values stay.
        if (Constant.readyEntivity != null) {
            if (AppConstants.cache.imFriendEntivity != null) {
                nickName.set(ToolsUtils.getNick(AppConstants.cache.imFriendEntivity));
                headerImg.set(AppConstants.cache.imFriendEntivity.getHeadUrl());
            }
        }
    }

    /**
     * 二维码
     */
    public void openCode() {
        Intent intent = new Intent(getActivity(), QRcodeActivity.class);
        // Extras are added only when the cached avatar URL is non-null; otherwise QRcodeActivity
        // starts with no id, image or name.
        if (AppConstants.cache.imFriendEntivity.getHeadUrl() != null) {
            intent.putExtra("id", "" + ToolsUtils.getUserId());
            intent.putExtra("img", ToolsUtils.getHeaderUrl());
            intent.putExtra("name", ToolsUtils.getNick(AppConstants.cache.imFriendEntivity));
        }
        getActivity().startActivity(intent);
    }

    /**
     * 收藏
     */
    public void colaction() {
        UIHelper.startActivity(getActivity(), CollectionActivity.class);
    }

    /**
     * 表情
     */
    public void face() {
        BqmmUtils.getInstance(getActivity()).startActivity(getActivity());
    }

    public void shareTash() {
        Bundle bundle = new Bundle();
        // The page address is the configured base URL plus a fixed path.
        bundle.putString("url", AppConstants.Base_URL + "system/html/index.html");
        UIHelper.startActivityWithData(getActivity(), AiLianWebActivity.class, bundle);
    }

    /**
     * 设置
     */
    public void setting() {
        // A cached true flag opens settings directly, with no server call.
        if (AppConstants.cache.hasPayPwd) {
            UIHelper.startActivity(mContext, SettingActivity.class);
        } else {
            // Settings opens on both success and failure; only success records the pay password
            // and persists the cache.
            UserModule.checkPay(getActivity(), new CallBackListener<ValidateBean>() {
                @Override
                public void onSuccess(ValidateBean s) {
                    UIHelper.startActivity(getActivity(), SettingActivity.class);
                    AppConstants.cache.hasPayPwd = true;
                    saveCache();
                }

                @Override
                public void faile() {
                    UIHelper.startActivity(getActivity(), SettingActivity.class);
                }
            });
        }

    }

    /**
     * 相册
     */
    public void picture() {
        Bundle bundle = new Bundle();
        // Opens the friend-circle detail for the current user's own id, passed as a string.
        bundle.putString("userId", "" + ToolsUtils.getUserId());
        UIHelper.startActivityWithData(getActivity(), FriendCircleDetailActivity.class, bundle);
    }

    public void personCenter() {
        UIHelper.startActivity(mContext, PersonInformationActivity.class);
    }

    public void myWallet() {
        // As in setting, a cached true flag skips the server check.
        if (AppConstants.cache.hasPayPwd) {
            UIHelper.startActivity(mContext, MyWalletActivity.class);
        } else {
            UserModule.checkPay(getActivity(), new CallBackListener<ValidateBean>() {
                @Override
                public void onSuccess(ValidateBean stateBean) {
                    UIHelper.startActivity(mContext, MyWalletActivity.class);
                    AppConstants.cache.hasPayPwd = true;
                    saveCache();
                }

                @Override
                public void faile() {
                    // On failure the wallet stays closed. Confirming the dialog opens phone
                    // validation with type 1, the cached phone and a fixed title.
                    new CommonDialog(getActivity())
                            .setTitle("您暂未设置支付密码，请前往设置")
                            .setLeft("取消").setRight("确定")
                            .setCommonListener(new CommonDialog.CommonListener() {
                                @Override
                                public void ok() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 1);
                                    bundle.putString("title", "身份验证");
                                    bundle.putString("phone", AppConstants.cache.phone);
                                    UIHelper.startActivityWithData(getActivity(), ValidatePhoneActivity.class, bundle);
                                }
                            }).show();
                }
            });
        }
    }

    @Override
    public void load() {

    }

    @Override
    public BaseItem getHeaderItem() {
        return new FriendFragmentHeaderItem();
    }
}

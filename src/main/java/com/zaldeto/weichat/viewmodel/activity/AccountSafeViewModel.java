/*
 * Account security screen: fills phone, account id and the pay-password switch from the cached
 * user. Its actions open the password-change screen or the phone-check screen.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.zaldeto.weichat.activity.UpdatePasswordActivity;
import com.zaldeto.weichat.activity.money.ValidatePhoneActivity;
import com.zaldeto.weichat.utils.AppConstants;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

public class AccountSafeViewModel extends BaseViewModel {
    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableField<String> accountID = new ObservableField<>();
    public final ObservableBoolean showPayPwd = new ObservableBoolean(false);

    @Override
    public void onCreate() {
        super.onCreate();
        phone.set(AppConstants.cache.phone);
        title.set("账号安全");
        accountID.set(AppConstants.cache.imFriendEntivity.getUserId()+"");
        // showPayPwd starts false and is only switched on when the cache says a pay password
        // exists.
        if (AppConstants.cache.hasPayPwd){
            showPayPwd.set(true);
        }
    }

    public void updatePassword(){
        UIHelper.startActivity(getActivity(), UpdatePasswordActivity.class);
    }

    /**
     * Sends the phone-check screen type 1, a title and the cached phone, so it can verify identity
     * before the pay password changes.
     */
    public void updatePayPassword(){
        Bundle bundle = new Bundle();
        bundle.putInt("type",1);
        bundle.putString("title","身份验证");
        bundle.putString("phone",AppConstants.cache.phone);
        UIHelper.startActivityWithData(getActivity(), ValidatePhoneActivity.class,bundle);
    }

}

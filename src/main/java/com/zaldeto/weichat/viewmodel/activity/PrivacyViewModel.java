/*
 * Keeps two privacy switches in step across the cached profile, two radio-icon fields and the
 * server: whether friend requests need approval, and whether the user can be found by phone
 * number. Each toggle works out the new flag from its icon, writes it to the cache and sends both
 * flags. If the server rejects the change or the call fails, the changed flag is flipped back and
 * the cache saved again.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AppConstants;
import com.norvezo.library.viewmodel.BaseViewModel;

public class PrivacyViewModel extends BaseViewModel {

    /**
     * The icons start unchecked, and onCreate switches one to radio_checked only when its cached
     * flag is "是". The toggles read the icon, not the string, to decide the new value.
     */
    public final ObservableField<Integer> needValidateRes = new ObservableField<>(R.mipmap.radio_check);
    public final ObservableField<Integer> searchMeRes = new ObservableField<>(R.mipmap.radio_check);
    /**
     * Each flag holds "是" or "否", and onCreate coerces any other cached value, including null, to
     * "否".
     */
    String needAuth = "否";
    String  searchMobile = "否";
    /**
     * Records which switch changed last, 0 for approval and 1 for phone search, so the callback
     * reverts only that one.
     */
    int checkPosition = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("隐私设置");
        needAuth = AppConstants.cache.imFriendEntivity.getNeedAuth();
        searchMobile = AppConstants.cache.imFriendEntivity.getSearchMobile();
        if("是".equals(needAuth)){
            needValidateRes.set(R.mipmap.radio_checked);
        }else{
            needAuth = "否";
        }
        if("是".equals(searchMobile)){
            searchMeRes.set(R.mipmap.radio_checked);
        }else{
            searchMobile = "否";
        }
    }

    public void openAddFriend(){//添加好友需要验证开关
        // An unchecked icon means the new value is "是". The icon changes only after a 200
        // response, so taps made before the reply arrives compute the same value again.
        if(needValidateRes.get()==R.mipmap.radio_check){
            needAuth="是";
        }else{
            needAuth="否";
        }
        checkPosition=0;
        AppConstants.cache.imFriendEntivity.setNeedAuth(needAuth);
        saveCache();
        updatePrivateSetting();

    }

    public void openSearchMe(){//是否通过手机号搜号
        if(searchMeRes.get()==R.mipmap.radio_check){
            searchMobile="是";
        }else{
            searchMobile="否";
        }
        checkPosition=1;
        AppConstants.cache.imFriendEntivity.setSearchMobile(searchMobile);
        updatePrivateSetting();
        saveCache();
    }

    /**
     * 更改个人设置信息
     */
    public void updatePrivateSetting() {

        // Both flags are sent every time, along with the cached notification setting, so one
        // request carries the whole privacy state.
        UserModule.updatePrivateSetting(getActivity(), needAuth, AppConstants.cache.imFriendEntivity.getNewMotification(),
                searchMobile, new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean validateBean) {
                // On status 200 both icons are rebuilt from the two flags, which is the point
                // where the user's tap becomes visible.
                if (validateBean.getStatusCode() == 200) {
                    if("是".equals(needAuth)){
                        needValidateRes.set(R.mipmap.radio_checked);
                    }else{
                        needValidateRes.set(R.mipmap.radio_check);
                    }
                    if("是".equals(searchMobile)){
                        searchMeRes.set(R.mipmap.radio_checked);
                    }else{
                        searchMeRes.set(R.mipmap.radio_check);
                    }
                }else{
                    if(checkPosition==0){
                        // The assignment inside the call flips the field and the cache in one
                        // step; for example, "是" becomes "否". Then the server's message is shown.
                        AppConstants.cache.imFriendEntivity.setNeedAuth(needAuth = needAuth.equals("是") ? "否" : "是");
                    }else if(checkPosition==1){
                        AppConstants.cache.imFriendEntivity.setSearchMobile(searchMobile = searchMobile.equals("是") ? "否" : "是");
                    }
                    saveCache();
                    showToast(validateBean.getStatusMsg());
                }
            }

            @Override
            public void faile() {
                // A network failure reverts the last-changed flag the same way and shows a generic
                // toast.
                if(checkPosition==0){
                    AppConstants.cache.imFriendEntivity.setNeedAuth(needAuth = needAuth.equals("是") ? "否" : "是");
                }else if(checkPosition==1){
                    AppConstants.cache.imFriendEntivity.setSearchMobile(searchMobile = searchMobile.equals("是") ? "否" : "是");
                }
                saveCache();
                showToast("修改失败");
            }
        });

    }

}

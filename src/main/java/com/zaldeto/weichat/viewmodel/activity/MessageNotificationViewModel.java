/*
 * Shows and toggles the new-message reminder setting. The value lives in the cached friend entity
 * as "是" or "否", and messageRemindRes shows it as radio_checked or radio_check. A toggle writes
 * the cache first and then sends the setting to the server. On success the icon changes; on
 * failure the cache is reverted.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AppConstants;
import com.norvezo.library.viewmodel.BaseViewModel;

public class MessageNotificationViewModel extends BaseViewModel {

    String newNotification;
    public final ObservableField<Integer> messageRemindRes = new ObservableField<>(R.mipmap.radio_check);

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("新消息提醒");
        // Any value other than "是", null included, is treated as "否" and leaves the icon at
        // radio_check.
        newNotification = AppConstants.cache.imFriendEntivity.getNewMotification();
        if ("是".equals(newNotification)) {
            messageRemindRes.set(R.mipmap.radio_checked);
        }else {
            newNotification = "否";
        }
    }

    public void messageRemind() {
        // The current icon determines the new value: radio_check becomes "是", and any other icon
        // becomes "否".
        if (messageRemindRes.get() == R.mipmap.radio_check) {
            newNotification = "是";
        } else {
            newNotification = "否";
        }
        AppConstants.cache.imFriendEntivity.setNewMotification(newNotification);

        updatePrivateSetting();
    }

    public void updatePrivateSetting() {
        // The other two private settings are sent back unchanged from the cache.
        UserModule.updatePrivateSetting(getActivity(), AppConstants.cache.imFriendEntivity.getNeedAuth(), newNotification, AppConstants.cache.imFriendEntivity.getSearchMobile(), new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean entity) {
                if ("是".equals(newNotification)) {
                    messageRemindRes.set(R.mipmap.radio_checked);
                } else {
                    messageRemindRes.set(R.mipmap.radio_check);
                }
            }

            @Override
            public void faile() {
                // Writes the opposite of the attempted value, which restores the cached value from
                // before the toggle; the icon stays as it was.
                AppConstants.cache.imFriendEntivity.setNewMotification(newNotification.equals("是") ? "否" : "是");
                showToast("修改失败");
            }
        });
    }
}

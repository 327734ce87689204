/*
 * Binds the message notification layout to a MessageNotificationViewModel that is created once and
 * returned from createBaseModel.
 */
package com.zaldeto.weichat.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.MessageNotificationViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class MessageNotificationActivity extends BaseActivity {
    MessageNotificationViewModel messageNotificationViewModel=new MessageNotificationViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        return messageNotificationViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message_notification;
    }
}

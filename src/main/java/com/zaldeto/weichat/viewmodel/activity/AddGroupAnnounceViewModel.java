/*
 * Backs a screen that creates or edits a group announcement, with its title and body held in
 * observable fields bound to the view. The caller must call update before ok. update records the
 * target group and, when given an existing announcement, switches the screen title and pre-fills
 * both fields. ok checks both fields, then sends an edit request if an announcement was given, or
 * a create request for the group otherwise. It closes the screen only when the reply status is
 * 200, and otherwise shows the server's message.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.view.View;

import com.zaldeto.weichat.bean.GroupAnnouncementBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.StringUtil;
import com.norvezo.library.viewmodel.BaseViewModel;

public class AddGroupAnnounceViewModel extends BaseViewModel {
    public final ObservableField<String> announceTitle = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public String groupId;
    /**
     * Non-null only in edit mode; whether it is set decides which request ok sends, and it
     * supplies the notice id for the edit.
     */
    GroupAnnouncementBean.DataBean dataBean;

    @Override
    public void onCreate() {
        super.onCreate();
        this.showOk.set(View.VISIBLE);
        title.set("添加公告");
    }

    public void update(String groupId,GroupAnnouncementBean.DataBean dataBean){
        this.groupId=groupId;
        this.dataBean=dataBean;
        if(dataBean!=null){
            title.set("修改公告");
            this.announceTitle.set(dataBean.getGroupPublicNoticeTitle());
            this.content.set(dataBean.getGroupPublicNoticeContent());
        }
    }

    @Override
    public void ok() {
        super.ok();
        // The title is checked first, so with both fields empty only the title prompt appears and
        // no request is sent.
        if(StringUtil.isEmpty(announceTitle.get())){
            showToast("请输入公告标题");
            return;
        }
        if(StringUtil.isEmpty(content.get())){
            showToast("请输入公告内容");
            return;
        }
        if(dataBean!=null){
            // The numeric notice id becomes a string by being joined to an empty string.
            ChatModule.editGroupPublicNotice(getActivity(), "" + dataBean.getGroupPublicNoticeId(),  content.get(),  announceTitle.get(), new CallBackListener<ValidateBean>() {
                @Override
                public void onSuccess(ValidateBean baseBean) {
                    if(baseBean.getStatusCode()==200){
                        showToast("修改公告成功");
                        finish();
                    }else{
                        showToast(baseBean.getStatusMsg());
                    }
                }

                @Override
                public void faile() {

                }
            });
        }else{
            ChatModule.setGroupPublicNotice(getActivity(), groupId,  content.get(), announceTitle.get(), new CallBackListener<ValidateBean>() {
                @Override
                public void onSuccess(ValidateBean statusBean) {
                    if(statusBean.getStatusCode()==200){
                        showToast("添加公告成功");
                        finish();
                    }else{
                        showToast(statusBean.getStatusMsg());
                    }
                }

                @Override
                public void faile() {

                }
            });
        }
    }
}

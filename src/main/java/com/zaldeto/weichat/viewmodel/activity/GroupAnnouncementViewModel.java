/*
 * Lists a group's announcements in the base adapter. They are fetched for groupId on update() and
 * again on every onResume() with page reset to 1, so changes made on the add/edit screen show on
 * return. A tap opens that screen with the announcement to edit it, the toolbar action opens it
 * empty to add one, and a long press deletes after confirmation. load() ends pull and load-more at
 * once without fetching.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.chat.AddGroupAnnounceActivity;
import com.zaldeto.weichat.bean.GroupAnnouncementBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.item.GroupAnnounceItem;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.item.EmptyItem;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

public class GroupAnnouncementViewModel extends BaseViewModel {
    public String groupId;

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("群公告");
        adapter.setOnItemLongClickListener((view, position) -> {
            // Ignores the empty placeholder and any other row that is not an announcement.
            if (!(adapter.getItem(position) instanceof GroupAnnounceItem)) {
                return;
            }
            new CommonDialog(getActivity()).setTitle("请问是否要删除该群公告").setLeft("取消").setRight("确定").setCommonListener(new CommonDialog.CommonListener() {
                @Override
                public void ok() {
                    GroupAnnounceItem item = (GroupAnnounceItem) adapter.getItem(position);
                    int id = item.getDataBean().getGroupPublicNoticeId();
                    ChatModule.delGroupPublicNotice(getActivity(), id + "", new CallBackListener<ValidateBean>() {
                        @Override
                        public void onSuccess(ValidateBean bean) {
                            // On success the list reloads from page 1. Other status codes show the
                            // server message.
                            if (bean.getStatusCode() == 200) {
                                page = 1;
                                getGroupPublicNotice();
                            } else {
                                showToast(bean.getStatusMsg());
                            }
                        }

                        @Override
                        public void faile() {

                        }
                    });
                }
            }).show();
        });
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!(adapter.getItem(position) instanceof GroupAnnounceItem)) {
                    return;
                }
                GroupAnnounceItem item = (GroupAnnounceItem) adapter.getItem(position);
                GroupAnnouncementBean.DataBean beal = item.getDataBean();
                Bundle bundle = new Bundle();
                bundle.putString("groupId",groupId);
                // Passing the bean opens the screen on an existing notice. ok() opens the same
                // screen without one to create a new notice.
                bundle.putSerializable("dataBean",beal);
                UIHelper.startActivityWithData(getActivity(), AddGroupAnnounceActivity.class,bundle);
            }
        });
    }

    public void update(String groupId) {
        this.groupId = groupId;
        getGroupPublicNotice();
    }

    @Override
    public void load() {
        super.load();
        refreshComplete();
        loadComplete();
    }

    public void getGroupPublicNotice() {
        ChatModule.getGroupPublicNotice(getActivity(), groupId, new CallBackListener<GroupAnnouncementBean>() {
            @Override
            public void onSuccess(GroupAnnouncementBean bean) {
                parseData(bean.getData());
            }

            @Override
            public void faile() {

            }
        });
    }

    @Override
    public void ok() {
        super.ok();
        Bundle bundle = new Bundle();
        bundle.putString("groupId",groupId);
        UIHelper.startActivityWithData(getActivity(), AddGroupAnnounceActivity.class,bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getGroupPublicNotice();
    }

    @Override
    public BaseItem getEmptyItem() {
        // Placeholder row for an empty list. Both click handlers skip it by its type.
        return new EmptyItem("暂无公告记录", R.mipmap.tongyong_tanchuang);
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }
}

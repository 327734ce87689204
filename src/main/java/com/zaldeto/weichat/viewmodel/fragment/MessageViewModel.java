/*
 * Builds the conversation list. A rebuild reads the current user's stored messages grouped by
 * GROUP_ID, orders them newest first, and posts back through handler to refill the adapter with
 * one friend-derived row, then pinned conversations, then the rest. Four sticky EventBus
 * subscribers trigger the rebuild. They are registered in onCreate and unregistered in onDestroy.
 * A confirmed long press deletes the whole stored conversation behind a row.
 */
package com.zaldeto.weichat.viewmodel.fragment;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.bean.ImGroupEntivity;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.ImFriend;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.AddBlackEvent;
import com.zaldeto.weichat.event.LoadGroupEvent;
import com.zaldeto.weichat.event.LoadMessageEvent;
import com.zaldeto.weichat.item.MessageFragmentItem;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.socket.FromTypeEnum;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

public class MessageViewModel extends BaseViewModel {


    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);

        // The pressed item must be a MessageFragmentItem; its message's getGroupId() names the
        // peer or group whose stored messages will be deleted.
        adapter.setOnItemLongClickListener((view, position) -> {
            final ImMessage imMessage = ((MessageFragmentItem) adapter.getItem(position)).getImMessage();
            //类型为300的消息不可删除
            if (imMessage.getMessageType() != 300){
                new CommonDialog(getActivity())
                        .setLeft("取消").setRight("确定").setTitle("是否删除该消息")
                        .setCommonListener(new CommonDialog.CommonListener() {
                            @Override
                            public void ok() {
                                // For one-to-one chats only messages between the user and the peer
                                // go, e.g. user 7 and peer 42 give USER_ID=7 and ((fromId=42 and
                                // destId=7) or (fromId=7 and destId=42)).
                                if (imMessage.getFromType() == FromTypeEnum.CHAT.getValue()) {
                                    String where = "USER_ID=" + ToolsUtils.getUserId() + " and " + "(" + "(" + "fromId=" + imMessage.getGroupId() + " and " + "destId=" + ToolsUtils.getUserId() + ")" + " or " + "(" + "fromId=" + ToolsUtils.getUserId() + " and " + "destId=" + imMessage.getGroupId() + ")" + ")";
                                    List<ImMessage> imMessages = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder().where(new WhereCondition.StringCondition(where)).list();
                                    AilianApp.getInstance().getDaoSession().getImMessageDao().deleteInTx(imMessages);
                                } else {
                                    // Other sources match any message from or to the group id,
                                    // still limited to the current user's rows.
                                    String where = "USER_ID=" + ToolsUtils.getUserId() + " and " + "(" + "fromId=" + imMessage.getGroupId() + " or destId=" + imMessage.getGroupId() + ")";
                                    List<ImMessage> imMessages = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder().where(new WhereCondition.StringCondition(where)).list();
                                    AilianApp.getInstance().getDaoSession().getImMessageDao().deleteInTx(imMessages);
                                }
                                // Refreshing after the transactional delete drops the removed row
                                // from the list.
                                refresh();
                            }
                        }).show();
            }
        });

    }

    /**
     * Sticky means the last event of this type is also delivered when registering. Page is reset
     * to 1 because showMessage does nothing on other pages.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(ImMessage imMessage) {
        page = 1;
        showMessage();
    }

    @Subscribe(sticky = true , threadMode = ThreadMode.MAIN)
    public void onMessage(AddBlackEvent event) {
        page = 1;
        showMessage();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(LoadMessageEvent event) {
        page = 1;
        showMessage();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(LoadGroupEvent event){
        // On success the group beans in the shared Constant.readyEntivity are replaced before
        // refreshing; on failure nothing changes.
        UserModule.getGroupList(getActivity(), "1", "999999999", new CallBackListener<ImGroupEntivity>() {
            @Override
            public void onSuccess(ImGroupEntivity imGroupEntivity) {
                Constant.readyEntivity.setImGroupBeans(imGroupEntivity.getData());
                refresh();
            }

            @Override
            public void faile() {

            }
        });
    }

    @Override
    public void load() {
        // The base load runs first; the rebuild only takes effect when page is 1.
        super.load();
        showMessage();
    }

    public void showMessage() {
        // Only the first page is built, since one pass loads every conversation.
        if (page == 1) {
            //更新消息
            CommonUtils.getInstance().startRunnable(new Runnable() {
                @Override
                public void run() {
                    // GROUP BY GROUP_ID is appended to the raw where clause, giving one stored row
                    // per conversation for the current user.
                    List<ImMessage> list = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder().where(new WhereCondition.StringCondition("USER_ID=" + ToolsUtils.getUserId() + " " + "GROUP BY GROUP_ID")).list();
                    final List<ImMessage> imMessageList = new ArrayList<>();
                    // Selection by send time: each outer pass picks the newest message not yet
                    // chosen, and a strictly later time wins, so ties keep query order. Send times
                    // 5, 9, 7 come out as 9, 7, 5.
                    for (int i = 0; i < list.size(); i++) {
                        ImMessage imMessage = null;
                        for (ImMessage im : list) {
                            if (imMessageList.contains(im)) {
                                continue;
                            }
                            if (imMessage == null)
                                imMessage = im;
                            if (imMessage.getSendTime() < im.getSendTime()) {
                                imMessage = im;
                            }
                        }
                        if (imMessage != null)
                            imMessageList.add(imMessage);
                    }

                    // Adapter changes happen only in the runnable posted to handler, once the
                    // ordered list is complete.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first keeps repeated rebuilds from stacking duplicate rows.
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                            // The last stored friend becomes an ImMessage by a JSON round trip, so
                            // only fields with matching names carry over; it is always the first
                            // row.
                            List<ImFriend> imFriendList = AilianApp.getInstance().getDaoSession().getImFriendDao().loadAll();
                            if (imFriendList.size() > 0) {
                                ImFriend imFriend = imFriendList.get(imFriendList.size() - 1);
                                String json = gson.toJson(imFriend);
                                ImMessage imMessage = gson.fromJson(json, ImMessage.class);
                                adapter.addItem(new MessageFragmentItem(adapter, imMessage));
                            }

                            List<ImMessage> imMessageTempList = new ArrayList<>();
                            List<ImMessage> imMessagesTempList = new ArrayList<>();
                            for (ImMessage im: imMessageList){
                                // topList holds ids as strings, hence the concatenation; pinned
                                // rows get geoId 999, others 0, and both lists keep newest-first
                                // order.
                                if (AilianCommon.getInstance().topList.contains("" + im.getGroupId())){
                                    im.setGeoId(999);
                                    imMessageTempList.add(im);
                                }else {
                                    im.setGeoId(0);
                                    imMessagesTempList.add(im);
                                }
                            }

                            //添加置顶消息
                            for (ImMessage m : imMessageTempList){
                                adapter.addItem(new MessageFragmentItem(adapter, m));
                            }
                            //添加其他消息
                            for (ImMessage m : imMessagesTempList){
                                adapter.addItem(new MessageFragmentItem(adapter, m));
                            }

                            // One notify covers all added rows; refreshComplete then ends the
                            // refresh state.
                            adapter.notifyDataSetChanged();
                            refreshComplete();
                        }
                    });
                }
            });

        }


    }

    @Override
    public void onResume() {
        // Rebuilds on every return to the foreground.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering to, or holding, this destroyed view model.
        EventBus.getDefault().unregister(this);
    }
}

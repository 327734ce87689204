/*
 * Shows friend requests stored locally in the ImFriend table for the current user and reacts to
 * ImFriendEvent posts from elsewhere in the app. load rebuilds the list from the database on the
 * first page, and each event flag accepts, deletes or closes. Accepting a request not yet known in
 * Constant.readyEntivity calls the server, marks the row read, re-posts the server's
 * ImFriendEntivity and sends a greeting chat message that is also stored and broadcast. The bound
 * OK button clears all of the user's rows after confirmation.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.bean.ImFriendEntivity;
import com.zaldeto.weichat.bean.MsgBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.ImFriend;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.ImFriendEvent;
import com.zaldeto.weichat.item.NewFriendItem;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.IMMessageToJson;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.item.EmptyItem;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

public class NewFriendViewModel extends BaseViewModel {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration here must be paired with the unregister in onDestroy; because onMessage is
        // sticky, the last ImFriendEvent posted before this screen opened is delivered right after
        // registering.
        EventBus.getDefault().register(this);
        title.set("新的好友");
        showOkStr.set("清空");
        showOk.set(View.VISIBLE);
        refresh();
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Non-request rows, such as the empty placeholder, open nothing.
                if (!(adapter.getItem(position) instanceof NewFriendItem)) {
                    return;
                }
                NewFriendItem item = ((NewFriendItem) NewFriendViewModel.this.adapter.getItem(position));
                Bundle bundle = new Bundle();
                bundle.putString("headUrl", item.getImFriend().getImageIconUrl());
                // The requester id goes as a string under contactId and the full ImFriend under
                // newFriend, with hasNewFriend set to true for the detail screen.
                bundle.putString("contactId", "" + item.getImFriend().getFromid());
                bundle.putString("nickName", item.getImFriend().getFromname());
                bundle.putBoolean("hasNewFriend", true);
                bundle.putSerializable("newFriend", item.getImFriend());
                UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), FriendDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void load() {
        super.load();
        refreshComplete();
        loadComplete();
        // Only page 1 builds the list; other pages add nothing, since all rows come from one
        // unpaged query.
        if (page == 1) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            String str = "USER_ID=" + ToolsUtils.getUserId();
            // Raw SQL condition USER_ID=<id>, restricting rows to the signed-in user.
            List<ImFriend> imFriends = AilianApp.getInstance().getDaoSession().getImFriendDao().queryBuilder().where(new WhereCondition.StringCondition(str)).list();
            for (ImFriend imFriend : imFriends) {
                adapter.addItem(new NewFriendItem(imFriend));
            }
            adapter.notifyDataSetChanged();
            // When the user has no rows, the empty item is shown as the only entry.
            if (adapter.getItemCount() == 0) {
                adapter.addItem(getEmptyItem());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(final ImFriendEvent imFriendEvent) {
        // Flag 1 accepts, 2 deletes the row, 3 closes the screen; any other flag is ignored.
        switch (imFriendEvent.flag) {
            case 1:
                com.zaldeto.weichat.bean.ImFriendBean entity = Constant.readyEntivity.getFriendEntivityById("" + imFriendEvent.imFriend.getFromid());
                // A null entity means the sender is not yet in the cached friend list, so the
                // server must accept first; otherwise only the local row is marked read.
                if (null == entity) {
                    UserModule.acceptRequest(getActivity(), "" + imFriendEvent.imFriend.getFromid(), "1", new CallBackListener<ImFriendEntivity>() {
                        @Override
                        public void onSuccess(ImFriendEntivity imFriendEntivity) {
                            imFriendEvent.imFriend.setIsRead(true);
                            AilianApp.getInstance().getDaoSession().getImFriendDao().update(imFriendEvent.imFriend);
                            refresh();
                            // Re-posts the server's friend entity on the bus for other
                            // subscribers.
                            EventBus.getDefault().post(imFriendEntivity);
                            String content = "我通过了你的朋友验证请求，现在我们可以聊天了";
                            int messageType = 34;
                            // The requester's fromid is passed as the groupId argument, which is
                            // stored as the message's group id.
                            sendMessage(content, messageType, imFriendEvent.imFriend.getFromid());
                        }

                        @Override
                        public void faile() {
                        }
                    });
                } else {
                    imFriendEvent.imFriend.setIsRead(true);
                    AilianApp.getInstance().getDaoSession().getImFriendDao().update(imFriendEvent.imFriend);
                    refresh();
                }
                break;
            case 2:
                AilianApp.getInstance().getDaoSession().getImFriendDao().delete(imFriendEvent.imFriend);
                refresh();
                break;
            case 3:
                finish();
                break;
        }
    }

    /**
     * 发送消息
     */
    public void sendMessage(String content, int messageType, long groupId) {
        MsgBean addFriendMsgBean = new MsgBean();
        addFriendMsgBean.setMessageBubbleName("");
        addFriendMsgBean.setMsgString(content);

        String data = gson.toJson(addFriendMsgBean);
        // Builds the message with the current user as sender and the cached own profile's id and
        // head URL; the remaining fixed arguments are passed as they stand.
        ImMessage imMessage = ToolsUtils.getImMessage(1, 1, 0, messageType, UUID.randomUUID().toString(), ToolsUtils.getUserId(), 1, groupId, data, 34,
                System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + AppConstants.cache.imFriendEntivity
                        .getUserId(), 0.0f, AppConstants.cache.imFriendEntivity.getHeadUrl());
        imMessage.setUserId(ToolsUtils.getUserId());
        imMessage.setGroupId(groupId);
        sendMessage(imMessage);
    }

    /**
     * Sends the message JSON over the app connection first, then stores it with status 1 and posts
     * it on the bus for subscribers.
     */
    public void sendMessage(ImMessage message) {
        AilianApp.getInstance().sendMessage(IMMessageToJson.changeJSONObject(message).toString());
        message.setStatus(1);
        AilianApp.getInstance().getDaoSession().getImMessageDao().insert(message);
        EventBus.getDefault().post(message);
    }


    @Override
    public BaseItem getEmptyItem() {
        return new EmptyItem("没有好友记录", R.mipmap.tongyong_tanchuang);
    }

    @Override
    public void ok() {
        super.ok();
        // The count includes the empty placeholder row, so the dialog also appears when no
        // requests exist.
        if (adapter.getItemCount() > 0) {
            new CommonDialog(getActivity())
                    .setLeft("取消")
                    .setRight("确定")
                    .setTitle("是否确定清除加好友通知")
                    .setCommonListener(new CommonDialog.CommonListener() {
                        @Override
                        public void ok() {
                            // Removes only the ImFriend rows matching the USER_ID filter used in
                            // load.
                            AilianApp.getInstance().getDaoSession().getImFriendDao().queryBuilder().where(new WhereCondition.StringCondition("USER_ID=?", ToolsUtils.getUserId())).buildDelete().executeDeleteWithoutDetachingEntities();
                            // Reloads so the list reflects the deletion.
                            refresh();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }

}

/*
 * Backs a contact profile screen. update() fills the bound fields from cached data, then
 * getUserById() and getPreview() refresh them from the server. The text in buttonStr doubles as
 * state, so sendMessage() opens the chat, sends a friend request or accepts a pending one
 * depending on that label. The overflow menu in ok() recommends, blocks or deletes the contact,
 * and block and delete also clear the stored messages. onActivityResult() sends this contact as a
 * card to the friend picked on the share screen, and other screens learn of results through
 * EventBus posts.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FriendCircleDetailActivity;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.activity.chat.ShareBusinessCardActivity;
import com.zaldeto.weichat.activity.chat.ShowImageActivity;
import com.zaldeto.weichat.bean.CirclePreviewBean;
import com.zaldeto.weichat.bean.FriendmpBean;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ImFriendEntivity;
import com.zaldeto.weichat.bean.MsgBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.dialog.MyDialog;
import com.zaldeto.weichat.entities.ImFriend;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.AddBlackEvent;
import com.zaldeto.weichat.event.AddFriendEvent;
import com.zaldeto.weichat.event.DeleteFriendEvent;
import com.zaldeto.weichat.event.ImFriendEvent;
import com.zaldeto.weichat.event.LoadGroupEvent;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.IMMessageToJson;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.view.dialog.AddFriendValidateDialog;
import com.norvezo.library.utils.FastClick;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

public class FriendDetailViewModel extends BaseViewModel {

    public final ObservableField<String> imageUrl = new ObservableField<>("");
    public final ObservableField<String> userName = new ObservableField<>("");
    public final ObservableField<String> ailianNumber = new ObservableField<>("");
    public final ObservableField<String> area = new ObservableField<>("");
    public final ObservableField<String> sign = new ObservableField<>("");
    public final ObservableField<Integer> sex = new ObservableField<>(0);
    /**
     * Holds a View visibility constant for the overflow entry. update() sets GONE for non-friends
     * and for the user's own profile, and an accepted request sets VISIBLE.
     */
    public final ObservableField<Integer> showMore = new ObservableField<>(0);
    /**
     * sendMessage() compares this text, so every label set here must match the strings it checks.
     * onCreate() sets the send-message label, which update() keeps for existing friends.
     */
    public final ObservableField<String> buttonStr = new ObservableField<>("");
    public final ObservableField<String> image1 = new ObservableField<>("");
    public final ObservableField<String> image2 = new ObservableField<>("");
    public final ObservableField<String> image3 = new ObservableField<>("");
    /**
     * Id of the profile shown, set by update(). Every server call and message query here uses it,
     * so update() must run before any of them.
     */
    String contactId;
    /**
     * Starts true and turns false only in update(), when the id is neither a cached friend nor the
     * user's own. Accepting a pending request sets it back. toFriendCircleDetail() is gated by it.
     */
    boolean isFriend = true;
    /**
     * When true, together with newFriend, the button accepts the waiting request instead of
     * sending a new one.
     */
    boolean hasNewFriend;
    ImFriend newFriend;

    /**
     * Request code that onActivityResult() matches to the share-card screen.
     */
    public static final int SHARE_CARD = 0x1111;

    @Override
    public void onCreate() {
        super.onCreate();
        buttonStr.set(getString(R.string.send_message));
        // Paired with the unregister in onDestroy(). EventBus registration needs at least one
        // @Subscribe method on the class, which onMessage() supplies.
        EventBus.getDefault().register(this);
    }

    public void update(String imageUrl, String id, String userName, boolean hasNewFriend, ImFriend newFriend) {
        contactId = id;
        this.hasNewFriend = hasNewFriend;
        this.newFriend = newFriend;
        this.imageUrl.set(imageUrl);
        // Shows the id with a label prefix before the server profile arrives.
        ailianNumber.set("爱链号：" + id);

        this.userName.set(userName);

        // The numeric user id is turned into text before comparing with the string id, so user 42
        // against id "42" counts as self.
        if (Constant.readyEntivity.getFriendEntivityById(id) == null && !(ToolsUtils.getUserId() + "").equals(id)) {
            if (!hasNewFriend) {
                buttonStr.set(getString(R.string.add_friend));
            } else {
                buttonStr.set("同意加好友");
            }
            isFriend = false;
            showMore.set(View.GONE);
        }
        // On the user's own profile the overflow is hidden but the send-message label from
        // onCreate() stays, so sendMessage() stops with a toast instead of opening a chat.
        if ((ToolsUtils.getUserId() + "").equals(id)) {
            showMore.set(View.GONE);
        }
        // Both requests answer independently and fill fields as each returns. requestFriend()
        // depends on the first one having succeeded.
        getUserById();
        getPreview();
    }

    public void sendMessage() {
        // Any label other than send-message means the contact is not yet a friend.
        if (buttonStr.get().equals(getString(R.string.send_message))) {
            if ((ToolsUtils.getUserId() + "").equals(contactId)) {
                showToast("不能跟自己聊天");
                return;
            }
            // Drops a repeated tap so a double tap does not open two chat screens.
            if (!FastClick.isFastClick()) {
                // Closes an open chat screen first so only one exists, and this profile finishes
                // after the new chat is launched.
                AilianApp.getInstance().closeActivity(ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("fromId", contactId);
                UIHelper.startActivityWithData(getActivity(), ChatActivity.class, bundle);
                finish();
            }

        } else {
            if (!hasNewFriend) {
                requestFriend();
            } else {
                // Accepts the request from newFriend's sender. On success the record is marked
                // read and saved, the friend bean is posted, a greeting is sent to the sender and
                // the button returns to send-message.
                UserModule.acceptRequest(getActivity(), newFriend.getFromid() + "", "1", new CallBackListener<ImFriendEntivity>() {
                    @Override
                    public void onSuccess(ImFriendEntivity bean) {
                        newFriend.setIsRead(true);
                        isFriend = true;
                        showMore.set(View.VISIBLE);
                        AilianApp.getInstance().getDaoSession().getImFriendDao().update(newFriend);
                        refresh();
                        EventBus.getDefault().post(bean);
                        sendMessage("我通过了你的朋友验证请求，现在我们可以聊天了", 34, newFriend.getFromid());
                        buttonStr.set(getString(R.string.send_message));
                        ImFriendEvent eimFriendEvent = new ImFriendEvent(3, newFriend);
                        EventBus.getDefault().post(eimFriendEvent);
                    }

                    @Override
                    public void faile() {

                    }
                });
            }

        }
    }


    /**
     * Wraps the text in a MsgBean JSON body and builds an outgoing ImMessage addressed to groupId.
     * The user id and head URL come from AppConstants.cache.imFriendEntivity, which must already
     * be filled.
     */
    public void sendMessage(String s, int contentType, long groupId) {
        MsgBean msgBean = new MsgBean();
        msgBean.setMessageBubbleName("");
        msgBean.setMsgString(s);
        String content = gson.toJson(msgBean);
        ImMessage imMessage = ToolsUtils.getImMessage(1, 1, 0, contentType, UUID.randomUUID().toString(), ToolsUtils.getUserId(), 1, groupId, content, 34, System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + AppConstants.cache.imFriendEntivity.getUserId(), 0.000000f, AppConstants.cache.imFriendEntivity.getHeadUrl());
        imMessage.setUserId(ToolsUtils.getUserId());
        imMessage.setGroupId(groupId);
        sendMessage(imMessage);
    }

    /**
     * The JSON is sent before status is set to 1, so the sent copy carries the status from
     * getImMessage while the stored row has 1. The post lets open chat lists show the message.
     */
    public void sendMessage(ImMessage message) {
        AilianApp.getInstance().sendMessage(IMMessageToJson.changeJSONObject(message).toString());
        message.setStatus(1);
        AilianApp.getInstance().getDaoSession().getImMessageDao().insert(message);
        EventBus.getDefault().post(message);
    }

    /**
     * Opens the image viewer with a one-element JSON list holding the current avatar URL.
     */
    public void lookAvatar() {
        Bundle bundle = new Bundle();
        List<String> imgList = new ArrayList<>();
        imgList.add(imageUrl.get());
        bundle.putString("imageList", new Gson().toJson(imgList));
        UIHelper.startActivityWithData(getActivity(), ShowImageActivity.class, bundle);
    }

    /**
     * Last server profile. It is null until getUserById() succeeds, and requestFriend() refuses to
     * run without it.
     */
    ImFriendEntivity imFriendEntivity;

    public void getUserById() {
        UserModule.getUserById(getActivity(), contactId, new CallBackListener<ImFriendEntivity>() {
            @Override
            public void onSuccess(ImFriendEntivity bean) {
                // Rewrites the name and avatar on every stored message this contact sent to the
                // current user, so older chat rows show the fresh profile.
                List<ImMessage> list = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder().where(new WhereCondition.StringCondition("USER_ID=? and fromId=?", ToolsUtils.getUserId(), contactId)).list();
                for (ImMessage imMessage : list) {
                    imMessage.setFromname(bean.getData().getNickname());
                    imMessage.setImageIconUrl(bean.getData().getHeadUrl());
                    AilianApp.getInstance().getDaoSession().getImMessageDao().update(imMessage);
                }
                imFriendEntivity = bean;
                imageUrl.set(bean.getData().getHeadUrl());
                userName.set(bean.getData().getNickname());
                // Without a province the area shows a not-set text. The city appears only next to
                // a province.
                if (!TextUtils.isEmpty(bean.getData().getProvince())) {
                    area.set("地区：" + bean.getData().getProvince() + "  " + bean.getData().getCity());
                } else {
                    area.set("地区：暂未设置");
                }

                // Only the two known values set an icon. Any other value leaves sex as it was, at
                // first 0.
                if ("男".equals(bean.getData().getSex())) {
                    sex.set(R.mipmap.manimg);
                } else if ("女".equals(bean.getData().getSex())) {
                    sex.set(R.mipmap.womenimg);
                }
                sign.set(bean.getData().getSign());
            }

            @Override
            public void faile() {

            }
        });
    }

    /**
     * Reads only the first preview entry, a comma-separated URL list, into up to three thumbnails.
     * For example, "a,b" fills image1 and image2 and leaves image3 unchanged. An empty entry
     * splits into one empty string, so image1 becomes empty.
     */
    public void getPreview() {
        UserModule.getImgByUserId(getActivity(), contactId, new CallBackListener<CirclePreviewBean>() {
            @Override
            public void onSuccess(CirclePreviewBean bean) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    String img = bean.getData().get(0);
                    if (img.split(",").length > 0)
                        image1.set(img.split(",")[0]);
                    if (img.split(",").length > 1)
                        image2.set(img.split(",")[1]);
                    if (img.split(",").length > 2)
                        image3.set(img.split(",")[2]);
                }
            }

            @Override
            public void faile() {

            }
        });
    }

    public void requestFriend() {
        if (imFriendEntivity == null) {
            showToast("没有加载出该好友");
            return;
        }
        // If the contact requires verification, the dialog collects a note and passes it on.
        // Otherwise the request goes out with empty text.
        if ("是".equals(imFriendEntivity.getData().getNeedAuth())) {
            new AddFriendValidateDialog(getActivity()).setOnShowMessage(new AddFriendValidateDialog.OnShowMessage() {
                @Override
                public void message(String s) {
                    requestFriend(s);
                }
            }).show();
        } else {
            requestFriend("");
        }

    }

    public void requestFriend(String text) {
        UserModule.requestFriend(getActivity(), text, "1", contactId, new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean bean) {
                //验证添加好友
                if (Constant.readyEntivity.getFriendEntivityById(contactId) != null) {
                    // If the contact is already in the friend cache after the request, the button
                    // switches to send-message.
                    buttonStr.set(getString(R.string.send_message));
                    // The cached profile becomes an ImFriendBean through a Gson round trip, which
                    // copies the fields whose JSON names match.
                    Constant.readyEntivity.getFriendsInfo().add(gson.fromJson(gson.toJson(imFriendEntivity), ImFriendBean.class));
                } else {
                    // Otherwise the request waits on the other side, so this screen closes after
                    // notifying listeners.
                    showToast("添加成功，等待好友验证信息");
                    EventBus.getDefault().post(new AddFriendEvent());
                    finish();
                }
            }

            @Override
            public void faile() {

            }
        });
    }

    public void toFriendCircleDetail() {
        if (isFriend) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", contactId);
            UIHelper.startActivityWithData(getActivity(), FriendCircleDetailActivity.class, bundle);
        } else {
            showToast("非好友无法查看对方朋友圈");
        }

    }


    @Override
    public void ok() {
        super.ok();
        // The switch matches the same literal labels that are passed to the dialog, so a label
        // changed in one place must change in the other.
        MyDialog.ShowDialog(getActivity(), "", new String[]{"把他推荐给朋友", "加入黑名单", "删除"}, item -> {
            switch (item) {
                case "删除":
                    MainModule.delFriend(getActivity(), contactId, new CallBackListener<ValidateBean>() {
                        @Override
                        public void onSuccess(ValidateBean bean) {
                            // Removes the contact from the in-memory friend list, then deletes
                            // every stored message between the two users, in either direction, for
                            // the current account. Other screens are notified before this one
                            // closes.
                            Constant.readyEntivity.getFriendsInfo().remove(Constant.readyEntivity.getFriendEntivityById(contactId));
                            List<ImMessage> list = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder().where(new WhereCondition.StringCondition("USER_ID=? and ((fromId=? and destId=?) or (fromId=? and destId=?))", ToolsUtils.getUserId(), contactId, ToolsUtils.getUserId(), ToolsUtils.getUserId(), contactId)).list();
                            AilianApp.getInstance().getDaoSession().getImMessageDao().deleteInTx(list);
                            EventBus.getDefault().post(new DeleteFriendEvent(contactId));
                            EventBus.getDefault().post(new LoadGroupEvent());
                            finish();
                        }

                        @Override
                        public void faile() {

                        }
                    });

                    break;
                case "加入黑名单":
                    MainModule.setBlock(getActivity(), contactId, new CallBackListener<ValidateBean>() {
                        @Override
                        public void onSuccess(ValidateBean bean) {
                            // Only status 200 counts as success. Other codes show the server
                            // message and keep the screen open.
                            if (bean.getStatusCode() == 200) {
                                showToast(getString(R.string.add_black_list_success));
                                String where = "USER_ID=? and ((fromId=? and destId=?) or (fromId=? and destId=?))";
                                List<ImMessage> list = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder().where(new WhereCondition.StringCondition(where, ToolsUtils.getUserId(), contactId, ToolsUtils.getUserId(), ToolsUtils.getUserId(), contactId)).list();
                                AilianApp.getInstance().getDaoSession().getImMessageDao().deleteInTx(list);
                                EventBus.getDefault().post(new AddBlackEvent(contactId));
                                finish();
                            } else {
                                showToast(bean.getStatusMsg());
                            }
                        }

                        @Override
                        public void faile() {

                        }
                    });
                    break;
                case "把他推荐给朋友":
                    // The chosen friend comes back through onActivityResult() under SHARE_CARD.
                    UIHelper.startActivityForResult(getActivity(), ShareBusinessCardActivity.class, SHARE_CARD);
                    break;
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The local contactId is the chosen recipient. The card itself describes this profile
        // through this.contactId and the shown name and avatar.
        if (resultCode == Activity.RESULT_OK && requestCode == SHARE_CARD) {
            String contactId = data.getStringExtra("contactId");
            String headUrl = data.getStringExtra("headUrl");
            FriendmpBean bean = new FriendmpBean();
            bean.setContactId(this.contactId);
            bean.setHeadUrl(imageUrl.get());

            bean.setNickName(userName.get());
            // The recipient id is parsed as a long for both the target and the group id, so it
            // must be numeric.
            ImMessage imMessage = ToolsUtils.getImMessage(1, 1, 0, 28, UUID.randomUUID().toString(), ToolsUtils.getUserId(), 1, Long.parseLong(contactId), gson.toJson(bean), 28, System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + contactId, 0.000000f, headUrl);
            imMessage.setUserId(ToolsUtils.getUserId());
            imMessage.setGroupId(Long.parseLong(contactId));
            ToolsUtils.sendMessageSave(imMessage);
            showToast("已发送");
        }
    }

    public void setRemark() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus holds no reference to this model after the screen ends.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeleteFriendEvent event) {
    }
}

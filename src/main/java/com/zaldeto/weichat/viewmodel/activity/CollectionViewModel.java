/*
 * Drives a paged list of saved favorites. onCreate sets a page size of 20 and starts a refresh;
 * the base class's load then calls getFavorite, which passes the server data to parseData or, on
 * error, stops the refresh and load indicators. Tapping an entry arrives as a sticky EventBus
 * ColectionBean and opens a forward/delete dialog: delete calls the server and then refreshes,
 * while forward opens a friend picker for a result. When the picker returns, onActivityResult
 * builds one outgoing message per chosen conversation from the favorite's content and category,
 * then saves it.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.chat.TransfertoFriendActivity;
import com.zaldeto.weichat.bean.ColactionModle;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.dialog.MyDialog;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.prividex.bqmm_lib.ColectionBean;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.item.EmptyItem;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionViewModel extends BaseViewModel {

    /**
     * Request code that ties the forward picker launch to the check in onActivityResult.
     */
    public static final int TRANSFERTO = 4642;

    public static boolean isSend;

    @Override
    public void onCreate() {
        super.onCreate();
        // The base class's paging reads this; each request asks for one page of this size.
        pageSize = 20;
        title.set("我的收藏");
        refresh();
        // A sticky subscriber registered here also receives the last ColectionBean posted before
        // registration. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void load() {
        super.load();
        getFavorite();
    }

    public void getFavorite() {
        // The current page number is sent as a string, so load-more and refresh differ only in the
        // page value held by the base class.
        ChatModule.getFavorite(getActivity(), page + "", new CallBackListener<ColactionModle>() {
            @Override
            public void onSuccess(ColactionModle modle) {
                // Only status 200 reaches parseData. Any other status shows the server message and
                // stops both indicators itself, because parseData never runs.
                if (modle.getStatusCode() == 200) {
                    parseData(modle.getData());
                } else {
                    showToast(modle.getStatusMsg());
                    refreshComplete();
                    loadComplete();
                }
            }

            @Override
            public void faile() {
                refreshComplete();
                loadComplete();
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(final ColectionBean colectionBean) {
        MyDialog.ShowDialog(getActivity(), "", new String[]{"转发", "删除"}, new MyDialog.DialogItemClickListener() {
            @Override
            public void confirm(String name) {

                switch (name) {
                    case "转发":
                        Bundle bundle = new Bundle();
                        // The whole bean travels as JSON under "content". The picker must return
                        // it under the same key, because onActivityResult reads "content" back.
                        bundle.putString("content", gson.toJson(colectionBean));
                        UIHelper.startActivityForResultWithData(getActivity(), TransfertoFriendActivity.class, bundle, TRANSFERTO);
                        break;
                    case "删除":
                        // The page is reset before deleting, so the refresh after success reloads
                        // the list from the first page.
                        page = 1;
                        ChatModule.delFavorite(getActivity(), colectionBean.getUserFavoriteId()+"", new CallBackListener<ValidateBean>() {
                            @Override
                            public void onSuccess(ValidateBean o) {
                                refresh();
                            }

                            // A failed delete leaves the list unchanged and shows nothing.
                            @Override
                            public void faile() {

                            }
                        });

                        break;
                }

            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == TRANSFERTO) {
            // A JSON array of ImMessage, one per conversation picked as a forward target; only
            // fromType and groupId are taken from each entry.
            String str = data.getStringExtra("imMessages");

            String content = data.getStringExtra("content");
            ColectionBean c = gson.fromJson(content, ColectionBean.class);
            List<ImMessage> listBean = gson.fromJson(str, new TypeToken<List<ImMessage>>() {
            }.getType());
            String sendMsg = c.getFavoriteContent();
            int msgType = 0;
            int msgCode = 0;
            // Maps the favorite category string to a (msgCode, msgType) pair; for example "4"
            // gives code 27 and type 30. An unmatched category leaves both at 0.
            switch (c.getFavoriteCategory()) {
                case "1":
                    // valid JSON content is forwarded as type 34, anything else as plain type 3
                    msgCode = 34;
                    msgType = 34;
                    // The result of has() is discarded; only whether parsing throws matters. A
                    // plain string such as "hello" throws and drops to 3/3.
                    try {
                        new JSONObject(sendMsg).has("msgCodes");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msgCode = 3;
                        msgType = 3;
                    }
                    break;
                case "2":
                    msgCode = 3;
                    msgType = 3;
                    break;
                case "3":
                    msgCode = 5;
                    msgType = 16;
                    break;
                case "4":
                    msgCode = 27;
                    msgType = 30;
                    break;
                case "5":
                    msgCode = 29;
                    msgType = 29;
                    break;
            }

            // Each target gets a fresh UUID, the current time for both timestamps, and the current
            // user as sender. The conversation key is userId_groupId, so user 7 forwarding to
            // group 12 gives "7_12".
            for (ImMessage bean : listBean) {
                ImMessage imMessage =ToolsUtils.getImMessage(1, 1, 0, msgCode, UUID.randomUUID().toString(), ToolsUtils.getUserId(), bean.getFromType(), bean.getGroupId(), sendMsg, msgType, System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + bean.getGroupId(), (float) 0, ToolsUtils.getHeaderUrl());
                // The send state, user id and group id are set explicitly on the built message
                // before it is handed to sendMessageSave.
                imMessage.setSendState(1);
                imMessage.setUserId(ToolsUtils.getUserId());
                imMessage.setGroupId(bean.getGroupId());
                ToolsUtils.sendMessageSave(imMessage);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BaseItem getEmptyItem() {
        return new EmptyItem("暂无收藏记录", R.mipmap.tongyong_tanchuang);
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }


}

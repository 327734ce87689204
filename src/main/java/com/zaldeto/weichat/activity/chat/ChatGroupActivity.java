/*
 * Runs a group chat screen, wiring text, sticker, voice and "+" panel input to ChatGroupViewModel
 * and showing messages through the adapter that BaseActivity supplies. onCreate reads the "fromId"
 * extra, looks the group up in Constant.readyEntivity, hands it to the view model, and then asks
 * the server for group info and the member list. The member fetch runs again on every onResume and
 * on each AddGroupMemberEvent, and it fills the shared Constant.searchUserEntity, which finish()
 * sets back to null. Subscribers only receive events between the register in onCreate and the
 * unregister in finish() or onDestroy().
 */
package com.zaldeto.weichat.activity.chat;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ImGroupBean;
import com.zaldeto.weichat.bean.MsgBean;
import com.zaldeto.weichat.bean.SearchUserBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.bean.VoiceBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.databinding.ActivityChatGroupBinding;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.AddGroupMemberEvent;
import com.zaldeto.weichat.event.ChatBottomEvent;
import com.zaldeto.weichat.event.EmptyMessageEvent;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.view.RecordButton;
import com.zaldeto.weichat.viewmodel.activity.ChatGroupViewModel;
import com.prividex.bqmm_lib.BqmmUtilsBean;
import com.norvezo.library.utils.BindingUtil;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.HttpAssist;
import com.norvezo.library.utils.ToastUtil;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述：群聊界面
 */

public class ChatGroupActivity extends BaseActivity<ActivityChatGroupBinding> {
    EditText etMsg;
    Button btSend;
    /**
     * createBaseModel returns this same instance, so BaseActivity and this screen work on one view
     * model.
     */
    ChatGroupViewModel chatGroupViewModel = new ChatGroupViewModel();
    /**
     * The sticker helper is bound to the input field, the keyboard panel and the send button in
     * onCreate.
     */
    public BqmmUtilsBean bqmmUtilsBean = new BqmmUtilsBean();
    /**
     * Holds the last non-empty text typed. Emptying the field does not reset it, and
     * onSendMixedMessage uses it when the library passes an empty string.
     */
    String message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in finish() or onDestroy(). The three onMessage subscribers below depend on
        // this registration.
        EventBus.getDefault().register(this);
        mBinding.rvMessage.setHasFixedSize(true);
        mBinding.rvMessage.setLayoutManager(getLayoutManager());
        mBinding.rvMessage.setAdapter(adapter);
        // Jumps to the newest message, which is the last adapter position.
        mBinding.rvMessage.scrollToPosition(adapter.getItemCount() - 1);
        mBinding.rvMessage.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy means the list is scrolling back toward earlier items. That closes
                // the soft keyboard if it is open, hides both bottom panels and resets the face
                // icon.
                if (dy < 0) {
                    if (chatGroupViewModel.inputVisible) {
                        hideKeyboard();
                    }
                    chatGroupViewModel.face.set(R.mipmap.emoji);
                    chatGroupViewModel.showKeybordlayout.set(View.GONE);
                    chatGroupViewModel.showUserFunction.set(View.GONE);
                }
            }
        });
        // The layout may have no refresh view. When it does, a pull asks the base view model for
        // the next page through loadMore.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    baseViewModel.loadMore();
                }
            });
        }
        // Setup is skipped when there are no extras, when readyEntivity is null or when the group
        // is not found. A null or non-numeric "fromId" makes Long.valueOf throw
        // NumberFormatException.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String fromId = bundle.getString("fromId");
            if (Constant.readyEntivity != null) {
                ImGroupBean imGroupBean = Constant.readyEntivity.getIdGroupsInfo(Long.valueOf(fromId));
                if (imGroupBean != null) {
                    // getGroupInfo completes asynchronously, but update sets the view model's
                    // group right away. The member fetch needs idGroupsInfo, hence the null check
                    // after update.
                    getGroupInfo(fromId);
                    chatGroupViewModel.update(imGroupBean);
                    if (null != chatGroupViewModel.idGroupsInfo) {
                        getGroupMember(chatGroupViewModel.idGroupsInfo.getGroupsId() + "");
                    }
                }
            }
        }
        addOnSoftKeyBoardVisibleListener(this, new OnSoftKeyBoardVisibleListener() {
            @Override
            public void onSoftKeyBoardVisible(boolean softKeybordVisible) {
                // inputVisible is read by the scroll listener above to decide whether hideKeyboard
                // is needed.
                chatGroupViewModel.inputVisible = softKeybordVisible;
                if (softKeybordVisible) {
                    chatGroupViewModel.face.set(R.mipmap.emoji);
                    // The panel reset and scroll are posted to the handler, so they run after this
                    // visibility callback has returned.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollBottom();
                            chatGroupViewModel.face.set(R.mipmap.emoji);
                            chatGroupViewModel.showKeybordlayout.set(View.GONE);
                            chatGroupViewModel.showUserFunction.set(View.GONE);
                        }
                    });
                }
            }
        });
        // Both views are found by child position, not by id. The second child of ll_edit is a
        // LinearLayout whose first child is the EditText, and the first child of cv_send is the
        // button. Reordering those layouts makes these casts fail.
        etMsg = (EditText) ((LinearLayout) ((LinearLayout) findViewById(R.id.ll_edit)).getChildAt(1)).getChildAt(0);
        btSend = (Button) ((FrameLayout) findViewById(R.id.cv_send)).getChildAt(0);
        // The view model receives the input field and the message list and works on these views
        // directly.
        chatGroupViewModel.etMsg = etMsg;
        chatGroupViewModel.list = mBinding.rvMessage;
        // Each entry of the "+" panel carries its ChatBottomEvent flag as tag: a tap hands it on.
        for (int flag : new int[]{ChatBottomEvent.PICTURE, ChatBottomEvent.VIDEO, ChatBottomEvent.VIDEOOBEDIENT, ChatBottomEvent.LOCATION,
                ChatBottomEvent.SENDCARD, ChatBottomEvent.FILE, ChatBottomEvent.VOICEINPUT, ChatBottomEvent.COLLECTION}) {
            View entry = mBinding.getRoot().findViewWithTag(String.valueOf(flag));
            // An entry without a matching tag is skipped. Each lambda captures its own loop value
            // of flag.
            if (entry != null) entry.setOnClickListener(v -> EventBus.getDefault().post(new ChatBottomEvent(flag)));
        }
        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including one that empties the field, is still forwarded to
                // onTextChangedSearch.
                if (!TextUtils.isEmpty(s)) {
                    message = s.toString();
                }
                chatGroupViewModel.onTextChangedSearch(s.toString());
            }
        });
        // The sticker keyboard container is the first child of ll_keybord.
        bqmmUtilsBean.initBQmm(etMsg, ((RelativeLayout) ((LinearLayout) findViewById(R.id.ll_keybord)).getChildAt(0)), btSend, new BqmmUtilsBean.IBSendMsgListener() {
            @Override
            public void onSendFace(JSONArray object, String str) {
                // A sticker goes out as MsgBean JSON with msgType "facetype". msgCodes holds the
                // code array as a string, msgString holds the text and the bubble name is empty.
                MsgBean msgBean = new MsgBean();
                msgBean.setMessageBubbleName("");
                msgBean.setMsgCodes(object.toString());
                msgBean.setMsgString(str);
                msgBean.setMsgType("facetype");
                String msg = gson.toJson(msgBean);
                chatGroupViewModel.sendMessage(msg);
            }

            @Override
            public void onSendMixedMessage(String object) {

                if (!TextUtils.isEmpty(object)) {
                    chatGroupViewModel.sendContentMsg(object);
                } else {

                    chatGroupViewModel.sendContentMsg(message);
                }
            }
        });
        mBinding.voiceBtn.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {

            @Override
            public void onFinishedRecord(final String audioPath) {
                // The player is used only to read the clip length and is released at once.
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(audioPath);
                    mediaPlayer.prepare();
                    final int time = mediaPlayer.getDuration();
                    mediaPlayer.release();
                    // This is integer division before the float conversion, so 2999 ms becomes
                    // 2.0: only whole seconds are kept.
                    final float times = time / 1000;
                    // This one timestamp is both the message id and the last part of the message
                    // key.
                    final long messageId = System.currentTimeMillis();
                    final File file = new File(audioPath);
                    // A recording file that does not exist is dropped and nothing is sent.
                    if (file.exists()) {
                        // The upload and the send both run inside this Runnable, which is handed
                        // to CommonUtils.startRunnable.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // If the reply is not JSON or statusCode is not "200", nothing
                                // is sent.
                                String url = HttpAssist.uploadFile(file, "", false);
                                try {
                                    JSONObject urlobj = new JSONObject(url);
                                    if (urlobj.getString("statusCode").equals("200")) {
                                        // The stored audio URL is the first element of the reply's
                                        // "data" array.
                                        url = urlobj.getJSONArray("data").getString(0);
                                    } else {
                                        ToastUtil.getInstance().showToast("文件发送失败");
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.getInstance().showToast("文件发送失败");
                                    return;
                                }
                                VoiceBean voiceBean = new VoiceBean();
                                voiceBean.setUrl(url);
                                voiceBean.setTime((int) times);
                                // Needs idGroupsInfo to be non-null. The message key is
                                // "1-userId-groupId-messageId" and the conversation key is
                                // "userId_groupId". For example, user 7, group 42 and id 1700 give
                                // "1-7-42-1700" and "7_42".
                                ImMessage imMessage = ToolsUtils.getImMessage(1, 1, 0, 5, 1 + "-" + ToolsUtils.getUserId() + "-" + chatGroupViewModel.idGroupsInfo.getGroupsId() + "-" + messageId,
                                        ToolsUtils.getUserId(), 2, chatGroupViewModel.idGroupsInfo.getGroupsId(), gson.toJson(voiceBean), 16, messageId, System.currentTimeMillis(), 0, url, "" + ToolsUtils.getUserId() + "_" + chatGroupViewModel.idGroupsInfo.getGroupsId(), times, ToolsUtils.getHeaderUrl());
                                imMessage.setUserId(ToolsUtils.getUserId());
                                imMessage.setGroupId(chatGroupViewModel.idGroupsInfo.getGroupsId());
                                // The voice message is sent as the VoiceBean JSON (URL plus whole
                                // seconds) wrapped in an ImMessage.
                                chatGroupViewModel.sendMessage(imMessage);
                            }
                        };
                        CommonUtils.getInstance().startRunnable(runnable);
                    }
                } catch (IOException e) {
                    mediaPlayer.release();
                    e.printStackTrace();
                }

            }

            // The remaining recording callbacks have no effect on this screen.
            @Override
            public void readCancel() {

            }

            @Override
            public void onActionDown() {

            }

            @Override
            public void onActionUp() {

            }

            @Override
            public void onActionMove() {

            }

            @Override
            public void noCancel() {
            }
        });
    }

    /**
     * Uses etMsg's window token, so it depends on onCreate having assigned etMsg.
     */
    @Override
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etMsg.getWindowToken(), 0);
    }

    /**
     * @param groupId
     * @描述 获取群组的信息
     */
    public void getGroupInfo(String groupId) {
        // The server reply's data is stored in the shared AilianCommon.imGroupBean, not in the
        // view model. A failed request is ignored.
        UserModule.getGroupById(getActivity(), groupId, new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean validateBean) {
                // Serialising and then parsing with gson turns the untyped data into an
                // ImGroupBean.
                AilianCommon.getInstance().imGroupBean = gson.fromJson(gson.toJson(validateBean.getData()), ImGroupBean.class);
            }

            @Override
            public void faile() {

            }
        });
    }

    @Override
    public void openKeyboard() {
        // Focus is requested first so the keyboard opened by super targets the message field.
        etMsg.requestFocus();
        super.openKeyboard();
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return chatGroupViewModel;
    }

    /**
     * @param groupId
     * @描述 获取当前群的成员
     */
    public void getGroupMember(String groupId) {
        // Fetches page "1" with size "50" for the current user. The result is also published
        // through Constant.searchUserEntity for other screens.
        ChatModule.getGroupMemberList(getActivity(), groupId, ToolsUtils.getUserId() + "", "1", "50", new CallBackListener<SearchUserBean>() {
            @Override
            public void onSuccess(SearchUserBean userBean) {
                if (userBean.getStatusCode() == 200) {
                    Constant.searchUserEntity = userBean;
                    // Loads the current user's own chat background into chatBack, if the user
                    // appears in the returned page.
                    ImFriendBean imFriendBean = Constant.searchUserEntity.getData().getFriendEntivityById(ToolsUtils.getUserId());
                    if (null != imFriendBean) {
                        BindingUtil.load(mBinding.chatBack, imFriendBean.getGroupMemberBgurl());
                    }
                    // The count comes from the server total, not from the page size. For example,
                    // group "Team" with total 63 shows "Team(63)" even though only 50 members were
                    // fetched.
                    chatGroupViewModel.title.set(chatGroupViewModel.idGroupsInfo.getGroupName() + "(" + userBean.getData().getTotal() + ")");
                    adapter.notifyDataSetChanged();
                } else {
                    // On any non-200 status, the view model's messages are deleted, the server
                    // message is shown and the screen closes after 1000 ms. Closing goes through
                    // finish(), so its cleanup runs. A network failure does nothing.
                    chatGroupViewModel.deleteAll();
                    ToastUtil.getInstance().showToast(userBean.getStatusMsg());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }

            }

            @Override
            public void faile() {

            }
        });
    }

    /**
     * A membership change re-fetches the member list, which updates the title count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AddGroupMemberEvent event) {
        if (null != chatGroupViewModel.idGroupsInfo) {
            getGroupMember(chatGroupViewModel.idGroupsInfo.getGroupsId() + "");
        }
    }

    /**
     * Any JSONObject posted on the bus that contains "openNickName" redraws the message list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(JSONObject jsonObject) {
        if (jsonObject.has("openNickName")) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @param event
     * @描述 清空记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessage(EmptyMessageEvent event) {
        // Needs at least one message in imMessageList. The newest row is kept in the database with
        // empty content, and every earlier row is deleted in one transaction. For example, with 5
        // messages index 4 is blanked and indexes 0 to 3 are deleted. Because the event is sticky,
        // it is also delivered if it was posted before this screen registered.
        ImMessage imMessage = chatGroupViewModel.imMessageList.get(chatGroupViewModel.imMessageList.size() - 1);
        MsgBean msgBean = new MsgBean();
        msgBean.setMessageBubbleName("");
        msgBean.setMsgString("");
        imMessage.setContent(gson.toJson(msgBean));
        AilianApp.getInstance().getDaoSession().getImMessageDao().update(imMessage);
        if (chatGroupViewModel.imMessageList.size() > 1) {
            List<ImMessage> messageList = new ArrayList<>();
            for (int i = 0; i < chatGroupViewModel.imMessageList.size() - 1; i++) {
                messageList.add(chatGroupViewModel.imMessageList.get(i));
            }
            AilianApp.getInstance().getDaoSession().getImMessageDao().deleteInTx(messageList);
        }
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void scrollBottom() {
        // Lists are stacked from the bottom only once they reach 8 items. A list of 5 stays
        // aligned to the top.
        if (adapter.getItemCount() >= 8) {
            ((LinearLayoutManager) mBinding.rvMessage.getLayoutManager()).setStackFromEnd(true);
        }
        mBinding.rvMessage.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void finish() {
        // The shared-member reset runs only through finish(); EventBus is also unregistered in onDestroy().
        super.finish();
        EventBus.getDefault().unregister(this);
        // Exits the view model, then drops the shared member list that getGroupMember filled.
        chatGroupViewModel.exit();
        Constant.searchUserEntity = null;
    }

    @Override
    protected void onDestroy() {
        // finish() may already have unregistered this screen, so the check keeps this unregister
        // from repeating.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches members each time the screen returns to the front, so membership changes made
        // elsewhere show in the title.
        if (null != chatGroupViewModel.idGroupsInfo) {
            getGroupMember(chatGroupViewModel.idGroupsInfo.getGroupsId() + "");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chat_group;
    }
}

/*
 * Runs a conversation screen backed by ChatViewModel: the message list, text and emoji input, a
 * "+" function panel and hold-to-record voice messages. onCreate wires the list and
 * pull-to-refresh, which calls loadMore. It loads the friend named by the fromId extra and digs
 * the EditText and send Button out of nested layouts, sharing the EditText and the list with the
 * view model. Emoji and mixed messages reach the view model through the bqmm helper's callbacks.
 * Recorded audio is uploaded inside a runnable and then sent as an ImMessage. The view model's
 * face, showKeybordlayout and showUserFunction fields track the input state; scrolling up, the
 * keyboard listener and the back key each reset them.
 */
package com.zaldeto.weichat.activity.chat;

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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.MsgBean;
import com.zaldeto.weichat.bean.VoiceBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.databinding.ActivityChatBinding;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.ChatBottomEvent;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.view.RecordButton;
import com.zaldeto.weichat.viewmodel.activity.ChatViewModel;
import com.prividex.bqmm_lib.BqmmUtilsBean;
import com.prividex.bqmm_lib.PlayerManager;
import com.norvezo.library.utils.BindingUtil;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.HttpAssist;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.norvezo.library.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity<ActivityChatBinding> {


    /**
     * Public and shared with BaseActivity through createBaseModel; onCreate hands it the input
     * field and list.
     */
    public ChatViewModel chatViewModel = new ChatViewModel();
    /**
     * Owns the emoji panel set up in onCreate; it is released through onDestory in onDestroy.
     */
    public BqmmUtilsBean bqmmUtilsBean = new BqmmUtilsBean();
    /**
     * Last non-empty text typed, kept after the field is cleared; onSendMixedMessage sends it when
     * the mixed JSON is empty.
     */
    String message;

    @Override
    protected BaseViewModel createBaseModel() {
        return chatViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.rvMessage.setHasFixedSize(true);
        mBinding.rvMessage.setLayoutManager(getLayoutManager());
        mBinding.rvMessage.setAdapter(adapter);
        mBinding.rvMessage.scrollToPosition(adapter.getItemCount() - 1);
        mBinding.rvMessage.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy < 0 means the list moved toward older messages; that hides the keyboard,
                // closes both panels and restores the emoji icon.
                if (dy < 0) {
                    if (chatViewModel.inputVisible) {
                        hideKeyboard();
                    }
                    chatViewModel.face.set(R.mipmap.emoji);
                    chatViewModel.showKeybordlayout.set(View.GONE);
                    chatViewModel.showUserFunction.set(View.GONE);
                }
            }
        });
        // refreshLayout is inherited and may be null, in which case pull-to-refresh is not wired.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    baseViewModel.loadMore();
                }
            });
        }
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String userIds = bundle.getString("fromId");
            // The friend is looked up only if Constant.readyEntivity exists; otherwise update is
            // skipped and onResume loads no background.
            if (Constant.readyEntivity != null) {
                ImFriendBean imFriendBean = Constant.readyEntivity.getFriendEntivityById(userIds);
                chatViewModel.update(imFriendBean, userIds);
            }
        }
        addOnSoftKeyBoardVisibleListener(this, new OnSoftKeyBoardVisibleListener() {
            @Override
            public void onSoftKeyBoardVisible(boolean visible) {
                chatViewModel.inputVisible = visible;
                // Only the keyboard opening acts here. The scroll and panel reset are posted to
                // handler, so they run after this listener returns.
                if (visible) {
                    chatViewModel.face.set(R.mipmap.emoji);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollBottom();
                            chatViewModel.face.set(R.mipmap.emoji);
                            chatViewModel.showKeybordlayout.set(View.GONE);
                            chatViewModel.showUserFunction.set(View.GONE);
                        }
                    });
                }
            }
        });
        LinearLayout linearLayout = findViewById(R.id.ll_edit);
        // This follows the layout's structure. The second child of ll_edit is a LinearLayout whose
        // first child is the EditText, and the first child of cv_send is the Button. Reordering
        // those layouts breaks these casts.
        linearLayout = (LinearLayout) linearLayout.getChildAt(1);
        etMsg = (EditText) linearLayout.getChildAt(0);
        FrameLayout frameLayout = findViewById(R.id.cv_send);
        btSend = (Button) frameLayout.getChildAt(0);
        // The view model reads and clears the input and scrolls the list through these references.
        chatViewModel.etMsg = etMsg;
        chatViewModel.list = mBinding.rvMessage;
        // Each entry of the "+" panel carries its ChatBottomEvent flag as tag: a tap hands it on.
        for (int flag : new int[]{ChatBottomEvent.PICTURE, ChatBottomEvent.VIDEO, ChatBottomEvent.VIDEOOBEDIENT, ChatBottomEvent.LOCATION,
                ChatBottomEvent.VOICEINPUT, ChatBottomEvent.COLLECTION, ChatBottomEvent.SENDCARD, ChatBottomEvent.READDELETE,
                ChatBottomEvent.FILE, ChatBottomEvent.READPACK, ChatBottomEvent.TRANSFER}) {
            // findViewWithTag matches the flag's decimal string, for example tag "3" for a flag of
            // 3; entries absent from the layout are skipped.
            View entry = mBinding.getRoot().findViewWithTag(String.valueOf(flag));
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
                // Empty text does not overwrite message, but onTextChangedSearch still receives
                // every change, including "".
                if (!TextUtils.isEmpty(s)) {
                    message = s.toString();
                }
                chatViewModel.onTextChangedSearch(s.toString());
            }
        });
        LinearLayout linearLayout1 = findViewById(R.id.ll_keybord);
        // The emoji panel is the first child of ll_keybord and must be a RelativeLayout.
        RelativeLayout faceRelativeLayout = (RelativeLayout) linearLayout1.getChildAt(0);
        //针对emoji表情
        bqmmUtilsBean.initBQmm(etMsg, faceRelativeLayout, btSend,
                new BqmmUtilsBean.IBSendMsgListener() {
                    @Override
                    public void onSendFace(JSONArray faceData, String faceString) {
                        // A face message is a MsgBean serialized with Gson. It carries type
                        // facetype, the face codes as a JSON string, the face text and an empty
                        // bubble name.
                        MsgBean msgBean = new MsgBean();
                        msgBean.setMessageBubbleName("");
                        msgBean.setMsgCodes(faceData.toString());
                        msgBean.setMsgString(faceString);
                        msgBean.setMsgType("facetype");
                        String faceJson = gson.toJson(msgBean);
                        chatViewModel.sendMessage(faceJson);
                    }

                    @Override
                    public void onSendMixedMessage(String mixedJson) {
                        // The helper's mixed JSON is preferred; if it is empty, the last typed
                        // text is sent instead.
                        if (!TextUtils.isEmpty(mixedJson)) {
                            chatViewModel.sendContentMsg(mixedJson);
                        } else {
                            chatViewModel.sendContentMsg(message);
                        }
                        //表情表情和文字混合发送的逻辑
                    }
                });

        mBinding.voiceBtn.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(final String audioPath) {
                // The recording is opened only to read its length, then released before the upload
                // starts.
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(audioPath);
                    mediaPlayer.prepare();
                    int duration = mediaPlayer.getDuration();
                    Log.i("wgd_voice", "onFinishedRecord: =================002====duration===================" +
                            duration);
                    mediaPlayer.release();
                    // duration / 1000 is integer division, so times holds whole seconds: 2750 ms
                    // gives 2.0.
                    final float times = duration / 1000;
                    // One timestamp serves both the message id and the send-time argument, so they
                    // match.
                    long timeflag = System.currentTimeMillis();
                    File file = new File(audioPath);
                    if (file.exists()) {
                        // Upload and send are handed to CommonUtils.startRunnable instead of
                        // running in this callback; a missing file sends nothing.
                        CommonUtils.getInstance().startRunnable(new Runnable() {
                            @Override
                            public void run() {
                                String result = HttpAssist.uploadFile(file, "", false);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // Only statusCode "200" replaces result with the first URL in
                                    // data. On any other status, or a JSON error, nothing is sent.
                                    if (jsonObject.getString("statusCode").equals("200")) {
                                        // On success, result changes from the response JSON to the
                                        // uploaded file's URL, and that URL goes into the message.
                                        result = jsonObject.getJSONArray("data").getString(0);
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
                                voiceBean.setUrl(result);
                                voiceBean.setTime((int) times);
                                // The message id is "1-" plus the own user id, fromId and timeflag
                                // joined by "-": user 7 writing to 42 at time 1000 gives
                                // "1-7-42-1000". The conversation key is "7_42". fromId must parse
                                // as a long, or parseLong throws.
                                ImMessage imMessage = ToolsUtils
                                        .getImMessage(1, 1, 0, 5, "1-" + ToolsUtils
                                                .getUserId() + "-" + chatViewModel.fromId + "-" + timeflag,
                                                ToolsUtils.getUserId(), 1, Long.parseLong(chatViewModel.fromId),
                                                gson.toJson(voiceBean), 16, timeflag, System.currentTimeMillis(), 0,
                                                result, ToolsUtils.getUserId() + "_" + chatViewModel.fromId,
                                                times, ToolsUtils.getHeaderUrl());
                                imMessage.setUserId(ToolsUtils.getUserId());
                                // The group id is set to the partner's id, the same value passed
                                // as receiver above.
                                imMessage.setGroupId(Long.parseLong(chatViewModel.fromId));
                                chatViewModel.sendMessage(imMessage);
                            }
                        });
                    }
                } catch (IOException e) {
                    // If the file cannot be prepared, the player is released and nothing is
                    // uploaded.
                    mediaPlayer.release();
                    e.printStackTrace();
                }
            }

            @Override
            public void onActionDown() {
            }

            @Override
            public void onActionMove() {
            }

            @Override
            public void onActionUp() {
            }

            @Override
            public void readCancel() {
            }

            @Override
            public void noCancel() {

            }
        });
    }


    @Override
    public void scrollBottom() {
        // From 8 messages on, the list stacks from the end so the newest sits at the bottom;
        // shorter lists stay top-aligned. The cast needs a LinearLayoutManager.
        if (adapter.getItemCount() >= 8) {
            ((LinearLayoutManager) mBinding.rvMessage.getLayoutManager()).setStackFromEnd(true);
        }
        mBinding.rvMessage.scrollToPosition(adapter.getItemCount() - 1);
    }

    Button btSend;
    EditText etMsg;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes whatever is open: keyboard, emoji panel or function panel. Only
            // when all are closed does the press reach the default handling.
            if (chatViewModel.inputVisible || chatViewModel.showKeybordlayout.get() == View.VISIBLE || chatViewModel
                    .showUserFunction.get() == View.VISIBLE) {
                hideKeyboard();
                chatViewModel.face.set(R.mipmap.emoji);
                chatViewModel.showKeybordlayout.set(View.GONE);
                chatViewModel.showUserFunction.set(View.GONE);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bqmmUtilsBean.onDestory();
    }

    /**
     * Uses etMsg's window token, so it only works after onCreate has found etMsg.
     */
    @Override
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etMsg.getWindowToken(),
                0);
    }

    @Override
    public void openKeyboard() {
        //请求焦点并弹出软键盘
        etMsg.requestFocus();
        // Focus is moved to etMsg before super opens the keyboard, so typing lands in the message
        // field.
        super.openKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the chat background on each return to the screen, so a changed background URL
        // shows; skipped until a friend is loaded.
        if (chatViewModel.friendEntivityById != null) {
            BindingUtil.load(mBinding.chatBack, chatViewModel.friendEntivityById.getBackgroundUrl());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Voice playback and the speakerphone are stopped before exit, each time the activity
        // finishes.
        PlayerManager.getManager(getActivity()).stop();
        PlayerManager.getManager(getActivity()).stopSpeakerphone();
        chatViewModel.exit();
    }
}

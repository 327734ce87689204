/*
 * Drives a group chat screen. It loads the group's stored messages into a MultiTypeAdapter one
 * page at a time, reacts to EventBus events (incoming messages, long-press actions, taps on cards,
 * files and maps, and bottom-panel buttons), and sends text, pictures, videos, files, locations,
 * cards, forwards, favourites and call invites. update() must run first, because it sets
 * idGroupsInfo and count, which the queries, the paging and the send paths aimed at this group all
 * read. Outgoing rows reach the socket, the list and the local store through
 * sendMessage(ImMessage), which moves itself onto the main thread. Uploads and video work run on
 * CommonUtils worker runnables and post list and loading changes back through handler.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.CollectionActivity;
import com.zaldeto.weichat.activity.FileDisplayActivity;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.activity.ShowMapActivity;
import com.zaldeto.weichat.activity.VideoRecorderActivity;
import com.zaldeto.weichat.activity.chat.AVchatActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupDetailActivity;
import com.zaldeto.weichat.activity.chat.ChooseGroupMemberActivity;
import com.zaldeto.weichat.activity.chat.LocationActivity;
import com.zaldeto.weichat.activity.chat.ShareBusinessCardActivity;
import com.zaldeto.weichat.activity.chat.TransfertoFriendActivity;
import com.zaldeto.weichat.bean.AudioVideoContentBean;
import com.zaldeto.weichat.bean.FriendmpBean;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ImGroupBean;
import com.zaldeto.weichat.bean.ImageBean;
import com.zaldeto.weichat.bean.LocationBean;
import com.zaldeto.weichat.bean.MsgBean;
import com.zaldeto.weichat.bean.PathBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.bean.VedioBean;
import com.zaldeto.weichat.bean.WithdrawBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.dialog.SpeechDialog;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.ChatBottomEvent;
import com.zaldeto.weichat.item.ChatTextItem;
import com.zaldeto.weichat.model.BaseModule;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.socket.FromTypeEnum;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.FileSaveUtil;
import com.zaldeto.weichat.utils.IMMessageToJson;
import com.zaldeto.weichat.utils.ImageCheckoutUtil;
import com.zaldeto.weichat.utils.PictureUtil;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.utils.XFAudioUtil;
import com.prividex.bqmm_lib.BqMessageBean;
import com.prividex.bqmm_lib.ColectionBean;
import com.prividex.bqmm_lib.ShowMessageTextView;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.utils.BitmapUtils;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.HttpAssist;
import com.norvezo.library.utils.PermissionsUtils;
import com.norvezo.library.utils.ToastUtil;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.utils.Utils;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nononsenseapps.filepicker.FilePickerActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatGroupViewModel extends BaseViewModel {
    /**
     * Request codes for the screens this view model starts; onActivityResult switches on them. The
     * compiler rejects duplicate case labels, so any new code must differ from these, from
     * FILE_CODE, from 13107 and from PictureConfig.CHOOSE_REQUEST.
     */
    public static final int LOCAITON_RETURN = 4368;
    public static final int SHARE_CARD = 4369;
    /**
     * Result code of the recorder that takeVideo starts. Its result carries the recorded file as
     * videoUrl.
     */
    protected static final int SMALL_VEDIO = 2131;
    /**
     * Evaluates to 8192 + 1 = 8193. The SHARE_CARD-style switch in onActivityResult reads the
     * chosen members and sends a call invitation under this code.
     */
    protected static final int CHOOSEGROUPMEMBER = 1 << 13 | 1;
    /**
     * Code for the forward screen. The TRANSFERTO case sends one copy of the message for each
     * target it returns.
     */
    public static final int TRANSFERTO = 4642;
    /**
     * Message input field. The voice dialog's onOk writes the recognised text into it.
     */
    public EditText etMsg;
    /**
     * Snapshot of every stored row for this group, taken by update(). Its size seeds count, and
     * the worker started by update() marks each row with status 1.
     */
    public List<ImMessage> imMessageList;
    /**
     * True exactly while the input text is empty, as set by onTextChangedSearch().
     */
    public final ObservableField<Boolean> showAdd = new ObservableField<>(true);
    /**
     * Holds a drawable id, not a flag. sound() compares it with voice_btn_normal to decide which
     * way to toggle, so the id itself encodes text mode versus voice mode.
     */
    public final ObservableField<Integer> sound = new ObservableField<>(R.mipmap.voice_btn_normal);
    /**
     * Drawable id that face() compares with R.mipmap.emoji. While it shows the keyboard icon, the
     * face panel is open.
     */
    public final ObservableField<Integer> face = new ObservableField<>(R.mipmap.emoji);
    /**
     * Visibility of the panel that face() opens. checkUserFunction() and a second face() call set
     * it back to GONE.
     */
    public final ObservableField<Integer> showKeybordlayout = new ObservableField<>(View.GONE);
    /**
     * Visibility of the extra-functions panel. checkUserFunction() flips it, and face() forces it
     * to GONE when it opens its own panel.
     */
    public final ObservableField<Integer> showUserFunction = new ObservableField<>(View.GONE);
    public final ObservableField<Boolean> showVoice = new ObservableField<>(false);
    /**
     * Only read, by face(), to add a delayed second scroll. Nothing in this class changes it.
     */
    public boolean inputVisible = false;
    /**
     * Last processed picture file. It is written on the main thread in onActivityResult and on a
     * worker thread in showDialog, so it is only read right after the assignment in the same
     * block.
     */
    File mCurrentPhotoFile;
    /**
     * Equals 100 * 3072 = 307200. It is compared with length / 8 / 1024: for example, a length of
     * 819200 gives 100, far below it, so that picture is sent directly.
     */
    private static final int IMAGE_SIZE = 100 * 3072;
    /**
     * The chat RecyclerView. onMessage reads canScrollVertically(1) on it to tell whether the user
     * is already at the bottom.
     */
    public RecyclerView list;
    /**
     * Title view handed over by the speech dialog's onEnd. It stays null until then, so
     * recognition text arriving earlier is not displayed.
     */
    TextView titleView;
    /**
     * The open group, set by update(). Its groupsId filters every query and addresses the outgoing
     * group messages.
     */
    public ImGroupBean idGroupsInfo;
    /**
     * Row total for this group. update() sets it, and a local delete in onMessage(BqMessageBean)
     * lowers it by one. loadMessage() derives its page offsets from it.
     */
    long count = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets how many rows loadMessage() reads per page. EventBus delivers the latest sticky
        // event of each subscribed type as soon as register() runs, so the subscribers below can
        // fire right after this call.
        pageSize = 10;
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky main-thread subscription, so the adapter is changed here without posting.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(ImMessage imMessage) {
        // Three kinds of event pass, each only when it is to or from this group: a group message,
        // a message whose content holds both the cancel string and "聊天时长", and a message of
        // type 28.
        if ((imMessage.getFromType() == FromTypeEnum.GROUP.getValue() || !TextUtils.isEmpty(imMessage.getContent()) && imMessage.getContent().contains(getString(R.string.chat_cancle)) && imMessage.getContent().contains("聊天时长") || imMessage.getMessageType() == 28) && (imMessage.getFromid() == idGroupsInfo.getGroupsId() || imMessage.getDestid() == idGroupsInfo.getGroupsId())) {
            // Type 32 content is JSON that names the msgid of the row to replace. A parse failure
            // leaves msgid empty, and the search still runs with that value.
            if (imMessage.getMessageType() == 32) {
                String msgid = "";
                try {
                    JSONObject jsonObject = new JSONObject(imMessage.getContent());
                    msgid = jsonObject.getString("msgid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Linear search in which each item is cast to ChatTextItem. When nothing matches,
                // i ends one past the last index, and the check below drops the event.
                int i = 0;
                for (MultiTypeAdapter.IItem item : adapter.getValues()) {
                    ChatTextItem chatTextItem = (ChatTextItem) item;
                    if (chatTextItem.getImMessage().getMsgId().equals(msgid)) {
                        break;
                    }
                    i++;
                }

                if (i >= adapter.getItemCount()) {
                    return;
                }
                // Both type fields are forced to 32 before the row's message is swapped, and only
                // that one row is redrawn.
                imMessage.setMessageType(32);
                imMessage.setType(32);
                ((ChatTextItem) adapter.getItem(i)).setImMessage(imMessage);
                adapter.notifyItemChanged(i);
            } else {
                //先判断是不是在底部 如果不在 则不自动滚动到底部
                if (!list.canScrollVertically(1)) {
                    // This first scroll runs before the new item is added. The one posted 300 ms
                    // later reaches the inserted row once it has been laid out.
                    scollToBottom();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scollToBottom();
                        }
                    }, 300);
                }
                // The row is appended at the end. The stored copy then gets status 1, the same
                // value that update() and loadMessage() give to rows of an open chat.
                adapter.addItem(new ChatTextItem(adapter, imMessage));
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                imMessage.setStatus(1);
                AilianApp.getInstance().getDaoSession().getImMessageDao().update(imMessage);
            }

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(BqMessageBean bqMessageBean) {
        // text is a serialized ImMessage, and only group messages pass. flag picks the action: 1
        // forwards, 2 collects and 3 withdraws; any other value does nothing.
        final ImMessage imMessage = gson.fromJson(bqMessageBean.text, ImMessage.class);
        if (imMessage.getFromType() != FromTypeEnum.GROUP.getValue()) {
            return;
        }
        switch (bqMessageBean.flag) {
            case 1:
                // The whole message JSON goes to the forward screen, and its result is handled in
                // the TRANSFERTO case of onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("content", bqMessageBean.text);
                UIHelper.startActivityForResultWithData(getActivity(), TransfertoFriendActivity.class, bundle, TRANSFERTO);
                break;
            case 2:

                // Maps the message type to a favourites category string, and the 13107 case of
                // onActivityResult maps the same strings back. For example, a type 3 message is
                // filed as "2". Any type other than 34, 2, 3, 16, 30 and 29 shows a toast, and
                // nothing is saved.
                String type = "";
                //文本
                if (imMessage.getMessageType() == 34 || imMessage.getMessageType() == 2) {
                    type = "1";
                }//图片

                else if (imMessage.getMessageType() == 3) {
                    type = "2";
                }
                //位置
                else if (imMessage.getMessageType() == 16) {
                    type = "3";
                }
                //视频
                else if (imMessage.getMessageType() == 30) {
                    type = "4";
                }
                //文件
                else if (imMessage.getMessageType() == 29) {
                    type = "5";
                } else {
                    showToast(getString(R.string.message_nocoll));
                    break;
                }

                // Saves the favourite with the current user id and the sender's name. A non-200
                // status shows the server's message, and a network failure shows nothing.
                ChatModule.addCollect(getActivity(), type, imMessage.getContent()
                        , ToolsUtils.getUserId() + "", imMessage.getFromname(), new CallBackListener<ValidateBean>() {
                            @Override
                            public void onSuccess(ValidateBean o) {
                                if (o.getStatusCode() == 200) {
                                    showToast("收藏成功");
                                } else {
                                    showToast(o.getStatusMsg());
                                }

                            }

                            @Override
                            public void faile() {

                            }
                        });
                break;
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(bqMessageBean.text);
                    // text also carries sendTime, userId and fromId. Integer division allows a
                    // withdraw while the minute count is at most 2: 179999 ms gives 179 s and then
                    // 2 min, so it passes; 180000 ms gives 3, so it fails.
                    Long sendTime = jsonObject.getLong("sendTime");
                    long aLong = System.currentTimeMillis() - sendTime;
                    boolean is = aLong / 1000 / 60 <= 2;
                    // If the message is too old, or userId differs from fromId, the row is only
                    // deleted from the store and from the list, and nothing is sent to others.
                    if (!is || !jsonObject.getString("userId").equals("" + jsonObject.getString("fromId"))) {
                        AilianApp.getInstance().getDaoSession().getImMessageDao()
                                .delete(imMessage);
                        // The search, removing the item and decrementing count are posted to the
                        // main thread, which keeps count, the paging total, in step with the
                        // deleted row.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                int i3 = 0;
                                for (MultiTypeAdapter.IItem item : adapter.getValues()) {
                                    ChatTextItem chatTextItem = (ChatTextItem) item;
                                    if (chatTextItem.getImMessage().getMsgId().equals(imMessage.getMsgId())) {
                                        break;
                                    }
                                    i3++;
                                }
                                // When no row matches, nothing is removed, but count still drops
                                // by one.
                                if (i3 < adapter.getItemCount()) {
                                    adapter.removeItem(i3);
                                    adapter.notifyDataSetChanged();
                                }
                                count--;
                            }
                        });

                    } else {
                        // Otherwise the withdraw is broadcast, and the row turns into type 32 on
                        // both the list and the store.
                        withdrawMessage(imMessage);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Runs on a worker thread. The content is a WithdrawBean holding only the original msgId, sent
     * as a new type 32 message with a fresh UUID and the session key userId_groupId. Incoming type
     * 32 messages get the same treatment in onMessage(ImMessage), which replaces the row named by
     * msgid.
     */
    private void withdrawMessage(final ImMessage imMessage) {
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                WithdrawBean withdrawBean = new WithdrawBean();
                withdrawBean.setMsgid(imMessage.getMsgId());
                String content = gson.toJson(withdrawBean);


                ImMessage message = ToolsUtils.getImMessage(1
                        , 1, 0, 32, UUID.randomUUID().toString(),
                        ToolsUtils.getUserId(), 2, imMessage.getGroupId(), content, 32,
                        System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + imMessage.getGroupId(), 0f, ToolsUtils.getHeaderUrl());
                // The withdraw is sent from the worker thread. Finding the row and the local change
                // wait for the posted runnable on the main thread.
                AilianApp.getInstance().sendMessage(IMMessageToJson.changeJSONObject(message).toString());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a row sent by the current user with the same msgId counts. The
                        // stored message becomes type 32 even when no row is found, whereas the
                        // list row changes only when it is found.
                        int i = 0;
                        for (MultiTypeAdapter.IItem item : adapter.getValues()) {
                            ChatTextItem chatTextItem = (ChatTextItem) item;
                            if (chatTextItem.getImMessage().getFromid() == ToolsUtils.getUserId() && chatTextItem.getImMessage().getMsgId().equals(imMessage.getMsgId())) {
                                break;
                            }
                            i++;
                        }
                        imMessage.setMessageType(32);
                        imMessage.setType(32);
                        AilianApp.getInstance().getDaoSession().getImMessageDao().update(imMessage);
                        if (i < adapter.getItemCount()) {
                            ((ChatTextItem) adapter.getItem(i)).setImMessage(imMessage);
                            adapter.notifyItemChanged(i);
                        }
                    }
                });
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(final JSONObject object) throws JSONException {

        // Types ShowMessageTextView.shareCard, toFile and toLocation open a friend's detail, a file
        // and a map. Events without "type", or with any other type, are ignored. A missing key
        // throws JSONException out of this method.
        if (object.has("type")) {
            JSONObject jsonObject = null;
            final int t = object.getInt("type");
            switch (t) {
                case ShowMessageTextView.shareCard:
                    jsonObject = object;
                    Bundle bundle = new Bundle();
                    // Only headUrl, contactId and nickName are passed on. The context is the
                    // application's current activity rather than getActivity().
                    bundle.putString("headUrl", jsonObject.getString("headUrl"));
                    bundle.putString("contactId", jsonObject.getString("contactId"));
                    bundle.putString("nickName", jsonObject.getString("nickName"));
                    UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), FriendDetailActivity.class, bundle);
                    break;
                case ShowMessageTextView.toFile:
                    jsonObject = object;
                    final String fileName = jsonObject.getString("fileName");
                    final String fileUrl = jsonObject.getString("fileUrl");
                    // The local copy is named after the last part of fileUrl inside the app's file
                    // directory. When that copy exists, it opens directly; otherwise the file is
                    // downloaded first and then opened from the path the download returns.
                    final String filePath = FileSaveUtil.getFilePath(getActivity()) + FileSaveUtil.getFileNameByPath(fileUrl);
                    File file = new File(filePath);
                    if (file.exists()) {
                        handleFile(fileName, filePath);
                    } else {
                        BaseModule.downloadFile(getActivity(), fileUrl, new BaseModule.DownloadBackCall() {
                            @Override
                            public void onSucess(File file) {
                                String path = file.getAbsolutePath();
                                handleFile(fileName, path);
                            }
                        });
                    }
                    break;
                case ShowMessageTextView.toLocation:
                    jsonObject = object;
                    String mapTitle = jsonObject.getString("title");
                    String mapAddress = jsonObject.getString("addr");
                    double lat = jsonObject.getDouble("lat");
                    // Longitude travels under the key "lut", both in the event and in the bundle
                    // for ShowMapActivity.
                    double lng = jsonObject.getDouble("lut");
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", mapTitle);
                    bundle1.putString("address", mapAddress);
                    bundle1.putDouble("lat", lat);
                    bundle1.putDouble("lut", lng);
                    UIHelper.startActivityWithData(mContext, ShowMapActivity.class, bundle1);
                    break;
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChatBottomEvent(ChatBottomEvent event) {
        // Each bottom-panel button posts one flag. The camera and gallery actions go through the
        // permission check first, and only its success callback opens the recorder or the picker.
        switch (event.flag) {
            case ChatBottomEvent.VIDEO:
                PermissionsUtils.getInstance().chekPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, takeVideo);
                break;
            case ChatBottomEvent.PICTURE:
                PermissionsUtils.getInstance().chekPermissions(getActivity(), NEEDED_PERMISSIONS, permissionsResult);
                break;
            case ChatBottomEvent.VIDEOOBEDIENT:
                // The member data must be loaded first. When CHOOSEGROUPMEMBER returns, the
                // invitees are read from Constant.groupFriends.
                if (Constant.searchUserEntity == null) {
                    showToast("正在加载数据");
                    return;
                }
                UIHelper.startActivityForResult(getActivity(), ChooseGroupMemberActivity.class, CHOOSEGROUPMEMBER);
                break;
            case ChatBottomEvent.SENDCARD:
                UIHelper.startActivityForResult(getActivity(), ShareBusinessCardActivity.class, SHARE_CARD);
                break;
            case ChatBottomEvent.COLLECTION:
                Bundle bundle = new Bundle();
                // isSend true opens the favourites list in its sending mode. The chosen item comes
                // back under request code 13107 (0x3333).
                bundle.putBoolean("isSend", true);
                UIHelper.startActivityForResultWithData(getActivity(), CollectionActivity.class, bundle, 13107);
                break;
            case ChatBottomEvent.FILE:
                // Multi-select file mode, starting at external storage, with directory creation
                // off. The FILE_CODE case of onActivityResult handles the result.
                Intent i = new Intent(getActivity(), FilePickerActivity.class);
                i.putExtra(FilePickerActivity.EXTRA_ALLOW_MULTIPLE, true);
                i.putExtra(FilePickerActivity.EXTRA_ALLOW_CREATE_DIR, false);
                i.putExtra(FilePickerActivity.EXTRA_MODE, FilePickerActivity.MODE_FILE);
                i.putExtra(FilePickerActivity.EXTRA_START_PATH, Environment.getExternalStorageDirectory().getPath());

                getActivity().startActivityForResult(i, FILE_CODE);
                break;
            case ChatBottomEvent.LOCATION:
                UIHelper.startActivityForResult(getActivity(), LocationActivity.class, LOCAITON_RETURN);
                break;
            case ChatBottomEvent.VOICEINPUT:
                // The recogniser callback writes its text to whichever title view the dialog last
                // handed over in onEnd.
                final XFAudioUtil xfAudioUtil = new XFAudioUtil(getActivity(), str -> {
                    if (titleView != null) {
                        titleView.setText(str);
                    }
                });
                SpeechDialog dialog = new SpeechDialog(getActivity(), new SpeechDialog.DialogAudioClickListener() {

                    @Override
                    public void onStart() {
                        xfAudioUtil.start();
                    }

                    @Override
                    public void onEnd(TextView titleView) {
                        ChatGroupViewModel.this.titleView = titleView;
                        xfAudioUtil.stop();
                    }

                    @Override
                    public void onOk(String content) {
                        // The final text only replaces the input field's contents; nothing is sent
                        // here.
                        etMsg.setText(content);
                    }
                });
                dialog.show();

                break;
        }
    }

    void handleFile(String fileName, String path) {
        // Opens a file in FileDisplayActivity only when its name contains .pdf, .excel, .doc or
        // .txt. The test is a substring match, so report.docx also opens; any other file does
        // nothing.
        if (fileName.contains(".pdf") || fileName.contains(".excel") || fileName.contains(".doc") || fileName.contains(".txt")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", path);
            bundle.putString("title", fileName);
            UIHelper.startActivityWithData(getActivity(), FileDisplayActivity.class, bundle);
        }
    }

    public void deleteAll() {
        // This matches rows of this user whose fromId or destId is the group, as in update() and
        // loadMessage().
        String sql = "USER_ID=" + ToolsUtils.getUserId() + " and (fromId=" + idGroupsInfo.getGroupsId() + " or destId=" + idGroupsInfo.getGroupsId() + ")";
        List<ImMessage> list = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder().where(new WhereCondition.StringCondition(sql)).list();
        // Deletes the rows in one transaction. The adapter and count are left unchanged.
        AilianApp.getInstance().getDaoSession().getImMessageDao().deleteInTx(list);
    }

    public void update(ImGroupBean imGroupBean) {
        // Must run before the other methods that read idGroupsInfo. Every row is read once only to
        // set count, and then the first page is loaded.
        idGroupsInfo = imGroupBean;
        String sql = "USER_ID=" + ToolsUtils.getUserId() + " and (fromId=" + imGroupBean.getGroupsId()+ " or destId=" + imGroupBean.getGroupsId() + ")";
        imMessageList = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder().where(new WhereCondition.StringCondition(sql)).list();
        count = imMessageList.size();
        // Status 1 is written to each row on a worker thread, while the page load below runs on
        // the caller's thread.
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                for (ImMessage message : imMessageList) {
                    message.setStatus(1);
                    AilianApp.getInstance().getDaoSession().getImMessageDao().update(message);
                }
            }
        });

        title.set(imGroupBean.getGroupName());
        loadMessage();
    }

    public void loadMessage() {
        // Pages backwards from the end, reading at offset count minus page times pageSize. With
        // count 25 and pageSize 10: page 1 reads offset 15, limit 10; page 3 gives -5, so the
        // limit becomes 5 at offset 0; page 4 gives -15, which is below -10, so it returns without
        // reading.
        long l = count - page * pageSize;
        long limit = pageSize;
        if (l < -pageSize) return;
        if (l < 0) {
            limit = pageSize + l;
            l = 0;
        }
        // The limit clause rides inside the raw where string, after the same row filter that
        // update() uses.
        String sql = "USER_ID=" + ToolsUtils.getUserId() + " and (fromId=" + idGroupsInfo.getGroupsId()+" or destId=" + idGroupsInfo.getGroupsId() + ") limit " + l + ", " + limit;
        List<ImMessage> list = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder().where(new WhereCondition.StringCondition(sql)).list();
        // When the list already has rows, this is an older page. Its rows are inserted at position
        // 0 in reverse, so they keep their order above the existing ones. Types 36 and 49 are not
        // shown.
        if (adapter.getItemCount() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                ImMessage imMessage = list.get(i);
                if (imMessage.getMessageType() != 36 && imMessage.getMessageType() != 49)
                    adapter.addItem(0, new ChatTextItem(adapter, imMessage));
            }
            adapter.notifyDataSetChanged();
        } else {
            // First load: rows are appended and saved with status 1, and types 36 and 49 are saved
            // but not shown. Empty content, or JSON with an empty msgString, is skipped before
            // that save. Content that is not JSON is still shown.
            for (ImMessage imMessage : list) {
                imMessage.setStatus(1);

                if (imMessage.getMessageType() != 36 && imMessage.getMessageType() != 49) {
                    if (TextUtils.isEmpty(imMessage.getContent())) {
                        continue;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(imMessage.getContent());
                        if (jsonObject.has("msgString")) {
                            if (TextUtils.isEmpty(jsonObject.getString("msgString"))) {
                                continue;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    adapter.addItem(new ChatTextItem(adapter, imMessage));
                }
                AilianApp.getInstance().getDaoSession().getImMessageDao().update(imMessage);
            }
            // The scroll is requested before notifyDataSetChanged, once all rows of the first page
            // are in the adapter.
            scollToBottom();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void load() {
        // Ends the refresh indicator at once, then reads the page that the current page value
        // names.
        super.load();
        refreshComplete();
        loadMessage();

    }

    public void sound() {
        // A voice icon means text mode, so the first branch switches to voice mode and hides the
        // keyboard. Otherwise it returns to text mode and opens the keyboard.
        if (sound.get() == R.mipmap.voice_btn_normal) {
            sound.set(R.mipmap.chatting_setmode_keyboard_btn_normal);
            showVoice.set(true);
            hideInput();
        } else {
            sound.set(R.mipmap.voice_btn_normal);
            showVoice.set(false);
            openInput();
        }
    }

    public void face() {
        // Opening the panel hides the keyboard and the function panel. When inputVisible is set, a
        // second scroll after 300 ms follows the layout change. Closing restores the emoji icon
        // and hides the panel.
        if (face.get() == R.mipmap.emoji) {
            face.set(R.mipmap.chatting_setmode_keyboard_btn_normal);
            hideInput();
            showUserFunction.set(View.GONE);
            if (inputVisible) {
                showKeybordlayout.set(View.VISIBLE);
                scollToBottom();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scollToBottom();
                    }
                }, 300);
            } else {
                showKeybordlayout.set(View.VISIBLE);
                scollToBottom();
            }
        } else {
            face.set(R.mipmap.emoji);
            showKeybordlayout.set(View.GONE);
            scollToBottom();
        }
    }

    public void checkUserFunction() {
        // Flips the function panel, then always closes the keyboard and the face panel, so at most
        // one panel stays visible.
        if (showUserFunction.get() == View.GONE) {
            showUserFunction.set(View.VISIBLE);

        } else {
            showUserFunction.set(View.GONE);
        }
        hideInput();
        face.set(R.mipmap.emoji);
        showKeybordlayout.set(View.GONE);
        scollToBottom();
    }

    public void sendContentMsg(String content) {
        // Wraps the text in a MsgBean with an empty bubble name, so stored text content is JSON
        // holding msgString, which loadMessage() checks when it skips blank messages.
        MsgBean msgBean = new MsgBean();
        msgBean.setMessageBubbleName("");
        msgBean.setMsgString(content);
        content = gson.toJson(msgBean);
        sendMessage(content);
    }

    public void sendMessage(String content) {
        // Builds a text message with 34 in both type positions and a random UUID msgId. The sender
        // id and avatar come from the cached entity, and userId and groupId are set before
        // sending.
        ImMessage imMessage = ToolsUtils.getImMessage(1, 1, 0, 34, UUID.randomUUID().toString(),
                AppConstants.cache.imFriendEntivity.getUserId(), 2, idGroupsInfo.getGroupsId(), content, 34
                , System.currentTimeMillis(), System.currentTimeMillis(), 0, null, AppConstants.cache.imFriendEntivity.getUserId() + "_" + AppConstants.cache.imFriendEntivity.getUserId(), 0f, AppConstants.cache.imFriendEntivity.getHeadUrl());
        imMessage.setUserId(ToolsUtils.getUserId());
        imMessage.setGroupId(idGroupsInfo.getGroupsId());
        sendMessage(imMessage);
    }

    public void onTextChangedSearch(String search) {

        // showAdd is true exactly when the input is empty.
        if (TextUtils.isEmpty(search)) {
            showAdd.set(true);
        } else {
            showAdd.set(false);
        }
    }

    public void sendMessage(ImMessage imMessage) {
        // Uploads call this from their worker thread: the list and the store are updated on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> sendMessage(imMessage));
            return;
        }
        // Order: send over the socket, mark status 1, append the row, insert into the store, then
        // scroll now and again after 100 ms once the row is laid out.
        AilianApp.getInstance().sendMessage(IMMessageToJson.changeJSONObject(imMessage).toString());
        imMessage.setStatus(1);
        adapter.addItem(new ChatTextItem(adapter, imMessage));
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        AilianApp.getInstance().getDaoSession().getImMessageDao().insert(imMessage);
        scollToBottom();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scollToBottom();
            }
        }, 100);
    }

    /**
     * Storage permissions checked before the gallery opens.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{//需要申请的权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * When permission is granted, opens a gallery of pictures and videos with up to 9 items, a
     * 4-column grid and a camera entry, returning under CHOOSE_REQUEST. When it is denied, nothing
     * happens.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            //权限申请通过去到相册选择图片
            PictureSelector.create(getActivity())
                    .openGallery(PictureMimeType.ofAll())
                    .maxSelectNum(9)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

        @Override
        public void forbitPermissons() {
        }
    };

    /**
     * 4<<12 | 4<<8 | 4<<4 | 4 = 16384 + 1024 + 64 + 4 = 17476 (0x4444). Being a final int with a
     * constant initializer lets it serve as a case label in onActivityResult.
     */
    public final int FILE_CODE = 4 << 12 | 4 << 8 | 4 << 4 | 4;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only RESULT_OK is handled; a cancelled result or any other result code is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case FILE_CODE:
                        // On API 16 and up, the picked files are read from ClipData, and a result
                        // without ClipData sends nothing in this branch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ClipData clipData = data.getClipData();
                            if (clipData != null) {
                                List<File> files = new ArrayList<>();
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    Uri uri = item.getUri();
                                    String filePath = FileSaveUtil.getPathFromUri(getActivity(), uri);
                                    // The png/jpg test is a substring match on the whole path.
                                    // Matching files are gathered and uploaded together through
                                    // sendimgs, and every other file goes straight to
                                    // ToolsUtils.sendFile with fromType 2.
                                    if (filePath.contains("png") || filePath.contains("jpg")) {
                                        File file = new File(filePath);
                                        files.add(file);
                                    } else {
                                        ToolsUtils.sendFile(2, idGroupsInfo.getGroupsId(), filePath);
                                    }
                                }

                                if (files.size() > 0) {
                                    sendimgs(files);
                                }
                            }
                        } else {
                            // On older versions, the picker's EXTRA_PATHS strings are parsed as
                            // URIs to resolve paths for the type test, but sendFile receives the
                            // original string.
                            ArrayList<String> list = data.getStringArrayListExtra(FilePickerActivity.EXTRA_PATHS);
                            if (list != null) {
                                List<File> files = new ArrayList<>();
                                for (String uri1 : list) {
                                    Uri uri = Uri.parse(uri1);
                                    String filePath = FileSaveUtil.getPathFromUri(getActivity(), uri);
                                    if (filePath.contains("png") || filePath.contains("jpg")) {
                                        File file = new File(filePath);
                                        files.add(file);
                                    } else {
                                        ToolsUtils.sendFile(2, idGroupsInfo.getGroupsId(), uri1);
                                    }
                                }

                                if (files.size() > 0) {
                                    sendimgs(files);
                                }
                            }
                        }
                        break;
                    case LOCAITON_RETURN:
                        // Runs on a worker thread. The snapshot at imageFile is downsampled into a
                        // timestamped JPEG in the ailianimage cache folder and uploaded before the
                        // location message is built.
                        CommonUtils.getInstance().startRunnable(new Runnable() {

                            @Override
                            public void run() {
                                String picturePath = data.getStringExtra("imageFile");
                                File file = new File(getActivity().getExternalCacheDir() + "/ailianimage", System.currentTimeMillis() + ".jpg");
                                BitmapUtils.compressBySample(picturePath, file);
                                String result = HttpAssist.uploadFile(file, "", false);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // The server's first URL replaces result only when statusCode
                                    // is "200". Otherwise, or when the reply isn't JSON, nothing is
                                    // sent.
                                    if (jsonObject.getString("statusCode").equals("200")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        result = jsonArray.getString(0);
                                    } else {
                                        showToast("文件发送失败");
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToast("文件发送失败");
                                    return;
                                }
                                // Coordinates default to 0 when absent. The uploaded snapshot URL
                                // travels inside the LocationBean content.
                                double lat = data.getDoubleExtra("lat", 0);
                                double lut = data.getDoubleExtra("lut", 0);
                                String title = data.getStringExtra("title");
                                String addr = data.getStringExtra("addr");
                                LocationBean locationBean = new LocationBean();
                                locationBean.setLat(lat);
                                locationBean.setLut(lut);
                                locationBean.setAddr(addr);
                                locationBean.setTitle(title);
                                locationBean.setUrl(result);
                                String content = gson.toJson(locationBean);

                                // Uses 29 in both type positions. sendMessage(ImMessage) moves the
                                // list and store work from this worker to the main thread.
                                ImMessage imMessage = ToolsUtils.getImMessage(1
                                        , 1, 0, 29, UUID.randomUUID().toString(),
                                        ToolsUtils.getUserId(), 2, idGroupsInfo.getGroupsId(), content, 29
                                        , System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + idGroupsInfo.getGroupsId(), 0f, AppConstants.cache.imFriendEntivity.getHeadUrl());
                                imMessage.setUserId(ToolsUtils.getUserId());
                                imMessage.setGroupId(idGroupsInfo.getGroupsId());
                                sendMessage(imMessage);
                            }
                        });


                        break;
                    case SHARE_CARD:
                        // The chosen contact comes back as contactId, nickName and headUrl,
                        // serialized into a FriendmpBean.
                        String contactId = data.getStringExtra("contactId");
                        String nickName = data.getStringExtra("nickName");
                        String headUrl = data.getStringExtra("headUrl");
                        FriendmpBean msgBean = new FriendmpBean();
                        msgBean.setContactId(contactId);
                        msgBean.setHeadUrl(headUrl);
                        msgBean.setNickName(nickName);
                        String content1 = gson.toJson(msgBean);
                        // A business card goes out as type 28. onMessage(ImMessage) accepts type
                        // 28 when it is to or from this group.
                        ToolsUtils.sendMessageSave(content1, 2, 28, idGroupsInfo.getGroupsId());

                        break;
                    case PictureConfig.CHOOSE_REQUEST:
                        // An empty selection sends nothing. Items whose isPictureType is 2 are
                        // gathered as videos; the rest go through PictureUtil.getSmallBitmap and
                        // reviewPicRotate and are re-saved as JPEG.
                        List<LocalMedia> media1 = PictureSelector.obtainMultipleResult(data);
                        if (media1.size() > 1) {
                            //批量发送
                            List<File> files = new ArrayList<>();
                            List<String> files1 = new ArrayList<>();
                            for (int i = 0; i < media1.size(); i++) {
                                if (PictureMimeType.isPictureType(media1.get(i).getPictureType()) == 2) {
                                    files1.add(media1.get(i).getPath());
                                    continue;
                                }
                                String path = media1.get(i).getPath();

                                try {
                                    Bitmap bitmap = PictureUtil.getSmallBitmap(path);
                                    bitmap = PictureUtil.reviewPicRotate(bitmap, path);

                                    // A null bitmap falls back to the original file. Any exception
                                    // while processing skips only this item.
                                    if (bitmap == null) {
                                        mCurrentPhotoFile = new File(path);
                                    } else {
                                        mCurrentPhotoFile = PictureUtil.bitmapToFileJPG(bitmap, path);
                                    }

                                    if (mCurrentPhotoFile.exists()) {
                                        Bitmap ima = ImageCheckoutUtil.getLoacalBitmap(path);
                                        int length = ImageCheckoutUtil.getImageSize(ima);
                                        // length / 8 / 1024 is compared with IMAGE_SIZE. A larger
                                        // picture is recompressed and sent alone by showDialog;
                                        // the others are sent together in one sendimgs call.
                                        float mb = (float) length / 8 / 1024;
                                        if (mb > IMAGE_SIZE) {
                                            showDialog(path);
                                        } else {
                                            files.add(mCurrentPhotoFile);
                                        }
                                    } else {
                                        showToast(getString(R.string.this_file_nonentity));
                                    }
                                } catch (Exception e) {
                                    Log.i("info", path + "该图片已损坏");
                                    e.printStackTrace();
                                }
                            }

                            if (files != null && files.size() > 0) {
                                sendimgs(files);
                            }

                            // Called even when no video was picked, since gotoSendVideoS does
                            // nothing for an empty list.
                            gotoSendVideoS(files1);
                            break;
                        } else {
                            // Single item: a video is sent alone, and a picture gets the same
                            // checks as above and is sent at once.
                            if (media1.size() == 1) {
                                List<File> files = new ArrayList<>();
                                List<String> files1 = new ArrayList<>();
                                if (PictureMimeType.isPictureType(media1.get(0).getPictureType()) == 2) {
                                    files1.add(media1.get(0).getPath());
                                    gotoSendVideoS(files1);
                                } else {
                                    String path = media1.get(0).getPath();

                                    Log.i("info", "返回的路径==" + path);
                                    try {
                                        Bitmap bitmap = PictureUtil.getSmallBitmap(path);
                                        bitmap = PictureUtil.reviewPicRotate(bitmap, path);
                                        if (bitmap == null) {
                                            mCurrentPhotoFile = new File(path);
                                        } else {
                                            mCurrentPhotoFile = PictureUtil.bitmapToFileJPG(bitmap, path);
                                        }

                                        if (mCurrentPhotoFile.exists()) {
                                            Bitmap ima = ImageCheckoutUtil.getLoacalBitmap(path);
                                            int length = ImageCheckoutUtil.getImageSize(ima);
                                            float mb = (float) length / 8 / 1024;
                                            if (mb > IMAGE_SIZE) {
                                                showDialog(path);
                                            } else {
                                                files.add(mCurrentPhotoFile);
                                                sendimgs(files);
                                            }
                                        } else {
                                            showToast(getString(R.string.this_file_nonentity));
                                        }
                                    } catch (Exception e) {
                                        Log.i("info", path + "该图片已损坏");
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        break;
                    case CHOOSEGROUPMEMBER:
                        // The invitees come from Constant.groupFriends. The message gets its msgId
                        // from Utils.getUDID. It is sent, the call screen opens, and only then is
                        // it stored with status 1; it is not appended to the chat list.
                        List<String> ids = new ArrayList<>();
                        for (ImFriendBean imFriendBean : Constant.groupFriends) {
                            ids.add("" + imFriendBean.getUserId());
                        }
                        ImMessage imMessage5 = ToolsUtils.getImMessage(1
                                , 1, 0, 39, Utils.getUDID(getActivity()),
                                ToolsUtils.getUserId(), 2, idGroupsInfo.getGroupsId(), gson.toJson(new AudioVideoContentBean("" + idGroupsInfo.getGroupsId(), ids)), 163
                                , System.currentTimeMillis(), System.currentTimeMillis(), 0, "", ToolsUtils.getUserId() + "__" + idGroupsInfo.getGroupsId(), 0f, ToolsUtils.getHeaderUrl());
                        AilianApp.getInstance().sendMessage(IMMessageToJson.changeJSONObject(imMessage5).toString());
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("groupId", idGroupsInfo.getGroupsId() + "");
                        bundle2.putString("invite", gson.toJson(ids));
                        bundle2.putLong("fromid", ToolsUtils.getUserId());
                        UIHelper.startActivityWithData(getActivity(), AVchatActivity.class, bundle2);
                        imMessage5.setStatus(1);
                        AilianApp.getInstance().getDaoSession().getImMessageDao().insert(imMessage5);
                        break;
                    case TRANSFERTO:
                        // content holds the forwarded message and imMessages the targets. Each
                        // target gets a copy with a fresh UUID, the original's type and content,
                        // the target's fromType and groupId, and send state 1. An empty target
                        // list sends nothing.
                        String json = data.getStringExtra("imMessages");
                        String content2 = data.getStringExtra("content");
                        ImMessage imMessage = gson.fromJson(content2, ImMessage.class);
                        List<ImMessage> list = gson.fromJson(json, new TypeToken<List<ImMessage>>() {
                        }.getType());
                        for (ImMessage temp : list) {
                            ImMessage imMessage1 = ToolsUtils.getImMessage(1
                                    , 1, 0, imMessage.getType(),
                                    UUID.randomUUID().toString(), ToolsUtils.getUserId(),
                                    temp.getFromType(), temp.getGroupId(),
                                    imMessage.getContent(), imMessage.getMessageType(),
                                    System.currentTimeMillis(), System.currentTimeMillis(),
                                    0, null
                                    , ToolsUtils.getUserId() + "_"
                                            + temp.getGroupId(), 0f
                                    , ToolsUtils.getHeaderUrl());
                            imMessage1.setSendState(1);
                            imMessage1.setUserId(ToolsUtils.getUserId());
                            imMessage1.setGroupId(temp.getGroupId());
                            ToolsUtils.sendMessageSave(imMessage1);
                        }

                        break;
                    case 13107:
                        // Category "1" to "5" becomes sentType 0 to 4. Any other category leaves
                        // sentType at -1, and the message goes out with 0 in both type values.
                        String colect = data.getStringExtra("colectionBean");

                        // This local Gson shadows the field of the same name for the rest of the
                        // case.
                        Gson gson = new Gson();
                        ColectionBean colectionBean = gson.fromJson(colect, ColectionBean.class);

                        String content3 = colectionBean.getFavoriteContent();

                        String type = colectionBean.getFavoriteCategory();
                        int messageType = 0;
                        int contentType = 0;
                        int sentType = -1;
                        switch (type) {
                            case "1":
                                sentType = 0;
                                break;
                            case "2":
                                sentType = 1;
                                break;
                            case "3":
                                sentType = 2;
                                break;
                            case "4":
                                sentType = 3;
                                break;
                            case "5":
                                sentType = 4;
                                break;
                        }
                        switch (sentType) {
                            case 0:
                                //文本或表情

                                try {
                                    // Category 1 content that parses as JSON gets 34/34 whether or
                                    // not it has msgCodes. Content that is not JSON gets
                                    // messageType 34 and contentType 3.
                                    JSONObject jsonObject = new JSONObject(content3);
                                    if (jsonObject.has("msgCodes")) {
                                        //表情
                                        messageType = 34;
                                        contentType = 34;
                                    } else {
                                        //文本
                                        messageType = 34;
                                        contentType = 34;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    messageType = 34;
                                    contentType = 3;
                                }

                                break;
                            // Categories 2 to 5 map to the fixed pairs (34, 3), (5, 16), (27, 30)
                            // and (29, 29), as messageType and contentType. Each contentType
                            // equals the message type that onMessage(BqMessageBean) files under
                            // the same category.
                            case 1:
                                //图片
                                contentType = 3;
                                messageType = 34;
                                break;
                            case 2:
                                //位置
                                contentType = 16;
                                messageType = 5;
                                break;
                            case 3:
                                //视频
                                contentType = 30;
                                messageType = 27;
                                break;
                            case 4:
                                //文件
                                contentType = 29;
                                messageType = 29;
                                break;
                        }
                        // Sent through ToolsUtils.sendMessageSave, so this method does not append
                        // the row to the list itself.
                        ImMessage imMessage1 = ToolsUtils.getImMessage(1
                                , 1, 0, messageType,
                                UUID.randomUUID().toString(), ToolsUtils.getUserId(),
                                FromTypeEnum.GROUP.getValue(), idGroupsInfo.getGroupsId(),
                                content3, contentType,
                                System.currentTimeMillis(), System.currentTimeMillis(),
                                0, null
                                , ToolsUtils.getUserId() + "_"
                                        + idGroupsInfo.getGroupsId(), 0f
                                , ToolsUtils.getHeaderUrl());
                        imMessage1.setSendState(1);
                        imMessage1.setUserId(ToolsUtils.getUserId());
                        imMessage1.setGroupId(idGroupsInfo.getGroupsId());
                        ToolsUtils.sendMessageSave(imMessage1);
                        break;
                    case SMALL_VEDIO:
                        String videoUrl = data.getStringExtra("videoUrl");
                        if (videoUrl != null && !TextUtils.isEmpty(videoUrl) && videoUrl.startsWith("file://")) {
                            videoUrl = data.getStringExtra("videoUrl").substring(7, videoUrl.length());
                        }
                        List<String> files = new ArrayList<>();
                        files.add(videoUrl);
                        gotoSendVideoS(files);
                        break;

                }
        }
    }

    /**
     * Runs on a worker thread. For each video the first frame is saved as a thumbnail, and
     * sendVedio() is then called synchronously on that same thread. The outer catch reports a
     * failing path and the loop goes on with the rest.
     */
    protected void gotoSendVideoS(final List<String> filePathS) {
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                if (filePathS != null && filePathS.size() > 0) {
                    // showLoading is posted to the main thread once per batch. sendVedio dismisses
                    // it after each video, and the outer catch dismisses it too.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                        }
                    });
                    String path = "";
                    List<VedioBean> videos = new ArrayList<>();
                    for (int i = 0; i < filePathS.size(); i++) {
                        try {
                            path = filePathS.get(i);
                            Log.e("lzf_video", path);
                            if (path == null || path.equals(""))
                                continue;
                            int size = 0;
                            Log.i("info", "视频保存在：" + path);
                            MediaMetadataRetriever media = new MediaMetadataRetriever();

                            // The first frame becomes the thumbnail. The duration from metadata is
                            // stored as vedioSize, and it stays 0 when it cannot be parsed.
                            media.setDataSource(path);
                            Bitmap bitmap = media.getFrameAtTime();

                            String output = path.substring(0, path.lastIndexOf("/"));
                            String filename = System.currentTimeMillis() + ".jpg";
                            // The thumbnail goes to the root of external storage under a
                            // millisecond timestamp, replacing any file with that name.
                            String iconPath = Environment.getExternalStorageDirectory() + "/" + filename;

                            try {
                                size = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            media.release();
                            FileOutputStream os = null;
                            File file = new File(iconPath);
                            if (file.exists())
                                file.delete();
                            try {
                                os = new FileOutputStream(file);

                                // PNG is lossless, so the quality value 90 has no effect, and the
                                // file keeps the .jpg name it was given.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
                                os.flush();
                                os.close();
                                VedioBean vedioBean = new VedioBean();
                                vedioBean.setVedioPath(path);
                                vedioBean.setVedioSize(size);
                                vedioBean.setVedioBitmappath(iconPath);
                                videos.add(vedioBean);
                                // sendVedio compresses and uploads on this same worker thread, so
                                // the videos are sent one after another.
                                sendVedio(vedioBean);
                            } catch (FileNotFoundException e) {
                                showToast(getString(R.string.sp_hetpath_fail));
                                e.printStackTrace();
                            } catch (IOException e) {
                                showToast(getString(R.string.sp_hetpath_fail));
                                e.printStackTrace();
                            } finally {
                                if (os != null) {
                                    try {
                                        os.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(getString(R.string.sp_hetpath_fail));
                                    dissmissLoading();
                                }
                            });
                        }
                    }
                }
            }
        });


    }

    private void showDialog(final String path) {
        // On a worker thread, recompresses the picture with PictureUtil.compressSizeImage,
        // re-saves it as JPEG and sends it alone through sendimgs. Any exception drops it
        // silently.
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = PictureUtil.compressSizeImage(path);
                    mCurrentPhotoFile = PictureUtil.bitmapToFileJPG(bitmap, path);
                    if (mCurrentPhotoFile.exists()) {
                        List<File> files = new ArrayList<>();
                        files.add(mCurrentPhotoFile);
                        sendimgs(files);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void sendimgs(final List<File> files) {
        // For each file, on a worker thread: downsample into a timestamped JPEG in the ailianimage
        // cache folder, upload it, then send a type 3 message. A failed upload skips that file,
        // and the loop continues.
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < files.size(); i++) {
                    final File file = new File(getActivity().getExternalCacheDir() + "/ailianimage", System.currentTimeMillis() + ".jpg");
                    BitmapUtils.compressBySample(files.get(i).getAbsolutePath(), file);
                    String result = HttpAssist.uploadFile(file, "", false);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a "200" statusCode swaps result for the first returned URL.
                        // Otherwise the picture is not sent.
                        if (jsonObject.getString("statusCode").equals("200")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            result = jsonArray.getString(0);
                        } else {
                            showToast("文件发送失败");
                            continue;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("文件发送失败");
                        continue;
                    }
                    JSONObject object = new JSONObject();
                    try {
                        // Width and height are fixed values, not measured from the picture.
                        object.put("width", 480);
                        object.put("height", 800);
                        object.put("url", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String content = object.toString();
                    // The msgId joins 1, the group id twice and the current millis. The original
                    // local path is passed into the message as well.
                    ImMessage imMessage = ToolsUtils.getImMessage(1
                            , 1, 0, 3,
                            "1-" + idGroupsInfo.getGroupsId() + "-"
                                    + idGroupsInfo.getGroupsId() + "-" + System.currentTimeMillis(), ToolsUtils.getUserId(),
                            2, idGroupsInfo.getGroupsId(),
                            content, 3
                            , System.currentTimeMillis(), System.currentTimeMillis(),
                            0, files.get(i).getPath()
                            , ToolsUtils.getUserId() + "_"
                                    + idGroupsInfo.getGroupsId(), 0f
                            , AppConstants.cache.imFriendEntivity.getHeadUrl());
                    imMessage.setUserId(ToolsUtils.getUserId());
                    imMessage.setGroupId(idGroupsInfo.getGroupsId());
                    sendMessage(imMessage);
                }
            }
        });
    }

    protected void sendVedio(final VedioBean vedioBean) {
        // Runs on the worker thread of gotoSendVideoS and blocks on compression and both uploads.
        // Without a group it returns before the loading dismissal at the end.
        if (idGroupsInfo == null)
            return;
        String vedioPath = vedioBean.getVedioPath();
        String imagePath = vedioBean.getVedioBitmappath();
        PathBean pathBean = new PathBean(vedioPath, imagePath);
        // path holds the local video and thumbnail paths as PathBean JSON. content starts as the
        // local VedioBean and is rebuilt after upload.
        String path = gson.toJson(pathBean, PathBean.class);
        String content = gson.toJson(vedioBean);
        long currentTime = System.currentTimeMillis();
        // The msgId is 1-userId_groupId-millis. The type positions get 27 and 30, and 30 is the
        // type that onMessage(BqMessageBean) files as category "4".
        ImMessage imMessage = ToolsUtils.getImMessage(1, 1,
                0, 27,
                "1-" + ToolsUtils.getUserId()
                        + "_" + idGroupsInfo.getGroupsId()
                        + "-" + System.currentTimeMillis(), ToolsUtils.getUserId(),
                2, idGroupsInfo.getGroupsId(),
                content, 30
                , currentTime, System.currentTimeMillis(), 0, path
                , ToolsUtils.getUserId() + "_" + idGroupsInfo.getGroupsId(), 0f
                , AppConstants.cache.imFriendEntivity.getHeadUrl());
        imMessage.setUserId(ToolsUtils.getUserId());
        imMessage.setGroupId(idGroupsInfo.getGroupsId());
        // The compressed copy goes to Movies/ailianvideos/videos. When that folder cannot be made,
        // or compression throws, uri stays empty.
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES), "/ailianvideos/videos");
        String uri = "";
        if (dir.mkdirs() || dir.isDirectory()) {
            try {
                uri = SiliCompressor.with(getActivity()).compressVideo(vedioPath, dir.getPath());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            uri = "";

        }
        // Both uploads carry the message id. The first URL in each reply's data fills vedioUrl and
        // the thumbnail URL, and the rebuilt content replaces the message content before sending.
        String resultBitmap = HttpAssist.uploadFile(new File(imagePath), imMessage.getMsgId(), false);
        String resultVedio = HttpAssist.uploadFile(new File(uri), imMessage.getMsgId(), false);
        ImageBean imageBeanBitmap = gson.fromJson(resultBitmap, ImageBean.class);
        ImageBean imageBeanVedio = gson.fromJson(resultVedio, ImageBean.class);
        vedioBean.setVedioUrl(imageBeanVedio.getData().get(0));
        vedioBean.setGetVedioBitmapUrl(imageBeanBitmap.getData().get(0));
        content = gson.toJson(vedioBean);


        imMessage.setContent(content);
        sendMessage(imMessage);
        // Dismissed once per video, while showLoading was posted once for the whole batch.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dissmissLoading();
            }
        });


    }

    @Override
    public void ok() {
        // Opens the group detail, passing the group id as fromId, only once
        // Constant.searchUserEntity is loaded; otherwise it shows a toast.
        if (Constant.searchUserEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("fromId", idGroupsInfo.getGroupsId() + "");
            UIHelper.startActivityWithData(mContext, ChatGroupDetailActivity.class, bundle);
        } else {
            ToastUtil.getInstance().showToast("群成员未加载");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters, so neither sticky nor new events reach this instance afterwards.
        EventBus.getDefault().unregister(this);
    }

    public void exit() {
        // Unregisters ahead of teardown; onDestroy unregisters again later.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }


    /**
     * When permission is granted, creates a timestamped directory under /easyVideo/ on the SD card
     * path and starts the recorder with it and 10, returning under SMALL_VEDIO. When it is denied,
     * nothing happens.
     */
    PermissionsUtils.IPermissionsResult takeVideo = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            File file = new File(FileSaveUtil.getSdCardPath() + "/easyVideo/", "yunxin_" + System.currentTimeMillis());
            file.mkdirs();
            VideoRecorderActivity.start(getActivity(), file, 10, SMALL_VEDIO);
        }

        @Override
        public void forbitPermissons() {

        }
    };

}

/*
 * Drives a one-to-one chat screen: it loads the stored messages exchanged with one peer from the
 * greenDAO message table, shows them as ChatTextItem rows in the shared adapter, and sends new
 * text, location, card, image, video, file, forwarded and collected messages over the app socket
 * while storing them locally. The screen talks to it through sticky EventBus subscriptions
 * registered in onCreate, covering incoming messages, bubble taps delivered as JSONObject,
 * bottom-panel actions, long-press actions, clearing, blocking and friend deletion, plus the
 * request codes handled in onActivityResult. update must run first, because almost every path
 * parses fromId with Long.parseLong and reads friendEntivityById. Uploads and compression run on
 * worker threads started through CommonUtils. Changes to the adapter and the store are moved back
 * to the main thread through the shared handler.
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
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import com.zaldeto.weichat.activity.chat.CallActivity;
import com.zaldeto.weichat.activity.chat.ChatDetailActivity;
import com.zaldeto.weichat.activity.chat.LocationActivity;
import com.zaldeto.weichat.activity.chat.ShareBusinessCardActivity;
import com.zaldeto.weichat.activity.chat.TransfertoFriendActivity;
import com.zaldeto.weichat.activity.money.AilianRedPackageActivity;
import com.zaldeto.weichat.activity.money.SendRedPackageActivity;
import com.zaldeto.weichat.activity.transfer.PersonTransferActivity;
import com.zaldeto.weichat.bean.FriendmpBean;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ImageBean;
import com.zaldeto.weichat.bean.LocationBean;
import com.zaldeto.weichat.bean.MsgBean;
import com.zaldeto.weichat.bean.PathBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.bean.VedioBean;
import com.zaldeto.weichat.bean.WithdrawBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.dialog.MyDialog;
import com.zaldeto.weichat.dialog.SpeechDialog;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.AddBlackEvent;
import com.zaldeto.weichat.event.ChatBottomEvent;
import com.zaldeto.weichat.event.DeleteFriendEvent;
import com.zaldeto.weichat.event.EmptyMessageEvent;
import com.zaldeto.weichat.item.ChatTextItem;
import com.zaldeto.weichat.model.BaseModule;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.socket.FromTypeEnum;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.FileSaveUtil;
import com.zaldeto.weichat.utils.IMMessageToJson;
import com.zaldeto.weichat.utils.ImageCheckoutUtil;
import com.zaldeto.weichat.utils.PictureUtil;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.utils.XFAudioUtil;
import com.zaldeto.weichat.view.dialog.RedPackageDialog;
import com.prividex.bqmm_lib.BqMessageBean;
import com.prividex.bqmm_lib.ColectionBean;
import com.prividex.bqmm_lib.ShowMessageTextView;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.BitmapUtils;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.HttpAssist;
import com.norvezo.library.utils.PermissionsUtils;
import com.norvezo.library.utils.ToastUtil;
import com.norvezo.library.utils.UIHelper;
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

/**
 * 聊天的viewmodel
 */
public class ChatViewModel extends BaseViewModel {

    /**
     * Starts true; onTextChangedSearch sets it to false as soon as the input holds any text and
     * back to true when the text is empty.
     */
    public final ObservableField<Boolean> showAdd = new ObservableField<>(true);
    /**
     * Holds an icon resource id that also serves as the voice-mode state: sound() compares it with
     * voice_btn_normal to decide whether to enter or leave hold-to-talk mode, so both must change
     * together.
     */
    public final ObservableField<Integer> sound = new ObservableField<>(R.mipmap.voice_btn_normal);
    /**
     * 表情的弹出
     */
    public final ObservableField<Integer> face = new ObservableField<>(R.mipmap.emoji);
    /**
     * 表情选择的界面
     */
    public final ObservableField<Integer> showKeybordlayout = new ObservableField<>(View.GONE);
    /**
     * 用户按照左下角+ 中的功能
     */
    public final ObservableField<Integer> showUserFunction = new ObservableField<>(View.GONE);
    /**
     * 进入到按住说话的界面
     */
    public final ObservableField<Boolean> showVoice = new ObservableField<>(false);
    /**
     * Request code for the file picker started from the FILE bottom action; onActivityResult
     * matches it to split the chosen paths into images and plain files.
     */
    public final int FILE_CODE = 0x4444;
    /**
     * Image file last prepared from a gallery pick or by showDialog's worker thread; each
     * processed image overwrites it before it is checked with exists() and sent.
     */
    File mCurrentPhotoFile;
    /**
     * Total number of stored messages in this conversation, set from the query in update and
     * lowered by one when a message is deleted locally; loadMessage combines it with page and
     * pageSize to choose which rows to read.
     */
    long count = 0;
    public RecyclerView list;
    /**
     * Snapshot of every stored message with this peer taken in update; the EmptyMessageEvent
     * handler keeps its last element and deletes the rest.
     */
    List<ImMessage> imMessageList;
    /**
     * Peer's friend record passed to update; when it is null, the red-packet, call, video and
     * detail paths return early or show a toast instead of acting.
     */
    public ImFriendBean friendEntivityById;
    /**
     * Peer user id kept as a string and parsed with Long.parseLong wherever a message is built or
     * compared, so it must be numeric and set through update before any of those paths run.
     */
    public String fromId;
    /**
     * Read only by face(): when true, the scroll after opening the emoji panel is delayed instead
     * of run at once.
     */
    public boolean inputVisible = false;
    /**
     * 300 * 1024 = 307200, the threshold the gallery result compares each image's computed kb
     * value against before deciding between direct sending and showDialog.
     */
    private final static int IMAGE_SIZE = 300 * 1024;//300k
    /**
     * Request code handed to VideoRecorderActivity by takeVideo; onActivityResult reads the
     * recorded file's path under this code.
     */
    protected final static int SMALL_VEDIO = 2131;

    /**
     * Storage permissions asked for before the gallery opens; permissionsResult runs only after
     * they are granted.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Input field owned by the view; the voice-input dialog's onOk replaces its text with the
     * recognised result.
     */
    public EditText etMsg;
    /**
     * TextView handed over by SpeechDialog in onEnd; the recogniser callback writes its result
     * into it and skips the write while it is still null.
     */
    TextView titleView;

    /**
     * Request codes matched in onActivityResult; TRANSFER is passed for both the red-packet and
     * the transfer screens.
     */
    public static final int LOCAITON_RETURN = 4368;//返回自己的位置
    public static final int SHARE_CARD = 4369;//返回名片
    public static final int TRANSFERTO = 4642;
    public static final int TRANSFER = 8755;

    /**
     * pageSize 10 caps every loadMessage read at ten rows. Registering here means sticky events
     * already posted are delivered to the subscriber methods right away, so those handlers can run
     * before update has set fromId.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        pageSize = 10;
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread for each ImMessage posted. A withdraw notice (type 32) rewrites the
     * matching row in place. Any other accepted message is appended, given status 1 and written
     * back to the store. In both cases the peer's avatar is refreshed if the message carries a new
     * icon URL. fromId must already be set, because it is parsed for the peer check.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(ImMessage imMessage) {
        // && binds tighter than ||. A message is accepted if it is sent by or to this peer and
        // is either a chat message or its content holds both the cancel string and "聊天时长".
        if ((imMessage.getFromType() == FromTypeEnum.CHAT.getValue()
                || !TextUtils.isEmpty(imMessage.getContent()) && imMessage.getContent().contains(getString(R.string.chat_cancle))
                && imMessage.getContent().contains("聊天时长"))
                && (imMessage.getFromid() == Long.parseLong(fromId)
                || imMessage.getDestid() == Long.parseLong(fromId))) {//退出聊天
            // The withdraw payload is JSON whose "msgid" names the withdrawn message; if parsing
            // fails, msgId stays empty and the search below is still run with it.
            if (imMessage.getMessageType() == 32) {//撤回消息
                String content = imMessage.getContent();
                String msgId = "";
                try {
                    msgId = new JSONObject(content).getString("msgid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Linear search for the item with that msgId. When nothing matches, i ends equal
                // to the item count, for example 5 for five rows, so the bounds check below skips
                // the update.
                int i = 0;
                for (MultiTypeAdapter.IItem iItem : adapter.getValues()) {
                    ChatTextItem textItem = (ChatTextItem) iItem;
                    if (textItem.getImMessage().getMsgId().equals(msgId)) {
                        break;
                    }
                    i++;
                }
                // The incoming notice itself is retyped to 32 and replaces the old item's message,
                // so the row then renders from the notice rather than the original content.
                imMessage.setMessageType(32);
                imMessage.setType(32);
                if (i < adapter.getItemCount()) {
                    ChatTextItem textItem = (ChatTextItem) adapter.getItem(i);
                    textItem.setImMessage(imMessage);
                    adapter.notifyItemChanged(i);
                }
            } else {
                // canScrollVertically(1) is false only when the list is already at the bottom;
                // only then does the list follow new messages. The first scroll runs before
                // addItem, and the posted one 300 ms later runs after the row exists.
                if (!list.canScrollVertically(1)) {//滚动到最底部了  否行就是退出来，让最底部显示未读消息的条数
                    scollToBottom();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scollToBottom();
                        }
                    }, 300);
                }

                adapter.addItem(new ChatTextItem(adapter, imMessage));
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                // Status 1 is the same value update and loadMessage write to every stored row of
                // this chat, and update() persists it for the incoming message.
                imMessage.setStatus(1);
                AilianApp.getInstance().getDaoSession().getImMessageDao().update(imMessage);
            }

            // The empty branch covers a missing friend record or an unchanged URL. Otherwise both
            // the local record and the shared AilianCommon copy get the new URL, and the whole
            // list is redrawn so that every bubble shows it.
            if (friendEntivityById == null || friendEntivityById.getHeadUrl().equals(imMessage.getImageIconUrl())) {
            } else {//头像已更新
                friendEntivityById.setHeadUrl(imMessage.getImageIconUrl());
                if (AilianCommon.getInstance().friendEntivityById != null)
                    AilianCommon.getInstance().friendEntivityById.setHeadUrl(imMessage.getImageIconUrl());
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 处理名片、文件、位置、红包消息的点击
     *
     * @param jsonObject
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(JSONObject jsonObject) throws JSONException {
        // Tap events without a "type" key are ignored; the remaining keys read in each case must
        // exist, or getString and getDouble throw out of the handler, which declares
        // JSONException.
        if (!jsonObject.has("type"))
            return;
        int type = jsonObject.getInt("type");
        switch (type) {
            case ShowMessageTextView.toLocation://位置
                // A location bubble carries title, addr, lat and lut; they are passed on under the
                // same keys, except that addr becomes "address" for ShowMapActivity.
                String title = jsonObject.getString("title");
                String addr = jsonObject.getString("addr");
                double lat = jsonObject.getDouble("lat");
                double lut = jsonObject.getDouble("lut");
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("address", addr);
                bundle.putDouble("lat", lat);
                bundle.putDouble("lut", lut);
                UIHelper.startActivityWithData(mContext, ShowMapActivity.class, bundle);
                break;
            //名片好友详情
            case ShowMessageTextView.shareCard:
                Bundle bundle1 = new Bundle();
                bundle1.putString("headUrl", jsonObject.getString("headUrl"));
                bundle1.putString("contactId", jsonObject.getString("contactId"));
                bundle1.putString("nickName", jsonObject.getString("nickName"));
                // The card screen is started from the app's current activity rather than mContext,
                // with the card's head URL, contact id and nick name.
                UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), FriendDetailActivity.class, bundle1);
                break;
            case ShowMessageTextView.toFile://文件
                String fileName = jsonObject.getString("fileName");
                String fileUrl = jsonObject.getString("fileUrl");
                // The local copy is looked up by the name taken from the URL inside the app's file
                // directory; an existing copy opens immediately, otherwise it is downloaded first
                // and opened from the download callback.
                String filePath = FileSaveUtil.getFilePath(getActivity()) + FileSaveUtil.getFileNameByPath(fileUrl);
                File file = new File(filePath);
                if (file.exists()) {
                    handleFile(fileName,filePath);
                } else {
                    BaseModule.downloadFile(getActivity(), fileUrl, new BaseModule.DownloadBackCall() {
                        @Override
                        public void onSucess(File file) {
                            handleFile(fileName,file.getAbsolutePath());
                        }
                    });
                }
                break;
            // For this bubble a "recieved" key in the inner content marks a packet already
            // claimed, which skips the dialog and goes straight to the detail screen with the
            // sender's icon and name.
            case ShowMessageTextView.tvRedPackageLeft://发红包
                if (friendEntivityById == null)
                    return;
                String content = jsonObject.getString("content");
                JSONObject jsonObject1 = new JSONObject(content);
                if (jsonObject1.has("recieved")) {//打开过了
                    String redpackageId = jsonObject1.getString("redpackageId");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("redPackageId", redpackageId);
                    try {
                        bundle2.putString("headerUrl", jsonObject.getString("imageIconUrl"));
                        bundle2.putString("nickName", jsonObject.getString("fromName"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UIHelper.startActivityWithData(getActivity(), AilianRedPackageActivity.class, bundle2);
                    return;
                }
                // The dialog shows the friend's avatar and nickname. Claiming calls rackRed; only
                // on success does the code post a type-50 message holding the packet id to the
                // peer, update the stored bubble and open the details.
                RedPackageDialog redPackageDialog = new RedPackageDialog(getActivity(), friendEntivityById.getHeadUrl(), friendEntivityById.getNickname());
                redPackageDialog.setOnRedPackListener(new RedPackageDialog.OnRedPackListener() {
                    @Override
                    public void reciveRedPack() {
                        try {
                            String redpackageId = jsonObject1.getString("redpackageId");
                            UserModule.rackRed(getActivity(), redpackageId, new CallBackListener<ValidateBean>() {
                                @Override
                                public void onSuccess(ValidateBean data) {
                                    redPackageDialog.dismiss();
                                    JSONObject jsonObject2 = new JSONObject();
                                    try {
                                        jsonObject2.put("redpackageId", redpackageId);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The claim notice is sent through ToolsUtils.sendMessageSave
                                    // with the chat from-type and the peer id parsed from fromId.
                                    ToolsUtils.sendMessageSave(jsonObject2.toString(), FromTypeEnum.CHAT.getValue(), 50, Long.parseLong(fromId));
                                    // The original message is found by msgId among the adapter
                                    // items, marked received and saved. The next tap on it then
                                    // goes straight to the detail screen.
                                    for (MultiTypeAdapter.IItem iItem : adapter.getValues()) {
                                        ImMessage imMessage = ((ChatTextItem) iItem).getImMessage();
                                        try {
                                            if (imMessage.getMsgId().equals(jsonObject.getString("msgId"))) {
                                                jsonObject1.put("recieved", true);
                                                imMessage.setContent(jsonObject1.toString());
                                                AilianApp.getInstance().getDaoSession().getImMessageDao().update(imMessage);
                                                adapter.notifyDataSetChanged();
                                                break;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("redPackageId", redpackageId);
                                    try {
                                        bundle2.putString("headerUrl", jsonObject.getString("imageIconUrl"));
                                        bundle2.putString("nickName", jsonObject.getString("fromName"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    UIHelper.startActivityWithData(getActivity(), AilianRedPackageActivity.class, bundle2);
                                }

                                @Override
                                public void faile() {
                                    redPackageDialog.dismiss();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).show();
                break;
            // This bubble never shows the claim dialog: the packet id is read from the inner
            // content and the detail screen opens directly. Malformed content throws out of the
            // handler.
            case ShowMessageTextView.tvRedPackageRight://红包详情
                if (friendEntivityById == null)
                    return;
                String detailContent = jsonObject.getString("content");
                String detailPackageId = new JSONObject(detailContent).getString("redpackageId");
                Bundle bundle3 = new Bundle();
                bundle3.putString("redPackageId", detailPackageId);
                try {
                    bundle3.putString("headerUrl", jsonObject.getString("imageIconUrl"));
                    bundle3.putString("nickName", jsonObject.getString("fromName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UIHelper.startActivityWithData(getActivity(), AilianRedPackageActivity.class, bundle3);
                break;
        }
    }

    /**
     * Opens the viewer only when the name contains one of the listed extensions anywhere in it;
     * "notes.txt" opens, "photo.png" does nothing and gives no feedback.
     */
    void handleFile(String fileName, String filePath) {
        if (fileName.contains(".pdf") || fileName.contains(".excel") || fileName.contains(".xlsx") || fileName.contains(".doc") || fileName.contains(".txt")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", filePath);
            bundle.putString("title", fileName);
            UIHelper.startActivityWithData(getActivity(), FileDisplayActivity.class, bundle);
        }
    }


    /**
     * 录音 或者加号 中的功能
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChatBottomEvent(ChatBottomEvent event) {
        // Dispatches the bottom-panel actions. Most start another screen whose result comes back
        // through onActivityResult under the request code given here. The call and voice-input
        // cases work through dialogs instead.
        switch (event.flag) {
            case ChatBottomEvent.PICTURE://相册
                // The gallery opens only after both storage permissions are granted, inside
                // permissionsResult.passPermissons.
                PermissionsUtils.getInstance().chekPermissions(getActivity(), NEEDED_PERMISSIONS, permissionsResult);
                break;
            case ChatBottomEvent.VIDEO://小视频
                // Recording needs camera, storage and microphone permissions; takeVideo starts the
                // recorder once they are granted.
                PermissionsUtils.getInstance().chekPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                        takeVideo);
                break;
            case ChatBottomEvent.VIDEOOBEDIENT://音视频通话
                MyDialog.ShowDialog(getActivity(), "", new String[]{getString(R.string.voice_calls), getString(R.string.video_call)},
                        new MyDialog.DialogItemClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void confirm(String selectTitle) {

                                // A call already marked connected on the application blocks a new
                                // one with a toast.
                                if (AilianApp.getInstance().connect) {
                                    showToast("您有爱链通话正在进行，无法再次发起通话");
                                    return;
                                }
                                //判断是否有权限
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Settings.canDrawOverlays(mContext)) {
                                    // The selected title chooses the message type, 150 for voice
                                    // or 151 for video per the comment, and the "type" extra, 1 or
                                    // 2, that CallActivity receives.
                                    int type = 150; //音频150 视频 151
                                    int mtype = 1;
                                    if (getString(R.string.video_call).equals(selectTitle)) {
                                        type = 151;
                                        mtype = 2;
                                    }
                                    // Checked only after the user picks an option, so without a
                                    // friend record the dialog closes and nothing happens.
                                    if (friendEntivityById == null)
                                        return;
                                    // The outgoing call message uses a random UUID as msgId and
                                    // "me_peer" as its conversation key, and is handed to
                                    // CallActivity serialized in the bundle rather than sent here.
                                    ImMessage imMessageout = ToolsUtils.getImMessage(1, 1, 0, type, UUID.randomUUID().toString(), ToolsUtils.getUserId(),
                                            1, friendEntivityById.getUserId(), System.currentTimeMillis() + ToolsUtils.getUserId() + "", type, System.currentTimeMillis(),
                                            System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + friendEntivityById.getUserId(), 0.0f, AppConstants.cache.imFriendEntivity.getHeadUrl());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("imMessage", imMessageout);
                                    bundle.putInt("type", mtype);
                                    UIHelper.startActivityWithData(getActivity(), CallActivity.class, bundle);

                                } else {
                                    CommonDialog commonDialog = new CommonDialog(getActivity());
                                    commonDialog.setTitle("你的手机没有授权爱链获得浮窗权限，视频通话最小化不能正常使用，所以请前往授权")
                                            .setLeft("取消").setRight("确定")
                                            .setCommonListener(new CommonDialog.CommonListener() {
                                                @Override
                                                public void ok() {
                                                    // Opens the overlay permission screen for this
                                                    // package with request code 1, which
                                                    // onActivityResult has no case for.
                                                    getActivity().startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                            Uri.parse("package:" + getActivity().getPackageName())), 1);

                                                }
                                            })
                                            .show();

                                }
                            }
                        }).show();
                break;
            case ChatBottomEvent.LOCATION://位置位置
                UIHelper.startActivityForResult(getActivity(), LocationActivity.class, LOCAITON_RETURN);
                break;
            case ChatBottomEvent.SENDCARD://共享名片
                UIHelper.startActivityForResult(getActivity(), ShareBusinessCardActivity.class, SHARE_CARD);
                break;
            case ChatBottomEvent.FILE://文件选择
                // The picker allows several files, cannot create folders, shows files only and
                // starts at the external storage root; results return under FILE_CODE.
                Intent intent = new Intent(getActivity(), FilePickerActivity.class);
                intent.putExtra(FilePickerActivity.EXTRA_ALLOW_MULTIPLE, true);
                intent.putExtra(FilePickerActivity.EXTRA_ALLOW_CREATE_DIR, false);
                intent.putExtra(FilePickerActivity.EXTRA_MODE, FilePickerActivity.MODE_FILE);
                intent.putExtra(FilePickerActivity.EXTRA_START_PATH,
                        Environment.getExternalStorageDirectory().getPath());
                getActivity().startActivityForResult(intent, FILE_CODE);
                break;
            case ChatBottomEvent.READPACK://发红包
                // Both money screens receive the peer id as "toUserId" and share the TRANSFER
                // request code.
                Bundle bundleRed = new Bundle();
                bundleRed.putString("toUserId", "" + fromId);
                UIHelper.startActivityForResultWithData(mContext, SendRedPackageActivity.class, bundleRed, TRANSFER);
                break;
            case ChatBottomEvent.TRANSFER://转账
                Bundle bundle1 = new Bundle();
                bundle1.putString("toUserId", "" + fromId);
                UIHelper.startActivityForResultWithData(mContext, PersonTransferActivity.class, bundle1, TRANSFER);
                break;
            case ChatBottomEvent.VOICEINPUT://语音转文本
                // The recogniser callback writes each result into titleView, the TextView
                // SpeechDialog passes in onEnd. Recording starts in onStart, stops in onEnd, and
                // onOk copies the dialog text into the input field.
                XFAudioUtil xfAudioUtil = new XFAudioUtil(getActivity(), result -> {//转换
                    if (titleView != null) {
                        titleView.setText(result);
                    }
                });
                new SpeechDialog(getActivity(), new SpeechDialog.DialogAudioClickListener() {

                    @Override
                    public void onStart() {
                        xfAudioUtil.start();
                    }

                    @Override
                    public void onEnd(TextView textView) {
                        titleView = textView;
                        xfAudioUtil.stop();
                    }

                    @Override
                    public void onOk(String title) {
                        etMsg.setText(title);
                    }
                }).show();
                break;
            case ChatBottomEvent.COLLECTION://收藏
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isSend", true);
                // isSend tells the collection screen it is picking an item to send; the choice
                // returns under request code 13107.
                UIHelper.startActivityForResultWithData(getActivity(), CollectionActivity.class, bundle2, 13107);
                break;
        }
    }


    /**
     * Long-press actions on a bubble: bqMessageBean.text is the serialized ImMessage, and anything
     * that is not a chat message is ignored. Flag 1 forwards, 2 adds the message to the
     * collection, and 3 withdraws it within the time window or otherwise deletes it locally.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(BqMessageBean bqMessageBean) {
        ImMessage imMessage = gson.fromJson(bqMessageBean.text, ImMessage.class);
        if (imMessage.getFromType() != FromTypeEnum.CHAT.getValue())
            return;
        switch (bqMessageBean.flag) {
            case 1://转发
                Bundle bundle = new Bundle();
                bundle.putString("content", bqMessageBean.text);
                // The friend picker receives the whole serialized message; the chosen targets come
                // back under TRANSFERTO and are sent there.
                UIHelper.startActivityForResultWithData(getActivity(), TransfertoFriendActivity.class, bundle, TRANSFERTO);
                //发送给好友
                break;
            case 2://收藏消息
                String type = "";
                // The non-short-circuit | gives the same result as || here. Message types map to
                // collection categories: 2 or 34 become "1", 3 "2", 16 "3", 30 "4" and 29 "5"; the
                // 13107 case in onActivityResult maps them back, for example "3" to 16.
                if (imMessage.getMessageType() == 2 | imMessage.getMessageType() == 34) {
                    type = "1";
                } else if (imMessage.getMessageType() == 3) {
                    type = "2";
                } else if (imMessage.getMessageType() == 16) {
                    type = "3";
                } else if (imMessage.getMessageType() == 30) {
                    type = "4";
                } else if (imMessage.getMessageType() == 29) {
                    type = "5";
                } else {
                    showToast(getString(R.string.message_nocoll));
                    break;
                }

                ChatModule.addCollect(getActivity(), type, imMessage.getContent(), "" + ToolsUtils.getUserId(),
                        imMessage.getFromname(), new CallBackListener<ValidateBean>() {
                            @Override
                            public void onSuccess(ValidateBean data) {
                                // A 200 status code in the response body counts as success;
                                // otherwise the server's message is shown.
                                if (data.getStatusCode() == 200)
                                    showToast("收藏成功");
                                else
                                    showToast(data.getStatusMsg());
                            }

                            @Override
                            public void faile() {

                            }
                        });
                //收藏
                break;
            case 3://消息撤回
                try {
                    JSONObject jsonObject = new JSONObject(bqMessageBean.text);
                    // The age check uses integer division by 60000 ms, so 90 s gives 1 and 179 s
                    // gives 2, both withdrawn, while 180 s gives 3. The userId and fromId fields
                    // of the same JSON must also be equal.
                    Long sendTime = jsonObject.getLong("sendTime");
                    if ((System.currentTimeMillis() - sendTime) / (1000 * 60) <= 2
                            && jsonObject.getString("userId").equals("" + jsonObject.getString("fromId"))) {//两分钟
                        withdrawMessage(imMessage);
                    } else {
                        // Outside the window the message is deleted from the store at once, and
                        // its row is removed on the handler, found by msgId; count drops by one so
                        // later page offsets stay aligned.
                        AilianApp.getInstance().getDaoSession().getImMessageDao().delete(imMessage);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                int i = 0;
                                for (MultiTypeAdapter.IItem iItem : adapter.getValues()) {
                                    ChatTextItem textItem = (ChatTextItem) iItem;
                                    if (textItem.getImMessage().getMsgId().equals(imMessage.getMsgId())) {
                                        break;
                                    }
                                    i++;
                                }
                                if (i < adapter.getItemCount()) {
                                    adapter.removeItem(i);
                                    adapter.notifyDataSetChanged();
                                }
                                count -= 1;
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * 抹掉消息
     *
     * @param event emptyMessage
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(EmptyMessageEvent event) {
        // Keeps only the last row of the snapshot taken in update, blanks its content to an empty
        // MsgBean, deletes every earlier row in one transaction and clears the adapter. On a later
        // first load, loadMessage skips that kept row because its msgString is empty.
        ImMessage imMessage = imMessageList.get(imMessageList.size() - 1);
        MsgBean msgBean = new MsgBean();
        msgBean.setMessageBubbleName("");
        msgBean.setMsgString("");
        imMessage.setContent(gson.toJson(msgBean));
        AilianApp.getInstance().getDaoSession().getImMessageDao().update(imMessage);
        if (imMessageList.size() > 1) {
            List<ImMessage> imMessageList1 = new ArrayList<>();
            for (int i = 0; i < imMessageList.size() - 1; i++) {
                imMessageList1.add(imMessageList.get(i));
            }
            AilianApp.getInstance().getDaoSession().getImMessageDao().deleteInTx(imMessageList1);
        }
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(AddBlackEvent event) {
        ImFriendBean friendEntivityById = Constant.readyEntivity.getFriendEntivityById(fromId + "");
        if (friendEntivityById != null && (friendEntivityById.getUserId() + "").equals(event.userId)) {
            finish();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(DeleteFriendEvent event) {
        if ((fromId + "").equals(event.userId))
            finish();
    }

    /**
     * Withdraws the given message: the notice is a type-32 message whose content is a WithdrawBean
     * JSON carrying the original msgId, addressed to the original message's group id. The local
     * copy is then retyped to 32 and saved even if no adapter row matches.
     */
    private void withdrawMessage(ImMessage imMessage) {
        // Sending over the socket runs in the background. Finding the position, the database
        // update and the item change are posted to the handler.
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                WithdrawBean withdrawBean = new WithdrawBean();
                withdrawBean.setMsgid(imMessage.getMsgId());
                String s = gson.toJson(withdrawBean);
                ImMessage imMessage1 = ToolsUtils.getImMessage(1, 1, 0, 32, UUID.randomUUID().toString(), ToolsUtils.getUserId(),
                        1, imMessage.getGroupId(), s, 32, System.currentTimeMillis(),
                        System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + imMessage.getGroupId(), 0.0f, ToolsUtils.getHeaderUrl());
                AilianApp.getInstance().sendMessage(IMMessageToJson.changeJSONObject(imMessage1).toString());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        for (MultiTypeAdapter.IItem iItem : adapter.getValues()) {
                            ChatTextItem textItem = (ChatTextItem) iItem;
                            if (textItem.getImMessage().getMsgId().equals(imMessage.getMsgId())) {
                                break;
                            }
                            i++;
                        }
                        imMessage.setMessageType(32);
                        imMessage.setType(32);
                        AilianApp.getInstance().getDaoSession().getImMessageDao().update(imMessage);
                        if (i < adapter.getItemCount()) {
                            ChatTextItem textItem1 = (ChatTextItem) adapter.getItem(i);
                            textItem1.setImMessage(imMessage);
                            adapter.notifyItemChanged(i);
                        }
                    }
                });
            }
        });
    }

    /**
     * Binds the view model to one peer and must run before any sending or loading. It stores both
     * values, shares the friend record through AilianCommon, reads all messages in both
     * directions, sets count, marks them status 1 on a worker thread, sets the title and loads the
     * first page.
     */
    public void update(ImFriendBean friendEntivityById, String fromId) {
        this.friendEntivityById = friendEntivityById;
        this.fromId = fromId;
        AilianCommon.getInstance().friendEntivityById = friendEntivityById;
        //fromId 作为参数绑定，不直接拼进语句
        String sql = "USER_ID=" + ToolsUtils.getUserId() +
                " and (" + "(" + "fromId=?" + " and destId=" + ToolsUtils.getUserId() + ")" +
                " or " + "(" + "fromId=" + ToolsUtils.getUserId() + " and destId=?" + ")" + ")";
        // The two placeholders both receive fromId: one matches messages from the peer to this
        // user, the other messages from this user to the peer.
        imMessageList = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder()
                .where(new WhereCondition.StringCondition(sql, String.valueOf(fromId), String.valueOf(fromId))).list();
        count = imMessageList.size();
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                for (ImMessage imMessage : imMessageList) {
                    imMessage.setStatus(1);
                    AilianApp.getInstance().getDaoSession().getImMessageDao().update(imMessage);
                }
            }
        });

        // Friends show their mark name, else their nickname. Without a friend record, the sender
        // name of the first message not sent by this user is used, and the title stays unchanged
        // if there is none.
        if (friendEntivityById != null) {//好友
            if (!TextUtils.isEmpty(friendEntivityById.getMarkName())) {
                title.set(friendEntivityById.getMarkName());
            } else
                title.set(friendEntivityById.getNickname());
        } else {
            if (imMessageList.size() > 0) {
                for (ImMessage imMessage : imMessageList) {
                    if (imMessage.getFromid() != ToolsUtils.getUserId()) {//好友发的
                        title.set(imMessage.getFromname());
                        break;
                    }
                }
            }
        }
        loadMessage();
    }

    /**
     * Reads one page counting back from the newest row. With count 25 and pageSize 10: page 1
     * gives temp 15, rows 15–24; page 2 temp 5, rows 5–14; page 3 temp −5, start 0 with num 5;
     * page 4 temp −15 returns without a query.
     */
    public void loadMessage() {

        long temp = (count - page * pageSize);
        long num = pageSize;
        // Equality still queries: temp −10 gives num 0, so the LIMIT reads no rows.
        if (temp < -pageSize)
            return;
        long start = 0;
        if (temp < 0) {
            num = pageSize + temp;
        } else {
            start = temp;
        }
        String sql = "USER_ID=" + ToolsUtils.getUserId() +
                " and (" + "(" + "fromId=?" + " and destId=" + ToolsUtils.getUserId() + ")" +
                " or " + "(" + "fromId=" + ToolsUtils.getUserId() + " and destId=?" + ")" + ")" + " limit " + start + ", " + num;
        List<ImMessage> imMessageList = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder()
                .where(new WhereCondition.StringCondition(sql, String.valueOf(fromId), String.valueOf(fromId))).list();
        // Later pages are older, so rows are inserted at position 0 from last to first; rows a, b,
        // c end up as a, b, c above the existing items. Types 49 and 36 are skipped here as well.
        if (adapter.getItemCount() > 0) {
            for (int i = imMessageList.size() - 1; i >= 0; i--) {
                ImMessage imMessage1 = imMessageList.get(i);
                if (imMessage1.getMessageType() == 49 || imMessage1.getMessageType() == 36)//忽略好友验证，添加成功区分
                    continue;
                ChatTextItem chatTextItem = new ChatTextItem(adapter, imMessage1);
                adapter.addItem(0, chatTextItem);
            }
            adapter.notifyDataSetChanged();
        } else {//第一次加载
            // On the first load, types 49 and 36, rows with empty content and JSON rows with an
            // empty msgString are left out; content that is not JSON is still shown. Empty-content
            // rows also skip the status update below, while 49 and 36 rows are still written back.
            for (ImMessage imMessage : imMessageList) {
                imMessage.setStatus(1);
                if (imMessage.getMessageType() != 49 && imMessage.getMessageType() != 36) {//忽略好友验证，自动同意隐藏
                    if (TextUtils.isEmpty(imMessage.getContent())) {
                        continue;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(imMessage.getContent());
                        if (jsonObject.has("msgString") && TextUtils.isEmpty(jsonObject.getString("msgString"))) {
                            continue;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ChatTextItem chatTextItem = new ChatTextItem(adapter, imMessage);
                    adapter.addItem(chatTextItem);
                }
                AilianApp.getInstance().getDaoSession().getImMessageDao().update(imMessage);
            }
            adapter.notifyDataSetChanged();
            scollToBottom();
        }
    }


    /**
     * Ends the refresh indicator before loading, so the older page is read synchronously
     * afterwards and prepended by loadMessage.
     */
    @Override
    public void load() {
        super.load();
        refreshComplete();
        loadMessage();
    }

    public void onTextChangedSearch(String str) {
        if (TextUtils.isEmpty(str)) {
            showAdd.set(true);
        } else
            showAdd.set(false);
    }

    /**
     * The icon value decides the mode: entering hold-to-talk shows the keyboard icon and hides the
     * soft keyboard, leaving it restores the voice icon and reopens the keyboard.
     */
    public void sound() {//点击语音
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

    /**
     * Switching to the emoji panel closes the keyboard and the plus panel. When the keyboard was
     * open, the scroll is posted 300 ms later so that it runs after the layout has changed.
     * Tapping again restores the emoji icon and hides the panel.
     */
    public void face() {//表情选择
        if (face.get() == R.mipmap.emoji) {//打开键盘的小图标
            face.set(R.mipmap.chatting_setmode_keyboard_btn_normal);
            hideInput();
            showUserFunction.set(View.GONE);
            if (inputVisible) {//输入框可见，就隐藏输入框 弹出表情框
                showKeybordlayout.set(View.VISIBLE);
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

    /**
     * 打开相册
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {

        // Up to nine items, pictures and videos mixed, in a four-column grid with a camera tile;
        // the picks return under PictureConfig.CHOOSE_REQUEST. A denial does nothing.
        @Override
        public void passPermissons() {
            PictureSelector.create(getActivity())
                    .openGallery(PictureMimeType.ofAll()).maxSelectNum(9)
                    .imageSpanCount(4).selectionMode(PictureConfig.MULTIPLE).isCamera(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

        @Override
        public void forbitPermissons() {

        }
    };

    /**
     * Toggles the plus panel and always closes the keyboard and the emoji panel, resetting the
     * emoji icon so that the next face() call opens it again.
     */
    public void checkUserFunction() {
        if (showUserFunction.get() == View.GONE) {
            showUserFunction.set(View.VISIBLE);
        } else
            showUserFunction.set(View.GONE);
        hideInput();
        face.set(R.mipmap.emoji);
        showKeybordlayout.set(View.GONE);
        scollToBottom();
    }

    /**
     * 点击发送按钮
     *
     * @param value
     */
    public void sendContentMsg(String value) {
        // Text is wrapped in a MsgBean with an empty bubble name; the serialized JSON becomes the
        // message content, which is why loadMessage checks the msgString key.
        MsgBean msgBean = new MsgBean();
        msgBean.setMessageBubbleName("");
        msgBean.setMsgString(value);
        sendMessage(gson.toJson(msgBean));
    }

    /**
     * Builds a type-34 message with a random UUID as msgId, "me_peer" as conversation key and the
     * cached own avatar. userId and groupId are set to this user and the peer before the shared
     * send path runs.
     */
    public void sendMessage(String content) {
        ImMessage imMessageout = ToolsUtils.getImMessage(1, 1, 0, 34, UUID.randomUUID().toString(), ToolsUtils.getUserId(),
                1, Long.parseLong(fromId), content, 34, System.currentTimeMillis(),
                System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + fromId, 0.0f, AppConstants.cache.imFriendEntivity.getHeadUrl());
        imMessageout.setUserId(ToolsUtils.getUserId());
        imMessageout.setGroupId(Long.parseLong(fromId));

        sendMessage(imMessageout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens return early, so every case below can assume data came from a
        // successful result.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case LOCAITON_RETURN://地图返回
                // On a worker thread the map snapshot is compressed into a timestamp-named JPEG in
                // the cache folder, uploaded, and the first entry of the response's "data" array
                // becomes the image URL. A failed parse shows a toast and sends nothing.
                CommonUtils.getInstance().startRunnable(new Runnable() {
                    @Override
                    public void run() {
                        String imageFile = data.getStringExtra("imageFile");
                        File file = new File(getActivity().getExternalCacheDir() + "/ailianimage", System.currentTimeMillis() + ".jpg");
                        BitmapUtils.compressBySample(imageFile, file);
                        String result = HttpAssist.uploadFile(file, "", false);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray data1 = jsonObject.getJSONArray("data");
                            result = data1.getString(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("文件发送失败");
                            return;
                        }
                        double lat = data.getDoubleExtra("lat", 0.0);
                        double lut = data.getDoubleExtra("lut", 0.0);
                        String title = data.getStringExtra("title");
                        String addr = data.getStringExtra("addr");
                        LocationBean locationBean = new LocationBean();
                        locationBean.setLat(lat);
                        locationBean.setLut(lut);
                        locationBean.setAddr(addr);
                        locationBean.setTitle(title);
                        locationBean.setUrl(result);
                        String s = gson.toJson(locationBean);
                        // Location messages use type 29 with LocationBean JSON; sendMessage moves
                        // the adapter and store work back to the main thread.
                        ImMessage imMessageout = ToolsUtils.getImMessage(1, 1, 0, 29, UUID.randomUUID().toString(), ToolsUtils.getUserId(),
                                1, Long.parseLong(fromId), s, 29, System.currentTimeMillis(),
                                System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + fromId, 0.0f, AppConstants.cache.imFriendEntivity.getHeadUrl());
                        imMessageout.setUserId(ToolsUtils.getUserId());
                        imMessageout.setGroupId(Long.parseLong(fromId));
                        sendMessage(imMessageout);
                    }
                });
                break;
            case SHARE_CARD://返回好友名片
                String userId = data.getStringExtra("contactId");
                String nickName = data.getStringExtra("nickName");
                String headUrl = data.getStringExtra("headUrl");
                FriendmpBean friendmpBean = new FriendmpBean();
                friendmpBean.setContactId(userId);
                friendmpBean.setHeadUrl(headUrl);
                friendmpBean.setNickName(nickName);
                // The card is sent as a type-28 message holding FriendmpBean JSON through
                // ToolsUtils.sendMessageSave, with from-type 1 and the peer id.
                ToolsUtils.sendMessageSave(gson.toJson(friendmpBean), 1, 28, Long.parseLong(fromId));

                break;
            case SMALL_VEDIO:
                // The check above already ensures that resultCode is Activity.RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    String vedioBitmapUrl = data.getStringExtra("videoUrl");
                    if (null != vedioBitmapUrl && !TextUtils.isEmpty(vedioBitmapUrl) && vedioBitmapUrl.startsWith("file://")) {
                        vedioBitmapUrl = data.getStringExtra("videoUrl").substring(7, vedioBitmapUrl.length());
                    }
                    List<String> filePaths = new ArrayList<>();
                    filePaths.add(vedioBitmapUrl);
                    gotoSendVideoS(filePaths);
                }
                break;
            case TRANSFERTO://转发
                // "imMessages" lists the chosen targets, and "content" is the message being
                // forwarded. Each target gets a new message that copies the original's type,
                // content and message type but takes its from-type and group id from the target.
                String imMessages = data.getStringExtra("imMessages");
                String content1 = data.getStringExtra("content");
                ImMessage messageout1 = gson.fromJson(content1, ImMessage.class);
                List<ImMessage> imMessages1 = gson.fromJson(imMessages, new TypeToken<List<ImMessage>>() {
                }.getType());
                for (ImMessage imMessage : imMessages1) {
                    ImMessage messageout = ToolsUtils.getImMessage(1, 1, 0, messageout1.getType(), UUID.randomUUID().toString(), ToolsUtils.getUserId(),
                            imMessage.getFromType(), imMessage.getGroupId(), messageout1.getContent(), messageout1.getMessageType(), System.currentTimeMillis(),
                            System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + imMessage.getGroupId(), 0.0f, ToolsUtils.getHeaderUrl());
                    messageout.setSendState(1);
                    messageout.setUserId(ToolsUtils.getUserId());
                    messageout.setGroupId(imMessage.getGroupId());
                    ToolsUtils.sendMessageSave(messageout);
                }
                break;
            case 13107://收藏返回
                // index becomes the message type and msgType the message kind. Category "3" gives
                // 5 and 16, for example; a category outside "1" to "5" leaves both at 0 and is
                // still sent.
                int index = 0;

                ColectionBean colectionBean = new Gson().fromJson(data.getStringExtra("colectionBean"), ColectionBean.class);
                String favoriteContent = colectionBean.getFavoriteContent();
                int msgType = 0;
                switch (colectionBean.getFavoriteCategory()) {
                    case "1"://文字
                        //内容能解析为JSON时按文本发送，否则按图片发送
                        try {
                            new JSONObject(favoriteContent);
                            index = 34;
                            msgType = 34;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            index = 3;
                            msgType = 3;
                        }
                        break;
                    case "2"://图片
                        index = 3;
                        msgType = 3;
                        break;
                    case "3"://语音
                        index = 5;
                        msgType = 16;
                        break;
                    case "4"://视频
                        index = 27;
                        msgType = 30;
                        break;
                    case "5"://位置
                        index = 29;
                        msgType = 29;
                        break;
                }

                ImMessage imMessage1 = ToolsUtils.getImMessage(1, 1, 0, index, UUID.randomUUID().toString(), ToolsUtils.getUserId(),
                        FromTypeEnum.CHAT.getValue(), Long.parseLong(fromId), favoriteContent, msgType, System.currentTimeMillis(),
                        System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + fromId, 0.0f, ToolsUtils.getHeaderUrl());
                imMessage1.setSendState(1);
                imMessage1.setUserId(ToolsUtils.getUserId());
                imMessage1.setGroupId(Long.parseLong(fromId));
                ToolsUtils.sendMessageSave(imMessage1);
                break;
            case FILE_CODE://文件返回结果
                // Multiple picks arrive as ClipData on Jelly Bean and later. Paths containing
                // "png" or "jpg" anywhere go to one image batch, and every other path is sent at
                // once as a file. A null ClipData sends nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            Uri uri = item.getUri();
                            String filrPath = FileSaveUtil.getPathFromUri(getActivity(), uri);
                            if (filrPath.contains("png") || filrPath.contains("jpg")) {
                                files.add(new File(filrPath));
                            } else {
                                ToolsUtils.sendFile(1, Long.parseLong(fromId), filrPath);
                            }
                        }
                        if (files.size() > 0)
                            sendimgs(files);
                    }

                } else {
                    // On older versions the picker's EXTRA_PATHS list is used; non-image entries
                    // are passed to sendFile as the raw path string rather than the resolved one.
                    ArrayList<String> paths = data.getStringArrayListExtra(FilePickerActivity.EXTRA_PATHS);
                    if (paths != null) {
                        List<File> files = new ArrayList<>();
                        for (String path : paths) {
                            Uri uri = Uri.parse(path);
                            String filrPath = FileSaveUtil.getPathFromUri(getActivity(), uri);
                            if (filrPath.contains("png") || filrPath.contains("jpg")) {
                                files.add(new File(filrPath));

                            } else {
                                ToolsUtils.sendFile(1, Long.parseLong(fromId), path);
                            }
                        }
                        if (files.size() > 0)
                            sendimgs(files);
                    }

                }

                break;

            // Videos (picture type 2) are collected for gotoSendVideoS. Each image is shrunk,
            // rotated when reviewPicRotate returns a bitmap, and size-checked. Images within the
            // limit are batched into one sendimgs call, larger ones go through showDialog one by
            // one, and a broken image is logged and skipped.
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> pictureleList = PictureSelector.obtainMultipleResult(data);
                if (pictureleList.size() > 1) {
                    List<File> files = new ArrayList<>();
                    List<String> videoHYPaths = new ArrayList<>();//视频
                    for (int i = 0; i < pictureleList.size(); i++) {
                        if (PictureMimeType.isPictureType(pictureleList.get(i).getPictureType()) == 2) {//视频
                            videoHYPaths.add(pictureleList.get(i).getPath());
                            continue;
                        } else {//图片
                            String s = pictureleList.get(i).getPath();
                            try {
                                Bitmap mImage = PictureUtil.getSmallBitmap(s);
                                Bitmap createBitmap = PictureUtil.reviewPicRotate(mImage, s);
                                if (null == createBitmap) {

                                    File tempPhotoFile = new File(s);
                                    mCurrentPhotoFile = tempPhotoFile;
                                } else {
                                    mCurrentPhotoFile = PictureUtil
                                            .bitmapToFileJPG(createBitmap, s);
                                }
                                if (mCurrentPhotoFile.exists()) {
                                    Bitmap bitmap = ImageCheckoutUtil.getLoacalBitmap(s);
                                    int size = ImageCheckoutUtil.getImageSize(bitmap);
                                    // kb is the bitmap size divided by 8 and 1024: a size of
                                    // 2,457,600 gives 300, which stays under IMAGE_SIZE, 307200.
                                    float kb = size / 8f / 1024f;
                                    if (kb > IMAGE_SIZE) {
                                        showDialog(s);
                                    } else {
                                        files.add(mCurrentPhotoFile);
                                    }
                                } else {
                                    showToast(getString(R.string.this_file_nonentity));
                                }
                            } catch (Exception e) {
                                Log.i("info", s + "该图片已损坏");
                                e.printStackTrace();
                            }
                        }
                    }
                    if (files != null && files.size() > 0) {
                        sendimgs(files);
                    }
                    // Called even when only images were picked; gotoSendVideoS does nothing for an
                    // empty list.
                    gotoSendVideoS(videoHYPaths);
                } else if (pictureleList.size() == 1) {

                    List<File> files = new ArrayList<>();
                    List<String> videoHYPaths = new ArrayList<>();//视频
                    // A single pick takes the same steps, but the image is sent right away in a
                    // one-element batch.
                    if (PictureMimeType.isPictureType(pictureleList.get(0).getPictureType()) == 2) {//视频
                        videoHYPaths.add(pictureleList.get(0).getPath());
                        gotoSendVideoS(videoHYPaths);
                    } else {//图片
                        String s = pictureleList.get(0).getPath();
                        Log.i("info", "返回的路径==" + s);
                        try {
                            Bitmap mImage = PictureUtil.getSmallBitmap(s);
                            Bitmap createBitmap = PictureUtil.reviewPicRotate(mImage, s);
                            if (null == createBitmap) {

                                File tempPhotoFile = new File(s);
                                mCurrentPhotoFile = tempPhotoFile;
                            } else {
                                mCurrentPhotoFile = PictureUtil
                                        .bitmapToFileJPG(createBitmap, s);
                            }
                            if (mCurrentPhotoFile.exists()) {
                                Bitmap bitmap = ImageCheckoutUtil.getLoacalBitmap(s);
                                int size = ImageCheckoutUtil.getImageSize(bitmap);
                                float kb = size / 8f / 1024f;
                                if (kb > IMAGE_SIZE) {
                                    showDialog(s);
                                } else {
                                    files.add(mCurrentPhotoFile);
                                    sendimgs(files);
                                }
                            } else {
                                showToast(getString(R.string.this_file_nonentity));
                            }
                        } catch (Exception e) {
                            Log.i("info", s + "该图片已损坏");
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    public void sendMessage(ImMessage imMessage) {
        // Uploads call this from their worker thread: the list and the store are updated on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> sendMessage(imMessage));
            return;
        }
        // The peer counts as sendable only with a friend record whose isBlacked is empty or "否".
        // If the socket send returns false, nothing is shown or stored. Otherwise the message is
        // appended, inserted into the store and scrolled to.
        ImFriendBean jsonMember = Constant.readyEntivity.getFriendEntivityById(Long.parseLong(fromId) + "");
        if (jsonMember != null && (TextUtils.isEmpty(jsonMember.getIsBlacked()) || jsonMember.getIsBlacked().equals("否"))) {
            boolean b = AilianApp.getInstance().sendMessage(IMMessageToJson.changeJSONObject(imMessage).toString());
            if (!b) {
                return;
            }
            imMessage.setStatus(1);
            adapter.addItem(new ChatTextItem(adapter, imMessage));
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
            AilianApp.getInstance().getDaoSession().getImMessageDao().insert(imMessage);
            scollToBottom();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scollToBottom();//由于adapter变化没及时刷新不能判断是否滚动到最底部，所以才在这里做次处理
                }
            }, 100);
        } else {
            // A peer that is not a friend or is blocked gets no socket send; the message is
            // retyped to 999 and shown and stored locally.
            imMessage.setStatus(1);
            imMessage.setMessageType(999);
            adapter.addItem(new ChatTextItem(adapter, imMessage));
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
            AilianApp.getInstance().getDaoSession().getImMessageDao().insert(imMessage);
            scollToBottom();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scollToBottom();//由于adapter变化没及时刷新不能判断是否滚动到最底部，所以才在这里做次处理
                }
            }, 100);
        }
    }


    /**
     * Shows no dialog: on a worker thread it compresses the oversized image with
     * compressSizeImage, writes it as JPEG through bitmapToFileJPG into the shared
     * mCurrentPhotoFile field, and sends it alone if the file exists.
     */
    private void showDialog(String s) {
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = PictureUtil.compressSizeImage(s);
                    mCurrentPhotoFile = PictureUtil
                            .bitmapToFileJPG(bitmap, s);
                    if (mCurrentPhotoFile.exists()) {
                        List<File> files1 = new ArrayList<>();
                        files1.add(mCurrentPhotoFile);
                        sendimgs(files1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads each file in turn on a worker thread. A compressed copy is written to a fresh
     * timestamp-named cache file and uploaded; a statusCode other than the string "200" or an
     * unparsable reply shows a toast and moves on to the next file.
     */
    protected void sendimgs(List<File> files) {
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < files.size(); i++) {
                    String url = "";
                    File file = new File(getActivity().getExternalCacheDir() + "/ailianimage", System.currentTimeMillis() + ".jpg");
                    BitmapUtils.compressBySample(files.get(i).getAbsolutePath(), file);
                    url = HttpAssist.uploadFile(file, "", false);
                    try {
                        JSONObject jsonObject = new JSONObject(url);
                        if (jsonObject.getString("statusCode").equals("200")) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            url = data.getString(0);
                        } else {
                            showToast("文件发送失败");
                            continue;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("文件发送失败");
                        continue;
                    }
                    JSONObject data = new JSONObject();
                    try {
                        // Every image message records 480 by 800 as its size, whatever the real
                        // dimensions, together with the uploaded URL.
                        data.put("width", 480);
                        data.put("height", 800);
                        data.put("url", url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String content = data.toString();
                    // Image messages use "1-peer-peer-timestamp" as msgId instead of a UUID and
                    // keep the original file path in the local-path slot.
                    ImMessage imMessageout = ToolsUtils.getImMessage(1, 1, 0, 3, "1-" + fromId + "-" + fromId + "-" + System.currentTimeMillis(),
                            ToolsUtils.getUserId(), 1, Long.parseLong(fromId), content, 3, System.currentTimeMillis(),
                            System.currentTimeMillis(), 0, files.get(i).getPath(), ToolsUtils.getUserId() + "_" + fromId, 0.0f, AppConstants.cache.imFriendEntivity.getHeadUrl());
                    imMessageout.setUserId(ToolsUtils.getUserId());
                    imMessageout.setGroupId(Long.parseLong(fromId));
                    sendMessage(imMessageout);
                }
            }
        });
    }

    /**
     * On a worker thread each path gets a first-frame cover, its duration in milliseconds (0 when
     * the metadata cannot be parsed) and a cover file at the external storage root, then goes
     * through sendVedio synchronously, so videos compress and upload one after another. The
     * loading indicator is shown only for a non-empty list.
     */
    protected void gotoSendVideoS(List<String> filePathS) {
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                if (filePathS != null && filePathS.size() > 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                        }
                    });
                    List<VedioBean> vedioBeanList = new ArrayList<>();
                    for (int i = 0; i < filePathS.size(); i++) {
                        try {
                            String filePath = filePathS.get(i);
                            Log.e("lzf_video", filePath);
                            if (null == filePath || filePath.equals("")) {
                                continue;
                            }
                            Log.i("info", "视频保存在：" + filePath);
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(filePath);
                            Bitmap bitmap = media.getFrameAtTime();
                            int len = filePath.lastIndexOf("/");
                            filePath.substring(0, len);
                            String vedioCover = System.currentTimeMillis() + ".jpg";
                            String filePath1 = Environment.getExternalStorageDirectory() + "/" + vedioCover;
                            int vedioSize = 0;
                            //视频时长
                            try {
                                vedioSize = Integer.parseInt(media
                                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            media.release();
                            File file = new File(filePath1);
                            // A cover file with the same timestamp name is deleted first, so the
                            // PNG data is written into an empty file.
                            if (file.exists()) {
                                file.delete();
                            }
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                fos.flush();
                                fos.close();
                                VedioBean vedioBean = new VedioBean();
                                vedioBean.setVedioPath(filePath);
                                vedioBean.setVedioSize(vedioSize);
                                vedioBean.setVedioBitmappath(filePath1);
                                vedioBeanList.add(vedioBean);
                                sendVedio(vedioBean);
                            } catch (FileNotFoundException e) {
                                showToast(getString(R.string.sp_hetpath_fail));
                                e.printStackTrace();
                            } catch (IOException e) {
                                showToast(getString(R.string.sp_hetpath_fail));
                                e.printStackTrace();
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.post(() -> {
                                showToast(getString(R.string.sp_hetpath_fail));
                                dissmissLoading();
                            });
                        }
                    }

                }
            }
        });

    }

    /**
     * Runs on the gotoSendVideoS worker thread. Without a friend record it stops with a toast.
     * Otherwise it builds a type-27, kind-30 message holding the local paths, compresses the video
     * into the Movies folder, uploads cover and video tagged with the msgId, rewrites the content
     * with both URLs and sends it.
     */
    protected void sendVedio(VedioBean vedio) {
        if (friendEntivityById == null) {
            handler.post(() -> {
                showToast("对方已不是您的好友");
                dissmissLoading();
            });
            return;
        }
        String vedioPath = vedio.getVedioPath();
        String vedioBitmappath = vedio.getVedioBitmappath();
        PathBean pathBean = new PathBean(vedioPath, vedioBitmappath);
        String paths = gson.toJson(pathBean, PathBean.class);
        String videoBean = gson.toJson(vedio);
        // msgId is "1-me_peer-timestamp"; the PathBean JSON with the local video and cover paths
        // fills the local-path slot, while the content is replaced once the uploads finish.
        ImMessage imMessage = ToolsUtils.getImMessage(1, 1, 0, 27, "1" + "-" + ToolsUtils.getUserId() + "_" + fromId + "-" + System.currentTimeMillis(),
                ToolsUtils.getUserId(), 1, Long.parseLong(fromId), videoBean, 30, System.currentTimeMillis(),
                System.currentTimeMillis(), 0, paths, ToolsUtils.getUserId() + "_" + fromId, 0.0f, AppConstants.cache.imFriendEntivity.getHeadUrl());
        imMessage.setUserId(ToolsUtils.getUserId());
        imMessage.setGroupId(Long.parseLong(fromId));

        String vedioSourceUrl = null;
        String vedioBitmapUrl = null;
        //压缩视频
        String compressedFilePath = "";
        File exportDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "/ailianvideos/videos");
        // The export folder is usable if mkdirs creates it or it already exists; any compression
        // failure leaves the path empty, which ends the send with a toast.
        if (exportDir.mkdirs() || exportDir.isDirectory()) {
            try {
                compressedFilePath = SiliCompressor.with(getActivity()).compressVideo(vedioPath, exportDir.getPath());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(compressedFilePath)) {
            handler.post(() -> {
                showToast(getString(R.string.sp_hetpath_fail));
                dissmissLoading();
            });
            return;
        }
        vedioBitmapUrl = HttpAssist.uploadFile(new File(vedioBitmappath), imMessage.getMsgId(), false);//发送视频的封面
        vedioSourceUrl = HttpAssist.uploadFile(new File(compressedFilePath), imMessage.getMsgId(), false);//发送视频
        // Each upload reply is parsed as an ImageBean, and the first data entry becomes the URL
        // stored in the VedioBean before it is serialized into the content.
        ImageBean vedioBitmapUrlBean = gson.fromJson(vedioBitmapUrl, ImageBean.class);
        ImageBean vedioSourceUrlBean = gson.fromJson(vedioSourceUrl, ImageBean.class);
        vedio.setVedioUrl(vedioSourceUrlBean.getData().get(0));
        vedio.setGetVedioBitmapUrl(vedioBitmapUrlBean.getData().get(0));


        imMessage.setContent(gson.toJson(vedio));
        sendMessage(imMessage);

        handler.post(new Runnable() {
            @Override
            public void run() {
                dissmissLoading();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check stops onDestroy from unregistering a second time after exit has
        // already run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * onCreate registers with EventBus; this, called when the chat closes, and onDestroy unregister.
     */
    public void exit() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the chat detail screen only when the field holds a friend record that the friend cache
     * still contains; either check failing shows the same toast.
     */
    @Override
    public void ok() {
        if (friendEntivityById == null) {
            ToastUtil.getInstance().showToast("对方已将您删除好友，无法查看详情");
            return;
        }
        if (Constant.readyEntivity.getFriendEntivityById(String.valueOf(friendEntivityById.getUserId())) == null) {
            ToastUtil.getInstance().showToast("对方已将您删除好友，无法查看详情");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("fromId", friendEntivityById.getUserId() + "");
        UIHelper.startActivityWithData(getActivity(), ChatDetailActivity.class, bundle);
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }


    /**
     * Creates a timestamp-named output directory under easyVideo and starts the recorder with that
     * target, the value 10 and SMALL_VEDIO, so the recorded path returns in onActivityResult. A
     * denial does nothing.
     */
    PermissionsUtils.IPermissionsResult takeVideo = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            File outfile = new File(FileSaveUtil.getSdCardPath() + "/easyVideo/",
                    "yunxin_" + System.currentTimeMillis());
            outfile.mkdirs(); //创建目录
            VideoRecorderActivity.start(getActivity(), outfile, 10, SMALL_VEDIO);
        }

        @Override
        public void forbitPermissons() {

        }
    };

}

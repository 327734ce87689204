package com.zaldeto.weichat.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.model.CountrySortModel;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.entities.db.ImMessageDao;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.HttpAssist;
import com.norvezo.library.utils.ToastUtil;

import java.io.File;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The logged-in user (from the cached session), building ImMessages and sending them over the
 * app's WebSocket, storing sent messages, unread counts.
 */
public class ToolsUtils {

    public static long getUserId() {
        ImFriendBean me = AppConstants.cache.imFriendEntivity;
        return me == null ? 0 : me.getUserId();
    }

    public static String getNickname() {
        return AppConstants.cache.imFriendEntivity.getNickname();
    }

    public static String getHeaderUrl() {
        return AppConstants.cache.imFriendEntivity.getHeadUrl();
    }

    public static String getSex() {
        return AppConstants.cache.imFriendEntivity.getSex();
    }

    /**
     * The remark name when one is set, else the nickname.
     */
    public static String getNick(ImFriendBean bean) {
        return TextUtils.isEmpty(bean.getMarkName()) ? bean.getNickname() : bean.getMarkName();
    }

    public static String getVersion(Context context) {
        return CommonUtils.getVersionName(context);
    }

    /**
     * A message from the logged-in user: it is stored under his id (userId) and filed under the
     * conversation with destId (groupId). filePath is the local or uploaded file the message
     * carries, or null.
     */
    public static ImMessage getImMessage(int version, int devType, int geoId, int type, String msgId, long fromId,
                                         int fromType, long destId, String content, int messageType, long sendTime,
                                         long receiveTime, int status, String filePath, String uniqueness,
                                         float userVoiceTime, String imageIconUrl) {
        ImMessage message = new ImMessage();
        message.setVersion(version);
        message.setDevType(devType);
        message.setGeoId(geoId);
        message.setType(type);
        message.setMsgId(msgId);
        message.setFromid(fromId);
        message.setFromname(getNickname());
        message.setFromType(fromType);
        message.setDestid(destId);
        message.setContent(content);
        message.setMessageType(messageType);
        message.setSendTime(sendTime);
        message.setReceiveTime(receiveTime);
        message.setStatus(status);
        message.setFilePath(filePath);
        message.setUniqueness(uniqueness);
        message.setUserVoiceTime(userVoiceTime);
        message.setImageIconUrl(imageIconUrl);
        message.setUserId(getUserId());
        message.setGroupId(destId);
        return message;
    }

    private static ImMessage getImMessage(String content, int fromType, int messageType, long destId) {
        long now = System.currentTimeMillis();
        return getImMessage(1, 1, 0, messageType, UUID.randomUUID().toString(), getUserId(), fromType, destId, content,
                messageType, now, now, 0, null, getUserId() + "_" + destId, 0f, getHeaderUrl());
    }

    /**
     * Sends over the socket only (call signalling); nothing is stored.
     */
    public static void sendMessage(ImMessage message) {
        AilianApp.getInstance().sendMessage(IMMessageToJson.changeJSONObject(message).toString());
    }

    public static void sendMessage(String content, int fromType, int messageType, Long destId) {
        sendMessage(getImMessage(content, fromType, messageType, destId));
    }

    /**
     * Sends, then stores the message as read and posts it to the open chat screens.
     */
    public static void sendMessageSave(ImMessage message) {
        sendMessage(message);
        message.setStatus(1);
        AilianApp.getInstance().getDaoSession().getImMessageDao().insert(message);
        EventBus.getDefault().post(message);
    }

    public static void sendMessageSave(String content, int fromType, int messageType, long destId) {
        sendMessageSave(getImMessage(content, fromType, messageType, destId));
    }

    /**
     * Uploads the file in the background, then sends it as a file message (type 25, messageType 4,
     * content {fileName, fileSize, fileUrl}).
     */
    public static void sendFile(final int fromType, final long destId, final String path) {
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                String url = HttpAssist.uploadFile(file, "", false);
                try {
                    JSONObject reply = new JSONObject(url);
                    if (!reply.getString("statusCode").equals("200")) {
                        ToastUtil.getInstance().showToast("文件发送失败");
                        return;
                    }
                    JSONObject content = new JSONObject();
                    content.put("fileName", file.getName());
                    content.put("fileSize", Formatter.formatFileSize(AilianApp.getInstance(), file.length()));
                    content.put("fileUrl", reply.getJSONArray("data").getString(0));
                    ImMessage message = getImMessage(content.toString(), fromType, 4, destId);
                    message.setType(25);
                    message.setFilePath(path);
                    sendMessageSave(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.getInstance().showToast("文件发送失败");
                }
            }
        });
    }

    /**
     * Unread (status 0) messages of the logged-in user.
     */
    public static int getUnreadMessageSize() {
        return (int) AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder()
                .where(ImMessageDao.Properties.UserId.eq(getUserId()), ImMessageDao.Properties.Status.eq(0)).count();
    }

    /**
     * Unread messages of one conversation (a friend's or a group's id as groupId).
     */
    public static int getUnreadMessageSize(int fromType, long groupId) {
        return (int) AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder()
                .where(ImMessageDao.Properties.UserId.eq(getUserId()), ImMessageDao.Properties.Status.eq(0),
                        ImMessageDao.Properties.FromType.eq(fromType), ImMessageDao.Properties.GroupId.eq(groupId)).count();
    }

    /**
     * A contact-list entry for the friend: shown name, pinyin sort key and its sort letter.
     */
    public static CountrySortModel changeFriendEntvity(ImFriendBean bean, CharacterParserUtil characterParserUtil,
                                                        GetCountryNameSort countryChangeUtil) {
        String name = getNick(bean);
        String sortKey = characterParserUtil.getSelling(name);
        CountrySortModel model = new CountrySortModel(name, sortKey);
        model.setUserId(bean.getUserId());
        model.setHeadUrl(bean.getHeadUrl());
        model.setSortLetters(countryChangeUtil.getSortLetterBySortKey(sortKey));
        return model;
    }
}

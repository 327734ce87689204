/*
 * Runs on an IntentService worker thread to turn an incoming chat message into the launcher badge
 * count and a status-bar notification. onHandleIntent reads the "badgeCount" extra and a
 * Gson-encoded ImMessage from the "msg" extra. It takes the title from the sender name for
 * one-to-one chat, or from the cached group info via getGroupEntivity, and builds the body text
 * with getContent. A zero count or an empty message clears the badge instead. The group id serves
 * as both notification id and PendingIntent request code, so each group keeps one notification
 * that its newest message replaces; the NotificationManager fetched in onCreate is shared with
 * setupNotificationChannel.
 */
package com.zaldeto.weichat.utils;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ImGroupBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.receiver.NotificationBroadcastReceiver;
import com.zaldeto.weichat.socket.FromTypeEnum;
import com.zaldeto.weichat.socket.MessageTypeEnum;
import com.google.gson.Gson;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角标
 */

public class BadgeIntentService extends IntentService {
    /**
     * Channel id used both when creating the channel and in setChannelId on Android O and later;
     * the two must match for the notification to be posted on that channel.
     */
    private static final String NOTIFICATION_CHANNEL = "me.leolin.shortcutbadger.example";

    /**
     * Set in onCreate, which the framework runs before any onHandleIntent call, and then used on
     * the worker thread.
     */
    private NotificationManager mNotificationManager;

    public BadgeIntentService() {
        // The name is given to the worker thread that runs onHandleIntent.
        super("BadgeIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Only delegates: the base class queues the intent so onHandleIntent receives it on the
        // worker thread, one intent at a time.
        super.onStart(intent, startId);


    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Returns without touching the badge or any notification.
        if (intent == null) {
            return;
        }

        // A missing extra defaults to 0, which takes the clear-badge branch below.
        int badgeCount = intent.getIntExtra("badgeCount", 0);

        String title ="";
        String content ="";
        // Stays 0 when the message has no group id, so all such messages share notification id 0
        // and replace one another.
        long type = 0;
        String msg = intent.getStringExtra("msg");
        if (!TextUtils.isEmpty(msg) ) {
            ImMessage imMessage = new Gson().fromJson(msg, ImMessage.class);
            if (imMessage != null && imMessage.getGroupId() != null) {
                type = imMessage.getGroupId();
            }
            // A CHAT message uses the sender's name as title; any other source type looks up the
            // group name, and the title stays empty when that group is not cached.
            if (imMessage.getFromType()==FromTypeEnum.CHAT.getValue()) {
                title = imMessage.getFromname();
            }else {
                ImGroupBean entivity = getGroupEntivity(imMessage);
                if (entivity != null) {
                    title = entivity.getGroupName();
                }
            }
            String msgill = imMessage.getContent();
            // Only a non-empty body goes through getContent; otherwise that empty or null content
            // is used directly as the notification text.
            if (!TextUtils.isEmpty(msgill)) {
                content = getContent(imMessage);
            }else{
                content = msgill;
            }
        }
        // Either a zero count or an empty message clears the badge, and no notification is posted
        // or cancelled in that case.
        if (badgeCount==0||TextUtils.isEmpty(msg)) {
            ShortcutBadger.removeCount(this);
        }else{
            // Removes any earlier notification under this id before the new one is posted under
            // the same id.
            mNotificationManager.cancel((int)type);
            Intent delIntent = new Intent(this, NotificationBroadcastReceiver.class);
            // The action and extras set here are what NotificationBroadcastReceiver receives when
            // the notification is tapped.
            delIntent.setAction("notification_clicked");

            delIntent.putExtra("msg",msg);
            delIntent.putExtra("type",type);
            // Each conversation's notification has its own request code (its notification id), and
            // its newest message updates the extras; FLAG_ONE_SHOT lets the broadcast fire once.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, (int) type, delIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(getResources().getString(R.string.app_name))
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.logo);
            // Android O and later require a channel, so it is created before the builder is bound
            // to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupNotificationChannel();
                builder.setChannelId(NOTIFICATION_CHANNEL);
            }
            Notification notification = builder.build();
            // ShortcutBadger attaches the count to the notification for launchers that read badges
            // from notifications, so this is called before notify.
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
            mNotificationManager.notify((int)type, notification);
        }

    }
    /**
     * Builds the notification text by testing the message type in a fixed order, where the first
     * match returns. Types whose content is JSON read one field from it: type 310 with content
     * {"nickname":"X"} gives "X申请加入群组". Any exception, such as a missing field or content that is
     * not JSON, falls through to the sender name plus ":[图片]".
     */
    public String getContent(ImMessage message) {//提示文字的
        try {
            String nickName = message.getFromname();
            if (message.getFromType() == FromTypeEnum.DISSOLUTIONGROUP.getValue()
                    && message.getMessageType() == 300) {
                String content = message.getContent();
                JSONObject json = new JSONObject(content);
                return json.getString("fromName") + "添加您为好友";
            }
            if (message.getMessageType() == 50) {//别人领取了红包
                // Comparing the logged-in user's id from the shared cache with the sender id
                // chooses first-person wording for the user's own actions; a null cached user or
                // null sender id throws and ends in the fallback text.
                if (AppConstants.cache.imFriendEntivity.getUserId() == message.getFromid().longValue()) {
                    return "您领取了" + nickName + "的红包";
                } else {
                    return "您的红包已被" + nickName + "领取";
                }
            } else if (message.getMessageType() == 17) {
                if (AppConstants.cache.imFriendEntivity.getUserId() == message.getFromid().longValue()) {
                    return "您发了一个红包";
                } else {
                    return nickName + "发了一个红包";
                }

            } else if (message.getMessageType() == 18) {
                if (AppConstants.cache.imFriendEntivity.getUserId() == message.getFromid().longValue()) {
                    return "您发了一个转账";
                } else {
                    return nickName + "给您发了一个转账";
                }

            } else if (message.getMessageType() == MessageTypeEnum.withdrawMessage.getValue()) {

                if (AppConstants.cache.imFriendEntivity.getUserId() == message.getFromid().longValue()) {
                    return "您撤回了一条消息";
                } else {
                    return nickName + ":\"撤回了一条消息\"";
                }

            } else if (message.getMessageType() == 310) {//申请入群
                String content = message.getContent();
                JSONObject json = new JSONObject(content);
                return json.getString("nickname") + "申请加入群组";
            } else if (message.getMessageType() == 308) {//有人加入群
                String content = message.getContent();
                JSONObject json = new JSONObject(content);
                return json.getString("nickname") + "加入群组";
            } else if (message.getMessageType() == 312) {//有人退出群
                String content = message.getContent();
                JSONObject json = new JSONObject(content);
                return json.getString("nickname") + "退出群组";
            } else if (message.getMessageType() == MessageTypeEnum.shareCard.getValue()) {
                return nickName + ":[名片]";
            } else if (message.getMessageType() == MessageTypeEnum.showlocation.getValue()) {
                return nickName + ":[位置]";
            } else if (message.getMessageType() == 30) {
                return nickName + ":[视频]";
            } else if (message.getMessageType() == 4) {
                return nickName + ":[文件]";
            } else if (message.getMessageType() == 16) {
                return nickName + ":[语音]";
            } else if (message.getMessageType() == 163) {
                return nickName + "发起了一个音视频通话";
            } else if (message.getMessageType() == 165) {
                return "语音结束";
            } else if (message.getMessageType() == 168) {
                return nickName + "挂断语音通话";
            }
            // Types not matched above are read as JSON, with msgString preferred over msg.
            // Messages from a cached group get the sender name as prefix, so {"msg":"hi"} from
            // sender N gives "N:hi", while the same message from an uncached group or a chat gives
            // "hi".
            JSONObject json = new JSONObject(message.getContent());
            if (message.getFromType() == FromTypeEnum.GROUP.getValue()) {
                ImGroupBean entivity = getGroupEntivity(message);
                if (entivity != null) {
                    if (json.has("msgString")) {
                        return nickName + ":" + json.getString("msgString");
                    } else if (json.has("msg")) {
                        return nickName + ":" + json.getString("msg");
                    }
                }
            }
            if (json.has("msgString")) {
                return json.getString("msgString");
            } else if (json.has("msg")) {
                return json.getString("msg");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after an exception, or when the JSON has neither msgString nor msg.
        return message.getFromname() + ":[图片]";
    }

    /**
     * Runs on every notification; creating a channel whose id already exists does not add a second
     * channel.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void setupNotificationChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL, "ShortcutBadger Sample", NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(notificationChannel);
    }
    /**
     * Returns null when the ready data is not loaded or the message has no group id; otherwise
     * returns whatever getIdGroupsInfo finds for that id.
     */
    public ImGroupBean getGroupEntivity(ImMessage imMessageBean){
        if(Constant.readyEntivity!=null&&imMessageBean.getGroupId()!=null){
            return Constant.readyEntivity.getIdGroupsInfo(imMessageBean.getGroupId());
        }
        return null;
    }
}

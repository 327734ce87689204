/*
 * Takes one of two paths on each "notification_clicked" broadcast. If Gson yields a message and
 * some subscriber listens for NotificationEvent, the event is posted. Otherwise the package's
 * launch intent is started. In both cases the notification is cancelled first, using the id
 * carried in the "type" long extra.
 */
package com.zaldeto.weichat.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.NotificationEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * Tap on a message notification (BadgeIntentService): the notification goes away and
 * MainActivity opens the chat (NotificationEvent, type = the message's fromType). With the app
 * not running it is launched instead.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"notification_clicked".equals(intent.getAction())) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id must equal the one the notification was posted with. It is cast from long to int,
        // and 0 is used when the extra is absent.
        manager.cancel((int) intent.getLongExtra("type", 0));
        // Gson's fromJson returns null for a null or empty "msg" extra, which sends the tap down
        // the launch path.
        ImMessage imMessage = new Gson().fromJson(intent.getStringExtra("msg"), ImMessage.class);
        // A registered subscriber is taken as the sign that the app is running; with no
        // subscriber, a posted event would simply be dropped.
        if (imMessage != null && EventBus.getDefault().hasSubscriberForEvent(NotificationEvent.class)) {
            EventBus.getDefault().post(new NotificationEvent(imMessage.getFromType(), imMessage));
            return;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            // NEW_TASK is required to start an activity from a receiver's non-activity context.
            // RESET_TASK_IF_NEEDED brings an existing task forward the way a launcher tap does.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        }
    }
}

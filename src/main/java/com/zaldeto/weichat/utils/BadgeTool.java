package com.zaldeto.weichat.utils;

import android.content.Context;
import android.content.Intent;

import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.entities.ImMessage;
import com.google.gson.Gson;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Launcher badge for the unread count. A message from someone else (new-message reminders not
 * switched off) also gets a notification through BadgeIntentService.
 */
public class BadgeTool {

    public static void showCount(Context context, int count, String json) {
        ImMessage message = new Gson().fromJson(json, ImMessage.class);
        ImFriendBean me = AppConstants.cache.imFriendEntivity;
        boolean notify = count > 0 && message != null && message.getFromid() != null
                && message.getFromid() != ToolsUtils.getUserId() && (me == null || !"否".equals(me.getNewMotification()));
        if (notify) {
            Intent intent = new Intent(context, BadgeIntentService.class);
            intent.putExtra("badgeCount", count);
            intent.putExtra("msg", json);
            try {
                context.startService(intent);
                return;
            } catch (IllegalStateException e) {
                // Android 8+ refuses to start services from the background: keep the badge only.
                e.printStackTrace();
            }
        }
        if (count > 0) {
            ShortcutBadger.applyCount(context, count);
        } else {
            ShortcutBadger.removeCount(context);
        }
    }
}

package com.zaldeto.weichat.utils;

import com.zaldeto.weichat.AilianApp;

/**
 * Socket keep-alive: a heartbeat sent at once, so a dead connection is found (no pong) and
 * AilianApp's timer reconnects it.
 */
public class IMHandler {

    public static void sendHard() {
        if (AppConstants.cache != null && AppConstants.cache.isLogin) {
            AilianApp.getInstance().sendMessage("ping");
        }
    }
}

package com.zaldeto.weichat.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * Connectivity changes, passed to every NetEvevt in AilianCommon.getNetEvevts() as the network
 * type: -1 none, ConnectivityManager.TYPE_MOBILE (0), TYPE_WIFI (1)...
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        int netType = info != null && info.isConnected() ? info.getType() : -1;
        for (NetEvevt evevt : new ArrayList<>(AilianCommon.getInstance().getNetEvevts())) {
            evevt.onNetChange(netType);
        }
    }

    public interface NetEvevt {
        void onNetChange(int netMobile);
    }
}

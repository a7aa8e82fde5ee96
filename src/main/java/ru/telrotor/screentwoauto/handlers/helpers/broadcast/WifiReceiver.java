/*
 * Turns each network-state broadcast it receives into the static flag. The flag is 1 when the
 * broadcast's network info says connected and 0 otherwise.
 */
package ru.telrotor.screentwoauto.handlers.helpers.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Follows the Wi-Fi connection while the car screen runs: flag is 1 while connected and 0 after a
 * drop.
 */
public final class WifiReceiver extends BroadcastReceiver {
    /**
     * This is 0 until the first broadcast arrives. Being static, it is shared by every instance of
     * this receiver.
     */
    public static int flag;

    @Override
    public final void onReceive(Context context, Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // A broadcast without network info counts as a drop and sets 0.
        flag = info != null && info.isConnected() ? 1 : 0;
    }
}

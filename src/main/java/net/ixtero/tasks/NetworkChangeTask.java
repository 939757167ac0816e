/*
 * Rechecks connectivity for a network change receiver and notifies its callback only when the
 * has-network or Wi-Fi state differs from the last stored one. It then stores both states and
 * clears the receiver's pending-check flag, so the next run compares against this result.
 */
package net.ixtero.tasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.helper.TextBuilders;

import com.bridalix.android.library.kit.util.networkchange.NetworkChangeReceiver;
import com.bridalix.android.library.kit.util.networkchange.NetworkStatusEvent;

/**
 * 网络状态改变，查询网络，更新状态
 */
public final class NetworkChangeTask implements Runnable {

    public final NetworkChangeReceiver receiver;

    public NetworkChangeTask(NetworkChangeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        NetworkChangeReceiver receiver = this.receiver;
        // Without a context nothing runs: the stored states stay as they were and the pending flag
        // is not cleared.
        if (receiver.context != null) {
            boolean hasNetwork = receiver.hasNetwork();
            boolean isWifi = receiver.isWifi();
            // E.g. a switch from mobile to Wi-Fi keeps hasNetwork true but flips isWifi, which is
            // enough to notify.
            if (receiver.lastHasNetwork != hasNetwork || receiver.lastWifi != isWifi) {
                StringBuilder sb = TextBuilders.newBuilderStr("receive network change, has network, gprs = ");
                boolean isMobileConnected;
                // The mobile-data lookup feeds only the log line; any failure counts as not
                // connected.
                try {
                    NetworkInfo networkInfo = ((ConnectivityManager) receiver.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    isMobileConnected = networkInfo != null && networkInfo.isConnected();
                } catch (Exception e) {
                    isMobileConnected = false;
                }
                Log.v("NetworkChangeReceiver", sb.append(isMobileConnected).append(" wifi = ").append(isWifi).toString());
                if (receiver.callback != null) {
                    receiver.callback.onResult(new NetworkStatusEvent(hasNetwork, isWifi));
                }
            }
            receiver.lastWifi = isWifi;
            receiver.lastHasNetwork = hasNetwork;
            receiver.checkPending = false;
        }
    }
}

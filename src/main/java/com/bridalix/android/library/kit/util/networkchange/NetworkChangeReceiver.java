/*
 * Debounces connectivity broadcasts. Each broadcast saves the application context, and only one
 * arriving while checkPending is false posts a NetworkChangeTask on the main looper 500 ms later.
 * The public fields are state shared with that task. hasNetwork and isWifi read the active network
 * at the moment they are called.
 */
package com.bridalix.android.library.kit.util.networkchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.bridalix.android.library.kit.util.callback.ValueCallback;

import net.ixtero.tasks.NetworkChangeTask;

/**
 * Registered for connectivity broadcasts. A burst of broadcasts leads to one check (NetworkChangeTask,
 * half a second after the first), which tells callback only when network or Wi-Fi state changed.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public Context context;
    /**
     * Starts true, so the state on record before any check assumes the device was online.
     */
    public boolean lastHasNetwork = true;
    public boolean lastWifi;
    public boolean checkPending;
    public ValueCallback<NetworkStatusEvent> callback;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        // While a check is queued, further broadcasts post nothing; checkPending has to be cleared
        // again before a later broadcast can schedule another check.
        if (!checkPending) {
            checkPending = true;
            handler.postDelayed(new NetworkChangeTask(this), 500);
        }
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean hasNetwork() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}

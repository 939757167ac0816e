/*
 * Thread that pings through the client at a set interval while the client reports ready. run wakes
 * every 100 ms and calls ping with the stored callback once at least interval ms have passed since
 * the last ping. lastPing starts at 0, so the first ready pass pings at once. The thread stops
 * when the client is not ready, when it is interrupted, or after exit. init(IClient) has to come
 * before start, since run uses the client unchecked.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;
import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IHeartbeat;
import com.welrerio.im.core.protocol.OnSendMessageCallback;

@Route("/im/core/heartbeat")
@Export
public class IMHeartbeat extends Thread implements IHeartbeat, IRouteService {

    private String TAG = "IMHeartbeat";

    private IClient client;
    private OnSendMessageCallback callback;
    private long lastPing;
    /**
     * Default is 3 * 60 * 1000 = 180000 ms, three minutes. setInterval replaces it, and run reads
     * it on each pass.
     */
    private int interval = 3 * 60 * 1000;

    private boolean isExit = false;

    public IMHeartbeat() {
        this.setName("IMHeartbeat");
    }

    @Override
    public synchronized void exit() {
        IMLogger.i(TAG, "exit");
        isExit = true;
        // The interrupt wakes a sleeping run so it leaves through InterruptedException instead of
        // waiting for the next flag check.
        if (!isInterrupted()) {
            interrupt();
        }
    }

    @Override
    public IClient getClient() {
        return client;
    }

    @Override
    public int getInterval() {
        return interval;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public IHeartbeat init(IClient iClient) {
        client = iClient;
        return this;
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public void run() {
        IMLogger.e(TAG, "run...");
        while (!isExit) {
            try {
                if (client.isReady()) {
                    // Example: with the default 180000 ms and a ping at t=1000, the next ping is
                    // due at t>=181000 and is sent within about 100 ms of that.
                    if (System.currentTimeMillis() - lastPing >= interval) {
                        client.ping(callback);
                        lastPing = System.currentTimeMillis();
                    }
                    Thread.sleep(100);
                } else {
                    break;
                }
            } catch (InterruptedException e) {
                IMLogger.i(TAG, "interrupted!!! ");
                break;
            } catch (Exception e) {
                IMLogger.e(TAG, "error!", e);
            }
        }
        IMLogger.i(TAG, " exited!!! ");
    }

    @Override
    public IHeartbeat setCallback(OnSendMessageCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public IHeartbeat setInterval(int i) {
        interval = i;
        return this;
    }

    @Override
    public IHeartbeat setTag(String tag) {
        // The thread name follows the tag, so logs and thread listings match.
        TAG = tag;
        setName(tag);
        return this;
    }

}

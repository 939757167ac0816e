/*
 * A service that, on every start command, logs and hands a TrailerTimeEvent(true) to the default
 * EventBus instance through its f method.
 */
package com.bridalix.x.home.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.x.home.event.TrailerTimeEvent;

import org.greenrobot.eventbus.EventBus;

public class TrailTimeService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any exception while logging or publishing is printed and swallowed, so the start command
        // always completes.
        try {
            LoggerUtil.Companion companion = LoggerUtil.Companion;
            companion.i("TrailTimeService", "到预告时间点了");
            TrailerTimeEvent trailerTimeEvent = new TrailerTimeEvent(true);
            EventBus.getDefault().post(trailerTimeEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the superclass's start mode unchanged.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no IBinder, so the service is driven only through start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Contract for a heartbeat timer bound to an IClient by init(IClient). Its tag, interval and
 * callback are set through chained setters, and it is run with start and stopped with exit.
 * DEFAULT_INTERVAL is 180000, which is 180 seconds counted in milliseconds.
 */
package com.welrerio.im.core.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import org.jetbrains.annotations.Nullable;

/**
 * Description 心跳定时器
 */
public interface IHeartbeat extends IRouteService {
    //客户端连接方应该间隔发送心跳包，以保证长连接的持续有效。建议间隔为 3*60，即 180 秒，单位是“秒”。
    int DEFAULT_INTERVAL = 3 * 60 * 1000;//180秒

    String getTag();

    IHeartbeat setTag(String tag);

    IHeartbeat setCallback(OnSendMessageCallback callback);

    IHeartbeat init(IClient client);

    @Override
    void init(@Nullable Bundle arguments);

    IClient getClient();

    IHeartbeat setInterval(int interval);

    int getInterval();

    void start();

    void exit();

    interface Factory {
        IHeartbeat create();
    }
}

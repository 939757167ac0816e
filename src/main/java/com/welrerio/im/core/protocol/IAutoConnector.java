/*
 * Contract for a route service that reconnects an IClient. An instance is bound to a client
 * through init(IClient) and given an IConnector and a send-message listener by chained setters. It
 * is then driven with start and exit, and Factory builds instances.
 */
package com.welrerio.im.core.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import org.jetbrains.annotations.Nullable;

/**
 * Description   IClient重连过程
 */
public interface IAutoConnector extends IRouteService {
    /**
     * 监听
     */
    IAutoConnector setListener(OnSendMessageCallback callback);

    /**
     * 获取监听
     */
    OnSendMessageCallback getListener();

    /**
     * AutoConnector接口实现类的工厂
     */
    interface Factory {
        IAutoConnector create();
    }

    /**
     * 连接器
     */
    IAutoConnector setConnector(IConnector connector);

    /**
     * 获取连接器
     */
    IConnector getConnector();

    /**
     * 初始化
     *
     * @param client 客户端
     */
    IAutoConnector init(IClient client);

    @Override
    void init(@Nullable Bundle arguments);

    /**
     * 获取客户端
     */
    IClient getClient();

    /**
     * 开始连接
     */
    void start();

    /**
     * 退出
     */
    void exit();

    interface IConnector {
        /**
         * Takes the callback that receives the outcome and returns a boolean result.
         */
        boolean connect(OnSendMessageCallback callback);
    }
}

/*
 * Connection and service settings contract covering SSL and a socket factory, host and port,
 * client id, environment and channel, logger, API and file server URLs, receive window size,
 * keep-alive, read, write and connect timeouts, and automatic reconnect. Each getter has a
 * matching setter.
 */
package com.welrerio.im.basic.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import javax.net.SocketFactory;

import org.jetbrains.annotations.Nullable;

/**
 * 配置参数.
 */
public interface IConfiguration extends IRouteService {

    void init(@Nullable Bundle arguments);

    boolean isSSLEnable();

    SocketFactory getSocketFactory();

    String getHost();

    int getPort();

    String getClientId();

    String getEnvironment();

    String getChannel();

    String getLoggerUrl();

    String getImApiUrl();

    String getFileServerUrl();

    int getRcvWindowSize();

    int getKeepAlive();

    int getReadTimeOut();

    int getWriteTimeOut();

    int getConnectTimeOut();

    boolean isAutoReconnect();

    /**
     * Setters return the configuration itself, so a full setup can be written as one chain of
     * calls.
     */
    IConfiguration setSSLEnable(boolean enableSSL);

    IConfiguration setSocketFactory(SocketFactory socketFactory);

    IConfiguration setHost(String host);

    IConfiguration setPort(int port);

    IConfiguration setClientId(String clientId);

    IConfiguration setEnvironment(String environment);

    IConfiguration setChannel(String channel);

    IConfiguration setLoggerUrl(String loggerUrl);

    IConfiguration setImApiUrl(String imApiUrl);

    IConfiguration setFileServerUrl(String fileServerUrl);

    IConfiguration setRcvWindowSize(int rcvWindowSize);

    IConfiguration setKeepAlive(int keepAlive);

    IConfiguration setReadTimeOut(int readTimeOut);

    IConfiguration setWriteTimeOut(int writeTimeOut);

    IConfiguration setConnectTimeOut(int connectTimeOut);

    IConfiguration setAutoReconnect(boolean autoReconnect);


}

/*
 * Holds the IM client's connection settings: server host and port, URLs, client identity,
 * timeouts, keep-alive and socket options. It is registered as an exported route, and init hands a
 * Bundle to the route binder to fill this instance. Every setter stores its value and returns
 * this, so calls can be chained; only setConnectTimeOut converts units. Getters return the stored
 * values without any checks.
 */
package com.welrerio.im.basic

import android.os.Bundle
import cn.altavik.android.rudolph.RouteBinder
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.welrerio.im.basic.protocol.IConfiguration
import javax.net.SocketFactory

@Route("/im/config")
@Export
open class IMConfigurationImpl : IConfiguration {
    /**
     * Nullable settings start unset, and their getters return null until a setter or init's
     * binding fills them.
     */
    private var host: String? = null
    private var environment: String? = null
    private var channel: String? = null
    private var loggerUrl: String? = null
    private var imApiUrl: String? = null
    private var clientId: String? = null
    /**
     * Defaults used when nothing overrides them: port 8881, with SSL and auto-reconnect off.
     */
    private var port = 8881
    private var isSSLEnable = false
    private var autoReconnect = false

    /**
     * Zero unless set; these are stored and returned without unit conversion.
     */
    private var writeTimeOut = 0
    private var readTimeOut = 0
    private var rcvWindowSize = 0
    /**
     * Keep-alive defaults to 240; the consumer of getKeepAlive decides its unit.
     */
    private var keepAlive = 240
    private var socketFactory: SocketFactory? = null

    /** In milliseconds. */
    private var connectTimeOut = 60000
    /**
     * Preset default that setFileServerUrl can replace, including with null.
     */
    private var fileServerUrl: String? = "https://imapi.example/upload/file"
    /**
     * Reads Rudolph.scheme and discards the value, then binds bundle values onto this instance; if
     * getInstance returns null, binding is silently skipped.
     */
    override fun init(bundle: Bundle?) {
        Rudolph.scheme
        RouteBinder.companion.getInstance()?.bind(this, bundle)
    }

    override fun getChannel(): String? {
        return channel
    }

    override fun getClientId(): String? {
        return clientId
    }

    /**
     * Returns milliseconds: 60000 by default, or seconds times 1000 after setConnectTimeOut.
     */
    override fun getConnectTimeOut(): Int {
        return connectTimeOut
    }

    override fun getEnvironment(): String? {
        return environment
    }

    override fun getFileServerUrl(): String? {
        return fileServerUrl
    }

    override fun getHost(): String? {
        return host
    }

    override fun getImApiUrl(): String? {
        return imApiUrl
    }

    override fun getKeepAlive(): Int {
        return keepAlive
    }

    override fun getLoggerUrl(): String? {
        return loggerUrl
    }

    override fun getPort(): Int {
        return port
    }

    override fun getRcvWindowSize(): Int {
        return rcvWindowSize
    }

    override fun getReadTimeOut(): Int {
        return readTimeOut
    }

    override fun getSocketFactory(): SocketFactory? {
        return socketFactory
    }

    override fun getWriteTimeOut(): Int {
        return writeTimeOut
    }

    override fun isAutoReconnect(): Boolean {
        return autoReconnect
    }

    override fun isSSLEnable(): Boolean {
        return isSSLEnable
    }

    /**
     * Like every setter here, stores the argument as given and returns this for chaining.
     */
    override fun setAutoReconnect(autoReconnect: Boolean): IConfiguration {
        this.autoReconnect = autoReconnect
        return this
    }

    override fun setChannel(channel: String?): IConfiguration {
        this.channel = channel
        return this
    }

    override fun setClientId(clientId: String?): IConfiguration {
        this.clientId = clientId
        return this
    }

    /**
     * Takes seconds and stores milliseconds, so 30 becomes 30000; passing getConnectTimeOut's
     * result back in multiplies by 1000 again, and values above 2147483 overflow Int.
     */
    override fun setConnectTimeOut(seconds: Int): IConfiguration {
        connectTimeOut = seconds * 1000
        return this
    }

    override fun setEnvironment(environment: String?): IConfiguration {
        this.environment = environment
        return this
    }

    override fun setFileServerUrl(fileServerUrl: String?): IConfiguration {
        this.fileServerUrl = fileServerUrl
        return this
    }

    override fun setHost(host: String?): IConfiguration {
        this.host = host
        return this
    }

    override fun setImApiUrl(imApiUrl: String?): IConfiguration {
        this.imApiUrl = imApiUrl
        return this
    }

    override fun setKeepAlive(keepAlive: Int): IConfiguration {
        this.keepAlive = keepAlive
        return this
    }

    override fun setLoggerUrl(loggerUrl: String?): IConfiguration {
        this.loggerUrl = loggerUrl
        return this
    }

    override fun setPort(port: Int): IConfiguration {
        this.port = port
        return this
    }

    override fun setRcvWindowSize(rcvWindowSize: Int): IConfiguration {
        this.rcvWindowSize = rcvWindowSize
        return this
    }

    /**
     * Stored as passed with no conversion, unlike setConnectTimeOut.
     */
    override fun setReadTimeOut(readTimeOut: Int): IConfiguration {
        this.readTimeOut = readTimeOut
        return this
    }

    override fun setSSLEnable(isSSLEnable: Boolean): IConfiguration {
        this.isSSLEnable = isSSLEnable
        return this
    }

    /**
     * A null factory is accepted and simply stored.
     */
    override fun setSocketFactory(socketFactory: SocketFactory?): IConfiguration {
        this.socketFactory = socketFactory
        return this
    }

    override fun setWriteTimeOut(writeTimeOut: Int): IConfiguration {
        this.writeTimeOut = writeTimeOut
        return this
    }

}

/*
 * Collects settings for a network client through a fluent builder: create wraps a base URL, and
 * each chained call adds interceptors or overwrites a timeout, then returns the same instance.
 * Application interceptors and network interceptors are kept in two separate mutable lists, and
 * each list holds its interceptors in the order the add calls were made. The sign helpers each
 * build a router and add its new instance to the application list.
 */
package com.bridalix.arch.net.protocol

import androidx.annotation.Keep

import com.bridalix.arch.net.protocol.router.MXLiveSignRouter
import com.bridalix.arch.net.protocol.router.IMSignRouter
import com.bridalix.arch.net.protocol.router.MXV1SignRouter

import okhttp3.Interceptor

@Keep
class MXNetOptions private constructor(var basicUrl: String) {

    /**
     * This is a val holding a mutable list, so it can be filled but not swapped;
     * networkInterceptors is a var and can be replaced as a whole.
     */
    val interceptors = mutableListOf<Interceptor>()

    var networkInterceptors = mutableListOf<Interceptor>()

    /**
     * Each timeout defaults to 30 until its setter overwrites it; the unit depends on the code
     * that reads these values.
     */
    var connectTimeout: Long = 30

    var writeTimeout: Long = 30

    var readTimeout: Long = 30


    companion object {


        /**
         * The only way to build an instance, because the constructor is private.
         */
        fun create(basicUrl: String): MXNetOptions {
            return MXNetOptions(basicUrl)
        }

    }


    fun addAppSign(): MXNetOptions {
        // Calling a sign helper twice adds two interceptors, because duplicates are never removed.
        interceptors.add(MXV1SignRouter.Builder()
                .build().open())
        return this
    }

    fun addIMSign(): MXNetOptions {
        interceptors.add(IMSignRouter.Builder()
                .build().open())
        return this
    }

    fun addLiveSign(): MXNetOptions {
        interceptors.add(MXLiveSignRouter.Builder()
                .build().open())
        return this
    }

    fun addInterceptor(interceptors: Interceptor): MXNetOptions {
        this.interceptors.add(interceptors)
        return this
    }

    /**
     * Appends the given interceptors in list order after any already added, so an empty list
     * changes nothing.
     */
    fun addInterceptors(interceptors: List<Interceptor>): MXNetOptions {
        this.interceptors.addAll(interceptors)
        return this
    }

    fun addNetworkInterceptor(networkInterceptors: Interceptor): MXNetOptions {
        this.networkInterceptors.add(networkInterceptors)
        return this
    }

    fun addNetworkInterceptors(networkInterceptors: List<Interceptor>): MXNetOptions {
        this.networkInterceptors.addAll(networkInterceptors)
        return this
    }

    fun connectTimeout(connectTimeout: Long): MXNetOptions {
        this.connectTimeout = connectTimeout
        return this
    }

    fun readTimeout(readTimeout: Long): MXNetOptions {
        this.readTimeout = readTimeout
        return this
    }

    fun writeTimeout(writeTimeout: Long): MXNetOptions {
        this.writeTimeout = writeTimeout
        return this
    }
}

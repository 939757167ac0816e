/*
 * Holds one lazily created connection, using double-checked locking on the class and a volatile
 * field so threads see the finished instance. It passes null to the base, so the default config
 * applies.
 */
package com.github.galnobex.net.retrofit

import com.github.galnobex.net.config.INetConfig

class ApiConnectionSingleImpl : ApiConnectionImpl {

    private constructor(config: INetConfig?) : super(null) {
    }

    companion object {

        @Volatile
        private var instance: ApiConnectionSingleImpl? = null

        @JvmStatic
        fun getInstance(): ApiConnectionSingleImpl {
            if (instance == null) {
                synchronized(ApiConnectionSingleImpl::class.java) {
                    if (instance == null) {
                        instance = ApiConnectionSingleImpl(null)
                    }
                }
            }
            return instance!!
        }
    }
}

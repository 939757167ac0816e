/*
 * Keeps one lazily created DrawerModel that holds the Retrofit DrawerAPI from MXNetServiceRouter.
 * Callers build an MXBFFRequest, call queryShopConfig, and subscribe to the transformed
 * Observable.
 */
package com.bridalix.x.home.main.api

import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.x.home.main.entity.draw.MyForwardData
import io.reactivex.Observable

class DrawerModel {
    companion object {
        private var instance: DrawerModel? = null

        /**
         * The outer null check skips the lock once an instance exists. The inner check stops a
         * second construction when two threads pass the outer check together.
         */
        fun getInstance(): DrawerModel {
            if (instance == null) {
                synchronized(DrawerModel::class.java) {
                    if (instance == null) {
                        instance = DrawerModel()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Resolved when the instance is constructed, which happens on the first getInstance call.
     */
    val drawerApi: DrawerAPI = MXNetServiceRouter.getInstance().getRetrofitService(DrawerAPI::class.java)

    /**
     * 店铺看板
     */
    fun queryShopConfig(request: MXBFFRequest): Observable<MXNetResponse<MyForwardData>> {
        // The MXNetTransformer from the network layer is applied to every response from this call.
        return drawerApi.queryMyForwardData(request, "shopConfig")
            .compose(MXNetTransformer())
    }
}

/*
 * Singleton holding the home Retrofit services. Both services are created lazily on first access
 * and then shared by every caller.
 */
package com.bridalix.x.home.main.bussness

import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.x.home.main.entity.BottomProductList
import io.reactivex.Observable

object HomeModel {
    val api by lazy { MXNetServiceRouter.getInstance().getRetrofitService(HomeApi::class.java) }
    /**
     * Obtained through getNetService, unlike api, and only resolved when first read.
     */
    val liveGatewayApi by lazy { MXNetServiceRouter.getInstance().getNetService(LiveGatewayApI::class.java) }

    /**
     * Sends the request with the fixed menu name and applies MXNetTransformer before returning.
     */
    fun requestProductListModel(request: MXBFFRequest): Observable<MXNetResponse<BottomProductList>> {
        val menuName = "productListModel"
        return api.getBottomProductList(request, menuName)
                .compose(MXNetTransformer())
    }
}

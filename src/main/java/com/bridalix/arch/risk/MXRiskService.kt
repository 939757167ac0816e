package com.bridalix.arch.risk

import android.os.Bundle
import app.risk.RiskTokenSubscriber
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.risk.protocol.IMXRiskService
import com.bridalix.arch.risk.protocol.MXRiskCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Gets the risk token from the risk SDK on an io thread (the SDK may block while it collects) and
 * hands it to the callback on the main thread. The SDK reports to the gateway.
 */
@Route("/com.bridalix.arch.risk.mxriskservice")
@Export
class MXRiskService : IMXRiskService {

    override fun init(bundle: Bundle?) {}

    override fun getToken(appId: String?, appKey: String?, callback: MXRiskCallback) {
        Observable.create(RiskTokenSubscriber(MXGatewayRouter.getGateway().getZuulUrl(), appId ?: ""))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onError(it) })
    }
}

/*
 * Acts as the single entry point for live-room network calls, resolving LiveService once through
 * MXNetServiceRouter and wrapping some of its endpoints. Request bodies are built as maps or
 * passed in as entities. The lottery calls add MXNetTransformer, and the lottery list is first
 * reshaped by LotteryListMapping into a LiveLotteryListWrapEntity. The report calls return the
 * service Observables unchanged.
 */
package com.bridalix.live.core.business

import androidx.collection.ArrayMap

import com.google.gson.JsonElement
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.live.core.protocol.business.entity.LiveBaseSimpleListResponseEntity
import com.bridalix.live.core.protocol.business.entity.LiveLotteryListWrapEntity
import com.bridalix.live.core.protocol.business.entity.LiveReportParamsEntity
import com.bridalix.live.core.protocol.business.entity.LiveReportReasonEntity

import io.reactivex.Observable

import kotlin.Lazy

import kotlin.jvm.JvmStatic

object LiveController {

    /**
     * Created on the first access to mLiveService and reused afterwards. Kotlin's lazy is
     * synchronized by default, so concurrent first calls share one instance.
     */
    private val liveServiceLazy: Lazy<LiveService> = lazy {
        MXNetServiceRouter.getInstance().getNetService(LiveService::class.java)
    }

    @JvmStatic
    fun submitLotteryAddress(liveNo: String, rewardId: String, addressId: String): Observable<MXNetResponse<JsonElement>> {
        // The map keys become the field names of the request body.
        val body: MutableMap<String, Any?> = ArrayMap()
        body["liveNo"] = liveNo
        body["rewardId"] = rewardId
        body["addressId"] = addressId

        return mLiveService.lotteryUpdateAddress(body)
                .compose(MXNetTransformer())
    }

    /**
     * The room's lotteries for the lottery entrance: the joined or open one, then the won ones
     * still lacking an address, with the open one's tasks.
     */
    @JvmStatic
    fun queryLotteryList(liveNo: String?): Observable<LiveLotteryListWrapEntity> {
        val body: MutableMap<String, Any?> = ArrayMap()
        // liveNo is nullable here, so the body can carry a null liveNo.
        body["liveNo"] = liveNo
        // LotteryListMapping and the cast run before MXNetTransformer is composed.
        return mLiveService.queryLotteryList(body)
                .map(LotteryListMapping())
                .map { it as LiveLotteryListWrapEntity }
                .compose(MXNetTransformer())
    }

    /**
     * 直播接口
     */
    val mLiveService: LiveService
        get() = liveServiceLazy.value

    @JvmStatic
    val instance: LiveController
        get() = this

    val liveService: LiveService
        get() = mLiveService

    fun getLiveApi(): LiveService = mLiveService

    /**
     * 举报原因列表
     */
    fun liveReportReasons(): Observable<MXNetResponse<LiveBaseSimpleListResponseEntity<LiveReportReasonEntity>>> =
        mLiveService.liveReportReasons()

    /**
     * 直播举报
     */
    fun liveReport(params: LiveReportParamsEntity): Observable<MXNetResponse<JsonElement>> =
        mLiveService.liveReport(params)
}

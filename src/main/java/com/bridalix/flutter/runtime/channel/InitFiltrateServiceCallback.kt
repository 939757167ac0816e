/*
 * Converts a filter result into plain maps and lists that the Flutter method channel can encode,
 * and answers the pending call with them, or with an error.
 */
package com.bridalix.flutter.runtime.channel

import com.bridalix.x.filtrate.protocol.FiltrateRequestCallback
import com.bridalix.x.filtrate.protocol.IFiltrate

/**
 * Passed to requestFiltrate by FiltrateChannel on every call, built with that channel instance:
 * answers the channel's pending call.
 */
internal class InitFiltrateServiceCallback(private val channel: FiltrateChannel) : FiltrateRequestCallback {

    override fun onResult(filtrate: IFiltrate) {
        // Each brand becomes a map of six fields; a null list yields an empty list rather than
        // null.
        val brands = filtrate.getMxBrandList().orEmpty().map {
            mapOf(
                "brandId" to it.getMxBrandId(),
                "brandName" to it.getMxBrandName(),
                "brandLogo" to it.getMxBrandLogo(),
                "brandNamePinYin" to it.getMxBrandNamePinYin(),
                "letters" to it.getMxLetters(),
                "select" to it.getMxSelect()
            )
        }
        val statuses = filtrate.getMxForeCastList().orEmpty().map {
            mapOf("type" to it.getMxType(), "name" to it.getMxName(), "sort" to it.getMxSort(), "select" to it.getMxSelect())
        }
        // Reads pendingResult when the callback fires, so it answers whichever Result the channel
        // holds at that moment.
        channel.pendingResult.success(mapOf(
            "brandList" to brands,
            "categoryList" to filtrate.getMxCategoryList().orEmpty(),
            "priceDistributeList" to filtrate.getMxPriceDistributeList().orEmpty(),
            "forecastList" to statuses,
            "total" to filtrate.getMxTotal()
        ))
    }

    override fun onFailure(message: String?) {
        // Failures reply with error code "-1" and the given message, with no details.
        channel.pendingResult.error("-1", message, null)
    }
}

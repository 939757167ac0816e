/*
 * Holds a global listener for forward pushes and two helpers. One posts forward details to the
 * live gateway and notifies the listener only after the request succeeds. The other builds a media
 * preview router for a list of files and a start index.
 */
package com.bridalix.x.home.utils

import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import android.content.Context
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.home.listener.PushIMForwardListener
import com.bridalix.x.home.main.bussness.HomeModel

object HomeUtils {

    var pushIMForwardListener: PushIMForwardListener? = null

    /**
     * 转发成功推送IM
     */
    fun  forwardSuccessPushIM(liveNo:String?,activityId:String?, activityProductId:String?) {
        // Values may be null; the unchecked cast lets this map of nullable strings pass as
        // HashMap<String, Any>, so null entries stay in the map given to sendForwardData.
        val paramsMap = hashMapOf("liveNo" to liveNo, "activityId" to activityId)
            .apply {
                put("activityProductId", activityProductId)
            }
        @Suppress("UNCHECKED_CAST")
        HomeModel.liveGatewayApi.sendForwardData(paramsMap as HashMap<String, Any>)
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<Any?>() {
                override fun onSuccess(data: Any?) {
                    pushIMForwardListener?.forward(liveNo,activityId,activityProductId)
                    LoggerUtil.debug("HomeUtils", "forwardSuccessPushIM---onSuccess->$data")
                }

                // Failures are only logged; the listener is not called.
                override fun onFailure(e: MXNetException) {
                    LoggerUtil.error("HomeUtils", "forwardSuccessPushIM---onFailed->" + e.message)
                }
            })
    }

    /**
     * position is the starting index into pageDataList handed to the router.
     */
    fun previewMedia(context: Context, pageDataList: ArrayList<MediaFile>, position: Int) {
        val routerPreview = MediaPreviewActivityRouter.Builder()
        routerPreview.setFiles(pageDataList)
        routerPreview.setPosition(position)
        routerPreview.build().getIntent(context)
    }


}

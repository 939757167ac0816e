/*
 * Extends IRouteService with three operations: delivering a poster event, registering a
 * download-button click callback, and reporting a click with media type, mark type, position and
 * an optional bundle.
 */
package com.velvovio.lib.mediapreview.protocol

import android.os.Bundle
import cn.altavik.android.rudolph.IRouteService
import com.velvovio.lib.mediapreview.protocol.event.PosterEvent
import com.velvovio.lib.mediapreview.protocol.impl.DownloadBtnClickCallBack

interface IMediaPreviewService : IRouteService {
    fun sendPosterEvent(event: PosterEvent)

    fun setDownloadBtnClickCallBack(callBack: DownloadBtnClickCallBack)

    fun notifyDownloadBtnClick(mediaType: Int, markType: Int, position: Int, bundle: Bundle?)
}

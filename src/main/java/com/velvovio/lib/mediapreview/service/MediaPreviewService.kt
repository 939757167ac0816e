/*
 * Implements the preview service exposed under the /mediaService route. Poster events go to the
 * default EventBus, and download clicks go to whichever callback was registered last.
 * setDownloadBtnClickCallBack must run before notifyDownloadBtnClick, or the click is dropped
 * without error.
 */
package com.velvovio.lib.mediapreview.service

import androidx.lifecycle.Lifecycle
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.velvovio.lib.mediapreview.MediaPreviewActivity
import com.velvovio.lib.mediapreview.protocol.IMediaPreviewService
import com.velvovio.lib.mediapreview.protocol.event.PosterEvent
import com.velvovio.lib.mediapreview.protocol.impl.DownloadBtnClickCallBack
import com.bridalix.arch.basic.MXApp
import org.greenrobot.eventbus.EventBus

@Route("/mediaService")
@Export
class MediaPreviewService : IMediaPreviewService {

    /**
     * Holds one callback only: each registration replaces the previous one, and while it is null,
     * clicks are ignored.
     */
    private var downloadBtnClickCallBack: DownloadBtnClickCallBack? = null

    override fun init(env: Bundle?) {
    }

    override fun sendPosterEvent(event: PosterEvent) {
        Log.i("MediaPreviewService", "sendPosterEvent, event=$event")
        val act = MXApp.getCurrentActivity()

        if (act is MediaPreviewActivity && act.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
            EventBus.getDefault().post(event)
        } else {
            // the preview page is not ready yet, deliver the event a second later
            val loop = Looper.myLooper()
            // When the calling thread has no Looper, nothing is posted and the event is lost.
            loop?.let {
                Handler(loop).postDelayed({ EventBus.getDefault().post(event) }, 1000)
            }
        }
    }

    override fun setDownloadBtnClickCallBack(downloadBtnClickCallBack: DownloadBtnClickCallBack) {
        this.downloadBtnClickCallBack = downloadBtnClickCallBack
    }

    override fun notifyDownloadBtnClick(mediaType: Int, markType: Int, position: Int, bundle: Bundle?) {
        downloadBtnClickCallBack?.onDownloadBtnClick(mediaType, markType, position, bundle)
    }
}

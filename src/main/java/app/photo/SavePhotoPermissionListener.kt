/*
 * Runs after the permission check and saves a picture to the photo album from one of two sources:
 * a base64 string when the request has no web URL, or a download of that URL otherwise. Results
 * reach the JavaScript callback as onFinish or an error code, and any code other than 1 returns
 * without calling it.
 */
package app.photo

import android.content.Context
import android.text.TextUtils

import com.github.galnobex.basicpic.DownloadPicFunction
import com.github.galnobex.basicpic.IIconService
import com.github.galnobex.basicpic.IconController
import com.github.galnobex.net.retrofit.ApiConnectionSingleImpl
import com.bridalix.arch.hybrid.jsbridge.MXMediaProvider
import com.bridalix.arch.hybrid.jsbridge.MediaSaveObserver
import com.bridalix.arch.hybrid.jsbridge.model.JsSavePhoto
import com.bridalix.arch.hybrid.jsbridge.utils.Base64Util
import com.bridalix.arch.hybrid.jsbridge.utils.WebPermissionUtil
import com.bridalix.arch.hybrid.protocol.JSCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SavePhotoPermissionListener(
        private val mediaProvider: MXMediaProvider,
        private val saveRequest: JsSavePhoto,
        private val context: Context,
        private val callback: JSCallback
) : WebPermissionUtil.CallbackListener {
    override fun onResult(code: Int) {
        if (code == 1) {
            val webUrl = saveRequest.webUrl
            if (TextUtils.isEmpty(webUrl)) {
                // The web URL takes priority, so base64 is only read when the URL is empty; if
                // base64 is empty too, the result is error 101.
                if (!TextUtils.isEmpty(saveRequest.base64Img)) {
                    val providerContext = mediaProvider.context
                    // Decoding writes the file into the DCIM directory first, and a null file or a
                    // failed album insert both report 104.
                    val file = Base64Util.decodeToFile(saveRequest.base64Img, Base64Util.dcimDir)
                    if (file != null && Base64Util.saveToPhotoAlbum(providerContext, file)) {
                        callback.onFinish()
                    } else {
                        callback.onError(104, "图片保存到相册失败！")
                    }
                } else {
                    callback.onError(101, "图片不能为空")
                }
            } else {
                val controller = IconController()
                val apiConnectionImpl = ApiConnectionSingleImpl.getInstance()
                val api = apiConnectionImpl.createServiceWithInterceptors(IIconService::class.java)
                var downloadPicObserver = DownloadPicFunction(controller, null)
                val downloadFile = api.downloadFile(webUrl)
                // The download runs on the IO scheduler and results arrive on the main thread in
                // MediaSaveObserver with the callback. The flatMap passes errors on at once and
                // sets no limit on concurrency.
                downloadFile.flatMap(downloadPicObserver, false, Int.MAX_VALUE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MediaSaveObserver(mediaProvider, context, callback))
            }
        }
    }
}

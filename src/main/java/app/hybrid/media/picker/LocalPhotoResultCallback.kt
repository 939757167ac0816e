/*
 * Turns a camera photo saved at the shared MatisseUtils.imagePath into a base64 JPEG data URI and
 * reports it to the JavaScript callback, either as a map or as an "image" event depending on
 * returnsMap. The activity's result code and intent are ignored, so only the file on disk decides
 * the outcome.
 */
package app.hybrid.media.picker

import android.content.Intent
import android.text.TextUtils
import android.util.Log

import androidx.collection.ArrayMap

import com.bridalix.arch.hybrid.jsbridge.utils.MatisseUtils
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.hybrid.protocol.OnActivityResultCallback

import java.io.File

class LocalPhotoResultCallback(
    private val returnsMap: Boolean,
    private val callback: JSCallback
) : OnActivityResultCallback {
    override fun onResult(resultCode: Int, data: Intent?) {
        // A missing file has length 0, so an absent or empty photo falls through to an empty
        // success map.
        if (!TextUtils.isEmpty(MatisseUtils.imagePath) && File(MatisseUtils.imagePath).length() > 0) {
            try {
                val compressedImg =
                    "data:image/jpeg;base64," + MatisseUtils.imageToBase64(MatisseUtils.imagePath)
                val map = ArrayMap<String, Any>()
                map["image"] = compressedImg
                map["localUrl"] = MatisseUtils.imagePath
                map["isCompressed"] = true
                if (returnsMap) {
                    callback.onSuccess(map)
                } else {
                    callback.onEvent("image", compressedImg)
                }
            } catch (e: Exception) {
                Log.e("MatisseUtils", "savePhoto failed!", e)
                callback.onError(104, "compress failed！")
            }
        } else {
            callback.onSuccess(ArrayMap<String, Any>())
        }
    }
}

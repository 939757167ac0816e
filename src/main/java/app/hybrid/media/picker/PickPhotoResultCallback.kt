/*
 * Handles the picker activity result by taking the first selected path from the result intent,
 * encoding it as a base64 JPEG data URI and reporting it to the JavaScript callback as a map or an
 * "image" event. Encoding failures become error 104, and a result code other than RESULT_OK
 * returns without calling the callback.
 */
package app.hybrid.media.picker

import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.collection.ArrayMap

import com.bridalix.arch.hybrid.jsbridge.utils.MatisseUtils
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.hybrid.protocol.OnActivityResultCallback

class PickPhotoResultCallback(
    private val returnsMap: Boolean,
    private val callback: JSCallback
) : OnActivityResultCallback {

    override fun onResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val selectedUris = data!!.getStringArrayListExtra("extra_result_selection_path")
            // Only the first path is used even when several were selected.
            if (!selectedUris.isEmpty()) {
                val localUrl = selectedUris[0]
                try {
                    val compressedImg =
                        "data:image/jpeg;base64," + MatisseUtils.imageToBase64(localUrl)
                    val map = ArrayMap<String, Any>()
                    map["image"] = compressedImg
                    map["localUrl"] = localUrl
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
                // An empty selection is still reported as success, carrying the empty list.
                callback.onSuccess(selectedUris)
            }
        }
    }
}

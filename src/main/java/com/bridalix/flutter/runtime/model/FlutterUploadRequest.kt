/*
 * Extends the request with upload fields read from the same map and picks a media type for the
 * upload.
 */
package com.bridalix.flutter.runtime.model

import android.webkit.MimeTypeMap
import androidx.annotation.Keep
import okhttp3.MediaType
import java.io.File

@Keep
class FlutterUploadRequest (ma: HashMap<String, Any>): FlutterRequest(ma){
  var data : String?=null
  var file : String?= null
  var name : String? = null
  var type :String? = null
  var fileName : String? = null

  init {
    data = ma["data"] as String?
    file = ma["file"] as String?
    name = ma["name"] as String?
    type = ma["type"] as String?
    fileName = ma["fileName"] as String?
  }


  fun getMimeType(): MediaType? {
    var type_ = type
    // A null or empty type falls back to the file's extension; for example, /tmp/a.png gives png
    // and then image/png.
    if ((type_ == null || type_!!.isEmpty()) && file != null) {
      type_ = File(file!!).extension.replace(".", "")
    }

    var mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type_)
    // Unknown extensions use application/octet-stream, so the text passed to parse is never empty.
    if (mime == null || mime.isEmpty()) {
      mime = "application/octet-stream"
    }
    return MediaType.parse(mime)
  }
}

/*
 * Turns a network response into a plain map for the Flutter side, with statusCode defaulting to
 * 200.
 */
package com.bridalix.flutter.runtime.model

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.bridalix.arch.net.protocol.MXNetResponse

@Keep
class FlutterResponse : MXNetResponse<JsonElement>() {
  var statusCode = 200
  fun toMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    map["message"] = message
    map["statusCode"] = statusCode
    map["bizCode"] = code
    map["success"] = isSuccess()
    if (data != null) {
      // Data whose text is true or false, in any letter case, becomes a Boolean; anything else is
      // sent as its JSON text, for example {"a":1}.
      map["data"] = if ("false".equals(data.toString(), ignoreCase = true)) {
        false
      } else if ("true".equals(data.toString(), ignoreCase = true)) {
        true
      } else {
        data.toString()
      }
    }
    // Errors are added only when present and non-empty, as a single JSON string.
    if (errors != null && !errors!!.isEmpty()) {
      map["errors"] = Gson().toJson(errors).toString()
    }
    return map
  }


}

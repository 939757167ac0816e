/*
 * Builds a request description from a map with domain, path, method, headers and params keys.
 */
package com.bridalix.flutter.runtime.model

import androidx.annotation.Keep

@Keep
open class FlutterRequest(ma: HashMap<String, Any>) {
  /**
   * A missing key gives the text "null" here, because toString on a null value returns that.
   */
  var domain :String? = ma["domain"].toString()
  var path :String= ma["path"].toString()
  var method :String= ma["method"].toString()
  var headers : Map<String, Any>? = ma["headers"] as Map<String, Any>?
  var mapParams :Map<String, Any>? = ma["params"] as Map<String, Any>?

  fun safeHeaders() : Map<String, Any> {
    // A null map is replaced by an empty one, so later calls return the same stored map.
    if(headers == null){
      headers = emptyMap<String, Any>()
    }
    return headers!!
  }

  fun safeParams() : Map<String, Any>{
    if(mapParams == null){
      mapParams = emptyMap<String, Any>()
    }
    return mapParams!!
  }
}

/*
 * Receives request bodies from page JavaScript and logs all three arguments. Only the normal body
 * is stored, in the client's pendingHooks under its id, overwriting any earlier entry for that id.
 */
package com.bridalix.arch.hybrid

import android.webkit.JavascriptInterface

import com.bridalix.arch.utils.LoggerUtil

class AjaxHook(var webViewClient: MXWebViewClient) {

  @JavascriptInterface
  fun postMessage(id: String, normalBody: String, multipartBody: String) {
    val message = "id=$id, normalBody=$normalBody, multipartBody=$multipartBody"
    LoggerUtil.log(TAG, message)
    webViewClient.pendingHooks[id] = normalBody
  }

  companion object {
    private const val TAG = "AJaxHook"
  }
}

/*
 * Contract for a native handler of H5 events. It is bound to an IHybridView and receives start,
 * resume, pause, stop, destroy, activity-result and save-state calls. It answers each handleEvent
 * call through the given JSCallback.
 */
package com.bridalix.arch.hybrid.protocol

import android.content.Intent
import android.os.Bundle
import org.json.JSONException

interface IJSProvider {

    /**
     * 设置WebView
     *
     * @param hybridView
     */
    fun setHybridView(hybridView: IHybridView?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onSaveState(outState: Bundle)

    /**
     * 处理事件
     *
     * @param event
     * @param params
     * @param callback 回调
     */
    @Throws(JSONException::class)
    fun handleEvent(event: String, params: String, callback: JSCallback)
}

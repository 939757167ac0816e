/*
 * Singleton that starts a main-thread message loop once, reading the polling interval in seconds
 * from XApollo config and converting it to milliseconds; the isRunning flag makes every later call
 * return early.
 */
package com.bridalix.x.soul.engine.service

import android.os.Handler
import android.os.Looper

import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.utils.LoggerUtil

/**
 * 灵魂引擎线程管理
 */
object SoulEngineExectors {
    
    private var isRunning = false
    
    private var messageInterval = 30 * 1000L
    
    private var handler = Handler(Looper.getMainLooper())
    
    private var runnable = Runnable {  }

    fun startMessageLoop() {

        LoggerUtil.i("SoulEngineExectors", "Service runnble start isRunning = $isRunning")
        if (isRunning == true){
            return
        }
        // 从配置读取消息轮询间隔（秒）
        XApollo.find("common.soulMessageTimeInterval", null, object : IXApollo.OnApolloFindResult {
            override fun onResult(result: Any?) {
                // A null or non-numeric result gives null and leaves the current interval
                // unchanged; for example "45" becomes 45000 ms.
                val interval = result?.toString()?.toLongOrNull()
                LoggerUtil.i("SoulEngineExectors", "initMessageLoop, interval=${interval}s")
                interval?.let {
                    messageInterval = it * 1000
                }
            }
            override fun onError(e: Throwable) {
                LoggerUtil.e("SoulEngineExectors", "initMessageLoop failed!", e)
            }
        })
        // The handler is bound to the main looper, so the posted runnable runs on the UI thread.
        handler = Handler(Looper.getMainLooper())
        runnable = Runnable {
        }
        handler.post(runnable)
        isRunning = true
        isRunning = true
    }


}

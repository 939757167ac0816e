/*
 * Runs polling on the main thread as a started, unbindable service. onCreate posts a
 * PollingRunnable, built with this service, to a main-looper Handler, and onDestroy removes every
 * pending callback and message from that Handler. The companion isRunning flag is shared by all
 * instances, so only the first onCreate after a destroy starts polling.
 */
package com.bridalix.x.soul.engine.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.soul.engine.view.util.LogUtil
import soul.polling.PollingRunnable

/**
 * 流程引擎服务，在主线程 Handler 上启动轮询任务
 */
class SoulEngineService : Service() {

    companion object {
        /**
         * Set true only after the runnable is posted, and set false in onDestroy.
         */
        var isRunning: Boolean = false
    }

    val logTag = "develop"
    lateinit var handler : Handler
    lateinit var runnable : Runnable
    val delay : Long = 30 * 1000

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LoggerUtil.log(logTag, "SoulEngineService onCreate")
        LogUtil.logDebug(this, "SoulEngineService onCreate isRunning = $isRunning")
        if (isRunning) return
        if(isRunning) return
        handler = Handler(Looper.getMainLooper())
        //建立执行轮询逻辑的Runnable
        runnable = PollingRunnable(this)
        handler.post(runnable)

        isRunning = true
    }

    override fun onDestroy() {
        //移除未响应消息
        handler.removeCallbacksAndMessages(null)
        isRunning = false
        LogUtil.logDebug(this, "handler runnble SoulEngineService onDestroy")
        super.onDestroy()
    }
}

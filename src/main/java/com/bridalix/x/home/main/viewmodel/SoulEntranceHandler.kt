/*
 * Drives a looping progress animation: each message draws progress modulo 106, adds 5, and reposts
 * itself 300 ms later until its messages are removed.
 */
package com.bridalix.x.home.main.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bridalix.x.home.main.view.customView.MyProgressView

class SoulEntranceHandler(val progressView: MyProgressView, looper: Looper?) : Handler(looper!!) {
    var progress = 0
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        progressView.setProgress(progress%106)  //设置当前进度
        progress += 5                           //进度自增5
        if (progress > Integer.MAX_VALUE - 1000) progress %= 100 //防止整型溢出
        sendEmptyMessageDelayed(0, 300)   //重复
    }
}

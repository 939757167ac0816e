/*
 * Serves the "web_image" channel's "download" call: Glide's downloadOnly fetches the image URL
 * into Glide's cache, and the call replies with the path of the local file. The url, width and
 * height arguments are read first. An RxJava Observable then wraps the blocking Glide request, and
 * its Observer passes the emitted path to result.success. Any other method name gets
 * notImplemented.
 */
package com.bridalix.flutter.runtime.channel

import android.content.Intent
import com.bumptech.glide.Glide
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import io.flutter.plugin.common.MethodCall
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class WebImageChannel : IChannel {
    companion object

    override fun getChannelName(): String {
        return "web_image"
    }

    override fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {
        when (call.method) {
            "download" -> {
                val imgUrl = call.argument<String>("url") ?: ""
                // A missing url argument becomes an empty string, so an absent URL and an empty
                // URL both end the call here after the log line.
                if (imgUrl.isEmpty()) {
                    LoggerUtil.i("WebImageChannel", "url 不能为空！")
                    return
                }
                // Dimensions arrive as Double and are truncated, so 240.9 becomes 240. Either one,
                // if missing, falls back to 100.
                val width = call.argument<Double>("width")?.toInt() ?: 100
                val height = call.argument<Double>("height")?.toInt() ?: 100
                // 通过 Glide 下载图片到本地缓存，返回缓存文件路径
                Observable.create<String> { e ->
                    val future = Glide.with(FlutterBoost.instance().currentActivity())
                            .downloadOnly().load(imgUrl).submit(width, height)
                    // get() blocks until Glide finishes the download and then yields the cached
                    // file, whose path is emitted once.
                    val cacheFile: File = future.get()
                    e.onNext(cacheFile.path)
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<String> {
                            override fun onSubscribe(d: Disposable) {

                            }

                            override fun onNext(strPath: String) {
                                // The cached file's path string is the reply sent to Flutter.
                                result.success(strPath)
                            }

                            override fun onError(e: Throwable) {
                                LoggerUtil.i("WebImageChannel", "download failed: ${e.message}")
                                result.error(e.message)
                            }

                            override fun onComplete() {

                            }
                        })
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }
}

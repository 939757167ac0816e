/*
 * Serves the "download" method of the "web_image" channel: it downloads an image with Glide into
 * its cache and replies with the local path of the cached file. The blocking download runs on an
 * RxJava io thread, and the reply is delivered on the main thread. Width and height default to
 * 100. Other methods, an empty url and a failed download get notImplemented.
 */
package com.bridalix.flutter.runtime.channel

import com.bumptech.glide.Glide
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.flutter.runtime.protocol.IChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class IMGChannel : IChannel {
    override fun getChannelName(): String {
        return "web_image"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "download") {
            result.notImplemented();
            return
        }

        var url: String? = ""
        var width = 100
        var height = 100

        if (call.hasArgument("url")) {
            url = call.argument<String>("url")
        }
        if (call.hasArgument("width")) {
            // Numbers arrive as Double and are truncated, so 120.7 becomes 120.
            width = call.argument<Double>("width")!!.toInt()
        }
        if (call.hasArgument("height")) {
            height = call.argument<Double>("height")!!.toInt()
        }

        if (url.isNullOrEmpty()) {
            result.notImplemented()
            return
        }

        // 下载图片到缓存，回传本地文件路径
        val observable: Observable<String> = Observable.create { e ->
            val future = Glide.with(FlutterBoost.instance().currentActivity()).load(url)
                    .downloadOnly(width, height)
            // future.get() blocks until the download finishes, which is why the emitter runs on
            // Schedulers.io(); an exception thrown here reaches onError.
            val cacheFile: File = future.get()
            e.onNext(cacheFile.path)
        }
        observable
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()).subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(strPath: String) {
                        replySuccess(result, strPath);
                    }

                    override fun onError(e: Throwable) {
                        result.notImplemented()
                    }

                    override fun onComplete() {
                    }
                })



    }
}

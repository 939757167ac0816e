/*
 * Turns a remote video URL into a local cover image path for Flutter. "getVideoCoverUrl" adds a
 * snapshot query for the storage provider the URL appears to point at, downloads the result
 * through Glide on an IO thread, and replies with the cached file's path on the main thread. A
 * failed download and an empty or null URL are both answered with notImplemented, and a call whose
 * params have no "url" key simply replies "success".
 */
package com.bridalix.flutter.runtime.channel

import android.content.Intent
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

class VideoFrameChannel : IChannel {

    override fun getChannelName(): String {
        return "videoFrame"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "getVideoCoverUrl") {
            // When there are no params, this empty map leads to the "success" reply in the else
            // branch below.
            var params: MutableMap<String, Any> = HashMap()
            if (call.hasArgument("params")) {
                // If "params" is present but its value is null, the !! throws out of handleCall
                // and no reply is sent.
                params = call.argument("params")!!
            }
            if (params.containsKey("url")) {
                var url = params["url"] as String?
                if (url == null || url.isEmpty()) {
                    result.notImplemented()
                    return
                }
                // Append the storage service's snapshot query so the URL yields a cover frame
                try {
                    // The Huawei OBS query is added only when the URL has no "?". The Aliyun query
                    // is joined with "&" when one is already present. For example, a bare OBS URL gets
                    // "?vframe/jpeg/offset/0.1/w/500/h/500".
                    if (url.contains("myhuaweicloud.com") && url.contains("obs") && !url.contains("?")) url += "?vframe/jpeg/offset/0.1/w/500/h/500" else if (url.contains(
                            "aliyuncs.com"
                        )
                    ) {
                        url += (if (url.contains("?")) "&" else "?") + "x-oss-process=video/snapshot,m_fast,t_1,f_jpg,w_500"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A val copy of the finished URL, so the lambda below captures the final value
                // rather than the var.
                val url2 = url
                // Download the cover image and emit the local file path
                Observable.create<String> { emitter ->
                    val future = Glide.with(FlutterBoost.instance().currentActivity())
                        .load(url2)
                        .downloadOnly(100, 100)
                    // future.get() blocks until Glide has fetched the file, which is why the work
                    // is subscribed on the IO scheduler. Any exception from this call reaches
                    // onError through Observable.create.
                    val cacheFile: File = future.get()
                    emitter.onNext(cacheFile.path)
                }
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Any> {
                        override fun onError(e: Throwable) {
                            // A failed download is reported as notImplemented, not as an error
                            // reply.
                            result.notImplemented()
                        }

                        override fun onComplete() {}
                        override fun onSubscribe(d: Disposable) {}
                        // Flutter receives the local path of Glide's cached file, not the remote
                        // snapshot URL.
                        override fun onNext(o: Any) {
                            val url2 = o as String
                            replySuccess(result, o)
                        }
                    })
            } else {
                // Without a "url" key, the reply is the literal string "success" and no image is
                // loaded.
                replySuccess(result, "success")
            }
        } else {
            result.notImplemented()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}

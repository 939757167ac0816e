/*
 * Opens a media preview screen for the Flutter "preview" channel. The "show" call turns each map
 * in params into a video or image MediaFile, keeping their order. It then starts the preview
 * activity on the current FlutterBoost activity at the given position. It replies success as soon
 * as the activity is started and does not wait for the preview to close.
 */
package com.bridalix.flutter.runtime.channel

import android.content.Intent
import com.idlefish.flutterboost.FlutterBoost
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter
import com.bridalix.flutter.runtime.protocol.IChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PreviewChannel : IChannel {

    override fun getChannelName(): String {
        return "preview"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "show" -> {
                var list: List<Map<String, String>> = mutableListOf()
                var index = "0"
                // Without params the list stays empty, and the preview still opens with no files.
                if(call.hasArgument("params")) list = call.argument<Any>("params") as List<Map<String, String>>
                // The index is turned into text and then parsed, so an int 3 becomes "3" and then
                // 3. Text that is not an integer makes parseInt throw NumberFormatException.
                if (call.hasArgument("index")) index = "${call.argument<Any>("index")}"
                val position = Integer.parseInt(index)
                // data转换为MediaFile
                val files: ArrayList<MediaFile> = ArrayList()
                for(i in list){
                    // Only type "1" is treated as video, with its url passed as both arguments;
                    // any other or missing type becomes an image.
                    if(("1" == i["type"])){
                        files.add(MediaFile.fromVideo(i["url"], i["url"]))
                    }else{
                        files.add(MediaFile.fromImage(i["url"]))
                    }
                }
                val builder = MediaPreviewActivityRouter.Builder()
                builder.setFiles(files)
                builder.setPosition(position)
                builder.build().start(FlutterBoost.instance().currentActivity())
                replySuccess(result)
            }
            else -> result.notImplemented()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

}

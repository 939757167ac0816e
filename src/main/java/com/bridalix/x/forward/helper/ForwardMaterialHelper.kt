/*
 * Handles the material link flow in two pieces. MaterialInfoObserver turns the network reply into
 * a MaterialInfo and hands it, with the start time, to an OnInfoListener. MaterialLinkUrlListener
 * is such a listener: it wraps the material into an XMaterialUrlBuildResult for the caller. A
 * failed request runs the same path with null material, which the listener reports as an error.
 */
package com.bridalix.x.forward.helper

import android.content.Context
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.x.forward.listener.OnInfoListener
import com.bridalix.x.forward.protocol.entity.MaterialInfo
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.material.XMaterialUrlBuildOption
import com.bridalix.x.forward.protocol.result.material.XMaterialUrlBuildResult

object ForwardMaterialHelper {

    /**
     * Dismisses the dialog on both outcomes and passes startTime through unchanged as the share
     * time.
     */
    class MaterialInfoObserver(val dialog: LoadingDialog, val listener: OnInfoListener<MaterialInfo>, val startTime:Long, val option: XMaterialUrlBuildOption, context: Context) : MXNetObserver(context){
        override fun onFailure(e: MXNetException) {
            dialog.dismiss()
            if (option.isShowError) {
                ToastUtils.getInstance().showToast(
                    e.message, Toast.LENGTH_SHORT, 0)
            }
            listener.onResult(startTime, null)
        }

        override fun onSuccess(data: Any?) {
            val result = data as JsonObject
            dialog.dismiss()
            val info = Gson().fromJson(result, MaterialInfo::class.java)
            listener.onResult(startTime, info)
        }
    }

    class MaterialLinkUrlListener(val option: XMaterialUrlBuildOption, val listener: OnForwardListener<XMaterialUrlBuildResult>?) : OnInfoListener<MaterialInfo>{
        override fun onResult(shareTime: Long, material: MaterialInfo?) {
            if (material == null) {
                listener?.onError(IllegalStateException("material info not fetched"), option.extra)
                return
            }
            val result = XMaterialUrlBuildResult().apply {
                // Uses the H5 link, falling back to an empty string when it is missing.
                this.linkUrl = material?.linkInfo?.h5LinkUrl ?: ""
                this.shareT = shareTime
                this.data = material
                this.extra = option.extra
            }
            // Reports result type 5 as a success; it does not notify the global listeners.
            listener?.onSuccess(5, result)
        }
    }
}

/*
 * Listener for poster, path and forward results; every method has an empty default body, so
 * implementers override only what they need.
 */
package com.bridalix.x.forward.protocol

import com.velvovio.ui.interf.PosterView
import com.bridalix.x.forward.protocol.entity.ForwardResult

interface IForwardDataCallBack {


    fun onPosterResult(view: PosterView?, width: Int, isSuccess: Boolean, code: Int, t: Long, data: Any?) {}

    fun onPathResult(path: String?, isSuccess: Boolean, code: Int, t: Long, data: Any?) {}

    fun onForwardResult(results: ForwardResult, data: Any?) {}
}

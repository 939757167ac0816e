/*
 * Mutable holder of the share-only id and share type that forwardShare takes, plus an optional
 * poster layout; the strings default to empty.
 */
package com.bridalix.x.forward.protocol.params

import android.widget.FrameLayout

import androidx.annotation.Keep

import com.bridalix.x.forward.protocol.interf.IParams

@Keep
class ConferenceParams : IParams {

    var shareOnlyId: String? = ""

    var shareType: String? = ""

    /**
     * 海报图进行展示的父容器，默认进行添加到frameLayout中OnViewBitmapPrepareListener，如果为null，那么就不进行添加
     */
    var frameLayout: FrameLayout? = null
}

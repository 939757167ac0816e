/*
 * Extends ActivityParams with a nullable parent layout for the poster and a view height that
 * defaults to 0. It overrides the inherited properties with the same defaults.
 */
package com.bridalix.x.forward.protocol.params

import android.widget.FrameLayout

import androidx.annotation.Keep

@Keep
class ActivityViewParams : ActivityParams() {
    /**
     * 海报图进行展示的父容器，默认进行添加到frameLayout中OnViewBitmapPrepareListener，如果为null，那么就不进行添加
     */
    var frameLayout: FrameLayout? = null

    /**
     * 设置展示的view的高度，如果不需要那么传0
     */
    var viewHeight = 0

    override var liveNo: String? = ""
    override var activityId: String? = ""
    override var isShowError = true
    override var materialId: String? = ""
}

/*
 * Holds mutable settings for a media chooser: selection limits, two listeners, and layout values
 * such as grid span, bottom bar height in pixels, preview ratio, camera entry and page size. Only
 * maxImageSelectable checks anything when assigned, and the other fields accept any value.
 */
package com.bridalix.arch.media.protocol.options

import com.bridalix.arch.media.protocol.listener.OnSelectListener
import com.bridalix.arch.media.protocol.listener.OnSelectedListener
import com.bridalix.arch.utils.SizeUtils

class MXChooseOptions {

    /**
     * 多选
     */
    var multiSelect: Boolean = false

    /**
     * 限制选择图片的数量
     */
    var maxImageSelectable: Int = 0
        set(value) {
            // Setting the image limit throws once a video or total limit above zero exists, so it
            // must be assigned before those two.
            if (
                    maxVideoSelectable > 0
                    || maxTotalSelectable > 0
            ) {
                throw IllegalStateException("已经设置了 maxVideoSelectable 和 maxTotalSelectable")
            }
            field = value
        }

    /**
     * 限制选择视频的数量
     */
    var maxVideoSelectable: Int = 0

    /**
     * 限制选择总数
     */
    var maxTotalSelectable: Int = 0

    /**
     * 选择图片、视频后的回调
     */
    var onSelectedListener: OnSelectedListener? = null

    var onSelectListener: OnSelectListener? = null

    var spanCount: Int = 2

    /**
     * 底部按钮栏高度
     */
    var bottomBarHeight: Int = SizeUtils.dpToPx(120.toFloat())

    var previewRatio: Float = 0.85.toFloat()

    var showCamera: Boolean = true

    var pageSize: Int = 20

}

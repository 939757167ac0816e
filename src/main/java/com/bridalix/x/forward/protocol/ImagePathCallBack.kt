/*
 * Returns a poster view, its width, image path, type code and extra data; view, path and data may
 * be null.
 */
package com.bridalix.x.forward.protocol

import com.velvovio.ui.interf.PosterView

interface ImagePathCallBack {
    fun onImagePath(
        posterView: PosterView?,
        width: Int,
        imagePath: String?,
        type: Long,
        data: Any?
    )

}

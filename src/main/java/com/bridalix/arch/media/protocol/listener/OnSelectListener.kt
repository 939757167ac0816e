/*
 * Declares a predicate that gets the current image and video lists plus one candidate file and
 * answers with a Boolean.
 */
package com.bridalix.arch.media.protocol.listener

import com.bridalix.arch.media.protocol.files.MXImageFile
import com.bridalix.arch.media.protocol.files.MXMediaFile
import com.bridalix.arch.media.protocol.files.MXVideoFile

interface OnSelectListener {

    /**
     * 当选择多个时，是否再进行选择
     */
    fun shouldSelect(
            images: List<MXImageFile>,
            videos: List<MXVideoFile>,
            file: MXMediaFile
    ): Boolean

}

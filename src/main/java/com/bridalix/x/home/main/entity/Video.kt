package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

/**
 * @param orgVideoUrl 原链接
 * @param orgCoverUrl 原视频封面
 * @param watermarkVideoUrl 已加水印
 * @param watermarkCoverUrl 已加水印
 *
 */
@Keep
data class Video(
    val videoUrl: String?,
    val coverUrl: String?,
    val orgVideoUrl: String?,
    val orgCoverUrl: String?,
    val watermarkVideoUrl: String?,
    val watermarkCoverUrl: String?
)

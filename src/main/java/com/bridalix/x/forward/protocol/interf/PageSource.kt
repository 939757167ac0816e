/*
 * Enumerates where a material came from, pairing a numeric id (-1 for UNKNOWN, then 1 to 3) with a
 * page name.
 */
package com.bridalix.x.forward.protocol.interf

import androidx.annotation.Keep

import java.io.Serializable

@Keep
enum class PageSource(val id: Int, val pageName: String) : Serializable {

    /**
     * 素材来源：未知
     */
    UNKNOWN(-1, ""),

    /**
     * 素材来源：首页
     */
    LIVE(1, "首页"),

    /**
     * 素材来源：直播间排行榜
     */
    LIVE_SORT(2, "直播间排行榜"),

    /**
     * 素材来源：直播间爱豆个人榜
     */
    LIVE_IDOU(3, "直播间爱豆个人榜");

    companion object
}

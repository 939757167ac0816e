/*
 * Tracking data for one forward: request id, entry, copy source, poster number, page and optional
 * extra content details.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ForwardTrack() {
    /**
     * 信息流传的requestId
     * */
    var requestId: String? = ""
    /**
     * 转发入口ID
     * */
    var entryType: Int = 0
    /**
     * 文案来源
     * */
    var repostFormType: Int = 0
    /**
     * 海报序号
     * */
    var posterNo = 0
    /**
     * 分享页面
     * */
    var scene: String? = ""
    var extraMap: ExtraMap? = null
    /**是否点击直接发圈**/
    val ifDirectRepost: Int = 0
    //转发确认
    fun getConfirmNum():Int{
        // Packs three fields into decimal digits, so entryType 2, repostFormType 1 and posterNo 3
        // give 213. The digits stay separate only while repostFormType and posterNo are 0 to 9;
        // posterNo 10 gives the same number as repostFormType one higher with posterNo 0.
        return entryType * 100 + repostFormType * 10 + posterNo
    }
    /**
     * Serializable, unlike its outer class; chooseDefault is a val fixed at true.
     */
    @Keep
    class ExtraMap(
        var contentId: String? = "",
        var contentType: String? = ""
    ) : Serializable {
        /**
         * 是否自动勾选
         * */
        val chooseDefault = true
        /**
         * 标题
         * */
        var repostTitle: String? = ""
        /**
         * 描述
         * */
        var repostDesc: String? = ""

    }
}

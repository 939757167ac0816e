/*
 * Supplies label data to ITitleOneForward consumers, building a fresh ForwardInfo from the logo
 * URL and description only when both are set.
 */
package com.bridalix.x.home.main.entity

import android.text.TextUtils
import androidx.annotation.Keep
import com.bridalix.x.nortetra.entity.ForwardInfo
import com.bridalix.x.nortetra.entity.ITitleOneForward

@Keep
class ForwardBean : ITitleOneForward {
    var forwardLogoUrl:String?="" //分发标签
    var forwardDesc:String?=""//分发标签描述

    override fun getForwardInfo(): ForwardInfo? {
        // A null or empty value in either field gives null, so callers get no half-filled label.
        if (TextUtils.isEmpty(forwardLogoUrl)|| TextUtils.isEmpty(forwardDesc)){
            return null
        }
        ForwardInfo().let {
            it.imgUrl = forwardLogoUrl
            it.desc = forwardDesc
            return it
        }
    }

    /**
     * Always style 1, whatever the field values.
     */
    override val titleStyle: Int
        get() {
        return 1
    }
}

package com.bridalix.x.forward.protocol.entity

import android.text.TextUtils
import androidx.annotation.Keep
import app.helper.newBuilderChar
import com.velvovio.ui.xd.entity.IConference
import com.velvovio.ui.xd.entity.IQRInfo

@Keep
class ConferenceInfo : IConference {

    var shareImageBaseInfo: ShareImageBaseInfo? = null
    var linkInfo: BaseShareLink? = null
    var popStatus: BaseShareLink? = null
    var labelTags: MutableList<String>? = null
    var forwarder: Forwarder? = null

    override fun getImageUrl(): String? {
        return shareImageBaseInfo?.shareFloorImgUrl
    }

    /**
     * A new IQRInfo is built on every call, so a cn set on one instance is lost on the next call.
     * cn starts at 1.
     */
    override fun getQrInfo(): IQRInfo {
        return object : IQRInfo {
            private var cnValue: Int = 1

            override fun getForwardType(): Int {
                // Any link type other than exactly "H5", including a missing linkInfo, yields 2.
                return if ("H5" == linkInfo?.linkType) 1 else 2
            }

            /**
             * The forward type is always derived from linkInfo, so this setter changes nothing.
             */
            override fun setForwardType(forwardType: Int) {
            }

            override fun getLiveStatus(): Int {
                return 0
            }

            override fun getScheduleType(): Int {
                return 0
            }

            override fun getShareUrl(): String? {
                return linkInfo?.linkUrl
            }

            override fun getMiniShareUrl(): String? {
                return linkInfo?.miniLinkUrl
            }

            override fun getQrLogoUrl(): String? {
                return forwarder?.forwarderShopLogoUrl
            }

            override fun getRecommendName(): String? {
                return newBuilderChar('@').append(getServerForYou(forwarder?.forwarderName)).append("为您服务").toString()
            }

            override fun getShopName(): String? {
                return forwarder?.forwarderShopName
            }

            override fun getTags(): List<String>? {
                return labelTags
            }

            override fun getCn(): Int {
                return cnValue
            }

            override fun setCn(cn: Int) {
                cnValue = cn
            }
        }

    }

    /**
     * Names longer than 13 characters are cut to 13 and followed by "...". Shorter names get a
     * trailing space, so "abc" becomes "abc ". A null or empty name yields "".
     */
    private fun getServerForYou(forwardName: String?): String? {
        if (TextUtils.isEmpty(forwardName)) {
            return ""
        }
        var name = forwardName
        var des = " "
        if ((name?.length ?: 0) > 13) {
            name = name?.substring(0, 13)
            des = "..."
        }

        return "$name$des"
    }

}

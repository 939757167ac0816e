/*
 * Adapts the backend's conference data to the IConference view model. imageUrl and the QR fields
 * are derived on read from shareImageBaseInfo, linkInfo, forwarder and labelTags. Nothing is
 * cached, so later changes to those fields show up in the next read.
 */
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

    override val imageUrl: String? get() {
        return shareImageBaseInfo?.shareFloorImgUrl
    }

    /**
     * Each read builds a new object whose cn starts at 1. A cn set on one returned object is lost
     * when qrInfo is read again, so callers must keep hold of the same instance.
     */
    override val qrInfo: IQRInfo get() {
        return object : IQRInfo {
            private var cnValue: Int = 1

            override var forwardType: Int
                get() {
                    // A null linkInfo or any type other than "H5" gives 2. The setter discards its
                    // value, so forwardType always follows linkInfo.
                    return if ("H5" == linkInfo?.linkType) 1 else 2
                }
                set(forwardType) {
                }

            override val liveStatus: Int get() {
                return 0
            }

            override val scheduleType: Int get() {
                return 0
            }

            override val shareUrl: String? get() {
                return linkInfo?.linkUrl
            }

            override val miniShareUrl: String? get() {
                return linkInfo?.miniLinkUrl
            }

            override val qrLogoUrl: String? get() {
                return forwarder?.forwarderShopLogoUrl
            }

            override val recommendName: String? get() {
                // Without a forwarder name, only the '@' builder and the fixed suffix remain,
                // because getServerForYou returns an empty string.
                return newBuilderChar('@').append(getServerForYou(forwarder?.forwarderName)).append("为您服务").toString()
            }

            override val shopName: String? get() {
                return forwarder?.forwarderShopName
            }

            override val tags: List<String>? get() {
                return labelTags
            }

            override var cn: Int
                get() = cnValue
                set(cn) {
                    cnValue = cn
                }
        }

    }

    private fun getServerForYou(forwardName: String?): String? {
        if (TextUtils.isEmpty(forwardName)) {
            return ""
        }
        var name = forwardName
        var des = " "
        // Names over 13 characters are cut: a 15-character name becomes its first 13 characters
        // plus "...". "Ann" becomes "Ann " with a trailing space before the suffix.
        if ((name?.length ?: 0) > 13) {
            name = name?.substring(0, 13)
            des = "..."
        }

        return "$name$des"
    }

}

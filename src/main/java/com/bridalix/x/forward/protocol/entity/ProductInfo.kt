/*
 * Exposes a product record through the IProduct interface by reading from four nullable parts:
 * productBaseInfo, couponInfo, forwarder and linkInfo. Each getter checks its source for null and
 * returns a fallback (null, -1, 0, 0.0 or an empty list) instead of throwing. Coupon values come
 * from couponInfo.baseCouponActivityInfo, and ticket messages are gathered into a new list on
 * every read. A few values are formatted rather than passed through: productNumber gets a fixed
 * prefix, recommendName wraps a name cut to 13 characters, and styleDesc is cut out of the size
 * description.
 */
package com.bridalix.x.forward.protocol.entity

import android.text.TextUtils

import androidx.annotation.Keep

import com.obtaren.AppHelpers
import com.velvovio.ui.xd.entity.IProduct

/**
 * desc 商品信息
 */
@Keep
class ProductInfo : IProduct {
    var productBaseInfo: ProductBaseInfo? = null // 商品基本信息
    var couponInfo: CouponInfo? = null
    var forwarder: Forwarder? = null
    var labelTags: List<String>? = null // 商品标签
    var linkInfo: BaseShareLink? = null
    private var forwardTypeValue = 0 // 分享链接类型 1=h5  2=小程序

    // 货号
    override val productNumber: String get() {
        // When productBaseInfo is null, only the fixed prefix is returned, with nothing after it.
        return "播号" + (if (productBaseInfo == null) "" else productBaseInfo!!.boHao)
    }

    /**
     * Backing value for cn. It starts at 1 until cn is set.
     */
    private var cnValue = 1

    override var cn: Int
        get() = cnValue
        set(cn) {
            this.cnValue = cn
        }

    // 商品类型：是否Pop
    override val isPOP: Boolean get() {
        return AppHelpers.isPop(this)
    }

    // 组卡人数
    override val composeNumber: Int? get() {
        return if (productBaseInfo == null) null else productBaseInfo!!.combinationNum
    }

    // 优惠券信息
    override val coupon: List<String>? get() {
        return couponList
    }

    // 优惠券信息
    override val couponPrice: Double get() {
        // Gives 0.0 when couponInfo, its activity info or the price is null.
        return if (couponInfo == null) 0.00 else couponInfo!!.baseCouponActivityInfo?.couponPrice?:0.0
    }

    // 优惠券信息
    override val couponStatus: Int get() {
        // Gives -1 when couponInfo, its activity info or the status is null. couponType below uses
        // the same fallback.
        return if (couponInfo == null) -1 else couponInfo!!.baseCouponActivityInfo?.status?: -1
    }

    // 优惠券信息
    override val couponType: Int get() {
        return if (couponInfo == null) -1 else couponInfo!!.baseCouponActivityInfo?.couponType?:-1
    }

    // 转播微店的分享类型
    override var forwardType: Int
        set(forwardType) {
            this.forwardTypeValue = forwardType
        }
        get() {
        // Gives 1 only when linkInfo.linkType exactly equals "H5", case-sensitive. A null linkInfo
        // or any other type gives 2.
        return if (TextUtils.equals("H5", if (linkInfo == null) "" else linkInfo!!.linkType)) 1 else 2
    }

    // 商品图片
    override val imageUrls: List<String>? get() {
        return if (productBaseInfo == null) null else productBaseInfo!!.pictureUrls
    }

    override val linePrice: Double? get() {
        return if (productBaseInfo == null) null else productBaseInfo!!.tagPrice
    }

    // 直播间状态
    override val liveStatus: Int get() {
        // Gives -1 both when there is no base info and when its status is null.
        return if (productBaseInfo == null) -1 else productBaseInfo!!.status?:-1
    }

    // 优惠券信息
    override val message: String? get() {
        return if (couponInfo == null) null else couponInfo!!.baseCouponActivityInfo?.message
    }

    override val miniShareUrl: String? get() {
        return if (linkInfo == null) null else linkInfo!!.miniLinkUrl
    }

    override val productLabel: Int? get() {
        return if (productBaseInfo == null) null else productBaseInfo!!.productLabel
    }

   override val productLogoUrl: String? get() {
        return if (productBaseInfo == null) null else productBaseInfo!!.brandLogoUrl
    }

    override val productName: String? get() {
        return if (productBaseInfo == null) null else productBaseInfo!!.brandName
    }

    override val price: Double? get() {
        return if (productBaseInfo == null) null else productBaseInfo!!.price
    }


    // 店铺二维码商品图片
    override val qrLogoUrl: String? get() {
        return if (forwarder == null) null else forwarder!!.forwarderShopLogoUrl
    }

    // 顾问名称
    override val recommendName: String? get() {
        // For example, a 16-character name becomes "@" plus its first 13 characters plus "...",
        // then the fixed suffix. A name of 13 characters or fewer gets a trailing space instead. A
        // null forwarder or an empty name leaves just "@" followed by the suffix.
        return "@" +
            getServerForYou(if (forwarder == null) "" else forwarder!!.forwarderName) + "为您服务"
    }

    // 商品节省的费用
    override val savePrice: Double? get() {
        return if (productBaseInfo == null) null else productBaseInfo!!.savePrice
    }

    override val scheduleType: Int? get() {
        // Unlike the getters around it, a missing productBaseInfo gives 0 rather than null. A null
        // scheduleType inside the base info is still passed through as null.
        return if (productBaseInfo == null) 0 else productBaseInfo!!.scheduleType
    }

    override val shareUrl: String? get() {
        return if (linkInfo == null) null else linkInfo!!.linkUrl
    }

    override val shopName: String? get() {
        return if (forwarder == null) null else forwarder!!.forwarderShopName
    }

    // 规格尺码
    override val sizeDesc: String? get() {
        return if (productBaseInfo == null) null else productBaseInfo!!.desc
    }

    // 商品款式
    override val styleDesc: String? get() {
        return styleDes
    }

    override val tags: List<String>? get() {
        return labelTags
    }

    override val timeMessage: String? get() {
        return if (productBaseInfo == null) null else productBaseInfo!!.timeMessage
    }

    override val typeMessage: String? get() {
        return if (couponInfo == null) null else couponInfo!!.baseCouponActivityInfo?.typeMessage
    }

    /**
     * Returns the tail of desc starting at the first "款式", with the marker kept. For example,
     * "M款式A" gives "款式A". It gives null when desc is null or does not contain the marker.
     */
    private val styleDes: String?
        get() {
            var des: String? = null
            if (productBaseInfo != null && productBaseInfo!!.desc != null) {
                val sizeDesc = productBaseInfo!!.desc
                // 从"款式"开始截取，不含"款式"时返回null
                val index = sizeDesc!!.indexOf("款式")
                if (index >= 0) {
                    des = sizeDesc.substring(index, sizeDesc.length)
                }
            }
            return des
        }

    /**
     * Builds a fresh list on each read and never returns null. Tickets with a null message are
     * skipped, so the list can be shorter than tickets.
     */
    private val couponList: List<String>
        get() {
            val list = ArrayList<String>()
            val tickets = if (couponInfo == null) null else couponInfo!!.tickets
            if (tickets == null || tickets.isEmpty()) {
                return list
            }
            for (ticket in tickets) {
                if (ticket.message == null) {
                    continue
                }
                list.add(ticket.message!!)
            }
            return list
        }

    private fun getServerForYou(forwardName: String?): String {
        // TextUtils.isEmpty is true for both null and "", so the !! below only runs on a non-empty
        // name.
        if (TextUtils.isEmpty(forwardName)) return ""
        return (if (forwardName!!.length > 13) "${forwardName.substring(0, 13)}..." else "$forwardName ")
    }

}

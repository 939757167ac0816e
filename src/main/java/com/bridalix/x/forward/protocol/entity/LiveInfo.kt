/*
 * Adapts a live activity payload to ILiveInfo from four nullable parts: activity info, coupon
 * info, link and forwarder. Numeric getters fall back to defaults when a part is missing (0 for
 * style and live status, -1 for seckill status and schedule type, 0.0 for prices). Most text
 * getters pass null through instead.
 */
package com.bridalix.x.forward.protocol.entity

import android.text.TextUtils
import androidx.annotation.Keep
import com.velvovio.ui.xd.entity.ILiveInfo

@Keep
class LiveInfo: ILiveInfo{
    /**
     * 分类类型
     */
    override val styleNumber: Int
        get() = activityBaseInfo?.styleNumber ?: 0

    /**
     * 活动信息对象
     */
    val activityBaseInfo:ActivityBaseInfo? = null

    /**
     * 券对象
     */
    val couponInfo:CouponInfo? = null

    /**
     * Supplies both share URLs and decides forwardType: link type "H5" gives 1, and any other
     * type, including a missing link, gives 2.
     */
    val linkInfo: BaseShareLink? = null


    /**
     * 佣金转发对象(佣金转发对象)
     */
    val forwarder:Forwarder? = null

    override val miniShareUrl: String?
        get() = linkInfo?.miniLinkUrl

    override val shareUrl: String?
        get() = linkInfo?.linkUrl

    override val mshopLogo: String?
        get() = forwarder?.forwarderShopLogoUrl

    override val mshopName: String
        get() {
            // Always wraps the formatted name in "@" and a fixed suffix, so a missing name still
            // yields both of them around an empty middle.
            return "@${getServerForYou(forwarder?.forwarderName)}为您服务"
        }

    override val liveStatus: Int
        get() = activityBaseInfo?.status ?: 0

    /**服务人格式化**/
    private fun getServerForYou(forwardName:String?):String{
        // TextUtils.isEmpty treats null and "" alike, so both return "".
        if(TextUtils.isEmpty(forwardName)){
            return ""
        }
        // Names longer than 13 characters are cut to their first 13 followed by "...". Names of 13
        // or fewer get a trailing space instead, so a 15-character name keeps 13 characters plus
        // "...", and "Ann" becomes "Ann ".
        return "${if(forwardName?.length?:0>13) "${forwardName?.substring(0,13)}..." else "$forwardName "}"
    }

    /**
     * Gives -1, not 0, when coupon info or its base part is missing.
     */
    override val secondKillStatus: Int
        get() = couponInfo?.baseCouponActivityInfo?.status ?: -1
    override val secondKillPrice: Double
        get() = couponInfo?.baseCouponActivityInfo?.couponPrice ?: 0.0
    /**活动qu起始时间**/
    override val activityStarttime: String?
        get() = activityBaseInfo?.beginTimeStr
    /**活动结束时间**/
    override val activityEndtime: String?
        get() = activityBaseInfo?.endTimeStr
    /**活动文案**/
    override val message: String?
        get() = couponInfo?.baseCouponActivityInfo?.message
    /**品牌名称**/
    override val brandName: String?
        get() = activityBaseInfo?.brandName
    /**品牌logo**/
    override val brandLogUrl: String?
        get() = activityBaseInfo?.brandLogo
    /**活动场次**/
    override val scheduleType: Int?
        get() = activityBaseInfo?.scheduleType ?: -1
    /**价格**/
    override val minSalePrice: Double
        get() = activityBaseInfo?.minSalePrice?:0.0

    /**
     *活动图片
     * **/
    override val activityImgs: List<String>?
        get() = activityBaseInfo?.activityImgs


    /**是否为POP**/
    override val isPOP: Boolean get() {
        // Returns the ILiveInfo default unchanged.
        return super.isPOP
    }

    /**
     * H5链接为1，其余为2
     * **/
    override var forwardType: Int = 0
        get() = if ("H5" == linkInfo?.linkType) 1 else 2

    override var cn = 1

}

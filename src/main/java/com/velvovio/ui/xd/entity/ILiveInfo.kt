/*
 * Live-activity display fields for a poster, built on the shared IAbs status contract.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface ILiveInfo: IAbs {
    val message: String?
    val minSalePrice: Double
    /**
     * Unlike most fields here, both prices, secondKillStatus and styleNumber are non-null, so
     * implementers must always supply them.
     */
    val secondKillPrice: Double
    val mshopName: String?
    val mshopLogo: String?
    val brandName: String?
    val brandLogUrl: String?
    val activityStarttime: String?
    val activityEndtime: String?
    val secondKillStatus: Int
    val styleNumber: Int
    val activityImgs: List<String>?
    val shareUrl: String?
    val miniShareUrl: String?

}

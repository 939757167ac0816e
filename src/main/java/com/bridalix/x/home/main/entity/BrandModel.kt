/*
 * Adapts live-sales data and two ranked lists to the ITitleTwo display contract. Callers set the
 * three fields; each getter builds a fresh list on every call, so null data gives empty lists or
 * null-safe values rather than errors.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

import com.bridalix.x.home.R
import com.bridalix.x.nortetra.entity.ForwardInfo
import com.bridalix.x.nortetra.entity.ITitleTwo
import com.bridalix.x.nortetra.entity.SaleInfo

import java.util.ArrayList

@Keep
open class BrandModel : ITitleTwo {
    var liveSalesData: LiveSalesData? = null
    var forwardList : List<IDOUForwardInfo>? = null
    var idolTopList : List<IDOUForwardInfo>? = null
    /**
     * Fixed at 2 for every instance; subclasses may override it because the class is open.
     */
    override val titleStyle: Int
        get() = 2
    override fun getBrandImgUrl(): String? = liveSalesData?.liveCoverUrl
    override fun getBrandName(): String? = liveSalesData?.liveTitle
    /**
     * Rank is the 1-based position: the third entry of forwardList becomes ForwardInfo(3, imgUrl,
     * desc); a null list returns an empty list.
     */
    override fun getForwards(): List<ForwardInfo> {
            val temp = ArrayList<ForwardInfo>()
            forwardList?.forEachIndexed{ index: Int, idouForwardInfo: IDOUForwardInfo ->
                temp.add(ForwardInfo(index + 1, idouForwardInfo.imgUrl, idouForwardInfo.desc))
            }
            return temp
        }
    override fun getIDOUs(): List<ForwardInfo> {
            val temp = ArrayList<ForwardInfo>()
            // Uses the same 1-based numbering as getForwards; a null or empty idolTopList returns
            // an empty list.
            if (idolTopList?.isNotEmpty() == true){
                idolTopList?.forEachIndexed{ index: Int, idouForwardInfo: IDOUForwardInfo ->
                    temp.add(ForwardInfo(index + 1, idouForwardInfo.imgUrl, idouForwardInfo.desc))
                }
            }
            return temp
        }
    /**
     * Always yields three rows in fixed order: sales amount, forward count, forwarding-user count.
     */
    override fun getSaleList(): List<SaleInfo> {
            val list = mutableListOf<SaleInfo>()
            list.add(SaleInfo(R.drawable.pritefen_live_total_sale_icon,"总销售额",liveSalesData?.totalSalesAmount))
            // orEmpty turns a null count, or missing liveSalesData, into an empty string, while
            // the amount above may stay null.
            list.add(SaleInfo(R.drawable.pritefen_live_total_forward_icon,"总转次数",liveSalesData?.totalForwardQty.orEmpty()))
            list.add(SaleInfo(R.drawable.pritefen_live_total_persion_icon,"转发人数",liveSalesData?.totalForwardUserQty.orEmpty()))
            return list
        }

    /**
     * Fields default to empty strings but remain nullable, so they can still be set to null.
     */
    @Keep
    data class LiveSalesData(
        var liveNo: String? = "",
        var liveCoverUrl: String? = "",
        var liveTitle: String? = "",
        var totalSalesAmount: String? = "",
        var totalForwardQty: String? = "",
        var totalForwardUserQty: String? = ""
    )

    /**
     * Unlike LiveSalesData, all fields are non-null; neither list getter copies userCode into
     * ForwardInfo.
     */
    @Keep
    data class IDOUForwardInfo(
        var userCode : String,
        var imgUrl : String,
        var desc : String
    )

}

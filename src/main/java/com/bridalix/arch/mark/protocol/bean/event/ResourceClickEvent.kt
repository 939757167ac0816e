/*
 * Collects the fields of the "resource_click" event. Callers set the public properties, and
 * setPageArg fills the page name, page description and previous page name from MarkPageArgs.
 * eventData copies all of them into an insertion-ordered map, along with many keys that are always
 * null. Because eventData reads the properties on every call, values assigned after setPageArg
 * reach the map, while values assigned before it can be replaced.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context
import androidx.fragment.app.Fragment
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 通用资源位点击事件
 * page_name	当前页面名称	string
previous_page_name	上级页面名称	string
activity_id	活动编号	string
market_id	氛围编号	string
live_status	直播状态	string	0未开始 1直播中 2回放
live_no	直播间编号	string
page_desc	页面描述	string
resource_id	资源编号	string
resource_name	资源名称	string
resource_type	资源类型	string
tab_name	tab	string	（传入页面时需要传入当前点击的tab）
require	必填
 * */
class ResourceClickEvent : AbsEvent {

    /**
     * Written both by callers and by setPageArg. A non-null arg replaces this value even when the
     * arg's pageName is null, so a custom value must be assigned after setPageArg to survive.
     */
    var pageName:String? = null
    var previousPageName:String? = null
    var activityId:String? = null
    var liveNo:String? = null
    var pageDesc:String? = null
    var resourceType:String?= null
    var tabName:String? = null
    /**
     * The only numeric field in this event; it is sent under resource_rank as an Int or as null.
     */
    var resourceRank:Int?= null

    constructor():super()

    constructor(context: Context):super(context)

    constructor(fragment: Fragment):super(fragment)

    /**
     * 按钮名称 Mine_buy_ship=已买卖身,Mine_gold_shell=金壳,Mine_order_btn=待发货订单,Mine_coupon=优惠券
    Mine_up_sell=我的上架,Mine_buy=我的售卖,Mine_Commission=我卖出的,Mine_income_center=收益中心
    Mine_mine_customer=logo,Mine_order_bulk=大宗交易订单,Mine_address=发货收货地址,Mine_goods_settings=商品详情设置
    Mine_About_Us=关于我们,Mine_Beforeandafter=数据前后对比,Mine_Adopt=我采纳的,Mine_order_service=客服,Mine_help_service=帮助中心,Mine_offer=我的报价
     * */
    var btnName:String? = null

    /**
     * 	资源编号 会话菜单id
     * */
    var productId:String? = null

    /**
     *
     * live_name	直播间名称	直播间名称无规则
     * */
    var liveName:String? = null

    var liveType:String? = null

    var activityName:String? = null

    /**
     * 商品名称
     * */
    var productName:String? = null

    /**
     * 素材id
     * */
    var materialId:String? = null

    /**
     * 素材名称
     * */
    var materialName:String? = null

    /**
     * 素材类型
     * */
    var materialType:String? = null

    /**
     * 商品状态
     * */
    var liveProductStatus:String? = null

    /**
     * A null arg changes nothing. A non-null arg always overwrites pageName and pageDesc, while
     * previousPageName changes only when previousView is present.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
            pageDesc = it.pageDesc
            // Only the previous view's page name is read. For example, a previous view whose
            // pageName is null still sets previousPageName to null.
            it.previousView?.let { previousView ->
                previousPageName = previousView.pageName
            }
        }
    }

   /**
    * Every key appears in the result even when its value is null, and linkedMapOf keeps the keys
    * in the order written here, so reordering these lines changes the map's iteration order.
    * btnName is sent as btn_name and productId as product_id.
    */
   override fun eventData(): Map<String, Any?> {
        return linkedMapOf(
                "page_name" to pageName,
                "previous_page_name" to previousPageName,
                "activity_id" to activityId,
                "market_id" to null,
                "live_status" to null,
                "live_no" to liveNo,
                "page_desc" to pageDesc,
                "resource_id" to null,
                "resource_name" to null,
                "resource_type" to resourceType,
                "resource_url" to null,
                "tab_name" to tabName,
                "click_activity_id" to null,
                "click_product_id" to null,
                "click_market_id" to null,
                "click_live_status" to null,
                "click_live_no" to null,
                "click_coupons_id" to null,
                "rank_name" to null,
                "rank_type" to null,
                "filter_text" to null,
                "uuid" to null,
                "resource_rank" to resourceRank,
                "btn_name" to btnName,
                "desc" to null,
                "click_material_id" to null,
                "show_page_rank" to null,
                "click_brand_id" to null,
                "product_id" to productId,
                "search_request_id" to null,
                "keyword" to null,

                "live_name" to liveName,
                "live_type" to liveType,

                "activity_name" to activityName,
                "product_name" to productName,

                "material_id" to materialId,
                "material_name" to materialName,
                "material_type" to materialType,

                "live_product_status" to liveProductStatus
        )
    }

    override fun eventName(): String {
        return "resource_click"
    }

}

package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 搜索自营内部
 * page_name	页面名称	String	活动中心=activity_center_page
选品中心=product_center_page
我的分享弹窗分享=my_share_pop_window
我的分享=my_share_page
微店=deeds_store_page 喜欢=like_page
直接搜索=primary_search_page 定向转发搜索=selection_forwarding_search_page
从聚合搜索=aggregation_search_page
收益中心=income_center
previous_page_name	上级页面名称	String
tab_name	tab名称	String
product_status	商品状态	String	直播状态	String	无货源=non_source
电子卡=E_card
click_brand_name	品牌名称	String
rank_name	分类名称	String
rank_type	分类类型	String	分类=category
品牌=brand
钱包=wallet
发货=send_out
收货=receive
订单=Order
待发货订单=Order_to_be_sent
地址=address
logo=logo
关于=About_us
数据前后对比=Data_comparison
我的报价=My_offer
我的采纳=My_Adopt
售后=After_sale
点击标签=label
点击聚合标签=Aggregate
分类=type
品牌=brands
支持扫码=support
标记=mqj_mark
活动编号=Activity_number
价格区间=Price_range
规格=secific
赠品=gift
搜索=Search
刷新=Refresh
第一格=first_grid
第二格=Second_grid
第三格=third_grid
单品模式=single_product_mode	
标准=standard
无货源=non_source
公开解套=public_unpack
淘宝=taobao
京东=JD
拼多多=PDD
phvg=Super_discount
电子卡=E_card
data_pair_left=data_pair_left
data_pair_right=data_pair_right
data_pair_current=data_pair_current
key_word	搜索关键词	String
search_type	搜索类型	String	历史搜索=history	精准搜索=positive	放大搜索=enlarge	自动搜索=auto
nums	搜索结果数量	Number
live_no	直播间编号	String
page_desc	页面描述	String
material_id	素材编号	String
BROWSE_PAGE	从进入搜索结果页时	II
 * */
class ViewSearchResultEvent : AbsEvent() {

    /**
     * Public, but a non-null arg in setPageArg replaces pageName even with null. previousPageName
     * is replaced only when previousView exists.
     */
    var pageName:String? = null
    var previousPageName:String? = null

    /**
     * Only the page name and the previous view's page name are read from arg. pageDesc is not
     * copied, and a null arg changes nothing.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
            it.previousView?.let { previousView ->
                previousPageName = previousView.pageName
            }
        }
    }

    /**
     * Every key except page_name and previous_page_name is always null. This includes page_desc,
     * since this class keeps no page description. Keys stay in the listed order.
     */
    override fun eventData(): Map<String, Any?> {
        return linkedMapOf(
                "page_name" to pageName,
                "previous_page_name" to previousPageName,
                "tab_name" to null,
                "product_status" to null,
                "click_brand_name" to null,
                "rank_name" to null,
                "rank_type" to null,
                "activity_id" to null,
                "key_word" to null,
                "search_type" to null,
                "nums" to null,
                "live_no" to null,
                "page_desc" to null,
                "material_id" to null
        )
    }

    override fun eventName(): String {
        return "view_search_result"
    }

}

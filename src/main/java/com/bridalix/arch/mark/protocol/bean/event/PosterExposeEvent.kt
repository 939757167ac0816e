package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 海报-转链页
 *
 * page_name                            页面名称	String
 * tab_name                             tab名	String	商品库=goods,预告=announcement	(默认为商品库)
 * activity_id                          活动编号	String
 * market_id                            氛围编号	String
 * live_status                          直播状态	Number	未开始=0，直播中=1，回放=2
 * live_no                              直播间编号	String
 * type	活动氛围类型=0                      / 0 直播预告 1 正在直播 2 直播回放,3 切片回放
 * click_activity_id                    默认点击的活动编号	String	默认
 * click_product_id                     默认点击的商品编号	String
 * click_market_id                      默认点击的氛围编号	String
 * click_live_status                    默认点击的氛围状态	String
 * click_live_no                        默认点击的直播编号	String	适用于传入海报
 * click_coupons_id                     默认点击的优惠券编号	String	适用于传入海报
 * click_tag_id                         默认点击的标签编号	String
 * expose_content                       需要转链的内容	String	例：商品编号+_氛围编号+_活动编号+_+海报位置编号*n，单个海报的具体信息以_为间隔，不同海报以*为间隔，上传海报类型需传优惠券编号/直播间编号（同点击事件）
 * */
class PosterExposeEvent:AbsEvent() {

    /**
     * Private, so setPageArg is the only way it gets a value.
     */
    private var pageName:String? = null

    /**
     * A null arg keeps the previous pageName. A non-null arg overwrites it, even when its pageName
     * is null.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
        }
    }

    /**
     * Of the fifteen keys only page_name is ever filled. The rest go out as null, so every field
     * in the class doc is present in this listed order. expose_content would follow the documented
     * _ and * separators.
     */
    override fun eventData(): Map<String, Any?> {
        return linkedMapOf(
                "page_name" to pageName,
                "tab_name" to null,
                "activity_id" to null,
                "market_id" to null,
                "live_status" to null,
                "live_no" to null,
                "type" to null,
                "click_activity_id" to null,
                "click_product_id" to null,
                "click_market_id" to null,
                "click_live_status" to null,
                "click_live_no" to null,
                "click_coupons_id" to null,
                "click_tag_id" to null,
                "expose_content" to null
        )
    }

    override fun eventName(): String {
        return "poster_expose"
    }

}

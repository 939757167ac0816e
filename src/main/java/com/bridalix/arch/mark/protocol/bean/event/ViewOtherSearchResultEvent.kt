package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 搜索其他平台
 * page_name                    页面名称	String	场景规则：从手动加品入口进入:primary_search_material_attended_page
从无货源直接搜索:primary_search_material_page
key_word	搜索关键词	String
search_item	搜索项	String	商品=product,店铺=shop,视频=media
result_num	搜索结果数量	Number
BROWSE_PAGE	从进入搜索结果页时	II
 * */
class ViewOtherSearchResultEvent : AbsEvent() {

    var pageName:String? = null

    /**
     * A null arg keeps the previous pageName.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
        }
    }

    /**
     * key_word, search_item and result_num are always null here. Only page_name is ever filled.
     */
    override fun eventData(): Map<String, Any?> {
        return linkedMapOf(
                "page_name" to pageName,
                "key_word" to null,
                "search_item" to null,
                "result_num" to null
        )
    }

    override fun eventName(): String {
        return "view_other_search_result"
    }

}

package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/***
 * 通用资源位中弹
 * page_name	当前页面名称	String
previous_page_name	上级页面名称	String
activity_id	活动编号	String
market_id	氛围编号	String
live_status	直播状态	String	0未开始 1直播中 2回放
live_no	直播间编号	String
page_desc	页面描述	String
tab_id	tab_id	String	(传入tab_page时需要传入当前点击的tab_id)
tab_name	tab_name	String	（传入tab_page时需要传入当前点击的tab_name）
rank	当前菜单所在位置的第几列	Number	从数组[1]开始
nums	当前图片数	Number	EXPOSURE_TAB
 * */
class TabExposeEvent : AbsEvent() {

    var pageName:String? = null
    var previousPageName:String? = null
    var pageDesc:String? = null

    /**
     * Any non-null arg overwrites pageName and pageDesc, even with null. previousPageName changes
     * only when previousView is present.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
            pageDesc = it.pageDesc
            it.previousView?.let { previousView ->
                previousPageName = previousView.pageName
            }
        }
    }

    /**
     * The class has no fields for activity_id, market_id, live_status, live_no, tab_id, tab_name,
     * rank or nums, so they always go out as null.
     */
    override fun eventData(): Map<String, Any?> {
        return linkedMapOf(
                "page_name" to pageName,
                "previous_page_name" to previousPageName,
                "activity_id" to null,
                "market_id" to null,
                "live_status" to null,
                "live_no" to null,
                "page_desc" to pageDesc,
                "tab_id" to null,
                "tab_name" to null,
                "rank" to null,
                "nums" to null
        )
    }

    override fun eventName(): String {
        return "tab_expose"
    }

}

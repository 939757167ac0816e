package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 关注
 *
 * type                     类型 subscription=关注，unsubscription=取消关注
page_name:                   页面名称	String
tab_name                     tab名	String	商品库=goods,预告=announcement	(默认为商品库)
live_status                  直播状态	Number	未开始=0，直播中=1，回放=2
live_no                      直播间编号	String
activity_id       	活动编号	String
is_success                   是否关注成功	Boolean	false=失败 true=成功(失败时删除该事件)
reason                        请求失败原因	String	失败原因
 * */
class SubscriptionEvent() : AbsEvent() {

    private var pageName:String? = null

    /**
     * A null arg keeps the previous pageName.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
        }
    }
    /**
     * type, tab_name, live_status, live_no, activity_id, is_success and reason are always null
     * here. Only page_name comes from this class.
     */
    override fun eventData(): Map<String, Any?> {
        return linkedMapOf(
                "type" to null,
                "page_name" to pageName,
                "tab_name" to null,
                "live_status" to null,
                "live_no" to null,
                "activity_id" to null,
                "is_success" to null,
                "reason" to null
        )
    }

    override fun eventName(): String {
        return "subscription"
    }

}

package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 发言
 * live_no                     直播间编号	String
 * live_name                   直播间名称	String	String 无规则
 * page_name                   页面名称	String
 * message_id                  发言记录编号	String
 * desc                        发言内容	String
 * is_success                  是否发送成功	Boolean	false=失败 true=成功，默认为成功
 * reason                      请求失败原因	String	失败时上传失败原因
 **/
class LiveSendEvent : AbsEvent() {

    private var pageName:String? = null

    /**
     * A null arg leaves pageName unchanged. A non-null arg with a null pageName clears it.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
        }
    }

    /**
     * linkedMapOf keeps keys in this listed order. Null-valued keys stay in the map, so all seven
     * fields are always present and only page_name is ever filled.
     */
    override fun eventData(): Map<String, Any?> {
        return linkedMapOf(
                "live_no" to null,
                "live_name" to null,
                "page_name" to pageName,
                "desc" to null,
                "message_id" to null,
                "is_success" to null,
                "reason" to null
        )
    }

    override fun eventName(): String {
        return "live_send"
    }

}

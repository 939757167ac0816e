/*
 * Supplies the "register" event. setPageArg keeps the page name from a non-null MarkPageArgs, and
 * eventData returns an ordered map in which only page_name can carry a value.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 注册
 * */
class RegisterEvent:AbsEvent() {

    private var pageName:String? = null

    /**
     * A null arg leaves pageName as it was.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
        }
    }

    override fun eventData(): Map<String, Any?> {
        return linkedMapOf(
                "type" to null,
                "page_name" to pageName,
                "url" to null,
                "title" to null,
                "is_success" to null,
                "reason" to null
        )
    }

    override fun eventName(): String {
        return "register"
    }

}

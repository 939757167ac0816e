/*
 * Reward claim event named "draw_reward". Only the page name comes from page args; all other keys
 * are null unless filled in with attach.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 领取奖励结果
 */
open class DrawRewardEvent: AbsEvent() {

    var pageName: String? = null

    override fun eventName(): String {
        return "draw_reward"
    }

    /**
     * Every key except page_name is a fixed null slot for attach to overwrite.
     */
    override fun eventData(): MutableMap<String, Any?> {
        return mutableMapOf(
            "live_no" to null,
            "page_name" to pageName,
            "draw_id" to null,
            "reward_id" to null,
            "is_success" to null,
            "reason" to null,
            "desc" to null
        )
    }

    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
        }
    }
}

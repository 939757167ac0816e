/*
 * Builds the "login_in" event. setPageArg copies only the page name from a non-null MarkPageArgs.
 * eventData reads loginType and that page name each time it is called and returns an ordered map
 * in which is_success and reason are always null.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 登录
 * type                 注册类型	String	手机=phone,用户名=user_name,邮箱=email，默认手机
 * page_name            页面名称	String
 * is_success           是否成功	Boolean	false=失败 true=成功，
 * reason               失败原因	String
 * **/
class LoginEvent:AbsEvent {
    constructor():super()

    constructor(context: Context):super(context)

    /**
     * 手机=phone,用户名=user_name,邮箱=email，默认
     * */
    var loginType:String? = null

    private var pageName:String? = null

    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
        }
    }

    /**
     * The property loginType is sent under the key type. When loginType is null, the key is still
     * present with a null value.
     */
    override fun eventData(): Map<String, Any?> {
        return linkedMapOf(
                "type" to loginType,
                "page_name" to pageName,
                "is_success" to null,
                "reason" to null
        )
    }

    override fun eventName(): String {
        return "login_in"
    }

}

package com.bridalix.x.forward.protocol.entity.normal

import androidx.annotation.Keep

/**
 * 内容上下文信息
 */
@Keep
class ContentContext {

    /**
     * 投放内容id
     */
    var contentId: String? = null

    /**
     * 内容类型
     */
    var contentType: String? = null

    /**
     * 内容扩展参数
     */
    var contentExtra: HashMap<String, Any>? = null
}

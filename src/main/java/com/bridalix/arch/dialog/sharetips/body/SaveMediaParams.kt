package com.bridalix.arch.dialog.sharetips.body

/**
 * 保存媒体 参数
 */
class SaveMediaParams(
        /**
         * 总数量
         */
        val total: Int) : IShareParams

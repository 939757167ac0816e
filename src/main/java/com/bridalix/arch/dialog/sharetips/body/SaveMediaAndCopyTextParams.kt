package com.bridalix.arch.dialog.sharetips.body

/**
 * 保存媒体和复制文案 参数
 */
class SaveMediaAndCopyTextParams(
        /**
         * 总数量
         */
        val total: Int) : IShareParams

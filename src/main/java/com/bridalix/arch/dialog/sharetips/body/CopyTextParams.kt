package com.bridalix.arch.dialog.sharetips.body

/**
 * 复制文案 参数
 */
class CopyTextParams : IShareParams

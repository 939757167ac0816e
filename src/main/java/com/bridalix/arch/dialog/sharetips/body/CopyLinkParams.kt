package com.bridalix.arch.dialog.sharetips.body

/**
 * 复制链接参数
 */
class CopyLinkParams : IShareParams

package com.bridalix.arch.hybrid.jsbridge

import com.bridalix.arch.hybrid.protocol.AbsProvider

/**
 * 默认Js提供者：相册、拍照、扫码、保存图片
 */
open class MXMediaProvider : AbsProvider()

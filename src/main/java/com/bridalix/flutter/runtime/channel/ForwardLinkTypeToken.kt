package com.bridalix.flutter.runtime.channel

import com.google.gson.reflect.TypeToken

/**
 * 转发的链接参数
 */
internal class ForwardLinkTypeToken : TypeToken<Map<String, Any?>>()

package com.bridalix.x.home.sdk.live

/**
 * 实况播放SDK配置项
 */
class XLiveConfig

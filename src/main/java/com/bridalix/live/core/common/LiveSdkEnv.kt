package com.bridalix.live.core.common

/**
 * Live SDK环境参数设置
 */
public object LiveSdkEnv {
}

/*
 * Reads app settings through the shared PropertyConfig; a missing key returns an empty string.
 */
package com.github.galnobex.utils

import com.github.galnobex.utils.config.PropertyConfig

/**
 * @desc 读取配置文件工具
 */
 object PropertyUtils {

    fun getProperty(key: String): String {
        return PropertyConfig.instance.mProps.getProperty(key, "")
    }

    val isProduct: Boolean
        get() = PropertyConfig.instance.isProduct
}

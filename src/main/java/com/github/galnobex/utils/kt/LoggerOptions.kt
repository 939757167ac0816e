package com.github.galnobex.utils.kt

/**
 * Logger的全局配置
 * 日志配置类
 *
 * @param logLevel
 * 日志输出等级
 *
 * @param forcePrint
 * 系统件强制输出
 *
 * @param logNeedToFile
 * 自定义的Logger是否会记录日志到文件
 *
 * @param isLineNumShow
 * 是否在打印与上传日志的时候带上行号信息
 */
class LoggerOptions(val logLevel: Int,
                    val forcePrint: Boolean = false,
                    val logNeedToFile: Boolean = true,
                    val isLineNumShow: Boolean = true) {

    /**
     * Both shorter constructors fix logLevel at 4, the value of Log.INFO, and keep logNeedToFile
     * true.
     */
    constructor(isLineNumShow: Boolean) : this(4, false, true, isLineNumShow)

    constructor(forcePrint: Boolean, isLineNumShow: Boolean) : this(4, forcePrint, true, isLineNumShow)

}

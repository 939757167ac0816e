/*
 * Result codes for media type conversion, each carrying a display message.
 */
package com.github.galnobex.net.file

/**
 * This is ERROR CODE
 */
enum class EMediaCode(val message: String) {
    SUCCESS("转换成功"),
    NOT_SUPPORT("当前版本不支持此类格式的文件下载"),
    NO_TRUST("请求的文件类型不可信"),
    NULL_VALUE("空值错误")
}

package com.github.galnobex.utils.kt

/**
 * 日志上传接口的返回数据封装
 * @param isSuccess 是否成功
 * @param resultCode 返回的code
 * @param message 附带的message信息
 */
class LoggerResponseDTO(val isSuccess: Boolean, val resultCode: Int, val message: String)

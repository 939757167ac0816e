/*
 * Common contract for share results: an id plus integer share pattern and link type codes.
 */
package com.bridalix.x.forward.protocol.result

/**
 * @Description 分享模型结果
 */
interface IForwardResult : AbsResult {
    val id: String
    val sharePattern: Int
    val linkType: Int
}

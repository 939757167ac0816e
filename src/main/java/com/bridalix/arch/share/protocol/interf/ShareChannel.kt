/*
 * Declares an empty annotation whose companion object holds no members.
 */
package com.bridalix.arch.share.protocol.interf

/**
 * 分享编码
 */
annotation class ShareChannel {
    companion object
}

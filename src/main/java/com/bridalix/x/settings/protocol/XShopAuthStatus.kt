/*
 * Source-retained annotation for shop authorization status values; its companion is empty.
 */
package com.bridalix.x.settings.protocol

/**
 * 店铺授权状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class XShopAuthStatus {
    companion object
}

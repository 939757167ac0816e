/*
 * Host callbacks for page opening, navigation, video, sharing and purchase. All except
 * purchaseProduct have empty defaults, so implementers must supply only that one.
 */
package com.bridalix.flutter.runtime.protocol.impl

import android.content.Context

interface ForwardDelegate {
    fun openPage(context: Context, arguments: Map<String, Any>) {}
    fun navigateList(context: Context, list: List<String>) {}
    fun playVideo(context: Context, videoUrl: String?) {}
    fun shareText(context: Context, text: String?) {}
    fun purchaseProduct(
        context: Context,
        productId: String?,
        requestCode: Int
    )
}

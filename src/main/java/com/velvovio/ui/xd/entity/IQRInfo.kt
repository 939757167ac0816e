/*
 * QR-code sharing fields on top of IAbs; each of its six own properties may be null.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface IQRInfo : IAbs {
    val qrLogoUrl: String?
    val shareUrl: String?
    val tags: List<String>?
    val recommendName:String?
    val shopName:String?
    val miniShareUrl: String?
}

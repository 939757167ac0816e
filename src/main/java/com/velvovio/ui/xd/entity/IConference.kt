/*
 * Conference poster data: an optional image URL and optional QR information.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface IConference {
    val qrInfo: IQRInfo?
    val imageUrl: String?
}

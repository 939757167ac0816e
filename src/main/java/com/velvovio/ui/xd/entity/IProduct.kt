/*
 * Joins five poster contracts into one product type, with a single shared set of IAbs members.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface IProduct: IProductTitle, IProductPrice, ITimeState, IProductPoster, IQRInfo {
}

/*
 * Wraps an optional ForwardProList, adding one more level of nesting around its list.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class MYForwardProInfo(val toolAppTransferProductList: ForwardProList?)

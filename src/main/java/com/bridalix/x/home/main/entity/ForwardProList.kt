/*
 * Wraps an optional list of MineTransPondBean items; the list itself may be null.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class ForwardProList(
    val list: List<MineTransPondBean>?
)

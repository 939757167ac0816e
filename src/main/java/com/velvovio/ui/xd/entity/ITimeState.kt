/*
 * Adds a nullable time message to the IAbs and IMarketing contracts.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface ITimeState: IAbs, IMarketing {
    val timeMessage: String?
}

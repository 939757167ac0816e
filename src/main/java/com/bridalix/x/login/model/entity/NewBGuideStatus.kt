/*
 * Holds a required status and step pair with no default values.
 */
package com.bridalix.x.login.model.entity

import androidx.annotation.Keep

@Keep
data class NewBGuideStatus(
    var status: Int,
    var step: Int
)

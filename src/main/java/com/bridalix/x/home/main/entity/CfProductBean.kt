/*
 * Pairs a product code with an activity id, both defaulting to empty strings.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class CfProductBean(
    var productCode: String? = "",
    var activityId: String? = ""
)

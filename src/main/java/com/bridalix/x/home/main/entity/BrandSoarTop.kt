/*
 * Holds one SoarListModel under the field name brandSoarTop, with no logic.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class BrandSoarTop(
    var brandSoarTop: SoarListModel
)

package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

/**
 * A time section's header in a product list; LiveProductSectionVH shows its title.
 */
@Keep
data class TimeSectionBean(var title: String? = "")

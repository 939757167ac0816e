/*
 * Holds a single optional title, which defaults to an empty string when omitted.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class EmptyBean(var title: String? = "")

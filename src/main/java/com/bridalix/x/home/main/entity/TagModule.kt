/*
 * Pairs two mutable strings, type and value, neither of which may be null.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class TagModule(
    var type: String,
    var value: String
)

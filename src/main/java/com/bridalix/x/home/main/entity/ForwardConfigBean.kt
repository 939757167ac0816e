/*
 * Mutable holder for a checked flag plus a name string and a type string.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
class ForwardConfigBean(
    var checked: Boolean,
    var name: String,
    var type: String
)

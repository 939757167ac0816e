/*
 * One named, checkable option with a type; each field may be null.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep

@Keep
data class ForwardSetting(var name: String?, var checked: Boolean?, var type: String?)

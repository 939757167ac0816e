/*
 * Option row data: title, description, type code, and selected and fixed-selection flags.
 */
package com.bridalix.arch.dialog.entity

import androidx.annotation.Keep

@Keep
class RadioSetting(var title: String? = "", var desc: String? = "", var type: Int = -1, var isSelect: Boolean = false, var isFixedSelect: Boolean = false) {
}

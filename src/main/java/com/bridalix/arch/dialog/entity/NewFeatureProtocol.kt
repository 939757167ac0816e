/*
 * Holds an icon resource id, title and description; @Keep prevents shrinking.
 */
package com.bridalix.arch.dialog.entity

import androidx.annotation.Keep

@Keep
class NewFeatureProtocol(var resIcon: Int = -1, var title: String? = "", var desc: String? = "")
